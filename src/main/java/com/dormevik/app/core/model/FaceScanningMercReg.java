/*
 * Model for face-scan merchant registration; neither Request nor Response declares fields of its
 * own.
 */
package com.dormevik.app.core.model;

import com.dormevik.app.core.base.BaseModel;

/**
 * 刷脸认证商户注册
 *
 */

public class FaceScanningMercReg extends BaseModel<FaceScanningMercReg.Request, FaceScanningMercReg.Response> {

    public FaceScanningMercReg() {
        super();
        request = new Request();
        response = new Response();
    }

    public class Request {

    }

    public class Response {

    }

}
