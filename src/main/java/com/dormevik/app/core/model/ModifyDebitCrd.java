/*
 * Model for adding or changing a bank card: the request carries the card number, two bank codes
 * and the login password, and the response declares no fields.
 */
package com.dormevik.app.core.model;

import com.dormevik.app.core.base.BaseModel;

/**
 * 添加修改银行卡
 */
public class ModifyDebitCrd extends BaseModel<ModifyDebitCrd.Request, ModifyDebitCrd.Response> {

    public ModifyDebitCrd() {
        super();
        request = new Request();
        response = new Response();
    }

    public class Request {
        public String bakCrdNo;//银行卡号
        public String lbnkNo;//总行行号
        public String lbnkCd;//联行行号
        public String logPswd;//登录密码
    }

    public class Response {
    }

}
