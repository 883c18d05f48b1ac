/*
 * City-list query: the request sends one province code, and the response carries a list of City
 * entries, which stays null until assigned.
 */
package com.dormevik.app.core.model;

import com.dormevik.app.core.base.BaseModel;
import com.dormevik.app.core.model.entity.City;

import java.util.ArrayList;

/**
 * 查询城市列表
 */
public class QryCityList extends BaseModel<QryCityList.Request, QryCityList.Response> {

    public QryCityList() {
        super();
        request = new Request();
        response = new Response();
    }

    public class Request {
        public String provCd;//省份代码
    }

    public class Response {
        public ArrayList<City> list;
    }

}
