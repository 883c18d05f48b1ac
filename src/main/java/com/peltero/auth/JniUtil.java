package com.peltero.auth;

import java.security.MessageDigest;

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
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            byte[] digest = md5.digest(builder.toString().getBytes("UTF-8"));
            StringBuilder ret = new StringBuilder();
            for (byte b : digest) {
                ret.append(Integer.toHexString((b & 0xFF) | 0x100).substring(1));
            }
            return ret.toString();
        } catch (Exception e) {
            throw new IllegalStateException("MD5 unavailable", e);
        }
    }
}
