package com.dormevik.app.application;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.blankj.utilcode.util.AppUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Common headers sent with every request (and appended to web page URLs). Callers put
 * "ipAddress" into the map themselves; getData only adds or refreshes the device and app values.
 */
public class SetRequestHeaderData {

    public static Map<String, String> mHeader = new LinkedHashMap<String, String>();

    public static void getData(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        mHeader.put("osType", "android");
        mHeader.put("osVersion", Build.VERSION.RELEASE == null ? "" : Build.VERSION.RELEASE);
        mHeader.put("deviceModel", Build.MODEL == null ? "" : Build.MODEL);
        String deviceId = Settings.Secure.getString(app.getContentResolver(), Settings.Secure.ANDROID_ID);
        mHeader.put("deviceId", deviceId == null ? "" : deviceId);
        mHeader.put("appVersion", AppUtils.getAppVersionName());
    }

    /**
     * "k1=v1&k2=v2" with URL-encoded values; "" while the map is empty.
     */
    public static String getHeaderStr() {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : mHeader.entrySet()) {
            if (sb.length() > 0) {
                sb.append("&");
            }
            String value = entry.getValue() == null ? "" : entry.getValue();
            try {
                value = URLEncoder.encode(value, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            sb.append(entry.getKey()).append("=").append(value);
        }
        return sb.toString();
    }
}
