/*
 * Sends a mobile number, SMS code and new login password with control and code types to reset the
 * password; the response is empty and the constructor creates both holders.
 */
package com.dormevik.app.core.model;

import com.dormevik.app.core.base.BaseModel;

public class ResetLogPswd
        extends BaseModel<ResetLogPswd.Request, ResetLogPswd.Response> {

    public ResetLogPswd() {
        request = new Request();
        response = new Response();
    }

    public class Request {
        public String mblNo;
        public String smsCode;
        public String newLogPswd;
        public String controlTyp;
        public String codeTyp;
    }

    public class Response {


    }
}
