/*
 * Drives the services tab (服务): it inflates the services layout, creates an AchievementPresenter,
 * and on every resume requests the unread message count to show or hide the badge. Two entries
 * open ServicesActivity with a SOURCE extra of MANAGER or PERSION, and the message icon opens
 * MesInfoManageActivity; all three go ahead only after a real-name check returns true. Click
 * handlers and mBvMessage are wired by ServiceFragment_ViewBinding.
 */
package com.dormevik.app.core.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dormevik.app.core.base.BaseFragment;
import com.dormevik.app.core.constant.ParamsConstant;
import com.dormevik.app.core.impl.DefaultResponse;
import com.dormevik.app.core.model.QryUnreadMsgNum;
import com.dormevik.app.core.ui.activity.mesmanage.MesInfoManageActivity;
import com.dormevik.app.core.ui.activity.services.ServicesActivity;
import com.dormevik.app.core.ui.view.badgeView.BadgeImageView;
import com.dormevik.app.utils.StringTools;
import com.mr.utils.ui.JumpUtils;
import com.woshiV9.app.R;

/**
 * 服务
 */
public class ServiceFragment extends BaseFragment {
    /**
     * Bound from iv_message by ServiceFragment_ViewBinding; its click calls startMessagePage.
     */
    BadgeImageView mBvMessage;

    private AchievementPresenter persenter;
    /**
     * One request model reused on every resume.
     */
    private QryUnreadMsgNum mQryUnreadMsgNum = new QryUnreadMsgNum();
    @Override
    public void initData() {

    }

    @Override
    protected View initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mainView = inflater.inflate(R.layout.fragment_services_layout, container, false);

        // A fresh presenter is created each time the view is inflated.
        persenter = new AchievementPresenter();
        return mainView;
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
        // Hidden until reqUnreadMsg finds a positive total, so the preset 99 is not seen.
        mBvMessage.setBadgeShown(false);
        // 数字
        mBvMessage.setBadgeCount(99);
    }

    @Override
    public void onResume() {
        super.onResume();
        reqUnreadMsg();
    }

    void startAccountManagerServices() {
        if (getMainActivity().realNameIntercept()) {
            // The SOURCE value is what separates the manager entry from the personal one, since
            // both open the same ServicesActivity.
            paras.putString(ParamsConstant.SOURCE, ParamsConstant.MANAGER);
            JumpUtils.invokeActivity(mContext, ServicesActivity.class, "", paras);
        }
    }

    void startPersonalServices() {
        if (getMainActivity().realNameIntercept()) {
            paras.putString(ParamsConstant.SOURCE, ParamsConstant.PERSION);
            JumpUtils.invokeActivity(mContext, ServicesActivity.class, "", paras);
        }

    }

    /**
     * 跳转到消息页面
     */
    void startMessagePage() {
        // Uses the fragment's own realNameIntercept rather than getMainActivity()'s, unlike the
        // two service entries.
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
                // Same rule as the 我的 tab: the two parsed counts are summed, for example "1" and
                // "0" give 1 and show the badge, while a total of zero or less hides it.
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
