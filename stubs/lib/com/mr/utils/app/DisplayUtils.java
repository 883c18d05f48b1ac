// Stand-in for com.mr.utils.app.DisplayUtils of the app's private utility layer (not served).
package com.mr.utils.app;

import android.content.Context;

public class DisplayUtils {

    public static float getDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }
}
