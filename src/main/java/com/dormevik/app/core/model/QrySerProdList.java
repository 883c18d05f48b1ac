/*
 * Query for platform services or products: the request sends a service-type code, and the response
 * returns a code, a message and a Prod list.
 */
package com.dormevik.app.core.model;

import com.dormevik.app.core.base.BaseModel;
import com.dormevik.app.core.model.entity.Prod;

import java.util.ArrayList;

/**
 * 查询平台服务或者产品列表
 */
public class QrySerProdList extends BaseModel<QrySerProdList.Request, QrySerProdList.Response> {

    public QrySerProdList() {
        super();
        request = new Request();
        response = new Response();
    }

    public class Request {
        public String serTyp;//类型 01:代表营销宝 02:代表服务宝 03:代表产品列表 04:代表PFM(快捷分期)
    }

    public class Response {
        public String rspMsgCd;//返回代码
        public String rspMsgInf;//返回信息
        public ArrayList<Prod> prodList;
    }

    /**
     * Callback that receives either an error message or, on success, the whole model.
     */
    public static interface Callback {
        void onError(String errorMsg);

        void onSuccess(QrySerProdList result);

    }

}
