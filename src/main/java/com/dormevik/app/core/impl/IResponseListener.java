/*
 * Callback contract for a request's outcome. onResponse receives the reply's code, message and
 * model, while onErrorResponse receives the model with an MR_VolleyError instead of codes. Both
 * receive the calling activity.
 */
package com.dormevik.app.core.impl;

import com.dormevik.app.core.base.BaseModel;
import com.dormevik.app.core.base.CommonBaseActivity;
import com.mr.http.error.MR_VolleyError;

public interface IResponseListener<T extends BaseModel> {

    void onResponse(CommonBaseActivity mActivity, String rspCd, String rspMsg, T model);

    void onErrorResponse(CommonBaseActivity mActivity, T model, MR_VolleyError volleyError);

}
