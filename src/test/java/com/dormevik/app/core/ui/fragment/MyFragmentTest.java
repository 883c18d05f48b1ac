/*
 * Robolectric tests of the MY tab. Each test logs in as a fixture user, switches to the tab and
 * checks the profile texts, the level panel, the unread badge and where each row leads. openMyTab
 * fills main and my and waits until the invite-code text has loaded; text, click and next all read
 * those fields, so they work only after it. A call to the sponsor goes through a confirming
 * ExitDialog and a CALL_PHONE permission request, and the tests deliver that request's result by
 * hand through onRequestPermissionsResult.
 */
package com.dormevik.app.core.ui.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import com.dormevik.app.JobTest;
import com.dormevik.app.core.ui.activity.MainActivity;
import com.dormevik.app.core.ui.activity.account.AccutontDetailActivity;
import com.dormevik.app.core.ui.activity.account.CertificationActivity;
import com.dormevik.app.core.ui.activity.account.InviteQrcodeActivity;
import com.dormevik.app.core.ui.activity.help.OrtherHelpActivity;
import com.dormevik.app.core.ui.activity.safety.AccountSafetyActivity;
import com.dormevik.app.core.ui.activity.web.WebActivity;
import com.dormevik.app.core.ui.dialog.ExitDialog;
import com.dormevik.app.core.ui.view.badgeView.BadgeImageView;
import com.woshiV9.app.R;

import com.dormevik.app.core.ui.activity.SplashActivity;
import com.dormevik.app.core.ui.activity.login.LoginActivity;
import com.dormevik.app.utils.LoginUtil;
import org.robolectric.Robolectric;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MyFragmentTest extends JobTest {

    private MainActivity main;
    private MyFragment my;

    /**
     * Logs in, taps the MY icon and finds the fragment by its MY tag. The wait checks that the
     * invite-code text contains "A0000", the prefix of the fixture codes, so later assertions see
     * loaded profile data.
     */
    private void openMyTab(String mobile) {
        main = login(mobile, "abc12345");
        tap(main, R.id.bottom_icon_my);
        my = (MyFragment) main.getSupportFragmentManager().findFragmentByTag("MY");
        waitFor("user info", () -> text(R.id.tv_invite_code).contains("A0000"));
    }

    private String text(int id) {
        return ((TextView) my.getView().findViewById(id)).getText().toString();
    }

    /**
     * Idles the main looper after the click, so posted work such as a dialog or a started screen
     * has run before the test looks.
     */
    private void click(int id) {
        my.getView().findViewById(id).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * Pops the next started intent and returns its class name, or null when nothing was started.
     * The null case lets tests assert that a click opened nothing.
     */
    private String next() {
        Intent i = shadowOf(main).getNextStartedActivity();
        return i == null ? null : i.getComponent().getClassName();
    }

    /**
     * Reads a private field declared on the object's own class; superclass fields are not found
     * this way.
     */
    private static Object field(Object o, String name) throws Exception {
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    @Test
    public void myTabShowsNameInviteCodeLevelAndUnreadBadge() throws Exception {
        openMyTab("13800000001");
        assertEquals("张三", text(R.id.tv_name));
        // invitation_code is a format string; the expected text fills in the fixture code A00001.
        assertEquals(main.getString(R.string.invitation_code, "A00001"), text(R.id.tv_invite_code));
        assertEquals(View.VISIBLE, my.getView().findViewById(R.id.layout_level).getVisibility());
        // For a real-named user the level panel is visible and the real-name prompt is hidden.
        assertEquals(View.GONE, my.getView().findViewById(R.id.tv_real_name).getVisibility());
        waitFor("level", () -> !text(R.id.tv_level).isEmpty());
        assertEquals("V2", text(R.id.tv_level));
        assertEquals("V3", text(R.id.tv_next_level));
        // The amount text ends with the next level's threshold followed by the unit. The full text
        // goes into the assertion message so a failure shows it.
        assertTrue(text(R.id.tv_need_amt), text(R.id.tv_need_amt).endsWith("/50000.00  (元)"));
        // Unread: two instant/system messages and one machine message.
        BadgeImageView badge = my.mBvMessage;
        waitFor("badge", () -> {
            try {
                return (Boolean) field(badge, "mBadgeShown");
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        // Two unread instant or system messages plus one machine message give 3. The count is read
        // only after the badge reports itself shown.
        assertEquals(3, field(badge, "mBadgeCount"));
    }

    @Test
    public void myTabLinksOpenTheirScreens() {
        openMyTab("13800000001");
        click(R.id.tv_more);
        assertEquals(AccutontDetailActivity.class.getName(), next());
        click(R.id.layout_qrcode);
        assertEquals(InviteQrcodeActivity.class.getName(), next());
        click(R.id.layout_orther);
        assertEquals(OrtherHelpActivity.class.getName(), next());
        click(R.id.layout_safety);
        assertEquals(AccountSafetyActivity.class.getName(), next());
        click(R.id.layout_order);
        // The order row opens WebActivity with setParam direct_way=2 and the allOrder action. The
        // address row opens the same kind of page with direct_way=1.
        Intent order = shadowOf(main).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("direct_way=2", order.getStringExtra("setParam"));
        assertEquals("allOrder", order.getStringExtra("action"));
        click(R.id.layout_address);
        assertEquals("direct_way=1", shadowOf(main).getNextStartedActivity().getStringExtra("setParam"));

        // Customer service reuses ExitDialog with only a cancel button: the commit button is GONE,
        // and cancel dismisses the dialog.
        click(R.id.layout_customer_service);
        ExitDialog service = (ExitDialog) ShadowDialog.getLatestDialog();
        assertTrue(service.isShowing());
        assertEquals(main.getString(R.string.customer_service), service.mTvContent.getText().toString());
        assertEquals(View.GONE, service.mBtnCommit.getVisibility());
        service.mBtnCancel.performClick();
        assertTrue(!service.isShowing());
    }

    @Test
    public void unverifiedUserSeesTheNoticeAndTheRealNameGate() {
        openMyTab("13800000002");
        // The unverified user's name row shows the last four digits of the mobile number, 0002,
        // followed by the not-verified notice. The sponsor's name is shown in its own row, and the
        // level panel is hidden.
        assertEquals("0002 未实名认证", text(R.id.tv_name));
        assertEquals("张三", text(R.id.tv_sponsor));
        assertEquals(View.GONE, my.getView().findViewById(R.id.layout_level).getVisibility());
        click(R.id.tv_real_name);
        assertEquals(CertificationActivity.class.getName(), next());
        // Invite QR, orders and messages stay closed behind the real-name alert.
        for (int id : new int[]{R.id.layout_qrcode, R.id.layout_order, R.id.iv_message}) {
            // Each blocked row must start nothing and leave the real-name alert dialog showing.
            click(id);
            assertNull(next());
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
        }
        // Refusing the phone permission places no call.
        click(R.id.iv_phone);
        ((ExitDialog) ShadowDialog.getLatestDialog()).mBtnCommit.performClick();
        ShadowActivity.PermissionsRequest req = shadowOf(main).getLastRequestedPermission();
        shadowOf(main).getNextStartedActivity(); // the system's permission screen
        // The request is answered with a denial. The call_phone_permission_denied toast appears,
        // and next() finds no call intent.
        main.onRequestPermissionsResult(req.requestCode, req.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(main.getString(R.string.call_phone_permission_denied), lastToast());
        assertNull(next());
    }

    @Test
    public void sponsorPhoneDialogCallsTheSponsor() {
        openMyTab("13800000002");
        click(R.id.iv_phone);
        ExitDialog dialog = (ExitDialog) ShadowDialog.getLatestDialog();
        // The dialog text ends with the sponsor's number. Confirming requests CALL_PHONE, and a
        // grant then starts ACTION_CALL with tel: plus that number.
        assertTrue(dialog.mTvContent.getText().toString().endsWith("13800000001"));
        dialog.mBtnCommit.performClick();
        ShadowActivity.PermissionsRequest req = shadowOf(main).getLastRequestedPermission();
        assertEquals(Manifest.permission.CALL_PHONE, req.requestedPermissions[0]);
        shadowOf(main).getNextStartedActivity(); // the system's permission screen

        main.onRequestPermissionsResult(req.requestCode, req.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent call = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13800000001", call.getData().toString());
    }

    @Test
    public void userWithoutSponsorGetsNoCall() {
        // This user has no sponsor. Even with the permission granted, only the call_phone_no_null
        // toast appears and no call starts.
        openMyTab("13800000001");
        click(R.id.iv_phone);
        ((ExitDialog) ShadowDialog.getLatestDialog()).mBtnCommit.performClick();
        ShadowActivity.PermissionsRequest req = shadowOf(main).getLastRequestedPermission();
        shadowOf(main).getNextStartedActivity(); // the system's permission screen
        main.onRequestPermissionsResult(req.requestCode, req.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(main.getString(R.string.call_phone_no_null), lastToast());
        assertNull(next());
    }

    @Test
    public void logOutReturnsToLoginAndTheNextStartOpensLogin() {
        MainActivity main = login("13800000001", "abc12345");
        // Sets the first-login flag before logging out, so the splash check at the end runs with
        // that flag set.
        LoginUtil.saveFirstLogin(main);
        tap(main, R.id.bottom_icon_my);
        tap(main, R.id.ll_quit);
        ExitDialog dialog = (ExitDialog) ShadowDialog.getLatestDialog();
        dialog.mBtnCommit.performClick();
        follow(main, LoginActivity.class);
        assertTrue(main.isFinishing());
        assertFalse(LoginUtil.isLogin(main));

        // A fresh SplashActivity started after logout must lead to LoginActivity, which shows that
        // logout also cleared what the splash screen reads.
        follow(Robolectric.buildActivity(SplashActivity.class).setup().get(), LoginActivity.class);
    }
}
