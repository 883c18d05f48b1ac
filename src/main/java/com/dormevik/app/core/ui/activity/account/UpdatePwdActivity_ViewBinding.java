/*
 * Binds the password screen's title, old-password row, two titles, three password inputs and
 * confirm button to the activity, and wires input events to it. Each password input gets a text
 * watcher whose onTextChanged passes its four arguments to the activity handler, which reruns
 * validation. The button gets a debounced click that passes the clicked view to confirmPsw. The
 * watchers and bound views are kept in this object so that unbind can remove exactly the listeners
 * it added before it clears everything.
 */
package com.dormevik.app.core.ui.activity.account;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormevik.app.core.base.CommonBaseActivity_ViewBinding;
import com.woshiV9.app.R;

public class UpdatePwdActivity_ViewBinding extends CommonBaseActivity_ViewBinding {
  private UpdatePwdActivity target;

  /**
   * Each watcher is stored together with its view, because removeTextChangedListener needs the
   * same instance that was added.
   */
  private View oldPwdBoundView;
  private TextWatcher oldPwdWatcher;
  private View newPwdBoundView;
  private TextWatcher newPwdWatcher;
  private View sureNewPwdBoundView;
  private TextWatcher sureNewPwdWatcher;
  private View confirmBoundView;

  public UpdatePwdActivity_ViewBinding(UpdatePwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UpdatePwdActivity_ViewBinding(final UpdatePwdActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.action_bar_content = Utils.findRequiredViewAsType(source, R.id.title_content, "field 'action_bar_content'", TextView.class);
    target.ly_first_pwd = Utils.findRequiredViewAsType(source, R.id.ly_first_pwd, "field 'ly_first_pwd'", LinearLayout.class);
    target.tv_second_title = Utils.findRequiredViewAsType(source, R.id.tv_second_title, "field 'tv_second_title'", TextView.class);
    target.tv_third_title = Utils.findRequiredViewAsType(source, R.id.tv_third_title, "field 'tv_third_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.et_old_pwd, "field 'et_old_pwd' and method 'onOldPwdChanged'");
    target.et_old_pwd = Utils.castView(view, R.id.et_old_pwd, "field 'et_old_pwd'", EditText.class);
    oldPwdBoundView = view;
    // Only onTextChanged passes the event on; the before and after callbacks are empty, so the
    // handler sees the text after each change together with that change's start, before and count
    // values.
    oldPwdWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onOldPwdChanged(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(oldPwdWatcher);
    view = Utils.findRequiredView(source, R.id.et_new_pwd, "field 'et_new_pwd' and method 'onNewPwd'");
    target.et_new_pwd = Utils.castView(view, R.id.et_new_pwd, "field 'et_new_pwd'", EditText.class);
    newPwdBoundView = view;
    newPwdWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onNewPwd(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(newPwdWatcher);
    view = Utils.findRequiredView(source, R.id.et_sure_new_pwd, "field 'et_sure_new_pwd' and method 'onSureNewPwd'");
    target.et_sure_new_pwd = Utils.castView(view, R.id.et_sure_new_pwd, "field 'et_sure_new_pwd'", EditText.class);
    sureNewPwdBoundView = view;
    sureNewPwdWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onSureNewPwd(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(sureNewPwdWatcher);
    // The clicked view is passed through so confirmPsw can use its window token to hide the
    // keyboard.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btn_confirm' and method 'confirmPsw'");
    target.btn_confirm = Utils.castView(view, R.id.btn_confirm, "field 'btn_confirm'", Button.class);
    confirmBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.confirmPsw(v);
      }
    });
  }

  @Override
  public void unbind() {
    UpdatePwdActivity target = this.target;
    // A second unbind throws, since the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.action_bar_content = null;
    target.ly_first_pwd = null;
    target.tv_second_title = null;
    target.tv_third_title = null;
    target.et_old_pwd = null;
    target.et_new_pwd = null;
    target.et_sure_new_pwd = null;
    target.btn_confirm = null;

    ((TextView) oldPwdBoundView).removeTextChangedListener(oldPwdWatcher);
    // Each watcher is removed before its references are dropped; dropping them first would leave
    // the watcher attached with no way left to detach it.
    oldPwdWatcher = null;
    oldPwdBoundView = null;
    ((TextView) newPwdBoundView).removeTextChangedListener(newPwdWatcher);
    newPwdWatcher = null;
    newPwdBoundView = null;
    ((TextView) sureNewPwdBoundView).removeTextChangedListener(sureNewPwdWatcher);
    sureNewPwdWatcher = null;
    sureNewPwdBoundView = null;
    confirmBoundView.setOnClickListener(null);
    confirmBoundView = null;

    // The base class's bindings are released after this class's own fields and listeners.
    super.unbind();
  }
}
