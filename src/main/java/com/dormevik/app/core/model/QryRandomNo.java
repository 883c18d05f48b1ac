/*
 * Model that fetches a random number: the request sends no fields, and the response returns
 * randomNo as a String.
 */
package com.dormevik.app.core.model;

import com.dormevik.app.core.base.BaseModel;

/**
 * 查询随机数
 */

public class QryRandomNo extends BaseModel<QryRandomNo.Request, QryRandomNo.Response> {

    public QryRandomNo() {
        super();
        request = new Request();
        response = new Response();
    }

    public class Request {

    }

    public class Response {
        public String randomNo;
    }

}
