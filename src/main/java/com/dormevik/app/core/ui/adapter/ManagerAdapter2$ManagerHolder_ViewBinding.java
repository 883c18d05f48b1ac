/*
 * Fills the view fields of a ManagerAdapter2.ManagerHolder from an inflated row, and clears them
 * again on unbind. The constructor looks up each of the four views by id under the source view and
 * casts it to its widget type. Unbind drops the holder reference first and then nulls each field,
 * so only the first unbind call does any work.
 */
package com.dormevik.app.core.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.woshiV9.app.R;

public class ManagerAdapter2$ManagerHolder_ViewBinding implements Unbinder {
  private ManagerAdapter2.ManagerHolder target;

  @UiThread
  public ManagerAdapter2$ManagerHolder_ViewBinding(ManagerAdapter2.ManagerHolder target,
      View source) {
    this.target = target;

    // The quoted text names the field in the exception that Butterknife throws when the id is
    // missing or the view has the wrong type.
    target.tv_manager_name = Utils.findRequiredViewAsType(source, R.id.tv_manager_name, "field 'tv_manager_name'", TextView.class);
    target.iv_phone = Utils.findRequiredViewAsType(source, R.id.iv_phone, "field 'iv_phone'", ImageView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.iv_manager = Utils.findRequiredViewAsType(source, R.id.iv_manager, "field 'iv_manager'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ManagerAdapter2.ManagerHolder target = this.target;
    // A null target means unbind has already run, so a repeated call fails loudly instead of
    // passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_manager_name = null;
    target.iv_phone = null;
    target.tv_status = null;
    target.iv_manager = null;
  }
}
