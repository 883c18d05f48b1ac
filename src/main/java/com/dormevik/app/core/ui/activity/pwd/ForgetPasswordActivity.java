/*
 * Collects a mobile number, an SMS code and a new password typed twice, then resets the login
 * password through two chained server requests. Each text change reruns the Saripaar validator,
 * and its callbacks enable or disable the commit button according to the length and not-empty
 * annotations on the input fields. Commit rechecks the number format, both password formats and
 * their equality. getRandom then hashes the passwords with MD5 and queries QryRandomNo, and only
 * its success sends ResetLogPswd, whose success closes the screen with RSP_FOR_RETURN. The SMS
 * code request is separate and starts a countdown on the tapped view once the server replies.
 */
package com.dormevik.app.core.ui.activity.pwd;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.dormevik.app.core.base.CommonBaseActivity;
import com.dormevik.app.core.constant.JumpCode;
import com.dormevik.app.core.impl.DefaultResponse;
import com.dormevik.app.core.model.QryRandomNo;
import com.dormevik.app.core.model.ResetLogPswd;
import com.dormevik.app.core.model.SendSmsCode;
import com.dormevik.app.core.ui.tools.SmsTimer;
import com.dormevik.app.utils.EdittextUtil;
import com.dormevik.app.utils.encrypt.MD5;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.Length;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.woshiV9.app.R;

import java.util.List;

public class ForgetPasswordActivity extends CommonBaseActivity implements Validator.ValidationListener {
    private Validator validator;
    private SmsTimer timer = new SmsTimer();
    private QryRandomNo randomNo = new QryRandomNo();
    private ResetLogPswd resetLogPswd = new ResetLogPswd();
    private SendSmsCode smsCode = new SendSmsCode();
    private String pwd;
    private String pwdAgain;

    @Length(min = 11)
    EditText edt_id;
    ImageView iv_id_clear;
    @NotEmpty
    EditText edt_sms;
    @NotEmpty
    EditText edt_pwd;
    @NotEmpty
    EditText edt_pwd_confirm;

    Button btn_commit;

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_forget_password);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // Every change handler calls validate on this field, so the validator must exist before
        // the user can type into the form.
        validator = new Validator(this);
        validator.setValidationListener(this);

        setTitle("忘记密码");
    }

    /**
     * Shows the clear icon only while the number field is non-empty, then revalidates all
     * annotated fields so the commit button tracks the current form state.
     */
    void onIdChanged(CharSequence s, int start, int before, int count) {
        iv_id_clear.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
        validator.validate();
    }

    void onSmsChanged(CharSequence s, int start, int before, int count) {
        validator.validate();
    }

    void onPwdChanged(CharSequence s, int start, int before, int count) {
        validator.validate();
    }

    void onPwdConfirmChanged(CharSequence s, int start, int before, int count) {
        validator.validate();
    }

    /**
     * Requests a code only when the number passes RegexUtils.isMobileSimple; otherwise a toast is
     * shown and no request or countdown starts.
     */
    void getSmsCode(TextView tv_get_sms) {
        if (RegexUtils.isMobileSimple(edt_id.getText().toString())) {
            requestSmsCode(tv_get_sms);
        } else {
            ToastUtils.showLong(R.string.phone_number_error);
        }

    }

    void clearId() {
        edt_id.setText("");
    }

    void showPwd(boolean isChecked) {
        EdittextUtil.hidenString(edt_pwd, isChecked);
    }

    void showPwdConfirm(boolean isChecked) {
        EdittextUtil.hidenString(edt_pwd_confirm, isChecked);
    }

    /**
     * Checks run in order and stop at the first failure with a toast: number format, new password
     * format, confirmation format, then equality. Only when all pass does the flow reach
     * getRandom. These checks are stricter than the validator, which only gates the button.
     */
    void commit() {
        if (!RegexUtils.isMobileSimple(edt_id.getText().toString())) {
            ToastUtils.showLong(R.string.phone_number_error);
            return;
        }
        if (!EdittextUtil.isLogPwdFomart(edt_pwd.getText().toString())) {
            ToastUtils.showLong(R.string.input_regular);
            return;
        }
        if (!EdittextUtil.isLogPwdFomart(edt_pwd_confirm.getText().toString())) {
            ToastUtils.showLong(R.string.input_regular);
            return;
        }
        if (!edt_pwd.getText().toString().equals(edt_pwd_confirm.getText().toString())) {
            com.mr.utils.ui.ToastUtils.show(mContext, R.string.tip_pwd_different);
            return;
        }
        getRandom();
    }

    /**
     * Reads the inputs and hashes both passwords before the random number query; the captured id
     * and smscode reach forgetPwd only from the success callback, so the reset request is sent
     * only after that query succeeds.
     */
    private void getRandom() {
        String id = edt_id.getText().toString();
        String smscode = edt_sms.getText().toString();
        pwd = MD5.cryptMd5(edt_pwd.getText().toString());
        pwdAgain = MD5.cryptMd5(edt_pwd_confirm.getText().toString());
        getData(randomNo, new DefaultResponse<QryRandomNo>() {
            @Override
            public void onSuccess(QryRandomNo response) {
                forgetPwd(id, pwd, smscode);
            }
        });
    }

    /**
     * Fills the shared resetLogPswd request with the number, hashed password, SMS code and fixed
     * type codes before sending; the same object is reused on every submit, so each of these
     * fields is overwritten each time.
     */
    private void forgetPwd(String mblNo, String newLogPswd, String smsCode) {
        resetLogPswd.request.mblNo = mblNo;
        resetLogPswd.request.newLogPswd = newLogPswd;
        resetLogPswd.request.controlTyp = "99";
        resetLogPswd.request.smsCode = smsCode;
        resetLogPswd.request.codeTyp = "03";
        getData(resetLogPswd, new DefaultResponse<ResetLogPswd>() {
            @Override
            public void onSuccess(ResetLogPswd response) {
                ToastUtils.showLong("设置登录密码成功");
                setResult(JumpCode.RSP_FOR_RETURN);
                finish();
            }
        });
    }

    @Override
    public void onValidationSucceeded() {
        btn_commit.setEnabled(true);
    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        btn_commit.setEnabled(false);
    }

    /**
     * Sends the code request for the entered number with the same code type used by the reset
     * request; the countdown on tv_get_sms starts only after the server reports success.
     */
    private void requestSmsCode(final TextView tv_get_sms) {
        smsCode.request.usrMbl = edt_id.getText().toString();
        smsCode.request.codeTyp = "03";
        smsCode.request.sendNewFlg = "";
        getData(smsCode, new DefaultResponse<SendSmsCode>() {
            @Override
            public void onSuccess(SendSmsCode response) {
                timer.start(tv_get_sms);
                ToastUtils.showLong(R.string.send_code);
            }
        });
    }
}
