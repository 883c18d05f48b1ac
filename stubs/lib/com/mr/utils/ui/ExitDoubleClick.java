// Stand-in for com.mr.utils.ui.ExitDoubleClick of the app's private utility layer (not served).
// First press shows the message; a second press within the given time finishes the app's screens.
package com.mr.utils.ui;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;

import com.mr.utils.ActivityStackManager;

public class ExitDoubleClick {

    private static final ExitDoubleClick INSTANCE = new ExitDoubleClick();

    private Context mContext;
    private long mLastPress = -1;

    public static ExitDoubleClick getInstance(Context context) {
        INSTANCE.mContext = context;
        return INSTANCE;
    }

    public void doDoubleClick(int timeMillis, int resId) {
        doDoubleClick(timeMillis, mContext.getString(resId));
    }

    public void doDoubleClick(int timeMillis, String msg) {
        long now = SystemClock.uptimeMillis();
        if (mLastPress >= 0 && now - mLastPress <= timeMillis) {
            mLastPress = -1;
            ToastUtils.cancel();
            if (mContext instanceof Activity) {
                ((Activity) mContext).finish();
            }
            ActivityStackManager.getAppManager().finishAllActivity();
        } else {
            mLastPress = now;
            ToastUtils.show(mContext, msg);
        }
    }
}
