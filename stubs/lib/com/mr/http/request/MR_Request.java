// Stand-in base of the request classes of the app's private HTTP layer com.mr.http (not served).
// A Volley request that sends the common headers (MR_ApplicationController.initData map) and the
// session cookie, keeps the JSESSIONID cookie of each answer, and calls the MR listeners with the
// request's tag.
package com.mr.http.request;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mr.http.MR_Response;
import com.mr.http.error.MR_VolleyError;
import com.mr.http.init.MR_ApplicationController;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class MR_Request<T> extends Request<T> {

    private static final int TIMEOUT_MS = 15000;

    private final MR_Response.Listener<T> mListener;
    private final MR_Response.ErrorListener mErrorListener;

    protected MR_Request(int method, String url, MR_Response.Listener<T> listener,
                         MR_Response.ErrorListener errorListener) {
        super(method, url, null);
        mListener = listener;
        mErrorListener = errorListener;
        // One try only: a repeated POST could act twice on the server.
        setRetryPolicy(new DefaultRetryPolicy(TIMEOUT_MS, 0, 1f));
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<String, String>();
        Map<String, String> common = MR_ApplicationController.getHeaders();
        if (common != null) {
            for (Map.Entry<String, String> e : new HashMap<String, String>(common).entrySet()) {
                if (e.getKey() != null && e.getValue() != null) {
                    headers.put(e.getKey(), headerValue(e.getValue()));
                }
            }
        }
        String cookie = MR_ApplicationController.responseCommon == null ? null
                : MR_ApplicationController.responseCommon.getCookieFromResponse();
        if (cookie != null && !cookie.isEmpty()) {
            headers.put("Cookie", cookie);
        }
        return headers;
    }

    private static String headerValue(String value) {
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if (c < 0x20 || c > 0x7e) {
                try {
                    return URLEncoder.encode(value, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    return value;
                }
            }
        }
        return value;
    }

    @Override
    protected final Response<T> parseNetworkResponse(NetworkResponse response) {
        keepSessionCookie(response);
        return parse(response);
    }

    protected abstract Response<T> parse(NetworkResponse response);

    /** The reply as JSON, in the charset of its Content-Type (UTF-8 when none is named). */
    protected static Response<JSONObject> parseJson(NetworkResponse response) {
        String charset = "UTF-8";
        String type = response.headers == null ? null : response.headers.get("Content-Type");
        if (type != null) {
            for (String param : type.split(";")) {
                String[] pair = param.trim().split("=", 2);
                if (pair.length == 2 && pair[0].trim().equalsIgnoreCase("charset")) {
                    charset = pair[1].trim();
                }
            }
        }
        try {
            // No cache entry: a POST answer depends on its params, not only on the URL.
            return Response.success(new JSONObject(new String(response.data, charset)), null);
        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        } catch (JSONException e) {
            return Response.error(new ParseError(e));
        }
    }

    private static void keepSessionCookie(NetworkResponse response) {
        if (response.headers == null || MR_ApplicationController.responseCommon == null) {
            return;
        }
        for (Map.Entry<String, String> h : response.headers.entrySet()) {
            if (h.getKey() == null || !"Set-Cookie".equalsIgnoreCase(h.getKey()) || h.getValue() == null) {
                continue;
            }
            // Several Set-Cookie values arrive joined by new lines.
            for (String line : h.getValue().split("\n")) {
                for (String part : line.split(";")) {
                    String p = part.trim();
                    if (p.startsWith("JSESSIONID=")) {
                        MR_ApplicationController.responseCommon.setCookieFromResponse(p);
                        return;
                    }
                }
            }
        }
    }

    private String tagString() {
        Object tag = getTag();
        return tag == null ? null : tag.toString();
    }

    @Override
    protected void deliverResponse(T response) {
        if (mListener != null) {
            mListener.onResponse(response, tagString());
        }
    }

    @Override
    public void deliverError(VolleyError error) {
        if (mErrorListener != null) {
            mErrorListener.onErrorResponse(error instanceof MR_VolleyError ? (MR_VolleyError) error
                    : new MR_VolleyError(error), tagString());
        }
    }
}
