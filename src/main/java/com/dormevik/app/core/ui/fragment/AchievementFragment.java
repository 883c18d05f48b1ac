/*
 * Shows a dashboard of income, active-merchant, QR-code and face-payment figures, two bar charts
 * of recent trade totals and a user header. onResume sends every request through BaseFragment's
 * getData. Each success callback stores the response strings in fields and then calls a matching
 * set...Data method. That method writes either the values or ActivityConstant.hidenStr, depending
 * on a flag kept in SaveEyesUtils. The CheckBoxes write those same flags and re-run the same
 * setter, so a toggle re-renders from the cached fields without a new request. The chart radio
 * buttons request trade totals for a dataType and hand the result to setBarChart, which builds the
 * MPAndroidChart data and a tap tooltip.
 */
package com.dormevik.app.core.ui.fragment;

import android.Manifest;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.icu.math.BigDecimal;
import android.os.Build;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.dormevik.app.application.ApplicationController;
import com.dormevik.app.config.Config;
import com.dormevik.app.core.base.BaseFragment;
import com.dormevik.app.core.constant.ActivityConstant;
import com.dormevik.app.core.constant.AppConstant;
import com.dormevik.app.core.constant.ParamsConstant;
import com.dormevik.app.core.impl.DefaultResponse;
import com.dormevik.app.core.model.QryMonthExpectIncome;
import com.dormevik.app.core.model.QryMonthTransAmt;
import com.dormevik.app.core.model.QryPerFxPayTransAmt;
import com.dormevik.app.core.model.QryPerQRTransAmt;
import com.dormevik.app.core.model.QryRecentTotalTrade;
import com.dormevik.app.core.model.QryUnreadMsgNum;
import com.dormevik.app.core.model.QryUsrInfo;
import com.dormevik.app.core.model.SkipCrdRvnDetails;
import com.dormevik.app.core.model.entity.AchievementChartItem;
import com.dormevik.app.core.ui.activity.marketing.MarketingActivity;
import com.dormevik.app.core.ui.activity.mesmanage.MesInfoManageActivity;
import com.dormevik.app.core.ui.activity.services.ServicesActivity;
import com.dormevik.app.core.ui.activity.web.WebActivity;
import com.dormevik.app.core.ui.activity.web.WebTitleActivity;
import com.dormevik.app.core.ui.area.ShareHeadArea;
import com.dormevik.app.core.ui.tools.RxPermissionsUtils;
import com.dormevik.app.core.ui.view.CustomSmartRefreshLayout;
import com.dormevik.app.core.ui.view.badgeView.BadgeImageView;
import com.dormevik.app.utils.AmtUtils;
import com.dormevik.app.utils.GlideUtils;
import com.dormevik.app.utils.SaveEyesUtils;
import com.dormevik.app.utils.StringTools;
import com.dormevik.app.utils.UMShareUtils;
import com.dormevik.app.utils.ViewUtil;
import com.mr.utils.ui.JumpUtils;
import com.woshiV9.app.R;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

import butterknife.Bind;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

/**
 * @description 业绩
 */

public class AchievementFragment extends BaseFragment {
    /**
     * Butter Knife binds this box. Its checked state mirrors the EYE_ACHIEVEMENT_TOP flag, which
     * decides whether the income block shows numbers or the hidden placeholder.
     */
    @Bind(R.id.iv_show)
    CheckBox iv_show;
    /**
     * Mirrors EYE_ACHIEVEMENT_P, the flag read by setPerMercData for the personal merchant block.
     */
    @Bind(R.id.iv_show_p)
    CheckBox iv_show_p;
    /**
     * Mirrors EYE_ACHIEVEMENT_FACE, the flag read by setFaceData.
     */
    @Bind(R.id.iv_show_face)
    CheckBox iv_show_face;
    /**
     * Mirrors EYE_ACHIEVEMENT_QRCODE, the flag read by setQrCodeData.
     */
    @Bind(R.id.iv_show_qrcode)
    CheckBox iv_show_qrcode;

    /**
     * Mirrors EYE_ACHIEVEMENT_AM, the flag read by setManagerData for the team block.
     */
    @Bind(R.id.iv_show_am)
    CheckBox iv_show_am;
    @Bind(R.id.tv_transaction_profit)
    TextView tv_transaction_profit;
    @Bind(R.id.tv_estimated_revenue)
    TextView tv_estimated_revenue;
    @Bind(R.id.tv_week_activation_p)
    TextView tv_week_activation_p;
    @Bind(R.id.tv_month_activation_p)
    TextView tv_month_activation_p;
    @Bind(R.id.tv_week_activation_am)
    TextView tv_week_activation_am;
    @Bind(R.id.tv_month_activation_am)
    TextView tv_month_activation_am;
    @Bind(R.id.tv_turnover_p)
    TextView tv_turnover_p;
    @Bind(R.id.tv_turnover_am)
    TextView tv_turnover_am;
    @Bind(R.id.tv_qrcode_month_amt)
    TextView tv_qrcode_month_amt;
    @Bind(R.id.tv_turnover_face)
    TextView tv_turnover_face;
    @Bind(R.id.tv_today_trans_amt)
    TextView tv_today_trans_amt;
    @Bind(R.id.tv_today_trans_number)
    TextView tv_today_trans_number;
    @Bind(R.id.tv_about_qrcode)
    TextView tv_about_qrcode;
    @Bind(R.id.cl_qrcode_record)
    ConstraintLayout cl_qrcode_record;
    @Bind(R.id.tv_day_activation_face)
    TextView tv_day_activation_face;
    @Bind(R.id.tv_month_activation_face)
    TextView tv_month_activation_face;
    @Bind(R.id.tv_activity_award)
    TextView tv_activity_award;
    @Bind(R.id.tv_number_of_mechines)
    TextView tv_number_of_mechines;
    @Bind(R.id.tv_card_income)
    TextView tv_card_income;
    @Bind(R.id.tv_total_mechines)
    TextView tv_total_mechines;
    /**
     * onResume reads this group's checked id to pick the dataType for chartBar1: radio2 gives "2",
     * anything else gives "1".
     */
    @Bind(R.id.char_rd)
    RadioGroup char_rd;
    @Bind(R.id.chart_bar1)
    BarChart chartBar1;
    @Bind(R.id.chart_bar2)
    BarChart chartBar2;

    /**
     * Works the same way for chartBar2: radio4 gives "2", anything else gives "1".
     */
    @Bind(R.id.char_rd2)
    RadioGroup char_rd2;
    @Bind(R.id.tv_personal)
    TextView tv_personal;
    @Bind(R.id.tv_account_manager)
    TextView tv_account_manager;
    @Bind(R.id.tv_merchant_complete_month)
    TextView tv_merchant_complete_month;
    @Bind(R.id.tv_merchant_complete_now)
    TextView tv_merchant_complete_now;
    /**
     * shareData renders the whole scroll content of this view into the shared image.
     */
    @Bind(R.id.nestedScrollView)
    NestedScrollView mNestedScrollView;

    /**
     * Unread-message badge. It starts hidden in initView and is updated by reqUnreadMsg.
     */
    @Bind(R.id.bv_message)
    BadgeImageView mBvMessage;
    /**
     * Pull-to-refresh re-runs only setAchievementData, not the charts or the user info.
     */
    @Bind(R.id.refreshLayout)
    CustomSmartRefreshLayout mRefreshLayout;

    private AchievementPresenter persenter;

    /**
     * These request objects are created once and passed to getData again on every refresh, unlike
     * the chart requests, which are built fresh on each call.
     */
    private QryUnreadMsgNum mQryUnreadMsgNum = new QryUnreadMsgNum();
    //收益数据统计
    private QryMonthExpectIncome qryMonthExpectIncome = new QryMonthExpectIncome();
    //活跃数据统计
    private QryMonthTransAmt qryMonthTransAmt = new QryMonthTransAmt();
    //个人码商
    private QryPerQRTransAmt mQryPerQRTransAmt = new QryPerQRTransAmt();
    /**
     * Request object for the face-payment statistics, whose response fills monthFaceAmt,
     * todayFaceAmt and todayFaceNum.
     */
    private QryPerFxPayTransAmt mQryPerFxPayTransAmt = new QryPerFxPayTransAmt();
    /**
     * Request object for the card-machine income page URL, reused on each tap.
     */
    private SkipCrdRvnDetails mSkipCrdRvnDetails = new SkipCrdRvnDetails();
    /**
     * Kept in a field so the permission callback shares the bitmap that was built before the
     * permission check started.
     */
    private Bitmap shareBitmap;

    //名片机具收益页地址
    private String mOrdUrl;

    //本月预期收益
    private String monthExpectIncome;
    //活动奖励
    private String actReward;
    //交易利润回赠
    private String transIncome;
    //月均奖励机具
    private String monthRewardSnNum;
    //名片机具收益
    private String earningsAmt;
    //今日活跃商户
    private String todayActMercPer;
    //月活跃商户
    private String monthActMercPer;
    //今日活跃商户
    private String todayActMercTeam;
    //月活跃商户
    private String monthActMercTeam;
    //	个人月交易总金额
    private String monthTxAmtPer;
    /**
     * Team monthly trade amount, formatted by setManagerData.
     */
    private String monthTxAmtTeam;
    //月交易总金额
    private String monthTxAmt;
    //今日交易总金额
    private String todayTxAmt;
    /**
     * Today's QR trade count, shown unformatted by setQrCodeData.
     */
    private String todayTxNum;

    /**
     * These three fields are filled from the face-payment response and read only by setFaceData.
     */
    private String monthFaceAmt;
    private String todayFaceAmt;
    private String todayFaceNum;

    /**
     * 营销
     */
    @OnClick(R.id.tv_marketing)
    void startMarking(View v) {
        // Uses the clicked view's own context to start the activity.
        JumpUtils.invokeActivity(v.getContext(), MarketingActivity.class);
    }

    /**
     * 查看收益明细
     */
    @OnClick(R.id.tv_transaction_profit)
    void startProfit() {
        WebActivity.open(mContext, ActivityConstant.ADDRESS, "direct_way=11", "", "11");
    }

    /**
     * 名片机具收益
     */
    @OnClick(R.id.tv_card_income_title)
    void onCardIncom() {
        // The URL is not cached for opening. Each tap sends a new request, and the page opens only
        // in that request's success callback.
        getSkipCrdRvnUrl();
    }

    /**
     * 隐藏数据
     */
    @OnCheckedChanged(R.id.iv_show)
    void hideValue(boolean bool) {
        // The flag is saved before re-rendering because setMonthExpectIncome reads it back from
        // SaveEyesUtils rather than taking the argument.
        SaveEyesUtils.put(ParamsConstant.EYE_ACHIEVEMENT_TOP, bool);
        setMonthExpectIncome();
    }

    /**
     * 隐藏数据
     * 个人
     */
    @OnCheckedChanged(R.id.iv_show_p)
    void hideValueP(boolean bool) {
        // Same order as hideValue: store the flag first, then redraw the personal block from the
        // cached fields.
        SaveEyesUtils.put(ParamsConstant.EYE_ACHIEVEMENT_P, bool);
        setPerMercData();
    }

    /**
     * 进入消息
     */
    @OnClick(R.id.fl_message)
    void startMessagePage() {
        // Navigation happens only when realNameIntercept returns true. Otherwise the tap does
        // nothing here.
        if (realNameIntercept()) {
            JumpUtils.invokeActivity(mContext, MesInfoManageActivity.class, "", paras);
        }
    }

    @OnClick(R.id.iv_share)
    void shareData() {
        // Joins the share-head bitmap and a bitmap of the entire scroll view into one image, so
        // the capture covers content scrolled out of sight.
        shareBitmap = ViewUtil.newBitmap(((ShareHeadArea) thisView.findViewById(R.id.share_head)).getBitmap(),
                ViewUtil.getBitmapByView(mNestedScrollView));
        // Sharing is passed as a callback to the permission helper together with both storage
        // permissions, instead of running immediately.
        RxPermissionsUtils.checkPermissionRequest(getActivity(), () -> {
            UMShareUtils.onShareImage(getContext(), shareBitmap);
        }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);

    }

    /**
     * Amounts go through AmtUtils.formatMoney while merchant counts are shown as received. When
     * the flag is false, all three views get the same placeholder string.
     */
    public void setPerMercData() {
        if (SaveEyesUtils.get(ParamsConstant.EYE_ACHIEVEMENT_P)) {
            tv_turnover_p.setText(AmtUtils.formatMoney(monthTxAmtPer));
            tv_week_activation_p.setText(todayActMercPer);
            tv_month_activation_p.setText(monthActMercPer);
        } else {
            tv_turnover_p.setText(ActivityConstant.hidenStr);
            tv_week_activation_p.setText(ActivityConstant.hidenStr);
            tv_month_activation_p.setText(ActivityConstant.hidenStr);
        }
    }

    /**
     * 活跃商户-我的团队
     */
    @OnCheckedChanged(R.id.iv_show_am)
    void hideValueAm(boolean bool) {
        // Stores the team flag, then redraws the team block from the fields filled by the
        // QryMonthTransAmt callback.
        SaveEyesUtils.put(ParamsConstant.EYE_ACHIEVEMENT_AM, bool);
        setManagerData();
    }

    /**
     * Same show-or-hide pattern as setPerMercData, but uses the team fields from the same
     * response.
     */
    public void setManagerData() {
        if (SaveEyesUtils.get(ParamsConstant.EYE_ACHIEVEMENT_AM)) {
            tv_turnover_am.setText(AmtUtils.formatMoney(monthTxAmtTeam));
            tv_week_activation_am.setText(todayActMercTeam);
            tv_month_activation_am.setText(monthActMercTeam);
        } else {
            tv_turnover_am.setText(ActivityConstant.hidenStr);
            tv_week_activation_am.setText(ActivityConstant.hidenStr);
            tv_month_activation_am.setText(ActivityConstant.hidenStr);
        }
    }

    /**
     * 二维码隐藏数据
     */
    @OnCheckedChanged(R.id.iv_show_qrcode)
    void hideQrAmt(boolean bool) {
        SaveEyesUtils.put(ParamsConstant.EYE_ACHIEVEMENT_QRCODE, bool);
        setQrCodeData();
    }

    /**
     * 刷脸支付隐藏数据
     */
    @OnCheckedChanged(R.id.iv_show_face)
    void hideFaceAmt(boolean bool) {
        SaveEyesUtils.put(ParamsConstant.EYE_ACHIEVEMENT_FACE, bool);
        setFaceData();
    }


    /**
     * Month and today amounts are formatted as money, and today's trade count is shown as
     * received.
     */
    public void setQrCodeData() {
        if (SaveEyesUtils.get(ParamsConstant.EYE_ACHIEVEMENT_QRCODE)) {
            tv_qrcode_month_amt.setText(AmtUtils.formatMoney(monthTxAmt));
            tv_today_trans_amt.setText(AmtUtils.formatMoney(todayTxAmt));
            tv_today_trans_number.setText(todayTxNum);
        } else {
            tv_qrcode_month_amt.setText(ActivityConstant.hidenStr);
            tv_today_trans_amt.setText(ActivityConstant.hidenStr);
            tv_today_trans_number.setText(ActivityConstant.hidenStr);
        }
    }

    /**
     * Month and today face amounts are formatted as money, and todayFaceNum goes into
     * tv_month_activation_face unformatted.
     */
    public void setFaceData() {
        if (SaveEyesUtils.get(ParamsConstant.EYE_ACHIEVEMENT_FACE)) {
            tv_turnover_face.setText(AmtUtils.formatMoney(monthFaceAmt));
            tv_day_activation_face.setText(AmtUtils.formatMoney(todayFaceAmt));
            tv_month_activation_face.setText(todayFaceNum);
        } else {
            tv_turnover_face.setText(ActivityConstant.hidenStr);
            tv_day_activation_face.setText(ActivityConstant.hidenStr);
            tv_month_activation_face.setText(ActivityConstant.hidenStr);
        }
    }

    /**
     * 个人总交易数据
     */
    @OnClick(R.id.tv_personal)
    void toPersonal() {
        // paras is the shared Bundle, and SOURCE is overwritten on each tap. This lets one
        // ServicesActivity open either the personal or the team view depending on which label was
        // tapped.
        paras.putString(ParamsConstant.SOURCE, ParamsConstant.PERSION);
        JumpUtils.invokeActivity(mContext, ServicesActivity.class, "", paras);
    }

    /**
     * 我的团队总交易数据
     */
    @OnClick(R.id.tv_account_manager)
    void toAccountManager() {
        // Writes MANAGER into the same key that toPersonal uses, so the last tap decides what
        // ServicesActivity receives.
        paras.putString(ParamsConstant.SOURCE, ParamsConstant.MANAGER);
        JumpUtils.invokeActivity(mContext, ServicesActivity.class, "", paras);
    }

    /**
     * 二维码记录
     */
    @OnClick(R.id.tv_about_qrcode)
    void toQrcodeList() {
        WebActivity.open(mContext, ActivityConstant.ADDRESS, "direct_way=5");
    }

    /**
     * 1.个人业绩
     */
    @OnClick(R.id.tv_personal_per)
    void onPersion() {
        WebActivity.open(mContext, ActivityConstant.ADDRESS, "direct_way=9");
    }

    /**
     * 2.经理业绩
     */
    @OnClick(R.id.tv_customer_manager)
    void onCustomerManager() {
        WebActivity.open(mContext, ActivityConstant.ADDRESS, "direct_way=10");
    }

    /**
     * 3.商户完成度明细
     */
    @OnClick(R.id.ll_merchant_complete)
    void onMerchantComplete() {
        WebActivity.open(mContext, ActivityConstant.ADDRESS, "direct_way=17");
    }

    /**
     * 4.独立出款账户
     */
    @OnClick(R.id.tv_independent_withdrawal)
    void onIndependentWithdrawal() {
        WebActivity.open(mContext, ActivityConstant.ADDRESS, "direct_way=14");
    }

    @Override
    protected View initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        persenter = new AchievementPresenter();
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_achievement_layout, container, false);
    }

    @Override
    protected void initData() {
        // Restores each eye CheckBox from its stored flag, so the boxes match what the set...Data
        // methods will render.
        iv_show.setChecked(SaveEyesUtils.get(ParamsConstant.EYE_ACHIEVEMENT_TOP));
        iv_show_p.setChecked(SaveEyesUtils.get(ParamsConstant.EYE_ACHIEVEMENT_P));
        iv_show_am.setChecked(SaveEyesUtils.get(ParamsConstant.EYE_ACHIEVEMENT_AM));
        iv_show_qrcode.setChecked(SaveEyesUtils.get(ParamsConstant.EYE_ACHIEVEMENT_QRCODE));
        iv_show_face.setChecked(SaveEyesUtils.get(ParamsConstant.EYE_ACHIEVEMENT_FACE));
    }

    /**
     * Sends four independent requests. Each callback writes only its own fields and views, so the
     * callbacks do not depend on one another's order.
     */
    private void setAchievementData() {
        //本月预期收益
        getData(qryMonthExpectIncome, new DefaultResponse<QryMonthExpectIncome>() {
            @Override
            public void onSuccess(QryMonthExpectIncome qryMonthExpectIncome) {
                monthExpectIncome = qryMonthExpectIncome.response.monthExpectIncome;
                actReward = qryMonthExpectIncome.response.actReward;
                transIncome = qryMonthExpectIncome.response.transIncome;
                // An empty or null monthRewardSnAmt becomes "0.00". Note that it is stored in
                // monthRewardSnNum, which setMonthExpectIncome shows in two views.
                monthRewardSnNum = TextUtils.isEmpty(qryMonthExpectIncome.response.monthRewardSnAmt) ? "0.00" : qryMonthExpectIncome.response.monthRewardSnAmt;
                earningsAmt = qryMonthExpectIncome.response.earningsAmt;
                setMonthExpectIncome();
            }
        });
        //本月活跃数据统计
        getData(qryMonthTransAmt, new DefaultResponse<QryMonthTransAmt>() {
            @Override
            public void onSuccess(QryMonthTransAmt transAmt) {
                monthTxAmtPer = transAmt.response.monthTxAmtPer;
                todayActMercPer = transAmt.response.todayActMercPer;
                monthActMercPer = transAmt.response.monthActMercPer;

                monthTxAmtTeam = transAmt.response.monthTxAmtTeam;
                todayActMercTeam = transAmt.response.todayActMercTeam;
                monthActMercTeam = transAmt.response.monthActMercTeam;
                // These two counts are written straight to their views, outside any eye flag, and
                // fall back to "0" when empty or null.
                tv_merchant_complete_now.setText(TextUtils.isEmpty(transAmt.response.todayRewardMercPer)?"0":transAmt.response.todayRewardMercPer);
                tv_merchant_complete_month.setText(TextUtils.isEmpty(transAmt.response.monthRewardMercPer)?"0":transAmt.response.monthRewardMercPer);
                // One response feeds both blocks, so both setters run here, each checking its own
                // flag.
                setPerMercData();//个人活跃商户数据
                setManagerData();//团队活跃商户数据
            }
        });
        //本月二维码交易统计
        getData(mQryPerQRTransAmt, new DefaultResponse<QryPerQRTransAmt>() {
            @Override
            public void onSuccess(QryPerQRTransAmt qrTransAmt) {
                // The QR response fields land in the fields that setQrCodeData reads.
                monthTxAmt = qrTransAmt.response.monthTxAmt;
                todayTxAmt = qrTransAmt.response.todayTxAmt;
                todayTxNum = qrTransAmt.response.todayTxNum;
                setQrCodeData();
            }
        });
        //本月刷脸交易统计
        getData(mQryPerFxPayTransAmt, new DefaultResponse<QryPerFxPayTransAmt>() {
            @Override
            public void onSuccess(QryPerFxPayTransAmt data) {
                monthFaceAmt = data.response.monthTxAmt;
                todayFaceAmt = data.response.todayTxAmt;
                todayFaceNum = data.response.todayTxNum;
                setFaceData();
            }
        });

        showQrcodeRecord();


    }

    /**
     * On each success, mOrdUrl is overwritten with the latest ordUrl, which is then opened with an
     * empty title argument.
     */
    public void getSkipCrdRvnUrl() {
        getData(mSkipCrdRvnDetails, new DefaultResponse<SkipCrdRvnDetails>() {
            @Override
            public void onSuccess(SkipCrdRvnDetails crdRvnDetails) {
                mOrdUrl = crdRvnDetails.response.ordUrl;
                WebTitleActivity.open(getContext(), mOrdUrl, "");
            }
        });
    }

    /**
     * The flag covers six views at once. monthRewardSnNum fills both the machine-count and
     * total-machine views without money formatting.
     */
    public void setMonthExpectIncome() {
        if (SaveEyesUtils.get(ParamsConstant.EYE_ACHIEVEMENT_TOP)) {
            tv_estimated_revenue.setText(AmtUtils.formatMoney(monthExpectIncome));
            tv_activity_award.setText(AmtUtils.formatMoney(actReward));
            tv_number_of_mechines.setText(monthRewardSnNum);
            tv_total_mechines.setText(monthRewardSnNum);
            tv_transaction_profit.setText(AmtUtils.formatMoney(transIncome));
            tv_card_income.setText(AmtUtils.formatMoney(earningsAmt));
        } else {
            tv_estimated_revenue.setText(ActivityConstant.hidenStr);
            tv_activity_award.setText(ActivityConstant.hidenStr);
            tv_number_of_mechines.setText(ActivityConstant.hidenStr);
            tv_total_mechines.setText(ActivityConstant.hidenStr);
            tv_transaction_profit.setText(ActivityConstant.hidenStr);
            tv_card_income.setText(ActivityConstant.hidenStr);
        }
    }

    @Override
    protected void initView() {
        super.initView();
        // The share icon, which starts from the layout's default visibility, is made visible here.
        thisView.findViewById(R.id.iv_share).setVisibility(View.VISIBLE);
        mBvMessage.setVisibility(View.VISIBLE);
        mBvMessage.setBadgeFontColor(getResources().getColor(R.color.white));
        mBvMessage.setBadgeColor(getResources().getColor(R.color.colorF06060));
        // The badge starts hidden with a preset count of 99. reqUnreadMsg later sets the real
        // count or keeps it hidden.
        mBvMessage.setBadgeShown(false);
        mBvMessage.setBadgeCount(99);
        // finishRefresh is called straight after setAchievementData returns, right after the
        // requests are issued.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            setAchievementData();
            mRefreshLayout.finishRefresh();
        });

    }


    private void showQrcodeRecord() {
        AppConstant.SHOW_QRCODE_RECODE = false;
        if (AppConstant.SHOW_QRCODE_RECODE) {
            cl_qrcode_record.setVisibility(View.VISIBLE);
            tv_about_qrcode.setVisibility(View.VISIBLE);
        } else {
            cl_qrcode_record.setVisibility(View.GONE);
            tv_about_qrcode.setVisibility(View.GONE);
        }

    }

    @Override
    public void setParas(Bundle bundle) {
        super.setParas(bundle);
        showQrcodeRecord();
    }

    /**
     * Switching radio buttons fires this twice, once for the unchecked button and once for the
     * checked one. Only the checked call sends a request, so one switch makes exactly one request:
     * radio1 sends "1" and radio2 sends "2".
     */
    @OnCheckedChanged({R.id.radio1, R.id.radio2})
    void onChart1Checked(CompoundButton button, boolean checked) {
        switch (button.getId()) {
            case R.id.radio1:
                if (checked) {
                    setChart1Data("1");
                }
                break;
            case R.id.radio2:
                if (checked) {
                    setChart1Data("2");
                }
                break;
        }
    }

    /**
     * Same single-request pattern for the second chart: radio3 sends "1" and radio4 sends "2".
     */
    @OnCheckedChanged({R.id.radio3, R.id.radio4})
    void onChart1Checked2(CompoundButton button, boolean checked) {
        switch (button.getId()) {
            case R.id.radio3:
                if (checked) {
                    setChart2Data("1");
                }
                break;
            case R.id.radio4:
                if (checked) {
                    setChart2Data("2");
                }
                break;
        }
    }

    private void setChart1Data(String dataType) {
        // bussType "0" marks chart 1's request, while setChart2Data sends "1". A new request
        // object is built per call.
        QryRecentTotalTrade recentTotalTrade = new QryRecentTotalTrade();
        recentTotalTrade.request.bussType = "0";
        recentTotalTrade.request.dataType = dataType;
        getData(recentTotalTrade, new DefaultResponse<QryRecentTotalTrade>() {
            @Override
            public void onSuccess(QryRecentTotalTrade qryRecentTotalTrade) {
                // The chart is redrawn only when rspMsgCd equals this exact literal. Any other
                // code leaves the previous chart in place.
                if (qryRecentTotalTrade.response.rspMsgCd.equals("MCA00000")) {
                    ArrayList<AchievementChartItem> list = qryRecentTotalTrade.response.data;
                    // maxAmtVal is parsed to a float and becomes the top of the left Y axis.
                    setBarChart(list, Float.valueOf(qryRecentTotalTrade.response.maxAmtVal), chartBar1);
                }
            }
        });

    }

    private void setChart2Data(String dataType) {
        QryRecentTotalTrade recentTotalTrade = new QryRecentTotalTrade();
        // bussType "1" separates this chart's data from chart 1's. The rest of the flow matches
        // setChart1Data.
        recentTotalTrade.request.bussType = "1";
        recentTotalTrade.request.dataType = dataType;
        getData(recentTotalTrade, new DefaultResponse<QryRecentTotalTrade>() {
            @Override
            public void onSuccess(QryRecentTotalTrade qryRecentTotalTrade) {
                if (qryRecentTotalTrade.response.rspMsgCd.equals("MCA00000")) {
                    ArrayList<AchievementChartItem> list = qryRecentTotalTrade.response.data;
                    // Draws into chartBar2, with the list shared by the axis formatter and the
                    // marker.
                    setBarChart(list, Float.valueOf(qryRecentTotalTrade.response.maxAmtVal), chartBar2);
                }
            }
        });

    }


    /**
     * clear() drops the previous data first. Each item becomes a bar at x = its list index with
     * height tradeAmt, so a 3-item list gives bars at x 0, 1 and 2.
     */
    private void setBarChart(ArrayList<AchievementChartItem> list, float maxAmt, BarChart barChart) {
        barChart.clear();
        List<BarEntry> entries = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            AchievementChartItem entity = list.get(i);
            entries.add(new BarEntry(i, entity.tradeAmt));
        }
        BarDataSet barDataSet = new BarDataSet(entries, "BarDataSet");
        barDataSet.setColor(Color.parseColor("#E95513"));
        barDataSet.setDrawValues(false);
        BarData data = new BarData(barDataSet);
        // Bar width is in X-axis units, so each bar fills 0.4 of the 1.0 gap between neighbouring
        // indices.
        data.setBarWidth(0.4f); // set custom bar width
        barChart.setData(data);
        barChart.setDragEnabled(false);//不可拖拽
        barChart.setScaleEnabled(false);//不可放大
        barChart.setDragDecelerationEnabled(false);//禁掉效果
        barChart.setFitBars(true);
        barChart.getAxisRight().setEnabled(false);//禁掉Y轴右侧显示
        barChart.getXAxis().setDrawGridLines(false);
        //设置Y轴
        barChart.getAxisLeft().setDrawGridLines(false);
        // The axis is fixed from 0 to the server's maxAmt, so bars taller than maxAmt would be cut
        // off by the axis range.
        barChart.getAxisLeft().setAxisMinimum(0);
        barChart.getAxisLeft().setAxisMaximum(maxAmt);
        //设置Y轴显示数
        barChart.getAxisLeft().setLabelCount(6, true);
        //设置 X 轴的位置
        barChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        //设置自定义的 X 轴标签
        barChart.getXAxis().setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // The float is truncated to an index, negatives are flipped, and overflow is
                // clamped to the last item. With 7 items, 7.3 becomes 7 and is clamped to 6, while
                // -1 becomes 1.
                int index = (int) value;
                if (index < 0) {
                    index = -index;
                }
                if (index > list.size() - 1) {
                    index = list.size() - 1;
                }
                return list.get(index).dateTab;
            }
        });
        //底部留出空间，使旋转后的标签能显示完全
        barChart.setExtraOffsets(0, 0, 0, 10);
        // Labels are rotated 45 degrees so long dateTab strings do not overlap.
        barChart.getXAxis().setLabelRotationAngle(45);
        // 隐藏默认的注解
        barChart.getLegend().setEnabled(false);
        barChart.setDescription(null);//去掉右下角的英文名
        // The marker gets the same list so it can map a tapped bar's x back to its dateTab.
        YourMarkerView mv = new YourMarkerView(mContext, R.layout.chart_tips, list);
        barChart.setMarker(mv);
        // 刷新图表
        barChart.notifyDataSetChanged();
        barChart.invalidate();
        barChart.fitScreen();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads the statistics, the user info, the unread count and both charts.
        // Each chart is requested with the dataType of its checked radio button.
        setAchievementData();
        requestUserInfo();
        reqUnreadMsg();
        setChart1Data(char_rd.getCheckedRadioButtonId() == R.id.radio2 ? "2" : "1");
        setChart2Data(char_rd2.getCheckedRadioButtonId() == R.id.radio4 ? "2" : "1");
    }

    /**
     * The badge total is the sum of both counts: "3" and "2" give 5, which is shown. A sum of 0 or
     * less hides the badge.
     */
    public void reqUnreadMsg() {
        getData(mQryUnreadMsgNum, new DefaultResponse<QryUnreadMsgNum>() {
            @Override
            public void onSuccess(QryUnreadMsgNum qryUnreadMsgNum) {
                int num = StringTools.toInteger(qryUnreadMsgNum.response.macOrdNum) + StringTools.toInteger(qryUnreadMsgNum.response.insMsgNum);
                if (num > 0) {
                    mBvMessage.setBadgeShown(true);
                    mBvMessage.setBadgeCount(num);
                } else {
                    mBvMessage.setBadgeShown(false);
                }
            }
        });
    }


    /**
     * 请求个人信息
     */
    public void requestUserInfo() {
        // Sends the stored user-info object as the request, then replaces it with the response
        // before redrawing the header.
        getData(ApplicationController.getUsinfo(), new DefaultResponse<QryUsrInfo>() {
            @Override
            public void onSuccess(QryUsrInfo usinfo) {
                ApplicationController.setUsinfo(usinfo);
                setUserInfo();
            }
        });
    }

    /**
     * 设置用户信息
     */
    public void setUserInfo() {
        // Reads from ApplicationController rather than a parameter, so it must run after setUsinfo
        // has stored the response. The head image URL is Config.CONFIG_WEB_URL_HEAR followed by
        // headImgUrl.
        thisView.findViewById(R.id.layout_userInfo).setVisibility(View.VISIBLE);
        GlideUtils.loadUrlCircleHead(mContext, Config.CONFIG_WEB_URL_HEAR + ApplicationController.getUsinfo().response.headImgUrl, thisView.findViewById(R.id.iv_head));
        // When the real-name flag is true, the name and invite code are shown. Otherwise the name
        // view gets getMobile4 plus a not-verified suffix, and tv_code is left unchanged.
        if (ApplicationController.getUsinfo().response.getRealNmFlg()) {
            ((TextView) thisView.findViewById(R.id.tv_userName)).setText(ApplicationController.getUsinfo().response.userNm);
            ((TextView) thisView.findViewById(R.id.tv_code)).setText(getString(R.string.invitation_code, ApplicationController.getUsinfo().response.inviteCode));
        } else {
            ((TextView) thisView.findViewById(R.id.tv_userName)).setText(String.format("%s 未实名认证", ApplicationController.getUsinfo().response.getMobile4()));
        }

    }

    /**
     * Tooltip for a tapped bar, showing the item's dateTab and its amount followed by "万元". It is
     * an inner class so it can use the fragment's resources.
     */
    public class YourMarkerView extends MarkerView {
        private TextView tvX;
        private TextView tvY;
        private MPPointF mOffset;
        /**
         * Used only below API N, where android.icu BigDecimal is not available.
         */
        private NumberFormat numberFormat;
        private ArrayList<AchievementChartItem> list;

        public YourMarkerView(Context context, int layoutResource, ArrayList<AchievementChartItem> list) {
            super(context, layoutResource);
            tvX = findViewById(R.id.tvX);
            tvY = findViewById(R.id.tvY);
            this.list = list;
            numberFormat = NumberFormat.getInstance();
            numberFormat.setGroupingUsed(false);
            // No grouping and up to five fraction digits, so 12345.5 prints as "12345.5" rather
            // than "12,345.5".
            numberFormat.setMaximumFractionDigits(5);
        }

        // runs every time the MarkerView is redrawn, can be used to update the
        // content (user-interface)
        @Override
        public void refreshContent(Entry e, Highlight highlight) {
            // x values are the list indices set in setBarChart, so the cast gives back the item
            // directly.
            String xValue = list.get((int) e.getX()).dateTab;
            tvX.setText(xValue);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // Building from Float.toString keeps the float's short decimal form, so 1.5f
                // prints as "1.5".
                BigDecimal bg = new BigDecimal(Float.toString(e.getY()));
                tvY.setText(bg.toString() + "万元");
            } else {
                tvY.setText(numberFormat.format(e.getY()) + "万元");
            }
            // super runs after the texts are set because MarkerView measures and lays itself out
            // there, so the new text sizes are taken into account.
            super.refreshContent(e, highlight);
        }

        @Override
        public MPPointF getOffset() {

            // The offset is computed once from the size at the first call and then reused. A
            // 200-by-80 view gives (-50, -100).
            if (mOffset == null) {
                // shift the marker left by a quarter of its width and place it above the entry
                mOffset = new MPPointF(-(getWidth() / 4), -getHeight() - 20);
            }
            return mOffset;
        }
    }
}
