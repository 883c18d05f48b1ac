/*
 * Binds ServiceFragment to its inflated layout in ButterKnife style: the constructor finds three
 * required views, assigns mBvMessage, and forwards debounced clicks to startMessagePage,
 * startAccountManagerServices and startPersonalServices. Each view is kept in a field so unbind
 * can detach its listener, clear the fragment's field and mark the binding as used up.
 */
package com.dormevik.app.core.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormevik.app.core.ui.view.badgeView.BadgeImageView;
import com.woshiV9.app.R;

public class ServiceFragment_ViewBinding implements Unbinder {
    /**
     * Non-null until unbind; null means the bindings were already cleared.
     */
    private ServiceFragment target;

    public ServiceFragment_ViewBinding(ServiceFragment target, View source) {
        this.target = target;

        // One lookup serves both the field and the click, and it fails with an error naming them
        // if iv_message is absent.
        View messageView = Utils.findRequiredView(source, R.id.iv_message, "field 'mBvMessage' and method 'startMessagePage'");
        target.mBvMessage = Utils.castView(messageView, R.id.iv_message, "field 'mBvMessage'", BadgeImageView.class);
        ivMessageView = messageView;
        ivMessageView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.startMessagePage();
            }
        });
        // The two service rows are bound only for clicks, each with the same debounced forwarding.
        rlServicesAccountManagerView = Utils.findRequiredView(source, R.id.rl_services_account_manager, "method 'startAccountManagerServices'");
        rlServicesAccountManagerView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.startAccountManagerServices();
            }
        });
        rlServicesPersonalView = Utils.findRequiredView(source, R.id.rl_services_personal, "method 'startPersonalServices'");
        rlServicesPersonalView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.startPersonalServices();
            }
        });
    }

    @Override
    public void unbind() {
        ServiceFragment target = this.target;
        // Calling unbind twice throws instead of clearing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBvMessage = null;

        // Listeners are detached before the view references are dropped.
        ivMessageView.setOnClickListener(null);
        ivMessageView = null;
        rlServicesAccountManagerView.setOnClickListener(null);
        rlServicesAccountManagerView = null;
        rlServicesPersonalView.setOnClickListener(null);
        rlServicesPersonalView = null;
    }
    private View ivMessageView;
    private View rlServicesAccountManagerView;
    private View rlServicesPersonalView;
}
