/*
 * Regional channel query. The request sends no fields. The response returns channel records, a
 * record count as text and download-related values, which are compared against the constants here.
 */
package com.dormevik.app.core.model;

import com.dormevik.app.core.base.BaseModel;
import com.dormevik.app.core.model.entity.Channel;

import java.util.ArrayList;

/**
 * 查询区域渠道
 */
public class QryChannelArea extends BaseModel<QryChannelArea.Request, QryChannelArea.Response> {
    public static String RSP_SHOW_MERC_YES = "0";// 在渠道内查找
    public static String RSP_SHOW_MERC_NO = "1";// 找不到渠道，需要下载商户服务app
    /**
     * Holds the same value, "0", as RSP_SHOW_MERC_YES.
     */
    public static String SHOW_MERC = "0";// 渠道内存在
    public static String MERC_DOWNLOAD_URL = "";//商户app的下载地址

    public QryChannelArea() {
        super();
        request = new Request();
        response = new Response();
    }

    public class Request {

    }

    public class Response {
        public ArrayList<Channel> channelInfoRec;
        public String showDownUrl;
        public String recNum;
        public String showDownMerApp;
    }

}
