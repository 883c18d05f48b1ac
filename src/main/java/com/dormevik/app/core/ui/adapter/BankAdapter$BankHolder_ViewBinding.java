/*
 * Binds BankHolder's single tv_name field from the item view by id, failing with a message naming
 * the field if it is missing. unbind nulls it, and a second unbind throws.
 */
package com.dormevik.app.core.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.woshiV9.app.R;

public class BankAdapter$BankHolder_ViewBinding implements Unbinder {
  private BankAdapter.BankHolder target;

  public BankAdapter$BankHolder_ViewBinding(BankAdapter.BankHolder target, View source) {
    this.target = target;

    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
  }

  @Override
  public void unbind() {
    BankAdapter.BankHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_name = null;
  }
}
