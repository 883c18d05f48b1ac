/*
 * Tests registration starting from the login screen. The success path ticks the agreement and
 * opens the scanner, then hands back an invitation code by hand. It fills the mobile and
 * passwords, reads the SMS code from the test server, and registers. It then waits for the success
 * screen to finish by itself, passes its result to the register screen, and logs in with the new
 * account. The refusal test covers the agreement gate, different passwords, a short mobile, and an
 * already registered mobile for both the code request and the registration.
 */
package com.dormevik.app.core.ui.activity.register;

import android.Manifest;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dormevik.app.JobTest;
import com.dormevik.app.core.ui.activity.login.LoginActivity;
import com.dormevik.app.core.ui.activity.scan.CaptureActivity;
import com.woshiV9.app.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RegisterTest extends JobTest {

    /** Login screen with the agreement ticked, then "register". */
    private RegisterActivity openRegister(LoginActivity login) {
        ((CheckBox) login.findViewById(R.id.cb_statement)).setChecked(true);
        tap(login, R.id.tv_register);
        return follow(login, RegisterActivity.class);
    }

    /**
     * Ticks the register screen's own agreement box every time, so each case differs only in the
     * three typed fields.
     */
    private void fill(RegisterActivity reg, String mobile, String pwd1, String pwd2) {
        type(reg, R.id.edt_id, mobile);
        type(reg, R.id.edt_first_password, pwd1);
        type(reg, R.id.edt_second_password, pwd2);
        ((CheckBox) reg.findViewById(R.id.cb_agreement)).setChecked(true);
    }

    @Test
    public void registerWithAScannedInvitationCodeThenLogIn() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        RegisterActivity reg = openRegister(login);

        // scan: the scanner hands back result 6 with the code, as the app receives it
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // With CAMERA granted beforehand, the tap is expected to start CaptureActivity directly.
        tap(reg, R.id.iv_qr_scan);
        CaptureActivity capture = follow(reg, CaptureActivity.class);
        // The scanner is told its caller by name through the Activity extra.
        assertEquals("RegisterActivity", capture.getIntent().getStringExtra("Activity"));
        shadowOf(reg).receiveResult(capture.getIntent(), 6, new Intent().putExtra("invitationCode", "A00001"));
        assertEquals("A00001", ((TextView) reg.findViewById(R.id.edt_invitation_code)).getText().toString());

        fill(reg, "13900000009", "new12345", "new12345");
        tap(reg, R.id.tv_get_sms);
        // The code exists only after the server handles the request, so the test polls for it.
        waitFor("code sent", () -> server.smsCode("13900000009", "01") != null);
        type(reg, R.id.edt_sms, server.smsCode("13900000009", "01"));
        assertTrue(reg.findViewById(R.id.btn_register).isEnabled());
        tap(reg, R.id.btn_register);

        RegisterSuccessActivity success = follow(reg, RegisterSuccessActivity.class);
        // The success screen closes itself after its countdown, so the test waits for it instead
        // of clicking.
        waitFor("3 s countdown", success::isFinishing);
        assertEquals(107, shadowOf(success).getResultCode());
        // The result is passed back by hand because the two activities are built separately; the
        // register screen is then expected to finish.
        shadowOf(reg).receiveResult(success.getIntent(), 107, null);
        assertTrue("back to login", reg.isFinishing());

        // The new account can log in with the password it registered with.
        login("13900000009", "new12345");
    }

    @Test
    public void registerRefusals() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Without the agreement ticked, the tap only shows a toast and starts no activity.
        tap(login, R.id.tv_register);
        assertEquals("请先同意《用户协议》及《隐私政策》", lastToast());
        assertNull(shadowOf(login).getNextStartedActivity());

        RegisterActivity reg = openRegister(login);
        // The invitation code and SMS fields are filled beforehand, so each refusal comes from the
        // check under test.
        type(reg, R.id.edt_invitation_code, "A00001");
        type(reg, R.id.edt_sms, "123456");
        fill(reg, "13900000009", "new12345", "new12346");
        tap(reg, R.id.btn_register);
        assertEquals(reg.getString(R.string.password_different), lastToast());

        fill(reg, "1390000", "new12345", "new12345");
        tap(reg, R.id.btn_register);
        assertEquals(reg.getString(R.string.phone_number_error), lastToast());

        // a taken mobile gets no code and cannot register
        fill(reg, "13800000002", "new12345", "new12345");
        // A code request for a taken mobile is refused, and no code is stored for it.
        tap(reg, R.id.tv_get_sms);
        waitFor("refused code", () -> "该手机号已注册".equals(lastToast()));
        assertNull(server.smsCode("13800000002", "01"));
        // Clearing toasts stops the next wait from passing on the earlier toast, which has the
        // same text.
        ShadowToast.reset();
        tap(reg, R.id.btn_register);
        waitFor("refused registration", () -> "该手机号已注册".equals(lastToast()));
        // The refused registration opens no next screen.
        assertNull(shadowOf(reg).getNextStartedActivity());
    }
}
