/*
 * Hosts a full-screen web payment page in a WebView and bridges it to native face scanning, device
 * data, signing and app launching. Startup runs in a fixed order: camera permission, then fine
 * location, then a location check through GPSUtils, and only when that check reports both
 * permission and service does bindData read the intent extras and load the page. The page calls
 * JsBridge methods through the global name MTAppJsbridge, and every answer goes back through
 * nativeCallH5, which loads a javascript: URL. The isFaceVerfy flag and faceParamJson are shared
 * between the bridge, startScanFace and the scan listener, and together they decide which scanner
 * runs and how its result is packaged.
 */
package com.peltero.facepaysdk.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.peltero.auth.BizUtil;
import com.peltero.auth.DeviceIdUtil;
import com.peltero.auth.GPSUtils;
import com.peltero.auth.IpUtil;
import com.peltero.facepaysdk.R;
import com.peltero.facepaysdk.listener.OnFacePayResultListener;
import com.peltero.facepaysdk.manager.CustomJsonManager;
import com.peltero.facepaysdk.manager.EnvironmentManager;
import com.peltero.facepaysdk.widget.TipDialog;
import com.peltero.libfaceapi.FaceMotion;
import com.peltero.libfaceapi.ui.FaceDetectTransActivity;
import com.peltero.libfaceapi.ui.FaceLivenessDialog;
import com.peltero.libfaceapi.ui.FaceScanResultListener;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WebFacePayFullActivity extends BaseActivity implements View.OnClickListener {

    private static final String LOAD_URL = "load_url";
    /**
     * Intent extra keys written by both startMe overloads and read back in bindData. They are
     * package-private, so other classes in this package can use the same keys.
     */
    static final String ORDER_INFO = "order_info";
    static final String PARENT_MERCHANT_NO = "parent_merchant_no";


    private WebView mWebView;
    private TextView mTvReload;
    private LinearLayout mLayoutError;
    /**
     * Chooses the scan path: true starts FaceDetectTransActivity and returns only one image, false
     * starts FaceLivenessDialog and returns every image plus the performed actions.
     */
    private boolean isFaceVerfy = true;
    /**
     * Last scale applied by changeWindowStyle. It starts at "1", so a first call with "1" changes
     * nothing.
     */
    private String mScale = "1";
    private String orderInfo;
    private String parentMerchantNo;
    private String facePayUrl;
    /**
     * Filled asynchronously by the GPSUtils callback, so both stay null until a fix arrives;
     * h2nEncrypt passes them to BizUtil.getTerminalData as they are at the time of the call.
     */
    private String lng;
    private String lat;
    /**
     * Request code for the system location settings screen; onActivityResult matches it to retry
     * getLocation.
     */
    private final int LOCATION_SERVICE_REQUEST = 876;

    /**
     * Extra parameters passed to the face scanner. The bridge sets it on the JavaScript thread
     * before posting startScanFace, and the no-argument bridge calls reset it to "".
     */
    private String faceParamJson = "";

    /**
     * Static, so it is shared by every instance; each startMe call overwrites it, and closePage
     * delivers its result to whichever listener was set last.
     */
    static OnFacePayResultListener onFacePayResultListener;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_web);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        initView();
        // First link of the permission chain; passPermission continues it with fine location, and
        // failPermission closes the activity if either permission is refused.
        requestNeedPermissions(Manifest.permission.CAMERA);
    }

    /**
     * 初始化组件
     */
    public void initView() {
        mWebView = findViewById(R.id.webview);
        mLayoutError = findViewById(R.id.layout_error_page);
        mTvReload = findViewById(R.id.tv_reload);
        initWebViewSetting();
        bindListener();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebViewSetting() {
        WebSettings webSettings = mWebView.getSettings();
        // JavaScript must be on for the page to run and to reach the JsBridge object registered
        // below.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);

        // 适应HTML5
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Before Lollipop this setting does not exist, so older devices keep the WebView's
            // default mixed content handling.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);

        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setAllowFileAccess(true);
        // Fixes text zoom at 100 percent, so the system font size setting does not change the page
        // layout.
        webSettings.setTextZoom(100);
        mWebView.setWebViewClient(new MyWebViewClient());
        mWebView.setBackgroundColor(Color.TRANSPARENT);
        mWebView.setWebChromeClient(new MyWebChromeClient());
        // The page reaches every JsBridge method through the global object MTAppJsbridge.
        mWebView.addJavascriptInterface(new JsBridge(), "MTAppJsbridge");
    }

    /**
     * 绑定listener
     */
    public void bindListener() {
        mTvReload.setOnClickListener(this);
    }

    /**
     * 数据绑定
     */
    public void bindData() {
        // Reached only from the hasPermissionAndService callback, so the page loads only after
        // both permissions and location service are in place. The extras read here are later sent
        // to the page by getPhoneInfo and used by h2nEncrypt.
        orderInfo = getIntent().getStringExtra(ORDER_INFO);
        parentMerchantNo = getIntent().getStringExtra(PARENT_MERCHANT_NO);
        initLoadUrl();
        Log.i("cpLog", "facepay url is " + facePayUrl);
        mWebView.loadUrl(facePayUrl);
    }

    /**
     * 跟环境对应url
     */
    private void initLoadUrl() {
        try {
            // Environment 1 and 2 get their own http pages; 0, any other value and any exception
            // while reading the environment all fall back to the same https page.
            int currentEnvironment = EnvironmentManager.getInstance().getCurrentEnvironment();
            if (currentEnvironment == 0) {
                facePayUrl = "https://static.paydemo.example/facepay2/H5FacePay/v1/pay/face_pay_game.html";
            } else if (currentEnvironment == 1) {
                facePayUrl = "http://static.paydemo.example/app-custom/facepay2/inner_facepay/H5FacePay/v1/pay/face_pay_game.html";
            } else if (currentEnvironment == 2) {
                facePayUrl = "http://static.paydemo.example/app-custom/facepay2/qa_facepay/H5FacePay/v1/pay/face_pay_game.html";
            } else {
                facePayUrl = "https://static.paydemo.example/facepay2/H5FacePay/v1/pay/face_pay_game.html";
            }
        } catch (Exception e) {
            facePayUrl = "https://static.paydemo.example/facepay2/H5FacePay/v1/pay/face_pay_game.html";
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_reload) {
            // Hides the error overlay before reloading; a main-frame failure on the retry shows it
            // again through MyWebViewClient.
            mLayoutError.setVisibility(View.GONE);
            mWebView.loadUrl(facePayUrl);
        }
    }

    @Override
    public void onBackPressed() {
        // Back first walks the WebView history and only closes the activity when no earlier page
        // is left.
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Destroys the WebView before the activity's own teardown so its resources are released
        // while the activity still exists.
        if (mWebView != null) {
            mWebView.destroy();
        }
        super.onDestroy();
    }


    @Override
    public void passPermission(String permission) {
        super.passPermission(permission);
        Log.i("cplog", "passPermission "+permission);
        // Granting the camera asks for fine location next; granting location then starts
        // getLocation, so the two permissions are requested one after the other, not together.
        if (permission.equals(Manifest.permission.CAMERA)) {
            requestNeedPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION});
        }
        if (permission.equals(Manifest.permission.ACCESS_FINE_LOCATION)) {
            getLocation();
        }
    }

    private void getLocation(){
        Log.i("cplog", "getLocation");
        // GPSUtils reports one of four outcomes, and only hasPermissionAndService moves on to load
        // the page; the others either ask again or send the user to settings.
        GPSUtils.getInstance(this).getLngAndLat(new GPSUtils.OnLocationResultListener() {
            @Override
            public void OnLocationResult(String lng, String lat) {
                // Stores the fix on the activity fields; the parameters share the field names, so
                // the outer instance has to be named explicitly.
                WebFacePayFullActivity.this.lat = lat;
                WebFacePayFullActivity.this.lng = lng;
                Log.i("cplog", "lat " + lat + " lng " + lng);
            }

            @Override
            public void noPermission() {
                Log.i("cplog", "noPermission ");
                // Asks for location again if GPSUtils finds it missing, which goes back through
                // passPermission or failPermission.
                requestNeedPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION});
            }

            @Override
            public void noLocationService() {
                Log.i("cplog", "noLocationService ");
                AlertDialog.Builder builder = new AlertDialog.Builder(WebFacePayFullActivity.this);
                builder.setMessage("请开启定位服务");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Opens the system location settings for a result, so returning from that
                        // screen triggers onActivityResult and another getLocation attempt.
                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        startActivityForResult(intent, LOCATION_SERVICE_REQUEST);
                    }
                });
                // The dialog cannot be dismissed, so the only way on is the settings screen.
                builder.setCancelable(false);
                builder.create().show();
            }

            @Override
            public void hasPermissionAndService() {
                // Only this outcome loads the page.
                bindData();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any return from the settings screen retries, whatever resultCode says, so a user who
        // leaves location off gets the dialog again.
        if (LOCATION_SERVICE_REQUEST == requestCode) {
            getLocation();
        }
    }

    @Override
    public void failPermission(String permission) {
        super.failPermission(permission);
        // Refusing either required permission closes the activity without loading the page.
        if (permission.equals(Manifest.permission.CAMERA)) {
            finish();
        }
        if (permission.equals(Manifest.permission.ACCESS_FINE_LOCATION)) {
            finish();
        }
    }


    /**
     * 人脸识别组件拓展webview
     */
    class JsBridge {

        /**
         * Bridge methods run on a WebView background thread, so each one posts its UI work and
         * finish calls to the main thread. closePage hands the page's params string to the
         * listener, if any, and then closes.
         */
        @JavascriptInterface
        public void closePage(final String params) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (onFacePayResultListener != null) {
                        onFacePayResultListener.facePayResult(params);
                    }
                    finish();
                }
            });
        }

        @JavascriptInterface
        public void getFaceImageData() {
            // The no-argument forms clear the scan parameters so a value left by an earlier call
            // is not reused.
            faceParamJson = "";
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    isFaceVerfy = true;
                    startScanFace();
                }
            });
        }

        @JavascriptInterface
        public void getFaceImageData(final String faceParams) {
            // The parameters are stored before the post, so startScanFace reads them on the UI
            // thread when it runs.
            faceParamJson = faceParams;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    isFaceVerfy = true;
                    startScanFace();
                }
            });

        }

        @JavascriptInterface
        public void getFaceLiveImageData() {
            faceParamJson = "";
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Liveness mode: startScanFace opens FaceLivenessDialog, and the listener
                    // returns every image plus the actions.
                    isFaceVerfy = false;
                    startScanFace();
                }
            });
        }

        @JavascriptInterface
        public void getFaceLiveImageData(final String faceParams) {
            faceParamJson = faceParams;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    isFaceVerfy = false;
                    startScanFace();
                }
            });

        }

        /**
         * 获取设备信息并回传给H5
         */
        @JavascriptInterface
        public void getPhoneInfo() {
            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    // IP and device ID are read on the UI thread together with the JSON build.
                    String localIp = IpUtil.getIp(WebFacePayFullActivity.this);
                    String imei = DeviceIdUtil.getDeviceId(WebFacePayFullActivity.this);
                    try {
                        JSONObject json = new JSONObject();
                        json.put("versionId", "1.0.3");
                        json.put("ip", localIp);
                        json.put("imei", imei);
                        json.put("parentMerchantNo", parentMerchantNo);
                        // orderInfo is embedded as a JSON object, not a string; if it is null or
                        // not valid JSON the constructor throws, the empty catch swallows it, and
                        // setPhoneInfo is never called.
                        json.put("orderInfo", new JSONObject(orderInfo));
                        // customJson is added only when the manager holds a non-empty string, and
                        // it too must parse as a JSON object.
                        if (!TextUtils.isEmpty(CustomJsonManager.getInstance().getCustomJson())) {
                            json.put("customJson", new JSONObject(CustomJsonManager.getInstance().getCustomJson()));
                        }
                        Log.i("cplog", json.toString());
                        nativeCallH5("setPhoneInfo", json.toString());
                    } catch (Exception e) {
                    }
                }
            });
        }

        @JavascriptInterface
        public void startWithBrowser(final String url) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Uri uri;
                    try {
                        // Hands the URL to whatever activity handles ACTION_VIEW; a parse or
                        // launch failure is only printed.
                        uri = Uri.parse(url);
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(uri);
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

        }

        @JavascriptInterface
        public void getAppList(String appListJson) {
            Log.i("jsonBank", appListJson);
            try {
                // Input is an array of objects, each with a package key, for example
                // [{"package":"a.b"}]. An installed package gets "install":"1" added and a missing
                // one is left without the key, so the answer would be
                // [{"package":"a.b","install":"1"}] when a.b is installed.
                final JSONArray jsonArray = new JSONArray(appListJson);
                JSONObject jsonObject;
                String packageName;
                int length = jsonArray.length();
                for (int i = 0; i < length; i++) {
                    jsonObject = jsonArray.getJSONObject(i);
                    // getString throws when an entry has no package key, which ends the whole loop
                    // in the outer catch, and setAppList is then never called.
                    packageName = jsonObject.getString("package");
                    try {
                        PackageInfo packageInfo = getPackageManager().getPackageInfo(packageName, 0);
                        if (packageInfo != null) {
                            jsonObject.put("install", "1");
                        }
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                }
                Log.i("jsonBank", "输出 " + jsonArray.toString());
                // The package lookups run on the bridge thread; only the reply to the page is
                // posted to the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        nativeCallH5("setAppList", jsonArray.toString());
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void openApp(final String packageName) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // The launch intent comes from the package's launcher entry; if the launch
                        // throws, the error is caught and a toast is shown.
                        Intent intent = getPackageManager().getLaunchIntentForPackage(packageName);
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(WebFacePayFullActivity.this, "打开失败", Toast.LENGTH_LONG).show();
                    }
                }
            });
        }

        @JavascriptInterface
        public void changeWindowStyle(final String scale) {
            // Empty values and the scale already applied are ignored, and mScale is updated before
            // parsing, so a repeat of the same value does nothing.
            if (TextUtils.isEmpty(scale) || mScale.equals(scale)) {
                return;
            }
            mScale = scale;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        float f = Float.parseFloat(scale);
                        WindowManager.LayoutParams params = getWindow().getAttributes();
                        // A value of exactly 10 makes the window fill the display; any other value
                        // is a height to width ratio.
                        if (f == 10) {
                            params.width = getResources().getDisplayMetrics().widthPixels;
                            params.height = getResources().getDisplayMetrics().heightPixels;
                        } else {
                            // The width is seven eighths of the display and the height is the
                            // width times the scale. With a 1080 pixel display and scale "1.2"
                            // this gives 945 by 1134.
                            params.width = getResources().getDisplayMetrics().widthPixels * 7 / 8;
                            params.height = (int) (params.width * f);
                        }
                        getWindow().setAttributes(params);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        @JavascriptInterface
        public void h2nEncrypt(final String json) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                // Expects an envelope like {"data":{"data":{...}}}; the innermost object is
                // serialized as the payload, and if either level is missing the payload stays "".
                String data = "";
                if (jsonObject.has("data")) {
                    JSONObject dataObject = jsonObject.getJSONObject("data");
                    if (dataObject.has("data")) {
                        data = dataObject.getJSONObject("data").toString();
                    }
                }
                // Built from the current lng and lat, which are still null if no location fix has
                // arrived.
                String terminalData = BizUtil.getTerminalData(WebFacePayFullActivity.this, lng, lat);

                String md5Data = BizUtil.get2Md5Data(data);
                String md5Terminal = BizUtil.get2Md5Data(terminalData);
                // Both parts are passed through get2Md5Data first, and the two results plus
                // parentMerchantNo go into BizUtil.md5 to produce the sign value.
                String sign = BizUtil.md5(WebFacePayFullActivity.this, md5Data, md5Terminal, parentMerchantNo);

                JSONObject jsonReult = new JSONObject();
                jsonReult.put("parentMerchantNo", parentMerchantNo);
                jsonReult.put("param", data);
                jsonReult.put("terminal", terminalData);
                jsonReult.put("sign", sign);

                // The packed object holds parentMerchantNo, the payload string, the terminal data
                // and the sign, encoded as UTF-8 bytes and then Base64.
                String encryData = Base64.encodeToString(jsonReult.toString().getBytes("UTF-8"), Base64.DEFAULT);
                // Base64.DEFAULT breaks its output into lines, so the line breaks are removed to
                // keep one continuous string inside the JSON and the javascript: URL.
                encryData = encryData.replaceAll("\r|\n", "");
                // Replaces the inner data object with the encoded string and keeps every other
                // field of the envelope. If the outer data key is missing this throws and nothing
                // is sent back.
                jsonObject.getJSONObject("data").put("data", encryData);

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The whole envelope, now carrying the encoded payload, goes back to the
                        // page's n2hEncryptCallback.
                        nativeCallH5("n2hEncryptCallback", jsonObject.toString());

                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void h2nInterfaceBack(final String json) {
            // Only logs what the page sends; nothing is returned to the page.
            if (!TextUtils.isEmpty(json)) {
                Log.i("cpLog request message:", json);
            }
        }

    }

    private class MyWebViewClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // Only a failure of the main page shows the error overlay; failed images, scripts or
            // other subresources are ignored. This overload is called by the WebView only from API
            // 23 on.
            if (request.isForMainFrame()) {
                mLayoutError.setVisibility(View.VISIBLE);
            }
        }

    }

    private class MyWebChromeClient extends WebChromeClient {

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }
    }

    private void startScanFace() {
        // isFaceVerfy is set by the bridge call that started the scan, and the same value later
        // decides how faceResult packages the images.
        if (isFaceVerfy) {
            FaceDetectTransActivity.startMe(this, faceParamJson, listener);
        } else {
            FaceLivenessDialog.startMe(this, faceParamJson, listener);
        }
    }

    private void showScanFaceTipDialog(String errMsg) {
        // An empty message closes the page right away; otherwise the dialog offers to cancel,
        // which closes the page, or to confirm, which starts the same kind of scan again with the
        // same faceParamJson.
        if (TextUtils.isEmpty(errMsg)) {
            this.finish();
        } else {
            final TipDialog dialog = new TipDialog(this);
            dialog.hideTitleText();
            dialog.setMessage(errMsg);
            dialog.setOnCancelListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    WebFacePayFullActivity.this.finish();
                }
            });

            dialog.setOnSureListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    startScanFace();
                }
            });
            dialog.show();
        }
    }

    /**
     * 普通的扫描人脸回调
     */
    private FaceScanResultListener listener = new FaceScanResultListener() {
        @Override
        public void faceResult(final HashMap<String, String> imgMap, String actions) {
            if (isFaceVerfy) {// 直接返回
                JSONObject json = new JSONObject();
                // Verify mode sends only the entry under bestImage0, with line breaks removed, as
                // faceImageFirst.
                String faceImage = imgMap.get("bestImage0");
                faceImage = faceImage.replaceAll("\r|\n", "");
                try {
                    json.put("faceImageFirst", faceImage);
                    Log.i("cpLog", "faceImageFirst len is " + faceImage.length());
                    nativeCallH5("setFaceImageData", json.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    JSONObject json = new JSONObject();
                    // Liveness mode copies every entry of the image map under its own key, with
                    // line breaks removed, and then adds the actions string.
                    Iterator<String> iterator = imgMap.keySet().iterator();
                    String key;
                    while (iterator.hasNext()) {
                        key = iterator.next();
                        json.put(key, imgMap.get(key).replaceAll("\r|\n", ""));
                    }
                    json.put("actions", actions);
                    nativeCallH5("setFaceImageData", json.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void faceScanFailed(String errMsg, FaceMotion callbackFaceMotion) {
            // An empty message closes the page without telling the page; otherwise the failure
            // goes to the page's showFaceFail.
            if (TextUtils.isEmpty(errMsg)) {
                finish();
            } else {
                JSONObject json = new JSONObject();
                String errAction = "";
                // Maps the motion that failed to the label the page receives; any other motion,
                // including null, sends an empty errAction.
                if (FaceMotion.BLINK == callbackFaceMotion) {
                    errAction = "BLINK";
                } else if (FaceMotion.MOUTH == callbackFaceMotion) {
                    errAction = "OPEN_MOUTH";
                } else if (FaceMotion.HEADNOD == callbackFaceMotion) {
                    errAction = "NOD_HEAD";
                } else if (FaceMotion.HEADYAW == callbackFaceMotion) {
                    errAction = "SHAKE_HEAD";
                } else if (FaceMotion.LIVE_CHECK == callbackFaceMotion) {
                    errAction = "CHECK";
                }
                try {
                    json.put("errMsg", errMsg);
                    json.put("errAction", errAction);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                nativeCallH5("showFaceFail", json.toString());
            }
        }
    };


    private void nativeCallH5(String methodName, String json) {
        String jsUrl;
        // Does nothing without a method name or a WebView. Must be called on the UI thread, which
        // is why every bridge reply is posted through runOnUiThread.
        if (TextUtils.isEmpty(methodName) || mWebView == null) {
            return;
        }
        if (TextUtils.isEmpty(json)) {
            // An empty or null payload calls the page function with no argument, for example
            // javascript:setAppList().
            jsUrl = "javascript:" + methodName + "()";
        } else {
            // escape single quotes so the argument cannot break out of the JS string literal
            jsUrl = "javascript:" + methodName + "('" + json.replace("'", "\\'") + "')";
        }
        mWebView.loadUrl(jsUrl);
    }

    public static void startMe(Context cxt, String orderInfo, String parentMerchantNo) {
        // Clears any listener left by an earlier launch, so a later closePage does not report to
        // it.
        onFacePayResultListener = null;
        Intent intent = new Intent(cxt, WebFacePayFullActivity.class);
        intent.putExtra(ORDER_INFO, orderInfo);
        intent.putExtra(PARENT_MERCHANT_NO, parentMerchantNo);
        cxt.startActivity(intent);
    }

    public static void startMe(Context cxt, String orderInfo, String parentMerchantNo, OnFacePayResultListener listener) {
        // Stores the listener in the static field before the activity starts, so closePage can
        // reach it.
        onFacePayResultListener = listener;
        Intent intent = new Intent(cxt, WebFacePayFullActivity.class);
        intent.putExtra(ORDER_INFO, orderInfo);
        intent.putExtra(PARENT_MERCHANT_NO, parentMerchantNo);
        cxt.startActivity(intent);
    }

}
