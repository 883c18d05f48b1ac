/*
 * Sends a merchant mobile number, an SMS code and its code type for checking and receives an empty
 * response; the constructor creates both holders.
 */
package com.dormevik.app.core.model;

import com.dormevik.app.core.base.BaseModel;

public class SmsCodeValidate extends BaseModel<SmsCodeValidate.Request, SmsCodeValidate.Response> {

    public SmsCodeValidate() {
        request = new Request();
        response = new Response();
    }

    public class Request {
        public String usrMbl;//商户手机号
        public String smsCode;//短信验证码
        public String codeTyp;//短信验证码类型
    }

    public class Response {

    }
}
