/*
 * Connects MercInfoSupplyActivity's views with Butterknife and undoes the connection on unbind.
 * The constructor looks up each view by id under source, stores it in the activity's
 * package-visible field, and attaches listeners that forward to activity methods. Name and phone
 * get text watchers calling onNameChanged and onPhoneChanged. btn_commit and iv_qr_scan get
 * debounced click listeners calling commit and scanQrCode. edt_serial_number is only looked up,
 * with no listener. unbind may run at most once.
 */
package com.dormevik.app.core.ui.activity.merchant;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormevik.app.core.base.CommonBaseActivity_ViewBinding;
import com.woshiV9.app.R;

public class MercInfoSupplyActivity_ViewBinding extends CommonBaseActivity_ViewBinding {
  private MercInfoSupplyActivity target;

  /**
   * Views and watchers are kept so unbind can detach exactly the listener instances added here.
   */
  private View edtNameView;
  private TextWatcher edtNameWatcher;
  private View edtPhoneView;
  private TextWatcher edtPhoneWatcher;
  private View btnCommitView;
  private View ivQrScanView;

  public MercInfoSupplyActivity_ViewBinding(MercInfoSupplyActivity target) {
    // Searches from the window's decor view, so the activity's content view has to be set before
    // this binding is built, or the lookups below find nothing.
    this(target, target.getWindow().getDecorView());
  }

  public MercInfoSupplyActivity_ViewBinding(final MercInfoSupplyActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView fails, using this description of field and method, when the id is absent.
    // castView fails the same way when the view is not an EditText.
    view = Utils.findRequiredView(source, R.id.edt_name, "field 'edt_name' and method 'onNameChanged'");
    target.edt_name = Utils.castView(view, R.id.edt_name, "field 'edt_name'", EditText.class);
    edtNameView = view;
    // Only onTextChanged forwards, and the before/after callbacks are empty. Every keystroke and
    // every setText on the name field therefore reaches onNameChanged.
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
    target.edt_serial_number = Utils.findRequiredViewAsType(source, R.id.edt_serial_number, "field 'edt_serial_number'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btn_commit' and method 'commit'");
    target.btn_commit = Utils.castView(view, R.id.btn_commit, "field 'btn_commit'", Button.class);
    btnCommitView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, which keeps a quick double tap
    // from calling commit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commit();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_qr_scan, "field 'iv_qr_scan' and method 'scanQrCode'");
    target.iv_qr_scan = Utils.castView(view, R.id.iv_qr_scan, "field 'iv_qr_scan'", ImageView.class);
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
    MercInfoSupplyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a second unbind throws IllegalStateException instead of running
    // the teardown again.
    this.target = null;

    // After these assignments the activity's view fields are null, so any activity code that still
    // touches them after unbind sees null.
    target.edt_name = null;
    target.edt_phone = null;
    target.edt_serial_number = null;
    target.btn_commit = null;
    target.iv_qr_scan = null;

    ((TextView) edtNameView).removeTextChangedListener(edtNameWatcher);
    edtNameWatcher = null;
    edtNameView = null;
    ((TextView) edtPhoneView).removeTextChangedListener(edtPhoneWatcher);
    edtPhoneWatcher = null;
    edtPhoneView = null;
    // Click listeners are removed by setting them to null. The base binding's unbind runs last.
    btnCommitView.setOnClickListener(null);
    btnCommitView = null;
    ivQrScanView.setOnClickListener(null);
    ivQrScanView = null;

    super.unbind();
  }
}
