/*
 * Merchant-registration model: the request sends the merchant's phone number, device SN and
 * merchant name, and the response declares no fields.
 */
package com.dormevik.app.core.model;

import com.dormevik.app.core.base.BaseModel;

/**
 * 商户注册
 */
public class MerRegister extends BaseModel<MerRegister.Request, MerRegister.Response> {

    public MerRegister() {
        super();
        request = new Request();
        response = new Response();
    }

    public class Request {
        public String merMbl;//商户手机号码
        public String snNo;//机具SN号
        public String merNm;//商户名
    }

    public class Response {

    }

}
