/*
 * Checks the server for a newer app version, shows an icon when one exists, and on tap opens an
 * update dialog that leads to a market address; it also links to the registration and privacy
 * agreements. initData sets the title and starts the version request. The click handlers, attached
 * by the companion binding class, later read the update flag, description and market address from
 * mCheckVersion.response. The dialog is built once and reused, and a forced update blocks both the
 * back key and outside taps.
 */
package com.dormevik.app.core.ui.activity.help;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.blankj.utilcode.util.AppUtils;
import com.dormevik.app.config.Config;
import com.dormevik.app.core.base.CommonBaseActivity;
import com.dormevik.app.core.impl.DefaultResponse;
import com.dormevik.app.core.model.CheckVersion;
import com.dormevik.app.core.ui.activity.web.AgreementWebActivity;
import com.dormevik.app.core.ui.dialog.DialogUpadteApp;
import com.mr.utils.net.NetworkUtils;
import com.mr.utils.ui.ExitDoubleClick;
import com.mr.utils.ui.JumpUtils;
import com.mr.utils.ui.ToastUtils;
import com.woshiV9.app.R;

public class OrtherHelpActivity extends CommonBaseActivity {
    /**
     * Holds the outgoing version request, and its response fields are what onUpdate and
     * showUpdateDialog read at tap time.
     */
    private CheckVersion mCheckVersion = new CheckVersion();
    private DialogUpadteApp mDialog;

    ImageView mIvNewVersion;

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_orther_help);
    }

    @Override
    protected void initData() {
        setTitle("其他辅助");
        checkVersion();
    }

    //版本更新
    private void checkVersion() {
        mCheckVersion.request.versionNo = AppUtils.getAppVersionName();
        getData(mCheckVersion, new DefaultResponse<CheckVersion>() {
            // The new-version icon is hidden only when the flag equals UPDATE_TYPE_LATEST; any
            // other value, including null, leaves it visible.
            @Override
            public void onSuccess(CheckVersion data) {
                //设置是否需要更新
                mIvNewVersion.setVisibility(TextUtils.equals(data.response.updateFlag, CheckVersion.UPDATE_TYPE_LATEST) ? View.GONE : View.VISIBLE);
            }
        });
    }

    //版本更新
    void onUpdate() {
        // Force and normal flags open the same dialog, and showUpdateDialog applies the difference
        // between them; any other flag, including null, only shows the latest-version toast.
        if (TextUtils.equals(mCheckVersion.response.updateFlag, CheckVersion.UPDATE_TYPE_FORCE)) {
            // 强制更新
            showUpdateDialog();
        } else if (TextUtils.equals(mCheckVersion.response.updateFlag, CheckVersion.UPDATE_TYPE_NORMAL)) {
            // 普通更新
            showUpdateDialog();
        } else {
            ToastUtils.show(mContext, getString(R.string.txt_latest_version));
        }
    }

    //展示更新弹窗
    private void showUpdateDialog() {
        // The dialog, its description and its button listener are set up only on the first call,
        // so later calls reuse the description from that first display.
        if (mDialog == null) {
            mDialog = new DialogUpadteApp(this);
            mDialog.setCanceledOnTouchOutside(true);
            if (!TextUtils.isEmpty(mCheckVersion.response.updDesc)) {
                String strInfo = mCheckVersion.response.updDesc;
                if (mCheckVersion.response.updDesc.contains("|"))
                    strInfo = "";
                // Spaces are stripped, then the text is split on "|" and rejoined with newlines,
                // so "fix a | tune b" becomes "fixa" and "tuneb" on two lines; the reset above
                // keeps the text empty when a lone "|" splits into no items.
                String[] strList = mCheckVersion.response.updDesc.replace(" ", "").split("\\|");
                for (int i = 0; i < strList.length; i++) {
                    if (i == 0) strInfo = strList[i];
                    else strInfo = strInfo + "\n" + strList[i];
                }
                mDialog.mTvUpdateDesc.setText(strInfo);
            }
            mDialog.mDialogbt.setOnClickListener(view -> {
                // A result of 0 counts as no network: the click only shows a toast and leaves the
                // dialog open.
                if (NetworkUtils.isNetworkAvailable(mContext) == 0) {
                    ToastUtils.show(mContext, getString(R.string.toast_please_check_net));
                    return;
                }
                // Only a normal update dismisses the dialog; under a forced update it stays up
                // after the market page opens.
                if (TextUtils.equals(mCheckVersion.response.updateFlag, CheckVersion.UPDATE_TYPE_NORMAL)) {
                    mDialog.dismiss();//可取消
                }
                //从应用商店下载并安装
                Uri uri = Uri.parse(mCheckVersion.response.marketAddr);
                // A generic VIEW intent opens the market address, so whichever app handles that
                // URI takes over.
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            });
        }
        // For a forced update, outside taps no longer cancel the dialog, and the back key is
        // consumed by returning true; instead of closing the dialog, back goes to ExitDoubleClick
        // with a 1500 ms window.
        if (TextUtils.equals(mCheckVersion.response.updateFlag, CheckVersion.UPDATE_TYPE_FORCE)) {
            mDialog.setCanceledOnTouchOutside(false);
            mDialog.setOnKeyListener((dialog, keyCode, event) -> {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    ExitDoubleClick.getInstance(mContext).doDoubleClick(1500, R.string.toast_double_click);
                    return true;
                }
                return false;
            });
        }
        // Skips show when the reused dialog is already on screen.
        if (mDialog != null && !mDialog.isShowing()) {
            mDialog.show();
        }

    }

    //注册协议
    void onHuitongPro() {
        // Both agreement handlers write the same two keys into the shared paras bundle, so each
        // call overwrites the other's values before it launches AgreementWebActivity.
        paras.putString("agreementUrl", Config.CONFIG_REGISTER_PROTOCOL);
        paras.putString("agreementTitle", getString(R.string.title_regist_agreement));
        JumpUtils.invokeActivity(mContext, AgreementWebActivity.class, "", paras);
    }

    //隐私政策
    void onUserPro() {
        paras.putString("agreementUrl", Config.CONFIG_PRIVACY_PROTOCOL);
        paras.putString("agreementTitle", getString(R.string.title_privacy_agreement));
        JumpUtils.invokeActivity(mContext, AgreementWebActivity.class, "", paras);
    }
}
