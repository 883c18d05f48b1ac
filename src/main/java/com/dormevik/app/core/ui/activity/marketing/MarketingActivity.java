/*
 * Shows the user's marketing reward screen: a header with three reward totals (each an amount and
 * a count) for a chosen month and reward type, and a list of activities, each with its own date
 * that can be queried row by row. initView builds the pickers and the list, then initRefrash sends
 * the list request for today and the reward-pool request for the current month; pull-to-refresh
 * repeats initRefrash. The month and type pickers only edit mQryRewardPool's request, which is
 * sent when the inquire button is tapped. Sharing builds one bitmap from the header and the scroll
 * content, and asks for permissions first on Android 6.0 and later.
 */
package com.dormevik.app.core.ui.activity.marketing;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.TimeUtils;
import com.dormevik.app.application.ApplicationController;
import com.dormevik.app.config.Config;
import com.dormevik.app.core.base.CommonBaseActivity;
import com.dormevik.app.core.constant.ActivityConstant;
import com.dormevik.app.core.constant.AppConstant;
import com.dormevik.app.core.constant.ParamsConstant;
import com.dormevik.app.core.impl.DefaultResponse;
import com.dormevik.app.core.model.QryActivityInf;
import com.dormevik.app.core.model.QryRewardPool;
import com.dormevik.app.core.model.QrySnRewardlist;
import com.dormevik.app.core.model.entity.ActivityBo;
import com.dormevik.app.core.model.entity.ActivityDetailBo;
import com.dormevik.app.core.ui.activity.web.WebActivity;
import com.dormevik.app.core.ui.adapter.AchievementAdapter;
import com.dormevik.app.core.ui.area.ShareHeadArea;
import com.dormevik.app.core.ui.tools.DateFormatDateUtils;
import com.dormevik.app.core.ui.view.CircularImage;
import com.dormevik.app.core.ui.view.CustomSmartRefreshLayout;
import com.dormevik.app.core.ui.view.badgeView.BadgeImageView;
import com.dormevik.app.utils.AmtUtils;
import com.dormevik.app.utils.DateUtils;
import com.dormevik.app.utils.GlideUtils;
import com.dormevik.app.utils.SaveEyesUtils;
import com.dormevik.app.utils.UMShareUtils;
import com.dormevik.app.utils.ViewUtil;
import com.mr.http.error.MR_VolleyError;
import com.mr.utils.ui.ToastUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.woshiV9.app.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Objects;

public class MarketingActivity extends CommonBaseActivity {

    @BindView(R.id.refreshView)CustomSmartRefreshLayout mRefreshableView;
    @BindView(R.id.market_lv)RecyclerView rv_market_lv;
    @BindView(R.id.market_tv_make)TextView market_tv_make;
    @BindView(R.id.bdv_right) BadgeImageView bdv_right;//右侧分享按钮
    @BindView(R.id.cb_show_amount) CheckBox cb_show_amount;//是否显示金额
    @BindView(R.id.share_head)ShareHeadArea mShareHeadArea;
    @BindView(R.id.scroll_view)NestedScrollView mScrollView;
    @BindView(R.id.tv_activity_type)TextView mTvActivityType;//活动类型
    @BindView(R.id.tv_time)TextView mTvTime;//营销时间
    @BindView(R.id.tv_left_title)TextView mTvLeftTitle;
    @BindView(R.id.tv_left_value)TextView mTvLeftValue;
    @BindView(R.id.tv_right_title)TextView mTvRightTitle;
    @BindView(R.id.tv_right_value)TextView mTvRightValue;
    @BindView(R.id.iv_head)CircularImage mCircularImage;
    @BindView(R.id.tv_userName)TextView mTvName;
    @BindView(R.id.tv_code)TextView mTvCode;
    @BindView(R.id.tv_standard_title)TextView mTvStandardTitle;
    @BindView(R.id.tv_standard_value)TextView mTvStandardValue;

    /**
     * Shared by both date pickers as the value passed to setDate before each picker is shown.
     */
    private Calendar calendar = Calendar.getInstance();
    private Date date;
    private TimePickerView mPickerViewMonth;//年月选择器
    private TimePickerView mPickerViewDay;//年月日选择器
    /**
     * Reward-type picker; its option index maps one-to-one onto mActivityList, whose rewardDesc
     * values initActivity loads as the options.
     */
    private OptionsPickerView pvOptions;
    private AchievementAdapter mAdapter;
    /**列表数据*/
    private List<ActivityDetailBo> mData;
    /**选择的参与时间position*/
    private int mPosition;

    /**
     * The three requests: mQrySnRewardlist loads the reward types, mQryRewardPool is the header
     * query edited by the pickers, and mQryActivityInf is the list query that initRefrash resets
     * to today.
     */
    private QrySnRewardlist mQrySnRewardlist = new QrySnRewardlist();
    private QryRewardPool mQryRewardPool = new QryRewardPool();
    private QryActivityInf mQryActivityInf = new QryActivityInf();
    private ArrayList<ActivityBo> mActivityList;
    /**
     * Latest reward-pool figures, read by setTopAmtData and null until the first response; the
     * three *Num values default to "0.00" when the response leaves them empty, while the amounts
     * are kept as returned.
     */
    private String returnAmt, rewardSnNum, pendReturnActAmt, pendRewardSnNum, pendReturnReaAmt, pendRewardReaSnNum;
    /**
     * Built in shareData before any permission prompt, so startShare can still send it when the
     * permission result arrives later.
     */
    private Bitmap shareBitmap;

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_marketing);
    }

    @Override
    protected void initData() {
        // Sets up the share platform, turns the title-bar badge into the share button and sets the
        // three header captions whose values setTopAmtData fills.
        UMShareUtils.setWeChatPlatformConfig();
        bdv_right.setVisibility(View.VISIBLE);
        bdv_right.setImageResource(R.mipmap.ic_share2);
        bdv_right.setPadding(0,0,0,0);
        mTvLeftTitle.setText(R.string.marketing_total_reversed);
        mTvRightTitle.setText(R.string.marketing_total_month);
        mTvStandardTitle.setText(R.string.marketing_standard_total_month);
    }

    @Override
    protected void initView() {
        setTitle("活动奖励");
        findViewById(R.id.layout_standard).setVisibility(View.VISIBLE);
        findViewById(R.id.view_line).setVisibility(View.VISIBLE);
        // Restores the saved show-amount choice; setTopAmtData reads the same saved flag, so the
        // checkbox and the header stay in step.
        cb_show_amount.setChecked(SaveEyesUtils.get(ParamsConstant.EYE_MARKETING_TOP));
        //营销类型选择器
        pvOptions = new OptionsPickerBuilder(this, (options1, options2, options3, v) -> {
            // options1 is the picked row and indexes mActivityList directly; only the request
            // field and the label change here, and nothing is sent until inquire is tapped.
            mQryRewardPool.request.activityTyp = mActivityList.get(options1).rewardId;
            mTvActivityType.setText(mActivityList.get(options1).rewardDesc);
        }).build();
        // Order matters: initRefrash's list callback fills mData and notifies mAdapter, so
        // initAdapter must run before it, and pvOptions must exist before initActivity's callback
        // calls setPicker on it.
        initTimePickerView();
        initAdapter();
        initRefrash();
        initActivity();
        setUserView();
    }

    @BindColor(R.color.FF4B4B4B) int pvTimeColor;
    /**
     * 初始化选择时间控件
     */
    public void initTimePickerView() {
        // The header shows the current month until the month picker's callback replaces the label.
        mTvTime.setText(DateUtils.todayDate(DateUtils.FORMAT_SHORT_MONTH));
        // 初始化时间选择器
        mPickerViewMonth = new TimePickerBuilder(this, (date, v) ->{//选中事件回调
            // Shows the picked month and stores it in the reward-pool query as
            // DateFormatDateUtils.formatDateMonth gives it; the query itself runs only on inquire.
            mTvTime.setText(DateFormatDateUtils.formatDatesMonth(date));
            mQryRewardPool.request.rewardDate = DateFormatDateUtils.formatDateMonth(date).toString();
        })
                .setTextColorCenter(pvTimeColor)//设置选中项文字颜色
                .setTextColorOut(pvTimeColor)//设置非选中项的文字颜色
                .setLabel("", "", "", "", "", "")
                .setType(new boolean[]{true, true, false, false, false, false})
                .setCancelColor(ContextCompat.getColor(this,R.color.colorPrimary))
                .setSubmitColor(ContextCompat.getColor(this,R.color.colorPrimary))
                .build();
        // Day picker for list rows, with year, month and day columns; its result becomes row
        // mPosition's selectDate and only that row is redrawn, with no request until the row's
        // query action.
        mPickerViewDay = new TimePickerBuilder(MarketingActivity.this, (date, v) ->{//选中事件回调
            mData.get(mPosition).selectDate = String.valueOf(DateFormatDateUtils.formatDatseDay(date));
            mAdapter.notifyItemChanged(mPosition);
        })
                .setTextColorCenter(pvTimeColor)//设置选中项文字颜色
                .setTextColorOut(pvTimeColor)//设置非选中项的文字颜色
                .setLabel("", "", "", "", "", "")
                .setType(new boolean[]{true, true, true, false, false, false})
                .build();
    }

    /**
     * Creates the list storage and the adapter and routes the adapter's three row callbacks: open
     * details, pick a date, and query that date.
     */
    private void initAdapter() {
        mData  = new ArrayList<>();
        // Captured once here; both pickers open on this time every time they are shown.
        date = TimeUtils.getNowDate();
        ((SimpleItemAnimator) Objects.requireNonNull(rv_market_lv.getItemAnimator())).setSupportsChangeAnimations(false);//解决局部刷新会闪一下的问题
        rv_market_lv.setFocusableInTouchMode(false);
        rv_market_lv.setLayoutManager(new LinearLayoutManager(this));
        rv_market_lv.setAdapter(mAdapter = new AchievementAdapter(this,mData));
        mAdapter.setAdapterClickListener(new AchievementAdapter.AdapterClickListener() {
            @Override
            public void onItemClickListener(int position) {
                // Opens the web page at ActivityConstant.ADDRESS with the row's type and
                // description in the query; for example type T and description D give
                // direct_way=12&rsv_fld=T&rsv_fld1=D.
                WebActivity.open(mContext, ActivityConstant.ADDRESS,
                        "direct_way=12"+"&rsv_fld="+mData.get(position).activityTyp+"&rsv_fld1="+mData.get(position).activityDes);
            }

            @Override
            public void onItemTimeClickListener(int position) {
                // Remembered because the day picker's callback runs later and must know which row
                // to update.
                mPosition = position;
                calendar.setTime(date);
                mPickerViewDay.setDate(calendar);
                mPickerViewDay.show();
            }

            @Override
            public void onItemQryListener(int position) {
                qryItemData(position);
            }
        });
    }

    /**
     * Queries one activity for the date selected on that row, converting selectDate with
     * DateUtils.showFormatService for the request. On success the first returned item replaces the
     * row and gets the request date back in short format, so the row keeps showing the queried
     * date. A null or empty result leaves the row unchanged.
     */
    private void qryItemData(int position) {
        // A fresh request per call, so row queries never change the list query held in
        // mQryActivityInf.
        final QryActivityInf qryActivityInf = new QryActivityInf();
        qryActivityInf.request.activityDate = DateUtils.showFormatService(mData.get(position).selectDate);
        qryActivityInf.request.activityTyp = mData.get(position).activityTyp;
        getData(qryActivityInf, new DefaultResponse<QryActivityInf>() {
            @Override
            public void onSuccess(QryActivityInf inf) {
                if(inf.response.activityList != null && inf.response.activityList.size()>0) {
                    ActivityDetailBo bo = inf.response.activityList.get(0);
                    bo.selectDate = DateUtils.shortFormat(qryActivityInf.request.activityDate);
                    mData.remove(position);
                    mData.add(position,bo);
                    mAdapter.notifyItemChanged(position);
                }
            }
        });
    }

    public void setUserView() {
        // The avatar URL is Config.CONFIG_WEB_URL_HEAR followed by the user's headImgUrl; the name
        // and invitation code are set only when the real-name flag is true, otherwise those views
        // are left as they are.
        GlideUtils.loadUrlCircleHead(mContext, Config.CONFIG_WEB_URL_HEAR + ApplicationController.getUsinfo().response.headImgUrl, mCircularImage);
        if (ApplicationController.getUsinfo().response.getRealNmFlg()) {
            mTvName.setText(ApplicationController.getUsinfo().response.userNm);
            mTvCode.setText(getString(R.string.invitation_code, ApplicationController.getUsinfo().response.inviteCode));
        }
    }

    @OnClick(R.id.bdv_right)void shareData() {
        // ViewUtil.newBitmap joins the share header's bitmap with a bitmap of the scroll view's
        // content to form the image that is shared.
        shareBitmap = ViewUtil.newBitmap(mShareHeadArea.getBitmap(), ViewUtil.getBitmapByView(mScrollView));
        // On Android 6.0 and later sharing waits for onRequestPermissionsResult; earlier versions
        // share at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CALL_PHONE,
                    Manifest.permission.READ_LOGS, Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.SET_DEBUG_APP, Manifest.permission.SYSTEM_ALERT_WINDOW,
                    Manifest.permission.GET_ACCOUNTS, Manifest.permission.WRITE_APN_SETTINGS}, AppConstant.REQUEST_PERMISSION_TYPE_UM_SHARE);
            return;
        }
        startShare();
    }

    /**
     * 选择营销类型
     */
    @OnClick(R.id.tv_activity_type)void selectMarketingList() {
        pvOptions.show();
    }

    @OnClick(R.id.tv_inquire)void onInquire() {
        // Sends mQryRewardPool with whatever type and month the pickers last set, or the defaults
        // from initRefrash.
        getQryRewardPool();
    }

    /**
     * 选择营销类型时间
     */
    @OnClick(R.id.tv_time)void selectMarketingTime() {
        calendar.setTime(date);
        mPickerViewMonth.setDate(calendar);
        mPickerViewMonth.show();
    }

    @OnCheckedChanged(R.id.cb_show_amount)void hideValue(boolean isChecked) {
        // The choice is saved first because setTopAmtData reads the saved flag rather than
        // isChecked.
        SaveEyesUtils.put(ParamsConstant.EYE_MARKETING_TOP, isChecked);
        setTopAmtData();
    }

    /**
     * When shown, each value view puts an amount and a count, both formatted by
     * AmtUtils.formatMoney, into the marketing_total_month_value_tran string; when hidden, all
     * three show the hind text.
     */
    public void setTopAmtData() {
        if (SaveEyesUtils.get(ParamsConstant.EYE_MARKETING_TOP)) {
            mTvLeftValue.setText(getString(R.string.marketing_total_month_value_tran, AmtUtils.formatMoney(returnAmt), AmtUtils.formatMoney(rewardSnNum)));
            mTvRightValue.setText(getString(R.string.marketing_total_month_value_tran, AmtUtils.formatMoney(pendReturnActAmt), AmtUtils.formatMoney(pendRewardSnNum)));
            mTvStandardValue.setText(getString(R.string.marketing_total_month_value_tran,  AmtUtils.formatMoney(pendReturnReaAmt), AmtUtils.formatMoney(pendRewardReaSnNum)));
        } else {
            mTvLeftValue.setText(R.string.hind);
            mTvRightValue.setText(R.string.hind);
            mTvStandardValue.setText(R.string.hind);
        }
    }

    private void getQryRewardPool() {
        // Header query; on success copies the six figures and redraws the header.
        getData(mQryRewardPool, new DefaultResponse<QryRewardPool>() {

            @Override
            public void onSuccess(QryRewardPool data) {
                returnAmt = data.response.returnAmt;
                // Empty counts become "0.00"; for example, an empty rewardSnAmt is shown as 0.00
                // instead of passing an empty string to formatMoney.
                rewardSnNum = TextUtils.isEmpty(data.response.rewardSnAmt) ? "0.00" : data.response.rewardSnAmt;
                pendReturnActAmt = data.response.pendReturnActAmt;
                pendRewardSnNum = TextUtils.isEmpty(data.response.pendRewardSnAmt) ? "0.00" : data.response.pendRewardSnAmt;
                pendReturnReaAmt = data.response.pendReturnReaAmt;
                pendRewardReaSnNum = !TextUtils.isEmpty(data.response.pendRewardReaSnAmt) ? data.response.pendRewardReaSnAmt : "0.00";
                setTopAmtData();
            }
        });
    }

    private void getQryActivityInf() {
        // List query; every outcome, whether success, error or failed response, ends the
        // pull-to-refresh animation.
        getData(mQryActivityInf, new DefaultResponse<QryActivityInf>() {

            @Override
            public void onSuccess(QryActivityInf qryActivityInf) {
                // The content is replaced, not appended, so a refresh shows no duplicates; a null
                // list leaves the list empty.
                if (mData.size() != 0) {
                    mData.clear();
                }
                if (qryActivityInf.response.activityList != null) {
                    mData.addAll(qryActivityInf.response.activityList);
                }
                mAdapter.notifyDataSetChanged();
                // With no rows, the empty-state text replaces the list.
                if (mData == null || mData.size() == 0) {
                    market_tv_make.setVisibility(View.VISIBLE);
                    rv_market_lv.setVisibility(View.GONE);
                } else {
                    market_tv_make.setVisibility(View.GONE);
                    rv_market_lv.setVisibility(View.VISIBLE);
                }
                mRefreshableView.finishRefresh();
            }

            @Override
            public void onError(String errCode, String errMsg) {
                super.onError(errCode, errMsg);
                mRefreshableView.finishRefresh();
            }

            @Override
            public void onErrorResponse(CommonBaseActivity baseActivity, QryActivityInf baseAPI, MR_VolleyError volleyError) {
                super.onErrorResponse(baseActivity, baseAPI, volleyError);
                mRefreshableView.finishRefresh();

            }
        });
    }

    @Override
    protected void onListener() {
        // Load-more does nothing; the list is fetched whole, with no paging.
        mRefreshableView.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                initRefrash();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
            }
        });
    }

    /**
     * Resets both queries and reloads: the list for today's date and all types, the header for the
     * current month and all types. It also resets the header's time and type labels, so picker
     * choices made before a refresh are dropped.
     */
    private void initRefrash() {
        mQryActivityInf.request.activityDate = DateUtils.todayDate(DateUtils.yyyymmdd);
        mQryActivityInf.request.activityTyp =QryRewardPool.TYPE_ALL;
        getQryActivityInf();

        mTvTime.setText(DateUtils.todayDate(DateUtils.FORMAT_SHORT_MONTH));
        mTvActivityType.setText(R.string.activity_type);
        mQryRewardPool.request.activityTyp = QryRewardPool.TYPE_ALL;
        mQryRewardPool.request.rewardDate = DateUtils.todayDate(DateUtils.yyyyMM);
        getQryRewardPool();
    }

    private void startShare() {
        UMShareUtils.onShareImage(this, shareBitmap);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result decides; it belongs to WRITE_EXTERNAL_STORAGE, the first
        // permission requested, so denials of the others still allow sharing.
        if (requestCode == AppConstant.REQUEST_PERMISSION_TYPE_UM_SHARE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startShare();
            } else {
                ToastUtils.show(mContext, R.string.share_permission_refuse);
            }
        }
    }

    private void initActivity() {
        // Loads the reward types and gives their rewardDesc values to pvOptions in list order; a
        // null or empty list gives the picker no options.
        getData(mQrySnRewardlist, new DefaultResponse<QrySnRewardlist>() {

            @Override
            public void onSuccess(QrySnRewardlist data) {

                mActivityList = data.response.list;

                List typeNames = new ArrayList();

                if (mActivityList != null && mActivityList.size() > 0) {

                    for (int i = 0; i < mActivityList.size(); i++) {

                        typeNames.add(mActivityList.get(i).rewardDesc);
                    }
                }
                pvOptions.setPicker(typeNames);
            }
        });
    }

}
