/*
 * Requests pages of Manager records filtered by query type, code name and real-name flag, starting
 * from AppConstant's default page number and size. nextPage advances the same request for the next
 * call, and isLastPage tells when to stop. The response list starts empty rather than null.
 */
package com.dormevik.app.core.model;

import com.dormevik.app.core.base.BaseModel;
import com.dormevik.app.core.constant.AppConstant;
import com.dormevik.app.core.model.entity.Manager;

import java.util.ArrayList;
import java.util.List;

public class QueryManagerList extends BaseModel<QueryManagerList.Request, QueryManagerList.Response> {
    public QueryManagerList() {
        request = new Request();
        response = new Response();
    }

    public class Request {
        public String pageNo = AppConstant.DEFAULT_FIRST_PAGE_NO;
        public String pageNum = AppConstant.DEFAULT_LIST_NUM;
        public String qryTyp;
        public String codeName;
        public String realNmFlg;


        /**
         * Parses pageNo, adds one and stores it back as a string, so "1" becomes "2"; a
         * non-numeric pageNo throws NumberFormatException. Returns this for chaining.
         */
        public Request nextPage() {
            pageNo = String.valueOf(Integer.parseInt(pageNo) + 1);
            return this;
        }

        /**
         * Returns 0 when qryTyp is null or not an integer, since any parse exception is swallowed.
         */
        public int getQryTyp() {
            try {
                return Integer.parseInt(qryTyp);
            } catch (Exception e) {
            }
            return 0;
        }
    }

    public class Response {

        public List<Manager> list = new ArrayList<>();
        public int currentNum;
        public int pageNo;
        public int totalPage;
        public int totalNum;
        public String compActMercNum;  // 激活个数
        public int managerNum;  // 登记无实名个数
        public int realManagerNum;  // 实名管户个数
        public int listNum; // 列表个数

        /**
         * True when pageNo is equal to or past totalPage: totalPage 3 with pageNo 3 gives true,
         * pageNo 2 gives false, and both at 0 give true.
         */
        public boolean isLastPage() {
            return totalPage - pageNo > 0 ? false : true;
        }
    }
}
