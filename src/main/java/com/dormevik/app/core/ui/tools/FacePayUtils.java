/*
 * Starts a face-payment flow through the wallet SDK and hands its result string back to the
 * caller. The constructor stores the context and an optional listener. onFacePay checks both ids
 * and packs them with the FACE channel into a JSON string for the SDK. The SDK callback then
 * forwards the result to the listener and shows it as a toast.
 */
package com.dormevik.app.core.ui.tools;

import android.content.Context;
import android.text.TextUtils;

import com.peltero.facepaysdk.WalletManager;
import com.peltero.facepaysdk.listener.OnFacePayResultListener;
import com.mr.utils.ui.ToastUtils;
import com.woshiV9.app.R;

import org.json.JSONException;
import org.json.JSONObject;

public class FacePayUtils {

    private Context mContext;
    private FacePayListener mFacePayListener;

    public interface FacePayListener {
        /**
         * 刷脸结果回调
         *
         * @param state 刷脸结果
         */
        void onFaceResult(String state);
    }

    public FacePayUtils(Context context, FacePayListener facePayListener) {
        this.mContext = context;
        this.mFacePayListener = facePayListener;
    }

    /**
     * 刷脸
     */
    public void onFacePay(String requestNo, String qrCode) {
        // Both ids are required; if either is null or empty the user sees a tip, the SDK is never
        // started and the listener gets no callback.
        if (TextUtils.isEmpty(requestNo)
                || TextUtils.isEmpty(qrCode)
        ) {
            ToastUtils.show(mContext, R.string.tip_no_faceinfo);
            return;
        }
        WalletManager walletManager = WalletManager.getInstance();
        JSONObject paramJson = new JSONObject();
        try {
            paramJson.put("channelType", "FACE");
            paramJson.put("requestNo", requestNo);
            paramJson.put("qrCode", qrCode);
            walletManager.startWebFacePay(mContext, paramJson.toString(),
                    // 商家AppID
                    "YOUR_WALLET_APP_ID"
                    , new OnFacePayResultListener() {
                        @Override
                        public void facePayResult(final String result) {
                            if (mFacePayListener != null) {
                                mFacePayListener.onFaceResult(result);
                            }
                            ToastUtils.show(mContext, result);
                        }
                    });
        } catch (JSONException e) {
            // A JSON error stops before the SDK call, and the listener is not told.
            e.printStackTrace();
        }

    }
}
