/*
 * Shows the account-security screen and sends each of its three rows to its own screen: the
 * login-password row opens UpdatePwdActivity, the settlement-card row opens
 * ModifySettlementCardActivity, and the log-off row opens LogOffActivity.
 * AccountSafetyActivity_ViewBinding wires the clicks to these handlers, so their names and ids
 * must match the ones it looks up.
 */
package com.dormevik.app.core.ui.activity.safety;

import android.os.Bundle;

import butterknife.OnClick;

import com.dormevik.app.core.base.CommonBaseActivity;
import com.dormevik.app.core.ui.activity.account.UpdatePwdActivity;
import com.mr.utils.ui.JumpUtils;
import com.woshiV9.app.R;

public class AccountSafetyActivity extends CommonBaseActivity {

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_account_safety);
    }

    @Override
    protected void initData() {
        setTitle("账户安全");
    }

    @OnClick(R.id.layout_login_pwd)
    void onLoginPwd() {
        JumpUtils.invokeActivity(mContext, UpdatePwdActivity.class);
    }

    @OnClick(R.id.layout_settlement_card)
    void onSettlementCard() {
        JumpUtils.invokeActivity(mContext, ModifySettlementCardActivity.class);
    }

    @OnClick(R.id.layout_log_off)
    void onLogOff() {
        JumpUtils.invokeActivity(mContext, LogOffActivity.class);
    }
}
