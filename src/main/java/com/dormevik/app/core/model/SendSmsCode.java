/*
 * Asks for an SMS code to be sent to a mobile number, with codeTyp taken from the SMS_TYPE
 * constants; the response is empty.
 */
package com.dormevik.app.core.model;

import com.dormevik.app.core.base.BaseModel;

/**
 * 发送短信验证码
 */
public class SendSmsCode extends BaseModel<SendSmsCode.Request, SendSmsCode.Response> {

    /**
     * These codes go in Request.codeTyp; SmsCodeValidate and UserQuickLogin also carry a codeTyp
     * field.
     */
    public static final String SMS_TYPE_REGIST = "01";      //  注册短信
    public static final String SMS_TYPE_QUICK_LOGIN = "02";//快捷登录、重置登录密码 短信
    public static final String SMS_TYPE_SET_PSW = "03";

    public static final String SMS_TYPE_NAME_AUTO = "04";//实名认证短信

    public SendSmsCode() {
        request = new Request();
        response = new Response();
    }

    public class Request {
        public String usrMbl;
        public String codeTyp;
        public String sendNewFlg;
    }

    public class Response {

    }
}
