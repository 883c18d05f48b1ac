/*
 * Drives the personal account tab (我的): it inflates the profile layout and, on every resume, fires
 * three independent requests, for the unread message count, the user level and the user info. Each
 * success callback fills its own views: the message badge, the level texts and progress bar, and
 * the profile header read from the user info cached in ApplicationController. Click handlers wired
 * by MyFragment_ViewBinding open other screens, some only after
 * getMainActivity().realNameIntercept() returns true, or show dialogs for logout, customer service
 * and calling the inviter. The call flow spans two steps that share mCallPhone: the dialog asks
 * for CALL_PHONE, and onRequestPermissionsResult dials.
 */
package com.dormevik.app.core.ui.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dormevik.app.application.ApplicationController;
import com.dormevik.app.config.Config;
import com.dormevik.app.core.base.BaseFragment;
import com.dormevik.app.core.constant.ActivityConstant;
import com.dormevik.app.core.constant.AppConstant;
import com.dormevik.app.core.impl.DefaultResponse;
import com.dormevik.app.core.model.QryUnreadMsgNum;
import com.dormevik.app.core.model.QryUsrInfo;
import com.dormevik.app.core.model.QryUsrLvlInf;
import com.dormevik.app.core.ui.activity.account.AccutontDetailActivity;
import com.dormevik.app.core.ui.activity.account.CertificationActivity;
import com.dormevik.app.core.ui.activity.account.InviteQrcodeActivity;
import com.dormevik.app.core.ui.activity.help.OrtherHelpActivity;
import com.dormevik.app.core.ui.activity.login.LoginActivity;
import com.dormevik.app.core.ui.activity.mesmanage.MesInfoManageActivity;
import com.dormevik.app.core.ui.activity.safety.AccountSafetyActivity;
import com.dormevik.app.core.ui.activity.web.WebActivity;
import com.dormevik.app.core.ui.dialog.ExitDialog;
import com.dormevik.app.core.ui.view.HorizontalProgressBar;
import com.dormevik.app.core.ui.view.badgeView.BadgeImageView;
import com.dormevik.app.utils.GlideUtils;
import com.dormevik.app.utils.LoginUtil;
import com.dormevik.app.utils.SaveEyesUtils;
import com.dormevik.app.utils.StringTools;
import com.mr.utils.common.StringUtils;
import com.mr.utils.ui.JumpUtils;
import com.mr.utils.ui.ToastUtils;
import com.woshiV9.app.R;

/**
 * 我的
 */
public class MyFragment extends BaseFragment {
    /**
     * Assigned by MyFragment_ViewBinding from horizontal_progress_view and set back to null on
     * unbind; only qryLevel writes its progress.
     */
    HorizontalProgressBar mHorizontalProgressBar;
    /**
     * Bound from iv_message, whose click calls startMessagePage; reqUnreadMsg toggles its badge.
     */
    BadgeImageView mBvMessage;

    /**
     * One request model kept for the fragment's life and handed to getData on every resume.
     */
    private QryUsrLvlInf mQryUsrLvlInf = new QryUsrLvlInf();
    private QryUnreadMsgNum mQryUnreadMsgNum = new QryUnreadMsgNum();

    @Override
    protected View initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false, so the container is used only for layout params and the returned
        // view is attached by the fragment framework.
        return inflater.inflate(R.layout.fragment_my_layout, container, false);
    }

    @Override
    protected void initView() {
        super.initView();
        // 消息开启
        mBvMessage.setVisibility(View.VISIBLE);
        // 设置徽标字体颜色
        mBvMessage.setBadgeFontColor(getResources().getColor(R.color.white));
        // 设置徽标背景色
        mBvMessage.setBadgeColor(getResources().getColor(R.color.colorF06060));
        // The badge starts hidden, so the preset count of 99 is never seen unless reqUnreadMsg
        // later shows the badge with its own total.
        mBvMessage.setBadgeShown(false);
        // 数字
        mBvMessage.setBadgeCount(99);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The three requests do not depend on each other and may complete in any order, since each
        // callback touches only its own views.
        reqUnreadMsg();
        qryLevel();
        requestUserInfo();
    }

    public void requestUserInfo() {
        // The cached user info object is sent as the request model; on success the reply replaces
        // it in ApplicationController before setViews reads it back.
        getData(ApplicationController.getUsinfo(), new DefaultResponse<QryUsrInfo>() {
            @Override
            public void onSuccess(QryUsrInfo response) {
                ApplicationController.setUsinfo(response);
                setViews();
            }
        });
    }

    /**
     * Reads every value from ApplicationController.getUsinfo().response, so it must run only after
     * setUsinfo has stored a reply; with the real-name flag off the name line shows getMobile4()
     * followed by " 未实名认证" instead of userNm.
     */
    private void setViews(){
        GlideUtils.loadUrlCircleHead(mContext, Config.CONFIG_WEB_URL_HEAR +
                ApplicationController.getUsinfo().response.headImgUrl, thisView.findViewById(R.id.iv_photo));
        ((TextView)thisView.findViewById(R.id.tv_name)).setText(ApplicationController.getUsinfo().response.getRealNmFlg() ?
                ApplicationController.getUsinfo().response.userNm : ApplicationController.getUsinfo().response.getMobile4() + " 未实名认证");
        ((TextView)thisView.findViewById(R.id.tv_invite_code)).setText(getString(R.string.invitation_code,
                ApplicationController.getUsinfo().response.inviteCode));
        ((TextView)thisView.findViewById(R.id.tv_sponsor)).setText(ApplicationController.getUsinfo().response.uperUserNm);

        // The level block and the tv_real_name prompt are mutually exclusive: a true real-name
        // flag shows the level and hides the prompt, a false flag does the reverse.
        thisView.findViewById(R.id.layout_level).setVisibility(ApplicationController.getUsinfo().response.getRealNmFlg() ?
                View.VISIBLE : View.GONE);
        thisView.findViewById(R.id.tv_real_name).setVisibility(ApplicationController.getUsinfo().response.getRealNmFlg() ?
                View.GONE : View.VISIBLE);
    }

    void toAccutont() {
        JumpUtils.invokeActivity(mContext, AccutontDetailActivity.class);
    }

    void onRealName() {
        JumpUtils.invokeActivity(mContext, CertificationActivity.class);
    }

    /**
     * Holds the number between callInvitePhone and onRequestPermissionsResult, because dialing
     * happens only after the permission answer comes back.
     */
    private String mCallPhone;

    void callInvitePhone() {
        // Taken from the cached user info at click time, so it reflects the last successful
        // requestUserInfo.
        mCallPhone = ApplicationController.getUsinfo().response.uperUserMbl;
        showPhoneDialog();
    }

    void toAttest() {
        // Opens the QR code screen only when realNameIntercept returns true; otherwise nothing
        // here happens.
        if (getMainActivity().realNameIntercept()) {
            JumpUtils.invokeActivity(mContext, InviteQrcodeActivity.class);
        }
    }

    void startMyOrder(){
        if (getMainActivity().realNameIntercept()) {
            // Orders and addresses open the same ActivityConstant.ADDRESS page, told apart by
            // direct_way=2 plus "allOrder" here versus direct_way=1 in startAddress.
            WebActivity.open(mContext, ActivityConstant.ADDRESS, "direct_way=2", "allOrder");
        }
    }

    void startAddress(){
        if (getMainActivity().realNameIntercept()) {
            WebActivity.open(mContext, ActivityConstant.ADDRESS, "direct_way=1");
        }
    }

    void exitApp() {
        showExitDialog();
    }

    void onOrther() {
        JumpUtils.invokeActivity(mContext, OrtherHelpActivity.class);
    }

    void onSafety() {
        JumpUtils.invokeActivity(mContext, AccountSafetyActivity.class);
    }

    private void showExitDialog() {
        // A new dialog is built on each logout tap, unlike qqDialog and tipDialog, which are
        // created once and reused.
        ExitDialog dialog = new ExitDialog(mContext, R.style.DialogCommon);
        dialog.mTvContent.setText(getString(R.string.txt_makesure_logout));
        dialog.mBtnCancel.setText(R.string.cancel);
        dialog.mBtnCommit.setText(R.string.sure);
        dialog.show();

        dialog.mBtnCancel.setOnClickListener(v -> {
            dialog.dismiss();
        });

        // Confirming dismisses the dialog first, then clears the login state and SaveEyesUtils
        // data before moving to LoginActivity.
        dialog.mBtnCommit.setOnClickListener(v -> {
            dialog.dismiss();
            LoginUtil.setLoginOut(mContext);
            SaveEyesUtils.clearAll();
            JumpUtils.goNext(mContext, LoginActivity.class, true);
        });
    }

    void callCustomerService(){
        showQQDialog();
    }

    private ExitDialog qqDialog;
    /**
     * Created lazily and reused, so every text, visibility and listener is set again on each call
     * rather than relying on an earlier setup.
     */
    private void showQQDialog() {
        if (qqDialog == null) {
            qqDialog = new ExitDialog(mContext, R.style.DialogCommon);
        }
        // Hiding the commit button leaves a single centered button labelled 确认 that only closes
        // the dialog.
        qqDialog.mBtnCommit.setVisibility(View.GONE);
        qqDialog.mBtnCancel.setGravity(Gravity.CENTER);
        qqDialog.mBtnCancel.setText("确认");
        qqDialog.mBtnCancel.setTextColor(getResources().getColor(R.color.colorPrimary));
        qqDialog.mTvContent.setText(getString(R.string.customer_service));
        qqDialog.mBtnCancel.setOnClickListener(v -> {
            qqDialog.dismiss();
        });
        qqDialog.show();
    }

    private ExitDialog tipDialog;

    /**
     * Reused like qqDialog; the message is txt_call_phone with mCallPhone appended, and confirming
     * asks for CALL_PHONE instead of dialing, leaving the call to onRequestPermissionsResult.
     */
    private void showPhoneDialog() {
        if (tipDialog == null) {
            tipDialog = new ExitDialog(mContext, R.style.DialogCommon);
        }
        tipDialog.mTvContent.setText(String.format("%s%s", getString(R.string.txt_call_phone), mCallPhone));
        tipDialog.mBtnCancel.setText(R.string.cancel);
        tipDialog.mBtnCommit.setText(R.string.txt_call);
        tipDialog.mBtnCancel.setOnClickListener(v -> {
            tipDialog.dismiss();
        });
        tipDialog.mBtnCommit.setOnClickListener(v -> {
            tipDialog.dismiss();
            requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, AppConstant.REQUEST_PERMISSION_TYPE_CALL_PHONE);
        });
        tipDialog.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Reacts only to the code sent from showPhoneDialog; other request codes pass through
        // after the super call.
        if (requestCode == AppConstant.REQUEST_PERMISSION_TYPE_CALL_PHONE) {
            // grantResults may be empty when the permission request is interrupted, so the length
            // check must come before reading index 0; empty or denied both show the denial toast.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // A null or empty inviter number shows a toast rather than dialing an empty tel:
                // URI.
                if (!TextUtils.isEmpty(mCallPhone)) {
                    //直接拨打电话
                    Uri uri = Uri.parse("tel:" + mCallPhone);
                    // ACTION_CALL places the call straight away without the dialer's confirmation,
                    // which is why CALL_PHONE has to be granted first.
                    Intent intent = new Intent(Intent.ACTION_CALL, uri);
                    startActivity(intent);
                } else {
                    ToastUtils.show(mContext, R.string.call_phone_no_null);
                }
            } else {
                ToastUtils.show(mContext, R.string.call_phone_permission_denied);
            }
        }
    }

    /**
     * Fills tv_level and tv_current_level with the same usrLvl; when usrLvl equals nextLvl the
     * amount line shows the fixed "0.00 / 0.00 (元)", otherwise for example usrAmt "300" and
     * scaleMax "1000" give "300/1000  (元)".
     */
    private void qryLevel() {
        getData(mQryUsrLvlInf, new DefaultResponse<QryUsrLvlInf>() {
            @Override
            public void onSuccess(QryUsrLvlInf response) {
                ((TextView)thisView.findViewById(R.id.tv_level)).setText(response.response.usrLvl);
                ((TextView)thisView.findViewById(R.id.tv_current_level)).setText(response.response.usrLvl);
                ((TextView)thisView.findViewById(R.id.tv_next_level)).setText(response.response.nextLvl);
                ((TextView)thisView.findViewById(R.id.tv_need_amt)).setText(TextUtils.equals(response.response.usrLvl,
                        response.response.nextLvl) ? "0.00 / 0.00 (元)" : response.response.usrAmt + "/"
                        + response.response.scaleMax + "  (元)");
                // proportion is scaled to a percentage, so "0.35" becomes 35.0, and it is applied
                // to the bar 100 ms later through a Handler on the current thread's looper.
                new Handler().postDelayed( () -> mHorizontalProgressBar.setCurrentProgress(
                        (float) (StringUtils.toDouble(response.response.proportion)*100)),100);
            }
        });
    }

    /**
     * 跳转到消息页面
     */
    void startMessagePage() {
        // Uses the fragment's own realNameIntercept, not the main activity's, and passes the base
        // class's paras bundle to the message screen.
        if (realNameIntercept()) {
            JumpUtils.invokeActivity(mContext, MesInfoManageActivity.class, "", paras);
        }
    }

    /**
     * 请求消息接口
     */
    public void reqUnreadMsg() {
        getData(mQryUnreadMsgNum, new DefaultResponse<QryUnreadMsgNum>() {
            @Override
            public void onSuccess(QryUnreadMsgNum response) {
                // The badge total adds order and institution message counts after
                // StringTools.toInteger parsing, so "2" and "3" give 5 and show the badge with 5;
                // a total of zero or less hides it.
                int num = StringTools.toInteger(response.response.macOrdNum)
                        + StringTools.toInteger(response.response.insMsgNum);

                if (num > 0) {
                    // 开启消息
                    mBvMessage.setBadgeShown(true);
                    mBvMessage.setBadgeCount(num);
                } else {
                    mBvMessage.setBadgeShown(false);
                }
            }
        });
    }
}
