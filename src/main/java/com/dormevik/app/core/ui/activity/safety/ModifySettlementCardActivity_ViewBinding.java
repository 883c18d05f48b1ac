/*
 * Connects ModifySettlementCardActivity's six annotated views to its fields and its four view
 * handlers, then undoes it. The constructor looks up each id in the root view and checks the type
 * while assigning the field. It adds a text watcher on the card-number box that forwards
 * onTextChanged to onBankChanged, and sets debouncing click listeners for confirm, province and
 * branch. The bank-name and password views are only assigned, since no handler is bound to them
 * here, and the password's watcher is added by the activity in onListener. unbind nulls the
 * fields, removes the card watcher and clears the three click listeners, then calls the base
 * binding.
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

public class ModifySettlementCardActivity_ViewBinding extends CommonBaseActivity_ViewBinding {
  private ModifySettlementCardActivity target;

  private View balidView;
  private TextWatcher balidTextWatcher;
  private View confirmView;
  private View provinceView;
  private View branchView;

  public ModifySettlementCardActivity_ViewBinding(ModifySettlementCardActivity target) {
    // Without a root view the activity's window decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public ModifySettlementCardActivity_ViewBinding(final ModifySettlementCardActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.certifitc_ed_balid, "field 'mEdBalid' and method 'onBankChanged'");
    target.mEdBalid = Utils.castView(view, R.id.certifitc_ed_balid, "field 'mEdBalid'", EditText.class);
    balidView = view;
    // Kept in a field so unbind can remove this exact watcher. beforeTextChanged and
    // afterTextChanged do nothing.
    balidTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onBankChanged(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(balidTextWatcher);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'mBtnConfirm' and method 'onConfirm'");
    target.mBtnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'mBtnConfirm'", Button.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirm();
      }
    });
    // findRequiredViewAsType does the lookup and the type check in one call, and a missing id or a
    // wrong view type makes binding fail here.
    target.mTvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bankName, "field 'mTvBankName'", TextView.class);
    target.mEdFirstPassword = Utils.findRequiredViewAsType(source, R.id.edt_first_passwod, "field 'mEdFirstPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_bankProvince, "field 'mTvProvince' and method 'selectProvince'");
    target.mTvProvince = Utils.castView(view, R.id.tv_bankProvince, "field 'mTvProvince'", TextView.class);
    provinceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectProvince();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bankBranch, "field 'mTvBranchName' and method 'selectBankBranch'");
    target.mTvBranchName = Utils.castView(view, R.id.tv_bankBranch, "field 'mTvBranchName'", TextView.class);
    branchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectBankBranch();
      }
    });
  }

  @Override
  public void unbind() {
    ModifySettlementCardActivity target = this.target;
    // Unbinding twice throws, since the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEdBalid = null;
    target.mBtnConfirm = null;
    target.mTvBankName = null;
    target.mEdFirstPassword = null;
    target.mTvProvince = null;
    target.mTvBranchName = null;

    ((TextView) balidView).removeTextChangedListener(balidTextWatcher);
    balidTextWatcher = null;
    balidView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
    provinceView.setOnClickListener(null);
    provinceView = null;
    branchView.setOnClickListener(null);
    branchView = null;

    super.unbind();
  }
}
