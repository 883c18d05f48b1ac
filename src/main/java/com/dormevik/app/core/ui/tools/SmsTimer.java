/*
 * Counts down on a TextView, showing the seconds left on each tick. When time runs out it
 * re-enables the view with a retry label. Use start(TextView), since the ticks write to the view
 * that it sets.
 */
package com.dormevik.app.core.ui.tools;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.dormevik.app.core.constant.ActivityConstant;
import com.woshiV9.app.R;

public class SmsTimer extends CountDownTimer {
    private boolean  isRunning;
    private Context  context;
    private TextView targetVew;

    public SmsTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    public SmsTimer() {
        this(ActivityConstant.millisInFuture, ActivityConstant.countDownInterval);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division truncates, so 59,900 ms left shows as 59.
        targetVew.setText(context.getString(R.string.second, millisUntilFinished / 1000L));
    }


    public void start(TextView targetVew) {
        this.targetVew = targetVew;
        context = targetVew.getContext();
        start();
        targetVew.setClickable(false);
    }

    @Override
    public void onFinish() {
        targetVew.setText(R.string.once_more);
        targetVew.setClickable(true);
    }
}
