/*
 * Activity-information query: the request sends an activity type and a date, and the response
 * carries a list of ActivityDetailBo.
 */
package com.dormevik.app.core.model;

import com.dormevik.app.core.base.BaseModel;
import com.dormevik.app.core.model.entity.ActivityDetailBo;

import java.util.ArrayList;

/**
 * 获取活动信息
 */
public class QryActivityInf extends BaseModel<QryActivityInf.Request, QryActivityInf.Response> {

    public QryActivityInf() {
        super();
        request = new Request();
        response = new Response();
    }

    public class Request {
        public String activityTyp;//活动类型
        public String activityDate;//活动日期
    }

    public class Response {
        public ArrayList<ActivityDetailBo> activityList;//活动信息list

        public ArrayList<ActivityDetailBo> getActivityList() {
            // Returns an empty list when activityList is null; that new list is not stored, so
            // adding to it leaves the response unchanged.
            return activityList == null ? new ArrayList<ActivityDetailBo>() : activityList;
        }
    }

}
