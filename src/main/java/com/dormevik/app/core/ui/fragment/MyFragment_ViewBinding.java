/*
 * Binds MyFragment to its inflated layout in ButterKnife style: the constructor finds each
 * required view in source, assigns the fragment's two view fields and gives eleven views a
 * DebouncingOnClickListener that forwards to one MyFragment method. It keeps each clicked view in
 * a private field so unbind can detach every listener, null the fragment's fields and mark the
 * binding as cleared. Its order of use is construct once, then unbind once.
 */
package com.dormevik.app.core.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormevik.app.core.ui.view.HorizontalProgressBar;
import com.dormevik.app.core.ui.view.badgeView.BadgeImageView;
import com.woshiV9.app.R;

public class MyFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; null means the bindings were already cleared.
     */
    private MyFragment target;

    public MyFragment_ViewBinding(MyFragment target, View source) {
        this.target = target;

        // Fails with an error naming the quoted field if horizontal_progress_view is absent or is
        // not a HorizontalProgressBar.
        target.mHorizontalProgressBar = Utils.findRequiredViewAsType(source, R.id.horizontal_progress_view, "field 'mHorizontalProgressBar'", HorizontalProgressBar.class);
        // One lookup serves both the field and the click handler, so the view is found once and
        // then cast to BadgeImageView.
        View messageView = Utils.findRequiredView(source, R.id.iv_message, "field 'mBvMessage' and method 'startMessagePage'");
        target.mBvMessage = Utils.castView(messageView, R.id.iv_message, "field 'mBvMessage'", BadgeImageView.class);
        // Kept only so unbind can remove this listener later.
        ivMessageView = messageView;
        // The debouncing listener suppresses rapid repeated clicks, so a quick double tap opens
        // the message page once.
        ivMessageView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.startMessagePage();
            }
        });
        // Each remaining view is bound only for its click, and the quoted text names the method in
        // the error raised when the view is missing.
        tvMoreView = Utils.findRequiredView(source, R.id.tv_more, "method 'toAccutont'");
        tvMoreView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toAccutont();
            }
        });
        tvRealNameView = Utils.findRequiredView(source, R.id.tv_real_name, "method 'onRealName'");
        tvRealNameView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRealName();
            }
        });
        ivPhoneView = Utils.findRequiredView(source, R.id.iv_phone, "method 'callInvitePhone'");
        ivPhoneView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.callInvitePhone();
            }
        });
        layoutQrcodeView = Utils.findRequiredView(source, R.id.layout_qrcode, "method 'toAttest'");
        layoutQrcodeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toAttest();
            }
        });
        layoutOrderView = Utils.findRequiredView(source, R.id.layout_order, "method 'startMyOrder'");
        layoutOrderView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.startMyOrder();
            }
        });
        layoutAddressView = Utils.findRequiredView(source, R.id.layout_address, "method 'startAddress'");
        layoutAddressView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.startAddress();
            }
        });
        // ll_quit leads to exitApp, which shows the logout confirmation rather than logging out
        // directly.
        llQuitView = Utils.findRequiredView(source, R.id.ll_quit, "method 'exitApp'");
        llQuitView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.exitApp();
            }
        });
        layoutOrtherView = Utils.findRequiredView(source, R.id.layout_orther, "method 'onOrther'");
        layoutOrtherView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onOrther();
            }
        });
        layoutSafetyView = Utils.findRequiredView(source, R.id.layout_safety, "method 'onSafety'");
        layoutSafetyView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSafety();
            }
        });
        // This is the last of the eleven click bindings; each view saved here is detached in
        // unbind.
        layoutCustomerServiceView = Utils.findRequiredView(source, R.id.layout_customer_service, "method 'callCustomerService'");
        layoutCustomerServiceView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.callCustomerService();
            }
        });
    }

    @Override
    public void unbind() {
        MyFragment target = this.target;
        // A second call to unbind throws, because the first one sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fragment's fields means it no longer points at views from a destroyed
        // layout.
        target.mHorizontalProgressBar = null;
        target.mBvMessage = null;

        // Listeners are removed before the references are dropped, breaking the link from each
        // view back to the fragment.
        ivMessageView.setOnClickListener(null);
        ivMessageView = null;
        tvMoreView.setOnClickListener(null);
        tvMoreView = null;
        tvRealNameView.setOnClickListener(null);
        tvRealNameView = null;
        ivPhoneView.setOnClickListener(null);
        ivPhoneView = null;
        layoutQrcodeView.setOnClickListener(null);
        layoutQrcodeView = null;
        layoutOrderView.setOnClickListener(null);
        layoutOrderView = null;
        layoutAddressView.setOnClickListener(null);
        layoutAddressView = null;
        llQuitView.setOnClickListener(null);
        llQuitView = null;
        layoutOrtherView.setOnClickListener(null);
        layoutOrtherView = null;
        layoutSafetyView.setOnClickListener(null);
        layoutSafetyView = null;
        layoutCustomerServiceView.setOnClickListener(null);
        layoutCustomerServiceView = null;
    }
    /**
     * View references used only by unbind to detach listeners.
     */
    private View ivMessageView;
    private View tvMoreView;
    private View tvRealNameView;
    private View ivPhoneView;
    private View layoutQrcodeView;
    private View layoutOrderView;
    private View layoutAddressView;
    private View llQuitView;
    private View layoutOrtherView;
    private View layoutSafetyView;
    private View layoutCustomerServiceView;
}
