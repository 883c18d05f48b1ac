/*
 * Registers a new merchant from a name, mobile number and device serial number that are typed in
 * or scanned. Text watchers from MerchantRegisterActivity_ViewBinding call validator.validate()
 * whenever any of the three fields changes, and the validator's callbacks enable or disable
 * btn_commit. The validator is created in initView, which must run before any text change arrives.
 * commit copies the fields into merRegister.request, checks the name and phone formats, and sends
 * the request. On success, a DialogMerChat offers either going to ServicesActivity or clearing the
 * form for another registration.
 */
package com.dormevik.app.core.ui.activity.merchant;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.dormevik.app.core.base.CommonBaseActivity;
import com.dormevik.app.core.constant.JumpCode;
import com.dormevik.app.core.constant.ParamsConstant;
import com.dormevik.app.core.impl.DefaultResponse;
import com.dormevik.app.core.model.MerRegister;
import com.dormevik.app.core.ui.activity.scan.CaptureActivity;
import com.dormevik.app.core.ui.activity.services.ServicesActivity;
import com.dormevik.app.core.ui.dialog.DialogMerChat;
import com.dormevik.app.core.ui.tools.RxPermissionsUtils;
import com.mobsandgeeks.saripaar.Rule;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.mobsandgeeks.saripaar.rule.NotEmptyRule;
import com.mr.utils.ui.JumpUtils;
import com.woshiV9.app.R;

import java.util.List;

/**
 * 商户注册
 */
public class MerchantRegisterActivity extends CommonBaseActivity implements Validator.ValidationListener {
    /**
     * One request object serves every registration, and each commit overwrites its three fields.
     */
    private MerRegister merRegister = new MerRegister();
    @NotEmpty
    EditText edt_name;
    @NotEmpty
    EditText edt_phone;
    @NotEmpty
    EditText edt_serial_number;
    Button btn_commit;
    /**
     * Created on the first successful registration and reused after that.
     */
    private DialogMerChat mDialog;


    @Override
    protected void initContentView(Bundle mSavedInstanceState) {
        setContentView(R.layout.activity_merchant_register);
    }

    void onNameChanged(CharSequence s, int start, int before, int count) {
        validator.validate();
    }

    void onPhoneChanged(CharSequence s, int start, int before, int count) {
        validator.validate();
    }

    /**
     * Fires for edits to the serial number, including the setText from a scan result, so a scanned
     * serial number runs validation again.
     */
    void onCodeChanged(CharSequence s, int start, int before, int count) {
        validator.validate();
    }

    void scanQrCode() {

        // Camera permission is requested first. The callback tags the shared paras with an
        // "Activity" marker and opens CaptureActivity. The scanned serial number comes back
        // through onActivityResult.
        RxPermissionsUtils.checkPermissionRequest(this, () -> {
            paras.putString("Activity", "MerchantRegisterActivity");
            JumpUtils.invokeActivity(mContext, CaptureActivity.class, "", paras);
        }, "android.permission.CAMERA");
    }

    void commit() {
        merRegister.request.merNm = edt_name.getText().toString();
        merRegister.request.merMbl = edt_phone.getText().toString();
        merRegister.request.snNo = edt_serial_number.getText().toString();
        // This is the same name rule as in MercInfoSupplyActivity: 2 to 20 characters taken from
        // CJK ideographs, ASCII letters, "·" and "•". "张三" passes; "Li3" fails because digits are
        // not in the set. Each failing check shows a toast and returns before anything is sent.
        if (!merRegister.request.merNm.matches("^[\\u4e00-\\u9fa5a-zA-Z·•]{2,20}")) {
            ToastUtils.showLong("商户姓名格式错误");
            return;
        }
        if (!RegexUtils.isMobileSimple(merRegister.request.merMbl)) {
            ToastUtils.showLong(R.string.phone_number_error);
            return;
        }
        getData(merRegister, new DefaultResponse<MerRegister>() {
            @Override
            public void onSuccess(MerRegister result) {
                // Built lazily, so its two button listeners are attached only once. Because
                // touches outside it cannot close it, the user has to pick a button.
                if (mDialog == null) {
                    mDialog = new DialogMerChat(MerchantRegisterActivity.this);
                    mDialog.setCanceledOnTouchOutside(false);
                    mDialog.mDiglogLook.setOnClickListener(v -> {
                        mDialog.dismiss();
                        // Marks paras with SOURCE set to PERSION before moving on to
                        // ServicesActivity.
                        paras.putString(ParamsConstant.SOURCE, ParamsConstant.PERSION);
                        JumpUtils.goNext(mContext, ServicesActivity.class, "", paras, true);
                    });
                    mDialog.mDiglogContinue.setOnClickListener(v -> {
                        // Each setText fires its watcher. The NotEmpty checks then fail, and
                        // onValidationFailed disables btn_commit until the form is filled again.
                        edt_name.setText("");
                        edt_phone.setText("");
                        edt_serial_number.setText("");
                        mDialog.dismiss();
                    });
                }
                // Calls show only when the dialog is not already showing, so a second success
                // while it is open does not show it again.
                if (mDialog != null && !mDialog.isShowing()) {
                    mDialog.show();
                }
            }
        });
    }

    @Override
    protected void initView() {
        setTitle(this.getResources().getString(R.string.merchant_regist));
        // Created here rather than in initData. Every watcher calls validate, so this has to
        // happen before any field changes.
        validator = new Validator(this);
        validator.setValidationListener(this);
    }

    private Validator validator;


    @Override
    public void onValidationSucceeded() {
        btn_commit.setEnabled(true);
    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        for (ValidationError error : errors) {
            for (Rule rule : error.getFailedRules()) {
                if (rule instanceof NotEmptyRule) {
                    btn_commit.setEnabled(false);
                    return;
                }
                ToastUtils.showLong(rule.getMessage(this));
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only resultCode is checked. Writing the "SN" extra into the field fires onCodeChanged,
        // which re-runs validation.
        if (resultCode == JumpCode.RSP_MERC_SCAN_RESULT) {
            if (data.getExtras() != null) {
                edt_serial_number.setText(data.getExtras().getString("SN"));
            }
        }
    }


}
