/*
 * Lets a merchant whose device serial number is already known fill in or confirm the name and
 * mobile number, then submits them as a MerRegister request. initData fills the fields from the
 * paras bundle and locks the serial number, and it also locks the name when one is supplied. Text
 * watchers attached by MercInfoSupplyActivity_ViewBinding call validator.validate(), and the
 * validator's listener callbacks turn btn_commit on or off. commit copies the three fields into
 * merRegister.request, checks the name and phone formats, and closes the screen after a successful
 * response.
 */
package com.dormevik.app.core.ui.activity.merchant;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.dormevik.app.core.base.CommonBaseActivity;
import com.dormevik.app.core.constant.JumpCode;
import com.dormevik.app.core.impl.DefaultResponse;
import com.dormevik.app.core.model.MerRegister;
import com.dormevik.app.core.ui.activity.scan.CaptureActivity;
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
 * 商户资料补全
 */

public class MercInfoSupplyActivity extends CommonBaseActivity implements Validator.ValidationListener {
    /**
     * One request object serves every commit. Each commit overwrites its three request fields
     * before checking them, so a rejected attempt still leaves its values there.
     */
    private MerRegister merRegister = new MerRegister();

    @NotEmpty
    EditText edt_name;
    @NotEmpty
    EditText edt_phone;
    @NotEmpty
    EditText edt_serial_number;
    Button btn_commit;
    ImageView iv_qr_scan;
    /**
     * The message code posted from initData. The handler(Message) override below validates for any
     * message it gets, so this value is never compared.
     */
    private int CHECK_EDIT = 0x3E7; //写个常量 立即执行


    @Override
    protected void initContentView(Bundle mSavedInstanceState) {
        setContentView(R.layout.activity_merchant_register);
    }

    @Override
    protected void initData() {
        // The validator must exist before the setText calls below. The name and phone watchers
        // call validator.validate() on every text change, including changes made by code.
        validator = new Validator(this);
        validator.setValidationListener(this);
        // The scan icon is hidden here. The serial number comes from paras under "snNo", and the
        // field is disabled so it cannot be edited.
        iv_qr_scan.setVisibility(View.GONE);
        edt_serial_number.setText(paras.getString("snNo"));
        edt_serial_number.setEnabled(false);
        // A supplied merchant name is shown read-only. With no name supplied, the field stays
        // editable so the user can type one.
        if (TextUtils.isEmpty(paras.getString("merchantNm"))) {
            edt_name.setEnabled(true);
        } else {
            edt_name.setEnabled(false);
            edt_name.setText(paras.getString("merchantNm"));
        }
        if (!TextUtils.isEmpty(paras.getString("merchantMbl"))) {
            edt_phone.setText(paras.getString("merchantMbl"));
        }
        // Posts CHECK_EDIT on the base class's handler, and the handler(Message) override answers
        // with validator.validate(). The commit button then matches the prefilled values even when
        // no setText ran, for example when both name and phone are absent.
        handler.sendEmptyMessage(CHECK_EDIT);
    }

    void onNameChanged(CharSequence s, int start, int before, int count) {
        validator.validate();
    }

    void onPhoneChanged(CharSequence s, int start, int before, int count) {
        validator.validate();
    }

    void scanQrCode() {
        RxPermissionsUtils.checkPermissionRequest(this, () -> {
            paras.putString("Activity", "MerchantRegisterActivity");
            JumpUtils.invokeActivity(mContext, CaptureActivity.class, "", paras);
        }, "android.permission.CAMERA");
    }

    void commit() {
        merRegister.request.merNm = edt_name.getText().toString();
        merRegister.request.merMbl = edt_phone.getText().toString();
        merRegister.request.snNo = edt_serial_number.getText().toString();
        // The name must be 2 to 20 characters, each a CJK ideograph in U+4E00–U+9FA5, an ASCII
        // letter, "·" or "•". matches() needs the whole string to fit, so "王小明" passes, while "A"
        // (too short) and "Li Na" (contains a space) fail. The first failing check shows a toast
        // and returns without sending anything.
        if (!merRegister.request.merNm.matches("^[\\u4e00-\\u9fa5a-zA-Z·•]{2,20}")) {
            ToastUtils.showLong("商户姓名格式错误");
            return;
        }
        if (!RegexUtils.isMobileSimple(merRegister.request.merMbl)) {
            ToastUtils.showLong(R.string.phone_number_error);
            return;
        }
        // Only onSuccess is overridden here. On success the screen shows a toast and finishes,
        // which returns to whoever started it.
        getData(merRegister, new DefaultResponse<MerRegister>() {

            @Override
            public void onSuccess(MerRegister result) {
                ToastUtils.showLong(getResources().getString(R.string.merchant_info_supply_success));
                finish();
            }
        });
    }

    @Override
    protected void initView() {
        setTitle(this.getResources().getString(R.string.merchant_info_supply));

    }

    @Override
    public void onValidationSucceeded() {
        btn_commit.setEnabled(true);
    }

    /**
     * Walks every failed rule. Any NotEmptyRule disables btn_commit and ends the loop at once, so
     * later rules show no message. Any other rule type only shows its message and leaves the
     * button state as it was.
     */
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
        // Only resultCode is compared, and requestCode is ignored. The serial number has no text
        // watcher on this screen, so writing the scanned "SN" value here does not run validation.
        if (resultCode == JumpCode.RSP_MERC_SCAN_RESULT) {
            if (data.getExtras() != null) {
                edt_serial_number.setText(data.getExtras().getString("SN"));
            }
        }
    }

    private Validator validator;

    @Override
    protected void handler(Message msg) {
        super.handler(msg);
        // Validates for every message that reaches this override, whatever its what code.
        validator.validate();
    }
}
