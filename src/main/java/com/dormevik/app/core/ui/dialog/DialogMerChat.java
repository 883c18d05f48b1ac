package com.dormevik.app.core.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.woshiV9.app.R;

/**
 * Shown after a merchant is registered: look at the merchants, or register another one.
 */
public class DialogMerChat extends Dialog {

    public View mDiglogLook;
    public View mDiglogContinue;

    public DialogMerChat(Activity activity) {
        super(activity, R.style.DialogCommon);
        setDialog(activity);
    }

    private void setDialog(Activity activity) {
        setContentView(R.layout.dialog_mer_chat);
        mDiglogLook = findViewById(R.id.dialog_look);
        mDiglogContinue = findViewById(R.id.dialog_continue);
        setOwnerActivity(activity);
    }
}
