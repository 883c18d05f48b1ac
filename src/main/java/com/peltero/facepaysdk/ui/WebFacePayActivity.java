package com.peltero.facepaysdk.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import com.peltero.facepaysdk.listener.OnFacePayResultListener;

/**
 * The half-screen form of WebFacePayFullActivity (style 0): the same page and bridge in a window
 * 7/8 of the display wide and as high as wide, the size changeWindowStyle gives for its starting
 * scale "1".
 */
public class WebFacePayActivity extends WebFacePayFullActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = getResources().getDisplayMetrics().widthPixels * 7 / 8;
        params.height = params.width;
        getWindow().setAttributes(params);
    }

    public static void startMe(Context cxt, String orderInfo, String parentMerchantNo) {
        onFacePayResultListener = null;
        Intent intent = new Intent(cxt, WebFacePayActivity.class);
        intent.putExtra(ORDER_INFO, orderInfo);
        intent.putExtra(PARENT_MERCHANT_NO, parentMerchantNo);
        cxt.startActivity(intent);
    }

    public static void startMe(Context cxt, String orderInfo, String parentMerchantNo, OnFacePayResultListener listener) {
        startMe(cxt, orderInfo, parentMerchantNo);
        onFacePayResultListener = listener;
    }
}
