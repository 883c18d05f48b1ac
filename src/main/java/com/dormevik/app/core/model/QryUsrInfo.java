/*
 * Carries the current user's profile: an empty request, and a response of masked identity data,
 * flags and inviter details. Its getters turn raw fields into defaults or booleans, and
 * getUserMblNo falls back to LoginUtil when the server gives no mobile number.
 */
package com.dormevik.app.core.model;

import android.text.TextUtils;

import com.dormevik.app.core.base.BaseModel;
import com.dormevik.app.utils.LoginUtil;

public class QryUsrInfo extends BaseModel<QryUsrInfo.Request, QryUsrInfo.Response> {

    /**
     * Matches the values isPswdFlg holds; both constants are public and not final, so any code can
     * reassign them.
     */
    public static String TYPE_PSW_ALREADY_SET = "00";// 登录密码已设置
    public static String TYPE_PSW_NEVER_SET = "01";//登录密码未设置

    public QryUsrInfo() {
        request = new Request();
        response = new Response();
    }

    public class Request {
    }

    public class Response {

        public String mblNoMask; //脱敏手机号
        public String userMblNo;
        public String userNm;
        public String realNmFlg; // 00:未实名  01:已实名
        public String acNoMask; //脱敏账号
        public String idNoMask; //脱敏身份证号

        public String inviteCode;
        public String inviteCodeUrl;// 扫码邀请的链接
        public String isPswdFlg; // 是否设登录密码 00 已设置 		01 未设置
        public String uperUserNm; //上级用户姓名
        public String uperInviteCode; //上级用户邀请码
        public String uperUserMbl; //上级用户手机号

        public String headImgUrl;// 头像的地址

        /**
         * True only for the exact string "01"; null, "00" or any other value give false.
         */
        public boolean getRealNmFlg() {
            return TextUtils.equals(realNmFlg, "01");
        }

        /**
         * Turns null or empty into "" so callers never receive null.
         */
        public String getInviteCodeUrl() {
            if (TextUtils.isEmpty(inviteCodeUrl))
                return "";
            else
                return inviteCodeUrl;
        }

        /**
         * Returns the last four characters only for an 11-character number, so a value ending in
         * 1234 gives "1234"; null or any other length gives "".
         */
        public String getMobile4() {
            if (userMblNo == null || userMblNo.length() != 11)
                return "";
            else return userMblNo.substring(userMblNo.length() - 4);
        }

        public String getUserMblNo() {

            // A null or empty userMblNo falls back to the id stored by LoginUtil.
            if (TextUtils.isEmpty(userMblNo)) {
                return LoginUtil.getId();
            } else {
                return userMblNo;
            }
        }

    }
}
