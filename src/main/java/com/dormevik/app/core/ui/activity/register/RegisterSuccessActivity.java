/*
 * Shows the registration success screen and counts down on the back-to-login button before closing
 * itself. A java.util.Timer fires each second after a 100 ms delay, and each tick hops to the UI
 * thread to update the label. The countdown's end, both buttons and the back key all cancel the
 * timer, set RSP_REGISTER_FINISH and finish.
 */
package com.dormevik.app.core.ui.activity.register;

import android.os.Bundle;
import android.widget.Button;

import com.dormevik.app.core.base.CommonBaseActivity;
import com.dormevik.app.core.constant.JumpCode;
import com.woshiV9.app.R;

import java.util.Timer;
import java.util.TimerTask;

/**
 * @Description 注册成功页面
 */
public class RegisterSuccessActivity extends CommonBaseActivity {

    Button btn_back_login;

    private Timer timer = new Timer();
    private int mRecLen = 3;
    TimerTask task = new TimerTask() {
        @Override
        public void run() {
            runOnUiThread(new Runnable() {      // UI thread
                @Override
                public void run() {
                    // With mRecLen at 3 the label shows 3, 2 and 1 on three ticks. After the third
                    // tick it reaches 0 and the screen closes, about 2.1 s after scheduling.
                    btn_back_login.setText(getString(R.string.txt_back_login) + "（" + mRecLen + "秒）");
                    mRecLen--;
                    if (mRecLen < 1) {
                        timer.cancel();
                        setResult(JumpCode.RSP_REGISTER_FINISH);
                        finish();
                    }
                }
            });
        }
    };

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_register_success);
        timer.schedule(task, 100, 1000);
    }

    @Override
    protected void initData() {
    }

    void close() {
        timer.cancel();
        setResult(JumpCode.RSP_REGISTER_FINISH);
        finish();
    }

    void toLogin() {
        timer.cancel();
        setResult(JumpCode.RSP_REGISTER_FINISH);
        finish();
    }

    @Override
    public void onBackPressed() {
        timer.cancel();
        setResult(JumpCode.RSP_REGISTER_FINISH);
        finish();
    }
}
