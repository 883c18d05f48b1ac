/*
 * Shows the not-yet-open layout and takes its title from the titleName entry in paras, which must
 * be non-null by the time initData runs.
 */
package com.dormevik.app.core.ui.activity;

import android.os.Bundle;

import com.dormevik.app.core.base.CommonBaseActivity;
import com.woshiV9.app.R;

/**
 * @describe 未开放页面显示
 */
public class NoOpenActivity extends CommonBaseActivity {

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_no_open);
    }

    @Override
    protected void initData() {
        setTitle(paras.getString("titleName"));
    }
}
