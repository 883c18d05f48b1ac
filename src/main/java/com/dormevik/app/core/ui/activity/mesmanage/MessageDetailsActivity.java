/*
 * Loads and shows one message chosen on the list screen. initData copies "msgId" and "sysMsgFlg"
 * from the extras into the QryPushMsgDetails request and sends it; on success it fills the title,
 * the formatted send time and the text.
 */
package com.dormevik.app.core.ui.activity.mesmanage;

import android.os.Bundle;
import android.widget.TextView;

import com.dormevik.app.core.base.CommonBaseActivity;
import com.dormevik.app.core.impl.DefaultResponse;
import com.dormevik.app.core.model.QryPushMsgDetails;
import com.dormevik.app.utils.DateUtils;
import com.woshiV9.app.R;

/**
 * One message: title, send date and time, text. Opened from SystemNoticeActivity with "msgId",
 * "sysMsgFlg" and "titleName"; asking for the details marks the message read on the server.
 */
public class MessageDetailsActivity extends CommonBaseActivity {
    private TextView tv_msg_title;
    private TextView tv_msg_time;
    private TextView tv_msg_text;
    private QryPushMsgDetails mQryPushMsgDetails = new QryPushMsgDetails();

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_message_details);
    }

    @Override
    protected void initView() {
        tv_msg_title = findViewById(R.id.tv_msg_title);
        tv_msg_time = findViewById(R.id.tv_msg_time);
        tv_msg_text = findViewById(R.id.tv_msg_text);
    }

    @Override
    protected void initData() {
        // The title is whatever the caller passed, so it names the list the message came from.
        setTitle(paras.getString("titleName"));
        mQryPushMsgDetails.request.msgId = paras.getString("msgId");
        // Without a "sysMsgFlg" extra, the message is requested as not a system message.
        mQryPushMsgDetails.request.sysMsgFlg = paras.getString("sysMsgFlg", QryPushMsgDetails.MSG_TYPE_NO_SYSTEM);
        getData(mQryPushMsgDetails, new DefaultResponse<QryPushMsgDetails>() {
            @Override
            public void onSuccess(QryPushMsgDetails model) {
                tv_msg_title.setText(model.response.msgTitle);
                // Send date and send time come as separate fields; they are joined, parsed with
                // the allTime24Str pattern and then reformatted for display.
                tv_msg_time.setText(DateUtils.format(DateUtils.parse(model.response.sndDt + model.response.sndTm,
                        DateUtils.allTime24Str)));
                tv_msg_text.setText(model.response.messText);
            }
        });
    }
}
