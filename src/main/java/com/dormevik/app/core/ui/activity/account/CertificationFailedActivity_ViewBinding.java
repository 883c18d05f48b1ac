/*
 * Binds the failed-certification screen with ButterKnife: it fills the reset button and tip text
 * fields and wires the reset and close views to toReset and close through debouncing click
 * listeners. The two click views are kept here so that unbind, which may only run once, can remove
 * their listeners and clear the activity's fields before the base binding is released.
 */
package com.dormevik.app.core.ui.activity.account;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormevik.app.core.base.CommonBaseActivity_ViewBinding;
import com.woshiV9.app.R;

public class CertificationFailedActivity_ViewBinding extends CommonBaseActivity_ViewBinding {
    private CertificationFailedActivity target;
    private View resetButtonView;
    private View closeView;

    public CertificationFailedActivity_ViewBinding(CertificationFailedActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CertificationFailedActivity_ViewBinding(final CertificationFailedActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // Throws at bind time if btn_reset is missing from the layout; the quoted names appear in
        // the error.
        view = Utils.findRequiredView(source, R.id.btn_reset, "field 'btn_reset' and method 'toReset'");
        target.btn_reset = Utils.castView(view, R.id.btn_reset, "field 'btn_reset'", Button.class);
        resetButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toReset();
            }
        });
        target.tv_tip_failed = Utils.findRequiredViewAsType(source, R.id.tv_tip_failed, "field 'tv_tip_failed'", TextView.class);
        // The close icon has no field on the activity, only a click handler, so this saved
        // reference is the only way unbind can reach it.
        view = Utils.findRequiredView(source, R.id.iv_close, "method 'close'");
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.close();
            }
        });
    }

    @Override
    public void unbind() {
        // A second call throws, because the target is nulled before anything else is cleared.
        CertificationFailedActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.btn_reset = null;
        target.tv_tip_failed = null;

        resetButtonView.setOnClickListener(null);
        resetButtonView = null;
        closeView.setOnClickListener(null);
        closeView = null;

        super.unbind();
    }
}
