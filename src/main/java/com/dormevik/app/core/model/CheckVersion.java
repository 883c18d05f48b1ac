/*
 * Version-check model: the request sends the current version number. The response returns an
 * update flag, the newest version, a description and a store address.
 */
package com.dormevik.app.core.model;

import com.dormevik.app.core.base.BaseModel;

/**
 * 版本更新
 */
public class CheckVersion extends BaseModel<CheckVersion.Request, CheckVersion.Response> {
    public static String UPDATE_TYPE_NORMAL = "N";
    public static String UPDATE_TYPE_LATEST = "O";
    public static String UPDATE_TYPE_FORCE = "Y";

    public CheckVersion() {
        super();
        request = new Request();
        response = new Response();
    }

    public class Request {
        public String versionNo;//版本号
    }

    public class Response {
        /**
         * Compare with the UPDATE_TYPE_* constants above.
         */
        public String updateFlag;//是否更新
        public String newVersion;//最新版本号
        public String updDesc;//更新描述
        public String marketAddr;//跳转商店地址
    }

}
