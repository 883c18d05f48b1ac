/*
 * Registration screen that collects an invitation code, a mobile number, an SMS code and a
 * password typed twice, and sends them to the server. Every text change and every toggle of the
 * agreement box re-runs the Saripaar validator. Its callbacks enable the register button only
 * while all @NotEmpty fields are filled and the @Checked box is ticked. The SMS request and the
 * register request both go through the inherited getData with a DefaultResponse callback, and a
 * successful registration opens RegisterSuccessActivity. Results from the QR scanner and the
 * success screen come back through onActivityResult.
 */
package com.dormevik.app.core.ui.activity.register;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.dormevik.app.config.Config;
import com.dormevik.app.core.base.CommonBaseActivity;
import com.dormevik.app.core.constant.JumpCode;
import com.dormevik.app.core.impl.DefaultResponse;
import com.dormevik.app.core.model.SendSmsCode;
import com.dormevik.app.core.model.UserRegister;
import com.dormevik.app.core.ui.activity.scan.CaptureActivity;
import com.dormevik.app.core.ui.activity.web.AgreementWebActivity;
import com.dormevik.app.core.ui.tools.RxPermissionsUtils;
import com.dormevik.app.core.ui.tools.SmsTimer;
import com.dormevik.app.utils.ViewUtil;
import com.dormevik.app.utils.encrypt.MD5;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.Checked;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.mr.utils.ui.JumpUtils;
import com.woshiV9.app.R;

import java.util.List;

/**
 * @Description 注册页
 */
public class RegisterActivity extends CommonBaseActivity implements Validator.ValidationListener {

    @NotEmpty
    EditText edt_invitation_code;
    @NotEmpty
    EditText edt_id;
    ImageView iv_id_clear;
    @NotEmpty
    EditText edt_sms;
    Button btn_register;
    TextView tv_ver;
    @Checked
    CheckBox cb_agreement;
    TextView tv_hello;

    @NotEmpty
    EditText edt_first_pwd;
    @NotEmpty
    EditText edt_second_pwd;

    /**
     * Created in initData; the change handlers below call it, so they rely on initData having run
     * first.
     */
    private Validator validator;

    /**
     * One timer and one request object of each kind live for the whole screen; the request fields
     * are overwritten before each send, so repeated taps reuse the same objects.
     */
    private SmsTimer timer = new SmsTimer();
    private SendSmsCode sendSmsCode = new SendSmsCode();
    private UserRegister userRegister = new UserRegister();
    /**
     * Filled from the two password boxes on each register tap; the second one is the value that
     * gets sent.
     */
    private String mFistPassword, mSecondPassword;

    @Override
    protected int getColorResId() {
        return R.color.white;
    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_register);
    }

    @Override
    protected void initData() {
        tv_ver.setText(getString(R.string.version, AppUtils.getAppVersionName()));

        validator = new Validator(this);
        validator.setValidationListener(this);

        // The 25 is divided by the screen density before conversion, so on a density of 2.0 the
        // value handed to sp2px is 25 / 2.0 = 12.5.
        float sacle = 25f / ScreenUtils.getScreenDensity();
        float textSize = ViewUtil.sp2px(mContext, sacle);
        tv_hello.setTextSize(textSize);
    }

    void onInvitationCodeChanged(CharSequence s, int start, int before, int count) {
        validator.validate();
    }

    void onIdChanged(CharSequence s, int start, int before, int count) {
        // The clear icon shows only while the number field holds at least one character.
        iv_id_clear.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
        validator.validate();
    }

    void onSmsChanged(CharSequence s, int start, int before, int count) {
        validator.validate();
    }

    void onFirstPasswordChanged(CharSequence s, int start, int before, int count) {
        validator.validate();
    }

    void onSecondPasswordChanged(CharSequence s, int start, int before, int count) {
        validator.validate();
    }

    void close() {
        finish();
    }

    void scanQrCode() {
        // The scanner opens only after the camera permission is granted, with the bundle naming
        // RegisterActivity as the caller.
        RxPermissionsUtils.checkPermissionRequest(RegisterActivity.this, () -> {
            paras.putString("Activity", "RegisterActivity");
            JumpUtils.invokeActivity(mContext, CaptureActivity.class, "", paras);
        }, Manifest.permission.CAMERA);
    }

    void clearId() {
        edt_id.setText("");
    }

    void readAgreement() {
        // Re-validates so the register button matches the current fields, then opens the agreement
        // page with its URL and title in the shared bundle.
        validator.validate();
        paras.putString("agreementUrl", Config.CONFIG_REGISTER_PROTOCOL);
        paras.putString("agreementTitle", getString(R.string.title_regist_agreement));
        JumpUtils.invokeActivity(mContext, AgreementWebActivity.class, "", paras);
    }

    void readPrivacyProtocol() {
        validator.validate();
        paras.putString("agreementUrl", Config.CONFIG_PRIVACY_PROTOCOL);
        paras.putString("agreementTitle", getString(R.string.title_privacy_agreement));
        JumpUtils.invokeActivity(mContext, AgreementWebActivity.class, "", paras);
    }

    void getSMScode(TextView tv_get_sms) {
        // The SMS request is sent only for a number that passes RegexUtils.isMobileSimple;
        // otherwise a toast reports the error and nothing is sent.
        if (RegexUtils.isMobileSimple(edt_id.getText().toString())) {
            requestSmsCode(tv_get_sms);
        } else {
            ToastUtils.showLong(R.string.phone_number_error);
        }
    }

    void register() {
        mFistPassword = edt_first_pwd.getText().toString();
        mSecondPassword = edt_second_pwd.getText().toString();
        // Checks run in order: the two passwords must match, then the number must pass the mobile
        // format check. For "abc" against "abd" only the password_different toast appears and no
        // request is made.
        if (!TextUtils.equals(mFistPassword, mSecondPassword)) {
            ToastUtils.showLong(R.string.password_different);
        } else {
            if (RegexUtils.isMobileSimple(edt_id.getText().toString())) {
                requestRegister();
            } else {
                ToastUtils.showLong(R.string.phone_number_error);
            }
        }
    }

    void agreement() {
        validator.validate();
    }

    @Override
    public void onValidationSucceeded() {
        btn_register.setEnabled(true);
    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        btn_register.setEnabled(false);
    }

    private void requestSmsCode(final TextView tv_get_sms) {
        sendSmsCode.request.usrMbl = edt_id.getText().toString();
        sendSmsCode.request.codeTyp = "01";
        sendSmsCode.request.sendNewFlg = "";
        getData(sendSmsCode, new DefaultResponse<SendSmsCode>() {
            @Override
            public void onSuccess(SendSmsCode sendSmsCode) {
                // The countdown starts only after the server accepts the request, and it runs on
                // the same view the user tapped.
                timer.start(tv_get_sms);
                ToastUtils.showLong(R.string.send_code);
            }
        });
    }

    private void requestRegister() {
        // Register calls this only after the equality check, so mSecondPassword equals the first
        // entry here; the value sent is MD5.cryptMd5 of it, not the typed text.
        userRegister.request.logPswd = MD5.cryptMd5(mSecondPassword);
        userRegister.request.inviteCode = edt_invitation_code.getText().toString();
        userRegister.request.usrMbl = edt_id.getText().toString();
        // agrNo is the current local time as 14 digits, year first down to seconds, per the
        // yyyyMMddHHmmss pattern.
        userRegister.request.agrNo = DateFormat.format("yyyyMMddHHmmss", TimeUtils.getNowDate()).toString();
        userRegister.request.chkNo = edt_sms.getText().toString();
        getData(userRegister, new DefaultResponse<UserRegister>() {
            @Override
            public void onSuccess(UserRegister userRegister) {
                JumpUtils.invokeActivity(RegisterActivity.this, RegisterSuccessActivity.class);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Branches on resultCode, not requestCode, so any child returning one of these codes
        // triggers the matching action.
        switch (resultCode) {
            case JumpCode.RSP_REGIST_SCAN_RESULT:
                // With no extras the invitation field is left as it was.
                if (data.getExtras() == null) {
                    // 没扫到原路返回
                } else {
                    String result = data.getExtras().getString("invitationCode");
                    // Setting the text fires the invitation code watcher, which re-runs
                    // validation.
                    edt_invitation_code.setText(result);
                }
                break;
            case JumpCode.RSP_REGISTER_FINISH:
                // RegisterSuccessActivity sets RSP_REGISTER_FINISH; this screen passes
                // RSP_FOR_RETURN and the same data up to its own caller, then closes.
                setResult(JumpCode.RSP_FOR_RETURN, data);
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels the SMS countdown before the screen is torn down.
        timer.cancel();
        super.onDestroy();
    }
}
