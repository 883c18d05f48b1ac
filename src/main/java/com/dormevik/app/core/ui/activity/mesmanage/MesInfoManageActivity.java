/*
 * Shows the message centre and keeps the instant-message and machine-order counts current. Each
 * time the screen resumes, reqUnreadMsg sends QryUnreadMsgNum, and showCount turns each returned
 * count into a label or hides it. Tapping a row passes the list's localized title to
 * SystemNoticeActivity in a bundle under "titleName".
 */
package com.dormevik.app.core.ui.activity.mesmanage;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dormevik.app.core.base.CommonBaseActivity;
import com.dormevik.app.core.impl.DefaultResponse;
import com.dormevik.app.core.model.QryUnreadMsgNum;
import com.dormevik.app.utils.StringTools;
import com.mr.utils.ui.JumpUtils;
import com.woshiV9.app.R;

/**
 * Message centre: platform notices, instant messages and machine-order messages, the last two
 * with their unread counts. Each row opens SystemNoticeActivity with the list's title, which
 * tells it which list to load.
 */
public class MesInfoManageActivity extends CommonBaseActivity {
    private TextView tv_instant_num;
    private TextView tv_machine_num;
    /**
     * The same request object is sent again on every resume.
     */
    private QryUnreadMsgNum mQryUnreadMsgNum = new QryUnreadMsgNum();

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_mes_info_manage);
    }

    @Override
    protected void initData() {
        setTitle(getString(R.string.title_message_center));
    }

    @Override
    protected void initView() {
        tv_instant_num = findViewById(R.id.tv_instant_num);
        tv_machine_num = findViewById(R.id.tv_machine_num);
    }

    @Override
    protected void onListener() {
        findViewById(R.id.ll_system_notice).setOnClickListener(v -> openList(getString(R.string.title_system_notice)));
        findViewById(R.id.ll_instant_message).setOnClickListener(v -> openList(getString(R.string.title_instant_message)));
        findViewById(R.id.ll_machine_order).setOnClickListener(v -> openList(getString(R.string.title_mechine_order)));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read messages lower the counts, so they are asked for on every return.
        reqUnreadMsg();
    }

    private void openList(String titleName) {
        Bundle bundle = new Bundle();
        bundle.putString("titleName", titleName);
        JumpUtils.invokeActivity(mContext, SystemNoticeActivity.class, "", bundle);
    }

    /**
     * Only success is handled, so a failed query leaves the counts from the last answer on screen.
     */
    private void reqUnreadMsg() {
        getData(mQryUnreadMsgNum, new DefaultResponse<QryUnreadMsgNum>() {
            @Override
            public void onSuccess(QryUnreadMsgNum model) {
                // The counts come as strings in the response and are turned into ints before they
                // are shown.
                showCount(tv_instant_num, StringTools.toInteger(model.response.insMsgNum));
                showCount(tv_machine_num, StringTools.toInteger(model.response.macOrdNum));
            }
        });
    }

    private void showCount(TextView view, int count) {
        // Zero or less hides the label; above 99 it reads "99+", so 150 shows "99+" and 7 shows
        // "7".
        if (count > 0) {
            view.setText(count > 99 ? "99+" : String.valueOf(count));
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }
}
