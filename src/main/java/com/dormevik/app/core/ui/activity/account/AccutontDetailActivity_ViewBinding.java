/*
 * Binds AccutontDetailActivity's annotated fields and click handlers to views found under a root
 * view, and clears them again in unbind. Each lookup is required, so a layout missing one of these
 * ids fails at bind time with an error naming the field. The ll_sex row and the iv_scan_code view
 * get debouncing click listeners that call updateImg and scanCode. Those two views are kept in
 * fields so unbind can detach their listeners.
 */
package com.dormevik.app.core.ui.activity.account;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormevik.app.core.base.CommonBaseActivity_ViewBinding;
import com.dormevik.app.core.ui.view.CircularImage;
import com.woshiV9.app.R;

public class AccutontDetailActivity_ViewBinding extends CommonBaseActivity_ViewBinding {
  private AccutontDetailActivity target;

  /**
   * Holds the ll_sex view so unbind can remove its click listener.
   */
  private View view2131296567;

  /**
   * Holds the iv_scan_code view, which has a click handler but no field in the activity.
   */
  private View view2131296510;

  @UiThread
  public AccutontDetailActivity_ViewBinding(AccutontDetailActivity target) {
    // Binding against the window's decor view lets every id in the activity's content be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccutontDetailActivity_ViewBinding(final AccutontDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.action_bar_back = Utils.findRequiredViewAsType(source, R.id.action_bar_back, "field 'action_bar_back'", ImageView.class);
    target.action_bar_content = Utils.findRequiredViewAsType(source, R.id.title_content, "field 'action_bar_content'", TextView.class);
    target.mCiHead = Utils.findRequiredViewAsType(source, R.id.ci_head, "field 'mCiHead'", CircularImage.class);
    // One lookup serves both the mLlSex field and the updateImg click handler.
    view = Utils.findRequiredView(source, R.id.ll_sex, "field 'mLlSex' and method 'updateImg'");
    target.mLlSex = Utils.castView(view, R.id.ll_sex, "field 'mLlSex'", LinearLayout.class);
    view2131296567 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updateImg();
      }
    });
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_id = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tv_id'", TextView.class);
    target.tv_invitation_code = Utils.findRequiredViewAsType(source, R.id.tv_invitation_code, "field 'tv_invitation_code'", TextView.class);
    target.tv_ID_number = Utils.findRequiredViewAsType(source, R.id.tv_ID_number, "field 'tv_ID_number'", TextView.class);
    target.tv_settlement_account = Utils.findRequiredViewAsType(source, R.id.tv_settlement_account, "field 'tv_settlement_account'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_scan_code, "method 'scanCode'");
    view2131296510 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.scanCode();
      }
    });
  }

  @Override
  public void unbind() {
    AccutontDetailActivity target = this.target;
    // A second unbind throws here instead of failing later on the null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.action_bar_back = null;
    target.action_bar_content = null;
    target.mCiHead = null;
    target.mLlSex = null;
    target.tv_name = null;
    target.tv_id = null;
    target.tv_invitation_code = null;
    target.tv_ID_number = null;
    target.tv_settlement_account = null;

    view2131296567.setOnClickListener(null);
    view2131296567 = null;
    view2131296510.setOnClickListener(null);
    view2131296510 = null;

    super.unbind();
  }
}
