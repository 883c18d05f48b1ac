/*
 * Paged instant-message query. The request's pageNo and pageNum start null with no defaults. The
 * response returns paging totals plus McaRecentMsgInfoBO records.
 */
package com.dormevik.app.core.model;

import com.dormevik.app.core.base.BaseModel;
import com.dormevik.app.core.model.entity.McaRecentMsgInfoBO;

import java.util.ArrayList;

/**
 * 查询即时消息列表
 */
public class QryInstantMessageList extends BaseModel<QryInstantMessageList.Request, QryInstantMessageList.Response> {

    public QryInstantMessageList() {
        super();
        request = new Request();
        response = new Response();
    }

    public class Request {
        public String pageNo;//当前页号
        public String pageNum;//页面大小
    }

    public class Response {
        /**
         * totalPage is a String while the other counts are ints.
         */
        public String totalPage;//总页数
        public int totalNum;//总记录数
        public int currentNum;//当前记录数
        public int pageNo;//当前页号
        //即时消息list,参照McaRecentMsgInfoBO结构
        public ArrayList<McaRecentMsgInfoBO> list;

        public ArrayList<McaRecentMsgInfoBO> getListData() {
            // A null list yields a fresh empty list that is not stored back into the field.
            return list == null ? new ArrayList<McaRecentMsgInfoBO>() : list;
        }
    }

}
