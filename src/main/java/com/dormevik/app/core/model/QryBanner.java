/*
 * Banner query model: the request sends no fields, and the response carries a list of
 * McaQryBannerRspBORec entries.
 */
package com.dormevik.app.core.model;

import com.dormevik.app.core.base.BaseModel;
import com.dormevik.app.core.model.entity.McaQryBannerRspBORec;

import java.util.ArrayList;

/**
 * banner图查询
 */
public class QryBanner extends BaseModel<QryBanner.Request, QryBanner.Response> {
    public static String TYPE_JUMP_WEB = "00";
    public static String TYPE_JUMP_APP = "01";

    public QryBanner() {
        super();
        request = new Request();
        response = new Response();
    }

    public class Request {

    }

    public class Response {
        /**
         * There is no null-safe getter here, so this list stays null until something assigns it.
         */
        public ArrayList<McaQryBannerRspBORec> list;
    }

}
