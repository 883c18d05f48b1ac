/*
 * FxPay transaction summary for the home page. The request has no fields, and the response returns
 * today's count, today's amount and the month's amount, all as Strings.
 */
package com.dormevik.app.core.model;

import com.dormevik.app.core.base.BaseModel;

/**
 * 首页FxPay交易数据查询
 */
public class QryPerFxPayTransAmt extends BaseModel<QryPerFxPayTransAmt.Request, QryPerFxPayTransAmt.Response> {

    public QryPerFxPayTransAmt() {
        super();
        request = new Request();
        response = new Response();
    }

    public class Request {
    }

    public class Response {
        public String todayTxNum;//当日交易总笔数
        public String todayTxAmt;//当日交易总金额
        public String monthTxAmt;//当月交易总金额
    }

}
