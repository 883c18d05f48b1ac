/*
 * Fills WebTitleActivity's view fields from a source view and routes clicks on the back view to
 * onBack; unbind undoes both. The one-argument constructor uses the window's decor view as the
 * source, and the superclass binds its own fields first. unbind nulls the six fields, detaches the
 * click listener, then lets the superclass clear its part.
 */
package com.dormevik.app.core.ui.activity.web;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormevik.app.core.base.CommonBaseActivity_ViewBinding;
import com.dormevik.app.core.ui.view.jsbridge.BridgeWebView;
import com.woshiV9.app.R;

public class WebTitleActivity_ViewBinding extends CommonBaseActivity_ViewBinding {
  /**
   * The target is set to null on unbind, which marks this binding as cleared.
   */
  private WebTitleActivity target;

  /**
   * Kept only so that unbind can remove its click listener.
   */
  private View backView;

  public WebTitleActivity_ViewBinding(WebTitleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WebTitleActivity_ViewBinding(final WebTitleActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The view is required: a missing id fails with an error built from this description, which
    // names both the field and the method.
    view = Utils.findRequiredView(source, R.id.action_bar_back, "field 'action_bar_back' and method 'onBack'");
    target.action_bar_back = Utils.castView(view, R.id.action_bar_back, "field 'action_bar_back'", ImageView.class);
    backView = view;
    // The debouncing listener drops rapid repeat clicks before it calls onBack.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    target.action_bar_content = Utils.findRequiredViewAsType(source, R.id.title_content, "field 'action_bar_content'", TextView.class);
    target.mBtnReload = Utils.findRequiredViewAsType(source, R.id.btn_reload, "field 'mBtnReload'", Button.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", BridgeWebView.class);
    target.mPb = Utils.findRequiredViewAsType(source, R.id.pb_progress, "field 'mPb'", ProgressBar.class);
    target.mRlTitle = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'mRlTitle'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    WebTitleActivity target = this.target;
    // A second unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.action_bar_back = null;
    target.action_bar_content = null;
    target.mBtnReload = null;
    target.mWebView = null;
    target.mPb = null;
    target.mRlTitle = null;

    backView.setOnClickListener(null);
    backView = null;

    super.unbind();
  }
}
