/*
 * Keeps login state in preferences: the session cookie decides whether the user counts as logged
 * in, next to a stored id and a first-login flag. saveLoginData copies the cookie out of
 * MR_ApplicationController.responseCommon after login, and isLogin copies a saved cookie back in,
 * so calling isLogin also restores the session for later requests.
 */
package com.dormevik.app.utils;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.ActivityUtils;
import com.mr.http.init.MR_ApplicationController;
import com.mr.utils.store.PreferencesUtils;

/**
 * 登陆信息
 */

public class LoginUtil {

    // 订单
    public static final String MSG_TYPE_ORDER = "1";
    // 当期
    public static final String MSG_TYPE_CURRENT = "2";
    //系统
    public static final String MSG_TYPE_SYSTEM = "0";


    /**
     *
     * @des 是否登录过
     */
    public static boolean isLogin(Context context){
        // Concatenating "" turns the stored value into a String; an absent key gives "", which
        // reads as logged out.
        String cookie = (PreferencesUtils.get(context, "cookie", "")+"");
        if(TextUtils.isEmpty(cookie)){
            return false;
        }else{
            MR_ApplicationController.responseCommon.setCookieFromResponse(cookie);
            return true;
        }

    }

    /**
     * 保存登陆数据
     * @param context
     */
    public static void saveLoginData(Context context) {
        PreferencesUtils.put(context, "cookie", MR_ApplicationController.responseCommon.getCookieFromResponse());
    }


    /**
     *
     * @des  注销的时候自动清楚cookies
     */
    public static void setLoginOut(Context context){
        // Logout stores an empty string instead of removing the key, which isLogin treats as
        // logged out.
        PreferencesUtils.put(context, "cookie", "");
    }

    /**
     *
     * @des  保存id
     */
    public static void setId(String id) {
        // The id is written and read through the top activity from ActivityUtils rather than
        // through a passed context.
        PreferencesUtils.put(ActivityUtils.getTopActivity(), "id", id);
    }

    public static String getId() {
        return (String) PreferencesUtils.get(ActivityUtils.getTopActivity(), "id", "");
    }

    /**
     *
     * @des  是否是第一次登陆
     */
    public static boolean  isFirstLogin(Context context){
        // Reads true until saveFirstLogin has stored false.
        return (Boolean) PreferencesUtils.get(context,"first",true);
    }

    /**
     *
     * @des  登陆后自动保存为false
     */
    public static void  saveFirstLogin(Context context){
        PreferencesUtils.put(context,"first",false);
    }
}
