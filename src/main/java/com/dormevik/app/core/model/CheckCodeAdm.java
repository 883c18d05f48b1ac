/*
 * Model for a check-and-open call. The request sends no fields. The response returns an open
 * state, a failure reason and a phone-verification flag, which are read against the constants
 * declared here.
 */
package com.dormevik.app.core.model;

import com.dormevik.app.core.base.BaseModel;

/**
 * 检查并开通
 */
public class CheckCodeAdm extends BaseModel<CheckCodeAdm.Request, CheckCodeAdm.Response> {

    /**
     * 手机号验证代码
     */
    public static final String PHONE_STATE_Y = "Y";//已验证
    public static final String PHONE_STATE_N = "N";//未验证

    /**
     * 开通状态
     */
    public static final String OPEN_STATE_SUCCESS = "01";//成功
    public static final String OPEN_STATE_FAILED = "02";//失败
    public static final String OPEN_STATE_DOING = "00";//开通中
    public static final String OPEN_STATE_NONE = "03";//未申请开通

    public CheckCodeAdm() {
        super();
        request = new Request();
        response = new Response();
    }

    public class Request {

    }

    public class Response {
        /**
         * Compare with the OPEN_STATE_* values; OPEN_STATE_NONE adds a fourth code.
         */
        public String openMerSts;//开通状态,01:开通成功,02:开通失败,00:开通中
        public String errorMsg;//开通状态为02时,此字段返回失败原因
        /**
         * Compare with PHONE_STATE_Y or PHONE_STATE_N.
         */
        public String phoneSts;//Y:已验证,N:未验证
    }

}
