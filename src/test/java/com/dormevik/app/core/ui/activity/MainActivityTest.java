/*
 * Exercises the main screen after a login made through JobTest's helpers: tab switching,
 * recreation, the real-name gate on the achievement tab, fetching user info again on resume, and
 * the update offer for an older version. Tabs are fragments found by tag in the fragment manager.
 * Switching hides the other tabs, and the shown helper tells a visible tab from a hidden or
 * missing one. Dialogs are found in Robolectric's list of shown dialogs, and waits go through
 * waitFor with a condition. A fixed delay is written as a condition on the clock.
 */
package com.dormevik.app.core.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
import android.view.View;

import com.dormevik.app.JobTest;
import com.dormevik.app.application.ApplicationController;
import com.dormevik.app.core.event.NavigationEvent;
import com.dormevik.app.core.ui.activity.account.CertificationActivity;
import com.dormevik.app.core.ui.dialog.DialogUpadteApp;
import com.woshiV9.app.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import androidx.test.platform.app.InstrumentationRegistry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends JobTest {

    /**
     * A tab counts as shown only when its fragment exists, is added and is not hidden; a tab never
     * opened has no fragment under its tag and gives false.
     */
    private static boolean shown(FragmentManager fm, String tag) {
        Fragment f = fm.findFragmentByTag(tag);
        return f != null && f.isAdded() && !f.isHidden();
    }

    /**
     * Scans every dialog recorded as shown and returns the first update dialog, or null, so a test
     * can wait for it without knowing when the version check answered.
     */
    private static DialogUpadteApp updateDialog() {
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d instanceof DialogUpadteApp) return (DialogUpadteApp) d;
        return null;
    }

    @Test
    public void tabsSwitchByHideAndShowAndBackTwiceLeaves() {
        MainActivity main = login("13800000001", "abc12345");
        // Lets the answers of the main screen's start land before the tabs are switched.
        long settled = System.currentTimeMillis() + 1500;
        // The condition ignores app state: it passes only after 1.5 s of real time.
        waitFor("start answers", () -> System.currentTimeMillis() > settled);
        FragmentManager fm = main.getSupportFragmentManager();
        assertTrue(shown(fm, "HOME"));
        // The My tab has not been tapped, so no fragment exists under its tag yet.
        assertNull(fm.findFragmentByTag("MY"));
        Fragment home = fm.findFragmentByTag("HOME");
        // The push alias went through the JPush stand-in, which reported success.
        waitFor("alias", () -> ShadowLog.getLogs().stream().anyMatch(l -> l.msg.contains("Set tag and alias success")));
        // The version is current: no update dialog.
        assertNull(updateDialog());

        // Switching hides the old fragment instead of removing it, so HOME stays under its tag
        // while hidden; the share icon shows only on this tab.
        tap(main, R.id.bottom_icon_achievement);
        assertTrue(shown(fm, "ACHIEVEMENT"));
        assertTrue(fm.findFragmentByTag("HOME").isHidden());
        assertEquals(View.VISIBLE, main.findViewById(R.id.iv_share).getVisibility());
        tap(main, R.id.bottom_icon_service);
        assertTrue(shown(fm, "SERVICE"));
        assertEquals("服务", ((android.widget.TextView) main.findViewById(R.id.title_content)).getText().toString());
        assertEquals(View.GONE, main.findViewById(R.id.iv_share).getVisibility());
        tap(main, R.id.bottom_icon_homepage);
        // Same instance after two switches, so the home fragment was reused, not rebuilt.
        assertSame(home, fm.findFragmentByTag("HOME"));
        assertTrue(shown(fm, "HOME") && fm.findFragmentByTag("SERVICE").isHidden());

        // The asserts follow each post directly, so the screen must handle the event on the
        // posting thread: true hides the bottom bar and false shows it again.
        EventBus.getDefault().post(new NavigationEvent(true));
        assertEquals(View.GONE, main.findViewById(R.id.layout_bottom_nav).getVisibility());
        EventBus.getDefault().post(new NavigationEvent(false));
        assertEquals(View.VISIBLE, main.findViewById(R.id.layout_bottom_nav).getVisibility());

        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first back press is consumed and only shows a toast; a second press soon after
        // finishes the activity.
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals("两秒内再按一次退出", lastToast());
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(main.isFinishing());
    }

    @Test
    public void aRecreatedScreenShowsTheHomeTabAlone() {
        // Logging in once leaves a stored session, so a MainActivity built directly afterwards
        // runs logged in.
        login("13800000001", "abc12345").finish();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        tap(controller.get(), R.id.bottom_icon_service);
        long settled = System.currentTimeMillis() + 1500;
        waitFor("the tab's answers", () -> System.currentTimeMillis() > settled);
        // Destroys the activity and rebuilds it from saved state; the rebuilt screen must show
        // HOME, not the service tab that was open.
        controller.recreate();
        FragmentManager fm = controller.get().getSupportFragmentManager();
        assertTrue(shown(fm, "HOME"));
        assertFalse(shown(fm, "SERVICE"));
    }

    @Test
    public void achievementAsksANotRealNamedUserToVerify() {
        // This account has no real name, so the achievement tap is refused: no fragment is created
        // and HOME stays shown.
        MainActivity main = login("13800000002", "abc12345");
        tap(main, R.id.bottom_icon_achievement);
        FragmentManager fm = main.getSupportFragmentManager();
        assertNull(fm.findFragmentByTag("ACHIEVEMENT"));
        assertTrue(shown(fm, "HOME"));
        Dialog alert = ShadowDialog.getLatestDialog();
        assertTrue(alert.isShowing());
        // The alert's positive button leads to the verification screen.
        alert.findViewById(R.id.alert_btn_pos).performClick();
        follow(main, CertificationActivity.class);
    }

    @Test
    public void userInfoIsFetchedAgainOnEveryReturn() {
        MainActivity main = login("13800000001", "abc12345");
        // Blanking the cached name lets the wait tell a fresh fetch from the old value; pause then
        // resume must fetch the user info again.
        ApplicationController.getUsinfo().response.userNm = "";
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(main);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
        waitFor("user info", () -> "张三".equals(ApplicationController.getUsinfo().response.userNm));
    }

    @Test
    public void anOlderVersionOffersTheUpdate() {
        // With 0.9.0 as the installed version name, the app counts as older than the version the
        // backend reports, so the update dialog appears after login.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).versionName = "0.9.0";
        MainActivity main = login("13800000001", "abc12345");
        waitFor("update dialog", () -> updateDialog() != null);
        DialogUpadteApp dialog = updateDialog();
        assertEquals("修复已知问题\n优化使用体验", dialog.mTvUpdateDesc.getText().toString());
        // The update button starts an ACTION_VIEW intent at the download page and dismisses the
        // dialog.
        dialog.mDialogbt.performClick();
        Intent market = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertTrue(market.getDataString().endsWith("/mca/v9/download.html"));
        assertFalse(dialog.isShowing());
    }
}
