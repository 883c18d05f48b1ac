/*
 * Lets the user close their account after re-entering their password. The confirm button is
 * enabled only while the password box is non-empty. Pressing it shows a confirmation dialog, and
 * only the dialog's positive button sends a UserLogOff request carrying the MD5 hash of the typed
 * password. When the reply's code matches the one checked in logOff, the stored login is cleared,
 * all activities are finished and the login screen is started.
 */
package com.dormevik.app.core.ui.activity.safety;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.blankj.utilcode.util.ToastUtils;
import com.dormevik.app.core.base.CommonBaseActivity;
import com.dormevik.app.core.impl.DefaultResponse;
import com.dormevik.app.core.model.UserLogOff;
import com.dormevik.app.core.ui.activity.login.LoginActivity;
import com.dormevik.app.core.ui.dialog.AlertDialog;
import com.dormevik.app.utils.LoginUtil;
import com.dormevik.app.utils.encrypt.MD5;
import com.woshiV9.app.R;

public class LogOffActivity extends CommonBaseActivity {
    AlertDialog alertDialog;
    AlertDialog msgDialog;

    @BindView(R.id.edt_pwd)
    EditText edt_pwd;
    @BindView(R.id.button)
    Button btn;

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_log_off);
    }

    @Override
    protected void initData() {
        setTitle("账户注销");
    }

	@OnTextChanged(R.id.edt_pwd)
	void onPwdChanged(CharSequence s, int start, int before, int count) {
    	// Reads the box itself rather than the callback's arguments, so the button state follows
    	// the full current text.
    	btn.setEnabled(!edt_pwd.getText().toString().isEmpty());
	}

    @OnClick(R.id.button)
    void onLogOff() {
        // The dialog is built on the first click and reused afterwards, and its negative button
        // has no listener.
        if (alertDialog == null) {
            alertDialog = new AlertDialog(this).builder()
                    .setGone()
                    .setMsg("请确认是否注销账户？")
                    .setCancelable(false)
                    .setNegativeButton("取消", R.color.colorTheme, null)
                    .setPositiveButton("确定", R.color.colorTheme, view -> {
                    	logOff();
					});
        }
        alertDialog.show();
    }

    void logOff() {
		UserLogOff userLogOff = new UserLogOff();
		userLogOff.request.logPswd = MD5.cryptMd5(edt_pwd.getText().toString());
		getData(userLogOff, new DefaultResponse<UserLogOff>() {
			@Override
			public void onSuccess(UserLogOff result) {
				ToastUtils.showShort(result.response.rspMsgInf);
				// The reply message is toasted for any reply, but only this code leads to
				// sign-out. Any other code leaves the user on this screen with the password still
				// entered.
				if (result.response.rspMsgCd.equals("MCA00000")) {
					Intent intent = new Intent(LogOffActivity.this, LoginActivity.class);
					LoginUtil.setLoginOut(LogOffActivity.this);
					finishAll();
					startActivity(intent);
				}
			}});
	}
}
