/*
 * Wires AccountSafetyActivity's three clickable rows to its handler methods and undoes that wiring
 * on unbind. The constructor looks up each row by id in the given root view and keeps the view. It
 * then attaches a ButterKnife debouncing click listener that calls the matching handler and
 * ignores rapid repeat taps. unbind detaches those listeners and drops every reference, then lets
 * the base binding clean up its own part.
 */
package com.dormevik.app.core.ui.activity.safety;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormevik.app.core.base.CommonBaseActivity_ViewBinding;
import com.woshiV9.app.R;

public class AccountSafetyActivity_ViewBinding extends CommonBaseActivity_ViewBinding {
  private AccountSafetyActivity target;

  private View loginPwdView;
  private View settlementCardView;
  private View logOffView;

  public AccountSafetyActivity_ViewBinding(AccountSafetyActivity target) {
    // With no root view given, the activity's window decor view is searched, so the row ids may
    // sit anywhere in the content layout.
    this(target, target.getWindow().getDecorView());
  }

  public AccountSafetyActivity_ViewBinding(AccountSafetyActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.layout_login_pwd, "method 'onLoginPwd'");
    loginPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginPwd();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_settlement_card, "method 'onSettlementCard'");
    settlementCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSettlementCard();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_log_off, "method 'onLogOff'");
    logOffView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLogOff();
      }
    });
  }

  @Override
  public void unbind() {
    // Unbinding twice throws here, because the first call nulls target just below.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    loginPwdView.setOnClickListener(null);
    loginPwdView = null;
    settlementCardView.setOnClickListener(null);
    settlementCardView = null;
    logOffView.setOnClickListener(null);
    logOffView = null;

    super.unbind();
  }
}
