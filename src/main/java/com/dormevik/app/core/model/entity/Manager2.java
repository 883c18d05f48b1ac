package com.dormevik.app.core.model.entity;

/**
 * Profile fields only, without the per-product team totals kept in Manager.
 */
public class Manager2 {
    public String inviteCode;    // 		客户经理码
    public String regDt;          // 		注册日期
    public String cusNo;          //		青花瓷客户编号
    public String mblNo;
    public String userNm;         //		用户名称
    public String photoUrl;       //		用户头像 ，
    public String usrLvl;         //		成员层级
    public String teamUsrNum;     //		团队成员数
    public String userMblCipher;            //		用户手机号密文  并且只有登录成功之后才能显示出来
    public String totalAmt;
    public String actMercNum;           //		总激活数
    public String realNmFlg;      //		已实名
}
