/*
 * Base screen for the app's activities: onCreate runs a fixed setup sequence (window flags, intent
 * extras, content view, view binding, the shared message handler, a network check) and then three
 * overridable hooks in order. Subclasses send network work through getData, upLoadFile and
 * loadFile, which check connectivity, write a client IP into the shared request header map and
 * queue requests under this activity's TAG, so back(), onBackPressed and onDestroy can cancel
 * whatever is still pending. It also offers a lazily built loading dialog, session-timeout and
 * real-name dialogs, a Wi-Fi name lookup, a static list of live activities and a background
 * start-up routine for third-party SDKs.
 */
package com.dormevik.app.core.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import com.android.tu.loadingdialog.LoadingDailog;
import com.dormevik.app.application.ApplicationController;
import com.dormevik.app.application.SetRequestHeaderData;
import com.dormevik.app.config.Config;
import com.dormevik.app.core.constant.AppConstant;
import com.dormevik.app.core.impl.IResponseListener;
import com.dormevik.app.core.model.CollectLog;
import com.dormevik.app.core.thread.UIHandler;
import com.dormevik.app.core.ui.activity.account.CertificationActivity;
import com.dormevik.app.core.ui.activity.login.LoginActivity;
import com.dormevik.app.core.ui.dialog.AlertDialog;
import com.dormevik.app.core.ui.view.immersionBar.ImmersionBar;
import com.dormevik.app.utils.HttpUtils;
import com.dormevik.app.utils.StringTools;
import com.mr.http.MR_Response;
import com.mr.http.error.MR_VolleyError;
import com.mr.http.error.MR_VolleyErrorHelper;
import com.mr.http.init.MR_ApplicationController;
import com.mr.http.request.MR_ImageBitmapRequest;
import com.mr.http.request.MR_MultipartRequest;
import com.mr.http.util.IRequestListener;
import com.mr.http.util.ImageRequestListener;
import com.mr.http.util.LogManager;
import com.mr.utils.ActivityStackManager;
import com.mr.utils.net.NetworkUtils;
import com.mr.utils.ui.JumpUtils;
import com.mr.utils.ui.ToastUtils;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.TbsListener;
import com.tencent.smtt.sdk.WebView;
import com.umeng.commonsdk.UMConfigure;
import com.woshiV9.app.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public abstract class CommonBaseActivity extends FragmentActivity {
    /**
     * Simple name of the concrete subclass, used as the request-queue tag, so every instance of
     * one activity class shares a tag and has its requests cancelled together.
     */
    protected final String TAG = getClass().getSimpleName();
    public Context mContext = null;
    protected Intent mIntent = null;
    /**
     * Intent extras; setBase replaces null with an empty Bundle, so subclasses can read it without
     * a null check.
     */
    protected Bundle paras = null;
    /**
     * Static, so one main-looper handler is shared by every instance; each activity registers its
     * callback on it in onCreate and again in onResume.
     */
    protected static UIHandler handler = new UIHandler(Looper.getMainLooper());

    protected String requestServiceAPI = null;
    protected boolean jpushEnable = false;
    /**
     * Set to true on the worker thread in appDataInit only after every init step has returned;
     * being static, it stays true for all activities in the process.
     */
    protected static boolean appDataInitEnd = false;
    /**
     * Loading dialog, created on the first showLoading call and reused after that.
     */
    private LoadingDailog dialog;

    /**
     * Request timestamps written by multipartRequest and its callbacks; they feed only the timing
     * log lines.
     */
    private Date curDate;
    private Date successEndDate;
    private Date errorEndDate;
    private long diff;
    private SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private CollectLog collectLog = new CollectLog();

    /**
     * Optional title view filled in by the view binding; it stays null when the layout has no
     * title view.
     */
    TextView tv_title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Added to the static list before anything else so finishAll can reach this activity;
        // onDestroy removes it again.
        activities.add(this);
        // setBase must run before initContentView because requestWindowFeature only takes effect
        // before the content view is set.
        setBase();
        initContentView(savedInstanceState);
        // Binding needs the content view to exist, so it follows initContentView; it fills
        // tv_title and wires the back button.
        ButterKnife.bind(this);
        setHandler();
        checkNet();
        // The three hooks always run in this order and after binding, so each can use what the
        // earlier steps set up.
        initData();
        initView();
        onListener();
    }

    /**
     * Subclasses set their layout here; it runs after the window feature request and before
     * ButterKnife binding.
     */
    protected abstract void initContentView(Bundle savedInstanceState);

    protected void initData() {
    }

    protected void initView() {
    }

    protected void onListener() {
    }

    private void setBase() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        mContext = this;
        ActivityStackManager.getAppManager().addActivity(this);
        mIntent = getIntent();
        paras = mIntent.getExtras();
        // The status bar colour comes from getColorResId, which subclasses may override.
        ImmersionBar.setImmersionBar(mContext, getColorResId());
        if (paras == null) {
            paras = new Bundle();
        }
    }

    public void setTitle(String text) {
        // Does nothing when the layout has no title view or the text is null.
        if (tv_title != null && text != null) {
            tv_title.setText(text);
        }
    }

    /**
     * Called by the binding's back button; it cancels this activity's queued requests before
     * finishing.
     */
    void back() {
        MR_ApplicationController.cancelPendingRequests(this.TAG);
        finish();
    }

    private void checkNet() {
        if (!NetworkUtils.checkNet(mContext)) {
            ToastUtils.show(mContext, "当前无网络");
        }
    }

    /**
     * When offline, nothing is sent: a toast is shown and the listener is never called. When
     * online, the ipAddress header is set first, using the library's IPv4 address if it is
     * non-empty and otherwise the local address from the app's own NetworkUtils.
     */
    public <T extends BaseModel> void getData(T t, IResponseListener<T> listener) {
        if (NetworkUtils.checkNet(mContext)) {
            if (!TextUtils.isEmpty(NetworkUtils.getIP_v4())) {
                SetRequestHeaderData.mHeader.put("ipAddress", NetworkUtils.getIP_v4());
            } else {
                SetRequestHeaderData.mHeader.put("ipAddress", com.dormevik.app.utils.NetworkUtils.getLocalIpAddress(mContext));
            }
            HttpUtils.requestMode(this, t, listener);
        } else {
            ToastUtils.show(mContext, getResources().getString(R.string.no_internet));
        }
    }

    /**
     * Same as the two-argument form, except that the caches flag is passed through to
     * HttpUtils.requestMode.
     */
    public <T extends BaseModel> void getData(T t, IResponseListener<T> listener, boolean caches) {
        if (NetworkUtils.checkNet(mContext)) {
            if (!TextUtils.isEmpty(NetworkUtils.getIP_v4())) {
                SetRequestHeaderData.mHeader.put("ipAddress", NetworkUtils.getIP_v4());
            } else {
                SetRequestHeaderData.mHeader.put("ipAddress", com.dormevik.app.utils.NetworkUtils.getLocalIpAddress(mContext));
            }
            HttpUtils.requestMode(this, t, listener, caches);
        } else {
            ToastUtils.show(mContext, getResources().getString(R.string.no_internet));
        }
    }

    public void getData(String ServiceType, Map<String, String> params,
                        IRequestListener requestListener) {
        // The URL is the base web URL, then the service type, then the fixed suffix.
        String url = Config.CONFIG_WEB_URL + ServiceType + Config.CONFIG_WEB_URL_SUFFIX;
        if (NetworkUtils.checkNet(mContext)) {
            if (!TextUtils.isEmpty(NetworkUtils.getIP_v4())) {
                SetRequestHeaderData.mHeader.put("ipAddress", NetworkUtils.getIP_v4());
            } else {
                SetRequestHeaderData.mHeader.put("ipAddress", com.dormevik.app.utils.NetworkUtils.getLocalIpAddress(mContext));
            }
            HttpUtils.request(this, ServiceType, requestListener, params, url, TAG);
        } else {
            ToastUtils.show(mContext, getResources().getString(R.string.no_internet));
        }
    }

    /**
     * Model-based upload; unlike getData, it does not set the ipAddress header before sending.
     */
    public <T extends BaseModel> void upLoadFile(T t, IResponseListener<T> listener, File... files) {
        if (NetworkUtils.checkNet(mContext)) {
            HttpUtils.multipartRequestModle(this, t, listener, files);
        } else {
            ToastUtils.show(mContext, "当前无网络");
        }
    }

    public void upLoadFile(String ServiceType, Map<String, String> params, File files, IRequestListener iRequestListener) {
        // The URL is built from Config.getConfigWebUrl() rather than from the CONFIG_WEB_URL
        // constant that getData uses.
        String url = Config.getConfigWebUrl() + ServiceType + Config.CONFIG_WEB_URL_SUFFIX;
        Log.e("11111",params.toString());
        if (NetworkUtils.checkNet(mContext)) {
            // Writes into the caller's own map, so the caller sees the extra wifiName entry
            // afterwards; its value is an empty string when the device is not on Wi-Fi.
            params.put("wifiName",getWifiName(mContext));
            multipartRequest(this, ServiceType, iRequestListener, files, params, url, TAG);
        } else {
            ToastUtils.show(mContext, "当前无网络");
        }
    }

    public void upLoadFile(String ServiceType, Map<String, String> params, List<File> files, IRequestListener iRequestListener) {
        String url = Config.getConfigWebUrl() + ServiceType + Config.CONFIG_WEB_URL_SUFFIX;
        if (NetworkUtils.checkNet(mContext)) {
            // Same wifiName entry as the single-file overload; the list is handed unchanged to the
            // list form of multipartRequest.
            params.put("wifiName", getWifiName(mContext));
            multipartRequest(this, ServiceType, iRequestListener, files, params, url, TAG);
        } else {
            ToastUtils.show(mContext, "当前无网络");
        }
    }

    private void setHandler() {
        // Messages arriving on the shared handler are passed to this instance's overridable
        // handler(Message).
        handler.setHandler(msg -> {
            handler(msg);
        });
    }

    /**
     * Override this to process messages posted to the shared handler; the default ignores them.
     */
    protected void handler(Message msg) {
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    protected int getColorResId() {
        return R.color.colorPrimary;
    }

    @Override
    protected void onResume() {
        super.onResume();
        checkNet();
        // Registers again on resume because the handler is static, and any other activity's
        // onCreate or onResume sets its own callback on it.
        setHandler();
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here stops a showing loading dialog from outliving its window; the toast is
        // cancelled and requests queued under TAG are cancelled as well.
        if (dialog != null) {
            dialog.dismiss();
        }
        ToastUtils.cancel();
        MR_ApplicationController.cancelPendingRequests(TAG);
        activities.remove(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        ToastUtils.cancel();
        LogManager.i(TAG, getString(R.string.request_cancel));
        // Leaving by the back key cancels this activity's queued requests, just as back() does.
        MR_ApplicationController.cancelPendingRequests(TAG);
    }

    /**
     * Every CommonBaseActivity that has been created and not yet destroyed; being static, it keeps
     * each reference until that activity's onDestroy removes it.
     */
    public static ArrayList<FragmentActivity> activities = new ArrayList<FragmentActivity>();

    /**
     * Calls finish on each tracked activity; entries leave the list only later, as each onDestroy
     * runs.
     */
    public static void finishAll() {
        for (FragmentActivity activity : activities) {
            activity.finish();
        }
    }

    private String ssid;

    /**
     * Returns the SSID only when connected and the text of isNetworkAvailable's result equals "1";
     * otherwise it returns an empty string. Surrounding quotes are stripped: "\"Home\"" starts
     * with a quote, so substring(1, length-1) gives Home, and the end check then finds nothing
     * more to remove.
     */
    public String getWifiName(Context ctx) {
        if (!NetworkUtils.checkNet(ctx)) {
            return "";
        } else if (String.valueOf(NetworkUtils.isNetworkAvailable(ctx)).equals("1")) {
            WifiManager wifiManager = (WifiManager) ctx.getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            if (wifiInfo != null) {
                ssid = wifiInfo.getSSID();
            } else {
                ssid = "";
            }
            if (ssid.startsWith("\"")) {
                ssid = ssid.substring(1, ssid.length() - 1);
            }
            if (ssid.endsWith("\"")) {
                ssid = ssid.substring(0, ssid.length() - 1);
            }
            return ssid;
        } else {
            return "";
        }
    }

    public void multipartRequest(final Activity activity,
                                 final String ServiceType,
                                 final IRequestListener requestListener,
                                 File files, Map<String, String> params,
                                 String url, String tag) {
        // Header data is refreshed before each upload, and the request is queued under the given
        // tag, so the cancel calls in back, onBackPressed and onDestroy apply to it.
        SetRequestHeaderData.getData(this);
        curDate = new Date(System.currentTimeMillis());
        LogManager.i("-->发起网络访问时的系统时间:",sdf.format(curDate));
        MR_ApplicationController.getRequestQueue();
        // On success the JSON body is forwarded together with the service type; on failure the
        // helper's error message is shown as a toast before the caller's error callback runs.
        MR_MultipartRequest mRequest = new MR_MultipartRequest(url,
                new MR_Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response, String tag) {
                        successEndDate = new Date(System.currentTimeMillis());
                        LogManager.i("-->成功响应网络访问时的系统时间:",sdf.format(successEndDate));
                        requestListener.onResponse(ServiceType, response, tag);
                    }
                },
                new MR_Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(MR_VolleyError error, String tag) {
                        ToastUtils.show(activity, MR_VolleyErrorHelper.getMessage(error));
                        requestListener.onErrorResponse(ServiceType, error, tag);
                        errorEndDate = new Date(System.currentTimeMillis());
                        LogManager.i("-->失败响应网络访问时的系统时间:",sdf.format(errorEndDate));
                    }
                },
                "f_file[]",
                files,
                params) {
        };
        mRequest.setShouldCache(true);
        MR_ApplicationController.addToRequestQueue(mRequest, tag);
    }

    /**
     * Same flow as the single-file overload, but it takes a list of files.
     */
    public void multipartRequest(final Activity activity,
                                 final String ServiceType,
                                 final IRequestListener requestListener,
                                 List<File> files, Map<String, String> params,
                                 String url, String tag) {
        SetRequestHeaderData.getData(this);
        curDate = new Date(System.currentTimeMillis());
        LogManager.i("-->发起网络访问时的系统时间:",sdf.format(curDate));
        MR_ApplicationController.getRequestQueue();
        MR_MultipartRequest mRequest = new MR_MultipartRequest(url,
                (response, tag1) -> {
                    successEndDate = new Date(System.currentTimeMillis());
                    LogManager.i("-->成功响应网络访问时的系统时间:",sdf.format(successEndDate));
                    requestListener.onResponse(ServiceType, response, tag1);
                },
                (error, tag2) -> {
                    ToastUtils.show(activity, MR_VolleyErrorHelper.getMessage(error));
                    requestListener.onErrorResponse(ServiceType, error, tag2);
                    errorEndDate = new Date(System.currentTimeMillis());
                    LogManager.i("-->失败响应网络访问时的系统时间:",sdf.format(errorEndDate));
                },
                "f_file[]",
                files,
                params) {
        };
        mRequest.setShouldCache(true);
        MR_ApplicationController.addToRequestQueue(mRequest, tag);
    }

    public void loadFile(String url, final ImageRequestListener requestListener) {
        LogManager.i("loadFile-url:" + url);
        // An empty URL, or one that fails StringTools.isUrl, ends the call with no request and no
        // callback.
        if (TextUtils.isEmpty(url) || !StringTools.isUrl(url)) {
            LogManager.i("头像地址为空或格式不对--" + url);
            return;
        }
        if (NetworkUtils.checkNet(mContext)) {
            // Unlike getData, there is no fallback to the local address when IPv4 is empty.
            SetRequestHeaderData.mHeader.put("ipAddress", NetworkUtils.getIP_v4());
            MR_ApplicationController.getRequestQueue();
            MR_ImageBitmapRequest mRequest = new MR_ImageBitmapRequest(url,
                    new MR_Response.Listener<Bitmap>() {
                        @Override
                        public void onResponse(Bitmap response, String s) {
                            requestListener.onResponse(response, s);
                        }
                    }, 0, 0, null,
                    new MR_Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(MR_VolleyError error, String s) {
                        }
                    });
            mRequest.setShouldCache(true);
            MR_ApplicationController.addToRequestQueue(mRequest, TAG);
        } else {
            ToastUtils.show(mContext, getResources().getString(R.string.toast_no_internet));
        }
    }

    public void showLoading() {
        // Built once with dimAmount 0, so the screen behind it does not darken; since it is not
        // cancelable by back or by an outside touch, every showLoading needs a matching
        // hidenLoading.
        if (dialog == null) {
            dialog = new LoadingDailog.Builder(this)
                    .setMessage("加载中...")
                    .setCancelable(false)
                    .setCancelOutside(false)
                    .create();
            Window window = dialog.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.dimAmount = 0.0f;
            window.setAttributes(lp);
        }
        // This guard makes repeated calls harmless while the dialog is already showing.
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void hidenLoading() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    AlertDialog timeOutAlert;
    public void timeOutIntercept(String msg) {
        // A throwaway WebView is created only to clear the web cache and is destroyed straight
        // away.
        WebView webView = new WebView(mContext);
        webView.clearCache(true);
        webView.destroy();
        // Built only once, so the msg from the first call is kept; later calls with a different
        // msg still show the first text.
        if (timeOutAlert == null) {
            timeOutAlert = new AlertDialog(this).builder()
                    .setGone()
                    .setMsg(msg)
                    .setCancelable(false)
                    .setPositiveButton("确定", R.color.colorPrimary, view -> {
                        Intent intent = new Intent(CommonBaseActivity.this, LoginActivity.class);
                        // CLEAR_TASK together with NEW_TASK removes the current task's activities,
                        // so the login screen starts on its own.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK|Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    });
        }
        // Showing is skipped when the activity is finishing or the dialog is already visible.
        if (!isFinishing()) {
            if(!timeOutAlert.isShowing()) {
                timeOutAlert.show();
            }
        }
    }

    private AlertDialog realAlert;

    /**
     * Returns true when the user info carries the real-name flag; otherwise it shows a dialog
     * offering to open CertificationActivity and returns false, so callers can stop the feature.
     * The dialog is built once and reused.
     */
    public boolean realNameIntercept() {
        boolean flag = ApplicationController.getUsinfo().response.getRealNmFlg();
        if (flag) {
            return true;
        } else {
            if (realAlert == null) {
                realAlert = new AlertDialog(this).builder()
                        .setGone()
                        .setMsg("抱歉您未实名认证\n暂无法使用该功能")
                        .setCancelable(false)
                        .setNegativeButton("稍后再说", R.color.colorPrimary, null)
                        .setPositiveButton("前往实名认证", R.color.colorPrimary, view -> {
                            JumpUtils.invokeActivity(mContext, CertificationActivity.class);
                        });
            }

            realAlert.show();
            return false;
        }
    }

    /**
     * Shows the loading dialog, then on a new thread sets up the app headers and the analytics,
     * crash-report and X5 initialisers, sets appDataInitEnd and hides the dialog on the UI thread.
     * If any step throws, the flag is never set and the dialog stays up.
     */
    protected void appDataInit(){
        showLoading();
        new Thread(new Runnable() {
            @Override
            public void run() {
                initAppData();
                initUMShare();
                initBugly();
                initX5Web();
                appDataInitEnd = true;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hidenLoading();
                    }
                });
            }
        }).start();
    }

    private void initJpush(){
        JPushInterface.setDebugMode(false);
        JPushInterface.init(this);
    }

    private void initUMShare() {
        UMConfigure.init(this, AppConstant.UM_SHARE_APPKEY, AppConstant.UM_PLATFORM_NAME, 1, "");
    }

    private void initBugly() {
        CrashReport.initCrashReport(getApplicationContext(), AppConstant.BUGLY_APPID, false);
    }

    private void initAppData() {
        // The header map is filled before it is handed to the HTTP library's initData.
        SetRequestHeaderData.getData(this);
        MR_ApplicationController.initData(getApplication(), SetRequestHeaderData.mHeader);
    }

    /**
     * Applies the X5 settings, allows the kernel to download off Wi-Fi and logs download and
     * install progress before starting environment init; the callback logs the boolean passed to
     * onViewInitFinished.
     */
    public void initX5Web() {
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("use_speedy_classloader", true);
        map.put("use_dexloader_service", true);
        QbSdk.initTbsSettings(map);

        QbSdk.setDownloadWithoutWifi(true);
        QbSdk.setTbsListener(new TbsListener() {
            @Override
            public void onDownloadFinish(int i) {
                Log.d("QbSdk", "onDownloadFinish -->下载X5内核完成：" + i);
            }

            @Override
            public void onInstallFinish(int i) {
                Log.d("QbSdk", "onInstallFinish -->安装X5内核进度：" + i);
            }

            @Override
            public void onDownloadProgress(int i) {
                Log.d("QbSdk", "onDownloadProgress -->下载X5内核进度：" + i);
            }
        });

        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {

            @Override
            public void onViewInitFinished(boolean b) {
                Log.d("QbSdk", " 内核加载 " + b);
            }

            @Override
            public void onCoreInitFinished() {
            }
        };
        QbSdk.initX5Environment(getApplicationContext(), cb);
    }
}
