/*
 * Model for looking up a bank card: the request sends the card number, and the response returns
 * the issuing bank's name and its institution number.
 */
package com.dormevik.app.core.model;

import com.dormevik.app.core.base.BaseModel;

/**
 * 查询银行卡相关信息
 */
public class CheckUsrCrdInfo extends BaseModel<CheckUsrCrdInfo.Request, CheckUsrCrdInfo.Response> {

    public CheckUsrCrdInfo() {
        super();
        request = new Request();
        response = new Response();
    }

    public class Request {
        public String crdNo;//卡号
    }

    public class Response {
        public String corgNm;//所属发卡行
        public String corpOrg;//银行机构号
    }

}
