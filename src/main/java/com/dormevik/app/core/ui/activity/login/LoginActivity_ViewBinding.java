/*
 * Connects the views of the login layout to fields and callbacks on LoginActivity using Butter
 * Knife helpers. The constructor looks up each required view by id, stores it on the activity, and
 * installs click, text-change or checked-change listeners that forward into activity methods. The
 * binding keeps its own references to the listened-to views and text watchers so that unbind can
 * detach exactly those listeners and clear the activity fields. unbind may run only once per
 * binding.
 */
package com.dormevik.app.core.ui.activity.login;

import android.support.constraint.ConstraintLayout;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormevik.app.core.base.CommonBaseActivity_ViewBinding;
import com.woshiV9.app.R;

/**
 * Extends the common base binding so shared base-activity views are bound first and released last,
 * via the super calls.
 */
public class LoginActivity_ViewBinding extends CommonBaseActivity_ViewBinding {
  private LoginActivity target;

  /**
   * Each View field below is held only so unbind can remove the listener installed on that view.
   */
  private View ivIdClearView;

  /**
   * The watcher instance must be kept because removeTextChangedListener removes only the same
   * object that was added.
   */
  private TextWatcher edtIdTextWatcher;

  private View edtIdView;

  private TextWatcher edtPwdTextWatcher;

  private View edtPwdView;

  private TextWatcher edtSmsTextWatcher;

  private View edtSmsView;

  private View btnLoginView;

  private View cbStatementView;

  private View cbPwdVisibleView;

  private View ivCloseView;

  private View tvGetSmsView;

  private View tvRegisterView;

  private View tvForgetPwdView;

  /**
   * Uses the window's decor view as the search root, so every id is looked up across the whole
   * window; the layout must already be set on the activity or the required lookups fail.
   */
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    // Runs before any field here is assigned, so base bindings exist before the login-specific
    // ones.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not of the given class, so
    // a layout change that drops one of these views fails at bind time rather than later.
    target.tv_use_pwd = Utils.findRequiredViewAsType(source, R.id.tv_use_pwd, "field 'tv_use_pwd'", TextView.class);
    target.cl_use_pwd = Utils.findRequiredViewAsType(source, R.id.cl_use_pwd, "field 'cl_use_pwd'", ConstraintLayout.class);
    target.cl_use_sms = Utils.findRequiredViewAsType(source, R.id.cl_use_sms, "field 'cl_use_sms'", ConstraintLayout.class);
    target.tv_ver = Utils.findRequiredViewAsType(source, R.id.tv_ver, "field 'tv_ver'", TextView.class);
    // The description string names both the field and the method so a lookup failure reports
    // everything that depended on this view.
    view = Utils.findRequiredView(source, R.id.iv_id_clear, "field 'iv_id_clear' and method 'clearId'");
    target.iv_id_clear = Utils.castView(view, R.id.iv_id_clear, "field 'iv_id_clear'", ImageView.class);
    ivIdClearView = view;
    // The debouncing listener suppresses rapid repeated clicks, so a double tap calls clearId only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clearId();
      }
    });
    view = Utils.findRequiredView(source, R.id.edt_id, "field 'edt_id' and method 'onIdChanged'");
    target.edt_id = Utils.castView(view, R.id.edt_id, "field 'edt_id'", EditText.class);
    edtIdView = view;
    // Only onTextChanged forwards; the before and after callbacks are empty, so the activity sees
    // every edit with its start, removed and added counts.
    edtIdTextWatcher = new TextWatcher() {
      @Override
      public void afterTextChanged(android.text.Editable s) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // For example, typing one character at the end of "ab" calls onIdChanged with start 2,
        // before 0 and count 1.
        target.onIdChanged(s, start, before, count);
      }
    };
    ((TextView) view).addTextChangedListener(edtIdTextWatcher);
    view = Utils.findRequiredView(source, R.id.edt_pwd, "field 'edt_pwd' and method 'onPwdChanged'");
    target.edt_pwd = Utils.castView(view, R.id.edt_pwd, "field 'edt_pwd'", EditText.class);
    edtPwdView = view;
    edtPwdTextWatcher = new TextWatcher() {
      @Override
      public void afterTextChanged(android.text.Editable s) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onPwdChanged(s, start, before, count);
      }
    };
    ((TextView) view).addTextChangedListener(edtPwdTextWatcher);
    view = Utils.findRequiredView(source, R.id.edt_sms, "field 'edt_sms' and method 'onSmsChanged'");
    target.edt_sms = Utils.castView(view, R.id.edt_sms, "field 'edt_sms'", EditText.class);
    edtSmsView = view;
    edtSmsTextWatcher = new TextWatcher() {
      @Override
      public void afterTextChanged(android.text.Editable s) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onSmsChanged(s, start, before, count);
      }
    };
    ((TextView) view).addTextChangedListener(edtSmsTextWatcher);
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btn_login' and method 'login'");
    target.btn_login = Utils.castView(view, R.id.btn_login, "field 'btn_login'", Button.class);
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.login();
      }
    });
    target.tv_hello = Utils.findRequiredViewAsType(source, R.id.tv_hello, "field 'tv_hello'", TextView.class);
    // The checkbox also populates a field, unlike the password-visibility checkbox further down.
    view = Utils.findRequiredView(source, R.id.cb_statement, "field 'cb_statement' and method 'statementChecked'");
    target.cb_statement = Utils.castView(view, R.id.cb_statement, "field 'cb_statement'", CheckBox.class);
    cbStatementView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean checked) {
        // The checked flag is not passed; statementChecked receives no arguments.
        target.statementChecked();
      }
    });
    target.tv_statement = Utils.findRequiredViewAsType(source, R.id.tv_statement, "field 'tv_statement'", TextView.class);
    // No activity field is set for this checkbox; it is bound only for its listener.
    view = Utils.findRequiredView(source, R.id.cb_pwd_visible, "method 'showPwd'");
    cbPwdVisibleView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean checked) {
        // Passes the new checked state, so toggling on calls showPwd(true) and toggling off calls
        // showPwd(false).
        target.showPwd(checked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'closeThisPage'");
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.closeThisPage();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_get_sms, "method 'getSmsCode'");
    tvGetSmsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // castParam casts the clicked view to TextView for getSmsCode's parameter and throws if
        // the view is of another type.
        target.getSmsCode(Utils.castParam(clickedView, "doClick", 0, "getSmsCode", 0, TextView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "method 'register'");
    tvRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.register();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget_pwd, "method 'forgetPwd'");
    tvForgetPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.forgetPwd();
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind call throws here, because the first call clears target before doing anything
    // else.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes the guard above hold even if a later step throws.
    this.target = null;

    target.tv_use_pwd = null;
    target.cl_use_pwd = null;
    target.cl_use_sms = null;
    target.tv_ver = null;
    target.iv_id_clear = null;
    target.edt_id = null;
    target.edt_pwd = null;
    target.edt_sms = null;
    target.btn_login = null;
    target.tv_hello = null;
    target.cb_statement = null;
    target.tv_statement = null;

    // Listeners are removed so the views no longer hold the anonymous callbacks, which capture the
    // activity.
    ivIdClearView.setOnClickListener(null);
    ivIdClearView = null;
    ((TextView) edtIdView).removeTextChangedListener(edtIdTextWatcher);
    // Clearing the watcher only after removal matters, since removal needs the original instance.
    edtIdTextWatcher = null;
    edtIdView = null;
    ((TextView) edtPwdView).removeTextChangedListener(edtPwdTextWatcher);
    edtPwdTextWatcher = null;
    edtPwdView = null;
    ((TextView) edtSmsView).removeTextChangedListener(edtSmsTextWatcher);
    edtSmsTextWatcher = null;
    edtSmsView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    ((CompoundButton) cbStatementView).setOnCheckedChangeListener(null);
    cbStatementView = null;
    ((CompoundButton) cbPwdVisibleView).setOnCheckedChangeListener(null);
    cbPwdVisibleView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    tvGetSmsView.setOnClickListener(null);
    tvGetSmsView = null;
    tvRegisterView.setOnClickListener(null);
    tvRegisterView = null;
    tvForgetPwdView.setOnClickListener(null);
    tvForgetPwdView = null;

    // Called last so base-class views are released after the login-specific ones.
    super.unbind();
  }
}
