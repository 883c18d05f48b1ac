/*
 * A confirmation dialog built from the delete-item layout that cannot be dismissed by an outside
 * touch. Both constructors inflate the layout and expose its two buttons and two text views as
 * public fields, so the caller can set texts and listeners. They also set as owner the Activity
 * found by unwrapping the given Context. Key dispatch is overridden, and hideAButton reduces the
 * dialog to a single button.
 */
package com.dormevik.app.core.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.woshiV9.app.R;

public class ExitDialog extends Dialog {

    /**
     * These fields are public so callers can set texts and click listeners directly; each is null
     * if the layout lacks the matching id.
     */
    public Button mBtnCancel;
    public Button mBtnCommit;
    public  TextView mTvContent;
    public TextView mTvVersion;
    private View mLine;
    protected View view;

    public ExitDialog(Context context) {
        super(context);
        setDialog(context);
    }

    public ExitDialog(Context context, int theme) {
        super(context, theme);
        setDialog(context);
    }

    private void setDialog(Context context) {
        setCanceledOnTouchOutside(false);
        view = LayoutInflater.from(context).inflate(R.layout.dialog_delete_item, null);
        setContentView(view);
        mBtnCancel = view.findViewById(R.id.btn_cancel);
        mBtnCommit = view.findViewById(R.id.btn_delete);
        mTvContent = view.findViewById(R.id.tv_content);
        mTvVersion = view.findViewById(R.id.tv_content_version);
        mLine = view.findViewById(R.id.v_line);
        Activity activity = scanForActivity(context);
        setOwnerActivity(activity);
    }

    /**
     * Walks down the ContextWrapper chain through getBaseContext until it meets an Activity. For
     * example, a theme wrapper around an Activity yields that Activity, while a chain that ends in
     * a non-Activity context yields null.
     */
    private Activity scanForActivity(Context cont) {
        if (cont == null)
            return null;
        else if (cont instanceof Activity)
            return (Activity) cont;
        else if (cont instanceof ContextWrapper)
            return scanForActivity(((ContextWrapper) cont).getBaseContext());
        return null;
    }

    /**
     * Neither branch calls super, so no key reaches the dialog's views or the default back
     * handling that cancels the dialog. Back is reported as unhandled, and every other key is
     * reported as consumed.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // 返回键
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 软键盘弹出时调整窗口大小，默认隐藏软键盘
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE |
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }
    /**
     * Relies on mLine, which setDialog found during construction. It hides the divider together
     * with the cancel button, leaving only the commit button.
     */
    public void hideAButton(){
        mLine.setVisibility(View.GONE);
        mBtnCancel.setVisibility(View.GONE);
    }

}
