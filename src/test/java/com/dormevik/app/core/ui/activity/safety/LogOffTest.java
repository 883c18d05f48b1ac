/*
 * Tests account log-off, reached through the My tab and account safety. logOff drives that path
 * with a given password and confirms the dialog. The first test checks that the session is
 * cleared, the app returns to login, and the account can no longer log in. The second checks that
 * a wrong password leaves the user on the screen with the account intact.
 */
package com.dormevik.app.core.ui.activity.safety;

import android.widget.CheckBox;

import com.dormevik.app.JobTest;
import com.dormevik.app.core.ui.activity.MainActivity;
import com.dormevik.app.core.ui.activity.login.LoginActivity;
import com.dormevik.app.utils.LoginUtil;
import com.woshiV9.app.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class LogOffTest extends JobTest {

    /** My tab -> account safety -> log off, password typed, confirmed in the dialog. */
    private LogOffActivity logOff(MainActivity main, String password) {
        tap(main, R.id.bottom_icon_my);
        tap(main, R.id.layout_safety);
        AccountSafetyActivity safety = follow(main, AccountSafetyActivity.class);
        tap(safety, R.id.layout_log_off);
        LogOffActivity off = follow(safety, LogOffActivity.class);
        // The button stays disabled until a password is typed.
        assertFalse(off.findViewById(R.id.button).isEnabled());
        type(off, R.id.edt_pwd, password);
        tap(off, R.id.button);
        // Confirms the dialog that the button tap has just opened, through its positive button.
        ShadowDialog.getLatestDialog().findViewById(R.id.alert_btn_pos).performClick();
        return off;
    }

    @Test
    public void logOffRemovesTheAccountAndReturnsToLogin() {
        // After confirming, the log-off screen is expected to start LoginActivity.
        LoginActivity login = follow(logOff(login("13800000004", "abc12345"), "abc12345"), LoginActivity.class);
        assertEquals("账户已注销", lastToast());
        assertFalse(LoginUtil.isLogin(login)); // the next start opens Login, not Main
        type(login, R.id.edt_id, "13800000004");
        type(login, R.id.edt_pwd, "abc12345");
        ((CheckBox) login.findViewById(R.id.cb_statement)).setChecked(true);
        tap(login, R.id.btn_login);
        // The server now answers that this mobile is not registered.
        waitFor("account gone", () -> "该手机号未注册".equals(lastToast()));
    }

    @Test
    public void aWrongPasswordIsRefused() {
        LogOffActivity off = logOff(login("13800000004", "abc12345"), "abc12346");
        waitFor("refused", () -> "登录密码错误".equals(lastToast()));
        assertFalse(off.isFinishing());
        assertNull(shadowOf(off).getNextStartedActivity());
        // Logging in again with the original password shows the account survived.
        login("13800000004", "abc12345");
    }
}
