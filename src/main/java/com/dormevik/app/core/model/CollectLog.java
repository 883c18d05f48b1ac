/*
 * Log-collection model whose request describes one logged call and its elapsed time. toMap
 * flattens the request's public fields into a string map through BeanUtils.Bean2Map.
 */
package com.dormevik.app.core.model;

import com.dormevik.app.core.base.BaseModel;
import com.mr.utils.data.BeanUtils;

import java.util.Map;

import org.json.JSONObject;

/**
 * 日志收集
 */

public class CollectLog extends BaseModel<CollectLog.Request, CollectLog.Response> {

    /**
     * There is no explicit super() here; Java inserts the implicit call, so this matches the other
     * models' constructors.
     */
    public CollectLog() {
        request = new Request();
        response = new Response();
    }

    public class Request {
        public String logTyp;
        public String infName;//接口方法
        public String timeOut;//超时时间 -> 用时
        public String userNo;

        public Map<String, String> toMap() {
            return BeanUtils.Bean2Map(this);
        }
    }

    public class Response {
        public void parseResponseParams(JSONObject jsonObject) {

        }
    }
}
