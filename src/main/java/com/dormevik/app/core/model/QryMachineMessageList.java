/*
 * Paged device-message query with the same shape as the instant-message one. pageNo and pageNum
 * have no defaults, and the response returns totals plus McaRecentMsgInfoBO records.
 */
package com.dormevik.app.core.model;

import com.dormevik.app.core.base.BaseModel;
import com.dormevik.app.core.model.entity.McaRecentMsgInfoBO;

import java.util.ArrayList;

/**
 * 查询机具消息列表
 */
public class QryMachineMessageList extends BaseModel<QryMachineMessageList.Request, QryMachineMessageList.Response> {

    public QryMachineMessageList() {
        super();
        request = new Request();
        response = new Response();
    }

    public class Request {
        public String pageNo;//当前页数
        public String pageNum;//每页显示条数
    }

    public class Response {
        /**
         * Only totalPage is text; totalNum, currentNum and pageNo arrive as ints.
         */
        public String totalPage;//总页数
        public int totalNum;//消息总数
        public int currentNum;//当前每页显示的消息数
        public int pageNo;//当前页数
        //消息list,参照McaRecentMsgInfoBO结构
        public ArrayList<McaRecentMsgInfoBO> list;

        public ArrayList<McaRecentMsgInfoBO> getListData() {
            // A null list yields a new empty list; the field itself stays null.
            return list == null ? new ArrayList<McaRecentMsgInfoBO>() : list;
        }
    }

}
