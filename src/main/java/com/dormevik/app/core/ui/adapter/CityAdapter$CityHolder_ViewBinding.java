/*
 * Looks up the required name TextView in an item view and stores it in a CityAdapter.CityHolder,
 * then clears that reference again on unbind.
 */
package com.dormevik.app.core.ui.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.woshiV9.app.R;

public class CityAdapter$CityHolder_ViewBinding implements Unbinder {
  private CityAdapter.CityHolder target;

  @UiThread
  public CityAdapter$CityHolder_ViewBinding(CityAdapter.CityHolder target, View source) {
    this.target = target;

    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
  }

  @Override
  public void unbind() {
    CityAdapter.CityHolder target = this.target;
    // A second unbind finds the target already nulled and fails loudly instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_name = null;
  }
}
