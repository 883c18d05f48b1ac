/*
 * Shows the activity_attest_result layout; initData is empty, so the screen loads no data and
 * binds no handlers.
 */
package com.dormevik.app.core.ui.activity.account;

import android.os.Bundle;

import com.dormevik.app.core.base.CommonBaseActivity;
import com.woshiV9.app.R;

public class AttestResultActivity extends CommonBaseActivity {

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_attest_result);
    }

    @Override
    protected void initData() {

    }
}
