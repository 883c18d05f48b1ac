/*
 * Bank-list query: the request sends no fields, and the response carries a list of Bank entries,
 * which stays null until assigned.
 */
package com.dormevik.app.core.model;

import com.dormevik.app.core.base.BaseModel;
import com.dormevik.app.core.model.entity.Bank;

import java.util.ArrayList;

/**
 * 查询银行列表
 */
public class QryBnkList extends BaseModel<QryBnkList.Request, QryBnkList.Response> {

    public QryBnkList() {
        super();
        request = new Request();
        response = new Response();
    }

    public class Request {

    }

    public class Response {
        public ArrayList<Bank> list;
    }

}
