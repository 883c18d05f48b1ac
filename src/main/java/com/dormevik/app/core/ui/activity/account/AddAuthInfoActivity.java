/*
 * Collects a mobile number and an SMS code, then verifies the number through three chained
 * requests. Every text change runs the Saripaar validator over the two @NotEmpty fields, which
 * enables btn_commit only when both hold text. Tapping the get-code view sends an SMS code after a
 * format check and starts a countdown. Committing validates the code, and only on success sends
 * the RealNameAuth request, which sets a result for the caller and finishes.
 */
package com.dormevik.app.core.ui.activity.account;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.dormevik.app.core.base.CommonBaseActivity;
import com.dormevik.app.core.constant.AppConstant;
import com.dormevik.app.core.constant.JumpCode;
import com.dormevik.app.core.impl.DefaultResponse;
import com.dormevik.app.core.model.MercAccOpen;
import com.dormevik.app.core.model.RealNameAuth;
import com.dormevik.app.core.model.SendSmsCode;
import com.dormevik.app.core.model.SmsCodeValidate;
import com.dormevik.app.core.ui.tools.SmsTimer;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.woshiV9.app.R;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class AddAuthInfoActivity extends CommonBaseActivity implements Validator.ValidationListener {
    @NotEmpty
    @BindView(R.id.edt_id)
    EditText edt_id;
    @NotEmpty
    @BindView(R.id.edt_sms)
    EditText edt_sms;
    @BindView(R.id.title_content)
    TextView titleContent;
    @BindView(R.id.btn_commit)
    Button btn_commit;
    Disposable permission;
    private Validator validator;
    private SmsTimer timer = new SmsTimer();
    private SendSmsCode sendSmsCode = new SendSmsCode();
    private MercAccOpen mMercAccOpen = new MercAccOpen();
    private SmsCodeValidate mSmsCodeValidate = new SmsCodeValidate();
    private RealNameAuth mRealNameAuth = new RealNameAuth();


    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_add_auth_info);
    }

    @Override
    protected void initData() {
        titleContent.setText(R.string.title_input_bank_phone);
        // Validator reads the annotations on this activity's fields; it must exist before the
        // first text change, because both text watchers call validate().
        validator = new Validator(this);
        validator.setValidationListener(this);
    }

    @OnTextChanged(R.id.edt_id)
    void onIdChanged(CharSequence s, int start, int before, int count) {
        validator.validate();
    }

    @OnTextChanged(R.id.edt_sms)
    void onSmsChanged(CharSequence s, int start, int before, int count) {
        validator.validate();
    }

    @OnClick(R.id.tv_get_sms)
    void getSMScode(TextView tv_get_sms) {
        // Only a number passing RegexUtils.isMobileSimple reaches the server; otherwise a toast
        // reports it and no request is sent.
        if (RegexUtils.isMobileSimple(edt_id.getText().toString())) {
            requestSmsCode(tv_get_sms);
        } else {
            ToastUtils.showLong(R.string.phone_number_error);
        }
    }

    @OnClick(R.id.btn_commit)
    void commitInfo() {
        // The validator checks only that the fields are non-empty, so the number format is checked
        // again here before the chain starts.
        if (RegexUtils.isMobileSimple(edt_id.getText().toString())) {
            requestSmsCodeValidate();
        } else {
            ToastUtils.showLong(R.string.phone_number_error);
        }
    }

    @Override
    public void onValidationSucceeded() {
        btn_commit.setEnabled(true);
    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        btn_commit.setEnabled(false);
    }

    private void requestSmsCode(TextView tv_get_sms) {
        sendSmsCode.request.usrMbl = edt_id.getText().toString();
        // requestSmsCodeValidate sends the same codeTyp, so the code checked later is of the kind
        // sent here.
        sendSmsCode.request.codeTyp = "04";
        sendSmsCode.request.sendNewFlg = "";
        getData(sendSmsCode, new DefaultResponse<SendSmsCode>() {
            @Override
            public void onSuccess(SendSmsCode model) {
                // The countdown starts only after the send succeeds, so a failed request leaves
                // the get-code view as it was.
                timer.start(tv_get_sms);
                ToastUtils.showLong(R.string.send_code);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown started in requestSmsCode so it does not keep running after the
        // screen closes.
        timer.cancel();
        if (permission != null) {
            permission.dispose();
        }
        super.onDestroy();
    }

    private void requestSmsCodeValidate() {
        mSmsCodeValidate.request.usrMbl = edt_id.getText().toString();
        mSmsCodeValidate.request.codeTyp = "04";
        mSmsCodeValidate.request.smsCode = edt_sms.getText().toString();
        getData(mSmsCodeValidate, new DefaultResponse<SmsCodeValidate>() {
            @Override
            public void onSuccess(SmsCodeValidate model) {
                nameAuth();
            }
        });
    }
    /**
     * Runs only from the SMS validation success callback, so this request never goes out with an
     * unchecked code.
     */
    private void nameAuth(){
        mRealNameAuth.request.mblNo = edt_id.getText().toString();
        mRealNameAuth.request.realNmFlg = "01";
        getData(mRealNameAuth, new DefaultResponse<RealNameAuth>() {
            @Override
            public void onSuccess(RealNameAuth model) {
                // The result code depends on the launching extras: a type equal to
                // AppConstant.HOME_FACE_PAY gives RSP_ADD_FACE_PHONE, and any other value,
                // including no type at all, gives RSP_ADD_QRCODE_PHONE.
                setResult(TextUtils.equals(paras.getString("type",""), AppConstant.HOME_FACE_PAY) ? JumpCode.RSP_ADD_FACE_PHONE : JumpCode.RSP_ADD_QRCODE_PHONE);
                finish();
            }
        });
    }
}
