package com.dormevik.app.application;

import android.app.Application;

import com.blankj.utilcode.util.Utils;
import com.dormevik.app.core.model.QryUsrInfo;
import com.mr.http.init.MR_ApplicationController;

import java.io.File;

/**
 * The app's Application: holds the current user info, the photo cache directory and the
 * application instance, and starts the libraries every screen needs.
 */
public class ApplicationController extends Application {

    public static ApplicationController application;

    /**
     * Directory for camera and cropped photos; created in onCreate.
     */
    public static String cacheFilePath;

    /**
     * Never null: screens read getUsinfo().response before the first QryUsrInfo answer.
     */
    private static QryUsrInfo usinfo = new QryUsrInfo();

    @Override
    public void onCreate() {
        super.onCreate();
        application = this;
        initCacheFilePath();
        Utils.init(this);
        // The HTTP layer also gets its headers here, so requests work before appDataInit runs.
        SetRequestHeaderData.getData(this);
        MR_ApplicationController.initData(this, SetRequestHeaderData.mHeader);
    }

    private void initCacheFilePath() {
        File base = getExternalCacheDir();
        if (base == null) {
            base = getCacheDir();
        }
        File dir = new File(base, "photo");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        cacheFilePath = dir.getAbsolutePath();
    }

    public static QryUsrInfo getUsinfo() {
        return usinfo;
    }

    /**
     * A null value keeps the default empty user, so getUsinfo() stays non-null.
     */
    public static void setUsinfo(QryUsrInfo info) {
        usinfo = info == null ? new QryUsrInfo() : info;
    }
}
