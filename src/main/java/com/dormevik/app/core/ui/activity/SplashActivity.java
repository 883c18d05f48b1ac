/*
 * Decides where the app goes at launch. On a first run it shows a protocol dialog and waits:
 * agreeing enters, refusing finishes the activity. Later runs enter after a one-second delay.
 * Entering marks the first run as done, then opens MainActivity after appDataInit if logged in, or
 * LoginActivity otherwise.
 */
package com.dormevik.app.core.ui.activity;

import android.os.Bundle;

import com.dormevik.app.core.base.CommonBaseActivity;
import com.dormevik.app.core.ui.activity.login.LoginActivity;
import com.dormevik.app.core.ui.dialog.ProtocolDialog;
import com.dormevik.app.utils.LoginUtil;
import com.mr.http.init.MR_ApplicationController;
import com.mr.http.model.rsp.MR_ResponseCommon;
import com.mr.utils.ui.JumpUtils;
import com.woshiV9.app.R;

import io.reactivex.disposables.Disposable;

public class SplashActivity extends CommonBaseActivity implements ProtocolDialog.OnProtocolListener {

    @Override
    protected void initData() {
        // Clears jpushEnable and gives MR_ApplicationController a fresh MR_ResponseCommon before
        // either path runs.
        jpushEnable = false;
        MR_ApplicationController.responseCommon = new MR_ResponseCommon();

        if (LoginUtil.isFirstLogin(mContext)) {
            ProtocolDialog dialog = new ProtocolDialog();
            dialog.setOnProtocolListener(this);
            dialog.showDilaog(getSupportFragmentManager(), TAG);


        } else
            handler.postDelayed(this::enter, 1000);

    }

    private void enter() {
        // Saved on both paths, logged in or not, before the next screen opens.
        LoginUtil.saveFirstLogin(mContext);
        if (LoginUtil.isLogin(mContext)) {
            appDataInit();
            JumpUtils.goNext(mContext, MainActivity.class, "", paras, true);
        } else {
            JumpUtils.goNext(mContext, LoginActivity.class, "", paras, true);
        }
    }

    Disposable permission;

    /**
     * Empty, so no layout is set for this screen.
     */
    @Override
    protected void initContentView(Bundle savedInstanceState) {
    }

    @Override
    protected void onDestroy() {
        if (permission != null) permission.dispose();
        super.onDestroy();
    }

    @Override
    public void onNotAgree() {
        finish();
    }

    @Override
    public void onAgree() {
        enter();
    }

    @Override
    protected int getColorResId() {
        return R.color.white;
    }

}
