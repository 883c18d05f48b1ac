/*
 * Tests the password reset reached from the login screen's forgot link. The success path requests
 * an SMS code, reads it back from the test server, resets the password, then proves the old
 * password is refused at login and the new one accepted. The second test walks through the
 * screen's local checks and then a code the server refuses, and ends by logging in with the
 * original password to show that nothing changed.
 */
package com.dormevik.app.core.ui.activity.pwd;

import android.widget.CheckBox;

import com.dormevik.app.JobTest;
import com.dormevik.app.core.ui.activity.login.LoginActivity;
import com.woshiV9.app.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ForgetPasswordTest extends JobTest {

    /**
     * A fresh login screen is built each time, so no session is needed.
     */
    private ForgetPasswordActivity open() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(login, R.id.tv_forget_pwd);
        return follow(login, ForgetPasswordActivity.class);
    }

    /**
     * All four fields are retyped each time, so every refusal case starts from a complete form.
     */
    private void fill(ForgetPasswordActivity a, String mobile, String sms, String pwd1, String pwd2) {
        type(a, R.id.edt_id, mobile);
        type(a, R.id.edt_sms, sms);
        type(a, R.id.edt_pwd, pwd1);
        type(a, R.id.edt_pwd_confirm, pwd2);
    }

    @Test
    public void resetWithTheSmsCodeReplacesThePassword() {
        ForgetPasswordActivity forget = open();
        type(forget, R.id.edt_id, "13800000001");
        tap(forget, R.id.tv_get_sms);
        // The code exists only once the request reaches the server, so the test polls for it and
        // reads it back with the same arguments.
        waitFor("code sent", () -> server.smsCode("13800000001", "03") != null);
        fill(forget, "13800000001", server.smsCode("13800000001", "03"), "new12345", "new12345");
        assertTrue(forget.findViewById(R.id.btn_commit).isEnabled());
        tap(forget, R.id.btn_commit);
        waitFor("reset", forget::isFinishing);
        assertEquals("设置登录密码成功", lastToast());
        assertEquals(999, shadowOf(forget).getResultCode());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.edt_id, "13800000001");
        type(login, R.id.edt_pwd, "abc12345");
        ((CheckBox) login.findViewById(R.id.cb_statement)).setChecked(true);
        tap(login, R.id.btn_login);
        // Only the prefix is compared, so any text that follows the fixed message is ignored.
        waitFor("old password refused", () -> lastToast() != null && lastToast().startsWith("登录密码错误"));
        // This login succeeds only if the new password took effect.
        login("13800000001", "new12345");
    }

    @Test
    public void formatMismatchMalformedMobileAndWrongCodeAreRefused() {
        ForgetPasswordActivity forget = open();
        // A letters-only password and a five-character confirmation both get input_regular, before
        // the two passwords are compared; only the third case, two well-formed but different
        // passwords, reaches tip_pwd_different.
        fill(forget, "13800000001", "123456", "abcdefgh", "abcdefgh");
        tap(forget, R.id.btn_commit);
        assertEquals(forget.getString(R.string.input_regular), lastToast());
        fill(forget, "13800000001", "123456", "new12345", "new12");
        tap(forget, R.id.btn_commit);
        assertEquals(forget.getString(R.string.input_regular), lastToast());
        fill(forget, "13800000001", "123456", "new12345", "new12346");
        tap(forget, R.id.btn_commit);
        assertEquals(forget.getString(R.string.tip_pwd_different), lastToast());
        // A mobile that starts with 2 and contains a letter fails the phone format check.
        fill(forget, "2380000000a", "123456", "new12345", "new12345");
        tap(forget, R.id.btn_commit);
        assertEquals(forget.getString(R.string.phone_number_error), lastToast());

        fill(forget, "13800000001", "123456", "new12345", "new12345");
        tap(forget, R.id.btn_commit);
        // 123456 was never issued, so the server refuses it and the screen stays open.
        waitFor("code refused", () -> "短信验证码错误或已失效".equals(lastToast()));
        assertFalse(forget.isFinishing());
        // Logging in with the original password shows the refusal left it unchanged.
        login("13800000001", "abc12345");
    }
}
