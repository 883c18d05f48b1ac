/*
 * Sends a user's name, mobile number, ID and bank details for real-name verification and expects
 * an empty response; the constructor creates both holders.
 */
package com.dormevik.app.core.model;

import com.dormevik.app.core.base.BaseModel;

/**
 * 实名认证
 */

public class RealNameAuth extends BaseModel<RealNameAuth.Request, RealNameAuth.Response> {
    /**
     * The auth pair and the phone pair share the values "00" and "01", so a value alone cannot
     * tell which pair it came from.
     */
    public static final String STATE_NO_AUTH = "00";
    public static final String STATE_AUTH = "01";
    public static final String STATE_NO_PHONE = "00";  //未设置实名手机号
    public static final String STATE_GET_PHONE = "01"; //已设置实名手机号

    public RealNameAuth() {
        request = new Request();
        response = new Response();
    }

    public class Request {
        public String usrName;//商户注册姓名
        public String mblNo;//商户注册手机号
        public String idNo;//商户注册证件号
        public String lbnkCd;//所属联行号
        public String lbnkNo;
        public String bakCrdNo;
        public String realNmFlg;
        /**
         * Defaults to "00", meaning no real-name mobile number is set, unless the caller changes
         * it.
         */
        public String isRealNmMblFlg = STATE_NO_PHONE;// 是否设置实名手机号标识 00:未设置; 01:已设置
    }

    public class Response {

    }
}
