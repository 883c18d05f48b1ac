/*
 * Builds the signing inputs and device description used by the auth layer. getAuthCode reads a
 * text asset once and keeps it in a static field. md5 passes that value, along with its own
 * arguments, to JniUtil.md5. get2Md5Data turns a JSON object string into key-value pairs sorted by
 * key, joins them and Base64-encodes the result. getTerminalData serializes device, network and
 * app facts to a JSON string, and an overload also adds coordinates.
 */
package com.peltero.auth;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public class BizUtil {

    /**
     * Cached asset text. It stays null until a read succeeds, so a failed read is tried again on
     * the next call.
     */
    private static String authCode;
    
    public static String md5(Context context, String time, String version, String md5Data) {
        return JniUtil.md5(time, version, getAuthCode(context), md5Data);
    }

    public static String getAuthCode(Context context) {
        if (authCode != null) return authCode;
        	
        InputStream instr = null;  
        try {
            String targetFileName = "mtAuthCode.txt";
        	// The asset must ship in the app's assets folder. If it is missing, open throws, and
        	// the catch returns an empty string without caching it.
        	instr = context.getAssets().open(targetFileName);  
            
            byte[] bytes = new byte[1024];  
            ByteArrayOutputStream outstr = new ByteArrayOutputStream();  
            int len = -1;  
            while ((len = instr.read(bytes)) != -1) {  
                outstr.write(bytes, 0, len);  
            }  
            // The bytes are decoded with the platform default charset, and no trimming is done, so
            // a trailing newline in the file becomes part of the code.
            String result = outstr.toString();  
            instr.close();  
            outstr.close();  
            authCode = result;
            return authCode;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        } finally {
            if (instr != null) {
                try {
                    instr.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }  
        }
    }
    
    public static String getTerminalData(Context context) {
        JSONObject jo = new JSONObject();
        try {
            jo.put("sdkVersion", "1.0.0");
            jo.put("ip", IpUtil.getIp(context));
            jo.put("brand", android.os.Build.BRAND);
            jo.put("model", android.os.Build.MODEL);
            jo.put("deviceId", DeviceIdUtil.getDeviceId(context));
            jo.put("platform", "ANDROID");
            jo.put("systemVersion", "" + android.os.Build.VERSION.SDK_INT);
            // A null result from getAppName leaves this key out, because org.json removes a key
            // that is put with a null value.
            jo.put("appName", getAppName(context));
            jo.put("appPackage", context.getPackageName());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jo.toString();
    }

    public static synchronized String getAppName(final Context context) {
        if (context == null) return null;
        try {
            final PackageManager pm = context.getPackageManager();
            return String.valueOf(pm.getApplicationLabel(context.getApplicationInfo()));
        } catch (final Exception e) {
            return null;
        }
    }

    /**
     * Example: {"b":"2","a":"1","c":""} sorts and joins to "a1b2", which encodes to "YTFiMg==".
     * Base64.DEFAULT inserts line breaks every 76 output characters and one at the end, and
     * replaceAll strips them so the result is a single line.
     */
    public static String get2Md5Data(String data) {
        try {
            return Base64.encodeToString(getDataBySort(data).getBytes("utf-8"), Base64.DEFAULT).replaceAll("\r|\n", "");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Flattens a JSON object into key+value pairs with no separators, skipping empty keys and
     * empty values. Invalid JSON, or an object with no keys, gives an empty string.
     */
    private static String getDataBySort(String data) {
        Map<String, String> map = new HashMap<>();
        StringBuilder stringBuilder = new StringBuilder();
        try {
            JSONObject jsonObject = new JSONObject(data);
            for (Iterator<String>it = jsonObject.keys();it.hasNext();) {
                String currentKey = it.next();
                map.put(currentKey, jsonObject.getString(currentKey));
            }

            map = sortMapByKey(map);

            for (String key : map.keySet()) {
                if (key == null || key.isEmpty()) continue;
                String value = map.get(key);
                if (value == null || value.isEmpty()) continue;
                stringBuilder.append(key).append(value);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }


    /**
     * Returns null for null or empty input. Otherwise it returns a new TreeMap with the same
     * entries ordered by String.compareTo, which compares UTF-16 code units, so "B" sorts before
     * "a".
     */
    private static Map<String,String> sortMapByKey(Map<String, String> map){
        if(map==null||map.isEmpty()) return null;
        Map<String,String> result = new TreeMap<>(new Comparator<String>() {
            @Override
            public int compare(String o1, String o2) {
                return o1.compareTo(o2);
            }
        });
        result.putAll(map);
        return result;
    }

    public static String getTerminalData(Context context, String longitude, String latitude) {
        JSONObject jo = new JSONObject();
        try {
            jo.put("sdkVersion", "1.0.0");
            jo.put("ip", IpUtil.getIp(context));
            jo.put("brand", android.os.Build.BRAND);
            jo.put("model", android.os.Build.MODEL);
            jo.put("deviceId", DeviceIdUtil.getDeviceId(context));
            jo.put("platform", "ANDROID");
            jo.put("systemVersion", "" + android.os.Build.VERSION.SDK_INT);
            jo.put("appName", getAppName(context));
            jo.put("appPackage", context.getPackageName());

            // Each coordinate is added only when it is non-null and non-empty, so a missing one
            // leaves no key rather than an empty value.
            if(!TextUtils.isEmpty(longitude)){
                jo.put("longitude", longitude);
            }

            if(!TextUtils.isEmpty(latitude)){
                jo.put("latitude", latitude);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jo.toString();
    }
}
