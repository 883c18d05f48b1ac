/*
 * Robolectric tests of the home tab in MainActivity. They log in as different fixture users and
 * check what the HOME fragment's views show once its loads arrive, and which screen, dialog or
 * toast each entry of the function grid leads to. Loaded data is awaited through waitFor
 * conditions on view text, adapter counts, private fields of the badge view, and the static
 * QryChannelArea.MERC_DOWNLOAD_URL. The first test clears that static before logging in and again
 * before the refresh, so its turning non-empty marks a finished load. Started screens are popped
 * one at a time from the activity shadow's queue of started intents.
 */
package com.dormevik.app.core.ui.fragment;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.TextView;

import com.dormevik.app.JobTest;
import com.dormevik.app.core.constant.AppConstant;
import com.dormevik.app.core.constant.ParamsConstant;
import com.dormevik.app.core.model.QryChannelArea;
import com.dormevik.app.core.ui.activity.MainActivity;
import com.dormevik.app.core.ui.activity.NoOpenActivity;
import com.dormevik.app.core.ui.activity.account.AccutontDetailActivity;
import com.dormevik.app.core.ui.activity.account.CertificationActivity;
import com.dormevik.app.core.ui.activity.account.DownLoadMerchantAppActivity;
import com.dormevik.app.core.ui.activity.account.InviteQrcodeActivity;
import com.dormevik.app.core.ui.activity.merchant.MerchantRegisterActivity;
import com.dormevik.app.core.ui.activity.mesmanage.MesInfoManageActivity;
import com.dormevik.app.core.ui.activity.web.WebActivity;
import com.dormevik.app.core.ui.view.CustomSmartRefreshLayout;
import com.dormevik.app.utils.SaveEyesUtils;
import com.woshiV9.app.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeFragmentTest extends JobTest {

    /**
     * Returns the root view of the fragment MainActivity added under the HOME tag; if no such
     * fragment exists, the call fails with a NullPointerException.
     */
    private static View home(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentByTag("HOME").getView();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Taps the function grid entry with the code, as the user taps its name. */
    private static void function(MainActivity main, String code) {
        GridView grid = home(main).findViewById(R.id.gv_home_type_gridview);
        for (int i = 0; i < grid.getCount(); i++)
            if (code.equals(((String[]) grid.getItemAtPosition(i))[0])) {
                grid.performItemClick(null, i, i);
                return;
            }
        throw new AssertionError("no function " + code);
    }

    /**
     * Reads a private field declared on the object's own class. getDeclaredField does not search
     * superclasses, so the field must be declared on the runtime class itself.
     */
    private static Object field(Object o, String name) throws Exception {
        java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    @Test
    public void homeShowsBannerCardsTurnoverBadgeAndReloads() throws Exception {
        // Cleared first, so the wait further down passes only once this login's load has written
        // the address.
        QryChannelArea.MERC_DOWNLOAD_URL = "";
        MainActivity main = login("13800000001", "abc12345");
        View v = home(main);
        // The personal turnover starts out as "0.00", so any other text means the figures have
        // arrived.
        waitFor("turnover", () -> !"0.00".equals(text(v, R.id.tv_personal_turnover)));
        // The banner widget's first child is its ViewPager. Two banner pages and three activity
        // cards are what the fixture data provides.
        ViewPager pages = (ViewPager) ((ViewGroup) v.findViewById(R.id.banner_home)).getChildAt(0);
        waitFor("banner and cards", () -> pages.getAdapter() != null && pages.getAdapter().getCount() == 2
                && ((RecyclerView) v.findViewById(R.id.rv_activity)).getAdapter().getItemCount() == 3);
        View badge = v.findViewById(R.id.iv_message);
        waitFor("badge", () -> {
            try {
                return (Boolean) field(badge, "mBadgeShown") && (Integer) field(badge, "mBadgeCount") == 3;
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        waitFor("download address", () -> QryChannelArea.MERC_DOWNLOAD_URL.endsWith("/mca/v9/merchantApp.html"));

        // The banner shows picUrl; a tap opens picAdress, a web page for jump type 00 and a page code for 01.
        assertTrue(String.valueOf(field(v.findViewById(R.id.banner_home), "mImages")).endsWith("/img/banner2.png]"));
        ((View) pages.getAdapter().instantiateItem(pages, 0)).performClick();
        // Each click starts one activity and getNextStartedActivity pops it, so the second check
        // reads the second page's intent.
        assertTrue(shadowOf(main).getNextStartedActivity().getStringExtra("jumpUrl").endsWith("/mca/v9/index.html#/news/1"));
        ((View) pages.getAdapter().instantiateItem(pages, 1)).performClick();
        assertTrue(shadowOf(main).getNextStartedActivity().getStringExtra("jumpUrl").endsWith("/mca/v9/index.html#/shareCard"));

        // The header switches to today's figures; the eye hides them and is kept per period.
        v.findViewById(R.id.cl_header).performClick();
        // One tap switches the header to today's figures. The total is the personal figure plus
        // the group figure: 1,717.10 + 1,350.00 = 3,067.10.
        assertEquals(main.getString(R.string.home_turnover_today), text(v, R.id.tv_turnover_caption));
        assertEquals("3,067.10", text(v, R.id.tv_turnover));
        assertEquals("1,717.10", text(v, R.id.tv_personal_turnover));
        assertEquals("1,350.00", text(v, R.id.tv_group_turnover));
        ((CheckBox) v.findViewById(R.id.iv_show)).performClick();
        assertEquals("*****", text(v, R.id.tv_turnover));
        // Hiding the figures is stored under the day key as false.
        assertFalse(SaveEyesUtils.get(ParamsConstant.EYE_HOME_DAY));
        // Switching back to the other period shows its eye still checked and its figure shown,
        // even though today's figures are hidden.
        v.findViewById(R.id.cl_header).performClick();
        assertTrue(((CheckBox) v.findViewById(R.id.iv_show)).isChecked());
        assertFalse("*****".equals(text(v, R.id.tv_turnover)));

        // Pull to refresh loads everything again.
        QryChannelArea.MERC_DOWNLOAD_URL = "";
        ((CustomSmartRefreshLayout) v.findViewById(R.id.refreshView)).autoRefresh();
        waitFor("reload", () -> !QryChannelArea.MERC_DOWNLOAD_URL.isEmpty());

        // For this real-named user, the message icon opens the message list and the
        // merchant-registration entry opens the registration screen.
        v.findViewById(R.id.iv_message).performClick();
        follow(main, MesInfoManageActivity.class);
        function(main, AppConstant.HOME_MERC_REGIST);
        follow(main, MerchantRegisterActivity.class);
    }

    @Test
    public void functionCodesOpenTheirScreens() {
        MainActivity main = login("13800000001", "abc12345");
        // Each row pairs a function code with the class name of the screen its tap must start.
        // Several codes share WebActivity, so only the target class is checked, not the URL.
        String[][] cases = {
                {AppConstant.HOME_SHARE_INVITE, InviteQrcodeActivity.class.getName()},
                {AppConstant.HOME_MERC_DOWNLOAD, DownLoadMerchantAppActivity.class.getName()},
                {AppConstant.HOME_NAME_AUTH, AccutontDetailActivity.class.getName()},
                {AppConstant.HOME_MECHINE_APPLY, WebActivity.class.getName()},
                {AppConstant.HOME_TERMINAL_MANAGE, WebActivity.class.getName()},
                {AppConstant.HOME_RECOMM_CARD, WebActivity.class.getName()},
                {AppConstant.HOME_WITHDRAW, NoOpenActivity.class.getName()},
                // a real-named user whose QR account is open gets the QR code page
                {AppConstant.HOME_QRCODE, WebActivity.class.getName()},
        };
        for (String[] c : cases) {
            function(main, c[0]);
            // A one-element array lets the lambda store the popped intent, because a lambda may
            // capture only effectively final locals. The wait also covers entries whose screen
            // starts some time after the click.
            Intent[] next = new Intent[1];
            waitFor(c[0], () -> (next[0] = shadowOf(main).getNextStartedActivity()) != null);
            // The assertion message is the function code, so a failure names the entry that went
            // wrong.
            assertEquals(c[0], c[1], next[0].getComponent().getClassName());
        }
    }

    @Test
    public void aNotRealNamedUserIsStoppedOrSentToVerify() {
        // This fixture user is not real-named. The name-auth entry leads to certification instead
        // of account details, and merchant registration shows a dialog and starts nothing.
        MainActivity main = login("13800000002", "abc12345");
        function(main, AppConstant.HOME_NAME_AUTH);
        follow(main, CertificationActivity.class);
        function(main, AppConstant.HOME_MERC_REGIST);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void qrCodeOpeningInProgressIsOnlyReported() {
        // For this user the QR account opening is in progress. The entry only shows the
        // home_qrcode_doing toast and starts no screen.
        MainActivity main = login("13800000004", "abc12345");
        function(main, AppConstant.HOME_QRCODE);
        waitFor("toast", () -> main.getString(R.string.home_qrcode_doing).equals(lastToast()));
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
