/*
 * Pages through Personal merchant records filtered by type, SN, status, member type and
 * organization. The request starts at AppConstant's defaults and nextPage moves it forward. The
 * response keeps a private list that setList never lets become null.
 */
package com.dormevik.app.core.model;

import com.dormevik.app.core.base.BaseModel;
import com.dormevik.app.core.constant.AppConstant;
import com.dormevik.app.core.model.entity.Personal;

import java.util.ArrayList;

/**
 * 分页查询展业、羚羊商户信息接口
 */

public class QueryMercList
        extends BaseModel<QueryMercList.Request, QueryMercList.Response> {

    public QueryMercList() {
        request = new Request();
        response = new Response();
    }

    public class Request {
        public String pageNo = AppConstant.DEFAULT_FIRST_PAGE_NO;
        public String pageNum = AppConstant.DEFAULT_LIST_NUM;
        public String qryTyp;//展业、羚羊标识
        public String snNo;//分配SN
        public String mercSts;//商户状态
        public String vipTyp;//会员类型
        public String orgCd;//所属机构号

        /**
         * Increments the numeric pageNo string in place, for example "1" to "2", and returns this;
         * a non-numeric pageNo throws NumberFormatException.
         */
        public Request nextPage() {
            pageNo = String.valueOf(Integer.parseInt(pageNo) + 1);
            return this;
        }
    }

    public class Response {

        private ArrayList<Personal> list = new ArrayList<>();
        public int regMercNum;//已注册商户个数
        public int totMercNum;//商户总数
        public int currentNum;
        public int pageNo;
        public int totalPage;
        public int totalNum;
        public int listNum;//当前页条数

        /**
         * Returns true once pageNo reaches or passes totalPage, so totalPage 5 with pageNo 5 ends
         * paging.
         */
        public boolean isLastPage() {
            return totalPage - pageNo > 0 ? false : true;
        }

        public ArrayList<Personal> getList() {
            return list;
        }

        public Response setList(ArrayList<Personal> list) {
            // Null becomes a new empty list, so getList keeps returning a non-null list after this
            // call; returns this for chaining.
            this.list = list == null ? new ArrayList<Personal>() : list;
            return this;
        }
    }
}
