/*
 * Shows why a certification attempt failed, built from a fixed reason label followed by the
 * "returnMessage" extra, or by the label alone when that extra is absent. Closing and the back key
 * both set RSP_FOR_RETURN before finishing, but the reset action finishes without setting any
 * result.
 */
package com.dormevik.app.core.ui.activity.account;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.dormevik.app.core.base.CommonBaseActivity;
import com.dormevik.app.core.constant.JumpCode;
import com.woshiV9.app.R;

/**
 * 认证失败
 */
public class CertificationFailedActivity extends CommonBaseActivity {

    Button btn_reset;
    TextView tv_tip_failed;

    /**
     * Only finishes, so the calling screen gets whatever result was set before this point, not
     * RSP_FOR_RETURN.
     */
    void toReset() {
       finish();
    }

    void close() {
        setResult(JumpCode.RSP_FOR_RETURN);
        finish();
    }

    @Override
    public void onBackPressed() {
        setResult(JumpCode.RSP_FOR_RETURN);
        finish();
    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_name_auth_failed);

    }

    @Override
    protected void initData() {
        tv_tip_failed.setText(String.format("%s%s",getString(R.string.txt_auth_failed_reason),paras.getString("returnMessage","")));
    }

    @Override
    protected int getColorResId() {
        return R.color.white;
    }
}
