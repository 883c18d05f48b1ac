/*
 * Base listener that turns a reply's response code into a callback. It always hides the activity's
 * loading indicator first. Success goes to the abstract onSuccess, and the login-timeout code
 * leads to logout plus the activity's timeout handling. Any other code goes to onError. Subclasses
 * supply onSuccess and may override onError or onErrorResponse.
 */
package com.dormevik.app.core.impl;

import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.dormevik.app.core.base.BaseModel;
import com.dormevik.app.core.base.CommonBaseActivity;
import com.dormevik.app.utils.LoginUtil;
import com.mr.http.error.MR_VolleyError;

public abstract class DefaultResponse<T extends BaseModel> implements IResponseListener<T> {
    @Override
    public void onResponse(CommonBaseActivity mActivity, String rspCd, String rspMsg, T model) {
        mActivity.hidenLoading();
        // TextUtils.equals treats a null rspCd as matching neither code, so a null code falls
        // through to onError.
        if (TextUtils.equals(rspCd, "MCA00000")) {
            // 请求成功
            onSuccess(model);
        } else if (TextUtils.equals(rspCd, "MCAP9999")) {
            LoginUtil.setLoginOut(mActivity);
            // 登录超时
            mActivity.timeOutIntercept(rspMsg);
        } else {
            onError(rspCd, rspMsg);
        }
    }

    @Override
    public void onErrorResponse(CommonBaseActivity mActivity, T model, MR_VolleyError volleyError) {
        mActivity.hidenLoading();
    }

    public abstract void onSuccess(T model);

    public void onError(String code, String msg) {
        ToastUtils.showLong(msg);
    }
}
