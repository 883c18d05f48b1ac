// Stand-in for com.mr.http.error.MR_VolleyErrorHelper of the app's private HTTP layer (not served).
// Turns a request failure into a message for the user.
package com.mr.http.error;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.TimeoutError;

public class MR_VolleyErrorHelper {

    public static String getMessage(MR_VolleyError error) {
        if (error == null) {
            return "网络请求失败";
        }
        Throwable cause = error.getCause() != null ? error.getCause() : error;
        if (cause instanceof TimeoutError) {
            return "网络请求超时，请稍后重试";
        }
        if (cause instanceof NoConnectionError || cause instanceof NetworkError) {
            return "网络连接失败，请检查网络";
        }
        if (cause instanceof ParseError) {
            return "数据解析错误";
        }
        if (cause instanceof AuthFailureError) {
            return "认证失败(" + (error.networkResponse != null ? error.networkResponse.statusCode : 0) + ")";
        }
        if (error.networkResponse != null) {
            return "服务器异常(" + error.networkResponse.statusCode + ")";
        }
        return "网络请求失败";
    }
}
