/*
 * Binds the four view fields of WebActivity from the layout by id and clears them on unbind, with
 * the base binding handling the superclass's views. Each lookup throws if its view is missing or
 * has another type.
 */
package com.dormevik.app.core.ui.activity.web;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.dormevik.app.core.base.CommonBaseActivity_ViewBinding;
import com.dormevik.app.core.ui.view.jsbridge.BridgeWebView;
import com.woshiV9.app.R;

public class WebActivity_ViewBinding extends CommonBaseActivity_ViewBinding {
  private WebActivity target;

  public WebActivity_ViewBinding(WebActivity target) {
    // Uses the window's decor view as the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  public WebActivity_ViewBinding(WebActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mBtnReload = Utils.findRequiredViewAsType(source, R.id.btn_reload, "field 'mBtnReload'", Button.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", BridgeWebView.class);
    target.mPb = Utils.findRequiredViewAsType(source, R.id.pb_progress, "field 'mPb'", ProgressBar.class);
    target.mRlTitle = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'mRlTitle'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    WebActivity target = this.target;
    // A second unbind throws, because the target is cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnReload = null;
    target.mWebView = null;
    target.mPb = null;
    target.mRlTitle = null;

    super.unbind();
  }
}
