/*
 * Requests one page of McaPushMsgInfoBO messages, with page number and page size sent as strings.
 * The response carries paging counts and the message list, and the constructor creates both
 * holders.
 */
package com.dormevik.app.core.model;

import com.dormevik.app.core.base.BaseModel;
import com.dormevik.app.core.model.entity.McaPushMsgInfoBO;

import java.util.ArrayList;

/**
 * 查询系统消息列表
 */

public class QrySysMsg extends BaseModel<QrySysMsg.Request, QrySysMsg.Response> {

    public QrySysMsg() {
        request = new Request();
        response = new Response();
    }

    public class Request {
        public String pageNo;
        public String pageNum;
    }

    public class Response {
        public String totalPage;
        public int currentNum;
        public ArrayList<McaPushMsgInfoBO> listData;
        public int totalNum;
        public int pageNo;

        /**
         * Returns a fresh empty list when listData is null, so callers can iterate without a null
         * check; adding to that fresh list does not change listData.
         */
        public ArrayList<McaPushMsgInfoBO> getListData() {
            return listData == null ? new ArrayList<McaPushMsgInfoBO>() : listData;
        }
    }
}
