/*
 * Connects MerchantRegisterActivity's views with Butterknife. Each view is found by id under
 * source, assigned to the activity's field, and given a listener that forwards to an activity
 * method. unbind detaches and clears everything. All three edit fields get text watchers
 * (onNameChanged, onPhoneChanged, onCodeChanged), so editing any of them runs validation again.
 * btn_commit and iv_qr_scan get debounced click listeners calling commit and scanQrCode, and the
 * activity keeps no field for iv_qr_scan.
 */
package com.dormevik.app.core.ui.activity.merchant;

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

public class MerchantRegisterActivity_ViewBinding extends CommonBaseActivity_ViewBinding {
  private MerchantRegisterActivity target;

  /**
   * Views and watchers are kept so unbind can remove exactly these listener instances.
   */
  private View edtNameView;
  private TextWatcher edtNameWatcher;
  private View edtPhoneView;
  private TextWatcher edtPhoneWatcher;
  private View edtSerialNumberView;
  private TextWatcher edtSerialNumberWatcher;
  private View btnCommitView;
  private View ivQrScanView;

  public MerchantRegisterActivity_ViewBinding(MerchantRegisterActivity target) {
    // The decor view is the search root, so the activity's content view has to be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public MerchantRegisterActivity_ViewBinding(final MerchantRegisterActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView fails with this field-and-method description if the id is missing. castView
    // fails the same way if the view has the wrong type.
    view = Utils.findRequiredView(source, R.id.edt_name, "field 'edt_name' and method 'onNameChanged'");
    target.edt_name = Utils.castView(view, R.id.edt_name, "field 'edt_name'", EditText.class);
    edtNameView = view;
    // Only onTextChanged forwards, so programmatic setText calls, such as clearing after a
    // registration, reach the activity as well as keystrokes.
    edtNameWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onNameChanged(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(edtNameWatcher);
    view = Utils.findRequiredView(source, R.id.edt_phone, "field 'edt_phone' and method 'onPhoneChanged'");
    target.edt_phone = Utils.castView(view, R.id.edt_phone, "field 'edt_phone'", EditText.class);
    edtPhoneView = view;
    edtPhoneWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onPhoneChanged(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(edtPhoneWatcher);
    // The serial number gets a watcher here too, so a scan result written with setText reaches
    // onCodeChanged.
    view = Utils.findRequiredView(source, R.id.edt_serial_number, "field 'edt_serial_number' and method 'onCodeChanged'");
    target.edt_serial_number = Utils.castView(view, R.id.edt_serial_number, "field 'edt_serial_number'", EditText.class);
    edtSerialNumberView = view;
    edtSerialNumberWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onCodeChanged(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(edtSerialNumberWatcher);
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btn_commit' and method 'commit'");
    target.btn_commit = Utils.castView(view, R.id.btn_commit, "field 'btn_commit'", Button.class);
    btnCommitView = view;
    // Rapid repeat clicks are suppressed, which keeps a quick double tap from sending the
    // registration twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commit();
      }
    });
    // Bound for its click only. The description names just the method because no field is
    // assigned.
    view = Utils.findRequiredView(source, R.id.iv_qr_scan, "method 'scanQrCode'");
    ivQrScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.scanQrCode();
      }
    });
  }

  @Override
  public void unbind() {
    MerchantRegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeated unbind throw IllegalStateException.
    this.target = null;

    // Only four activity fields are cleared, since iv_qr_scan has no field on the activity.
    target.edt_name = null;
    target.edt_phone = null;
    target.edt_serial_number = null;
    target.btn_commit = null;

    ((TextView) edtNameView).removeTextChangedListener(edtNameWatcher);
    edtNameWatcher = null;
    edtNameView = null;
    ((TextView) edtPhoneView).removeTextChangedListener(edtPhoneWatcher);
    edtPhoneWatcher = null;
    edtPhoneView = null;
    ((TextView) edtSerialNumberView).removeTextChangedListener(edtSerialNumberWatcher);
    edtSerialNumberWatcher = null;
    edtSerialNumberView = null;
    // Both click listeners are cleared before the base binding's unbind runs.
    btnCommitView.setOnClickListener(null);
    btnCommitView = null;
    ivQrScanView.setOnClickListener(null);
    ivQrScanView = null;

    super.unbind();
  }
}
