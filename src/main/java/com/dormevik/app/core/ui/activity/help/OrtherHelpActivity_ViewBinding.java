/*
 * Finds the help screen's views inside a root view, stores the version icon in the activity, and
 * attaches debounced click listeners that call onUpdate, onHuitongPro and onUserPro. unbind
 * reverses all of this, and calling it a second time throws.
 */
package com.dormevik.app.core.ui.activity.help;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormevik.app.core.base.CommonBaseActivity_ViewBinding;
import com.woshiV9.app.R;

public class OrtherHelpActivity_ViewBinding extends CommonBaseActivity_ViewBinding {
  private OrtherHelpActivity target;

  /**
   * These three views are kept only so that unbind can detach their listeners.
   */
  private View layoutUpdateView;
  private View tvHuitongProView;
  private View tvUserProView;

  public OrtherHelpActivity_ViewBinding(OrtherHelpActivity target) {
    // With no explicit root, views are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public OrtherHelpActivity_ViewBinding(final OrtherHelpActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The findRequired lookups fail when an id is missing, so the layout must contain all four
    // ids.
    target.mIvNewVersion = Utils.findRequiredViewAsType(source, R.id.iv_new_version, "field 'mIvNewVersion'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.layout_update, "method 'onUpdate'");
    layoutUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUpdate();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_huitongPro, "method 'onHuitongPro'");
    tvHuitongProView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHuitongPro();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_userPro, "method 'onUserPro'");
    tvUserProView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUserPro();
      }
    });
  }

  @Override
  public void unbind() {
    OrtherHelpActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a repeated unbind hit the exception above.
    this.target = null;

    target.mIvNewVersion = null;

    layoutUpdateView.setOnClickListener(null);
    layoutUpdateView = null;
    tvHuitongProView.setOnClickListener(null);
    tvHuitongProView = null;
    tvUserProView.setOnClickListener(null);
    tvUserProView = null;

    // The parent's bindings are released only after this class's own.
    super.unbind();
  }
}
