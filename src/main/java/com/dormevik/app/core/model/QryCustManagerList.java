/*
 * Paged query for customer managers. The request starts at AppConstant's first page and default
 * page size. nextPage advances the page in place, and getQryTyp reads the type filter as an int.
 * isEmptyList checks the response's manager list.
 */
package com.dormevik.app.core.model;

import com.dormevik.app.core.base.BaseModel;
import com.dormevik.app.core.constant.AppConstant;
import com.dormevik.app.core.model.entity.Manager2;

import java.util.ArrayList;

/**
 * 查询客户经理列表
 */
public class QryCustManagerList extends BaseModel<QryCustManagerList.Request, QryCustManagerList.Response> {

    public QryCustManagerList() {
        super();
        request = new Request();
        response = new Response();
    }

    public class Request {
        public String pageNo = AppConstant.DEFAULT_FIRST_PAGE_NO;//当前页号
        public String pageNum = AppConstant.DEFAULT_LIST_NUM;//页面大小
        public String appTyp = "APP_HT";//APP类型
        public String qryTyp;//查询类型 0:经理和助理 1:助理 2:经理 undefined:不限经理类型
        public String prodCode;//产品代码 undefined:不限产品类型
        public String realNmFlg;//是否要求经理开通实名制 1:是 undefined:不限
        public String codeName;//经理代码或经理名称 默认为空

        public Request nextPage() {
            // pageNo is parsed, incremented and stored back as text, so "1" becomes "2". A null or
            // non-numeric pageNo throws NumberFormatException. Returning this lets the same
            // request be sent again.
            pageNo = String.valueOf(Integer.parseInt(pageNo) + 1);
            return this;
        }

        public int getQryTyp() {
            int i = 0;
            // A null, empty or non-numeric qryTyp yields 0, the same result as "0".
            try {
                i = Integer.parseInt(qryTyp);
            } catch (Exception e) {
                // 无法解析时按0处理
            }
            return i;
        }

    }

    public class Response {
        public String totalPage;//总页数
        public String totalNum;//总记录数
        public String managerNum;//服务经理数
        public String realManagerNum;//已开通实名制经理数
        public String compActMercNum;//月度新增活跃商户数
        public String rspMsgCd;//返回代码
        public String rspMsgInf;//返回信息
        public ArrayList<Manager2> list;
    }

    public boolean isEmptyList() {
        // Returns true for both a missing list and an empty one.
        return response.list == null || response.list.size() == 0;
    }

}
