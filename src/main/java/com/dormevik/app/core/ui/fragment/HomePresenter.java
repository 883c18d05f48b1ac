/*
 * Pairs a HomeFragment, stored at construction, with the IRequestListener callbacks for URL-tagged
 * JSON responses and MR_VolleyError failures; as written, prepare and both callbacks leave the
 * fragment untouched.
 */
package com.dormevik.app.core.ui.fragment;

import com.mr.http.error.MR_VolleyError;
import com.mr.http.util.IRequestListener;

import org.json.JSONObject;

public class HomePresenter implements IRequestListener {
    private HomeFragment view;

    public HomePresenter(HomeFragment view) {
        this.view = view;
    }

    public void prepare() {

    }

    @Override
    public void onResponse(String url, JSONObject response, String tag) {

    }

    @Override
    public void onErrorResponse(String url, MR_VolleyError errorInfo, String tag) {

    }
}
