/*
 * Tests the login-password page reached through My tab, account safety and login password. A user
 * with a password must give the old one; success shows a dialog, logs out and the new password
 * then logs in. A user without a password, logged in by SMS, sees no old-password field and sets
 * one. Local format and mismatch rules clear the fields, and a wrong old password is refused by
 * the server.
 */
package com.dormevik.app.core.ui.activity.account;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dormevik.app.JobTest;
import com.dormevik.app.core.ui.activity.MainActivity;
import com.dormevik.app.core.ui.activity.login.LoginActivity;
import com.dormevik.app.core.ui.activity.safety.AccountSafetyActivity;
import com.dormevik.app.utils.LoginUtil;
import com.woshiV9.app.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class UpdatePwdTest extends JobTest {

    /** My tab -> account safety -> login password. */
    private UpdatePwdActivity open(MainActivity main) {
        tap(main, R.id.bottom_icon_my);
        tap(main, R.id.layout_safety);
        AccountSafetyActivity safety = follow(main, AccountSafetyActivity.class);
        tap(safety, R.id.layout_login_pwd);
        return follow(safety, UpdatePwdActivity.class);
    }

    /**
     * Types the old, new and confirm fields in that order, replacing their contents.
     */
    private void fill(UpdatePwdActivity a, String old, String pwd1, String pwd2) {
        type(a, R.id.et_old_pwd, old);
        type(a, R.id.et_new_pwd, pwd1);
        type(a, R.id.et_sure_new_pwd, pwd2);
    }

    private String text(UpdatePwdActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void changeThePasswordThenLogInAgain() {
        UpdatePwdActivity upd = open(login("13800000001", "abc12345"));
        // The old-password row is shown only to users who have a password; the SMS user below sees
        // it gone.
        assertEquals(View.VISIBLE, upd.findViewById(R.id.ly_first_pwd).getVisibility());
        fill(upd, "abc12345", "new12345", "new12345");
        tap(upd, R.id.btn_confirm);
        // The dialog appears only after the server answers, so the wait also requires its positive
        // button, which tells it apart from other dialogs.
        waitFor("success dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.alert_btn_pos) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.alert_btn_pos).performClick();
        // Confirming leads to the login screen with the session cleared. Logging in with the new
        // password then proves the server changed it.
        follow(upd, LoginActivity.class);
        assertFalse("logged out", LoginUtil.isLogin(upd));
        login("13800000001", "new12345");
    }

    @Test
    public void withoutAPasswordTheUserSetsOne() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // This tap switches to SMS login; 13800000003 has no password yet.
        tap(login, R.id.tv_use_pwd);
        type(login, R.id.edt_id, "13800000003");
        tap(login, R.id.tv_get_sms);
        waitFor("code sent", () -> server.smsCode("13800000003", "02") != null);
        type(login, R.id.edt_sms, server.smsCode("13800000003", "02"));
        ((CheckBox) login.findViewById(R.id.cb_statement)).setChecked(true);
        tap(login, R.id.btn_login);

        UpdatePwdActivity upd = open(follow(login, MainActivity.class));
        assertEquals(View.GONE, upd.findViewById(R.id.ly_first_pwd).getVisibility());
        type(upd, R.id.et_new_pwd, "set12345");
        type(upd, R.id.et_sure_new_pwd, "set12345");
        // With no old-password field, the two new fields alone enable the button.
        assertTrue(upd.findViewById(R.id.btn_confirm).isEnabled());
        tap(upd, R.id.btn_confirm);
        waitFor("set", upd::isFinishing);
        assertEquals(upd.getString(R.string.tip_set_pwd_success), lastToast());
        // The newly set password must work for a normal password login.
        login("13800000003", "set12345");
    }

    @Test
    public void wrongOldPasswordFormatAndMismatchAreRefused() {
        UpdatePwdActivity upd = open(login("13800000001", "abc12345"));
        // Inputs shorter than eight characters keep the button disabled, so no request is made.
        fill(upd, "abc123", "new12", "new12");
        assertFalse("too short", upd.findViewById(R.id.btn_confirm).isEnabled());

        // Letters only break the input rule; both new fields are cleared while the old one stays.
        fill(upd, "abc12345", "newpassword", "newpassword");
        tap(upd, R.id.btn_confirm);
        assertEquals(upd.getString(R.string.input_regular), lastToast());
        assertEquals("", text(upd, R.id.et_new_pwd));
        assertEquals("", text(upd, R.id.et_sure_new_pwd));

        // Two well-formed but different passwords are refused locally and the new fields are
        // cleared.
        fill(upd, "abc12345", "new12345", "new12346");
        tap(upd, R.id.btn_confirm);
        assertEquals(upd.getString(R.string.tip_pwd_different), lastToast());
        assertEquals("", text(upd, R.id.et_new_pwd));

        // A well-formed but wrong old password reaches the server, which refuses it. The page
        // stays open, and the final login proves the password is unchanged.
        fill(upd, "abc12349", "new12345", "new12345");
        tap(upd, R.id.btn_confirm);
        waitFor("refused", () -> "原登录密码错误".equals(lastToast()));
        assertFalse(upd.isFinishing());
        login("13800000001", "abc12345");
    }
}
