/*
 * Sends a mobile number and password. It receives how many login attempts remain and how many were
 * already made, both as strings that callers must parse before comparing them.
 */
package com.dormevik.app.core.model;

import com.dormevik.app.core.base.BaseModel;

/**
 * 用户登录
 */

public class UserLogin extends BaseModel<UserLogin.Request, UserLogin.Response> {

    public UserLogin() {
        request = new Request();
        response = new Response();
    }

    public class Request {
        /**
         * 手机号
         */
        public String usrMbl;
        /**
         * 密码
         */
        public String logPswd;
    }

    public class Response {
        /**
         * 剩余登錄次數
         */
        public String leftTryTime;
        /**
         * 已经尝试登录的次数
         */
        public String errTryTime;
    }
}
