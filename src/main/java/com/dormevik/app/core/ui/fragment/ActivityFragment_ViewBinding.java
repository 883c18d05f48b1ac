/*
 * Connects ActivityFragment's reload button, web view and progress bar to the inflated layout and
 * sends reload clicks to onReload; unbind reverses all of this. Each lookup is required, so a
 * missing or wrongly typed view fails at bind time with a message naming the field.
 */
package com.dormevik.app.core.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormevik.app.core.ui.view.jsbridge.BridgeWebView;
import com.woshiV9.app.R;

public class ActivityFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which marks the bindings as cleared.
     */
    private ActivityFragment target;

    /**
     * Reload button kept only so unbind can remove its click listener.
     */
    private View view2131296328;

    public ActivityFragment_ViewBinding(final ActivityFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.btn_reload, "field 'mBtnReload' and method 'onReload'");
        target.mBtnReload = Utils.castView(view, R.id.btn_reload, "field 'mBtnReload'", Button.class);
        view2131296328 = view;
        // The debouncing listener drops clicks that come in quick succession.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onReload();
            }
        });
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", BridgeWebView. class);
        target.mPb = Utils.findRequiredViewAsType(source, R.id.pb_progress, "field 'mPb'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        ActivityFragment target = this.target;
        // A second unbind throws instead of touching fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBtnReload = null;
        target.mWebView = null;
        target.mPb = null;

        // Uses the kept view because target.mBtnReload has already been cleared.
        view2131296328.setOnClickListener(null);
        view2131296328 = null;
    }
}
