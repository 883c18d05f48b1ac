/*
 * Holds one manager's profile and team totals as raw strings, and its getters turn them into
 * display text. Most amount getters pass the value through AmtUtils.formatMoney and add the suffix
 * 元. Count getters add 户商户 for merchants or 位客户经理 for managers. The fields are public, so callers
 * can read the raw values and use the getters only for labelled text.
 */
package com.dormevik.app.core.model.entity;

import com.dormevik.app.utils.AmtUtils;

public class Manager  {
    public String userMblCipher;
    public String inviteCode;    // 		客户经理码
    public String regDt;          // 		注册日期
    public String cusNo;          //		青花瓷客户编号
    public String mblNo;
    public String userNm;         //		用户名称
    public String photoUrl;       //		用户头像 ，
    public String usrLvl;         //		成员层级
    public String teamUsrNum;     //		团队成员数
    public String totalAmt;
    public String totActiveMercNum;           //		青和主商户总激活数

    public String monthFsPayAmt;	//本月当面付交易量
    public String monthCodeAmt;	//本月码上付交易量


    public String lsMonthTotAmt;              //	lg_	团队本月总交易量
    public String lsActiveMercNum;
    public String jldqMonthTotAmt;	//翼支付新版	jldq_	团队本月总交易量
    public String jldqActiveMercNum;	//翼支付新版	jldq_	团队激活商户总数
    public String jldq2MonthTotAmt;	//金沃高华版	jldq2_	团队本月总交易量
    public String jldq2ActiveMercNum;	//金沃高华版	jldq2_	团队激活商户总数
    public String jldq3MonthTotAmt;	//金沃计费版	团队本月总交易量
    public String jldq3ActiveMercNum;	//金沃计费版	团队激活商户总数
    public String jldqMybMonthTotAmt;	//马云宝	团队本月总交易量
    public String jldqMybActiveMercNum;	//马云宝	团队激活商户总数
    public String jldqHkbMonthTotAmt;	//慧开宝	团队本月总交易量
    public String jldqHkbActiveMercNum;	//慧开宝	团队激活商户总数
    public String jldqWdbMonthTotAmt;	//沃德宝	团队本月总交易量
    public String jldqWdbActiveMercNum;	//沃德宝	团队激活商户总数
    public String compActMercNum;	//合计激活商户数	jldq_	团队激活商户总数

    /**
     * String concatenation turns a null count into the text null followed by the suffix.
     */
    public String getTeamUsrNum() {
        return teamUsrNum + "位客户经理";
    }
    public String getMonthCodeAmt() {
        return AmtUtils.formatMoney(monthCodeAmt) + "元";
    }

    /**
     * Reads monthFsPayAmt; getMonthCodeAmt above reads monthCodeAmt.
     */
    public String getFaceMonthCodeAmt() {
        return AmtUtils.formatMoney(monthFsPayAmt) + "元";
    }

    public String getTotalAmt() {
        return AmtUtils.formatMoney(totalAmt) + "元";
    }
    public String getLsActiveMercNum() {
        return lsActiveMercNum + "户商户";
    }
    /**
     * Same pattern as getLsActiveMercNum: the raw count plus 户商户.
     */
    public String getTotActiveMercNum() { return totActiveMercNum + "户商户"; }



    public String getlsMonthTotAmt() {
        return AmtUtils.formatMoney(lsMonthTotAmt) + "元";
    }
    /**
     * The jldq and jldq2 amounts go through formatMoney, unlike jldq3 and the three amount getters
     * after it.
     */
    public String getJldqMonthTotAmt() { return AmtUtils.formatMoney(jldqMonthTotAmt) + "元"; }
    public String getJldqActiveMercNum() { return jldqActiveMercNum + "户商户"; }
    public String getJldq2MonthTotAmt() { return AmtUtils.formatMoney(jldq2MonthTotAmt) + "元"; }
    public String getJldq2ActiveMercNum() { return jldq2ActiveMercNum + "户商户"; }
    /**
     * This getter and the next three skip formatMoney and append 元 to the stored string as it is,
     * so a value of 1234.5 shows as 1234.5元.
     */
    public String getJldq3MonthTotAmt() { return jldq3MonthTotAmt + "元"; }
    public String getJldqMybMonthTotAmt() { return jldqMybMonthTotAmt+ "元"; }
    public String getJldqHkbMonthTotAmt() { return jldqHkbMonthTotAmt+ "元"; }
    public String getJldqWdbMonthTotAmt() { return jldqWdbMonthTotAmt+ "元"; }
    /**
     * Like the other count getters, these append 户商户 to the stored count, so 12 becomes 12户商户.
     */
    public String getJldq3ActiveMercNum() { return jldq3ActiveMercNum + "户商户"; }
    public String getCompActMercNum() { return compActMercNum + "户商户"; }
    public String getJldqMybActiveMercNum() { return jldqMybActiveMercNum + "户商户"; }
    public String getJldqHkbActiveMercNum() { return jldqHkbActiveMercNum + "户商户"; }
    public String getJldqWdbActiveMercNum() { return jldqWdbActiveMercNum + "户商户"; }




}
