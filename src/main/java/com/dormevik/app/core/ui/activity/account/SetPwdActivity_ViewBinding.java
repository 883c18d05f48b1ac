/*
 * Binds the set-password activity's single title field to the view with id title_content. By
 * default it searches from the window's decor view. unbind clears that field, and a second unbind
 * throws because target is already null.
 */
package com.dormevik.app.core.ui.activity.account;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.dormevik.app.core.base.CommonBaseActivity_ViewBinding;
import com.woshiV9.app.R;

public class SetPwdActivity_ViewBinding extends CommonBaseActivity_ViewBinding {
  private SetPwdActivity target;

  public SetPwdActivity_ViewBinding(SetPwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SetPwdActivity_ViewBinding(SetPwdActivity target, View source) {
    super(target, source);

    this.target = target;

    target.action_bar_content = Utils.findRequiredViewAsType(source, R.id.title_content, "field 'action_bar_content'", TextView.class);
  }

  @Override
  public void unbind() {
    SetPwdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.action_bar_content = null;

    super.unbind();
  }
}
