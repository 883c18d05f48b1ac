/*
 * Paged cash-back ranking query. The request defaults to AppConstant's first page and page size.
 * The response returns paging figures as Strings plus McaQryRewardRspBORec rows.
 */
package com.dormevik.app.core.model;

import com.dormevik.app.core.base.BaseModel;
import com.dormevik.app.core.constant.AppConstant;
import com.dormevik.app.core.model.entity.McaQryRewardRspBORec;

import java.util.ArrayList;

/**
 * 返现排行榜
 */
public class QryReward extends BaseModel<QryReward.Request, QryReward.Response> {
    /**
     * Jump-type codes. Unlike QryBanner's, these are final, and 02 adds a real-name web variant.
     */
    public static final String TYPE_JUMP_WEB = "00";
    public static final String TYPE_JUMP_WEB_REAL_NAME = "02";
    public static final String TYPE_JUMP_APP = "01";

    public QryReward() {
        super();
        request = new Request();
        response = new Response();
    }

    public class Request {
        public String pageNo = AppConstant.DEFAULT_FIRST_PAGE_NO;//当前页号
        public String pageNum = AppConstant.DEFAULT_LIST_NUM;//页面大小
    }

    public class Response {

        public String totalPage;//总页数
        public String totalNum;//总记录数
        public String currentNum;//当前记录数
        public String pageNo;//当前页号
        public ArrayList<McaQryRewardRspBORec> list;

    }

}
