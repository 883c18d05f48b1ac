/*
 * Recent trading-volume query. The request picks a business type and whether the data holds counts
 * or amounts. The response returns AchievementChartItem points, plus a maximum in amount mode.
 */
package com.dormevik.app.core.model;

import com.dormevik.app.core.base.BaseModel;
import com.dormevik.app.core.model.entity.AchievementChartItem;

import java.util.ArrayList;

/**
 * 近期交易量
 */
public class QryRecentTotalTrade extends BaseModel<QryRecentTotalTrade.Request, QryRecentTotalTrade.Response> {

    public QryRecentTotalTrade() {
        super();
        request = new Request();
        response = new Response();
    }

    public class Request {
        public String bussType;//业务类型码
        public String dataType;//数据类型 0交易笔数 1交易金额
    }

    public class Response {
        public String rspMsgCd;//返回代码
        public String rspMsgInf;//返回信息
        public String maxAmtVal;//数据类型为1时，当前业务类型下的交易最大值
        /**
         * This list stays null until assigned, since no null-safe getter is defined.
         */
        public ArrayList<AchievementChartItem> data;
    }

}
