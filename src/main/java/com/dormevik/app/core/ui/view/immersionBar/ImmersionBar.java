/*
 * Sets the status bar colour from a colour resource, only for an Activity on API 21 or later; any
 * other context or older system returns without change.
 */
package com.dormevik.app.core.ui.view.immersionBar;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.Window;
import android.view.WindowManager;

/**
 * Colours the status bar of the given activity (API 21+); earlier systems keep their own bar.
 */
public class ImmersionBar {

    public static void setImmersionBar(Context context, int colorRes) {
        if (!(context instanceof Activity) || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = ((Activity) context).getWindow();
        // The colour only shows once translucent status is cleared and the window draws system bar
        // backgrounds itself.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(context, colorRes));
    }
}
