/*
 * Model for checking whether a phone number is registered: the request carries usrMbl, and the
 * response declares no fields of its own.
 */
package com.dormevik.app.core.model;

import com.dormevik.app.core.base.BaseModel;

/**
 * 验证手机号码是否已经注册
 */
public class CheckUserMbl extends BaseModel<CheckUserMbl.Request, CheckUserMbl.Response> {

    public CheckUserMbl() {
        super();
        request = new Request();
        response = new Response();
    }

    public class Request {
        public String usrMbl;//商户手机号码
    }

    public class Response {

    }

}
