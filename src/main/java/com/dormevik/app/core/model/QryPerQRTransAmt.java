/*
 * QR-code transaction summary for the home page, shaped like the FxPay one. The request has no
 * fields, and today's count, today's amount and the month's amount come back as Strings.
 */
package com.dormevik.app.core.model;

import com.dormevik.app.core.base.BaseModel;

/**
 * 首页扫码交易数据查询
 */
public class QryPerQRTransAmt extends BaseModel<QryPerQRTransAmt.Request, QryPerQRTransAmt.Response> {

    public QryPerQRTransAmt() {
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
