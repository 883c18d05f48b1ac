/*
 * Runs the home tab. initView wires the banner, the function grid, the activity list and the
 * turnover header; loadData then sends four queries (banner, rewards, turnover, channel area), and
 * each callback fills its own part. The unread count is fetched on every resume and every
 * pull-down refresh. Menu entries, app banners and activity cards all lead through startFunction
 * or the adapter's jumpPage. The QR-code and face-pay checks send the user to phone verification,
 * the account application or the result page, and results handed back to onActivityResult run the
 * check again.
 */
package com.dormevik.app.core.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.dormevik.app.config.Config;
import com.dormevik.app.core.base.BaseFragment;
import com.dormevik.app.core.base.CommonBaseAdapter;
import com.dormevik.app.core.base.CommonViewHolder;
import com.dormevik.app.core.constant.AppConstant;
import com.dormevik.app.core.constant.JumpCode;
import com.dormevik.app.core.constant.ParamsConstant;
import com.dormevik.app.core.impl.DefaultResponse;
import com.dormevik.app.core.model.CheckCodeAdm;
import com.dormevik.app.core.model.ChkFaceScanningAuth;
import com.dormevik.app.core.model.QryBanner;
import com.dormevik.app.core.model.QryChannelArea;
import com.dormevik.app.core.model.QryMonthTotalAmt;
import com.dormevik.app.core.model.QryReward;
import com.dormevik.app.core.model.QryUnreadMsgNum;
import com.dormevik.app.core.model.SkipCardInf;
import com.dormevik.app.core.model.entity.McaQryBannerRspBORec;
import com.dormevik.app.core.ui.activity.account.AddAuthInfoActivity;
import com.dormevik.app.core.ui.activity.account.QrOpenAccountActivity;
import com.dormevik.app.core.ui.activity.mesmanage.MesInfoManageActivity;
import com.dormevik.app.core.ui.activity.web.WebActivity;
import com.dormevik.app.core.ui.activity.web.WebTitleActivity;
import com.dormevik.app.core.ui.adapter.HomeActivityAdapter;
import com.dormevik.app.core.ui.view.CustomSmartRefreshLayout;
import com.dormevik.app.core.ui.view.FunctionGridView;
import com.dormevik.app.core.ui.view.badgeView.BadgeImageView;
import com.dormevik.app.core.constant.ActivityConstant;
import com.dormevik.app.utils.AmtUtils;
import com.dormevik.app.utils.GlideUtils;
import com.dormevik.app.utils.SaveEyesUtils;
import com.dormevik.app.utils.StringTools;
import com.mr.utils.ui.JumpUtils;
import com.mr.utils.ui.ToastUtils;
import com.woshiV9.app.R;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;

/**
 * 首页: banner, function menu, turnover of this month or today (the header switches them, each
 * with its own eye), activity cards and the message badge. Pull down reloads everything.
 */
public class HomeFragment extends BaseFragment {
    Banner banner;
    RecyclerView rv_activity;
    TextView tv_turnover;
    TextView tv_personal_turnover;
    TextView tv_group_turnover;
    FunctionGridView mGvFunction;
    /**
     * The eye toggle; its stored state is kept per period under eyeKey, so month and today each
     * remember their own choice.
     */
    CheckBox iv_show;
    TextView tv_turnover_caption;
    TextView tv_personal_turnover_caption;
    TextView tv_group_turnover_caption;
    ConstraintLayout cl_header;
    CustomSmartRefreshLayout mRefreshLayout;
    BadgeImageView mBvMessage;

    /**
     * The live home tab, for MainActivity.checkCode, which reaches it statically.
     */
    private static HomeFragment sHomeFragment;

    private HomePresenter persenter;
    private HomeActivityAdapter mActivityAdapter;
    /**
     * false: this month's totals; true: today's.
     */
    private boolean mShowToday;
    /**
     * Holds the records of the last banner answer so a click position maps to its record; empty
     * until then.
     */
    private ArrayList<McaQryBannerRspBORec> mBannerList = new ArrayList<>();
    private QryBanner mQryBanner = new QryBanner();
    private QryReward mQryReward = new QryReward();
    /**
     * Replaced by the answer object in reqTurnover, so setTurnover always reads the latest totals;
     * before the first answer it reads the initial response.
     */
    private QryMonthTotalAmt mQryMonthTotalAmt = new QryMonthTotalAmt();
    private QryUnreadMsgNum mQryUnreadMsgNum = new QryUnreadMsgNum();
    private QryChannelArea mQryChannelArea = new QryChannelArea();
    private CheckCodeAdm mCheckCodeAdm = new CheckCodeAdm();
    private ChkFaceScanningAuth mChkFaceScanningAuth = new ChkFaceScanningAuth();
    private SkipCardInf mSkipCardInf = new SkipCardInf();

    @Override
    protected View initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        persenter = new HomePresenter(this);
        persenter.prepare();
        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    @Override
    protected void initView() {
        super.initView();
        // Set only once the views exist, so toCheckCode does nothing before then.
        sHomeFragment = this;
        // 消息徽标
        mBvMessage.setBadgeFontColor(getResources().getColor(R.color.white));
        mBvMessage.setBadgeColor(getResources().getColor(R.color.colorF06060));
        mBvMessage.setBadgeShown(false);
        // banner
        banner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                // Each path is a full image URL built in reqBanner; the same placeholder covers
                // both loading and errors.
                GlideUtils.loadUrlPic(context, (String) path, imageView, R.mipmap.banner_loading, R.mipmap.banner_loading);
            }
        });
        banner.setOnBannerListener(this::onBannerClick);
        // 功能菜单
        mGvFunction.setAdapter(new CommonBaseAdapter<String[]>(functionList(), R.layout.item_home_function) {
            @Override
            public void bindView(CommonViewHolder holder, String[] obj) {
                // Each entry is {code, name}: only the name is shown, and a click passes the code
                // to startFunction.
                holder.setText(R.id.tv_function_name, obj[1]);
            }
        });
        mGvFunction.setOnItemClickListener((parent, view, position, id) ->
                startFunction(((String[]) parent.getItemAtPosition(position))[0]));
        // 活动
        mActivityAdapter = new HomeActivityAdapter(getMainActivity());
        mActivityAdapter.setOnCardListener(this::getCardUrl);
        rv_activity.setLayoutManager(new LinearLayoutManager(mContext));
        rv_activity.setNestedScrollingEnabled(false);
        rv_activity.setAdapter(mActivityAdapter);
        // 月/日交易额切换
        cl_header.setOnClickListener(v -> switchTurnover());
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            loadData();
            reqUnreadMsg();
            // The refresh ends as soon as the requests are sent, not when they answer, so the data
            // can arrive after the spinner stops.
            mRefreshLayout.finishRefresh();
        });
    }

    @Override
    protected void initData() {
        // setTurnover reads the stored eye state directly, so the amounts are masked or shown
        // correctly even when setChecked fires nothing.
        setCaption();
        // Fires hideValue only when the stored state differs from the box.
        iv_show.setChecked(SaveEyesUtils.get(eyeKey()));
        setTurnover();
        loadData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Counts drop as messages are read elsewhere, so they are fetched again on every resume.
        reqUnreadMsg();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (sHomeFragment == this) {
            sHomeFragment = null;
        }
    }

    /**
     * Results of the opening screens, handed on by MainActivity: 8 after the phone was verified or
     * the QR account was applied for, 81 the same for face pay. The next step is checked again.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked; requestCode and data are not read.
        if (resultCode == JumpCode.RSP_ADD_QRCODE_PHONE) {
            checkCode();
        } else if (resultCode == JumpCode.RSP_ADD_FACE_PHONE) {
            checkFacePay();
        }
    }

    /**
     * 眼睛: checked shows the amounts of the shown period, unchecked masks them.
     */
    void hideValue(boolean checked) {
        // Saved under the current period's key, so with today shown only the today setting
        // changes.
        SaveEyesUtils.put(eyeKey(), checked);
        setTurnover();
    }

    /**
     * 跳转到消息页面
     */
    void startMessagePage() {
        // When realNameIntercept returns false it has already shown its prompt, so nothing more is
        // done here.
        if (realNameIntercept()) {
            JumpUtils.invokeActivity(mContext, MesInfoManageActivity.class, "", paras);
        }
    }

    /**
     * 更多活动: the activity tab.
     */
    void statActivityMore() {
        // Switches tabs by clicking the host's bottom-bar entry, so the host's normal tab handling
        // runs.
        getActivity().findViewById(R.id.bottom_icon_activity).performClick();
    }

    /**
     * 二维码收款开通 (home code 1011).
     */
    public static void toCheckCode() {
        // Before the first initView, or after this fragment is destroyed, the call does nothing.
        if (sHomeFragment != null) {
            sHomeFragment.checkCode();
        }
    }

    private String eyeKey() {
        return mShowToday ? ParamsConstant.EYE_HOME_DAY : ParamsConstant.EYE_HOME_MONTH;
    }

    private void switchTurnover() {
        // Switching only flips the captions, reloads that period's eye state and redraws; no
        // request is sent, because the totals answer holds both periods.
        mShowToday = !mShowToday;
        setCaption();
        iv_show.setChecked(SaveEyesUtils.get(eyeKey()));
        setTurnover();
    }

    private void setCaption() {
        tv_turnover_caption.setText(mShowToday ? R.string.home_turnover_today : R.string.home_turnover_month);
        tv_personal_turnover_caption.setText(mShowToday ? R.string.home_personal_turnover_today : R.string.home_personal_turnover_month);
        tv_group_turnover_caption.setText(mShowToday ? R.string.home_group_turnover_today : R.string.home_group_turnover_month);
    }

    private void setTurnover() {
        // When masked, all three amounts show hidenStr; when shown, each reads the month or today
        // field of the same response, so today uses totalTodayTransAmt and month uses
        // totalTransAmt.
        if (SaveEyesUtils.get(eyeKey())) {
            QryMonthTotalAmt.Response amt = mQryMonthTotalAmt.response;
            tv_turnover.setText(AmtUtils.formatMoney(mShowToday ? amt.totalTodayTransAmt : amt.totalTransAmt));
            tv_personal_turnover.setText(AmtUtils.formatMoney(mShowToday ? amt.perTodayTransAmt : amt.perTransAmt));
            tv_group_turnover.setText(AmtUtils.formatMoney(mShowToday ? amt.teamTodayTransAmt : amt.teamTransAmt));
        } else {
            tv_turnover.setText(ActivityConstant.hidenStr);
            tv_personal_turnover.setText(ActivityConstant.hidenStr);
            tv_group_turnover.setText(ActivityConstant.hidenStr);
        }
    }

    /**
     * Menu entries {code, name} of the AppConstant.HOME_* codes.
     */
    private ArrayList<String[]> functionList() {
        // Grid order follows this list; the names come from resources, and only the codes reach
        // startFunction.
        ArrayList<String[]> list = new ArrayList<>();
        list.add(new String[]{AppConstant.HOME_MERC_REGIST, getString(R.string.home_fun_merc_regist)});
        list.add(new String[]{AppConstant.HOME_SHARE_INVITE, getString(R.string.home_fun_share_invite)});
        list.add(new String[]{AppConstant.HOME_MECHINE_APPLY, getString(R.string.home_fun_mechine_apply)});
        list.add(new String[]{AppConstant.HOME_RECOMM_CARD, getString(R.string.home_fun_recomm_card)});
        list.add(new String[]{AppConstant.HOME_MERC_DOWNLOAD, getString(R.string.home_fun_merc_download)});
        list.add(new String[]{AppConstant.HOME_TERMINAL_MANAGE, getString(R.string.home_fun_terminal_manage)});
        list.add(new String[]{AppConstant.HOME_NAME_AUTH, getString(R.string.home_fun_name_auth)});
        list.add(new String[]{AppConstant.HOME_QRCODE, getString(R.string.home_fun_qrcode)});
        list.add(new String[]{AppConstant.HOME_FACE_PAY, getString(R.string.home_fun_face_pay)});
        list.add(new String[]{AppConstant.HOME_WITHDRAW, getString(R.string.home_fun_withdraw)});
        return list;
    }

    /**
     * Opens the screen of a menu code as the activity cards do; face pay has its own check.
     */
    private void startFunction(String code) {
        // Face pay needs the real-name check and its own server check, so it bypasses jumpPage.
        if (TextUtils.equals(code, AppConstant.HOME_FACE_PAY)) {
            if (realNameIntercept()) checkFacePay();
        } else {
            mActivityAdapter.jumpPage(code);
        }
    }

    private void onBannerClick(int position) {
        // The banner's position indexes the same list whose images it was given in reqBanner.
        McaQryBannerRspBORec rec = mBannerList.get(position);
        // A record without an address does nothing. For an app jump the address holds a menu code,
        // so forwardTyp TYPE_JUMP_APP with picAdress HOME_QRCODE acts like that menu entry.
        if (TextUtils.isEmpty(rec.picAdress)) {
            return;
        }
        if (TextUtils.equals(rec.forwardTyp, QryBanner.TYPE_JUMP_WEB)) {
            // Web banners open the address in the plain web screen with an empty title.
            WebActivity.open(mContext, rec.picAdress, "");
        } else if (TextUtils.equals(rec.forwardTyp, QryBanner.TYPE_JUMP_APP)) {
            startFunction(rec.picAdress);
        }
    }

    private void loadData() {
        // The four requests are independent; each callback updates only its own part.
        reqBanner();
        reqReward();
        reqTurnover();
        reqChannelArea();
    }

    private void reqBanner() {
        getData(mQryBanner, new DefaultResponse<QryBanner>() {
            @Override
            public void onSuccess(QryBanner model) {
                // A null list becomes empty, so the image loop and later clicks never meet null.
                mBannerList = model.response.list == null ? new ArrayList<>() : model.response.list;
                ArrayList<String> images = new ArrayList<>();
                for (McaQryBannerRspBORec rec : mBannerList) {
                    // picUrl is relative to the image base, so "a.png" becomes
                    // CONFIG_WEB_URL_IMAGE + "a.png".
                    images.add(Config.CONFIG_WEB_URL_IMAGE + rec.picUrl);
                }
                banner.setImages(images);
                banner.start();
            }
        });
    }

    private void reqReward() {
        // The home list always shows the first page of rewards, with the default page size.
        mQryReward.request.pageNo = AppConstant.DEFAULT_FIRST_PAGE_NO;
        mQryReward.request.pageNum = AppConstant.DEFAULT_LIST_NUM;
        getData(mQryReward, new DefaultResponse<QryReward>() {
            @Override
            public void onSuccess(QryReward model) {
                mActivityAdapter.setMcaQryRewList(model);
            }
        });
    }

    private void reqTurnover() {
        getData(mQryMonthTotalAmt, new DefaultResponse<QryMonthTotalAmt>() {
            @Override
            public void onSuccess(QryMonthTotalAmt model) {
                // The whole answer replaces the held model, so later period switches and eye
                // changes use it without another request.
                mQryMonthTotalAmt = model;
                setTurnover();
            }
        });
    }

    /**
     * 商户app下载地址, read by DownLoadMerchantAppActivity.
     */
    private void reqChannelArea() {
        getData(mQryChannelArea, new DefaultResponse<QryChannelArea>() {
            @Override
            public void onSuccess(QryChannelArea model) {
                // An empty address keeps the one stored before.
                if (!TextUtils.isEmpty(model.response.showDownUrl))
                    QryChannelArea.MERC_DOWNLOAD_URL = model.response.showDownUrl;
            }
        });
    }

    /**
     * 请求消息接口
     */
    private void reqUnreadMsg() {
        getData(mQryUnreadMsgNum, new DefaultResponse<QryUnreadMsgNum>() {
            @Override
            public void onSuccess(QryUnreadMsgNum response) {
                // The badge shows the sum of both counts, so 2 machine orders and 3 instant
                // messages give 5; with 0 it is hidden.
                int num = StringTools.toInteger(response.response.macOrdNum)
                        + StringTools.toInteger(response.response.insMsgNum);
                mBvMessage.setBadgeShown(num > 0);
                mBvMessage.setBadgeCount(num);
            }
        });
    }

    /**
     * 服务卡: the card with no address opens the card site.
     */
    private void getCardUrl() {
        getData(mSkipCardInf, new DefaultResponse<SkipCardInf>() {
            @Override
            public void onSuccess(SkipCardInf data) {
                // Without a login URL nothing opens.
                if (!TextUtils.isEmpty(data.response.loginUrl)) {
                    WebTitleActivity.open(mContext, data.response.loginUrl, "");
                }
            }
        });
    }

    /**
     * 检查并开通二维码收款: an unverified phone is verified first (AddAuthInfoActivity); with no or a
     * failed application the account is opened (QrOpenAccountActivity); an opened one shows the
     * QR code page. Both screens answer 8 through MainActivity, which leads back here.
     */
    private void checkCode() {
        getData(mCheckCodeAdm, new DefaultResponse<CheckCodeAdm>() {
            @Override
            public void onSuccess(CheckCodeAdm model) {
                Bundle bundle = new Bundle();
                // "type" tells the next screen which service it is for; here it is the QR code.
                bundle.putString("type", AppConstant.HOME_QRCODE);
                // Any phone status other than PHONE_STATE_Y, including none, sends the user to
                // verification first.
                if (!TextUtils.equals(model.response.phoneSts, CheckCodeAdm.PHONE_STATE_Y)) {
                    JumpUtils.invokeActivity(mContext, AddAuthInfoActivity.class, "", bundle);
                } else if (TextUtils.equals(model.response.openMerSts, CheckCodeAdm.OPEN_STATE_SUCCESS)) {
                    // An opened account goes straight to the QR page in the web screen.
                    WebActivity.open(mContext, ActivityConstant.ADDRESS, ActivityConstant.VUE_DIRECT_WAY_2);
                } else if (TextUtils.equals(model.response.openMerSts, CheckCodeAdm.OPEN_STATE_DOING)) {
                    ToastUtils.show(mContext, getString(R.string.home_qrcode_doing));
                } else {
                    // A failed application shows the server's reason before the user applies
                    // again; any other status, including none, just opens the application.
                    if (TextUtils.equals(model.response.openMerSts, CheckCodeAdm.OPEN_STATE_FAILED))
                        ToastUtils.show(mContext, model.response.errorMsg);
                    JumpUtils.invokeActivity(mContext, QrOpenAccountActivity.class, "", bundle);
                }
            }
        });
    }

    /**
     * 刷脸支付开通: the same steps with type "1013" (answers 81); the server's authSts says whether
     * the user may apply.
     */
    private void checkFacePay() {
        getData(mChkFaceScanningAuth, new DefaultResponse<ChkFaceScanningAuth>() {
            @Override
            public void onSuccess(ChkFaceScanningAuth model) {
                Bundle bundle = new Bundle();
                bundle.putString("type", AppConstant.HOME_FACE_PAY);
                // Face pay checks the same phone flag as the QR code check.
                if (!TextUtils.equals(model.response.phoneSts, CheckCodeAdm.PHONE_STATE_Y)) {
                    JumpUtils.invokeActivity(mContext, AddAuthInfoActivity.class, "", bundle);
                } else if (TextUtils.equals(model.response.authSts, ChkFaceScanningAuth.FACE_STATUS_Y)
                        || TextUtils.equals(model.response.authSts, ChkFaceScanningAuth.FACE_STATUS_F)) {
                    // Status Y or F allows applying, with the server's message shown first if it
                    // has one; any other status only shows the message and opens nothing.
                    if (!TextUtils.isEmpty(model.response.resultMsg))
                        ToastUtils.show(mContext, model.response.resultMsg);
                    JumpUtils.invokeActivity(mContext, QrOpenAccountActivity.class, "", bundle);
                } else {
                    ToastUtils.show(mContext, model.response.resultMsg);
                }
            }
        });
    }
}
