/*
 * A dialog built from dialog_update_app that exposes its description text and update button as
 * public fields for the caller to fill and wire; the owner activity is set when the dialog is
 * constructed.
 */
package com.dormevik.app.core.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.woshiV9.app.R;

/**
 * New-version prompt: the caller fills the description and sets the update button's listener.
 */
public class DialogUpadteApp extends Dialog {

    public TextView mTvUpdateDesc;
    public View mDialogbt;

    public DialogUpadteApp(Activity activity) {
        super(activity, R.style.DialogCommon);
        setDialog(activity);
    }

    private void setDialog(Activity activity) {
        setContentView(R.layout.dialog_update_app);
        mTvUpdateDesc = findViewById(R.id.tv_update_desc);
        mDialogbt = findViewById(R.id.dialog_bt);
        setOwnerActivity(activity);
    }
}
