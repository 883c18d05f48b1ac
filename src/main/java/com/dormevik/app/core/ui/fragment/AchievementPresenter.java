package com.dormevik.app.core.ui.fragment;

import com.mr.http.error.MR_VolleyError;
import com.mr.http.util.IRequestListener;

import org.json.JSONObject;

/**
 * Receives HTTP results keyed by tag and request id; both callbacks return without acting.
 */
public class AchievementPresenter implements IRequestListener {
    @Override
    public void onResponse(String tag, JSONObject jsonObject, String requestId) {

    }

    @Override
    public void onErrorResponse(String tag, MR_VolleyError error, String requestId) {

    }

    private void mQrymurongtechAdsList()
    {
    }
}
