// Stand-in for com.mr.http.init.MR_ApplicationController of the app's private HTTP layer (not served).
// Holds the application, the common header map (the caller's own map, so later puts are sent),
// the session cookie and one Volley RequestQueue. The queue's network is MR_HttpNetwork
// (HttpURLConnection): Volley.newRequestQueue's stack needs org.apache.http, which the
// Android 35 platform no longer has.
package com.mr.http.init;

import android.app.Application;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.NoCache;
import com.mr.http.model.rsp.MR_ResponseCommon;
import com.mr.http.request.MR_Request;

import java.util.Map;

public class MR_ApplicationController {

    public static MR_ResponseCommon responseCommon = new MR_ResponseCommon();

    private static Application sApplication;
    private static Map<String, String> sHeaders;
    private static RequestQueue sRequestQueue;

    public static void initData(Application application, Map<String, String> headers) {
        sApplication = application;
        sHeaders = headers;
    }

    public static Map<String, String> getHeaders() {
        return sHeaders;
    }

    public static synchronized RequestQueue getRequestQueue() {
        if (sRequestQueue == null) {
            sRequestQueue = new RequestQueue(new NoCache(), new MR_HttpNetwork());
            sRequestQueue.start();
        }
        return sRequestQueue;
    }

    public static <T> void addToRequestQueue(MR_Request<T> req, String tag) {
        req.setTag(tag);
        getRequestQueue().add(req);
    }

    public static void cancelPendingRequests(final String tag) {
        if (sRequestQueue != null && tag != null) {
            sRequestQueue.cancelAll(new RequestQueue.RequestFilter() {
                @Override
                public boolean apply(Request<?> request) {
                    return tag.equals(request.getTag());
                }
            });
        }
    }
}
