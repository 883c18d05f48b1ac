/*
 * Paged cash-back detail query. The request sends a reward date, a reward-type code from the
 * listed 00 to 08 range, and a page number and size defaulted from AppConstant. The response
 * returns paging figures, the total, paid and pending amounts as Strings, and a RewardInfoRec list
 * read through getRewardDetailList.
 */
package com.dormevik.app.core.model;

import com.dormevik.app.core.base.BaseModel;
import com.dormevik.app.core.constant.AppConstant;
import com.dormevik.app.core.model.entity.RewardInfoRec;

import java.util.ArrayList;

/**
 * 返现明细
 */
public class QryRewardDetail extends BaseModel<QryRewardDetail.Request, QryRewardDetail.Response> {

    public QryRewardDetail() {
        super();
        request = new Request();
        response = new Response();
    }

    public class Request {
        public String rewardDate;//返现日期
        /*00 总返现记录（普通）
        01 已返现记录（普通）
        02 未返现记录（普通）
        03 总返现记录 （蓝海）
        04 已返现记录（蓝海）
        05 未返现记录（蓝海）
        06 总返现记录（精彩活跃）
        07 已返现记录（精彩活跃）
        08 未返现记录（精彩活跃）*/
        public String rewardType;//activityTyp--活动类型:
        /**
         * With these defaults a new request asks for the first page without further setup. Nothing
         * here advances pageNo, so the caller changes it for later pages.
         */
        public String pageNo = AppConstant.DEFAULT_FIRST_PAGE_NO;//当前页号
        public String pageNum = AppConstant.DEFAULT_LIST_NUM;//页面大小
    }

    public class Response {

        public String totalPage;//总页数
        public String totalNum;//总记录数
        public String currentNum;//当前记录数
        public String pageNo;//当前页号
        /**
         * Amounts arrive as text and must be parsed before any arithmetic.
         */
        public String rewardAmtTotal;// 返现总金额
        public String returnAmt;// 已返现金额
        public String pendReturnAmt;// 未返现金额
        public ArrayList<RewardInfoRec> rewardDetailList;

        // 以固定的演示数据填充列表
        public ArrayList<RewardInfoRec> getRewardDetailList() {
            rewardDetailList = new ArrayList<>();
            for (int i = 0; i < 5; i++) {
                RewardInfoRec rec = new RewardInfoRec();
                rec.activatedMerchant = "20" + i;
                rec.activityName = "活动" + i;
                rec.mechines = "30" + i;
                rec.reward = "30298.58";
                rewardDetailList.add(rec);
            }
            return rewardDetailList == null ? new ArrayList<RewardInfoRec>() : rewardDetailList;
        }

    }

}
