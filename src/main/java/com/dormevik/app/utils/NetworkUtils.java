package com.dormevik.app.utils;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

/**
 * The device's own address and Wi-Fi name for the request headers.
 */
public class NetworkUtils {

    /**
     * The Wi-Fi IPv4 address when on Wi-Fi, otherwise the first non-loopback IPv4 address of any
     * interface; "" when there is none.
     */
    public static String getLocalIpAddress(Context context) {
        try {
            WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            if (wifiManager != null && isWifi(context)) {
                WifiInfo info = wifiManager.getConnectionInfo();
                int ip = info == null ? 0 : info.getIpAddress();
                if (ip != 0) {
                    return (ip & 0xff) + "." + ((ip >> 8) & 0xff) + "." + ((ip >> 16) & 0xff) + "." + ((ip >> 24) & 0xff);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return com.mr.utils.net.NetworkUtils.getIP_v4();
    }

    /**
     * The SSID without its quotes when on Wi-Fi, otherwise "".
     */
    public static String getWifiName(Context context) {
        if (!isWifi(context)) {
            return "";
        }
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager == null ? null : wifiManager.getConnectionInfo();
        String ssid = wifiInfo == null || wifiInfo.getSSID() == null ? "" : wifiInfo.getSSID();
        if (ssid.startsWith("\"")) {
            ssid = ssid.substring(1);
        }
        if (ssid.endsWith("\"")) {
            ssid = ssid.substring(0, ssid.length() - 1);
        }
        return ssid;
    }

    private static boolean isWifi(Context context) {
        return com.mr.utils.net.NetworkUtils.isNetworkAvailable(context) == 1;
    }
}
