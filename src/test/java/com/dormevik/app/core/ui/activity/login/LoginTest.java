/*
 * Tests the login screen in password and SMS modes. Password login needs the agreement ticked,
 * opens the main screen, finishes the login screen and stores the session. SMS login sends a code,
 * starts a resend countdown and logs in with the issued code. A wrong password, a malformed mobile
 * and a code never sent are each refused with their own toast.
 */
package com.dormevik.app.core.ui.activity.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dormevik.app.JobTest;
import com.dormevik.app.core.ui.activity.MainActivity;
import com.dormevik.app.utils.LoginUtil;
import com.woshiV9.app.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginTest extends JobTest {

    /**
     * Each test gets a freshly created login screen run through its normal lifecycle.
     */
    private LoginActivity open() {
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    private void tick(LoginActivity login) {
        ((CheckBox) login.findViewById(R.id.cb_statement)).setChecked(true);
    }

    @Test
    public void passwordLoginOpensTheMainScreenAndKeepsTheSession() {
        LoginActivity login = open();
        type(login, R.id.edt_id, "13800000001");
        type(login, R.id.edt_pwd, "abc12345");
        // The login button stays disabled until the agreement is ticked, even with both fields
        // filled.
        assertFalse("the agreement must be ticked", login.findViewById(R.id.btn_login).isEnabled());
        tick(login);
        assertTrue(login.findViewById(R.id.btn_login).isEnabled());
        tap(login, R.id.btn_login);
        MainActivity main = follow(login, MainActivity.class);
        // The login screen finishes once the main screen starts, so back does not return to it.
        assertTrue(login.isFinishing());
        assertTrue("session cookie stored", LoginUtil.isLogin(main));
    }

    @Test
    public void smsLoginWithTheSentCode() {
        LoginActivity login = open();
        // Despite its id, tv_use_pwd toggles the screen into SMS mode: the SMS form shows and the
        // password form hides.
        tap(login, R.id.tv_use_pwd);
        assertEquals(View.VISIBLE, login.findViewById(R.id.cl_use_sms).getVisibility());
        assertEquals(View.GONE, login.findViewById(R.id.cl_use_pwd).getVisibility());
        type(login, R.id.edt_id, "13800000002");
        tap(login, R.id.tv_get_sms);
        waitFor("code sent", () -> login.getString(R.string.send_code).equals(lastToast()));
        TextView getSms = login.findViewById(R.id.tv_get_sms);
        // While the countdown runs, the button text ends with "秒后重发" and the button is not
        // clickable.
        assertTrue("timer runs: " + getSms.getText(), getSms.getText().toString().endsWith("秒后重发"));
        assertFalse(getSms.isClickable());
        // The code is read from the test server for this mobile and login type "02".
        type(login, R.id.edt_sms, server.smsCode("13800000002", "02"));
        tick(login);
        tap(login, R.id.btn_login);
        assertTrue(LoginUtil.isLogin(follow(login, MainActivity.class)));
    }

    @Test
    public void wrongPasswordMalformedMobileAndWrongCodeAreRefused() {
        LoginActivity login = open();
        tick(login);
        type(login, R.id.edt_id, "13800000001");
        type(login, R.id.edt_pwd, "abc12346");
        tap(login, R.id.btn_login);
        // The server counts failures and reports the remaining attempts.
        waitFor("server message", () -> "登录密码错误，还可尝试4次".equals(lastToast()));

        // A seven-digit mobile is refused locally for both login and sending a code, so the server
        // never issues one.
        type(login, R.id.edt_id, "1380000");
        tap(login, R.id.btn_login);
        assertEquals("您填写的账号有误，请重新确认后填写", lastToast());
        tap(login, R.id.tv_get_sms);
        assertEquals("您填写的账号有误，请重新确认后填写", lastToast());
        assertNull(server.smsCode("1380000", "02"));

        // SMS mode: a code that was not sent is refused
        tap(login, R.id.tv_use_pwd);
        type(login, R.id.edt_id, "13800000001");
        tap(login, R.id.tv_get_sms);
        waitFor("code sent", () -> server.smsCode("13800000001", "02") != null);
        // Picks a code sure to differ from the issued one: if the server sent 000000, 111111 is
        // typed instead.
        String wrong = "000000".equals(server.smsCode("13800000001", "02")) ? "111111" : "000000";
        type(login, R.id.edt_sms, wrong);
        tap(login, R.id.btn_login);
        waitFor("refusal", () -> "短信验证码错误或已失效".equals(lastToast()));
        // A refused code starts no activity and leaves no session. The issued code stays on the
        // server, so a correct retry is still possible.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(LoginUtil.isLogin(login));
        assertNotNull(server.smsCode("13800000001", "02"));
    }
}
