/*
 * Shows loading progress on a ProgressBar and leaves the title to the base client.
 */
package com.dormevik.app.utils.x5;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

/**
 * Shows page loading progress on a ProgressBar, hidden again when the page is complete.
 */
public class X5WebChromeClient extends WebChromeClient {

    protected Context mContext;
    private ProgressBar mProgressBar;

    public X5WebChromeClient(Context context, ProgressBar progressBar) {
        mContext = context;
        mProgressBar = progressBar;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        // With no bar, the base class handling above still runs.
        if (mProgressBar == null) {
            return;
        }
        if (newProgress >= 100) {
            mProgressBar.setVisibility(View.GONE);
        } else {
            // A bar hidden at 100 is shown again when the next load reports lower progress.
            if (mProgressBar.getVisibility() != View.VISIBLE) {
                mProgressBar.setVisibility(View.VISIBLE);
            }
            mProgressBar.setProgress(newProgress);
        }
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
    }
}
