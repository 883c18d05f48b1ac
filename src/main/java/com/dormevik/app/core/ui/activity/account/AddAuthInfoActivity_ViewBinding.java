/*
 * Binds AddAuthInfoActivity's fields and listeners to views under a root view and removes them in
 * unbind. Both EditTexts get a TextWatcher that forwards only onTextChanged to onIdChanged or
 * onSmsChanged. btn_commit and tv_get_sms get debouncing click listeners for commitInfo and
 * getSMScode. Every view and watcher that carries a listener is kept in a field, because unbind
 * needs the exact watcher instance to remove it.
 */
package com.dormevik.app.core.ui.activity.account;

import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormevik.app.core.base.CommonBaseActivity_ViewBinding;
import com.woshiV9.app.R;

public class AddAuthInfoActivity_ViewBinding extends CommonBaseActivity_ViewBinding {
  private AddAuthInfoActivity target;

  private View view2131296415;

  /**
   * Kept so unbind can pass this same instance to removeTextChangedListener; a new watcher would
   * not match the one attached.
   */
  private TextWatcher view2131296415TextWatcher;

  private View view2131296424;

  private TextWatcher view2131296424TextWatcher;

  private View view2131296320;

  private View view2131296794;

  @UiThread
  public AddAuthInfoActivity_ViewBinding(AddAuthInfoActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddAuthInfoActivity_ViewBinding(final AddAuthInfoActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // A missing or wrongly typed view throws here, naming both the field and the handler that need
    // it.
    view = Utils.findRequiredView(source, R.id.edt_id, "field 'edt_id' and method 'onIdChanged'");
    target.edt_id = Utils.castView(view, R.id.edt_id, "field 'edt_id'", EditText.class);
    view2131296415 = view;
    // The before and after callbacks do nothing; onTextChanged hands its four arguments unchanged
    // to the activity.
    view2131296415TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onIdChanged(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131296415TextWatcher);
    target.titleContent = Utils.findRequiredViewAsType(source, R.id.title_content, "field 'titleContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.edt_sms, "field 'edt_sms' and method 'onSmsChanged'");
    target.edt_sms = Utils.castView(view, R.id.edt_sms, "field 'edt_sms'", EditText.class);
    view2131296424 = view;
    view2131296424TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onSmsChanged(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131296424TextWatcher);
    // btn_commit is both a bound field and a click target, so one lookup serves both.
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btn_commit' and method 'commitInfo'");
    target.btn_commit = Utils.castView(view, R.id.btn_commit, "field 'btn_commit'", Button.class);
    view2131296320 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commitInfo();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_get_sms, "method 'getSMScode'");
    view2131296794 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // castParam checks that the clicked view is a TextView and passes it on, so getSMScode
        // receives the same view its countdown is started on.
        target.getSMScode(Utils.castParam(p0, "doClick", 0, "getSMScode", 0, TextView.class));
      }
    });
  }

  @Override
  public void unbind() {
    AddAuthInfoActivity target = this.target;
    // Clearing target first makes a repeated unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled first; then each watcher and click listener is detached from its view, so
    // none can call back into the released activity.
    target.edt_id = null;
    target.titleContent = null;
    target.edt_sms = null;
    target.btn_commit = null;

    ((TextView) view2131296415).removeTextChangedListener(view2131296415TextWatcher);
    view2131296415TextWatcher = null;
    view2131296415 = null;
    ((TextView) view2131296424).removeTextChangedListener(view2131296424TextWatcher);
    view2131296424TextWatcher = null;
    view2131296424 = null;
    view2131296320.setOnClickListener(null);
    view2131296320 = null;
    view2131296794.setOnClickListener(null);
    view2131296794 = null;

    super.unbind();
  }
}
