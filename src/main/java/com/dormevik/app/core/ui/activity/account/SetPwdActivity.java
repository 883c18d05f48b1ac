/*
 * Shows the set-password layout and, in initData, puts the account-update title string into the
 * title text view, which the view binding must already have set.
 */
package com.dormevik.app.core.ui.activity.account;

import android.os.Bundle;
import android.widget.TextView;

import com.dormevik.app.core.base.CommonBaseActivity;
import com.woshiV9.app.R;

public class SetPwdActivity extends CommonBaseActivity {
    TextView action_bar_content;

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_set_pwd);
    }

    @Override protected void initData() {
        action_bar_content.setText(R.string.accutont_upadte);
    }
}
