package com.peltero.auth;

/**
 * Signature of the face-pay requests. Plain Java in place of the native signing call: the MD5 (32
 * lowercase hex characters) of the four arguments joined in their positional order, UTF-8, with a
 * null argument counted as "". The server checks the sign with the same formula.
 */
public class JniUtil {

    public static String md5(String time, String version, String authCode, String md5Data) {
        StringBuilder builder = new StringBuilder();
        for (String part : new String[]{time, version, authCode, md5Data}) {
            if (part != null) {
                builder.append(part);
            }
        }
        return DeviceIdUtil.md5(builder.toString());
    }
}
