/*
 * Builds a fixed-layout prompt whose two buttons only run the listeners set on them; nothing here
 * dismisses the dialog, so a listener has to.
 */
package com.peltero.facepaysdk.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.peltero.facepaysdk.R;

/**
 * A prompt with a title, a message and cancel / sure buttons; each button runs the listener set
 * for it.
 */
public class TipDialog extends Dialog {

    private TextView mTvTitle;
    private TextView mTvMessage;
    private TextView mTvCancel;
    private TextView mTvSure;

    public TipDialog(Context context) {
        super(context);
        // Window features have to be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_tip);
        // Back key and outside taps leave it open, so it stays up until code dismisses it.
        setCancelable(false);
        mTvTitle = findViewById(R.id.tip_title);
        mTvMessage = findViewById(R.id.tip_message);
        mTvCancel = findViewById(R.id.tip_cancel);
        mTvSure = findViewById(R.id.tip_sure);
    }

    public void hideTitleText() {
        mTvTitle.setVisibility(View.GONE);
    }

    public void setMessage(String message) {
        mTvMessage.setText(message);
    }

    /**
     * Replaces any earlier listener for that button.
     */
    public void setOnCancelListener(View.OnClickListener listener) {
        mTvCancel.setOnClickListener(listener);
    }

    public void setOnSureListener(View.OnClickListener listener) {
        mTvSure.setOnClickListener(listener);
    }
}
