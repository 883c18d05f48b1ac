/*
 * Builds a manager summary by parsing a JSON response body into four string fields.
 */
package com.dormevik.app.core.model.entity;

import org.json.JSONException;
import org.json.JSONObject;

public class ManagerInfo {
    public String userMblCipher;            //		用户手机号密文  并且只有登录成功之后才能显示出来
    public String userNm;         //		用户名称
    public String realNmFlg;      //		已实名
    public String mblNo;

    public ManagerInfo(String body) {
        try {
            JSONObject jsonObject = new JSONObject(body);
            // optString yields an empty string for a missing key. If body is not valid JSON, the
            // exception is printed and all four fields stay null.
            userMblCipher = jsonObject.optString("userMblCipher");
            userNm = jsonObject.optString("userNm");
            realNmFlg = jsonObject.optString("realNmFlg");
            mblNo = jsonObject.optString("mblNo");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
