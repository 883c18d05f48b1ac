/*
 * Hosts a web page in a bridge web view and registers named handlers through which the page calls
 * native features: payment, sharing, image saving, QR scanning, location, face payment and
 * bottom-navigation toggling. initData registers with EventBus, reads the JSESSIONID cookie into
 * session, builds the face-pay helper, configures and loads the web view, registers the handlers,
 * then creates the WeChat API object. Several handlers store the page's callback in a field, so a
 * later native result (a dialog button, a saved image, a payment event) can answer the page. URLs
 * loaded through setloadUrl or pushApplyView first have the session cookie written to the web
 * cookie store. onDestroy tears down the web view and unregisters from EventBus.
 */
package com.dormevik.app.core.ui.fragment;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.android.tu.loadingdialog.LoadingDailog;
import com.dormevik.app.application.ApplicationController;
import com.dormevik.app.application.SetRequestHeaderData;
import com.dormevik.app.config.Config;
import com.dormevik.app.core.base.BaseFragment;
import com.dormevik.app.core.constant.ActivityConstant;
import com.dormevik.app.core.constant.AppConstant;
import com.dormevik.app.core.event.NavigationEvent;
import com.dormevik.app.core.event.WebBackEvent;
import com.dormevik.app.core.impl.DefaultResponse;
import com.dormevik.app.core.model.SkipCardInf;
import com.dormevik.app.core.ui.activity.scan.CaptureActivity;
import com.dormevik.app.core.ui.activity.web.WebTitleActivity;
import com.dormevik.app.core.ui.dialog.AlertDialog;
import com.dormevik.app.core.ui.tools.FacePayUtils;
import com.dormevik.app.core.ui.tools.RxPermissionsUtils;
import com.dormevik.app.core.ui.view.jsbridge.BridgeHandler;
import com.dormevik.app.core.ui.view.jsbridge.BridgeWebView;
import com.dormevik.app.core.ui.view.jsbridge.CallBackFunction;
import com.dormevik.app.utils.FileUtil;
import com.dormevik.app.utils.JsonTool;
import com.dormevik.app.utils.LocationUtils;
import com.dormevik.app.utils.StringTools;
import com.dormevik.app.utils.UMShareUtils;
import com.dormevik.app.utils.x5.JlmBridgeWebViewClient;
import com.dormevik.app.utils.x5.X5WebChromeClient;
import com.dormevik.app.utils.x5.X5WebViewInitHelper;
import com.lxlmpro.app.entity.WXPayEntryEntity;
import com.lxlmpro.app.wxPayUtil;
import com.mr.http.init.MR_ApplicationController;
import com.mr.http.util.LogManager;
import com.mr.utils.image.BitmapUtils;
import com.mr.utils.ui.ExitDoubleClick;
import com.mr.utils.ui.JumpUtils;
import com.mr.utils.ui.ToastUtils;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.smtt.sdk.WebView;
import com.woshiV9.app.R;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @类描述 app活动界面
 */
public class ActivityFragment extends BaseFragment implements FacePayUtils.FacePayListener {
    /**
     * Reload button assigned by the view binder, whose click listener calls onReload.
     */
    Button mBtnReload;

    BridgeWebView mWebView; // vue 活动界面嵌在此
    /**
     * Progress bar handed to the chrome client built in initWeb.
     */
    ProgressBar mPb;

    /**
     * imgInfo holds the last string sent by savePic, session the JSESSIONID read in initData (null
     * if that lookup throws), action the "action" argument read in initWeb and returned by the
     * "page" handler, and mShareUrl the last URL shared.
     */
    private String imgInfo, session, action, mShareUrl;
    // 回调函数
    private CallBackFunction mPayCallBack, mWxPayCallBack, saveBack, scanCallBack, shareBack;

    /**
     * Request model passed to getData by getCardUrl; the same instance is reused on every call.
     */
    private SkipCardInf mSkipCardInf = new SkipCardInf();

    /**
     * Created and registered with the app id in initData; used by wxCanPay and the WeChatpay
     * handler.
     */
    private IWXAPI wxAPI;

    /**
     * Built in initData with this fragment as its listener; the faceOrderPram handler forwards the
     * request number and QR code to it.
     */
    private FacePayUtils mFacePayUtils;

    /**
     * Created lazily by showLoading and then reused; hidenLoading only dismisses it.
     */
    private LoadingDailog dialog;

    //vue公参
    private String mVuePublicParameters = "?" + SetRequestHeaderData.getHeaderStr() + "&mbl_no="
            + ApplicationController.getUsinfo().response.userMblNo + "&";

    /**
     * The inflated layout must contain the reload button, web view and progress bar that the view
     * binder looks up.
     */
    @Override
    protected View initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false: the container only supplies layout params, and the fragment
        // machinery attaches the view.
        return inflater.inflate(R.layout.activity_webview, container, false);
    }

    /**
     * EventBus registration comes first so payment and onWebBackEvent receive events, and session
     * must be read before initWeb, because setloadUrl writes it as a cookie for the first page.
     */
    @Override
    protected void initData() {
        EventBus.getDefault().register(this);
        thisView.findViewById(R.id.layout_title).setVisibility(View.GONE);
        UMShareUtils.setWeChatPlatformConfig();//初始化分享平台

        //得到jsessionid
        Map<String, String> topCookieMap = StringTools.getCookieData(MR_ApplicationController
                .responseCommon.getCookieFromResponse());
        // The session id comes from the cookies of the last response seen by the HTTP layer; if
        // the lookup throws, session stays null and the cookie later written reads
        // "JSESSIONID=null".
        try{
            session = topCookieMap.get("JSESSIONID");
        }catch(Exception e){
            e.printStackTrace();
        }
        mFacePayUtils = new FacePayUtils(getActivity(), this);
        initWeb();
        onRegisterMethod();

        // Registering the app id makes the API usable for later isWXAppInstalled checks and pay
        // requests.
        wxAPI = WXAPIFactory.createWXAPI(getActivity(), AppConstant.WECHAT_APPKID);
        wxAPI.registerApp(AppConstant.WECHAT_APPKID);
    }

    /**
     * 设置X5WebView Client 并加载活动页
     */
    private void initWeb() {
        // mVuePublicParameters is built when the fragment is constructed and always ends in "&",
        // so the caller appends key=value pairs directly. Example:
        // "?<headers>&mbl_no=<mobile>&direct_way=18".
        String url = ActivityConstant.ADDRESS + mVuePublicParameters + "direct_way=18";
        // Read from the fragment's paras bundle, with "" when the key is absent.
        action = paras.getString("action", "");
        // The client calls showLoading through its action listener; the chrome client below hides
        // the dialog again.
        JlmBridgeWebViewClient webViewClient = new JlmBridgeWebViewClient(mWebView)
                .setActionListener(this::showLoading);
        /** 页面加载完成后重设webview高度 */
        webViewClient.setWebViewClientPageFinished(new JlmBridgeWebViewClient.WebViewClientPageFinished() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Full width and a wrapped height, so the view resizes to the loaded page.
                mWebView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT));
            }
        });
        // Ends the loading state once progress passes 70: at 71 the dialog is dismissed and the
        // web view shown, while at 70 or below nothing changes. The check runs on every later
        // update, which does no harm because hidenLoading tests isShowing first.
        X5WebChromeClient webChromeClient = new X5WebChromeClient(getActivity(),mPb){
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                Log.d(TAG, "onProgressChanged: " + newProgress);
                if (newProgress > 70) {
                    hidenLoading();
                    // clearWebViewResource sets the field to null, so it is checked before use.
                    if (mWebView != null)
                        mWebView.setVisibility(View.VISIBLE);
                }
            }
        };
        // Both clients are attached before the first load so that page's start, progress and
        // finish events reach them.
        X5WebViewInitHelper.init(getContext(), mWebView, webViewClient, webChromeClient);
        // Goes through setloadUrl so the session cookie is stored for this URL before loading.
        setloadUrl(url);
    }

    /**
     * vue唤起原生支付
     *data :   payInfo
     */
    public void onSdkPay() {
        // The callback is kept in mPayCallBack and answered later by setPayBackData from the
        // dialog's positive button. The payload must be JSON with a non-empty payInfo; unparsable
        // data, an empty value or the text "undefined" shows the no-payinfo toast and the page
        // gets no reply. Cancel has no listener, so the callback is not called then.
        mWebView.registerHandler("sdkPay", (data, function) -> {
            mPayCallBack = function;
            Map<String, String> params = JsonTool.getMapForJson(data);
            LogManager.i("data:" + data);
            if (params != null) {
                if (TextUtils.isEmpty(params.get("payInfo")) || "undefined".equals(params. get("payInfo"))){
                    ToastUtils.show(mContext, R.string.tip_no_payinfo);
                } else {
                    AlertDialog alertDialog = new AlertDialog(mContext).builder().setGone().setMsg("调用sdk").setCancelable(false)
                            .setNegativeButton("取消", R.color.colorPrimary, null)
                            .setPositiveButton("回vue并传值", R.color.colorPrimary, view -> {
                                setPayBackData();
                            });
                    alertDialog.show();
                }
            } else {
                ToastUtils.show(mContext, R.string.tip_no_payinfo);
            }
        });
    }


    /**
     * vue唤起申请页面
     */
    public void onPushApplyView() {
        // Proceeds only when realNameIntercept returns true. The payload's applyType goes into the
        // URL: {"applyType":"2"} gives "...&direct_way=0&apply_type=2", and a missing payload or
        // key yields "apply_type=null". The cookie is synced before loading, as in setloadUrl, and
        // the page callback is never answered.
        mWebView.registerHandler("pushApplyView", (data, function) -> {
            if (realNameIntercept()) {
                Map<String, String> params = JsonTool.getMapForJson(data);
                String apply_type = params == null ? null : params.get("applyType");
                String sdkUrl = ActivityConstant.ADDRESS + mVuePublicParameters +
                        "direct_way=0&apply_type=" + apply_type;
                syncCookie(sdkUrl, "JSESSIONID=" + session, mContext);
                LogManager.i("sdkUrl" + sdkUrl);
                mWebView.loadUrl(sdkUrl);
            }
        });
    }

    /**
     * vue跳转APP活动界面
     */
    public void onActivityPage() {
        // The public parameters follow "#/activity", so they form part of the hash route rather
        // than the query sent to the server.
        mWebView.registerHandler("activityPage", (data, function) -> {
                setloadUrl(Config.CONFIG_BASE_URL + "/mca/v9/index.html#/activity" + mVuePublicParameters +
                        "direct_way=0");
            });
    }

    /**
     * vue获取当前页面标识
     */
    public void onPage() {
        // Answers from the action field read in initWeb; the payload is ignored.
        mWebView.registerHandler("page", (data, function) -> transformerOrder(data, function));
    }

    /**
     * vue保存图片
     */
    public void onSavePic() {
        // An empty payload only shows a toast. Otherwise, once storage permission is granted, the
        // string is turned into a bitmap and saved to the gallery, a toast reports the outcome,
        // and the page always receives "finishSave", whether the save worked or not. imgInfo and
        // saveBack are overwritten by each call, so the permission callback uses the latest
        // request.
        mWebView.registerHandler("savePic", (data, function) -> {
            saveBack = function;
            if (TextUtils.isEmpty(data)) {
                ToastUtils.show(mContext, R.string.tip_no_pic_url_cannot_save);
            } else {
                imgInfo = data;
                RxPermissionsUtils.checkPermissionRequest(getActivity(), () -> {
                    if (FileUtil.saveImageToGallery(mContext, BitmapUtils.stringtoBitmap(imgInfo))) {
                        ToastUtils.show(mContext, "图片保存成功");
                    } else {
                        ToastUtils.show(mContext, "图片保存失败");
                    }
                    saveBack.onCallBack("finishSave");
                },  Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
        });
    }

    /**
     * vue调用原生分享功能
     * data 调用分享接口的后缀code
     */
    public void onSharePic() {
        // The payload is a route appended to the page base: data "invite" shares base +
        // "/mca/v9/index.html#/invite". The title is share_title_activity formatted with the
        // user's name. Empty data does nothing, and the page callback is never called.
        mWebView.registerHandler("sharePic", (data, function) -> {
            Log.d(TAG, "sharePic: " + data);
            if (!TextUtils.isEmpty(data)) {
                mShareUrl = Config.CONFIG_BASE_URL + "/mca/v9/index.html#/" + data;
                UMShareUtils.onShareWeb(mContext,
                        mShareUrl, getString(R.string.share_title_activity,
                                ApplicationController.getUsinfo().response.userNm),
                        R.mipmap.icon, "");
            }
        });
    }

    /**
     * 一下为扫码（原生页面扫码 输入框扫码）
     */
    public void onJumpToScan() {
        // Keeps the page callback in scanCallBack before opening the scanner.
        mWebView.registerHandler("jumpToScan", (data, function) -> {
            scanCallBack = function;
            scanQrCode();
        });
    }

    public void onScanNum() {
        mWebView.registerHandler("scanNum", (data, function) -> {
            scanCallBack = function;
            // Marks paras with a "scanNum" entry; scanQrCode passes paras when it starts
            // CaptureActivity, so the scanner receives the marker.
            paras.putString("scanNum", "scanNum");
            scanQrCode();
        });
    }

    /**
     * vue跳转快卡推广
     */
    public void onPushKuaiKa() {
        // Ignores the payload and never answers the page; it only fetches and opens the card URL.
        mWebView.registerHandler("PushKuaiKa", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                getCardUrl();
            }
        });
    }

    /**
     * vue获取经纬度
     */
    public void onGetPosition() {
        // Asks for both location permissions, then starts a lookup. On success the page receives
        // {"lng":lon,"lat":lat}, e.g. {"lng":113.2,"lat":23.1}; on failure a toast is shown and
        // the page gets no reply.
        mWebView.registerHandler("getPosition", (data, function) -> {
            RxPermissionsUtils.checkPermissionRequest(getActivity(), () -> {
                LocationUtils locationUtils = new LocationUtils(mContext);
                locationUtils.setLocationListener(new LocationUtils.LocationListener() {
                    @Override
                    public void onLocationSuccessed(Location location, double lon, double lat) {
                        try {
                            // JSONObject.put with a double throws JSONException only for NaN or
                            // infinite values, hence the catch.
                            JSONObject reply = new JSONObject();
                            reply.put("lng", lon);
                            reply.put("lat", lat);
                            function.onCallBack(reply.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onLocationFailed() {
                        ToastUtils.show(mContext, "定位信息获取失败请打开WIFI或者GPS功能再次尝试！");
                    }
                });
                locationUtils.getLocation();
            },  Manifest.permission.ACCESS_FINE_LOCATION,  Manifest.permission.ACCESS_COARSE_LOCATION);
        });
    }

    /**
     * vue唤起刷脸付款
     * data : 	requestNo  qrCode
     */
    public void onFaceOrderPram() {
        // requestNo or qrCode is null when its key is missing; an unparsable payload is ignored,
        // and the page callback is not kept.
        mWebView.registerHandler("faceOrderPram", (data, function) -> {
            Map<String, String> params = JsonTool.getMapForJson(data);
            LogManager.i("data:" + data);
            if (params != null) {
                String requestNo = params.get("requestNo");
                String qrCode = params.get("qrCode");
                mFacePayUtils.onFacePay(requestNo, qrCode);
            }
        });
    }

    /**
     * 微信支付
     */
    public void onWxPay() {
        // The callback is kept in mWxPayCallBack, and the result arrives later as a
        // WXPayEntryEntity event handled by payment. Payment starts only when WeChat is installed
        // and the payload parsed; payInfo may still be null if its key is missing.
        mWebView.registerHandler("WeChatpay", (data, function) -> {
            mWxPayCallBack = function;
            Map<String, String> params = JsonTool.getMapForJson(data);
            LogManager.i("data:" + data);
            String payInfo = params != null ? params.get("payInfo") : null;
            LogManager.i("data:++++++" + payInfo);
            if (wxCanPay() && params != null) {
                wxPayUtil.OnWxPay(payInfo, wxAPI);
            }
        });
    }

    /**
     * Registers the thirteen bridge handlers, each under the name string the page uses to call it.
     */
    private void onRegisterMethod() {
        onSharePic();

        onBottomNavigationControl();

        onWxPay();

        onSdkPay();

        onPushApplyView();

        onActivityPage();

        onPage();

        onSavePic();

        onJumpToScan();

        onScanNum();

        onPushKuaiKa();

        onGetPosition();

        onFaceOrderPram();
    }

    /**
     * 是否显示底部导航
     */
    public void onBottomNavigationControl() {
        // "0" posts NavigationEvent(true), and any other non-empty value posts
        // NavigationEvent(false); empty data posts nothing.
        mWebView.registerHandler("navigationControl", (data, function) -> {
            if (!TextUtils.isEmpty(data)) {
                Log.d(TAG, "交互方法名：navigationControl" + ": 值：" + data);
                // 底部导航显示隐藏
                EventBus.getDefault().post(new NavigationEvent(TextUtils.equals(data, "0")));
            }
        });
    }

    /**
     * Sends mSkipCardInf through getData. On success, a non-empty loginUrl opens in
     * WebTitleActivity with an empty title. Only onSuccess is overridden, so failures are left to
     * DefaultResponse.
     */
    public void getCardUrl(){
        getData(mSkipCardInf, new DefaultResponse<SkipCardInf>() {
            @Override
            public void onSuccess(SkipCardInf data) {
                if (!TextUtils.isEmpty(data.response.loginUrl)) {
                    WebTitleActivity.open(ActivityFragment.this.getContext(),
                            data.response.loginUrl, "");
                }
            }
        });
    }

    /**
     * Builds the reply from action as it stands: action "home" gives {"page":"home"}.
     */
    private void transformerOrder(String data, CallBackFunction function) {
        function. onCallBack(String.format("{\"page\":\"%1$s\"}", action));
    }

    /**
     * Called by the reload button's binding; the view is made visible first so the reloaded page
     * can be seen.
     */
    public void onReload() {
        mWebView.setVisibility(View.VISIBLE);
        mWebView.reload();
    }

    /**
     * Stops loading, removes children and detaches the view from its parent before destroy.
     * Setting the field to null afterwards makes repeat calls do nothing and lets the progress
     * callback skip the view.
     */
    public void clearWebViewResource() {
        if (mWebView != null) {
            mWebView.stopLoading();
            mWebView.removeAllViews();
            ((ViewGroup)mWebView.getParent()).removeView(mWebView);
            mWebView.setTag (null);
            mWebView.clearHistory ();
            mWebView.destroy();
            mWebView = null;
        }
    }

    /**
     * 同步cookie到当前webview
     */
    public static boolean syncCookie(String currentUrl, String setCookie, Context context) {
        CookieSyncManager.createInstance(context);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.removeSessionCookie();

        cookieManager.setCookie(currentUrl, setCookie);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            CookieSyncManager.getInstance().sync();
        } else {
            CookieManager.getInstance().flush();
        }
        String newCookie = cookieManager.getCookie(currentUrl);
        LogManager.e("newCookie:" + newCookie);
        return !TextUtils.isEmpty(newCookie);
    }

    @Override
    public void onDestroy() {
        // The web view is torn down before EventBus unregistration, so no back event arrives once
        // it is gone.
        super.onDestroy();
        clearWebViewResource();
        //反注册EventBus
        EventBus.getDefault().unregister(this);
    }

    /**
     * Sends {"status":"1"} to the sdkPay callback. It is only reached from that handler's dialog,
     * which sets mPayCallBack first.
     */
    private void setPayBackData(){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("status", "1");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String callBackData = jsonObject.toString();
        LogManager.i("callBackData：" + callBackData);
        mPayCallBack.onCallBack(callBackData);
    }

    /**
     * 扫码功能
     */
    private void scanQrCode() {
        // Once camera permission is granted, starts CaptureActivity with paras as its arguments.
        RxPermissionsUtils.checkPermissionRequest(getActivity(), () -> JumpUtils.invokeActivity(mContext, CaptureActivity.class, "", paras),  Manifest.permission.CAMERA);
    }
    /**
     * x5web加载路径
     */
    public void setloadUrl(String url) {
        // The cookie is written before loadUrl so the first request carries the session.
        syncCookie(url, "JSESSIONID=" + session, mContext);
        mWebView.loadUrl(url);
        LogManager.i("webview加载地址：" + mWebView.getUrl());
    }

    /**
     * 微信回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void payment(WXPayEntryEntity wxPayEntryEntity) {
        // The pay status is passed on as text, e.g. 0 becomes "0", to the callback stored by the
        // WeChatpay handler.
        String status = String.valueOf(wxPayEntryEntity.getPayStatus());
        mWxPayCallBack.onCallBack(status);
    }

    /**
     * 检查微信是否支持微信支付
     */
    private boolean wxCanPay() {
        // Returns true only when WeChat is installed; otherwise it shows please_install_wx. Any
        // exception from the check shows please_install_newWx and returns false.
        boolean isPaySupported = false;
        try {
            isPaySupported = wxAPI.isWXAppInstalled() ? true : false;
            if (!isPaySupported) {
                Toast.makeText(getActivity(), R.string.please_install_wx, Toast.LENGTH_SHORT).show();
            }
            return isPaySupported;
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getActivity(), R.string.please_install_newWx, Toast.LENGTH_SHORT).show();
            return false;
        }
    }

    /**
     * Builds a non-cancelable dialog once, with dimAmount 0 so the screen behind stays undimmed.
     * It is shown only when hidden, so repeated calls do not stack dialogs.
     */
    public void showLoading(){
        if (dialog == null){
            dialog = new LoadingDailog.Builder(getContext())
                    .setMessage("加载中...")
                    .setCancelable(false)
                    .setCancelOutside(false).create();
            Window window = dialog.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.dimAmount = 0f;
            window.setAttributes(lp);
        }
        if (!dialog.isShowing()){
            dialog.show();
        }
    }

    /**
     * Does nothing if the dialog was never built or is already hidden.
     */
    public void hidenLoading(){
        if (dialog != null && dialog.isShowing()){
            dialog.dismiss();
        }
    }

    @Override
    public void onFaceResult(String faceResult) {

    }

    /**
     * Steps back through web history while possible; on the first page it defers to
     * ExitDoubleClick with a 1500 ms window.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWebBackEvent(WebBackEvent event){
        Log.d(TAG, "onWebBackEvent: " + mWebView.canGoBack());
        if (mWebView.canGoBack()){
            mWebView.goBack();
        } else {
            ExitDoubleClick.getInstance(getActivity()).doDoubleClick(1500, "两秒内再按一次退出");
        }
    }
}
