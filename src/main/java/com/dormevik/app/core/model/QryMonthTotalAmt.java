/*
 * Home-page amount query returning monthly and same-day totals, each split into overall, personal
 * and team values. All are Strings read directly, without the fallback getters that
 * QryMonthTransAmt adds.
 */
package com.dormevik.app.core.model;

import com.dormevik.app.core.base.BaseModel;

/**
 * 首页交易总金额查询
 */
public class QryMonthTotalAmt extends BaseModel<QryMonthTotalAmt.Request, QryMonthTotalAmt.Response> {

    public QryMonthTotalAmt() {
        super();
        request = new Request();
        response = new Response();
    }

    public class Request {
    }

    public class Response {

        public String totalTransAmt;//交易总金额
        public String perTransAmt;//个人交易金额
        public String teamTransAmt;//团队交易金额

        public String totalTodayTransAmt;//当日交易总金额
        public String perTodayTransAmt;//个人当日交易金额
        public String teamTodayTransAmt;//团队当日交易金额
    }

}
