// Stand-in for com.mr.utils.ActivityStackManager of the app's private utility layer (not served).
// Keeps the started activities (weakly) so the whole app can be finished at once.
package com.mr.utils;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ActivityStackManager {

    private static final ActivityStackManager INSTANCE = new ActivityStackManager();

    private final List<WeakReference<Activity>> mActivities = new ArrayList<WeakReference<Activity>>();

    public static ActivityStackManager getAppManager() {
        return INSTANCE;
    }

    public synchronized void addActivity(Activity activity) {
        mActivities.add(new WeakReference<Activity>(activity));
    }

    public synchronized void finishAllActivity() {
        for (Iterator<WeakReference<Activity>> it = mActivities.iterator(); it.hasNext(); ) {
            Activity activity = it.next().get();
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
            it.remove();
        }
    }
}
