/*
 * Hosts a bridge web view that loads a page URL built from intent extras plus shared header
 * parameters, and exposes native features to that page as named bridge handlers. initData reads
 * the JSESSIONID from the last response cookies, loads the page through setloadUrl (which writes
 * that cookie first), and then registers every handler in onRegisterMethod. Handlers that finish
 * later (save, share, scan, pay, location) keep the page's CallBackFunction in a field or closure,
 * so that permission results, activity results, EventBus pay events or onResume can answer it. The
 * web view is torn down in onDestroy before the superclass runs.
 */
package com.dormevik.app.core.ui.activity.web;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;

import com.dormevik.app.application.ApplicationController;
import com.dormevik.app.application.SetRequestHeaderData;
import com.dormevik.app.config.Config;
import com.dormevik.app.core.base.CommonBaseActivity;
import com.dormevik.app.core.constant.ActivityConstant;
import com.dormevik.app.core.constant.AppConstant;
import com.dormevik.app.core.constant.JumpCode;
import com.dormevik.app.core.impl.DefaultResponse;
import com.dormevik.app.core.model.SkipCardInf;
import com.dormevik.app.core.ui.activity.account.InviteQrcodeActivity;
import com.dormevik.app.core.ui.activity.scan.CaptureActivity;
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

public class WebActivity extends CommonBaseActivity implements FacePayUtils.FacePayListener {

    @BindView(R.id.btn_reload)
    Button mBtnReload;
    @BindView(R.id.webView)
    BridgeWebView mWebView;
    @BindView(R.id.pb_progress)
    ProgressBar mPb;
    @BindView(R.id.layout_title)
    RelativeLayout mRlTitle;
    private String imgInfo;
    /**
     * Reused as the request model each time getCardUrl asks for the remote login URL.
     */
    private SkipCardInf mSkipCardInf = new SkipCardInf();
    //cookie的种子
    private String session;
    /**
     * Each callback is the reply channel from the most recent call of its handler; a newer call
     * overwrites the older one, so only the latest request gets an answer.
     */
    private CallBackFunction saveBack;
    private CallBackFunction shareBack;
    private CallBackFunction scanCallBack;
    private CallBackFunction mPayCallBack;
    private CallBackFunction mWxPayCallBack;
    private IWXAPI wxAPI;

    /**
     * Query fragment placed between a page URL and its own parameters: it starts with '?' and ends
     * with '&', so url + this + "direct_way=0" gives url?<headers>&mbl_no=<value>&direct_way=0. It
     * is built once, when the activity instance is created.
     */
    private String mVuePublicParameters = "?" + SetRequestHeaderData.getHeaderStr()
            + "&mbl_no=" + ApplicationController.getUsinfo().response.userMblNo + "&";
    private String mShareUrl;//新的分享链接地址
    private String action;//传递的数据用来告诉操作的页面具体是哪一个跳转过来的
    private FacePayUtils mFacePayUtils;
    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_webview);
    }

    /**
     * The extras are read back in initWeb, which concatenates jumpUrl + mVuePublicParameters +
     * setParam, so param should be bare query pairs with no leading '?' or '&'.
     */
    public static void open(Context context, String url, String param) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("jumpUrl", url);
        intent.putExtra("setParam", param);
        context.startActivity(intent);
    }

    /**
     * @param url     地址
     * @param param   附加参数
     * @param action  标识
     * @param pic     分享条件
     */
    public static void open(Context context, String url, String param, String action, String pic) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("jumpUrl", url);
        intent.putExtra("setParam", param);
        intent.putExtra("action", action);
        //链接分享: 11
        intent.putExtra("sharePic", pic);
        context.startActivity(intent);
    }

    /**
     * Without the sharePic extra, the sharePic handler treats its data as image content rather
     * than a route.
     */
    public static void open(Context context, String url, String param, String action) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("jumpUrl", url);
        intent.putExtra("setParam", param);
        intent.putExtra("action", action);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        UMShareUtils.setWeChatPlatformConfig();
        // The session must be read before initWeb, because setloadUrl writes it into the
        // JSESSIONID cookie for the first page load.
        Map<String, String> map = StringTools.getCookieData(MR_ApplicationController.responseCommon.getCookieFromResponse());
        try {
            session = map.get("JSESSIONID");
        } catch (Exception e) {
            e.printStackTrace();
        }
        mFacePayUtils = new FacePayUtils(this, this);
        // Handlers are registered after the first load is issued; the page can only reach a
        // handler name once onRegisterMethod has bound it.
        initWeb();
        //注册方法
        onRegisterMethod();
        //注册微信配置
        wxAPI = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        // wxAPI has to exist before the WeChatpay handler runs, since wxCanPay and the pay call
        // both use it.
        wxAPI.registerApp("YOUR_WX_APP_ID");

    }

    private void initWeb() {
        String dataUrl = getIntent().getStringExtra("jumpUrl") +mVuePublicParameters+ getIntent().getStringExtra("setParam");
        // Defaults to an empty string when the extra is absent; transformerOrder later reports
        // this value to the page.
        action = paras.getString("action","");
        /**
         * webView设置
         */
        JlmBridgeWebViewClient mBridgeWebViewClient = new JlmBridgeWebViewClient(mWebView).setActionListener(new JlmBridgeWebViewClient.LoadWebActionListener() {//设置拦截加载方法
            @Override
            public void onLaodWeb() {
                // The loading indicator and title bar shown here stay up until the progress
                // callback passes 70%.
                showLoading();
                mRlTitle.setVisibility(View.VISIBLE);
            }
        });
        X5WebChromeClient mX5WebChromeClient = new X5WebChromeClient(this, mPb) {//设置加载进度条控件
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                Log.d(TAG, "onProgressChanged: " + newProgress);
                // Progress 71 or more hides the loader and title bar and reveals the web view; 70
                // and below leave them as they are. This can run several times during one load.
                if (newProgress > 70) {//控制加载百分比
                    hidenLoading();
                    mRlTitle.setVisibility(View.GONE);
                    if (mWebView != null) mWebView.setVisibility(View.VISIBLE);
                }
            }
        };
        // The chrome and view clients must be attached before setloadUrl so the first load already
        // triggers the loading and progress callbacks.
        X5WebViewInitHelper.init(this, mWebView, mBridgeWebViewClient, mX5WebChromeClient);
        setloadUrl(dataUrl);
    }

    /**
     * 关闭当前界面
     */
    public void onClose() {
        // The page's callback is never answered; the activity simply finishes.
        mWebView.registerHandler("closePage", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                finish();
            }
        });
    }

    /**
     * vue调用sdk方法，传入payInfo支付数据，然后调用sdk
     */
    public void onSdkPay() {
        mWebView.registerHandler("sdkPay", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Stored before validation, so setPayBackData can answer it from the dialog's
                // button later.
                mPayCallBack = function;
                Map<String, String> map = JsonTool.getMapForJson(
                        data);
                LogManager.i("data:" + data);
                if (map != null) {
                    // Rejects an empty payInfo and the literal text "undefined", which is what a
                    // JavaScript undefined value becomes once it is stringified.
                    if (TextUtils.isEmpty(map.get("payInfo")) || "undefined".equals(map.get("payInfo"))) {
                        ToastUtils.show(mContext, R.string.tip_no_payinfo);
                        return;
                    }
                    // Cancel closes the dialog without replying; the positive button sends
                    // {"status":"1"} back through setPayBackData.
                    AlertDialog alertDialog = new AlertDialog(mContext).builder().setGone().setMsg("调用sdk").setCancelable(false).setNegativeButton("取消", R.color.colorPrimary, null).
                            setPositiveButton("回vue并传值", R.color.colorPrimary, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    setPayBackData();
                                }
                            });
                    alertDialog.show();
                } else {
                    ToastUtils.show(mContext, R.string.tip_no_payinfo);
                    return;
                }


            }
        });
    }

    /**
     * 开通服务
     */
    public void onPushApplyView() {
        mWebView.registerHandler("pushApplyView", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Nothing happens, and no reply is sent, unless realNameIntercept() returns true.
                if (realNameIntercept()) {
                    Map<String, String> map = JsonTool.getMapForJson(
                            data);
                    String applyType = map.get("applyType");
                    // Example: applyType "2" gives ActivityConstant.ADDRESS +
                    // "?<headers>&mbl_no=<value>&direct_way=0&apply_type=2".
                    String sdkUrl = ActivityConstant.ADDRESS + mVuePublicParameters + "direct_way=0&apply_type=" + applyType;
                    // The session cookie is written for this exact URL before loadUrl so the new
                    // request carries it.
                    syncCookie(sdkUrl, "JSESSIONID=" + session, mContext);
                    LogManager.i("sdkUrl" + sdkUrl);
                    mWebView.loadUrl(sdkUrl);
                }
            }
        });
    }

    /**
     * 点击进入进入邦友活动页面
     */
    public void onActivityPage() {
        mWebView.registerHandler("activityPage", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Loads in this same web view: base URL +
                // "/mca/v9/index.html#/activity?<headers>&mbl_no=<value>&direct_way=0".
                String url = Config.CONFIG_BASE_URL + "/mca/v9/index.html#/activity" + mVuePublicParameters + "direct_way=0";
                setloadUrl(url);
            }
        });
    }

    /**
     * 点击进入邀请朋友的页面
     */
    public void onInvitationShare() {
        mWebView.registerHandler("invitationShare", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // The invite screen is started first and this page is then closed, so back
                // navigation does not return here.
                JumpUtils.invokeActivity(mContext, InviteQrcodeActivity.class);
                finish();
            }
        });
    }

    /**
     * 向页面回传来源标识
     */
    public void onPage() {
        mWebView.registerHandler("page", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                transformerOrder(data, function);
            }
        });
    }


    public void onMerchantRegistration() {
        mWebView.registerHandler("merchantRegistration", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Reports the merchant-registration result code to the activity that started this
                // one, then closes.
                setResult(JumpCode.RSP_MERCHANT_REGISTRATION);
                finish();
            }
        });
    }

    /**
     * 保存图片
     */
    public void onSavePic() {
        mWebView.registerHandler("savePic", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // imgInfo holds the page's image string, which BitmapUtils.stringtoBitmap turns
                // into a bitmap for saving.
                saveBack = function;
                if (TextUtils.isEmpty(data)) {
                    ToastUtils.show(mContext, R.string.tip_no_pic_url_cannot_save);
                } else {
                    imgInfo = data;
                    RxPermissionsUtils.checkPermissionRequest(WebActivity.this, () -> {
                        if (FileUtil.saveImageToGallery(mContext,BitmapUtils.stringtoBitmap(imgInfo))){
                            ToastUtils.show(mContext,"图片保存成功");
                        }else {
                            ToastUtils.show(mContext,"图片保存失败");
                        }
                        // "finishSave" is sent after the save attempt whether or not it succeeded;
                        // the outcome appears only in the toast.
                        saveBack.onCallBack("finishSave");
                    }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }
            }
        });
    }

    /**
     * 分享图片
     */
    public void onSharePic() {
        mWebView.registerHandler("sharePic", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                shareBack = function;
                if (TextUtils.isEmpty(data)) {
                    ToastUtils.show(mContext, R.string.tip_no_pic_url_cannot_share);
                } else {
                    // With a sharePic extra, data is a route appended to the base URL, e.g.
                    // "invite" gives base + "/mca/v9/index.html#/invite"; otherwise data is image
                    // content kept in imgInfo.
                    if (!TextUtils.isEmpty(paras.getString("sharePic"))) {
                        //分享邀请
                        mShareUrl = Config.CONFIG_BASE_URL + "/mca/v9/index.html#/" + data;
                    } else {
                        imgInfo = data;
                    }
                    // From Android M on, sharing waits for onRequestPermissionsResult with
                    // REQUEST_PERMISSION_TYPE_UM_SHARE; older versions grant at install time, so
                    // sharing starts at once.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        ActivityCompat.requestPermissions(WebActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                        Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CALL_PHONE,
                                        Manifest.permission.READ_LOGS, Manifest.permission.READ_PHONE_STATE,
                                        Manifest.permission.READ_EXTERNAL_STORAGE,
                                        Manifest.permission.SET_DEBUG_APP, Manifest.permission.SYSTEM_ALERT_WINDOW,
                                        Manifest.permission.GET_ACCOUNTS, Manifest.permission.WRITE_APN_SETTINGS},
                                AppConstant.REQUEST_PERMISSION_TYPE_UM_SHARE);
                    } else {
                        startShare();
                    }
                }
            }
        });
    }

    /**
     * 扫一扫二维码
     */
    public void onJumpToScan() {
        mWebView.registerHandler("jumpToScan", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // onActivityResult answers this callback with the scanned text.
                scanCallBack = function;
                scanQrCode();
            }
        });

    }

    public void onScanNum(){
        mWebView.registerHandler("scanNum", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                scanCallBack = function;
                // The marker is stored in paras, which scanQrCode hands to the scanner activity.
                paras.putString("scanNum", "scanNum");
                scanQrCode();
            }
        });

    }
    public void onPushKuaiKa(){
        mWebView.registerHandler("PushKuaiKa", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // No reply is sent to the page; the result is only the opened WebTitleActivity.
                getCardUrl();
            }
        });
    }


    /**
     * 获取到当前位置
     */
    public void onGetPosition() {
        // The page's callback is captured by the closures below rather than kept in a field, so
        // overlapping calls each get their own reply.
        mWebView.registerHandler("getPosition", (data, function) -> {
            RxPermissionsUtils.checkPermissionRequest(WebActivity.this, () -> {
                LocationUtils mLocationUtils = new LocationUtils(mContext);
                mLocationUtils.setLocationListener(new LocationUtils.LocationListener() {
                    @Override
                    public void onLocationSuccessed(Location location, double longitude, double latitude) {
                        try {
                            JSONObject object = new JSONObject();
                            object.put("lng", longitude);
                            object.put("lat", latitude);
                            String data = object.toString();
                            // Reply is JSON such as {"lng":116.4,"lat":39.9}.
                            function.onCallBack(data);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onLocationFailed() {
                        // On failure only a toast appears; the page's callback is never answered.
                        ToastUtils.show(mContext, "定位信息获取失败请打开WIFI或者GPS功能再次尝试！");
                    }
                });
                mLocationUtils.getLocation();
            }, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        });
    }

    /**
     * 刷脸支付
     */
    public void onFaceOrderPram() {
        mWebView.registerHandler("faceOrderPram", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {


                // requestNo and qrCode go to FacePayUtils; if the JSON does not parse into a map,
                // nothing happens.
                Map<String, String> map = JsonTool.getMapForJson(
                        data);
                LogManager.i("data:" + data);
                if (map != null) {
                    String requestNo = map.get("requestNo");
                    String qrCode = map.get("qrCode");
                    mFacePayUtils.onFacePay(requestNo, qrCode);
                }
            }
        });
    }

    /**
     * 微信直连
     */
    public void onWxPay() {
        mWebView.registerHandler("WeChatpay", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                mWxPayCallBack = function;

                Map<String, String> map = JsonTool.getMapForJson(
                        data);
                LogManager.i("data:" + data);
                // A null map gives a null payInfo, and the pay call below is then skipped.
                String payInfo = map != null ? map.get("payInfo") : null;
                LogManager.i("data:++++++" + payInfo);
                if (wxCanPay() && map != null) {
                    wxPayUtil.OnWxPay(payInfo, wxAPI);
                    // Set after the pay screen is launched, so the next onResume answers the page
                    // with "0".
                    isPaying=true;
                }

            }
        });

    }


    //注册步骤
    private void onRegisterMethod() {
        // Each call binds one page-callable handler name on mWebView.
        onClose();
        onSdkPay();
        onPushApplyView();
        onActivityPage();
        onInvitationShare();
        onMerchantRegistration();
        onPage();
        onSavePic();
        onSharePic();
        onJumpToScan();
        onScanNum();
        onPushKuaiKa();
        onGetPosition();
        onFaceOrderPram();
        onWxPay();
    }

    /**
     * 取远程URL并打开
     */
    public void getCardUrl() {
        getData(mSkipCardInf, new DefaultResponse<SkipCardInf>() {
            @Override
            public void onSuccess(SkipCardInf entity) {
                // When loginUrl is empty, nothing opens and no message is shown.
                if (!TextUtils.isEmpty(entity.response.loginUrl)) {
                    WebTitleActivity.open(WebActivity.this,entity.response.loginUrl,"");
                }
            }
        });
    }

    /**
     * 把来源标识回传给页面
     */
    private void transformerOrder(String data, CallBackFunction function) {
        // Example: action "home" replies {"page":"home"}; with no action extra the reply is
        // {"page":""}. The incoming data is not used.
        function.onCallBack(String.format("{\"page\":\"%1$s\"}", action));
    }

    @Override
    protected void onListener() {
        // Makes the view visible again before reloading the current page.
        mBtnReload.setOnClickListener(v -> {
            mWebView.setVisibility(View.VISIBLE);
            mWebView.reload();
        });
    }

    @Override
    public void onBackPressed() {
        hidenLoading();
        // Back first walks the web view's own history and closes the activity only when there is
        // nothing left to go back to.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            finish();
        }
    }

    /**
     * 释放webview资源
     */
    public void clearWebViewResource() {
        if (mWebView != null) {
            mWebView.stopLoading();
            mWebView.removeAllViews();
            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            mWebView.setTag(null);
            mWebView.clearHistory();
            mWebView.destroy();
            // Nulling the field makes a second call a no-op and lets the progress callback's null
            // check skip the view.
            mWebView = null;
        }
    }

    /**
     * 同步一下cookie
     */
    public static boolean syncCookie(String url, String cookie, Context context) {
        CookieSyncManager.createInstance(context);// 创建一个cookie
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);// 设置是否启用cookie
        // Session cookies are removed before the new one is set, so a single JSESSIONID is left
        // rather than stale session values.
        cookieManager.removeSessionCookie();// 删除
        cookieManager.setCookie(url, cookie);
        // Before Lollipop, CookieSyncManager persists cookies; from Lollipop on,
        // CookieManager.flush does it.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            CookieSyncManager.getInstance().sync();
        } else {
            CookieManager.getInstance().flush();
        }
        String newCookie = cookieManager.getCookie(url);// 查看一下是否同步到了
        LogManager.e("newCookie:" + (TextUtils.isEmpty(newCookie) ? "empty" : "set"));
        // Returns true only when a cookie can be read back for the URL afterwards.
        if (TextUtils.isEmpty(newCookie)) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void onDestroy() {
        //销毁清空资源
        clearWebViewResource();
        // Matches the registration done in onStart; the check avoids an error when unregistering
        // an object that is not registered.
        if (EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    private void setPayBackData() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("status", "1");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String callBackData = jsonObject.toString();
        LogManager.i("callBackData：" + callBackData);
        // Sent only from the sdkPay dialog, after that handler has already stored mPayCallBack.
        mPayCallBack.onCallBack(callBackData);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == AppConstant.REQUEST_PERMISSION_TYPE_UM_SHARE) {
            // Only the first result is checked, which is WRITE_EXTERNAL_STORAGE given the order
            // requested in onSharePic; the other permissions do not block sharing.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startShare();
            } else {
                ToastUtils.show(mContext, R.string.share_permission_refuse);
            }
        }
    }

    /**
     * 开启分享功能
     */
    private void startShare() {
        // Invitation sharing gives no reply to the page; only the image branch answers shareBack
        // with "finishShare", immediately after the share is launched.
        if (!TextUtils.isEmpty(paras.getString("sharePic")) && TextUtils.equals(paras.getString("sharePic"), "11")) {
            //邀请朋友
            UMShareUtils.onShareWeb(mContext, mShareUrl, getString(R.string.share_title_income,
                    ApplicationController.getUsinfo().response.userNm), R.mipmap.icon, "");
        } else {
            //分享图片
            UMShareUtils.onShareImage(WebActivity.this, BitmapUtils.stringtoBitmap(imgInfo));
            shareBack.onCallBack("finishShare");
        }
    }

    /**
     * 扫描二维码
     */
    private void scanQrCode() {
        RxPermissionsUtils.checkPermissionRequest(WebActivity.this, () -> {
            // paras is passed on so the scanner receives the scanNum marker when onScanNum set it.
            JumpUtils.invokeActivity(mContext, CaptureActivity.class, "", paras);
        }, Manifest.permission.CAMERA);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both scan result codes forward the "scanResult" extra to the latest scan callback; a
        // null Intent sends no reply.
        if (JumpCode.RSP_SCAN_RESULT == resultCode) {
            if (data != null) {
                String result = data.getStringExtra("scanResult");
                scanCallBack.onCallBack(result);
            }
        } else if (JumpCode.RSP_SCAN_TERMINAL_RESULT == resultCode) {
            if (data != null) {
                String visitUrl = data.getStringExtra("scanResult");
                scanCallBack.onCallBack(visitUrl);
            }
        }
    }

    /**
     * 加载网址
     *
     * @param url
     */
    public void setloadUrl(String url) {
        // The cookie is written before loadUrl so the request already carries the session.
        syncCookie(url, "JSESSIONID=" + session, mContext);
        mWebView.loadUrl(url);
        LogManager.i("加载地址" + mWebView.getUrl());
    }

    //================================= 微信直连接口==================================================================

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void payment(WXPayEntryEntity wxPayStatus) {
        // Delivered on the main thread by EventBus; the numeric status becomes text, e.g. 0
        // becomes "0", before it goes back to the page.
        String payStatus = String.valueOf(wxPayStatus.getPayStatus());
        mWxPayCallBack.onCallBack(payStatus);
    }
    /**
     * Returns false with a toast if WeChat is not installed, and with a different toast if the
     * check itself throws.
     */
    private boolean wxCanPay() {
        boolean isPaySupported = true;
        try {
            if (!wxAPI.isWXAppInstalled()) {
                Toast.makeText(WebActivity.this, R.string.please_install_wx, Toast.LENGTH_SHORT).show();
                isPaySupported = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(WebActivity.this, R.string.please_install_newWx, Toast.LENGTH_SHORT).show();
            isPaySupported = false;
        }
        return isPaySupported;
    }
    /**
     * Marks that the WeChat pay screen was opened from this page and that no resume has happened
     * since.
     */
    private boolean isPaying = false;
    @Override
    protected void onResume() {
        super.onResume();
        // Answers "0" once on the first resume after a launch and resets the flag, so later
        // resumes send nothing; the EventBus payment event can send its own status as well.
        if (isPaying) {
            isPaying = false;
            mWxPayCallBack.onCallBack("0");
        }
    }

    @Override
    public void onFaceResult(String result) {

    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration stays active through onStop and is removed only in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
    }
}
