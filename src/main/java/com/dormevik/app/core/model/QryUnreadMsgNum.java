/*
 * Sends an empty request and reads two counts back as strings; the constructor creates both
 * holders, and callers must parse the counts before doing arithmetic.
 */
package com.dormevik.app.core.model;

import com.dormevik.app.core.base.BaseModel;

/**
 * 查询未读消息个数
 */

public class QryUnreadMsgNum
        extends BaseModel<QryUnreadMsgNum.Request, QryUnreadMsgNum.Response> {

    public QryUnreadMsgNum() {
        request = new Request();
        response = new Response();
    }

    public class Request {

    }

    public class Response {

        public String insMsgNum;// 提示消息条数
        public String macOrdNum;

    }
}
