/*
 * Binds an AddressActivity to its views. It finds the rv_data list and the edt_search field under
 * a root view and stores the list in the activity's field. Every text change in the search field
 * goes to the activity's onSearch. The constructor attaches that listener and unbind detaches it,
 * so each binding is released once; a second unbind throws.
 */
package com.dormevik.app.core.ui.activity.account;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.dormevik.app.core.base.CommonBaseActivity_ViewBinding;
import com.woshiV9.app.R;

public class AddressActivity_ViewBinding extends CommonBaseActivity_ViewBinding {
  /**
   * Set to null by unbind, and that null is how a repeated unbind is detected.
   */
  private AddressActivity target;

  private View edtSearchView;
  /**
   * Held so unbind can remove the very listener that was added, not just any watcher on the field.
   */
  private TextWatcher edtSearchWatcher;

  @UiThread
  public AddressActivity_ViewBinding(AddressActivity target) {
    // Uses the window's decor view as the root, so both ids are searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressActivity_ViewBinding(final AddressActivity target, View source) {
    super(target, source);

    this.target = target;

    target.rv_data = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'rv_data'", RecyclerView.class);
    View view;
    edtSearchView = view = Utils.findRequiredView(source, R.id.edt_search, "method 'onSearch'");
    edtSearchWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onSearch(s, start, before, count);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(edtSearchWatcher);
  }

  @Override
  public void unbind() {
    AddressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases the activity's list field before the parent class clears its own bindings.
    target.rv_data = null;

    ((TextView) edtSearchView).removeTextChangedListener(edtSearchWatcher);
    edtSearchWatcher = null;
    edtSearchView = null;

    super.unbind();
  }
}
