/*
 * Sends registration data: authorization number, check number, referral code, login password and
 * mobile number. The response is empty, and the constructor creates both holders so neither is
 * null.
 */
package com.dormevik.app.core.model;

import com.dormevik.app.core.base.BaseModel;

/**
 * 用户注册
 */
public class UserRegister
        extends BaseModel<UserRegister.Request, UserRegister.Response> {


    public UserRegister() {
        request = new Request();
        response = new Response();
    }

    public class Request {
        /**
         * 授权书编号
         */
        public String agrNo;
        /**
         * 校验号
         */
        public String chkNo;
        /**
         * 推荐码
         */
        public String inviteCode;
        /**
         * 登录密码
         */
        public String logPswd;
        /**
         * 手机号
         */
        public String usrMbl;

    }

    public class Response {


    }
}
