/*
 * Applies one fixed set of settings to a web view and then attaches the two clients it is given.
 */
package com.dormevik.app.utils.x5;

import android.content.Context;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * Common set-up of the app's X5 web views: scripts and storage on, pages fit the screen, both
 * clients attached.
 */
public class X5WebViewInitHelper {

    public static void init(Context context, WebView webView, WebViewClient webViewClient, WebChromeClient webChromeClient) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // DOM storage and the database are turned on for pages that keep data in browser storage.
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setAllowFileAccess(true);
        // A wide viewport together with overview mode zooms pages laid out for a wider screen out
        // to the view's width.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(false);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // Calling init again replaces both clients with the new ones.
        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(webChromeClient);
    }
}
