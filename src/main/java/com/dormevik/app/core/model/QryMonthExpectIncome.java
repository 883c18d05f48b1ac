/*
 * Monthly expected-income query. The request has no fields. The response returns income, reward
 * and new cash-back device figures, all as Strings with no fallback getters, so each may be null.
 */
package com.dormevik.app.core.model;

import com.dormevik.app.core.base.BaseModel;

/**
 * 查询当月预计收益
 */
public class QryMonthExpectIncome extends BaseModel<QryMonthExpectIncome.Request, QryMonthExpectIncome.Response> {

    public QryMonthExpectIncome() {
        super();
        request = new Request();
        response = new Response();
    }

    public class Request {
    }

    public class Response {
        public String transIncome;// 智收宝收益
        public String earningsAmt;// 收益
        public String actReward;// POS激活奖励
        public String monthExpectIncome;// 当月预计收益

        public String monthRewardSnNum;//本月新增返现机具数量
        public String monthRewardSnAmt;//本月新增返现机具返现总金额
    }

}
