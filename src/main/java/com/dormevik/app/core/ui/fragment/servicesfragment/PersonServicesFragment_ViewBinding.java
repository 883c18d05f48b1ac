/*
 * Connects PersonServicesFragment to its layout. The constructor finds each required view in
 * source by id, stores it in the fragment's package-private field, and wires the three filter
 * labels to selectMembers, selectCategory and selectType. unbind reverses this by nulling the
 * fields and detaching the click listeners, and it may run only once.
 */
package com.dormevik.app.core.ui.fragment.servicesfragment;

import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormevik.app.core.ui.view.CustomSmartRefreshLayout;
import com.woshiV9.app.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class PersonServicesFragment_ViewBinding implements Unbinder {
  private PersonServicesFragment target;

  private View viewMerchantType;

  private View viewMerchantCategory;

  private View viewCondition;

  public PersonServicesFragment_ViewBinding(final PersonServicesFragment target, View source) {
    this.target = target;

    View view;
    target.tv_am_total = Utils.findRequiredViewAsType(source, R.id.tv_am_total, "field 'tv_am_total'", TextView.class);
    target.tv_tip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tv_tip'", TextView.class);
    target.tv_authentication_total = Utils.findRequiredViewAsType(source, R.id.tv_authentication_total, "field 'tv_authentication_total'", TextView.class);
    target.rv_data = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'rv_data'", SwipeRecyclerView.class);
    target.mRefreshView = Utils.findRequiredViewAsType(source, R.id.refreshView, "field 'mRefreshView'", CustomSmartRefreshLayout.class);
    // findRequiredView keeps the plain View so its click listener can be attached here and removed
    // in unbind; castView then gives the typed field. The description string is used in the error
    // raised when the id is missing.
    view = Utils.findRequiredView(source, R.id.tv_merchant_type, "field 'mTvMerType' and method 'selectMembers'");
    target.mTvMerType = Utils.castView(view, R.id.tv_merchant_type, "field 'mTvMerType'", TextView.class);
    viewMerchantType = view;
    // DebouncingOnClickListener drops a tap that arrives right after another, so a double tap
    // opens the picker once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectMembers();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_merchant_category, "field 'mTvMerCategory' and method 'selectCategory'");
    target.mTvMerCategory = Utils.castView(view, R.id.tv_merchant_category, "field 'mTvMerCategory'", TextView.class);
    viewMerchantCategory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectCategory();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_condition, "field 'tv_condition' and method 'selectType'");
    target.tv_condition = Utils.castView(view, R.id.tv_condition, "field 'tv_condition'", TextView.class);
    viewCondition = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectType();
      }
    });
    target.mTvTopHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'mTvTopHint'", TextView.class);
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", NestedScrollView.class);
  }

  @Override
  public void unbind() {
    PersonServicesFragment target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_am_total = null;
    target.tv_tip = null;
    target.tv_authentication_total = null;
    target.rv_data = null;
    target.mRefreshView = null;
    target.mTvMerType = null;
    target.mTvMerCategory = null;
    target.tv_condition = null;
    target.mTvTopHint = null;
    target.scrollview = null;

    // Removing the listeners ends the views' hold on target through the anonymous click classes.
    viewMerchantType.setOnClickListener(null);
    viewMerchantType = null;
    viewMerchantCategory.setOnClickListener(null);
    viewMerchantCategory = null;
    viewCondition.setOnClickListener(null);
    viewCondition = null;
  }
}
