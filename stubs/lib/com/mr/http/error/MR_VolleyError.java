// Stand-in for com.mr.http.error.MR_VolleyError of the app's private HTTP layer (not served).
// Wraps the Volley failure (kept as the cause) and its network response, if any.
package com.mr.http.error;

import com.android.volley.VolleyError;

public class MR_VolleyError extends VolleyError {

    public MR_VolleyError(VolleyError error) {
        super(error.networkResponse);
        initCause(error);
    }

    @Override
    public String getMessage() {
        return getCause() != null ? getCause().toString() : super.getMessage();
    }
}
