// Stand-in for com.mr.http.MR_Response of the app's private HTTP layer (not served).
// Listener types of the MR requests; each call also gets the request's queue tag.
package com.mr.http;

import com.mr.http.error.MR_VolleyError;

public class MR_Response {

    public interface Listener<T> {
        void onResponse(T response, String tag);
    }

    public interface ErrorListener {
        void onErrorResponse(MR_VolleyError error, String tag);
    }
}
