/*
 * Connects ServicesActivity's annotated fields and handlers to its layout. Each required view is
 * looked up under the given root and cast, then assigned to the activity. The back view gets a
 * debounced click listener that calls close, and the search box gets a TextWatcher that forwards
 * to onSearchChanged. Both title arrays are loaded from resources at bind time. unbind reverses
 * this once: it nulls the fields, detaches both listeners, then lets the base class clear its own
 * bindings.
 */
package com.dormevik.app.core.ui.activity.services;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormevik.app.core.base.CommonBaseActivity_ViewBinding;
import com.dormevik.app.core.ui.view.NoScrollViewPager;
import com.woshiV9.app.R;

public class ServicesActivity_ViewBinding extends CommonBaseActivity_ViewBinding {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private ServicesActivity target;

  /**
   * Kept so unbind can remove the click listener from this exact view.
   */
  private View ivBackView;

  private View edtSearchView;

  /**
   * The same watcher instance is kept because removeTextChangedListener needs the object that was
   * added.
   */
  private TextWatcher edtSearchTextWatcher;

  @UiThread
  public ServicesActivity_ViewBinding(ServicesActivity target) {
    // The window's decor view is used as the root, so lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServicesActivity_ViewBinding(final ServicesActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is absent. The description string names the field and
    // method for that error message.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'close'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    ivBackView = view;
    // The debouncing listener suppresses rapid repeat taps, so a quick double tap on back does not
    // call close twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
    view = Utils.findRequiredView(source, R.id.edt_search, "field 'edt_search' and method 'onSearchChanged'");
    target.edt_search = Utils.castView(view, R.id.edt_search, "field 'edt_search'", EditText.class);
    edtSearchView = view;
    // Only onTextChanged forwards to the activity; the before and after callbacks do nothing.
    edtSearchTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onSearchChanged(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(edtSearchTextWatcher);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_services_titles, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_services, "field 'mViewPager'", NoScrollViewPager.class);

    // The string arrays are read through the root view's context, so they follow that context's
    // resources and configuration.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.services_p = res.getStringArray(R.array.services_p);
    target.services_am = res.getStringArray(R.array.services_am);
  }

  @Override
  public void unbind() {
    ServicesActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.edt_search = null;
    target.mTabLayout = null;
    target.mViewPager = null;

    // Detaching both listeners matters because the anonymous click listener and watcher capture
    // target. Left attached, they would keep the activity reachable through its views.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ((TextView) edtSearchView).removeTextChangedListener(edtSearchTextWatcher);
    edtSearchTextWatcher = null;
    edtSearchView = null;

    // The base class is unbound last, after this class has cleared its own fields.
    super.unbind();
  }
}
