/*
 * Wraps a platform Dialog built from dialog_alert with chainable setters. builder must run first,
 * because it inflates every view the setters touch. The setters record which parts were requested
 * in three flags, and show applies those flags in setLayout just before the dialog appears.
 */
package com.dormevik.app.core.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.woshiV9.app.R;

/**
 * Builder-style message dialog: new AlertDialog(ctx).builder().setGone().setMsg(..)
 * .setPositiveButton(..).show(). Only the parts that were set are shown; a button click runs its
 * listener (if any) and closes the dialog.
 */
public class AlertDialog {

    private final Context context;
    /**
     * Null until builder runs; isShowing allows for that.
     */
    private Dialog dialog;
    private TextView txt_title;
    private TextView txt_msg;
    private Button btn_neg;
    private Button btn_pos;
    private View img_line;

    /**
     * setLayout reads these flags at show time, so the message and both buttons end up with the
     * visibility the flags give, whatever was set on them before.
     */
    private boolean showMsg = false;
    private boolean showPosBtn = false;
    private boolean showNegBtn = false;

    public AlertDialog(Context context) {
        this.context = context;
    }

    public AlertDialog builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_alert, null);
        txt_title = view.findViewById(R.id.alert_title);
        txt_msg = view.findViewById(R.id.alert_msg);
        btn_neg = view.findViewById(R.id.alert_btn_neg);
        btn_pos = view.findViewById(R.id.alert_btn_pos);
        img_line = view.findViewById(R.id.alert_line);
        dialog = new Dialog(context, R.style.DialogCommon);
        dialog.setContentView(view);
        return this;
    }

    /**
     * Hides every part; the set* calls that follow show their own part again.
     */
    public AlertDialog setGone() {
        // Skips the views when builder has not run yet; the flags are cleared either way.
        if (txt_title != null) {
            txt_title.setVisibility(View.GONE);
            txt_msg.setVisibility(View.GONE);
            btn_neg.setVisibility(View.GONE);
            btn_pos.setVisibility(View.GONE);
            img_line.setVisibility(View.GONE);
        }
        showMsg = false;
        showPosBtn = false;
        showNegBtn = false;
        return this;
    }

    public AlertDialog setMsg(String msg) {
        showMsg = true;
        // Null or empty text leaves the message blank.
        txt_msg.setText(TextUtils.isEmpty(msg) ? "" : msg);
        return this;
    }

    public AlertDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public AlertDialog setPositiveButton(String text, int colorRes, final View.OnClickListener listener) {
        showPosBtn = true;
        setButton(btn_pos, text, colorRes, listener);
        return this;
    }

    public AlertDialog setNegativeButton(String text, int colorRes, final View.OnClickListener listener) {
        showNegBtn = true;
        setButton(btn_neg, text, colorRes, listener);
        return this;
    }

    private void setButton(Button button, String text, int colorRes, final View.OnClickListener listener) {
        // An empty text keeps the label from the layout; only the colour and listener change.
        if (!TextUtils.isEmpty(text)) {
            button.setText(text);
        }
        button.setTextColor(ContextCompat.getColor(context, colorRes));
        button.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(v);
            }
            // The listener runs while the dialog is still up, and the dialog closes after it
            // returns.
            dialog.dismiss();
        });
    }

    /**
     * With no button set, a plain OK button that only closes the dialog is shown.
     */
    private void setLayout() {
        txt_msg.setVisibility(showMsg ? View.VISIBLE : View.GONE);
        // With neither button set, as in setGone().setMsg("x").show(), the positive button becomes
        // a lone close button with the layout's label.
        if (!showPosBtn && !showNegBtn) {
            btn_pos.setOnClickListener(v -> dialog.dismiss());
            btn_pos.setVisibility(View.VISIBLE);
            btn_neg.setVisibility(View.GONE);
            img_line.setVisibility(View.GONE);
            return;
        }
        btn_pos.setVisibility(showPosBtn ? View.VISIBLE : View.GONE);
        btn_neg.setVisibility(showNegBtn ? View.VISIBLE : View.GONE);
        // The divider only separates two buttons, so it shows only when both are set.
        img_line.setVisibility(showPosBtn && showNegBtn ? View.VISIBLE : View.GONE);
    }

    public void show() {
        // The layout is applied here, so after builder the setters may be called in any order.
        setLayout();
        dialog.show();
    }

    public boolean isShowing() {
        // False before builder has run as well as after dismissal.
        return dialog != null && dialog.isShowing();
    }
}
