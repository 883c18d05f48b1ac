/*
 * Lets the user either change an existing login password or set one for the first time, chosen by
 * the password flag in the cached user info. initData picks which case the screen shows, sets up
 * length validation and builds the success dialog. The three text-change handlers rerun
 * validation, so the confirm button is enabled only while every annotated field passes. confirmPsw
 * then checks format and matching. Either path requests a random number before sending the hashed
 * password request. The cached user info is read again at each step, so it must stay loaded for
 * the life of the screen.
 */
package com.dormevik.app.core.ui.activity.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevik.app.application.ApplicationController;
import com.dormevik.app.core.base.CommonBaseActivity;
import com.dormevik.app.core.impl.DefaultResponse;
import com.dormevik.app.core.model.QryRandomNo;
import com.dormevik.app.core.model.QryUsrInfo;
import com.dormevik.app.core.model.ResetLogPswd;
import com.dormevik.app.core.model.UpdateLogPswd;
import com.dormevik.app.core.ui.activity.login.LoginActivity;
import com.dormevik.app.core.ui.dialog.AlertDialog;
import com.dormevik.app.utils.EdittextUtil;
import com.dormevik.app.utils.LoginUtil;
import com.dormevik.app.utils.encrypt.MD5;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.Length;
import com.mr.utils.ui.ToastUtils;
import com.woshiV9.app.R;

import java.util.List;

public class UpdatePwdActivity extends CommonBaseActivity implements Validator.ValidationListener {
    TextView action_bar_content;
    LinearLayout ly_first_pwd;
    TextView tv_second_title;
    TextView tv_third_title;

    /**
     * Each password field must hold 6 to 16 characters for the validator to report success; a
     * 5-character entry, for example, keeps the confirm button disabled.
     */
    @Length(max = 16, min = 6)
    EditText et_old_pwd;

    @Length(max = 16, min = 6)
    EditText et_new_pwd;

    @Length(max = 16, min = 6)
    EditText et_sure_new_pwd;
    Button btn_confirm;

    /**
     * Request objects are created once and reused across submits, so values set on one attempt are
     * still set on the next.
     */
    private ResetLogPswd mResetLogPswd = new ResetLogPswd();
    private QryRandomNo mRandomNo = new QryRandomNo();
    private UpdateLogPswd mUpdateLogPswd = new UpdateLogPswd();
    private AlertDialog warningAlert;
    private Validator validator;

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_update_pwd);
    }

    @Override protected void initData() {
        action_bar_content.setText(R.string.accutont_upadte);
        QryUsrInfo.Response usrInfo = ApplicationController.getUsinfo().response;
        // When the flag says a password already exists, the old-password row is shown and the
        // other two titles read as new and confirm new. Otherwise the row is hidden and the titles
        // read as password and confirm password.
        if (QryUsrInfo.TYPE_PSW_ALREADY_SET.equals(usrInfo.isPswdFlg)) {
            ly_first_pwd.setVisibility(View.VISIBLE);
            tv_second_title.setText(R.string.txt_new_pwd);
            tv_third_title.setText(R.string.txt_confirm_new_pwd);
        } else {
            ly_first_pwd.setVisibility(View.GONE);
            tv_second_title.setText(R.string.txt_pwd);
            tv_third_title.setText(R.string.txt_confirm_pwd);
        }
        validator = new Validator(this);
        validator.setValidationListener(this);
        // Starts disabled; only a text change triggers validation, so the button stays off until
        // the user types.
        btn_confirm.setEnabled(false);

        // Built once here and shown only after a successful password change. It cannot be
        // cancelled, so its positive button is the only way out. That button logs out and starts
        // the login screen in a fresh task, which clears this activity and the rest of the old
        // task.
        warningAlert = new AlertDialog(this).builder()
            .setGone()
            .setMsg(getString(R.string.tip_modify_pwd_success))
            .setCancelable(false)
            .setPositiveButton("\u8fd4\u56de\u767b\u5f55", R.color.colorPrimary, view -> {
                LoginUtil.setLoginOut(mContext);
                Intent intent = new Intent(UpdatePwdActivity.this, LoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            });
    }


    /**
     * Old-password edits revalidate only when a password already exists; in the first-time case
     * the row is hidden and its edits trigger nothing.
     */
    void onOldPwdChanged(CharSequence s, int start, int before, int count){
        QryUsrInfo.Response usrInfo = ApplicationController.getUsinfo().response;
        if (QryUsrInfo.TYPE_PSW_ALREADY_SET.equals(usrInfo.isPswdFlg)) {
            validator.validate();
        }
    }

    /**
     * Edits to the new and confirm fields always revalidate the whole form.
     */
    void onNewPwd(CharSequence s, int start, int before, int count){
        validator.validate();
    }

    void onSureNewPwd(CharSequence s, int start, int before, int count){
        validator.validate();
    }

    /**
     * The validator calls back here after each validate, so the button state always follows the
     * latest result.
     */
    @Override public void onValidationSucceeded() {
        btn_confirm.setEnabled(true);
    }

    @Override public void onValidationFailed(List<ValidationError> errors) {
        btn_confirm.setEnabled(false);
    }

    private void hideInput(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The view's window token tells the input method which window's keyboard to hide.
        imm.hideSoftInputFromWindow(view.getWindowToken(),0);
    }

    /**
     * Checks run in field order and stop at the first failure, each showing a toast and clearing
     * fields. A bad old password clears only itself, while any problem with the new pair clears
     * both new fields so they are retyped together. The network call starts only when every check
     * passes.
     */
    void confirmPsw(View view) {
        hideInput(this, view);
        QryUsrInfo.Response response = ApplicationController.getUsinfo().response;
        if (QryUsrInfo.TYPE_PSW_ALREADY_SET.equals(response.isPswdFlg)) {
            if (!EdittextUtil.isLogPwdFomart(et_old_pwd.getText().toString())) {
                ToastUtils.show(mContext,R.string.input_regular);
                et_old_pwd.setText("");
                return;
            }
            if (!EdittextUtil.isLogPwdFomart(et_new_pwd.getText().toString())) {
                ToastUtils.show(mContext,R.string.input_regular);
                et_new_pwd.setText("");
                et_sure_new_pwd.setText("");
                return;
            }
            if (!EdittextUtil.isLogPwdFomart(et_sure_new_pwd.getText().toString())) {
                ToastUtils.show(mContext,R.string.input_regular);
                et_new_pwd.setText("");
                et_sure_new_pwd.setText("");
                return;
            }
            // Fields that pass the format checks can still differ; a new value of abc123 and a
            // confirmation of abc124 fail here, and both fields are cleared.
            if (!et_new_pwd.getText().toString().equals(et_sure_new_pwd.getText().toString())) {
                ToastUtils.show(mContext, R.string.tip_pwd_different);
                et_new_pwd.setText("");
                et_sure_new_pwd.setText("");
                return;
            }

            modifyPwd();
        } else {
            if (!EdittextUtil.isLogPwdFomart(et_new_pwd.getText().toString())) {
                ToastUtils.show(mContext,R.string.input_regular);
                et_new_pwd.setText("");
                et_sure_new_pwd.setText("");
                return;
            }
            if (!EdittextUtil.isLogPwdFomart(et_sure_new_pwd.getText().toString())) {
                ToastUtils.show(mContext,R.string.input_regular);
                et_new_pwd.setText("");
                et_sure_new_pwd.setText("");
                return;
            }

            // Here the fields are cleared before the toast, the reverse of the branch above; the
            // visible result is the same.
            if (!et_new_pwd.getText().toString().equals(et_sure_new_pwd.getText().toString())) {
                et_new_pwd.setText("");
                et_sure_new_pwd.setText("");
                ToastUtils.show(mContext, R.string.tip_pwd_different);
                return;
            }
            setPwd();
        }
    }

    /**
     * The random-number request runs first, and the reset request is sent only from its success
     * callback, so nothing is reset if the first request fails.
     */
    private void setPwd() {
        getData(mRandomNo, new DefaultResponse<QryRandomNo>(){
            @Override public void onSuccess(final QryRandomNo respond) {
                QryUsrInfo.Response response = ApplicationController.getUsinfo().response;
                // The field is read when the first response arrives, not when confirm was tapped,
                // so the value sent is whatever the new-password field holds at that moment.
                mResetLogPswd.request.mblNo = response.userMblNo;
                mResetLogPswd.request.newLogPswd = MD5.cryptMd5(et_new_pwd.getText().toString());

                mResetLogPswd.request.controlTyp = "99";
                getData(mResetLogPswd, new DefaultResponse<ResetLogPswd>(){
                    @Override public void onSuccess(ResetLogPswd respond) {
                        ToastUtils.show(mContext, R.string.tip_set_pwd_success);
                        // Setting a first password closes the screen with a toast instead of
                        // forcing a new login.
                        finish();
                    }
                });
            }
        });
    }

    /**
     * Same two-step order as setPwd: the update is sent only after the random-number request
     * succeeds.
     */
    private void modifyPwd() {
        getData(mRandomNo, new DefaultResponse<QryRandomNo>(){
            @Override public void onSuccess(QryRandomNo respond) {
                uploadPwd();
            }
        });
    }

    private void uploadPwd() {
        // Both old and new passwords are sent as MD5 hashes of the field text, read at the time
        // this runs.
        mUpdateLogPswd.request.oldLogPswd = MD5.cryptMd5(et_old_pwd.getText().toString());
        mUpdateLogPswd.request.newLogPswd = MD5.cryptMd5(et_new_pwd.getText().toString());

        mUpdateLogPswd.request.controlTyp = "99";
        getData(mUpdateLogPswd, new DefaultResponse<UpdateLogPswd>(){
            @Override
            public void onSuccess(final UpdateLogPswd respond) {
                // A successful change ends the session through the dialog's button instead of
                // returning to the previous screen.
                warningAlert.show();
            }
        });
    }
}
