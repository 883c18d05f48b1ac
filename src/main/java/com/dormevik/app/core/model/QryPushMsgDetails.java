/*
 * Push-message detail query. The request names a message and says whether it is a system message.
 * The response returns its title, body, send date and time, and read flag.
 */
package com.dormevik.app.core.model;

import com.dormevik.app.core.base.BaseModel;

/**
 * 查询消息详情
 */
public class QryPushMsgDetails extends BaseModel<QryPushMsgDetails.Request, QryPushMsgDetails.Response> {
    public static final String MSG_TYPE_SYSTEM = "Y";
    public static final String MSG_TYPE_NO_SYSTEM = "N";

    public QryPushMsgDetails() {
        super();
        request = new Request();
        response = new Response();
    }

    public class Request {
        public String msgId;//Y 推送消息编号
        /**
         * Set to MSG_TYPE_SYSTEM or MSG_TYPE_NO_SYSTEM.
         */
        public String sysMsgFlg;//N 系统消息标识（Y 是，N 否）
    }

    public class Response {
        public String messId;//报文编号
        public String sndDt;//发送日期
        public String msgTitle;//消息标题
        public String sndTm;//发送时间
        public String messText;//消息体
        public String readFlg;// 0：已读 1：未读
    }

}
