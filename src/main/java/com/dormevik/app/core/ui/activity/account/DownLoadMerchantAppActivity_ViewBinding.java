/*
 * Binds the web page screen's title bar, reload button, WebView and progress bar to the activity's
 * fields with ButterKnife; it adds no listeners, because the activity sets the reload click itself
 * in onListener. unbind runs once, nulls those fields and then releases the base binding, and a
 * second call throws.
 */
package com.dormevik.app.core.ui.activity.account;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.dormevik.app.core.base.CommonBaseActivity_ViewBinding;
import com.tencent.smtt.sdk.WebView;
import com.woshiV9.app.R;

public class DownLoadMerchantAppActivity_ViewBinding extends CommonBaseActivity_ViewBinding {
    private DownLoadMerchantAppActivity target;

    public DownLoadMerchantAppActivity_ViewBinding(DownLoadMerchantAppActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public DownLoadMerchantAppActivity_ViewBinding(DownLoadMerchantAppActivity target, View source) {
        super(target, source);

        this.target = target;

        target.action_bar_back = Utils.findRequiredViewAsType(source, R.id.action_bar_back, "field 'action_bar_back'", ImageView.class);
        // The field is named action_bar_content, but the view is looked up by the title_content
        // id.
        target.action_bar_content = Utils.findRequiredViewAsType(source, R.id.title_content, "field 'action_bar_content'", TextView.class);
        target.mBtnReload = Utils.findRequiredViewAsType(source, R.id.btn_reload, "field 'mBtnReload'", Button.class);
        // The lookup is typed against the X5 WebView class, so the layout must hold that view type
        // or castView throws.
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
        target.mPb = Utils.findRequiredViewAsType(source, R.id.pb_progress, "field 'mPb'", ProgressBar.class);
    }

    /**
     * Only clears fields here, since no listeners were added; a second call throws because the
     * target is already null.
     */
    @Override
    public void unbind() {
        DownLoadMerchantAppActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.action_bar_back = null;
        target.action_bar_content = null;
        target.mBtnReload = null;
        target.mWebView = null;
        target.mPb = null;

        super.unbind();
    }
}
