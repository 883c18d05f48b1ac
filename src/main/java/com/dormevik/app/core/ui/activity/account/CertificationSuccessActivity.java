/*
 * Confirms a successful certification, and offers moves to the invite QR code screen or the
 * account detail screen. Every exit path sets RSP_FOR_RETURN before finishing: close, back, and
 * both move buttons. So the calling screen sees the same result whichever path the user takes.
 */
package com.dormevik.app.core.ui.activity.account;

import android.os.Bundle;
import android.widget.Button;

import com.dormevik.app.core.base.CommonBaseActivity;
import com.dormevik.app.core.constant.JumpCode;
import com.mr.utils.ui.JumpUtils;
import com.woshiV9.app.R;

/**
 * 认证成功
 */
public class CertificationSuccessActivity extends CommonBaseActivity {

    Button btn_invite;

    Button btn_auth_detail;

    void close() {
        setResult(JumpCode.RSP_FOR_RETURN);
        finish();
    }

    /**
     * The result is set before starting the next screen and finishing, so the caller still gets
     * RSP_FOR_RETURN once this screen is gone.
     */
    void toInvite() {
        setResult(JumpCode.RSP_FOR_RETURN);
        JumpUtils.goNext(mContext, InviteQrcodeActivity.class, true);
        finish();

    }

    void toDetail() {
        setResult(JumpCode.RSP_FOR_RETURN);
        JumpUtils.goNext(mContext, AccutontDetailActivity.class, true);
        finish();

    }

    @Override
    public void onBackPressed() {
        setResult(JumpCode.RSP_FOR_RETURN);
        finish();
    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_name_auth_success);

    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getColorResId() {
        return R.color.white;
    }
}
