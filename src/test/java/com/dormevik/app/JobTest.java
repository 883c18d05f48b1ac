package com.dormevik.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import android.widget.CheckBox;

import com.android.volley.RequestQueue;
import com.dormevik.app.core.ui.activity.MainActivity;
import com.dormevik.app.core.ui.activity.login.LoginActivity;
import com.mr.http.init.MR_ApplicationController;
import com.mr.http.model.rsp.MR_ResponseCommon;
import com.woshiV9.app.R;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import butterknife.internal.DebouncingOnClickListener;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Runs a job as a user does: the backend replacement answers over HTTP on loopback. */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTest {

    protected BackendServer server;

    @Before
    public void startBackend() throws Exception {
        server = BackendServer.ensureStarted();
        server.reset();
        // ButterKnife turns taps back on through View.post, which never runs for a view a test
        // left detached; each test starts as a fresh app would.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        // A fresh process has no request queue and no session yet: a queue whose answer a test
        // left undelivered would hold back later requests to the same address.
        Field queue = MR_ApplicationController.class.getDeclaredField("sRequestQueue");
        queue.setAccessible(true);
        if (queue.get(null) != null) ((RequestQueue) queue.get(null)).stop();
        queue.set(null, null);
        MR_ApplicationController.responseCommon = new MR_ResponseCommon();
    }

    /** Runs what a test left queued, e.g. ButterKnife's re-enabling of clicks after the last tap. */
    @After
    public void drainMainLooper() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the main looper, letting its clock go on by 100 ms a step, until the condition holds
     * (answers arrive there), at most 30 s.
     */
    protected void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) return;
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Waits until the activity starts another one, then creates and shows it. */
    protected <T extends Activity> T follow(Activity from, Class<T> cls) {
        Intent[] next = new Intent[1];
        waitFor(cls.getSimpleName(), () -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertTrue("expected " + cls.getName() + " but got " + next[0].getComponent(),
                next[0].getComponent().getClassName().equals(cls.getName()));
        return Robolectric.buildActivity(cls, next[0]).setup().get();
    }

    protected void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    protected void tap(Activity a, int id) {
        View v = a.findViewById(id);
        assertNotNull("no view " + a.getResources().getResourceEntryName(id), v);
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Logs in through the login screen with the password, as a user does; returns the main screen. */
    protected MainActivity login(String mobile, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.edt_id, mobile);
        type(login, R.id.edt_pwd, password);
        ((CheckBox) login.findViewById(R.id.cb_statement)).setChecked(true);
        int[] userInfos = new int[1];
        RequestQueue.RequestFinishedListener<Object> counter = r -> {
            if (r.getUrl().contains("QryUsrInfo")) userInfos[0]++;
        };
        RequestQueue queue = MR_ApplicationController.getRequestQueue();
        queue.addRequestFinishedListener(counter);
        tap(login, R.id.btn_login);
        MainActivity main = follow(login, MainActivity.class);
        // The main screen asks for the user info again on resume; a tab switched before that
        // answer is handed on meets it before the tab's view exists.
        waitFor("user info of the main screen", () -> userInfos[0] >= 2);
        queue.removeRequestFinishedListener(counter);
        return main;
    }

    protected String lastToast() {
        CharSequence t = ShadowToast.getTextOfLatestToast();
        return t == null ? null : t.toString();
    }
}
