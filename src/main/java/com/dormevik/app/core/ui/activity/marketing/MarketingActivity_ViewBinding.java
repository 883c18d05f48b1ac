/*
 * ButterKnife binding for MarketingActivity. The constructor finds each required view in source by
 * id, casts it to the field's type, assigns it to the activity, wires the click and checked-change
 * listeners to the activity's annotated methods and resolves pvTimeColor. Views that carry
 * listeners are also kept in this class's fields so unbind can detach them. unbind clears the
 * activity's fields and the listeners and may run only once; a second call throws.
 */
package com.dormevik.app.core.ui.activity.marketing;

import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormevik.app.core.base.CommonBaseActivity_ViewBinding;
import com.dormevik.app.core.ui.area.ShareHeadArea;
import com.dormevik.app.core.ui.view.CircularImage;
import com.dormevik.app.core.ui.view.CustomSmartRefreshLayout;
import com.dormevik.app.core.ui.view.badgeView.BadgeImageView;
import com.woshiV9.app.R;

public class MarketingActivity_ViewBinding extends CommonBaseActivity_ViewBinding {
  /**
   * Nulled first in unbind; a null value marks the binding as already released.
   */
  private MarketingActivity target;

  /**
   * Kept only so unbind can remove the listeners set on these views; tv_inquire has no activity
   * field and is held only here.
   */
  private View bdvRightView;
  private View cbShowAmountView;
  private View tvActivityTypeView;
  private View tvTimeView;
  private View tvInquireView;

  @UiThread
  public MarketingActivity_ViewBinding(MarketingActivity target) {
    // Binds against the activity's window decor view, so every id is looked up in the whole
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MarketingActivity_ViewBinding(final MarketingActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView fails with the quoted description when the id is missing, and castView
    // fails when the view has another type, so layout mismatches show up at bind time.
    view = Utils.findRequiredView(source, R.id.refreshView, "field 'mRefreshableView'");
    target.mRefreshableView = Utils.castView(view, R.id.refreshView, "field 'mRefreshableView'", CustomSmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.market_lv, "field 'rv_market_lv'");
    target.rv_market_lv = Utils.castView(view, R.id.market_lv, "field 'rv_market_lv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.market_tv_make, "field 'market_tv_make'");
    target.market_tv_make = Utils.castView(view, R.id.market_tv_make, "field 'market_tv_make'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bdv_right, "field 'bdv_right' and method 'shareData'");
    target.bdv_right = Utils.castView(view, R.id.bdv_right, "field 'bdv_right'", BadgeImageView.class);
    bdvRightView = view;
    // DebouncingOnClickListener drops a tap that arrives while a previous one is still pending, so
    // a quick double tap starts one share.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareData();
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_show_amount, "field 'cb_show_amount' and method 'hideValue'");
    target.cb_show_amount = Utils.castView(view, R.id.cb_show_amount, "field 'cb_show_amount'", CheckBox.class);
    cbShowAmountView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.hideValue(p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_head, "field 'mShareHeadArea'");
    target.mShareHeadArea = Utils.castView(view, R.id.share_head, "field 'mShareHeadArea'", ShareHeadArea.class);
    view = Utils.findRequiredView(source, R.id.scroll_view, "field 'mScrollView'");
    target.mScrollView = Utils.castView(view, R.id.scroll_view, "field 'mScrollView'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.tv_activity_type, "field 'mTvActivityType' and method 'selectMarketingList'");
    target.mTvActivityType = Utils.castView(view, R.id.tv_activity_type, "field 'mTvActivityType'", TextView.class);
    tvActivityTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectMarketingList();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_time, "field 'mTvTime' and method 'selectMarketingTime'");
    target.mTvTime = Utils.castView(view, R.id.tv_time, "field 'mTvTime'", TextView.class);
    tvTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectMarketingTime();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_left_title, "field 'mTvLeftTitle'");
    target.mTvLeftTitle = Utils.castView(view, R.id.tv_left_title, "field 'mTvLeftTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_left_value, "field 'mTvLeftValue'");
    target.mTvLeftValue = Utils.castView(view, R.id.tv_left_value, "field 'mTvLeftValue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right_title, "field 'mTvRightTitle'");
    target.mTvRightTitle = Utils.castView(view, R.id.tv_right_title, "field 'mTvRightTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right_value, "field 'mTvRightValue'");
    target.mTvRightValue = Utils.castView(view, R.id.tv_right_value, "field 'mTvRightValue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_head, "field 'mCircularImage'");
    target.mCircularImage = Utils.castView(view, R.id.iv_head, "field 'mCircularImage'", CircularImage.class);
    view = Utils.findRequiredView(source, R.id.tv_userName, "field 'mTvName'");
    target.mTvName = Utils.castView(view, R.id.tv_userName, "field 'mTvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_code, "field 'mTvCode'");
    target.mTvCode = Utils.castView(view, R.id.tv_code, "field 'mTvCode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_standard_title, "field 'mTvStandardTitle'");
    target.mTvStandardTitle = Utils.castView(view, R.id.tv_standard_title, "field 'mTvStandardTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_standard_value, "field 'mTvStandardValue'");
    target.mTvStandardValue = Utils.castView(view, R.id.tv_standard_value, "field 'mTvStandardValue'", TextView.class);
    // Only a click is bound for tv_inquire; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.tv_inquire, "method 'onInquire'");
    tvInquireView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInquire();
      }
    });

    // The color is read through the source view's context and assigned like the views, so
    // initTimePickerView can use pvTimeColor.
    target.pvTimeColor = ContextCompat.getColor(source.getContext(), R.color.FF4B4B4B);
  }

  @Override
  public void unbind() {
    MarketingActivity target = this.target;
    // target is nulled before anything else, so a repeated unbind hits this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshableView = null;
    target.rv_market_lv = null;
    target.market_tv_make = null;
    target.bdv_right = null;
    target.cb_show_amount = null;
    target.mShareHeadArea = null;
    target.mScrollView = null;
    target.mTvActivityType = null;
    target.mTvTime = null;
    target.mTvLeftTitle = null;
    target.mTvLeftValue = null;
    target.mTvRightTitle = null;
    target.mTvRightValue = null;
    target.mCircularImage = null;
    target.mTvName = null;
    target.mTvCode = null;
    target.mTvStandardTitle = null;
    target.mTvStandardValue = null;

    // Removing the listeners drops their references to target, so the views no longer call into
    // the released activity.
    bdvRightView.setOnClickListener(null);
    bdvRightView = null;
    ((CompoundButton) cbShowAmountView).setOnCheckedChangeListener(null);
    cbShowAmountView = null;
    tvActivityTypeView.setOnClickListener(null);
    tvActivityTypeView = null;
    tvTimeView.setOnClickListener(null);
    tvTimeView = null;
    tvInquireView.setOnClickListener(null);
    tvInquireView = null;

    // The base binding is released last, after this class's own fields.
    super.unbind();
  }
}
