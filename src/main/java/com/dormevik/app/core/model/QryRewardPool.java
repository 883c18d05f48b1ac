/*
 * Reward-pool query: the request sends an activity type and a reward date. The response returns
 * pending, new and historical cash-back amounts and counts as Strings.
 */
package com.dormevik.app.core.model;

import com.dormevik.app.core.base.BaseModel;

/**
 * 查询奖励池信息
 */
public class QryRewardPool extends BaseModel<QryRewardPool.Request, QryRewardPool.Response> {
    /**
     * Pass this as activityTyp to ask for totals across every category.
     */
    public static String TYPE_ALL = "00"; //查询所有类别的统计

    public QryRewardPool() {
        super();
        request = new Request();
        response = new Response();
    }

    public class Request {
        public String activityTyp;//活动类型
        public String rewardDate; //奖励日期
    }

    public class Response {

        /**
         * These two start as "0.00" instead of null, unlike every other response field.
         */
        public String pendReturnActAmt = "0.00";// 精彩活动返现金额
        public String pendReturnReaAmt = "0.00";// 智收宝返现金额

        public String pendRewardSnAmt;//智收宝返现金额（未返现）
        public String pendRewardSnNum;//智收宝返现笔数（未返现）
        public String pendRewardReaSnAmt;//本月本区域智收宝返现（未返现）
        public String pendRewardReaSnNum;//本月本区域智收宝返现笔数（未返现）

        public String rewardSnAmt;//智收宝新增返现金额
        public String rewardSnNum;//智收宝新增返现数量（已返现）
        public String rewardSnAmtTotal;//智收宝历史返现金额
        public String returnAmt;//已返现金额
    }

}
