/*
 * Merchant account-opening model: the request carries province and city codes plus the ID
 * document's validity start and end dates, and the response declares no fields.
 */
package com.dormevik.app.core.model;

import com.dormevik.app.core.base.BaseModel;

/**
 * 商户开户
 */
public class MercAccOpen extends BaseModel<MercAccOpen.Request, MercAccOpen.Response> {

    public MercAccOpen() {
        super();
        request = new Request();
        response = new Response();
    }

    public class Request {
        public String usrProv;//省份代码
        public String usrCity;//城市代码
        public String idNoValBeg;//证件有效期开始日
        public String idNoValEnd;//证件有效期结束日
    }

    public class Response {
    }

}
