package com.dormevik.app.core.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.woshiV9.app.R;

/**
 * Bottom sheet to choose where a photo comes from: camera, album, or cancel. The caller sets the
 * three click listeners.
 */
public class BtnDialog extends Dialog {

    public View mDialogPhoto;
    public View mDialogAlbum;
    public View mDialogCancle;

    public BtnDialog(Activity activity) {
        super(activity, R.style.DialogCommon);
        setDialog(activity);
    }

    private void setDialog(Activity activity) {
        setContentView(R.layout.dialog_btn);
        mDialogPhoto = findViewById(R.id.dialog_photo);
        mDialogAlbum = findViewById(R.id.dialog_album);
        mDialogCancle = findViewById(R.id.dialog_cancle);
        setOwnerActivity(activity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Full width at the bottom of the screen.
        lp.gravity = Gravity.BOTTOM;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(lp);
    }
}
