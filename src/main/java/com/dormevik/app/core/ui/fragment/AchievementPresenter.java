package com.dormevik.app.core.ui.fragment;

import com.mr.http.error.MR_VolleyError;
import com.mr.http.util.IRequestListener;

import org.json.JSONObject;

/**
 * Receives HTTP results with their service url and tag; both callbacks return without acting.
 */
public class AchievementPresenter implements IRequestListener {
    @Override
    public void onResponse(String url, JSONObject response, String tag) {

    }

    @Override
    public void onErrorResponse(String url, MR_VolleyError error, String tag) {

    }

    private void mQrymurongtechAdsList()
    {
    }
}
