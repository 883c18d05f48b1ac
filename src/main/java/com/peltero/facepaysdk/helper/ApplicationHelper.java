package com.peltero.facepaysdk.helper;

import android.app.Application;

/**
 * Keeps the host Application for the SDK. A null Application leaves the one held before in place.
 */
public class ApplicationHelper {

    private Application mApplication;

    public static ApplicationHelper getInstance() {
        return SingleHolder.instance;
    }

    private static class SingleHolder {
        static final ApplicationHelper instance = new ApplicationHelper();
    }

    public void init(Application application) {
        if (application != null) {
            mApplication = application;
        }
    }
}
