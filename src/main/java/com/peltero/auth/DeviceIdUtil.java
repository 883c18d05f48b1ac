/*
 * Derives a device identifier for the auth layer, starting from the Android ID. Below API 23 it
 * mixes in the IMEI, or failing that the Wi-Fi MAC, and hashes the result with md5. Any empty
 * outcome falls back to an md5 of build properties, so the result is never null or empty.
 */
package com.peltero.auth;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.net.NetworkInterface;
import java.security.MessageDigest;
import java.util.Collections;
import java.util.List;

public class DeviceIdUtil {
    
    public static String getDeviceId(Context context) {
        String deviceId = Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // On API 23 and above this block is skipped, and a non-empty Android ID is returned
        // unhashed.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            try {
                String imei = getImei(context);
                if (!TextUtils.isEmpty(imei))
                    deviceId = md5(imei+deviceId);
                else {
                    String mac = getMacAddr();
                    // The MAC is hashed with the Android ID even when only one of them is present.
                    // If both are empty, deviceId is set to empty so the fallback below applies.
                    if (!TextUtils.isEmpty(mac) || !TextUtils.isEmpty(deviceId)) deviceId = md5(mac + deviceId);
                    else
                        deviceId = "";
                }
            }
            catch (Exception e) {
                e.printStackTrace();
                deviceId = "";
            }
        }

        if (TextUtils.isEmpty(deviceId)) {
            deviceId = md5("mt" + Build.FINGERPRINT + Build.BRAND + Build.MODEL + Build.MANUFACTURER+Build.VERSION.SDK_INT);
        }

        return deviceId;

    }
 
    /**
     * Returns an empty string unless a telephony service exists and the app holds
     * READ_PHONE_STATE. getDeviceId may still return null, which callers treat as empty through
     * TextUtils.isEmpty.
     */
    public static String getImei(Context context) {
        String imei = "";
        try {
            PackageManager pm = context.getPackageManager();
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (telephonyManager != null) {
                if (pm.checkPermission(Manifest.permission.READ_PHONE_STATE, context.getPackageName()) == PackageManager.PERMISSION_GRANTED) {
                    imei = telephonyManager.getDeviceId();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return imei;
    }
 
    /**
     * Only the interface named wlan0, in any letter case, is read. For example, bytes {0x0A, 0x1B}
     * become "0A:1B" once the trailing colon is removed. Any other case, including an error,
     * yields an empty string.
     */
    public static String getMacAddr() {
 
        try {
            final List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (final NetworkInterface nif : all) {
                if (nif.getName().equalsIgnoreCase("wlan0")) {
                    final byte[] bytes = nif.getHardwareAddress();
                    if (bytes == null) {
                        return "";
                    } else {
                        final StringBuilder sb = new StringBuilder();
                        for (final byte aByte : bytes) {
                            sb.append(String.format("%02X:", aByte));
                        }
                        if (sb.length() > 0) {
                            sb.deleteCharAt(sb.length() - 1);
                        }
                        return sb.toString();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
    
    public static String md5(String value) {
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            md5.update(value.getBytes("UTF8"));
            byte[] digest = md5.digest();
            String ret = "";
            for (int i = 0; i < digest.length; i++) {
                // The byte is masked to 0-255 and OR-ed with 0xFFFFFF00, which forces eight hex
                // digits, and substring(6) keeps the last two. For example, byte 0x0A gives
                // "ffffff0a" and then "0a", so each byte adds exactly two lowercase digits.
                ret += Integer.toHexString(digest[i] & 0xFF | 0xFFFFFF00).substring(6);
            }
            return ret;
        } catch (Exception e) {
            // On any failure the input string is returned unhashed.
            return value;
        }
    }
}
