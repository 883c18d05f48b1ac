/*
 * Covers the splash screen's three paths: the first start with its agreement dialog, declining
 * that dialog, and a start with a stored session. The protocol helper returns the first
 * DialogFragment attached to the splash, or null when the dialog was skipped. Both splashes of the
 * first test run in the same application, so the agreement given to the first one makes the second
 * skip the dialog.
 */
package com.dormevik.app.core.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;

import com.dormevik.app.JobTest;
import com.dormevik.app.core.ui.activity.login.LoginActivity;
import com.woshiV9.app.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StartTest extends JobTest {

    /**
     * The agreement dialog is the only DialogFragment looked for; the first one found is returned.
     */
    private DialogFragment protocol(SplashActivity splash) {
        for (Fragment f : splash.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment) return (DialogFragment) f;
        }
        return null;
    }

    @Test
    public void firstStartShowsTheProtocolAndAgreeingOpensLogin() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        DialogFragment dialog = protocol(splash);
        dialog.getDialog().findViewById(R.id.tv_agree).performClick();
        follow(splash, LoginActivity.class);

        // A later start skips the dialog and goes to Login after its pause.
        SplashActivity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertNull(protocol(again));
        follow(again, LoginActivity.class);
    }

    @Test
    public void decliningTheProtocolClosesTheApp() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Declining finishes the splash without starting any screen.
        protocol(splash).getDialog().findViewById(R.id.tv_not_use).performClick();
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void aStoredSessionStartsOnTheMainScreen() {
        login("13800000001", "abc12345").finish();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // login does not pass through the splash, so the agreement dialog may still appear; it is
        // accepted when present before following to MainActivity.
        if (protocol(splash) != null) protocol(splash).getDialog().findViewById(R.id.tv_agree).performClick();
        follow(splash, MainActivity.class);
    }
}
