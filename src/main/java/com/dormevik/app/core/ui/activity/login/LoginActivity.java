/*
 * Runs the login screen: the user enters a phone number plus a password or an SMS code, must tick
 * the agreement box, and is sent to MainActivity after a successful login and user-info fetch.
 * Every input change, mode toggle and checkbox change calls checkLoginEnable, which caches the id
 * and key fields and enables the button. The request chains send those cached fields rather than
 * reading the views. Password login runs the random-number request, then the MD5 login, then user
 * info, while SMS login runs the quick login, then user info.
 */
package com.dormevik.app.core.ui.activity.login;

import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.dormevik.app.application.ApplicationController;
import com.dormevik.app.config.Config;
import com.dormevik.app.core.base.CommonBaseActivity;
import com.dormevik.app.core.impl.DefaultResponse;
import com.dormevik.app.core.model.QryRandomNo;
import com.dormevik.app.core.model.QryUsrInfo;
import com.dormevik.app.core.model.SendSmsCode;
import com.dormevik.app.core.model.SmsCodeValidate;
import com.dormevik.app.core.model.UserLogin;
import com.dormevik.app.core.model.UserQuickLogin;
import com.dormevik.app.core.ui.activity.MainActivity;
import com.dormevik.app.core.ui.activity.pwd.ForgetPasswordActivity;
import com.dormevik.app.core.ui.activity.register.RegisterActivity;
import com.dormevik.app.core.ui.activity.web.AgreementWebActivity;
import com.dormevik.app.core.ui.tools.SmsTimer;
import com.dormevik.app.utils.EdittextUtil;
import com.dormevik.app.utils.LoginUtil;
import com.dormevik.app.utils.ViewUtil;
import com.dormevik.app.utils.encrypt.MD5;
import com.mr.utils.ui.JumpUtils;
import com.woshiV9.app.R;


public class LoginActivity extends CommonBaseActivity {
    TextView tv_statement;
    TextView tv_hello;
    CheckBox cb_statement;
    TextView tv_use_pwd;
    TextView tv_ver;
    Button btn_login;

    EditText edt_id, edt_pwd, edt_sms;
    ConstraintLayout cl_use_pwd, cl_use_sms;
    protected ImageView iv_id_clear;


    /**
     * Started only after an SMS code request succeeds, and it is handed the tapped text view for
     * the countdown.
     */
    private SmsTimer timer = new SmsTimer();

    /**
     * Each request object is created once and reused, so every send overwrites the fields set by
     * the previous one.
     */
    private QryRandomNo randomNo = new QryRandomNo();
    private SendSmsCode smsCode = new SendSmsCode();
    private UserQuickLogin quickLogin = new UserQuickLogin();
    private UserLogin userLogin = new UserLogin();
    private SmsCodeValidate codeValidate = new SmsCodeValidate();

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_login);
    }

    @Override
    protected void initData() {
        jpushEnable = false;
        tv_ver.setText(getString(R.string.version, AppUtils.getAppVersionName()));
        tv_hello.setTextSize(ViewUtil.sp2px(mContext, 25.0F / ScreenUtils.getScreenDensity()));

        // 注册协议获取字符串
        SpannableStringBuilder spannedString = new SpannableStringBuilder();
        // The span offsets below index into this exact string, with exclusive ends: 12 to 19
        // covers 《用户服务协议 and 21 to 26 covers 《隐私政策, so any change to the wording must move them.
        spannedString.append("我已认真阅读、理解并同意《用户服务协议》和《隐私政策》");
        //添加点击事件
        spannedString.setSpan(new ClickableSpan() {
            // Drawing each link in the primary color with no underline replaces the default
            // underlined link style.
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getColor(R.color.colorPrimary));
                //去掉下划线
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View view) {
                // Each tap builds a fresh bundle, so the two links never share or overwrite keys.
                Bundle bundle = new Bundle();
                bundle.putString("agreementUrl", Config.CONFIG_REGISTER_PROTOCOL);
                bundle.putString("agreementTitle", getString(R.string.title_regist_agreement));
                JumpUtils.invokeActivity(LoginActivity.this, AgreementWebActivity.class, "", bundle);
            }
        }, 12, 19, 0);

        spannedString.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getColor(R.color.colorPrimary));
                //去掉下划线
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
                Bundle bundle = new Bundle();
                bundle.putString("agreementUrl", Config.CONFIG_PRIVACY_PROTOCOL);
                bundle.putString("agreementTitle", getString(R.string.title_privacy_agreement));
                JumpUtils.invokeActivity(LoginActivity.this, AgreementWebActivity.class, "", bundle);
            }
        }, 21, 26, 0);
        //使协议链接可点击
        tv_statement.setMovementMethod(LinkMovementMethod.getInstance());
        // Without the LinkMovementMethod set above, the ClickableSpans would be drawn but would
        // never receive taps.
        tv_statement.setText(spannedString, TextView.BufferType.SPANNABLE);
        // 密码登录与验证码登录切换
        tv_use_pwd.setOnClickListener(v -> {
            // Whether the SMS layout is visible is the only mode state: when it is, the tap
            // switches to password mode, showing the password layout and changing the label to
            // offer SMS login, and the next tap reverses this.
            boolean sms = cl_use_sms.getVisibility() == View.VISIBLE;
            cl_use_sms.setVisibility(sms ? View.GONE : View.VISIBLE);
            cl_use_pwd.setVisibility(sms ? View.VISIBLE : View.GONE);
            tv_use_pwd.setText(sms ? R.string.login_use_sms : R.string.login_use_pwd);
            // The key now comes from the other field, so the button state has to be recomputed.
            checkLoginEnable();
        });
    }

    @Override
    protected int getColorResId() {
        return R.color.white;
    }

    // 协议选中事件
    void statementChecked() {
        // appDataInit runs only when the box is ticked and the inherited appDataInitEnd flag is
        // still false.
        checkLoginEnable();
        if (cb_statement.isChecked() && !appDataInitEnd)
            appDataInit();
    }

    // 关闭当前页
    void closeThisPage() {
        // Closing navigates to MainActivity and passes along the inherited paras bundle.
        JumpUtils.invokeActivity(mContext, MainActivity.class, "", paras);
    }

    // 用户名输入事件
    void onIdChanged(CharSequence s, int start, int before, int count) {
        // The clear icon shows only while the id field has text.
        iv_id_clear.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
        checkLoginEnable();
    }

    // 密码输入事件
    void onPwdChanged(CharSequence s, int start, int before, int count) {
        checkLoginEnable();
    }

    // 短信验证码输入事件
    void onSmsChanged(CharSequence s, int start, int before, int count) {
        checkLoginEnable();
    }

    // 清除用户名
    void clearId() {
        edt_id.setText("");
    }

    // 密码显示切换事件
    void showPwd(boolean state) {
        EdittextUtil.hidenString(edt_pwd, state);
    }

    // 获取验证码事件
    void getSmsCode(TextView tv_get_sms) {
        // The phone format is checked before any network call; an invalid id only shows a toast.
        if (RegexUtils.isMobileSimple(edt_id.getText().toString())) {
            requestSmsCode(tv_get_sms);
        } else {
            ToastUtils.showLong("您填写的账号有误，请重新确认后填写");
        }

    }

    void login() {
        // The mode is read from the SMS layout's visibility, the same state the toggle flips.
        if (cl_use_sms.getVisibility() == View.VISIBLE) {
            //快捷登录
            requestQuickLogin();
        } else {
            //密码登录流程，先请求随机数
            requestRandom();
        }
    }

    // 判断登录按钮可用性
    private void checkLoginEnable() {
        // Every request method below sends these cached values, so they stay current only as long
        // as each input change passes through here.
        id = edt_id.getText().toString();
        // The key is the password when the password layout is visible and the SMS code otherwise;
        // the toggle gives the two layouts opposite visibilities.
        key = cl_use_pwd.getVisibility() == View.VISIBLE ? edt_pwd.getText().toString() : edt_sms.getText().toString();
        // For example, id "13800000000" and key "1234" with the box unchecked leave the button
        // disabled, and ticking the box enables it.
        btn_login.setEnabled(!TextUtils.isEmpty(id) && !TextUtils.isEmpty(key) && cb_statement.isChecked());
    }

    // 当前输入的账号和密码/验证码
    private String id;
    private String key;


    //快捷登录流程
    //快捷登录检验验证码
    private void requestSmsCodeValidate() {
        // Validates the cached SMS code and, on success, continues into requestQuickLogin,
        // although login() calls requestQuickLogin directly.
        codeValidate.request.usrMbl = id;
        // Quick login and the SMS code request send this same "02" code type.
        codeValidate.request.codeTyp = "02";
        codeValidate.request.smsCode = key;
        getData(codeValidate, new DefaultResponse<SmsCodeValidate>() {
            @Override
            public void onSuccess(SmsCodeValidate data) {
                requestQuickLogin();
            }
        });
    }

    //快捷登录
    private void requestQuickLogin() {
        quickLogin.request.usrMbl = id;
        quickLogin.request.codeTyp = "02";
        quickLogin.request.smsCode = key;
        // Only a successful response moves on to requestUserInfo.
        getData(quickLogin, new DefaultResponse<UserQuickLogin>() {
            @Override
            public void onSuccess(UserQuickLogin data) {
                requestUserInfo();

            }
        });
    }

    //密码登录
    private void requestUserLogin() {
        userLogin.request.usrMbl = id;
        // The password is sent as MD5.cryptMd5 of the cached key, not as the raw text.
        userLogin.request.logPswd = MD5.cryptMd5(key);
        getData(userLogin, new DefaultResponse<UserLogin>() {
            @Override
            public void onSuccess(UserLogin data) {
                requestUserInfo();
            }
        });
    }

    //获取用户信息
    private void requestUserInfo() {
        // The id is handed to LoginUtil before the user-info request, so it is set even if that
        // request fails.
        LoginUtil.setId(id);
        getData(ApplicationController.getUsinfo(), new DefaultResponse<QryUsrInfo>() {
            @Override
            public void onSuccess(QryUsrInfo data) {
                // The screen moves to MainActivity only after the user info is stored globally and
                // the login data is saved.
                ApplicationController.setUsinfo(data);
                LoginUtil.saveLoginData(mContext);
                JumpUtils.goNext(mContext, MainActivity.class, true);
            }
        });
    }

    //请求随机数
    private void requestRandom() {
        // Password login checks the id format again, straight from the field, and only a
        // successful random-number response leads to requestUserLogin.
        if (RegexUtils.isMobileSimple(edt_id.getText().toString())) {
            Log.e("LXZ - ", ".(LoginActivity.java:226)  LoginActivity - requestRandom  -_-e : here" + "eeee");
            getData(randomNo, new DefaultResponse<QryRandomNo>() {
                @Override
                public void onSuccess(QryRandomNo data) {
                    requestUserLogin();
                }
            });
        } else {
            ToastUtils.showLong("您填写的账号有误，请重新确认后填写");

        }
    }

    //获取短信验证码
    private void requestSmsCode(TextView tv_get_sms) {
        // The phone number comes straight from the field here, not from the cached id.
        smsCode.request.usrMbl = edt_id.getText().toString();
        smsCode.request.codeTyp = "02";
        smsCode.request.sendNewFlg = "";
        getData(smsCode, new DefaultResponse<SendSmsCode>() {
            @Override
            public void onSuccess(SendSmsCode data) {
                // The countdown starts only after the send succeeds, so a failed request leaves it
                // unstarted.
                timer.start(tv_get_sms);
                ToastUtils.showLong(R.string.send_code);

            }
        });
    }

    //注册
    void register() {
        // Registration is blocked until the agreement box is ticked, the same condition the login
        // button requires.
        if (cb_statement.isChecked()) {
            // 注册页面
            JumpUtils.invokeActivity(this, RegisterActivity.class);

        } else {
            ToastUtils.showShort("请先同意《用户协议》及《隐私政策》");
        }
    }

    //忘记密码
    void forgetPwd() {
        JumpUtils.invokeActivity(this, ForgetPasswordActivity.class);
    }

}
