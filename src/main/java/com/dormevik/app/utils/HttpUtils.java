/*
 * Sends POST and multipart requests through the shared MR_ApplicationController queue and routes
 * each reply to a listener the caller supplies. The generic requestMode and multipartRequestModle
 * overloads build the endpoint from the model's simple class name and send the fields of
 * model.request as parameters. On success they replace model.response with the reply parsed into
 * the response's own type, then pass on rspMsgCd and rspMsgInf. The plain request and
 * multipartRequest overloads take an explicit URL, parameter map and queue tag instead. On every
 * error path the MR_VolleyErrorHelper message is toasted on the given activity as well as reported
 * to the listener.
 */
package com.dormevik.app.utils;

import android.app.Activity;

import com.dormevik.app.application.SetRequestHeaderData;
import com.dormevik.app.config.Config;
import com.dormevik.app.core.base.BaseModel;
import com.dormevik.app.core.base.CommonBaseActivity;
import com.dormevik.app.core.impl.IResponseListener;
import com.mr.http.MR_Response;
import com.mr.http.error.MR_VolleyError;
import com.mr.http.error.MR_VolleyErrorHelper;
import com.mr.http.init.MR_ApplicationController;
import com.mr.http.request.MR_JsonObjectPostRequest;
import com.mr.http.request.MR_MultipartRequest;
import com.mr.http.util.IRequestListener;
import com.mr.utils.data.BeanUtils;
import com.mr.utils.data.GsonUtils;
import com.mr.utils.ui.ToastUtils;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * @des 网络请求帮助类
 */

public class HttpUtils {

    private static Activity mActivity;

    /**
     * @param mActivity
     * @param ServiceType
     * @param mRequestListener
     * @param params
     * @param url
     * @param cancel
     * @des 请求网络
     */
    public static void request(final Activity mActivity, final String ServiceType,
                               final IRequestListener mRequestListener,
                               Map<String, String> params, String url, String cancel) {
        MR_ApplicationController.getRequestQueue();
        // 成功监听器
        MR_Response.Listener<JSONObject> sucessListener = new MR_Response.Listener<JSONObject>() {


            // The ServiceType captured from the call is handed back with the reply, so one
            // listener shared by several requests can tell which one answered.
            public void onResponse(JSONObject response, String msg) {
                mRequestListener.onResponse(ServiceType, response, msg);
            }
        };
        // 失败监听器
        MR_Response.ErrorListener errorListener = new MR_Response.ErrorListener() {


            // The listener is notified before the toast; the toast text comes from
            // MR_VolleyErrorHelper for the error, not from msg.
            public void onErrorResponse(MR_VolleyError error, String msg) {
                mRequestListener.onErrorResponse(ServiceType, error, msg);
                ToastUtils.show(mActivity, MR_VolleyErrorHelper.getMessage(error));
            }
        };

        // The anonymous subclass body is empty, so the request behaves as a plain
        // MR_JsonObjectPostRequest carrying params as its body fields; it is queued with the
        // string passed as cancel.
        MR_JsonObjectPostRequest jsObjRequest = new MR_JsonObjectPostRequest(url,
                sucessListener, errorListener, params) {
        };

        // Caching is switched on for every request built in this class; the library comment
        // further down notes that false would turn it off.
        jsObjRequest.setShouldCache(true);
        // Add the request to the RequestQueue.
        MR_ApplicationController.addToRequestQueue(jsObjRequest, cancel);
    }


    /**
     * @param activity
     * @param model
     * @des 网络请求1
     */
    public static <T extends BaseModel> void requestMode(final CommonBaseActivity activity, final T model,
                                                         final IResponseListener<T> iResponseListener) {
        // Loading is always shown here; the four-argument overload below is the same code apart
        // from making this step depend on isLoading.
        activity.showLoading();
        // The simple class name serves as both the endpoint segment and the queue tag: for a model
        // class named LoginModel the URL is CONFIG_WEB_URL + "LoginModel" + CONFIG_WEB_URL_SUFFIX
        // and the tag is "LoginModel".
        String serviceType = model.getClass().getSimpleName();
        // 请求网络执行
        String url = Config.CONFIG_WEB_URL + serviceType + Config.CONFIG_WEB_URL_SUFFIX;
        SetRequestHeaderData.getData(activity);
        MR_ApplicationController.getRequestQueue();
        MR_JsonObjectPostRequest jsObjRequest = new MR_JsonObjectPostRequest(url,
                (response, msg) -> {
                    // model.response must already hold an instance before the call, because its
                    // runtime class picks the type Gson parses into; the parsed object then
                    // replaces it on the same model the caller holds.
                    model.response = GsonUtils.changeGsonToBean(response.toString(), model.response.getClass());
                    // A reply without rspMsgCd or rspMsgInf passes empty strings to the listener,
                    // not null.
                    iResponseListener.onResponse(activity, response.optString("rspMsgCd", ""), response.optString("rspMsgInf", ""), model);
                },
                (error, msg) -> {
                    iResponseListener.onErrorResponse(activity, model, error);
                    ToastUtils.show(activity, MR_VolleyErrorHelper.getMessage(error));
                }, BeanUtils.Bean2Map(model.request)) {
        };
        jsObjRequest.setShouldCache(true);
        MR_ApplicationController.addToRequestQueue(jsObjRequest, serviceType);
    }

    /**
     * @param activity
     * @param model
     * @param iResponseListener
     * @des 网络请求2，可以有loading也可以没有loading
     */
    public static <T extends BaseModel> void requestMode(final CommonBaseActivity activity, final T model,
                                                         final IResponseListener<T> iResponseListener, boolean isLoading) {
        // Only this flag sets this overload apart from the three-argument one; with false no
        // loading indicator is shown.
        if (isLoading) {
            activity.showLoading();
        }
        String serviceType = model.getClass().getSimpleName();
        // 请求网络执行
        String url = Config.CONFIG_WEB_URL + serviceType + Config.CONFIG_WEB_URL_SUFFIX;
        SetRequestHeaderData.getData(activity);
        MR_ApplicationController.getRequestQueue();
        MR_JsonObjectPostRequest jsObjRequest = new MR_JsonObjectPostRequest(url,
                (response, msg) -> {
                    model.response = GsonUtils.changeGsonToBean(response.toString(), model.response.getClass());
                    iResponseListener.onResponse(activity, response.optString("rspMsgCd", ""), response.optString("rspMsgInf", ""), model);
                },
                (error, msg) -> {
                    iResponseListener.onErrorResponse(activity, model, error);
                    ToastUtils.show(activity, MR_VolleyErrorHelper.getMessage(error));
                }, BeanUtils.Bean2Map(model.request)) {
        };
        jsObjRequest.setShouldCache(true);
        MR_ApplicationController.addToRequestQueue(jsObjRequest, serviceType);
    }


    /**
     * @param activity
     * @param model
     * @des 多文件混合参数上传请求网络
     */
    public static <T extends BaseModel> void multipartRequestModle(final CommonBaseActivity activity,
                                                                   final T model, final IResponseListener<T> mResponseListener, File... files) {
        activity.showLoading();
        String serviceType = model.getClass().getSimpleName();
        // 请求网络执行
        String url = Config.getConfigWebUrl() + serviceType + Config.CONFIG_WEB_URL_UPLOAD_SUFFIX;
        SetRequestHeaderData.getData(activity);

        // The flattened request map gets an extra wifiName entry from NetworkUtils, which
        // overwrites any request field of that name.
        Map map = BeanUtils.Bean2Map(model.request);
        map.put("wifiName", NetworkUtils.getWifiName(activity));
        MR_ApplicationController.getRequestQueue();
        // Every file in the varargs array is sent under the same part name f_file[], alongside the
        // map as ordinary fields.
        MR_MultipartRequest multipartRequest = new MR_MultipartRequest(url,
                (response, msg) -> {
                    model.response = GsonUtils.changeGsonToBean(response.toString(), model.response.getClass());
                    mResponseListener.onResponse(activity, response.optString("rspMsgCd", ""), response.optString("rspMsgInf", ""), model);
                },
                (error, msg) -> {
                    ToastUtils.show(activity, MR_VolleyErrorHelper.getMessage(error));
                    mResponseListener.onErrorResponse(activity, model, error);
                }, "f_file[]", Arrays.asList(files), map) {
        };
        // Volley请求Request对象setShouldCache(false)是不缓存数据
        multipartRequest.setShouldCache(true);
        // Uploads from this method are queued under the fixed tag "MR_ApplicationController"
        // rather than the service type, so they all share one tag.
        MR_ApplicationController.addToRequestQueue(multipartRequest, "MR_ApplicationController");

    }

    /**
     * @param activity
     * @param ServiceType
     * @param mRequestListener
     * @param file
     * @param params
     * @param url
     * @param cancel
     * @des 文件上传请求网络
     */
    public static void multipartRequest(final Activity activity, final String ServiceType,
                                        final IRequestListener mRequestListener, File file, Map<String, String> params, String url, String cancel) {
        // 成功监听器
        MR_Response.Listener<JSONObject> sucessListener = new MR_Response.Listener<JSONObject>() {


            public void onResponse(JSONObject response, String msg) {
            }
        };
        // 失败监听器
        MR_Response.ErrorListener errorListener = new MR_Response.ErrorListener() {


            public void onErrorResponse(MR_VolleyError error, String msg) {
                ToastUtils.show(activity, MR_VolleyErrorHelper.getMessage(error));
                mRequestListener.onErrorResponse(ServiceType, error, msg);
            }
        };
        MR_ApplicationController.getRequestQueue();
        // The single file goes under part name f_file[] with params, and the request is queued
        // under the caller's cancel tag.
        MR_MultipartRequest multipartRequest = new MR_MultipartRequest(url,
                sucessListener, errorListener, "f_file[]", file, params) {
        };
        // Volley请求Request对象setShouldCache(false)是不缓存数据
        multipartRequest.setShouldCache(true);
        MR_ApplicationController.addToRequestQueue(multipartRequest, cancel);

    }


    /**
     * @param activity
     * @param ServiceType
     * @param mRequestListener
     * @param files
     * @param params
     * @param url
     * @param cancel
     * @des 多文件上传请求网络
     */
    public static void multipartRequest(final Activity activity, final String ServiceType,
                                        final IRequestListener mRequestListener, List<File> files, Map<String, String> params, String url, String cancel) {
        // 成功监听器
        MR_Response.Listener<JSONObject> sucessListener = new MR_Response.Listener<JSONObject>() {


            public void onResponse(JSONObject response, String msg) {
            }
        };
        // 失败监听器
        MR_Response.ErrorListener errorListener = new MR_Response.ErrorListener() {


            public void onErrorResponse(MR_VolleyError error, String msg) {
                ToastUtils.show(activity, MR_VolleyErrorHelper.getMessage(error));
                mRequestListener.onErrorResponse(ServiceType, error, msg);
            }
        };
        MR_ApplicationController.getRequestQueue();
        // Same as the single-file variant, except that each file in the list is sent under the
        // f_file[] part name.
        MR_MultipartRequest multipartRequest = new MR_MultipartRequest(url,
                sucessListener, errorListener, "f_file[]", files, params) {
        };
        // Volley请求Request对象setShouldCache(false)是不缓存数据
        multipartRequest.setShouldCache(true);
        MR_ApplicationController.addToRequestQueue(multipartRequest, cancel);

    }


}
