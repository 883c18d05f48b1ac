/*
 * Connects the account-opening screen's layout to its activity. The constructor looks up the
 * address text, the two card-date inputs, four image slots, the commit button and the address row.
 * It stores them into the activity's fields and attaches click handlers that call the matching
 * activity methods. Each clickable view is also kept in a field of this object so that unbind can
 * detach its listener later. Every lookup is required, so the layout must already hold all these
 * ids when the constructor runs. unbind may be called only once, and after it the activity's view
 * fields are null.
 */
package com.dormevik.app.core.ui.activity.account;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormevik.app.core.base.CommonBaseActivity_ViewBinding;
import com.woshiV9.app.R;

public class QrOpenAccountActivity_ViewBinding extends CommonBaseActivity_ViewBinding {
  /**
   * Activity being bound; unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  private QrOpenAccountActivity target;

  /**
   * Views that received click listeners, held only so unbind can remove those listeners; the
   * address row has no activity field, so this is its only reference here.
   */
  private View faceClickView;
  private View backClickView;
  private View handClickView;
  private View payCardClickView;
  private View commitClickView;
  private View addressClickView;

  public QrOpenAccountActivity_ViewBinding(QrOpenAccountActivity target) {
    // Uses the window's decor view as the search root, so every id is looked up across the whole
    // activity window.
    this(target, target.getWindow().getDecorView());
  }

  public QrOpenAccountActivity_ViewBinding(final QrOpenAccountActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    target.mEtStart = Utils.findRequiredViewAsType(source, R.id.et_card_start, "field 'mEtStart'", EditText.class);
    target.mEtEnd = Utils.findRequiredViewAsType(source, R.id.et_card_end, "field 'mEtEnd'", EditText.class);
    // One lookup serves both the field and the click method; castView then checks that the view is
    // an ImageView and fails with the given description instead of a bare cast error.
    view = Utils.findRequiredView(source, R.id.certifitc_img_face, "field 'mIvFace' and method 'addCardFace'");
    target.mIvFace = Utils.castView(view, R.id.certifitc_img_face, "field 'mIvFace'", ImageView.class);
    faceClickView = view;
    // The debouncing listener drops extra clicks that arrive before the first one has been
    // handled, so a quick double tap calls addCardFace once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addCardFace();
      }
    });
    view = Utils.findRequiredView(source, R.id.certifitc_img_back, "field 'mIvBack' and method 'addCardBack'");
    target.mIvBack = Utils.castView(view, R.id.certifitc_img_back, "field 'mIvBack'", ImageView.class);
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addCardBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.certifitc_img_hand, "field 'mIvHand' and method 'addCardHand'");
    target.mIvHand = Utils.castView(view, R.id.certifitc_img_hand, "field 'mIvHand'", ImageView.class);
    handClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addCardHand();
      }
    });
    view = Utils.findRequiredView(source, R.id.certifitc_img_paycard, "field 'mIvPayCard' and method 'addPayCard'");
    target.mIvPayCard = Utils.castView(view, R.id.certifitc_img_paycard, "field 'mIvPayCard'", ImageView.class);
    payCardClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addPayCard();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'mBtnCommit' and method 'onCommit'");
    target.mBtnCommit = Utils.castView(view, R.id.btn_commit, "field 'mBtnCommit'", Button.class);
    commitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCommit();
      }
    });
    // The address row is bound for clicks only; no activity field receives it.
    view = Utils.findRequiredView(source, R.id.rl_address, "method 'onSelectAddress'");
    addressClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSelectAddress();
      }
    });
  }

  @Override
  public void unbind() {
    QrOpenAccountActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvAddress = null;
    target.mEtStart = null;
    target.mEtEnd = null;
    target.mIvFace = null;
    target.mIvBack = null;
    target.mIvHand = null;
    target.mIvPayCard = null;
    target.mBtnCommit = null;

    // Removing the listeners stops these views from holding the activity through the anonymous
    // listeners, which capture target.
    faceClickView.setOnClickListener(null);
    faceClickView = null;
    backClickView.setOnClickListener(null);
    backClickView = null;
    handClickView.setOnClickListener(null);
    handClickView = null;
    payCardClickView.setOnClickListener(null);
    payCardClickView = null;
    commitClickView.setOnClickListener(null);
    commitClickView = null;
    addressClickView.setOnClickListener(null);
    addressClickView = null;

    // The base class's bindings are released last, after this class's own fields and listeners.
    super.unbind();
  }
}
