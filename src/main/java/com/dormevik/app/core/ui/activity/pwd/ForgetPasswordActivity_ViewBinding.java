/*
 * Connects ForgetPasswordActivity's layout views to its fields and handlers with Butter Knife
 * helpers, and detaches them again on unbind. The constructor looks up each required view by id,
 * casts it and stores it in the activity, keeps its own reference to the view and any TextWatcher,
 * and attaches listeners that forward events to the activity's methods. Four EditTexts get text
 * watchers that forward only onTextChanged; the clear icon, commit button and SMS text get
 * debounced click listeners; two CompoundButtons forward their checked state. unbind undoes this
 * in the same order and may run only once.
 */
package com.dormevik.app.core.ui.activity.pwd;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormevik.app.core.base.CommonBaseActivity_ViewBinding;
import com.woshiV9.app.R;

public class ForgetPasswordActivity_ViewBinding extends CommonBaseActivity_ViewBinding {
  /**
   * Set to null by unbind; the null check there uses it to detect a second call.
   */
  private ForgetPasswordActivity target;

  /**
   * Each view and watcher is kept so unbind can remove exactly the listener instance it added
   * here.
   */
  private View edtIdView;
  private TextWatcher edtIdTextWatcher;
  private View ivIdClearView;
  private View edtSmsView;
  private TextWatcher edtSmsTextWatcher;
  private View edtPwdView;
  private TextWatcher edtPwdTextWatcher;
  private View edtPwdConfirmView;
  private TextWatcher edtPwdConfirmTextWatcher;
  private View btnCommitView;
  private View cbPwdVisibleView;
  private View cbPwdConfirmVisibleView;
  private View tvGetSmsView;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set; a
   * view missing from it makes findRequiredView throw.
   */
  public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ForgetPasswordActivity_ViewBinding(final ForgetPasswordActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, using the description string in its error
    // message; castView likewise fails if the view is not an EditText.
    view = Utils.findRequiredView(source, R.id.edt_id, "field 'edt_id' and method 'onIdChanged'");
    target.edt_id = Utils.castView(view, R.id.edt_id, "field 'edt_id'", EditText.class);
    edtIdView = view;
    // Only onTextChanged forwards; its (text, start, before, count) arguments reach onIdChanged
    // unchanged, so the activity revalidates on every keystroke.
    edtIdTextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(edtIdTextWatcher);
    view = Utils.findRequiredView(source, R.id.iv_id_clear, "field 'iv_id_clear' and method 'clearId'");
    target.iv_id_clear = Utils.castView(view, R.id.iv_id_clear, "field 'iv_id_clear'", ImageView.class);
    ivIdClearView = view;
    // The debouncing listener suppresses a quick repeat tap, so a double tap on the clear icon
    // does not run clearId twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearId();
      }
    });
    view = Utils.findRequiredView(source, R.id.edt_sms, "field 'edt_sms' and method 'onSmsChanged'");
    target.edt_sms = Utils.castView(view, R.id.edt_sms, "field 'edt_sms'", EditText.class);
    edtSmsView = view;
    edtSmsTextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(edtSmsTextWatcher);
    view = Utils.findRequiredView(source, R.id.edt_pwd, "field 'edt_pwd' and method 'onPwdChanged'");
    target.edt_pwd = Utils.castView(view, R.id.edt_pwd, "field 'edt_pwd'", EditText.class);
    edtPwdView = view;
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
    view = Utils.findRequiredView(source, R.id.edt_pwd_confirm, "field 'edt_pwd_confirm' and method 'onPwdConfirmChanged'");
    target.edt_pwd_confirm = Utils.castView(view, R.id.edt_pwd_confirm, "field 'edt_pwd_confirm'", EditText.class);
    edtPwdConfirmView = view;
    edtPwdConfirmTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onPwdConfirmChanged(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(edtPwdConfirmTextWatcher);
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btn_commit' and method 'commit'");
    target.btn_commit = Utils.castView(view, R.id.btn_commit, "field 'btn_commit'", Button.class);
    btnCommitView = view;
    // Debounced so that a quick double tap on commit does not start the reset flow twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commit();
      }
    });
    // The checkbox is not stored on the activity; only its checked state is forwarded to showPwd,
    // which passes it on with the password field to EdittextUtil.hidenString.
    view = Utils.findRequiredView(source, R.id.cb_pwd_visible, "method 'showPwd'");
    cbPwdVisibleView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.showPwd(p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_pwd_confirm_visible, "method 'showPwdConfirm'");
    cbPwdConfirmVisibleView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.showPwdConfirm(p1);
      }
    });
    // castParam casts the clicked view to TextView so getSmsCode can hand it to the countdown
    // timer; the view passed is the clicked tv_get_sms itself.
    view = Utils.findRequiredView(source, R.id.tv_get_sms, "method 'getSmsCode'");
    tvGetSmsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getSmsCode(Utils.castParam(p0, "doClick", 0, "getSmsCode", 0, TextView.class));
      }
    });
  }

  @Override
  public void unbind() {
    ForgetPasswordActivity target = this.target;
    // A second call throws instead of repeating the teardown; target is cleared right after, so
    // any later call hits this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the activity's view fields so it no longer holds views from the discarded layout.
    target.edt_id = null;
    target.iv_id_clear = null;
    target.edt_sms = null;
    target.edt_pwd = null;
    target.edt_pwd_confirm = null;
    target.btn_commit = null;

    ((TextView) edtIdView).removeTextChangedListener(edtIdTextWatcher);
    // removeTextChangedListener needs the same watcher instance the constructor added, which is
    // why it was stored; the references are dropped only after removal.
    edtIdTextWatcher = null;
    edtIdView = null;
    ivIdClearView.setOnClickListener(null);
    ivIdClearView = null;
    ((TextView) edtSmsView).removeTextChangedListener(edtSmsTextWatcher);
    edtSmsTextWatcher = null;
    edtSmsView = null;
    ((TextView) edtPwdView).removeTextChangedListener(edtPwdTextWatcher);
    edtPwdTextWatcher = null;
    edtPwdView = null;
    ((TextView) edtPwdConfirmView).removeTextChangedListener(edtPwdConfirmTextWatcher);
    edtPwdConfirmTextWatcher = null;
    edtPwdConfirmView = null;
    btnCommitView.setOnClickListener(null);
    btnCommitView = null;
    ((CompoundButton) cbPwdVisibleView).setOnCheckedChangeListener(null);
    cbPwdVisibleView = null;
    ((CompoundButton) cbPwdConfirmVisibleView).setOnCheckedChangeListener(null);
    cbPwdConfirmVisibleView = null;
    tvGetSmsView.setOnClickListener(null);
    tvGetSmsView = null;

    // The base class clears its own bindings last, after this screen's listeners are gone.
    super.unbind();
  }
}
