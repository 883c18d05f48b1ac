package com.dormevik.app.utils.encrypt;

import com.peltero.auth.DeviceIdUtil;

/**
 * MD5 digest as lower-case hex, used for passwords before they are sent.
 */
public class MD5 {

    public static String cryptMd5(String str) {
        return DeviceIdUtil.md5(str == null ? "" : str);
    }
}
