/*
 * Province-list query: the request sends no fields, and the response carries a list of Province
 * entries, which stays null until assigned.
 */
package com.dormevik.app.core.model;

import com.dormevik.app.core.base.BaseModel;
import com.dormevik.app.core.model.entity.Province;

import java.util.ArrayList;

/**
 * 查询省市列表
 */
public class QryProvList extends BaseModel<QryProvList.Request, QryProvList.Response> {

    public QryProvList() {
        super();
        request = new Request();
        response = new Response();
    }

    public class Request {

    }

    public class Response {
        public ArrayList<Province> list;
    }

}
