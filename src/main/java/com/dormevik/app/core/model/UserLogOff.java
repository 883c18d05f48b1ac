/*
 * Sends the login password and receives a response code, a message and the server time, all as
 * strings; the constructor creates both holders.
 */
package com.dormevik.app.core.model;

import com.dormevik.app.core.base.BaseModel;

public class UserLogOff extends BaseModel<UserLogOff.Request, UserLogOff.Response> {

    public UserLogOff() {
        request = new Request();
        response = new Response();
    }

    public class Request {
        public String logPswd;
    }

    public class Response {
        public String rspMsgCd;//响应码
        public String rspMsgInf;//响应信息
        public String serviceTime;//服务器时间
    }
}
