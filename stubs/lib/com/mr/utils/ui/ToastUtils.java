// Stand-in for com.mr.utils.ui.ToastUtils of the app's private utility layer (not served).
// One android.widget.Toast at a time: a new message replaces the shown one.
package com.mr.utils.ui;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {

    private static Toast sToast;

    public static void show(Context context, String msg) {
        cancel();
        sToast = Toast.makeText(context.getApplicationContext() != null ? context.getApplicationContext() : context,
                msg, Toast.LENGTH_SHORT);
        sToast.show();
    }

    public static void show(Context context, int resId) {
        show(context, context.getString(resId));
    }

    public static void cancel() {
        if (sToast != null) {
            sToast.cancel();
            sToast = null;
        }
    }
}
