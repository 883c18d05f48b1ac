/*
 * Binds the fragment's layout to its fields and handlers, ButterKnife style. The constructor looks
 * up each view in the given root by resource id, stores it in the matching fragment field, and
 * attaches click or check-change listeners that forward to fragment methods. Every view that gets
 * a listener is also kept in a private field of this class. unbind() later nulls the fragment's
 * fields and removes those listeners, and it may run only once per binding.
 */
package com.dormevik.app.core.ui.fragment;

import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;
import com.dormevik.app.core.ui.view.CustomSmartRefreshLayout;
import com.dormevik.app.core.ui.view.badgeView.BadgeImageView;
import com.woshiV9.app.R;

/**
 * Used once per inflated view tree: construct after the layout exists, then call unbind() before
 * the views are discarded.
 */
public class AchievementFragment_ViewBinding implements Unbinder {
    /**
     * Only unbind() reads this field, as its "already cleared" flag; the listeners never read it
     * because they capture the constructor parameter instead.
     */
    private AchievementFragment target;

    /**
     * Lookups run in source order and stop at the first failure. If a required id is missing,
     * Utils throws, and every field set and listener attached before that point stays in place on
     * the fragment.
     */
    public AchievementFragment_ViewBinding(AchievementFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the id is absent from source or the view is not a
        // TextView. The quoted description only serves the error message.
        target.tv_estimated_revenue = Utils.findRequiredViewAsType(source, R.id.tv_estimated_revenue, "field 'tv_estimated_revenue'", TextView.class);
        target.tv_activity_award = Utils.findRequiredViewAsType(source, R.id.tv_activity_award, "field 'tv_activity_award'", TextView.class);
        target.tv_transaction_profit = Utils.findRequiredViewAsType(source, R.id.tv_transaction_profit, "field 'tv_transaction_profit'", TextView.class);
        View view;
        // A view that is both a field and a click target is found once with findRequiredView and
        // then cast. Its description names the field and the method, so an error points at both.
        view = Utils.findRequiredView(source, R.id.tv_personal, "field 'tv_personal' and method 'toPersonal'");
        // castView throws if the found view is not a TextView, before any listener is set.
        target.tv_personal = Utils.castView(view, R.id.tv_personal, "field 'tv_personal'", TextView.class);
        // The view is kept here so unbind() can clear its listener after the fragment field has
        // been nulled.
        boundPersonalView = view;
        // ButterKnife's DebouncingOnClickListener drops further clicks until a post to the main
        // thread re-enables it. A fast double tap therefore reaches toPersonal() once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // The listener holds the constructor's target parameter. That reference keeps the
                // fragment reachable from the view until unbind() removes the listener.
                target.toPersonal();
            }
        });
        target.tv_turnover_p = Utils.findRequiredViewAsType(source, R.id.tv_turnover_p, "field 'tv_turnover_p'", TextView.class);
        target.tv_week_activation_p = Utils.findRequiredViewAsType(source, R.id.tv_week_activation_p, "field 'tv_week_activation_p'", TextView.class);
        target.tv_month_activation_p = Utils.findRequiredViewAsType(source, R.id.tv_month_activation_p, "field 'tv_month_activation_p'", TextView.class);
        View view1;
        // Same pattern as tv_personal: one lookup gives both the tv_account_manager field and the
        // toAccountManager click.
        view1 = Utils.findRequiredView(source, R.id.tv_account_manager, "field 'tv_account_manager' and method 'toAccountManager'");
        target.tv_account_manager = Utils.castView(view1, R.id.tv_account_manager, "field 'tv_account_manager'", TextView.class);
        boundAccountManagerView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.toAccountManager();
            }
        });
        target.tv_turnover_am = Utils.findRequiredViewAsType(source, R.id.tv_turnover_am, "field 'tv_turnover_am'", TextView.class);
        target.tv_week_activation_am = Utils.findRequiredViewAsType(source, R.id.tv_week_activation_am, "field 'tv_week_activation_am'", TextView.class);
        target.tv_month_activation_am = Utils.findRequiredViewAsType(source, R.id.tv_month_activation_am, "field 'tv_month_activation_am'", TextView.class);
        target.tv_qrcode_month_amt = Utils.findRequiredViewAsType(source, R.id.tv_qrcode_month_amt, "field 'tv_qrcode_month_amt'", TextView.class);
        target.tv_today_trans_amt = Utils.findRequiredViewAsType(source, R.id.tv_today_trans_amt, "field 'tv_today_trans_amt'", TextView.class);
        target.tv_today_trans_number = Utils.findRequiredViewAsType(source, R.id.tv_today_trans_number, "field 'tv_today_trans_number'", TextView.class);
        View view2;
        // The field here is a ConstraintLayout, not a TextView, so the whole row is the click
        // target for toQrcodeList().
        view2 = Utils.findRequiredView(source, R.id.cl_qrcode_record, "field 'cl_qrcode_record' and method 'toQrcodeList'");
        target.cl_qrcode_record = Utils.castView(view2, R.id.cl_qrcode_record, "field 'cl_qrcode_record'", ConstraintLayout.class);
        boundQrcodeRecordView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.toQrcodeList();
            }
        });
        target.tv_about_qrcode = Utils.findRequiredViewAsType(source, R.id.tv_about_qrcode, "field 'tv_about_qrcode'", TextView.class);
        target.tv_number_of_mechines = Utils.findRequiredViewAsType(source, R.id.tv_number_of_mechines, "field 'tv_number_of_mechines'", TextView.class);
        target.tv_total_mechines = Utils.findRequiredViewAsType(source, R.id.tv_total_mechines, "field 'tv_total_mechines'", TextView.class);
        View view3;
        // The check-box toggles use a check-change listener, not a debounced click. Each state
        // change is forwarded, whether it comes from a tap or from setChecked in code.
        view3 = Utils.findRequiredView(source, R.id.iv_show, "field 'iv_show' and method 'hideValue'");
        target.iv_show = Utils.castView(view3, R.id.iv_show, "field 'iv_show'", CheckBox.class);
        // Kept so unbind() can cast it back to CompoundButton and clear its check listener.
        boundShowView = view3;
        ((android.widget.CompoundButton) view3).setOnCheckedChangeListener(new android.widget.CompoundButton.OnCheckedChangeListener() {
            // The handler receives only the new state: true when the box becomes checked, false
            // when it is cleared.
            @Override
            public void onCheckedChanged(android.widget.CompoundButton button, boolean isChecked) {
                target.hideValue(isChecked);
            }
        });
        View view4;
        // iv_show_p, iv_show_am, iv_show_qrcode and iv_show_face below repeat this wiring, each to
        // its own hide* method.
        view4 = Utils.findRequiredView(source, R.id.iv_show_p, "field 'iv_show_p' and method 'hideValueP'");
        target.iv_show_p = Utils.castView(view4, R.id.iv_show_p, "field 'iv_show_p'", CheckBox.class);
        boundShowPView = view4;
        ((android.widget.CompoundButton) view4).setOnCheckedChangeListener(new android.widget.CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(android.widget.CompoundButton button, boolean isChecked) {
                target.hideValueP(isChecked);
            }
        });
        View view5;
        view5 = Utils.findRequiredView(source, R.id.iv_show_am, "field 'iv_show_am' and method 'hideValueAm'");
        target.iv_show_am = Utils.castView(view5, R.id.iv_show_am, "field 'iv_show_am'", CheckBox.class);
        boundShowAmView = view5;
        ((android.widget.CompoundButton) view5).setOnCheckedChangeListener(new android.widget.CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(android.widget.CompoundButton button, boolean isChecked) {
                target.hideValueAm(isChecked);
            }
        });
        View view6;
        view6 = Utils.findRequiredView(source, R.id.iv_show_qrcode, "field 'iv_show_qrcode' and method 'hideQrAmt'");
        target.iv_show_qrcode = Utils.castView(view6, R.id.iv_show_qrcode, "field 'iv_show_qrcode'", CheckBox.class);
        boundShowQrcodeView = view6;
        ((android.widget.CompoundButton) view6).setOnCheckedChangeListener(new android.widget.CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(android.widget.CompoundButton button, boolean isChecked) {
                target.hideQrAmt(isChecked);
            }
        });
        target.tv_card_income = Utils.findRequiredViewAsType(source, R.id.tv_card_income, "field 'tv_card_income'", TextView.class);
        target.tv_turnover_face = Utils.findRequiredViewAsType(source, R.id.tv_turnover_face, "field 'tv_turnover_face'", TextView.class);
        View view7;
        view7 = Utils.findRequiredView(source, R.id.iv_show_face, "field 'iv_show_face' and method 'hideFaceAmt'");
        target.iv_show_face = Utils.castView(view7, R.id.iv_show_face, "field 'iv_show_face'", CheckBox.class);
        boundShowFaceView = view7;
        ((android.widget.CompoundButton) view7).setOnCheckedChangeListener(new android.widget.CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(android.widget.CompoundButton button, boolean isChecked) {
                target.hideFaceAmt(isChecked);
            }
        });
        target.tv_day_activation_face = Utils.findRequiredViewAsType(source, R.id.tv_day_activation_face, "field 'tv_day_activation_face'", TextView.class);
        target.tv_month_activation_face = Utils.findRequiredViewAsType(source, R.id.tv_month_activation_face, "field 'tv_month_activation_face'", TextView.class);
        target.tv_merchant_complete_now = Utils.findRequiredViewAsType(source, R.id.tv_merchant_complete_now, "field 'tv_merchant_complete_now'", TextView.class);
        target.tv_merchant_complete_month = Utils.findRequiredViewAsType(source, R.id.tv_merchant_complete_month, "field 'tv_merchant_complete_month'", TextView.class);
        // Field-only views such as the scroll view and refresh layout get no listener, so they
        // have no bound* field and need only nulling in unbind().
        target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.nested_scroll_view, "field 'mNestedScrollView'", NestedScrollView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshView, "field 'mRefreshLayout'", CustomSmartRefreshLayout.class);
        View view8;
        // The id is iv_message but the fragment field is mBvMessage. The description string uses
        // the field name, so a lookup error reports mBvMessage.
        view8 = Utils.findRequiredView(source, R.id.iv_message, "field 'mBvMessage' and method 'startMessagePage'");
        // castView checks for BadgeImageView here; a plain ImageView under this id would fail.
        target.mBvMessage = Utils.castView(view8, R.id.iv_message, "field 'mBvMessage'", BadgeImageView.class);
        boundMessageView = view8;
        view8.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.startMessagePage();
            }
        });
        // The two RadioGroups are bound as fields only. The per-button listeners below are
        // attached to the individual buttons, not to the groups.
        target.char_rd = Utils.findRequiredViewAsType(source, R.id.char_rd, "field 'char_rd'", RadioGroup.class);
        target.char_rd2 = Utils.findRequiredViewAsType(source, R.id.char_rd2, "field 'char_rd2'", RadioGroup.class);
        target.chartBar1 = Utils.findRequiredViewAsType(source, R.id.chartBar1, "field 'chartBar1'", BarChart.class);
        target.chartBar2 = Utils.findRequiredViewAsType(source, R.id.chartBar2, "field 'chartBar2'", BarChart.class);
        View view9;
        // The radio buttons are method-only bindings: no fragment field is set, and the
        // description names just the handler.
        view9 = Utils.findRequiredView(source, R.id.radio1, "method 'onChart1Checked'");
        // No castView check is made on method-only views, so the CompoundButton cast on the next
        // statement is the only type check and would throw ClassCastException.
        boundRadio1View = view9;
        ((android.widget.CompoundButton) view9).setOnCheckedChangeListener(new android.widget.CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(android.widget.CompoundButton button, boolean isChecked) {
                // radio1 and radio2 share onChart1Checked and pass the button. A single selection
                // change can invoke it for the button losing the check and for the one gaining it,
                // told apart by button and isChecked.
                target.onChart1Checked(button, isChecked);
            }
        });
        View view10;
        // Wired identically to radio1, so the fragment's handler must tell the two buttons apart
        // by the passed button.
        view10 = Utils.findRequiredView(source, R.id.radio2, "method 'onChart1Checked'");
        boundRadio2View = view10;
        ((android.widget.CompoundButton) view10).setOnCheckedChangeListener(new android.widget.CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(android.widget.CompoundButton button, boolean isChecked) {
                target.onChart1Checked(button, isChecked);
            }
        });
        View view11;
        // radio3 and radio4 share a second handler, onChart1Checked2, apart from the radio1/radio2
        // pair.
        view11 = Utils.findRequiredView(source, R.id.radio3, "method 'onChart1Checked2'");
        boundRadio3View = view11;
        ((android.widget.CompoundButton) view11).setOnCheckedChangeListener(new android.widget.CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(android.widget.CompoundButton button, boolean isChecked) {
                // As with the first pair, both the unchecked and the checked button report here,
                // each with its own state.
                target.onChart1Checked2(button, isChecked);
            }
        });
        View view12;
        view12 = Utils.findRequiredView(source, R.id.radio4, "method 'onChart1Checked2'");
        boundRadio4View = view12;
        ((android.widget.CompoundButton) view12).setOnCheckedChangeListener(new android.widget.CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(android.widget.CompoundButton button, boolean isChecked) {
                target.onChart1Checked2(button, isChecked);
            }
        });
        View view13;
        // A method-only click binding on a container; no fragment field corresponds to
        // cl_marketing.
        view13 = Utils.findRequiredView(source, R.id.cl_marketing, "method 'startMarking'");
        boundMarketingView = view13;
        view13.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // Only this handler receives the clicked view itself; the other click handlers
                // take no arguments.
                target.startMarking(view);
            }
        });
        View view14;
        view14 = Utils.findRequiredView(source, R.id.cl_profit, "method 'startProfit'");
        boundProfitView = view14;
        view14.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.startProfit();
            }
        });
        View view15;
        // The method name onCardIncom is used exactly as the fragment declares it; renaming it
        // there requires changing this call too.
        view15 = Utils.findRequiredView(source, R.id.ll_card, "method 'onCardIncom'");
        boundCardIncomeView = view15;
        view15.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onCardIncom();
            }
        });
        View view16;
        view16 = Utils.findRequiredView(source, R.id.iv_share, "method 'shareData'");
        boundShareView = view16;
        view16.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.shareData();
            }
        });
        View view17;
        view17 = Utils.findRequiredView(source, R.id.cl_persion, "method 'onPersion'");
        boundPersionView = view17;
        view17.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onPersion();
            }
        });
        View view18;
        view18 = Utils.findRequiredView(source, R.id.cl_customer_manager, "method 'onCustomerManager'");
        boundCustomerManagerView = view18;
        view18.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onCustomerManager();
            }
        });
        View view19;
        view19 = Utils.findRequiredView(source, R.id.cl_merchant_complete, "method 'onMerchantComplete'");
        boundMerchantCompleteView = view19;
        view19.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onMerchantComplete();
            }
        });
        View view20;
        // This is the last binding in the constructor; any new binding added after it must also be
        // undone in unbind().
        view20 = Utils.findRequiredView(source, R.id.tv_independent_withdrawal, "method 'onIndependentWithdrawal'");
        boundIndependentWithdrawalView = view20;
        view20.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onIndependentWithdrawal();
            }
        });
    }

    /**
     * These fields have no initializers. Java runs instance initializers before the constructor
     * body, so the assignments made above are not overwritten even though the declarations come
     * later.
     */
    private View boundPersonalView;

    private View boundAccountManagerView;

    private View boundQrcodeRecordView;

    private View boundShowView;

    private View boundShowPView;

    private View boundShowAmView;

    private View boundShowQrcodeView;

    private View boundShowFaceView;

    private View boundMessageView;

    private View boundRadio1View;

    private View boundRadio2View;

    private View boundRadio3View;

    private View boundRadio4View;

    private View boundMarketingView;

    private View boundProfitView;

    private View boundCardIncomeView;

    private View boundShareView;

    private View boundPersionView;

    private View boundCustomerManagerView;

    private View boundMerchantCompleteView;

    private View boundIndependentWithdrawalView;

    /**
     * Clears everything the constructor set so the fragment and views stop referencing each other.
     * It must be called on a fully constructed binding, since each bound* field is dereferenced
     * without a null check.
     */
    @Override
    public void unbind() {
        // Reads target into a local before clearing the field, so the fragment's fields can still
        // be nulled after this.target becomes null.
        AchievementFragment target = this.target;
        // A second call finds target null and throws, so double unbinding fails loudly instead of
        // passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the field and listener work, so even if a later step throws, a repeated
        // call is still rejected.
        this.target = null;

        // Every fragment field the constructor assigned is nulled. The fragment then holds no
        // views after its view tree is discarded.
        target.tv_estimated_revenue = null;
        target.tv_activity_award = null;
        target.tv_transaction_profit = null;
        target.tv_personal = null;
        target.tv_turnover_p = null;
        target.tv_week_activation_p = null;
        target.tv_month_activation_p = null;
        target.tv_account_manager = null;
        target.tv_turnover_am = null;
        target.tv_week_activation_am = null;
        target.tv_month_activation_am = null;
        target.tv_qrcode_month_amt = null;
        target.tv_today_trans_amt = null;
        target.tv_today_trans_number = null;
        target.cl_qrcode_record = null;
        target.tv_about_qrcode = null;
        target.tv_number_of_mechines = null;
        target.tv_total_mechines = null;
        target.iv_show = null;
        target.iv_show_p = null;
        target.iv_show_am = null;
        target.iv_show_qrcode = null;
        target.tv_card_income = null;
        target.tv_turnover_face = null;
        target.iv_show_face = null;
        target.tv_day_activation_face = null;
        target.tv_month_activation_face = null;
        target.tv_merchant_complete_now = null;
        target.tv_merchant_complete_month = null;
        target.mNestedScrollView = null;
        target.mRefreshLayout = null;
        target.mBvMessage = null;
        target.char_rd = null;
        target.char_rd2 = null;
        target.chartBar1 = null;
        target.chartBar2 = null;

        // Removing each listener drops the view's reference to the anonymous listener and, through
        // it, to the fragment, which nulling this.target alone does not do.
        boundPersonalView.setOnClickListener(null);
        boundPersonalView = null;
        boundAccountManagerView.setOnClickListener(null);
        boundAccountManagerView = null;
        boundQrcodeRecordView.setOnClickListener(null);
        boundQrcodeRecordView = null;
        ((android.widget.CompoundButton) boundShowView).setOnCheckedChangeListener(null);
        // The check-box views must be cast back to CompoundButton because
        // setOnCheckedChangeListener is not on View; each cast matches the type checked in the
        // constructor.
        boundShowView = null;
        ((android.widget.CompoundButton) boundShowPView).setOnCheckedChangeListener(null);
        boundShowPView = null;
        ((android.widget.CompoundButton) boundShowAmView).setOnCheckedChangeListener(null);
        boundShowAmView = null;
        ((android.widget.CompoundButton) boundShowQrcodeView).setOnCheckedChangeListener(null);
        boundShowQrcodeView = null;
        ((android.widget.CompoundButton) boundShowFaceView).setOnCheckedChangeListener(null);
        boundShowFaceView = null;
        boundMessageView.setOnClickListener(null);
        boundMessageView = null;
        ((android.widget.CompoundButton) boundRadio1View).setOnCheckedChangeListener(null);
        // The radio views get the same removal as the check boxes. Their casts rely on the
        // constructor's casts having already succeeded on the same views.
        boundRadio1View = null;
        ((android.widget.CompoundButton) boundRadio2View).setOnCheckedChangeListener(null);
        boundRadio2View = null;
        ((android.widget.CompoundButton) boundRadio3View).setOnCheckedChangeListener(null);
        boundRadio3View = null;
        ((android.widget.CompoundButton) boundRadio4View).setOnCheckedChangeListener(null);
        boundRadio4View = null;
        boundMarketingView.setOnClickListener(null);
        boundMarketingView = null;
        boundProfitView.setOnClickListener(null);
        boundProfitView = null;
        boundCardIncomeView.setOnClickListener(null);
        boundCardIncomeView = null;
        boundShareView.setOnClickListener(null);
        boundShareView = null;
        boundPersionView.setOnClickListener(null);
        boundPersionView = null;
        boundCustomerManagerView.setOnClickListener(null);
        boundCustomerManagerView = null;
        boundMerchantCompleteView.setOnClickListener(null);
        boundMerchantCompleteView = null;
        // Last of the listener removals. Each bound* field is nulled right after its listener is
        // cleared, so no view is held by this object once unbind() returns.
        boundIndependentWithdrawalView.setOnClickListener(null);
        boundIndependentWithdrawalView = null;
    }
}
