// Stand-in for com.mr.utils.ui.JumpUtils of the app's private utility layer (not served).
// Starts screens. From an Activity they start for a result (request code 0), so the caller gets
// onActivityResult. A Bundle goes in as the extras (a non-empty key puts it under that key instead).
package com.mr.utils.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

public class JumpUtils {

    private static final int REQUEST_CODE = 0;

    public static void invokeActivity(Context context, Class<?> cls) {
        start(context, new Intent(context, cls));
    }

    public static void invokeActivity(Context context, Class<?> cls, String key, Bundle bundle) {
        start(context, intent(context, cls, key, bundle));
    }

    public static void invokeActivity(Context context, Class<?> cls, String key, String value) {
        Intent intent = new Intent(context, cls);
        intent.putExtra(key, value);
        start(context, intent);
    }

    public static void goNext(Context context, Class<?> cls, boolean finish) {
        start(context, new Intent(context, cls));
        finish(context, finish);
    }

    public static void goNext(Context context, Class<?> cls, String key, Bundle bundle, boolean finish) {
        start(context, intent(context, cls, key, bundle));
        finish(context, finish);
    }

    private static Intent intent(Context context, Class<?> cls, String key, Bundle bundle) {
        Intent intent = new Intent(context, cls);
        if (bundle != null) {
            if (TextUtils.isEmpty(key)) {
                intent.putExtras(bundle);
            } else {
                intent.putExtra(key, bundle);
            }
        }
        return intent;
    }

    private static void start(Context context, Intent intent) {
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, REQUEST_CODE);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    private static void finish(Context context, boolean finish) {
        if (finish && context instanceof Activity) {
            ((Activity) context).finish();
        }
    }
}
