/*
 * Binds RegisterSuccessActivity's back-to-login button and close icon with Butter Knife, both to
 * handlers that stop the countdown and finish the screen. Each bound view is kept in a field so
 * unbind can detach its click listener. unbind also clears btn_back_login and throws if called
 * twice.
 */
package com.dormevik.app.core.ui.activity.register;

import android.view.View;
import android.widget.Button;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormevik.app.core.base.CommonBaseActivity_ViewBinding;
import com.woshiV9.app.R;

public class RegisterSuccessActivity_ViewBinding extends CommonBaseActivity_ViewBinding {
  private RegisterSuccessActivity target;

  private View view7f0702ba;

  private View view7f070130;

  public RegisterSuccessActivity_ViewBinding(RegisterSuccessActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public RegisterSuccessActivity_ViewBinding(final RegisterSuccessActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_back_login, "field 'btn_back_login' and method 'toLogin'");
    // castView throws if the view found for btn_back_login is not a Button.
    target.btn_back_login = Utils.castView(view, R.id.btn_back_login, "field 'btn_back_login'", Button.class);
    view7f0702ba = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'close'");
    view7f070130 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
  }

  @Override
  public void unbind() {
    RegisterSuccessActivity target = this.target;
    // A second unbind throws instead of touching views already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_back_login = null;

    view7f0702ba.setOnClickListener(null);
    view7f0702ba = null;
    view7f070130.setOnClickListener(null);
    view7f070130 = null;

    // The base binding is released after this class's own listeners.
    super.unbind();
  }
}
