/*
 * Shows a web page in a BridgeWebView under a title bar, loading a URL built from intent extras
 * and shared header values after handing the session cookie to the cookie store. open starts the
 * activity with a base URL and an optional extra query part. initData reads JSESSIONID and route
 * from the last response's cookie, then calls initWeb, which attaches the clients, composes the
 * URL, calls syncCookie and loads the page. Progress above 70 hides the loading view, and both
 * back paths walk the web history before finishing. onDestroy tears the web view down through
 * clearWebViewResource, which also nulls mWebView.
 */
package com.dormevik.app.core.ui.activity.web;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dormevik.app.application.SetRequestHeaderData;
import com.dormevik.app.core.base.CommonBaseActivity;
import com.dormevik.app.core.ui.view.jsbridge.BridgeWebView;
import com.dormevik.app.utils.StringTools;
import com.dormevik.app.utils.x5.JlmBridgeWebViewClient;
import com.dormevik.app.utils.x5.X5WebChromeClient;
import com.dormevik.app.utils.x5.X5WebViewInitHelper;
import com.mr.http.init.MR_ApplicationController;
import com.mr.http.util.LogManager;
import com.tencent.smtt.sdk.WebView;
import com.woshiV9.app.R;

import java.util.Map;

public class WebTitleActivity extends CommonBaseActivity {
    @BindView(R.id.action_bar_back)
    ImageView action_bar_back;
    @BindView(R.id.title_content)
    TextView action_bar_content;
    @BindView(R.id.btn_reload)
    Button mBtnReload;
    @BindView(R.id.webView)
    BridgeWebView mWebView;
    @BindView(R.id.pb_progress)
    ProgressBar mPb;
    @BindView(R.id.layout_title)
    RelativeLayout mRlTitle;

    /**
     * Its action listener shows the loading view and makes the title bar visible whenever the
     * client fires it.
     */
    JlmBridgeWebViewClient webViewClient;
    X5WebChromeClient chromeClient;
    String sdkUrl;
    String action;
    /**
     * The empty defaults remain if the cookie lookup throws, so the cookie sent becomes
     * "JSESSIONID=" with no value.
     */
    String session = "";
    String route = "";
    String param;

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_webview);
    }

    /**
     * param is joined without its leading ampersand; initWeb adds "&". url should carry no query
     * of its own, because initWeb always appends "?" after it.
     */
    public static void open(Context context, String url, String param) {
        Intent intent = new Intent(context, WebTitleActivity.class);
        intent.putExtra("sdkUrl", url);
        intent.putExtra("param", param);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        //读取cookie
        Map<String, String> cookieData = StringTools.getCookieData(MR_ApplicationController.responseCommon.getCookieFromResponse());
        // Any exception from the lookup is printed and leaves the empty defaults, so the page
        // still loads without a session.
        try {
            session = cookieData.get("JSESSIONID");
            route = cookieData.get("route");
        } catch (Exception e) {
            e.printStackTrace();
        }
        initWeb();
    }

    private void initWeb() {
        sdkUrl = getIntent().getStringExtra("sdkUrl");
        param = getIntent().getStringExtra("param");
        webViewClient = new JlmBridgeWebViewClient(mWebView)
                .setActionListener(() -> {
                    showLoading();
                    mRlTitle.setVisibility(View.VISIBLE);
                });
        chromeClient = new X5WebChromeClient(this, mPb) {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Loading is hidden once progress passes 70 rather than at 100, so the page shows
                // while late resources finish. mWebView is null after clearWebViewResource, hence
                // the check.
                if (newProgress > 70) {
                    hidenLoading();
                    if (mWebView != null)
                        mWebView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onReceivedTitle(WebView webView, String title) {
                super.onReceivedTitle(webView, title);
                // Empty titles are skipped, so the bar keeps its previous text.
                if (!TextUtils.isEmpty(title))
                    action_bar_content.setText(title);
            }

        };
        // The clients must be attached before loadUrl so that callbacks for the first load reach
        // them.
        X5WebViewInitHelper.init(this, mWebView, webViewClient, chromeClient);

        // For example, param "a=1" becomes "&a=1", while null or "" becomes "", so no stray
        // ampersand is added.
        if (!TextUtils.isEmpty(param)) {
            param = "&" + param;
        } else {
            param = "";
        }
        sdkUrl = sdkUrl + "?" + SetRequestHeaderData.getHeaderStr() + param;
        LogManager.i("sdkUrl" + sdkUrl);
        // The cookie is stored for the final URL before the load starts, so the first request
        // already carries the session.
        syncCookie(sdkUrl, "JSESSIONID=" + session, mContext);
        mWebView.loadUrl(sdkUrl);
    }

    @OnClick(R.id.action_bar_back)
    void onBack() {
        hidenLoading();
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            finish();
        }
    }

    @Override
    protected void onListener() {
        // Shows the web view again in case it was hidden, and reloads the current page.
        mBtnReload.setOnClickListener(view -> {
            mWebView.setVisibility(View.VISIBLE);
            mWebView.reload();
        });
    }

    @Override
    public void onBackPressed() {
        hidenLoading();
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            finish();
        }
    }

    //释放资源
    public void clearWebViewResource() {
        // Loading is stopped before the view is detached and destroyed. Nulling the field makes a
        // second call a no-op and lets the progress callback skip it.
        if (mWebView != null) {
            mWebView.stopLoading();
            mWebView.removeAllViews();
            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            mWebView.setTag(null);
            mWebView.clearHistory();
            mWebView.destroy();
            mWebView = null;
        }
    }

    /**
     * Session cookies are removed before the given cookie is set. The result is true when the
     * store holds any cookie for url, not only the one just set.
     */
    public static boolean syncCookie(String url, String cookie, Context context) {
        //创建或者获得CookieSyncManager实例
        CookieSyncManager.createInstance(context);
        //Cookie管理类
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.removeSessionCookie();   //移除
        cookieManager.setCookie(url, cookie);
        // Below API 21 the older CookieSyncManager.sync writes the store; from API 21
        // CookieManager.flush does.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            CookieSyncManager.getInstance().sync();
        } else {
            CookieManager.getInstance().flush();
        }
        String newCookie = cookieManager.getCookie(url);
        LogManager.e("newCookie set:" + !TextUtils.isEmpty(newCookie));
        return !TextUtils.isEmpty(newCookie);
    }

    @Override
    protected void onDestroy() {
        // The web view is released before the base class finishes destroying the activity.
        clearWebViewResource();
        super.onDestroy();
    }

}
