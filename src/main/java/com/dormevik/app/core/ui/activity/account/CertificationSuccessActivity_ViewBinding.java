/*
 * Binds the certification success screen with ButterKnife. The invite and detail buttons are
 * stored in the activity's fields, and each is also wired, through a debouncing click listener, to
 * toInvite or toDetail. The close icon is wired to close only and gets no field. All three click
 * views are kept in this object so that unbind can clear their listeners. Unbind checks that it
 * has not already run, nulls the two activity fields, removes each listener, and then hands over
 * to the base binding.
 */
package com.dormevik.app.core.ui.activity.account;

import android.view.View;
import android.widget.Button;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormevik.app.core.base.CommonBaseActivity_ViewBinding;
import com.woshiV9.app.R;

public class CertificationSuccessActivity_ViewBinding extends CommonBaseActivity_ViewBinding {
    private CertificationSuccessActivity target;
    private View inviteView;
    private View authDetailView;
    private View closeView;

    public CertificationSuccessActivity_ViewBinding(CertificationSuccessActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CertificationSuccessActivity_ViewBinding(final CertificationSuccessActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.btn_invite, "field 'btn_invite' and method 'toInvite'");
        target.btn_invite = Utils.castView(view, R.id.btn_invite, "field 'btn_invite'", Button.class);
        inviteView = view;
        // The debouncing listener drops a quick second tap, so a double tap does not start the
        // next screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toInvite();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_auth_detail, "field 'btn_auth_detail' and method 'toDetail'");
        target.btn_auth_detail = Utils.castView(view, R.id.btn_auth_detail, "field 'btn_auth_detail'", Button.class);
        authDetailView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toDetail();
            }
        });
        // Has no matching field on the activity; the saved view is needed only so unbind can
        // remove its listener.
        view = Utils.findRequiredView(source, R.id.iv_close, "method 'close'");
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.close();
            }
        });
    }

    /**
     * Throws IllegalStateException on a second call, because the stored target is nulled at the
     * start of the first call.
     */
    @Override
    public void unbind() {
        CertificationSuccessActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.btn_invite = null;
        target.btn_auth_detail = null;

        inviteView.setOnClickListener(null);
        inviteView = null;
        authDetailView.setOnClickListener(null);
        authDetailView = null;
        closeView.setOnClickListener(null);
        closeView = null;

        super.unbind();
    }
}
