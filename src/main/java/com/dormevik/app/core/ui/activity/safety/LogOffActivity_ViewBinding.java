/*
 * Connects LogOffActivity's password box and button to its fields and handlers, then undoes it.
 * The constructor checks each view's type as it assigns edt_pwd and btn. It adds a text watcher
 * whose onTextChanged forwards to onPwdChanged, and sets a debouncing click listener that calls
 * onLogOff. unbind nulls the activity's fields, removes the same watcher instance it added and
 * clears the click listener, then delegates to the base binding.
 */
package com.dormevik.app.core.ui.activity.safety;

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

public class LogOffActivity_ViewBinding extends CommonBaseActivity_ViewBinding {
  private LogOffActivity target;

  private View edtPwdView;
  private TextWatcher edtPwdTextWatcher;
  private View buttonView;

  public LogOffActivity_ViewBinding(LogOffActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LogOffActivity_ViewBinding(final LogOffActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.edt_pwd, "field 'edt_pwd' and method 'onPwdChanged'");
    target.edt_pwd = Utils.castView(view, R.id.edt_pwd, "field 'edt_pwd'", EditText.class);
    edtPwdView = view;
    // The watcher is kept in a field because removeTextChangedListener needs the exact instance
    // that was added. Only onTextChanged forwards anything, and the other two callbacks are empty.
    edtPwdTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onPwdChanged(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(edtPwdTextWatcher);
    view = Utils.findRequiredView(source, R.id.button, "field 'btn' and method 'onLogOff'");
    target.btn = Utils.castView(view, R.id.button, "field 'btn'", Button.class);
    buttonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLogOff();
      }
    });
  }

  @Override
  public void unbind() {
    LogOffActivity target = this.target;
    // Throws on a second call, since the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edt_pwd = null;
    target.btn = null;

    ((TextView) edtPwdView).removeTextChangedListener(edtPwdTextWatcher);
    edtPwdTextWatcher = null;
    edtPwdView = null;
    buttonView.setOnClickListener(null);
    buttonView = null;

    super.unbind();
  }
}
