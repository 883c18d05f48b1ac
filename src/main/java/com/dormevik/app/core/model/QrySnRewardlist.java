/*
 * Holds an empty request and a response carrying a list of ActivityBo entries; the constructor
 * creates both holders so neither starts null.
 */
package com.dormevik.app.core.model;

import com.dormevik.app.core.base.BaseModel;
import com.dormevik.app.core.model.entity.ActivityBo;

import java.util.ArrayList;

/**
 * 查询省心返
 */

public class QrySnRewardlist extends BaseModel<QrySnRewardlist.Request, QrySnRewardlist.Response> {

    public QrySnRewardlist() {
        request = new Request();
        response = new Response();
    }

    /**
     * Non-static inner class, so it can only be created through a QrySnRewardlist instance, as the
     * constructor does.
     */
    public class Request {

    }

    public class Response {

        public ArrayList<ActivityBo> list;

    }

}
