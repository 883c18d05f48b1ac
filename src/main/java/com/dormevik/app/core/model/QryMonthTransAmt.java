/*
 * Home-page amount and active-merchant query. The request has no fields. The response returns
 * monthly amounts plus daily and monthly merchant counts as Strings.
 */
package com.dormevik.app.core.model;

import android.text.TextUtils;

import com.dormevik.app.core.base.BaseModel;
import com.dormevik.app.core.constant.ActivityConstant;

/**
 * 首页交易总金额查询
 */
public class QryMonthTransAmt extends BaseModel<QryMonthTransAmt.Request, QryMonthTransAmt.Response> {

    public QryMonthTransAmt() {
        super();
        request = new Request();
        response = new Response();
    }

    public class Request {
    }

    public class Response {

        public String totalTransAmt;//交易总金额
        public String perTransAmt;//个人交易总金额
        public String teamTransAmt;//团队交易总金额

        public String todayActMercTeam;//当日活跃商户数(团队)
        public String todayActMercPer;//当日活跃商户数(个人)
        public String todayRewardMercPer;//当日返现商户数(个人)

        public String monthActMercTeam;//月度新增活跃商户数(团队)
        public String monthActMercPer;//月度新增活跃商户数(个人)
        public String monthRewardMercPer;//月度返现商户数(个人)

        public String monthTxAmtPer;//月累计瑞还累计交易金额(个人)
        public String monthTxAmtTeam;//月累计瑞还累计交易金额(团队)

        public String getTotalTransAmt(){
            // TextUtils.isEmpty covers both null and "", so either case returns
            // ActivityConstant.hidenAmtStr; a value such as "0.00" is returned as it is.
            return TextUtils.isEmpty(totalTransAmt) ?ActivityConstant.hidenAmtStr: totalTransAmt;
        }

        public String getMonthTxAmtPer() {
            // Same fallback as getTotalTransAmt. perTransAmt, teamTransAmt and the merchant counts
            // have no such getter and are read raw.
            return TextUtils.isEmpty(monthTxAmtPer) ?ActivityConstant.hidenAmtStr: monthTxAmtPer;
        }

        public String getMonthTxAmtTeam() {
            return TextUtils.isEmpty(monthTxAmtTeam) ?ActivityConstant.hidenAmtStr: monthTxAmtTeam;
        }
    }

}
