/*
 * Sends the old and new login passwords plus the password input type, 20 for the password keyboard
 * or 10 for the native one, and expects an empty response.
 */
package com.dormevik.app.core.model;

import com.dormevik.app.core.base.BaseModel;

public class UpdateLogPswd
        extends BaseModel<UpdateLogPswd.Request, UpdateLogPswd.Response> {

    public UpdateLogPswd() {
        request = new Request();
        response = new Response();
    }

    public class Request {

        public String oldLogPswd;// 原登录密码
        public String newLogPswd;// 新登录密码
        public String controlTyp;// 密码控件类型 20 密码键盘，10 原生键盘

    }


    public class Response {
    }
}
