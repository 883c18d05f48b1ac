/*
 * Performance query model: the request sends no fields, and the response returns three string
 * figures, tradVolMon, actMerDay and actMerMon.
 */
package com.dormevik.app.core.model;

import com.dormevik.app.core.base.BaseModel;

/**
 * 业绩查询
 */
public class IndiviPerformQuery extends BaseModel<IndiviPerformQuery.Request, IndiviPerformQuery.Response> {

    public IndiviPerformQuery() {
        super();
        request = new Request();
        response = new Response();
    }

    public class Request {

    }

    public class Response {
        public String tradVolMon;
        public String actMerDay;
        public String actMerMon;
    }

}
