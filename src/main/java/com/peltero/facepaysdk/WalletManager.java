/*
 * Entry point of the face-pay SDK. Its configuration setters forward to the EnvironmentManager,
 * CustomJsonManager and FaceSelectManager singletons. setStyle must run before a start method,
 * because the style is read when the flow starts. Each start method checks its arguments, keeps
 * the application context, initializes ApplicationHelper with it and launches a web activity. For
 * payments the activity is chosen by the stored style, while startWebFace always uses the same
 * one.
 */
package com.peltero.facepaysdk;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.peltero.auth.IpUtil;
import com.peltero.facepaysdk.helper.ApplicationHelper;
import com.peltero.facepaysdk.listener.OnFacePayResultListener;
import com.peltero.facepaysdk.manager.CustomJsonManager;
import com.peltero.facepaysdk.manager.EnvironmentManager;
import com.peltero.facepaysdk.manager.FaceSelectEnum;
import com.peltero.facepaysdk.manager.FaceSelectManager;
import com.peltero.facepaysdk.ui.WebFacePayActivity;
import com.peltero.facepaysdk.ui.WebFacePayFullActivity;

public class WalletManager {

    /**
     * IpUtil.initIp runs on every call, before the single instance is returned.
     */
    public static WalletManager getInstance() {
        IpUtil.initIp();
        return SingleHolder.instance;
    }

    /**
     * Class initialization of the holder runs once, on first access, so the instance is created
     * lazily and only once.
     */
    private static class SingleHolder {
        static final WalletManager instance = new WalletManager();
    }

    /**
     * Replaced by the application context on every start call.
     */
    private Application mContext;

    /**
     * 设置SDK运行环境
     */
    public void setCurrentEnvironment(int environmentCode) {
        EnvironmentManager.getInstance().setCurrentEnvironment(environmentCode);
    }

    public void setStyle(int style) {
        EnvironmentManager.getInstance().setCurrentStyle(style);
    }
    /**
     * 设置一些定制化的参数
     */
    public void setCustom(String custom) {
        CustomJsonManager.getInstance().setCustomJson(custom);
    }

    /**
     * 选择人脸识别 SDK
     */
    public void setSelect(FaceSelectEnum faceSelectEnum) {
        FaceSelectManager.setSelect(faceSelectEnum);
    }

    /**
     * Wap 版人脸支付（关没有返回参数）
     *
     * @param context  主要用于启动Activity
     * @param transNo  收银后交易单号
     * @param verifyId verifyId
     */
    public void startWebFacePay(Context context, String transNo, String verifyId) {
        // Only context and transNo are checked. verifyId may be null or empty and is passed to the
        // activity as given.
        if (context == null) throw new IllegalArgumentException("valid contenxt is required");
        if (TextUtils.isEmpty(transNo))
            throw new IllegalArgumentException("valid orderInfo is required");

        mContext = (Application) context.getApplicationContext();

        ApplicationHelper.getInstance().init(mContext);
        // Style 0 opens WebFacePayActivity. Any other value, not only 1, opens
        // WebFacePayFullActivity.
        if (EnvironmentManager.getInstance().getStyle() == 0) {
            WebFacePayActivity.startMe(context, transNo, verifyId);
        } else {
            WebFacePayFullActivity.startMe(context, transNo, verifyId);
        }
    }

    /**
     * Wap 版人脸支付（关闭有返回参数）
     *
     * @param context  主要用于启动Activity
     * @param transNo  收银后交易单号
     * @param verifyId verifyId
     */
    public void startWebFacePay(Context context, String transNo, String verifyId, OnFacePayResultListener onFacePayResultListener) {
        // Same checks and activity choice as the three-argument overload, with the listener handed
        // to the activity.
        if (context == null) throw new IllegalArgumentException("valid contenxt is required");
        if (TextUtils.isEmpty(transNo))
            throw new IllegalArgumentException("valid orderInfo is required");

        mContext = (Application) context.getApplicationContext();

        ApplicationHelper.getInstance().init(mContext);
        if (EnvironmentManager.getInstance().getStyle() == 0) {
            WebFacePayActivity.startMe(context, transNo, verifyId, onFacePayResultListener);
        } else {
            WebFacePayFullActivity.startMe(context, transNo, verifyId, onFacePayResultListener);
        }

    }

    /**
     * @param context  主要用于启动Activity
     * @param userId   User数字id
     * @param faceId   faceId
     * @param callback 回调
     */
    public void startWebFace(Context context, String userId, String faceId, OnFacePayResultListener callback) {

        // The userId check reports "orderInfo" in its message, and faceId and callback are not
        // checked.
        if (context == null) throw new IllegalArgumentException("valid contenxt is required");
        if (TextUtils.isEmpty(userId))
            throw new IllegalArgumentException("valid orderInfo is required");

        mContext = (Application) context.getApplicationContext();
        ApplicationHelper.getInstance().init(mContext);

        //签到 不区分风格，固定使用 WebFacePayActivity
        WebFacePayActivity.startMe(context, userId, faceId, callback);
    }
}
