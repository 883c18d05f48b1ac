/*
 * Implements IRequestListener for the 我的 screen, yet holds no view; the private ads method and
 * both callbacks currently do nothing with requests or results.
 */
package com.dormevik.app.core.ui.fragment;

import com.mr.http.error.MR_VolleyError;
import com.mr.http.util.IRequestListener;

import org.json.JSONObject;

/**
 * 我的
 */
public class MyPresenter implements IRequestListener {

    /**
     * 广告
     * */
    private void mQrymurongtechAdsList() {
    }

    @Override
    public void onResponse(String url, JSONObject response, String tag) {

    }

    @Override
    public void onErrorResponse(String url, MR_VolleyError errorInfo, String tag) {

    }
}
