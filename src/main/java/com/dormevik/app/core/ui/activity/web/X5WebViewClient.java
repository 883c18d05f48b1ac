/*
 * A WebViewClient for the SDK's WebView whose only change is to cancel the request on any SSL
 * certificate error instead of proceeding.
 */
package com.dormevik.app.core.ui.activity.web;

import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * Des：自定义简单WebViewClient
 */
public class X5WebViewClient extends WebViewClient {

    @Override
    public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        sslErrorHandler.cancel();
    }

}
