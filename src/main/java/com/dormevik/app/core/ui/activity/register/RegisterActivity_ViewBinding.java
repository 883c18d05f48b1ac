/*
 * Wires RegisterActivity's views to its fields and handlers with Butter Knife. The constructor
 * looks up each view by id under the given root and casts it into the matching field. It then
 * attaches a TextWatcher, click listener or checked-change listener that calls the activity method
 * named in the description string. Every view that gets a listener is kept in a private field,
 * along with its watcher, because unbind needs them to detach the listeners; tv_ver and tv_hello
 * are bound only as fields and are not kept. unbind clears the activity's fields and listeners and
 * may run only once.
 */
package com.dormevik.app.core.ui.activity.register;

import android.text.Editable;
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

public class RegisterActivity_ViewBinding extends CommonBaseActivity_ViewBinding {
  /**
   * Non-null from construction until unbind, which uses null here to detect a second call.
   */
  private RegisterActivity target;

  private View view7f0802d5;

  /**
   * Kept so unbind can remove this exact watcher instance from the invitation code field; each
   * TextWatcher field below plays the same role for its view.
   */
  private TextWatcher view7f0802d5TextWatcher;

  private View view7f0802ab;

  private TextWatcher view7f0802abTextWatcher;

  private View view7f0802ad;

  private View view7f0802ac;

  private TextWatcher view7f0802acTextWatcher;

  private View view7f07013a;

  private View view7f0704f1;

  private View view7f0802ae;

  private TextWatcher view7f0802aeTextWatcher;

  private View view7f0704f0;

  private TextWatcher view7f0704f0TextWatcher;

  private View view7f070130;

  private View view7f070133;

  private View view7f070120;

  private View view7f070506;

  private View view7f070507;

  private View view7f07011e;

  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set or
    // findRequiredView finds nothing and throws.
    this(target, target.getWindow().getDecorView());
  }

  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, putting this description in the message;
    // castView throws if the view is not an EditText.
    view = Utils.findRequiredView(source, R.id.edt_invitation_code, "field 'edt_invitation_code' and method 'onInvitationCodeChanged'");
    target.edt_invitation_code = Utils.castView(view, R.id.edt_invitation_code, "field 'edt_invitation_code'", EditText.class);
    view7f0802d5 = view;
    // Only onTextChanged forwards to the activity, so each keystroke re-validates; the before and
    // after callbacks do nothing.
    view7f0802d5TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onInvitationCodeChanged(s, start, before, count);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view7f0802d5TextWatcher);
    view = Utils.findRequiredView(source, R.id.edt_id, "field 'edt_id' and method 'onIdChanged'");
    target.edt_id = Utils.castView(view, R.id.edt_id, "field 'edt_id'", EditText.class);
    view7f0802ab = view;
    view7f0802abTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onIdChanged(s, start, before, count);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view7f0802abTextWatcher);
    view = Utils.findRequiredView(source, R.id.iv_id_clear, "field 'iv_id_clear' and method 'clearId'");
    target.iv_id_clear = Utils.castView(view, R.id.iv_id_clear, "field 'iv_id_clear'", ImageView.class);
    view7f0802ad = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearId();
      }
    });
    view = Utils.findRequiredView(source, R.id.edt_sms, "field 'edt_sms' and method 'onSmsChanged'");
    target.edt_sms = Utils.castView(view, R.id.edt_sms, "field 'edt_sms'", EditText.class);
    view7f0802ac = view;
    view7f0802acTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onSmsChanged(s, start, before, count);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view7f0802acTextWatcher);
    view = Utils.findRequiredView(source, R.id.btn_register, "field 'btn_register' and method 'register'");
    target.btn_register = Utils.castView(view, R.id.btn_register, "field 'btn_register'", Button.class);
    view7f07013a = view;
    // DebouncingOnClickListener drops further taps until its posted re-enable runs on the main
    // thread, so a quick double tap on register reaches register once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.register();
      }
    });
    // tv_ver needs no listener, so findRequiredViewAsType looks it up and casts it in one step and
    // no view field is kept.
    target.tv_ver = Utils.findRequiredViewAsType(source, R.id.tv_ver, "field 'tv_ver'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cb_agreement, "field 'cb_agreement' and method 'agreement'");
    target.cb_agreement = Utils.castView(view, R.id.cb_agreement, "field 'cb_agreement'", CheckBox.class);
    view7f0704f1 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      // Fires on both checking and unchecking, so the register button follows the @Checked rule
      // either way.
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.agreement();
      }
    });
    target.tv_hello = Utils.findRequiredViewAsType(source, R.id.tv_hello, "field 'tv_hello'", TextView.class);
    // The layout id edt_first_password maps to the field edt_first_pwd; the description names the
    // field as the activity spells it.
    view = Utils.findRequiredView(source, R.id.edt_first_password, "field 'edt_first_pwd' and method 'onFirstPasswordChanged'");
    target.edt_first_pwd = Utils.castView(view, R.id.edt_first_password, "field 'edt_first_pwd'", EditText.class);
    view7f0802ae = view;
    view7f0802aeTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onFirstPasswordChanged(s, start, before, count);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view7f0802aeTextWatcher);
    view = Utils.findRequiredView(source, R.id.edt_second_password, "field 'edt_second_pwd' and method 'onSecondPasswordChanged'");
    target.edt_second_pwd = Utils.castView(view, R.id.edt_second_password, "field 'edt_second_pwd'", EditText.class);
    view7f0704f0 = view;
    view7f0704f0TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onSecondPasswordChanged(s, start, before, count);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view7f0704f0TextWatcher);
    // iv_close and tv_login both call close, so either one finishes the screen.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'close'");
    view7f070130 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "method 'close'");
    view7f070133 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_qr_scan, "method 'scanQrCode'");
    view7f070120 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.scanQrCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agreement, "method 'readAgreement'");
    view7f070506 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.readAgreement();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy_protocol, "method 'readPrivacyProtocol'");
    view7f070507 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.readPrivacyProtocol();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_get_sms, "method 'getSMScode'");
    view7f07011e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // castParam casts the clicked view to TextView, throwing with the method and parameter
        // position if it is another type, so getSMScode can hand that same view to the SMS timer.
        target.getSMScode(Utils.castParam(p0, "doClick", 0, "getSMScode", 0, TextView.class));
      }
    });
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // A second unbind throws instead of touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's view fields are cleared first. The listeners are then detached from the views
    // kept in this class, and each watcher is removed by passing the same instance that was added.
    target.edt_invitation_code = null;
    target.edt_id = null;
    target.iv_id_clear = null;
    target.edt_sms = null;
    target.btn_register = null;
    target.tv_ver = null;
    target.cb_agreement = null;
    target.tv_hello = null;
    target.edt_first_pwd = null;
    target.edt_second_pwd = null;

    ((TextView) view7f0802d5).removeTextChangedListener(view7f0802d5TextWatcher);
    view7f0802d5TextWatcher = null;
    view7f0802d5 = null;
    ((TextView) view7f0802ab).removeTextChangedListener(view7f0802abTextWatcher);
    view7f0802abTextWatcher = null;
    view7f0802ab = null;
    // Click and checked-change listeners are detached by setting them to null.
    view7f0802ad.setOnClickListener(null);
    view7f0802ad = null;
    ((TextView) view7f0802ac).removeTextChangedListener(view7f0802acTextWatcher);
    view7f0802acTextWatcher = null;
    view7f0802ac = null;
    view7f07013a.setOnClickListener(null);
    view7f07013a = null;
    ((CompoundButton) view7f0704f1).setOnCheckedChangeListener(null);
    view7f0704f1 = null;
    ((TextView) view7f0802ae).removeTextChangedListener(view7f0802aeTextWatcher);
    view7f0802aeTextWatcher = null;
    view7f0802ae = null;
    ((TextView) view7f0704f0).removeTextChangedListener(view7f0704f0TextWatcher);
    view7f0704f0TextWatcher = null;
    view7f0704f0 = null;
    view7f070130.setOnClickListener(null);
    view7f070130 = null;
    view7f070133.setOnClickListener(null);
    view7f070133 = null;
    view7f070120.setOnClickListener(null);
    view7f070120 = null;
    view7f070506.setOnClickListener(null);
    view7f070506 = null;
    view7f070507.setOnClickListener(null);
    view7f070507 = null;
    view7f07011e.setOnClickListener(null);
    view7f07011e = null;

    // The base binding is released last, after this class's own views.
    super.unbind();
  }
}
