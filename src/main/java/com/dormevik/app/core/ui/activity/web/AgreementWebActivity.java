/*
 * Shows an agreement page in a WebView. initData sets up the WebView, reads the URL and title from
 * paras under agreementUrl and agreementTitle, then calls loadUrl. loadUrl takes JSESSIONID from
 * the cookies of the last HTTP response and writes it into the WebView cookie store for that URL,
 * clears the cache and loads the page. Back walks the WebView history before finishing. onDestroy
 * stops, detaches and destroys the WebView before the base teardown runs.
 */
package com.dormevik.app.core.ui.activity.web;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.dormevik.app.core.base.CommonBaseActivity;
import com.dormevik.app.utils.StringTools;
import com.mr.http.init.MR_ApplicationController;
import com.mr.http.util.LogManager;
import com.woshiV9.app.R;

public class AgreementWebActivity extends CommonBaseActivity {

    @BindView(R.id.action_bar_back)
    ImageView action_bar_back;
    @BindView(R.id.title_content)
    TextView action_bar_content;
    @BindView(R.id.btn_reload)
    Button mBtnReload;
    @BindView(R.id.webView)
    WebView mWebView;
    @BindView(R.id.pb_progress)
    ProgressBar mPb;
    @BindView(R.id.layout_error)
    LinearLayout mLayoutError;
    /**
     * Filled from agreementUrl in initData and used both as the cookie URL and as the page to
     * load.
     */
    private String mLoadURL;
    /**
     * Holds the JSESSIONID value from the last response. It keeps its previous value if the lookup
     * throws.
     */
    private String mSession;
    public static final int MSG_INIT_UI = 2;

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_agreement);
    }

    /**
     * 初始化WebView的一些设置
     */
    private void webViewInit(WebView webView) {
        WebSettings webViewSettings = webView.getSettings();
        webViewSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//单列布局
        webViewSettings.setUseWideViewPort(true);//设置webview推荐使用的窗口，使html界面自适应屏幕
        // Together with the wide viewport, this zooms the page out so its full width fits the
        // screen on first load.
        webViewSettings.setLoadWithOverviewMode(true);
        webViewSettings.setSaveFormData(true);//保存表单数据
        webViewSettings.setBuiltInZoomControls(false);
        webViewSettings.setJavaScriptEnabled(true);//是否允许执行js,默认为false。
        webViewSettings.setTextSize(WebSettings.TextSize.NORMAL);//设置文本的大小
        webViewSettings.setSupportZoom(true); //支持缩放
        webViewSettings.setGeolocationEnabled(true);//启用地理定位
        // Turns on localStorage and sessionStorage for pages that use them.
        webViewSettings.setDomStorageEnabled(true);
        // Gives the WebView focus so keyboard input can reach form fields on the page.
        webView.requestFocus();
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);///滚动条风格，为0就是不给滚动条留空间，滚动条覆盖在网页上
    }

    @Override
    protected void initData() {
        //webView的属性设置
        webViewInit(mWebView);
        // Matches the 0–100 range that WebView reports for page load progress.
        mPb.setMax(100);//设置最大进度
        // Only a non-empty agreementUrl updates the URL and the title. A missing or empty value
        // leaves both unchanged.
        if (!TextUtils.isEmpty(paras.getString("agreementUrl"))) {
            mLoadURL = paras.getString("agreementUrl", "");
            action_bar_content.setText(paras.getString("agreementTitle", ""));
        }
        loadUrl();
    }


    /**
     * 加载URL
     */
    @SuppressLint("NewApi")
    public void loadUrl() {
        try {
            // The cookie header of the most recent response is parsed into name/value pairs and
            // JSESSIONID is taken from it. Any exception is printed and does not stop the load.
            mSession = StringTools.getCookieData(MR_ApplicationController.responseCommon.getCookieFromResponse()).get("JSESSIONID");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The cookie is written only when a session was found, as a single "JSESSIONID=value"
        // pair.
        if (!TextUtils.isEmpty(mSession)) {
            syncCookie(mLoadURL, ("JSESSIONID" + "=" + mSession));
        }
        // Passing true also removes cached files on disk, so the page is fetched fresh on every
        // load.
        mWebView.clearCache(true);//如果不需要使用缓存，就调用本方法。
        mWebView.loadUrl(mLoadURL);
        LogManager.d(TAG, "=======加载的地址" + mLoadURL);
    }


    @Override
    protected void onListener() {
        // The button makes the WebView visible and then reloads the current page rather than
        // calling loadUrl again, so the cookie is not synced a second time.
        mBtnReload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mWebView.setVisibility(View.VISIBLE);
                mWebView.reload();
            }
        });
    }


    //有返回按钮的webview
    @Override
    public void onBackPressed() {
        //如果有上一个网页，则返回上一个网页，否则直接关闭。
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is released before super.onDestroy, while the activity is still alive.
        clearWebViewResource();
        super.onDestroy();
    }


    /**
     * 专门销毁WebView的方法
     */
    public void clearWebViewResource() {
        // mWebView is set to null at the end, so later calls do nothing.
        if (mWebView != null) {
            mWebView.stopLoading();//停掉此时的所有网络交互，包括耗时较久的连接，文件下载等耗时操作
            mWebView.removeAllViews();
            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            mWebView.setTag(null);
            mWebView.clearHistory();
            mWebView.destroy();
            mWebView = null;
        }
    }


    /**
     * 把cookie同步到WebView，返回是否同步成功
     */
    @SuppressWarnings("deprecation")
    @SuppressLint("NewApi")
    public boolean syncCookie(String url, String cookie) {
        // Must run before CookieSyncManager.getInstance on older platforms, or getInstance throws.
        CookieSyncManager.createInstance(mContext);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        // This removes every session cookie, not only those for url, so the new JSESSIONID
        // replaces any old one.
        cookieManager.removeSessionCookie();// 移除旧的session cookie
        cookieManager.setCookie(url, cookie);// 指定要修改的cookies
        // Below Lollipop, cookies are persisted with CookieSyncManager.sync; from Lollipop on,
        // CookieManager.flush is used.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            CookieSyncManager.getInstance().sync();
        } else {
            CookieManager.getInstance().flush();
        }
        // The cookie is read back to confirm it was stored. The result is true when any cookie
        // exists for url, and the log shows only empty or set, never the value.
        String newCookie = cookieManager.getCookie(url);
        LogManager.e("newCookie:" + (TextUtils.isEmpty(newCookie) ? "empty" : "set"));
        return !TextUtils.isEmpty(newCookie);
    }
}
