// Stand-in for com.mr.http.util.IRequestListener of the app's private HTTP layer (not served).
package com.mr.http.util;

import com.mr.http.error.MR_VolleyError;

import org.json.JSONObject;

public interface IRequestListener {

    void onResponse(String url, JSONObject response, String tag);

    void onErrorResponse(String url, MR_VolleyError error, String tag);
}
