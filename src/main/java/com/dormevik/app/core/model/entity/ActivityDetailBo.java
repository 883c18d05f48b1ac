package com.dormevik.app.core.model.entity;

import android.text.TextUtils;

import com.dormevik.app.utils.DateUtils;

/**
 * Activity summary. Counts and amounts arrive as strings.
 */
public class ActivityDetailBo {
    public String activityTyp;  //活动
    public String activityDes;  //活动描述：
    /**
     * Defaults to today's date in short format when the object is created.
     */
    public String selectDate = DateUtils.todayDate(DateUtils.FORMAT_SHORT);   //查询日期
    public String  rewardSnNum;    //达标商户
    public String  pendRewardSnNum; //	invite_num	char(9)	在途达标商户
    public String  rewardSnAmt; //	reward_amt	char(9)	已得奖励、
    public String  pendRewardSnAmt; //	invite_amt	char(9)	在途奖励
    public String  rewardAmt; //	accept_amt	char(9)	已领奖励
    public String  pendReturnAmt; //	pend_return_amt	char(9)	待领奖励
    public String  dayActNum; //	 day_act_num	char(9)	当日交易量

    /**
     * A null or empty reward amount displays as 0.00 instead of a blank.
     */
    public String getRewardSnAmt() {
        return TextUtils.isEmpty(rewardSnAmt) ? "0.00" : rewardSnAmt;
    }
}
