/*
 * Model for checking face-scan authentication status. The request sends nothing, and the
 * response's authSts is read against the FACE_STATUS_* codes, with resultMsg as a prompt to show.
 */
package com.dormevik.app.core.model;

import com.dormevik.app.core.base.BaseModel;

/**
 * 检查刷脸认证状态
 *
 */

public class ChkFaceScanningAuth extends BaseModel<ChkFaceScanningAuth.Request, ChkFaceScanningAuth.Response> {
    public static final String FACE_STATUS_W = "00";// 状态待定
    public static final String FACE_STATUS_Y = "01";// 可直接认证
    public static final String FACE_STATUS_F = "02";// 可认证,但需修改信息
    public static final String FACE_STATUS_N = "03";// 不允许认证

    public ChkFaceScanningAuth() {
        super();
        request = new Request();
        response = new Response();
    }

    public class Request {

    }

    public class Response {
        /**
         * FACE_STATUS_W, Y, F and N hold 00 through 03 in that order.
         */
        public String authSts;//00待定，01可直接认证，02 可认证，但需修改信息，03 不可认证
        public String resultMsg;//提示
        public String phoneSts;
    }

}
