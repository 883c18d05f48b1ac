/*
 * Binds a ManagerAdapter.ManagerHolder's name and status text and its phone and avatar images from
 * the row view by required lookup. On unbind it nulls those four fields so the holder no longer
 * references the views.
 */
package com.dormevik.app.core.ui.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.woshiV9.app.R;

public class ManagerAdapter$ManagerHolder_ViewBinding implements Unbinder {
  private ManagerAdapter.ManagerHolder target;

  @UiThread
  public ManagerAdapter$ManagerHolder_ViewBinding(ManagerAdapter.ManagerHolder target, View source) {
    this.target = target;

    // A missing id or a mismatched view type fails at bind time, with the quoted field name in the
    // error.
    target.tv_manager_name = Utils.findRequiredViewAsType(source, R.id.tv_manager_name, "field 'tv_manager_name'", TextView.class);
    target.iv_phone = Utils.findRequiredViewAsType(source, R.id.iv_phone, "field 'iv_phone'", ImageView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.iv_manager = Utils.findRequiredViewAsType(source, R.id.iv_manager, "field 'iv_manager'", ImageView.class);
  }

  @Override
  public void unbind() {
    ManagerAdapter.ManagerHolder target = this.target;
    // The target is cleared before the fields, so a repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_manager_name = null;
    target.iv_phone = null;
    target.tv_status = null;
    target.iv_manager = null;
  }
}
