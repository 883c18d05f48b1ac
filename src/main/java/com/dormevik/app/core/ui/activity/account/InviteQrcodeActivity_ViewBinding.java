/*
 * Binds two of the activity's views with debouncing click listeners: title_right calls saveImg and
 * tv_share calls share. unbind detaches both listeners, drops the view and activity references,
 * then lets the base binding clean up. A second unbind throws.
 */
package com.dormevik.app.core.ui.activity.account;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormevik.app.core.base.CommonBaseActivity_ViewBinding;
import com.woshiV9.app.R;

public class InviteQrcodeActivity_ViewBinding extends CommonBaseActivity_ViewBinding {
  private InviteQrcodeActivity target;

  private View titleRightView;
  private View tvShareView;

  @UiThread
  public InviteQrcodeActivity_ViewBinding(InviteQrcodeActivity target) {
    // The window's decor view is used as the root, so both ids are searched across the whole
    // activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InviteQrcodeActivity_ViewBinding(final InviteQrcodeActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the description names the method that
    // needed it.
    view = Utils.findRequiredView(source, R.id.title_right, "method 'saveImg'");
    titleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveImg();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share, "method 'share'");
    tvShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.share();
      }
    });
  }

  @Override
  public void unbind() {
    // A null target marks bindings that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    titleRightView.setOnClickListener(null);
    titleRightView = null;
    tvShareView.setOnClickListener(null);
    tvShareView = null;

    super.unbind();
  }
}
