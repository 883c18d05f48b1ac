package com.peltero.auth;

import android.content.Context;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * The device's own IPv4 address, read from its network interfaces (no outside service is asked).
 * "" when the device has no non-loopback IPv4 address.
 */
public class IpUtil {

    private static volatile String sIp = "";

    /**
     * Reads the address again and keeps it for getIp.
     */
    public static void initIp() {
        String ip = "";
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!nif.isUp() || nif.isLoopback()) continue;
                for (InetAddress address : Collections.list(nif.getInetAddresses())) {
                    if (address instanceof Inet4Address && !address.isLoopbackAddress()) {
                        ip = address.getHostAddress();
                        break;
                    }
                }
                if (ip.length() > 0) break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        sIp = ip;
    }

    public static String getIp(Context context) {
        if (sIp.length() == 0) {
            initIp();
        }
        return sIp;
    }
}
