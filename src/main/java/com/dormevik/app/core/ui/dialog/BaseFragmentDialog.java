package com.dormevik.app.core.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * Template for the app's fragment dialogs: the subclass names its layout in bindView, then
 * initView, setListener and initData run in that order on the inflated view. The three flag
 * methods decide how the dialog may be closed and whether touches outside reach the screen behind.
 */
public abstract class BaseFragmentDialog extends DialogFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(bindView(), container, false);
        initView(v);
        setListener(v);
        initData();
        return v;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Back closes the dialog only when setCanCancel allows it.
        setCancelable(setCanCancel());
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(setCanceledOnTouchOutside());
            Window window = dialog.getWindow();
            if (window != null && outCanOnTouch()) {
                // Touches outside the dialog go on to the screen behind it.
                window.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
            }
        }
    }

    /**
     * Layout resource of the dialog.
     */
    protected abstract int bindView();

    protected void initView(View v) {
    }

    protected void setListener(View v) {
    }

    protected void initData() {
    }

    protected boolean setCanceledOnTouchOutside() {
        return true;
    }

    protected boolean setCanCancel() {
        return true;
    }

    public boolean outCanOnTouch() {
        return false;
    }

    public void showDilaog(FragmentManager manager, String tag) {
        if (!isAdded()) {
            show(manager, tag);
        }
    }
}
