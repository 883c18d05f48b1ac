/*
 * Hosts the main screen, where five bottom tabs swap fragments inside one panel; start-up also
 * registers with EventBus, sends a value from the stored user info as the push alias through a
 * Handler, and checks for an app update. Tab clicks run from the select methods through
 * setTabSection to setFragment, which batches the hides and the show into one transaction opened
 * by ensureTransaction and closed by commitTransaction. The static currFagTag names the visible
 * tab and is read by the back key, activity results, checkCode and the user-info refresh; it is
 * first set in initContentView.
 */
package com.dormevik.app.core.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.blankj.utilcode.util.AppUtils;
import com.dormevik.app.application.ApplicationController;
import com.dormevik.app.core.base.CommonBaseActivity;
import com.dormevik.app.core.base.CommonBaseFragment;
import com.dormevik.app.core.constant.FragmentConstant;
import com.dormevik.app.core.constant.JumpCode;
import com.dormevik.app.core.event.NavigationEvent;
import com.dormevik.app.core.event.WebBackEvent;
import com.dormevik.app.core.impl.DefaultResponse;
import com.dormevik.app.core.model.CheckVersion;
import com.dormevik.app.core.model.QryUsrInfo;
import com.dormevik.app.core.ui.activity.account.InviteQrcodeActivity;
import com.dormevik.app.core.ui.activity.merchant.MerchantRegisterActivity;
import com.dormevik.app.core.ui.dialog.DialogUpadteApp;
import com.dormevik.app.core.ui.fragment.HomeFragment;
import com.dormevik.app.core.ui.view.BottomPanelLayout;
import com.dormevik.app.utils.UMShareUtils;
import com.mr.http.util.LogManager;
import com.mr.utils.net.NetworkUtils;
import com.mr.utils.ui.ExitDoubleClick;
import com.mr.utils.ui.JumpUtils;
import com.mr.utils.ui.ToastUtils;
import com.woshiV9.app.R;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends CommonBaseActivity {
    BottomPanelLayout bpl_home;
    BottomPanelLayout bpl_achievement;
    BottomPanelLayout bpl_service;
    BottomPanelLayout bpl_activity;
    BottomPanelLayout bpl_my;
    public FragmentManager mFragmentManager;
    /**
     * Tag of the tab now shown. Being static it outlives one instance, which is why
     * initContentView resets it to null before the first tab is chosen.
     */
    public static String currFagTag;
    /**
     * Open between ensureTransaction and commitTransaction and null otherwise; hideFragment,
     * attachFragment and showFragment write to it and assume it is open.
     */
    private FragmentTransaction mFragmentTransaction = null;
    /**
     * Handed to CommonBaseFragment.getInstance whenever the fragment manager holds no fragment for
     * a tag.
     */
    private Map<String, CommonBaseFragment> childPage = new HashMap<>(3);
    /**
     * Static flag, true from initContentView until onDestroy.
     */
    public static boolean isMainRunning = false;
    private DialogUpadteApp mDialog;
    /**
     * Holds both the request and the reply of the version check: checkVersion fills the request,
     * and showUpdateDialog reads the flag, description and market address from the reply.
     */
    private CheckVersion mCheckVersion = new CheckVersion();

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_main);
        //注册eventBus
        EventBus.getDefault().register(this);
        isMainRunning = true;
        ButterKnife.bind(this);
        initData();
        UMShareUtils.setWeChatPlatformConfig();
        // Sent through mHandler, the same path mAliasCallback uses to retry after a timeout.
        mHandler.sendMessage(
                mHandler.obtainMessage(MSG_SET_ALIAS, ApplicationController.getUsinfo().response.getUserMblNo()));
        // A null tag makes setFragment hide every fragment the manager already holds. It also
        // stops setTabSection from skipping home when an earlier instance left the static tag at
        // home.
        currFagTag = null;
        defaultFirstScreen();
        checkVersion();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one right after creation.
        requestUserInfo();
    }

    private void defaultFirstScreen() {
        setTabSection(FragmentConstant.STR_FRAGMENT_HOME);

    }


    void selectHome() {
        findViewById(R.id.iv_share).setVisibility(View.GONE);
        findViewById(R.id.layout_userInfo).setVisibility(View.GONE);
        // clearSelect unfocuses all five tabs, so only the tab focused next stays highlighted.
        clearSelect();
        bpl_home.setFocused(true);
        setTabSection(FragmentConstant.STR_FRAGMENT_HOME);
    }

    void selectAchievement() {
        // Switches only when realNameIntercept returns true; this is the only tab that shows the
        // share icon and the user-info row.
        if (realNameIntercept()){
            findViewById(R.id.iv_share).setVisibility(View.VISIBLE);
            findViewById(R.id.layout_userInfo).setVisibility(View.VISIBLE);
            clearSelect();
            bpl_achievement.setFocused(true);
            setTabSection(FragmentConstant.STR_FRAGMENT_ACHIEVEMENT);
        }
    }

    void selectService() {
        findViewById(R.id.iv_share).setVisibility(View.GONE);
        findViewById(R.id.layout_userInfo).setVisibility(View.GONE);
        clearSelect();
        bpl_service.setFocused(true);
        setTabSection(FragmentConstant.STR_FRAGMENT_SERVICE);
    }

    void selectActivity() {
            findViewById(R.id.iv_share).setVisibility(View.GONE);
            findViewById(R.id.layout_userInfo).setVisibility(View.GONE);
            clearSelect();
            bpl_activity.setFocused(true);

            setTabSection(FragmentConstant.STR_FRAGMENT_ACTIVITY);
    }

    void selectMy() {
        findViewById(R.id.iv_share).setVisibility(View.GONE);
        findViewById(R.id.layout_userInfo).setVisibility(View.GONE);
        clearSelect();
        bpl_my.setFocused(true);

        setTabSection(FragmentConstant.STR_FRAGMENT_MY);
    }


    /**
     * Null and detached fragments are skipped, so the first-run loop over every managed fragment
     * can pass any of them.
     */
    protected void hideFragment(Fragment fragment) {
        if (fragment != null && !fragment.isDetached())
            mFragmentTransaction.hide(fragment);

    }

    /**
     * A detached fragment is reattached; otherwise it replaces the layout's content unless it is
     * being removed.
     */
    protected void attachFragment(int layout, Fragment fragment, String tag) {
        if (fragment != null) {
            if (fragment.isDetached())
                mFragmentTransaction.attach(fragment);
            else if (!fragment.isRemoving())
                mFragmentTransaction.replace(layout, fragment, tag);
        }
    }


    /**
     * Opens a fade transaction only when none is pending, so one tab switch produces a single
     * commit.
     */
    private void ensureTransaction() {
        if (mFragmentTransaction == null) {
            mFragmentTransaction = mFragmentManager.beginTransaction();
            mFragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        }
    }


    /**
     * Prefers the instance the manager already holds under the tag and creates one only when none
     * is found; an already added fragment also receives the activity's current paras.
     */
    private Fragment getFragment(String tag) {
        CommonBaseFragment fragment = (CommonBaseFragment) mFragmentManager.findFragmentByTag(tag);
        if (fragment == null) {
            fragment = CommonBaseFragment.getInstance(childPage, tag);
        }
        if (fragment.isAdded())
            fragment.setParas(paras);
        return fragment;
    }

    /**
     * Selecting the tab already shown does nothing; TextUtils.equals also treats two nulls as
     * equal.
     */
    private void setTabSection(String tag) {
        if (!TextUtils.equals(tag, currFagTag))
            setFragment(tag);
    }

    private void clearSelect() {
        bpl_home.setFocused(false);
        bpl_achievement.setFocused(false);
        bpl_service.setFocused(false);
        bpl_my.setFocused(false);
        bpl_activity.setFocused(false);
    }

    /**
     * Order matters: the old tab is hidden and the new one shown in one transaction, which is
     * committed before currFagTag changes, because hiding needs getFragment(currFagTag) to still
     * find the old tab.
     */
    private void setFragment(String nowTag) {
        ensureTransaction();
        // On the first call there is no current tab; tabs restored with a recreated screen are hidden.
        if (currFagTag != null && !currFagTag.equals(""))
            hideFragment(getFragment(currFagTag));
        else
            for (Fragment f : mFragmentManager.getFragments()) hideFragment(f);
        // Always goes into fragment_panel, with nowTag as the fragment's tag, so a later
        // getFragment finds it by that tag.
        showFragment(R.id.fragment_panel, getFragment(nowTag), nowTag);
        commitTransaction();
        currFagTag = nowTag;
        // Only the my and service tabs get a title; every other tab sets an empty one.
        if (currFagTag.equals(FragmentConstant.STR_FRAGMENT_MY)) {
            setTitle("我的");
        } else if (currFagTag.equals(FragmentConstant.STR_FRAGMENT_SERVICE)) {
            setTitle("服务");
        } else
            setTitle("");
    }



    /**
     * The field is nulled after commit because a transaction can be committed only once;
     * ensureTransaction then opens a fresh one.
     */
    private void commitTransaction() {
        if (mFragmentTransaction != null) {
            mFragmentTransaction.commit();
            mFragmentTransaction = null;
        }
    }

    /**
     * Adds the fragment only if it is not added yet, and queues show only if it is not visible.
     */
    private void showFragment(int layout, Fragment fragment, String tag) {

        if (fragment != null) {
            if (!fragment.isAdded())
                mFragmentTransaction.add(layout, fragment, tag);
            if (!fragment.isVisible())
                mFragmentTransaction.show(fragment);
        }

    }

    @Override
    protected void initData() {
        mFragmentManager = getSupportFragmentManager();
    }

    public void transAchievementFragment() {
        selectAchievement();
    }

    /**
     * Sends the stored user-info model as its own request; on success the reply replaces it and
     * paras go to the current tab's fragment.
     */
    public void requestUserInfo() {
        getData(ApplicationController.getUsinfo(), new DefaultResponse<QryUsrInfo>() {
            @Override
            public void onSuccess(QryUsrInfo qryUsrInfo) {
                ApplicationController.setUsinfo(qryUsrInfo);
                ((CommonBaseFragment) getFragment(currFagTag)).setParas(paras);
            }
        });
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        isMainRunning = false;
        // Balances the register in initContentView, so EventBus drops its reference to this
        // activity.
        EventBus.getDefault().unregister(this);
        // Drops pending messages, including a delayed alias retry, so none runs after destruction.
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Message code handled by mHandler; msg.obj carries the alias string.
     */
    private static final int MSG_SET_ALIAS = 1001;
    /**
     * Code 0 only logs success. 6002 re-posts the same alias after 1000 * 60 = 60000 ms. Every
     * other code is logged as an error with no retry.
     */
    private final TagAliasCallback mAliasCallback = new TagAliasCallback() {
        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            String logs;
            switch (code) {
                case 0:
                    logs = "Set tag and alias success";
                    LogManager.i(TAG, ".(MainActivity.java:444)" + logs);
                    break;

                case 6002:
                    logs = "Failed to set alias and tags due to timeout. Try again after 60s.";
                    LogManager.i(TAG, ".(MainActivity.java:447)" + logs);
                    mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_SET_ALIAS, alias), 1000 * 60);
                    break;

                default:
                    logs = "Failed with errorCode = " + code;
                    LogManager.e(TAG, ".(MainActivity.java:457)" + logs);
            }
        }

    };
    /**
     * Built with the no-argument constructor, so it handles messages on the looper of the thread
     * that creates the activity; setAliasAndTags is called with the alias and null tags.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_SET_ALIAS:
                    JPushInterface.setAliasAndTags(getApplicationContext(), (String) msg.obj, null, mAliasCallback);
                    break;
            }
        }
    };


    /**
     * Sends the installed version name; on success a force or normal flag opens the same dialog,
     * and any other flag leaves nothing shown.
     */
    private void checkVersion() {
        mCheckVersion.request.versionNo = AppUtils.getAppVersionName();
        getData(mCheckVersion, new DefaultResponse<CheckVersion>() {
            @Override
            public void onSuccess(CheckVersion checkVersion) {
                if (TextUtils.equals(mCheckVersion.response.updateFlag, CheckVersion.UPDATE_TYPE_FORCE)) {
                    showUpdateDialog();
                }else if (TextUtils.equals(mCheckVersion.response.updateFlag, CheckVersion.UPDATE_TYPE_NORMAL)) {
                    showUpdateDialog();
                }
            }
        });
    }

    /**
     * The dialog is built once and reused. The description and button listener are set only on
     * that first build, while the force-mode settings below run on every call.
     */
    private void showUpdateDialog(){
        if (mDialog == null) {
            mDialog = new DialogUpadteApp(this);
            mDialog.setCanceledOnTouchOutside(true);
            //如果mCheckVersion.response.updDesc不为 null和空字符
            if (!TextUtils.isEmpty(mCheckVersion.response.updDesc)) {
                StringBuilder mStringBuilder = new StringBuilder(mCheckVersion.response.updDesc);
                // Starting empty matters when the text holds only pipes: "||" splits into an empty
                // array, the loop never runs and the description is set to an empty string.
                if (mCheckVersion.response.updDesc.contains("|")) {
                    mStringBuilder = new StringBuilder();
                }
                //进行替换掉原字符串的" ",并且以 "|" 字符为分隔符,得到一个字符串数组
                String[] updDesc = mCheckVersion.response.updDesc.replace(" ", "").split("\\|");
                // For example " a | b|c" loses its spaces to "a|b|c" and is shown as three lines
                // a, b and c; text without a pipe becomes one line with its spaces removed.
                for (int i = 0; i < updDesc.length; i++)
                    if (i == 0)
                        mStringBuilder = new StringBuilder(updDesc[i]);
                    else
                        mStringBuilder.append("\n").append(updDesc[i]);
                mDialog.mTvUpdateDesc.setText(mStringBuilder.toString());
            }
            mDialog.mDialogbt.setOnClickListener(v -> {
                // With no network only a toast appears. Otherwise normal mode closes the dialog
                // and force mode keeps it open, and both open the market address with ACTION_VIEW.
                if (NetworkUtils.isNetworkAvailable(mContext) == 0) {
                    ToastUtils.show(mContext,getString(R.string.toast_please_check_net));
                    return;
                }
                if (TextUtils.equals(mCheckVersion.response.updateFlag, CheckVersion.UPDATE_TYPE_NORMAL))
                    mDialog.dismiss();
                Uri uri = Uri.parse(mCheckVersion.response.marketAddr);
                startActivity(new Intent(Intent.ACTION_VIEW, uri));
            });
        }
        // Force mode blocks closing by an outside tap, and the key listener consumes back, handing
        // it to the double-click helper instead of letting it close the dialog.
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
        // Shown only when not already showing, so a repeated version check does not show it twice.
        if ( mDialog != null && !mDialog.isShowing())
            mDialog.show();
    }

    /**
     * Delivered on the main thread because it changes a view; isHind true hides the bottom bar and
     * false shows it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNavigationEvent(NavigationEvent event) {
        findViewById(R.id.layout_bottom_nav).setVisibility(event.isHind ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Matched on resultCode, not requestCode: two codes open the invite or merchant screen
        // before the result is forwarded below.
        switch (resultCode){
            case JumpCode.RSP_INVITATION_SHARE:
                JumpUtils.invokeActivity(mContext,InviteQrcodeActivity.class);
                break;

            case JumpCode.RSP_MERCHANT_REGISTRATION:
                JumpUtils.invokeActivity(mContext,MerchantRegisterActivity.class);
                break;
        }
        // With data, its extras replace paras and go to the current tab's fragment first; the
        // result reaches that fragment's onActivityResult in both branches.
        if (data != null) {
            paras = data.getExtras();
            ((CommonBaseFragment) getFragment(currFagTag)).setParas(data.getExtras() == null ? paras : data.getExtras());
            getFragment(currFagTag).onActivityResult(requestCode, resultCode, data);
        } else {
            getFragment(currFagTag).onActivityResult(requestCode, resultCode, data);
        }
    }

    public void checkCode(){
        // Acts only while the home tab is shown, through HomeFragment's static toCheckCode.
        if (currFagTag.equals(FragmentConstant.STR_FRAGMENT_HOME)){
            HomeFragment.toCheckCode();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed: on the activity tab it becomes a WebBackEvent for subscribers,
        // and elsewhere the double-click helper gets a 1500 ms window to exit. Other keys go to
        // super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if(currFagTag.equals(FragmentConstant.STR_FRAGMENT_ACTIVITY)){
                EventBus.getDefault().post(new WebBackEvent());
            }else{
                ExitDoubleClick
                        .getInstance(this)
                        .doDoubleClick(1500, "两秒内再按一次退出");
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
