/*
 * Connects AgreementWebActivity's six view fields to required views under the given root. It
 * throws if an id is missing or the view has the wrong type, and unbind nulls the fields again. No
 * listeners are attached here; the reload click is wired in the activity's onListener.
 */
package com.dormevik.app.core.ui.activity.web;

import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.dormevik.app.core.base.CommonBaseActivity_ViewBinding;
import com.woshiV9.app.R;

public class AgreementWebActivity_ViewBinding extends CommonBaseActivity_ViewBinding {
  /**
   * Set to null by unbind, so a second unbind throws IllegalStateException.
   */
  private AgreementWebActivity target;

  @UiThread
  public AgreementWebActivity_ViewBinding(AgreementWebActivity target) {
    // The decor view is used as the root, so every id is searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AgreementWebActivity_ViewBinding(AgreementWebActivity target, View source) {
    super(target, source);

    this.target = target;

    target.action_bar_back = Utils.findRequiredViewAsType(source, R.id.action_bar_back, "field 'action_bar_back'", ImageView.class);
    target.action_bar_content = Utils.findRequiredViewAsType(source, R.id.title_content, "field 'action_bar_content'", TextView.class);
    target.mBtnReload = Utils.findRequiredViewAsType(source, R.id.btn_reload, "field 'mBtnReload'", Button.class);
    // A missing webView id or a view of another type fails here with the field name in the
    // message.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
    target.mPb = Utils.findRequiredViewAsType(source, R.id.pb_progress, "field 'mPb'", ProgressBar.class);
    target.mLayoutError = Utils.findRequiredViewAsType(source, R.id.layout_error, "field 'mLayoutError'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AgreementWebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.action_bar_back = null;
    target.action_bar_content = null;
    target.mBtnReload = null;
    target.mWebView = null;
    target.mPb = null;
    target.mLayoutError = null;

    // The base class bindings are cleared after this class has nulled its own fields.
    super.unbind();
  }
}
