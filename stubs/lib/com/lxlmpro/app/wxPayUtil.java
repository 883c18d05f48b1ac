// Stand-in for com.lxlmpro.app.wxPayUtil (private WeChat pay helper, not served).
// Builds a WeChat PayReq from the pay info JSON and hands it to the WeChat API. When it cannot be
// sent (no WeChat app, bad pay info) an unpaid result (ERR_COMM, -1) is posted on EventBus.
package com.lxlmpro.app;

import android.util.Log;

import com.lxlmpro.app.entity.WXPayEntryEntity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class wxPayUtil {

    public static void OnWxPay(String payInfo, IWXAPI api) {
        boolean sent = false;
        try {
            JSONObject json = new JSONObject(payInfo);
            PayReq req = new PayReq();
            req.appId = json.optString("appid");
            req.partnerId = json.optString("partnerid");
            req.prepayId = json.optString("prepayid");
            req.packageValue = json.optString("package");
            req.nonceStr = json.optString("noncestr");
            req.timeStamp = json.optString("timestamp");
            req.sign = json.optString("sign");
            sent = api != null && api.sendReq(req);
        } catch (JSONException | NullPointerException e) {
            Log.e("wxPayUtil", "bad pay info: " + e.getMessage());
        }
        if (!sent) {
            EventBus.getDefault().post(new WXPayEntryEntity(BaseResp.ErrCode.ERR_COMM));
        }
    }
}
