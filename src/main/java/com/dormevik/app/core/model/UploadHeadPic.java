/*
 * Request and response define no fields of their own; the constructor still creates both holders
 * so neither is null.
 */
package com.dormevik.app.core.model;

import com.dormevik.app.core.base.BaseModel;

public class UploadHeadPic
        extends BaseModel<UploadHeadPic.Request, UploadHeadPic.Response> {

    public UploadHeadPic() {
        request = new Request();
        response = new Response();
    }

    public class Request {
    }

    public class Response {


    }
}
