/*
 * Fills the view fields of a PersonalAdapter.PersonalHolder from an inflated row, and clears them
 * on unbind. The constructor looks up each of the six views by id under the source view and casts
 * it to TextView or ImageView. Unbind nulls the holder reference before clearing the fields, so
 * only the first unbind call does any work.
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

public class PersonalAdapter$PersonalHolder_ViewBinding implements Unbinder {
  private PersonalAdapter.PersonalHolder target;

  @UiThread
  public PersonalAdapter$PersonalHolder_ViewBinding(PersonalAdapter.PersonalHolder target,
      View source) {
    this.target = target;

    target.tv_manager_name = Utils.findRequiredViewAsType(source, R.id.tv_manager_name, "field 'tv_manager_name'", TextView.class);
    target.iv_phone = Utils.findRequiredViewAsType(source, R.id.iv_phone, "field 'iv_phone'", ImageView.class);
    target.tv_totAmt = Utils.findRequiredViewAsType(source, R.id.tv_totAmt, "field 'tv_totAmt'", TextView.class);
    target.tv_totTradeAmt = Utils.findRequiredViewAsType(source, R.id.tv_totTradeAmt, "field 'tv_totTradeAmt'", TextView.class);
    target.iv_manager = Utils.findRequiredViewAsType(source, R.id.iv_manager, "field 'iv_manager'", ImageView.class);
    // The field is ivVip while the layout id is iv_vip. The quoted text names the field in the
    // exception raised when that view is missing.
    target.ivVip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'ivVip'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalAdapter.PersonalHolder target = this.target;
    // A null target means bindings were already cleared, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_manager_name = null;
    target.iv_phone = null;
    target.tv_totAmt = null;
    target.tv_totTradeAmt = null;
    target.iv_manager = null;
    target.ivVip = null;
  }
}
