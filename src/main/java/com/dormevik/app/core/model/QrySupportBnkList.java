/*
 * Pairs a request that filters by bank, province and city codes with a response holding a list of
 * SupportBank entries; the constructor creates both holders.
 */
package com.dormevik.app.core.model;

import com.dormevik.app.core.base.BaseModel;
import com.dormevik.app.core.model.entity.SupportBank;

import java.util.ArrayList;

/**
 * 查询开户支行
 */

public class QrySupportBnkList
        extends BaseModel<QrySupportBnkList.Request, QrySupportBnkList.Response> {

    public QrySupportBnkList() {
        request = new Request();
        response = new Response();
    }

    public class Request {

        public String bnkCode;//银行代码

        public String provCd;//省份代码
        public String cityCd;//城市代码
    }

    public class Response {
        /**
         * Stays null until assigned, so callers should check it before iterating.
         */
        public ArrayList<SupportBank> list;


    }

}
