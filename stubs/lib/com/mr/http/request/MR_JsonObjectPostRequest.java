// Stand-in for com.mr.http.request.MR_JsonObjectPostRequest of the app's private HTTP layer (not served).
// POSTs the params form-encoded (UTF-8) and answers with the JSON object of the reply.
package com.mr.http.request;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.mr.http.MR_Response;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

public class MR_JsonObjectPostRequest extends MR_Request<JSONObject> {

    private final Map<String, String> mParams;

    public MR_JsonObjectPostRequest(String url, MR_Response.Listener<JSONObject> listener,
                                    MR_Response.ErrorListener errorListener, Map<String, String> params) {
        super(Method.POST, url, listener, errorListener);
        mParams = params;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new LinkedHashMap<String, String>();
        if (mParams != null) {
            for (Map.Entry<String, String> e : mParams.entrySet()) {
                if (e.getKey() != null && e.getValue() != null) {
                    params.put(e.getKey(), e.getValue());
                }
            }
        }
        return params;
    }

    @Override
    protected Response<JSONObject> parse(NetworkResponse response) {
        return parseJson(response);
    }
}
