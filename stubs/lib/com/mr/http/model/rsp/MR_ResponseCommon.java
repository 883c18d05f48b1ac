// Stand-in for com.mr.http.model.rsp.MR_ResponseCommon of the app's private HTTP layer (not served).
// Holds the session cookie ("JSESSIONID=<id>") taken from answers and sent back with every request.
package com.mr.http.model.rsp;

public class MR_ResponseCommon {

    private volatile String cookieFromResponse = "";

    public MR_ResponseCommon() {
    }

    public String getCookieFromResponse() {
        return cookieFromResponse;
    }

    public void setCookieFromResponse(String cookie) {
        this.cookieFromResponse = cookie;
    }
}
