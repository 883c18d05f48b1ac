package com.dormevik.app.core.ui.fragment;

import com.dormevik.app.JobTest;
import com.dormevik.app.core.ui.activity.MainActivity;
import com.dormevik.app.core.ui.activity.SplashActivity;
import com.dormevik.app.core.ui.activity.login.LoginActivity;
import com.dormevik.app.core.ui.dialog.ExitDialog;
import com.dormevik.app.utils.LoginUtil;
import com.woshiV9.app.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class MyFragmentTest extends JobTest {

    @Test
    public void logOutReturnsToLoginAndTheNextStartOpensLogin() {
        MainActivity main = login("13800000001", "abc12345");
        LoginUtil.saveFirstLogin(main);
        tap(main, R.id.bottom_icon_my);
        tap(main, R.id.ll_quit);
        ExitDialog dialog = (ExitDialog) ShadowDialog.getLatestDialog();
        dialog.mBtnCommit.performClick();
        follow(main, LoginActivity.class);
        assertTrue(main.isFinishing());
        assertFalse(LoginUtil.isLogin(main));

        follow(Robolectric.buildActivity(SplashActivity.class).setup().get(), LoginActivity.class);
    }
}
