/*
 * Request and response define no fields of their own; the constructor still creates an instance of
 * each so neither is null.
 */
package com.dormevik.app.core.model;

import com.dormevik.app.core.base.BaseModel;

/**
 * 上传身份证正面或背面的照片
 */
public class UploadIdPic extends BaseModel<UploadIdPic.Request, UploadIdPic.Response> {

    public UploadIdPic() {
        request = new Request();
        response = new Response();
    }

    public class Request {
    }

    public class Response {


    }
}
