/*
 * Logs in with a mobile number, SMS code and code type instead of a password, expecting an empty
 * response; the constructor creates both holders.
 */
package com.dormevik.app.core.model;

import com.dormevik.app.core.base.BaseModel;

/**
 * 快捷登录
 */
public class UserQuickLogin
        extends BaseModel<UserQuickLogin.Request, UserQuickLogin.Response> {

    public UserQuickLogin() {
        request = new Request();
        response = new Response();
    }

    public class Request {
        public String usrMbl;
        public String smsCode;
        public String codeTyp;
    }

    public class Response {

    }
}
