/*
 * Drives one start of the app and records what it shows. The backend is started first, then the
 * splash screen is built and either its agreement dialog or the splash itself is captured. The
 * test then polls for the activity the splash launches, and builds and captures that too. Each
 * capture goes through show, whose static counter numbers the files in the order the screens were
 * reached. The main looper is drained with idle after each step, because Robolectric runs posted
 * work only when asked.
 */
package com.dormevik.app;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.dormevik.app.core.ui.activity.SplashActivity;
import com.woshiV9.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import backend.BackendServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start example: does the host's part only. It starts the backend replacement on loopback,
 * launches the manifest's launcher activity under Robolectric, prints each screen it reaches and
 * writes a PNG of it to target/screens. Run: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // The backend is brought up before any activity is built, so the calls the screens make
        // find it listening.
        BackendServer.ensureStarted();
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Drains posted work so that fragments, such as an agreement dialog, are attached before
        // the fragment manager is searched.
        idle();
        Dialog protocol = null;
        // Only a DialogFragment's dialog counts; if several are attached, the last one in the list
        // is used.
        for (Fragment f : ((FragmentActivity) splash).getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment) protocol = ((DialogFragment) f).getDialog();
        }
        if (protocol != null) {
            show(splash, "protocol dialog", protocol.getWindow().getDecorView());
            // Agreeing is what lets the splash go on; the idle runs the work the click posted.
            protocol.findViewById(R.id.tv_agree).performClick();
            idle();
        } else {
            show(splash, "splash", splash.getWindow().getDecorView());
        }
        // Each round advances the looper's clock by 200 ms, while real time caps the wait at five
        // seconds; the loop ends as soon as an intent has been recorded.
        long end = System.currentTimeMillis() + 5000;
        Intent next;
        while ((next = shadowOf(splash).getNextStartedActivity()) == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
        }
        // With no started intent, the run ends after printing whether the splash is finishing.
        if (next == null) {
            System.out.println("the app closed: " + splash.isFinishing());
            return;
        }
        // Robolectric only records the intent, so the target class is loaded by name and built
        // with that intent, keeping its extras.
        Activity screen = Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        idle();
        show(screen, screen.getClass().getSimpleName(), screen.getWindow().getDecorView());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Shared by every call, so file names read for example 1-protocol-dialog.png and then
     * 2-MainActivity.png.
     */
    private static int shot;

    private static void show(Activity activity, String what, View view) throws Exception {
        File dir = new File("target/screens");
        dir.mkdirs();
        File png = new File(dir, (++shot) + "-" + what.replace(' ', '-') + ".png");
        // A view that has not been laid out reports width 0, so 480 by 800 is used instead;
        // createBitmap needs sizes above zero.
        int w = view.getWidth() > 0 ? view.getWidth() : 480, h = view.getHeight() > 0 ? view.getHeight() : 800;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        // Real pixels come out because the class runs in native graphics mode.
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen reached: " + activity.getClass().getSimpleName() + " (" + what + ") -> " + png);
    }
}
