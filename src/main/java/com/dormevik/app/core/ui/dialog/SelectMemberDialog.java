/*
 * A plain dialog that shows the member-selection layout, cannot be dismissed by an outside touch,
 * and is owned by the Activity passed to either constructor.
 */
package com.dormevik.app.core.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.woshiV9.app.R;

public class SelectMemberDialog extends Dialog {

    public SelectMemberDialog(Activity activity ) {
        super(activity);
        setDialog(activity);
    }

    public SelectMemberDialog(Activity activity , int theme) {
        super(activity, theme);
        setDialog(activity);
    }

    private void setDialog(Activity activity) {
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.dialog_select_mamber);
        setOwnerActivity(activity);
    }
    /**
     * Hides whichever TextView is passed in, not only ones from this dialog's layout.
     */
    public void setViewVisib(TextView view) {
        view.setVisibility(View.GONE);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.gravity = Gravity.BOTTOM;
    }
}
