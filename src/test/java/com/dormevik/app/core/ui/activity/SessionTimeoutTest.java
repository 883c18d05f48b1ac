/*
 * Checks what a logged-in screen does when the backend forgets the session. After the server
 * reset, the next call, made from the My tab, is answered as timed out. The app must then show an
 * alert, clear the login state before the user acts, and open login when the alert is confirmed.
 */
package com.dormevik.app.core.ui.activity;

import android.app.Dialog;
import android.widget.TextView;

import com.dormevik.app.JobTest;
import com.dormevik.app.core.ui.activity.login.LoginActivity;
import com.dormevik.app.utils.LoginUtil;
import com.woshiV9.app.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class SessionTimeoutTest extends JobTest {

    @Test
    public void aCallAnsweredMcap9999ShowsTheAlertAndOpensLogin() {
        MainActivity main = login("13800000001", "abc12345");
        server.reset(); // the backend forgets the session
        tap(main, R.id.bottom_icon_my); // the My tab asks for the user's level and messages
        // The check also requires the positive button, so a shown dialog without that button does
        // not satisfy the wait.
        waitFor("timeout alert", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.alert_btn_pos) != null);
        Dialog alert = ShadowDialog.getLatestDialog();
        assertEquals("登录已超时，请重新登录",
                ((TextView) alert.findViewById(R.id.alert_msg)).getText().toString());
        assertFalse("login state cleared", LoginUtil.isLogin(main));
        alert.findViewById(R.id.alert_btn_pos).performClick();
        follow(main, LoginActivity.class);
    }
}
