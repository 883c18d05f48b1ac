/*
 * Connects the fragment's layout views to its fields and hooks three of them to the picker methods
 * through debounced click listeners; unbind undoes both. The required lookups fail at bind time if
 * a view is missing or has another type, and unbind may run only once for each binding.
 */
package com.dormevik.app.core.ui.fragment.servicesfragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormevik.app.core.ui.view.CustomSmartRefreshLayout;
import com.woshiV9.app.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class MerchantServicesFragment_ViewBinding implements Unbinder {
	private MerchantServicesFragment target;

	/**
	 * The clickable views are kept so unbind can remove their listeners.
	 */
	private View view2131296784;
	private View view2131296818;
	private View view2131296824;

	/**
	 * tv_condition, tv_merchant_category and tv_merchant_type are each assigned to a field and
	 * also given a click handler.
	 */
	public MerchantServicesFragment_ViewBinding(final MerchantServicesFragment target, View source) {
		this.target = target;

		View view;
		target.tv_am_total = Utils.findRequiredViewAsType(source, R.id.tv_am_total, "field 'tv_am_total'", TextView.class);
		target.tv_tip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tv_tip'", TextView.class);
		target.tv_authentication_total = Utils.findRequiredViewAsType(source, R.id.tv_authentication_total, "field 'tv_authentication_total'", TextView.class);
		target.rv_data = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'rv_data'", SwipeRecyclerView.class);
		target.mRefreshView = Utils.findRequiredViewAsType(source, R.id.refreshView, "field 'mRefreshView'", CustomSmartRefreshLayout.class);
		view = Utils.findRequiredView(source, R.id.tv_condition, "field 'tv_condition' and method 'selectType'");
		target.tv_condition = Utils.castView(view, R.id.tv_condition, "field 'tv_condition'", TextView.class);
		view2131296784 = view;
		// DebouncingOnClickListener drops rapid repeat clicks, so a double tap opens the picker
		// only once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.selectType();
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_merchant_category, "field 'tv_merchant_category' and method 'selectCategory'");
		target.tv_merchant_category = Utils.castView(view, R.id.tv_merchant_category, "field 'tv_merchant_category'", TextView.class);
		view2131296818 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.selectCategory();
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_merchant_type, "field 'tv_merchant_type' and method 'selectProductType'");
		target.tv_merchant_type = Utils.castView(view, R.id.tv_merchant_type, "field 'tv_merchant_type'", TextView.class);
		view2131296824 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				// selectProductType itself skips showing while the product picker is not built
				// yet.
				target.selectProductType();
			}
		});
	}

	@Override
	public void unbind() {
		MerchantServicesFragment target = this.target;
		// A second unbind throws, because the first one already cleared target.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// The fragment's null check in stopRefreshOrLoadMore relies on mRefreshView becoming null
		// here.
		target.tv_am_total = null;
		target.tv_tip = null;
		target.tv_authentication_total = null;
		target.rv_data = null;
		target.mRefreshView = null;
		target.tv_condition = null;
		target.tv_merchant_category = null;
		target.tv_merchant_type = null;

		// The listeners are removed so the views no longer reach the fragment through the
		// anonymous classes.
		view2131296784.setOnClickListener(null);
		view2131296784 = null;
		view2131296818.setOnClickListener(null);
		view2131296818 = null;
		view2131296824.setOnClickListener(null);
		view2131296824 = null;
	}
}
