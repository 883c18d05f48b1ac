package com.dormevik.app.utils.x5;

import android.graphics.Bitmap;

import com.dormevik.app.core.ui.activity.web.X5WebViewClient;
import com.dormevik.app.core.ui.view.jsbridge.BridgeWebView;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebView;

/**
 * Web view client of a BridgeWebView: catches the bridge's "yy://" URLs and hands them to the
 * web view instead of loading them; tells the screen when a page starts and finishes loading.
 */
public class JlmBridgeWebViewClient extends X5WebViewClient {

    /** The page answers a queue fetch with this prefix. */
    public static final String YY_RETURN_DATA = "yy://return/";
    /** The page signals queued messages with this scheme. */
    public static final String YY_OVERRIDE_SCHEMA = "yy://";

    private final BridgeWebView webView;
    private LoadWebActionListener actionListener;
    private WebViewClientPageFinished pageFinished;

    public JlmBridgeWebViewClient(BridgeWebView webView) {
        this.webView = webView;
    }

    public JlmBridgeWebViewClient setActionListener(LoadWebActionListener actionListener) {
        this.actionListener = actionListener;
        return this;
    }

    public void setWebViewClientPageFinished(WebViewClientPageFinished pageFinished) {
        this.pageFinished = pageFinished;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url == null) {
            return super.shouldOverrideUrlLoading(view, url);
        }
        if (url.startsWith(YY_RETURN_DATA)) {
            webView.handlerReturnData(url);
            return true;
        } else if (url.startsWith(YY_OVERRIDE_SCHEMA)) {
            webView.flushMessageQueue();
            return true;
        }
        return super.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        String url = request == null || request.getUrl() == null ? null : request.getUrl().toString();
        if (url != null && url.startsWith(YY_OVERRIDE_SCHEMA)) {
            return shouldOverrideUrlLoading(view, url);
        }
        return super.shouldOverrideUrlLoading(view, request);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        if (actionListener != null) {
            actionListener.onLaodWeb();
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (pageFinished != null) {
            pageFinished.onPageFinished(view, url);
        }
    }

    /**
     * Called when a page starts loading.
     */
    public interface LoadWebActionListener {
        void onLaodWeb();
    }

    /**
     * Called when a page has finished loading.
     */
    public interface WebViewClientPageFinished {
        void onPageFinished(WebView view, String url);
    }
}
