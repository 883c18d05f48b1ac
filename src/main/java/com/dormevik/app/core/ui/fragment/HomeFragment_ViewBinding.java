/*
 * Binds HomeFragment's banner, activity list, turnover texts and captions, header, refresh layout
 * and function grid to the inflated layout, and wires three views to methods. Toggling the
 * checkbox calls hideValue with the new state, the message icon calls startMessagePage, and the
 * "more" view calls statActivityMore. Each lookup is required, so a missing or wrongly typed view
 * fails at bind time with a message naming the field or method. unbind clears every field and
 * removes the three listeners through the views kept in fields.
 */
package com.dormevik.app.core.ui.fragment;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormevik.app.core.ui.view.CustomSmartRefreshLayout;
import com.dormevik.app.core.ui.view.FunctionGridView;
import com.dormevik.app.core.ui.view.badgeView.BadgeImageView;
import com.woshiV9.app.R;
import com.youth.banner.Banner;

public class HomeFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which marks the bindings as cleared.
     */
    private HomeFragment target;

    /**
     * These three fields keep the checkbox, message icon and "more" view so unbind can detach
     * their listeners.
     */
    private View view2131296512;
    private View view2131296500;
    private View view2131296766;

    public HomeFragment_ViewBinding(final HomeFragment target, View source) {
        this.target = target;

        View view;
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner_home, "field 'banner'", Banner. class);
        target.rv_activity = Utils.findRequiredViewAsType(source, R.id.rv_activity, "field 'rv_activity'", RecyclerView .class);
        target.tv_turnover = Utils.findRequiredViewAsType(source, R.id.tv_turnover, "field 'tv_turnover'", TextView. class);
        target.tv_personal_turnover = Utils.findRequiredViewAsType(source, R.id.tv_personal_turnover, "field 'tv_personal_turnover'", TextView.class);
        target.tv_group_turnover = Utils.findRequiredViewAsType(source, R.id.tv_group_turnover, "field 'tv_group_turnover'", TextView.class);
        target.mGvFunction = Utils.findRequiredViewAsType(source, R.id.gv_home_type_gridview, "field 'mGvFunction'", FunctionGridView.class);
        // The message names both the field and the method, so a failure points to either use.
        view = Utils.findRequiredView(source, R.id.iv_show, "field 'iv_show' and method 'hideValue'");
        target.iv_show = Utils.castView(view, R.id.iv_show, "field 'iv_show'", CheckBox.class);
        view2131296512 = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.hideValue(p1);
            }
        });
        target.tv_turnover_caption = Utils.findRequiredViewAsType(source, R.id.tv_turnover_caption, "field 'tv_turnover_caption'", TextView.class);
        target.tv_personal_turnover_caption = Utils.findRequiredViewAsType(source, R.id.tv_personal_turnover_caption, "field 'tv_personal_turnover_caption'", TextView.class);
        target.tv_group_turnover_caption = Utils.findRequiredViewAsType(source, R.id.tv_group_turnover_caption, "field 'tv_group_turnover_caption'", TextView.class);
        target.cl_header = Utils.findRequiredViewAsType(source, R.id.cl_header, "field 'cl_header'", ConstraintLayout. class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshView, "field 'mRefreshLayout'", CustomSmartRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_message, "field 'mBvMessage' and method 'startMessagePage'");
        target.mBvMessage = Utils.castView(view, R.id.iv_message, "field 'mBvMessage'", BadgeImageView. class);
        view2131296500 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.startMessagePage();
            }
        });
        // Only the click is bound here; this view has no field in HomeFragment.
        view = Utils.findRequiredView(source, R.id.tv_activity_more, "method 'statActivityMore'");
        view2131296766 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.statActivityMore();
            }
        });
    }

    @Override
    public void unbind() {
        HomeFragment target = this.target;
        // A second unbind throws instead of touching fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.banner = null;
        target.rv_activity = null;
        target.tv_turnover = null;
        target.tv_personal_turnover = null;
        target.tv_group_turnover = null;
        target.mGvFunction = null;
        target.iv_show = null;
        target.tv_turnover_caption = null;
        target.tv_personal_turnover_caption = null;
        target.tv_group_turnover_caption = null;
        target.cl_header = null;
        target.mRefreshLayout = null;
        target.mBvMessage = null;

        ((CompoundButton) view2131296512).setOnCheckedChangeListener( null);
        view2131296512 = null;
        view2131296500.setOnClickListener(null);
        view2131296500 = null;
        view2131296766.setOnClickListener(null);
        view2131296766 = null;
    }
}
