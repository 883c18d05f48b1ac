/*
 * Shows a web page in an X5 WebView, by default the merchant app download address, or an agreement
 * page when the "agreementUrl" extra is non-empty. initData sets up the progress bar and user
 * agent, picks the address and installs a download handler, then posts MSG_INIT_UI; handler
 * answers it by configuring the WebView and loading the address. Back steps through the page
 * history before closing the screen, and onDestroy detaches and destroys the WebView.
 */
package com.dormevik.app.core.ui.activity.account;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dormevik.app.core.base.CommonBaseActivity;
import com.dormevik.app.core.model.QryChannelArea;
import com.dormevik.app.utils.x5.X5WebChromeClient;
import com.dormevik.app.utils.x5.X5WebViewInitHelper;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.woshiV9.app.R;

public class DownLoadMerchantAppActivity extends CommonBaseActivity {

    ImageView action_bar_back;

    TextView action_bar_content;

    WebView mWebView;

    ProgressBar mPb;

    Button mBtnReload;

    /**
     * The default address, kept only when the "agreementUrl" extra is empty or missing.
     */
    String merchantAppUrl= QryChannelArea.MERC_DOWNLOAD_URL;

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_webview);
    }

    @Override
    protected void initData() {
        // The max of 100 matches a 0 to 100 load percentage, which the chrome client passed in
        // initWeb is given this bar to show.
        mPb.setMax(100);
        String userAgent = mWebView.getSettings().getUserAgentString();
        // Appends ";jlmapp" to the WebView's existing user agent, so pages loaded here can tell
        // requests from this app apart from those of a plain browser.
        mWebView.getSettings().setUserAgentString(userAgent+";"+"jlmapp");
        // The agreement title is only applied together with its address; with no address extra,
        // the default address is used and the title text is left as it was.
        if(!TextUtils.isEmpty(paras.getString("agreementUrl")))
        {
            merchantAppUrl = paras.getString("agreementUrl","");
            action_bar_content.setText(paras.getString("agreementTitle",""));
        }
        // Downloads are not handled inside the WebView; the link is handed to an ACTION_VIEW
        // intent in the browsable category, so another app on the device opens it.
        mWebView.setDownloadListener((url, downloadUserAgent, contentDisposition, mimetype, contentLength) -> {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setData(Uri.parse(url));
            startActivity(intent);
        });
        // The WebView is set up and loaded only when this message is handled, after initData has
        // finished choosing the address.
        handler.sendEmptyMessage(MSG_INIT_UI);
        setTitle("下载商户APP");
    }

    private void initWeb() {

        X5WebViewInitHelper.init(this, mWebView,new WebViewClient(), new X5WebChromeClient(this, mPb));
        mWebView.loadUrl(merchantAppUrl);
    }

    @Override
    protected void onListener() {
        // Makes the WebView visible again before reloading, in case a failed load left it hidden.
        mBtnReload.setOnClickListener(vs -> {
            mWebView.setVisibility(View.VISIBLE);
            mWebView.reload();
        });
    }

    @Override
    protected void handler(Message msg) {
        if (msg.what == MSG_INIT_UI) {
            initWeb();
        }
    }

    /**
     * Walks back through the page history first, and only closes the screen once there is no
     * earlier page.
     */
    @Override
    public void onBackPressed() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            finish();
        }
    }
    @Override
    protected void onDestroy() {
        //界面销毁时销毁webview对象
        clearWebViewResource();
        super.onDestroy();
    }

    public static final int MSG_INIT_UI=0X02;
    /**
     * Stops loading and removes the WebView from its parent before destroying it, then nulls the
     * field, so a second call does nothing.
     */
    public void clearWebViewResource(){
        if(mWebView !=null)
        {
            mWebView.stopLoading();
            mWebView.removeAllViews();
            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            mWebView.setTag(null);
            mWebView.clearHistory();
            mWebView.destroy();
            mWebView = null;
        }

    }
}
