/*
 * Shows a two-tab service list whose search hint, tab titles and fragments depend on the SOURCE
 * intent extra. The person source gets activated and waiting-activation PersonServicesFragment
 * pages; the manager source gets real-name and not-real-name MerchantServicesFragment pages.
 * initView puts the chosen fragments into a PmServicesAdapter with the matching title array and
 * attaches it to the NoScrollViewPager and the TabLayout. Each edit in the search box is passed to
 * the fragment on the current page, so services_p and services_am must be filled before initView
 * runs.
 */
package com.dormevik.app.core.ui.activity.services;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.dormevik.app.core.base.CommonBaseActivity;
import com.dormevik.app.core.constant.ParamsConstant;
import com.dormevik.app.core.impl.ServicesTransformer;
import com.dormevik.app.core.ui.adapter.PmServicesAdapter;
import com.dormevik.app.core.ui.fragment.servicesfragment.MerchantServicesFragment;
import com.dormevik.app.core.ui.fragment.servicesfragment.PersonServicesFragment;
import com.dormevik.app.core.ui.view.NoScrollViewPager;
import com.woshiV9.app.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ServicesActivity extends CommonBaseActivity {
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.edt_search)
    EditText edt_search;
    @BindView(R.id.tab_services_titles)
    TabLayout mTabLayout;
    @BindView(R.id.vp_services)
    NoScrollViewPager mViewPager;
    /**
     * Tab titles for the person source. They are copied into a new ArrayList when the adapter is
     * built, so the adapter never receives the fixed-size Arrays.asList view.
     */
    String[] services_p;
    String[] services_am;
    PmServicesAdapter adapter;

    /**
     * Runs on every text change. The current page index picks the fragment from the adapter, so
     * only the visible tab gets the query. Each fragment must implement ServicesTransformer or the
     * cast throws ClassCastException. The new text is passed first and onSearch is called after
     * it.
     */
    @OnTextChanged(R.id.edt_search)
    void onSearchChanged(CharSequence s, int start, int before, int count) {
        ((ServicesTransformer) adapter.getItem(mViewPager.getCurrentItem())).onTextChanged(s.toString());
        ((ServicesTransformer) adapter.getItem(mViewPager.getCurrentItem())).onSearch();
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        // TextUtils.equals is null-safe, so a missing SOURCE extra matches neither branch instead
        // of throwing.
        if (TextUtils.equals(ParamsConstant.PERSION, getIntent().getStringExtra(ParamsConstant.SOURCE))) {
            List<Fragment> fragments = new ArrayList<>();
            edt_search.setHint(R.string.service_person_input_search);
            // 已激活
            fragments.add(PersonServicesFragment.getInstance("SERVICE_TYPE_ACTIVATED"));
            // 等待激活
            fragments.add(PersonServicesFragment.getInstance("SERVICE_TYPE_WAIT_ACTIVATED"));
            // Titles are paired with fragments by index, so services_p must list its titles in the
            // same order as the fragments added above: activated first, then waiting.
            adapter = new PmServicesAdapter(getSupportFragmentManager(), fragments, new ArrayList<>(Arrays.asList(services_p)));
        } else if (TextUtils.equals(ParamsConstant.MANAGER, getIntent().getStringExtra(ParamsConstant.SOURCE))) {
            edt_search.setHint(R.string.service_merchant_input_search);
            List<Fragment> fragments = new ArrayList<>();
            // 已实名
            fragments.add(MerchantServicesFragment.getInstance("SERVICE_TYPE_REAL_NAME"));
            // 未实名
            fragments.add(MerchantServicesFragment.getInstance("SERVICE_TYPE_NOT_REAL_NAME"));
            // Same pairing by index for services_am: real-name first, then not-real-name. The
            // adapter is set on the pager before the TabLayout is linked, because the tabs are
            // built from the adapter's pages.
            adapter = new PmServicesAdapter(getSupportFragmentManager(), fragments, new ArrayList<>(Arrays.asList(services_am)));
        }
        // 给ViewPager设置适配器
        mViewPager.setAdapter(adapter);
        // 将TabLayout和ViewPager关联起来。
        mTabLayout.setupWithViewPager(mViewPager);
    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_service);
    }

    @OnClick(R.id.iv_back)
    void close() {
        finish();
    }
}
