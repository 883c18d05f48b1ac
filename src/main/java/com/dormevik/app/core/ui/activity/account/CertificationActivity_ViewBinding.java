/*
 * Binds the identity and bank-card certification screen's views to its activity with ButterKnife,
 * then forwards user input to the activity. The constructor looks up each required view under the
 * given root and stores it in a field of the target. Each text field gets a TextWatcher that
 * forwards only onTextChanged, and each tappable view gets a DebouncingOnClickListener that calls
 * one activity method. The views and watchers are also kept in this object so that unbind, which
 * may run only once, can take off exactly those listeners and clear the activity's fields.
 */
package com.dormevik.app.core.ui.activity.account;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormevik.app.core.base.CommonBaseActivity_ViewBinding;
import com.woshiV9.app.R;

public class CertificationActivity_ViewBinding extends CommonBaseActivity_ViewBinding {
    private CertificationActivity target;
    /**
     * Each text field is kept with its own watcher because a TextWatcher can only be taken off by
     * passing the same instance; click views are kept alone because setting a null listener is
     * enough to clear them.
     */
    private View cardNameView;
    private TextWatcher cardNameWatcher;
    private View cardIdView;
    private TextWatcher cardIdWatcher;
    private View bankIdView;
    private TextWatcher bankIdWatcher;
    private View faceImageView;
    private View idCardBackView;
    private View handImageView;
    private View payCardImageView;
    private View commitView;
    private View bankPhoneView;
    private TextWatcher bankPhoneWatcher;
    private View smsView;
    private TextWatcher smsWatcher;
    private View getSmsView;
    private View addressView;

    /**
     * Uses the window's decor view as the search root, so the activity's content view must already
     * be set, or every required lookup below fails.
     */
    public CertificationActivity_ViewBinding(CertificationActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * The base binding gets the same target and root before this class binds its own fields.
     */
    public CertificationActivity_ViewBinding(final CertificationActivity target, View source) {
        super(target, source);

        // Kept so that unbind can clear the activity's fields and can tell whether it has already
        // run.
        this.target = target;

        target.mActionBarBack = Utils.findRequiredViewAsType(source, R.id.action_bar_back, "field 'mActionBarBack'", ImageButton.class);
        target.titleContent = Utils.findRequiredViewAsType(source, R.id.title_content, "field 'titleContent'", TextView.class);
        View view;
        // findRequiredView throws if the id is missing, and puts the quoted field and method names
        // in the error so the failing binding can be identified.
        view = Utils.findRequiredView(source, R.id.certifitc_ed_cardname, "field 'mEdCardname' and method 'onNameChanged'");
        // castView checks the found view against EditText and throws with the same kind of message
        // if the type does not match.
        target.mEdCardname = Utils.castView(view, R.id.certifitc_ed_cardname, "field 'mEdCardname'", EditText.class);
        // The raw view is kept only for unbind, which needs it to remove the watcher.
        cardNameView = view;
        // Only onTextChanged is forwarded, with the text, start, count replaced and new count
        // passed through unchanged; the before and after callbacks do nothing.
        cardNameWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
                target.onNameChanged(p0, p1, p2, p3);
            }

            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override
            public void afterTextChanged(Editable p0) {
            }
        };
        ((TextView) view).addTextChangedListener(cardNameWatcher);
        view = Utils.findRequiredView(source, R.id.certifitc_ed_cardid, "field 'mEdCardid' and method 'onIdChanged'");
        target.mEdCardid = Utils.castView(view, R.id.certifitc_ed_cardid, "field 'mEdCardid'", EditText.class);
        cardIdView = view;
        cardIdWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
                target.onIdChanged(p0, p1, p2, p3);
            }

            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override
            public void afterTextChanged(Editable p0) {
            }
        };
        ((TextView) view).addTextChangedListener(cardIdWatcher);
        // This label is bound to a field only; it gets no listener and so needs no saved view for
        // unbind.
        target.mTvBalname = Utils.findRequiredViewAsType(source, R.id.certifitc_tv_balname, "field 'mTvBalname'", TextView.class);
        view = Utils.findRequiredView(source, R.id.certifitc_ed_balid, "field 'mEdBalid' and method 'onBankChanged'");
        target.mEdBalid = Utils.castView(view, R.id.certifitc_ed_balid, "field 'mEdBalid'", EditText.class);
        bankIdView = view;
        bankIdWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
                target.onBankChanged(p0, p1, p2, p3);
            }

            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override
            public void afterTextChanged(Editable p0) {
            }
        };
        ((TextView) view).addTextChangedListener(bankIdWatcher);
        // Each of the four image slots is both a field on the activity and a click target; the
        // debouncing listener drops rapid repeat taps, so one tap does not start the same picker
        // twice.
        view = Utils.findRequiredView(source, R.id.certifitc_img_face, "field 'mImgFace' and method 'addImgFace'");
        target.mImgFace = Utils.castView(view, R.id.certifitc_img_face, "field 'mImgFace'", ImageView.class);
        faceImageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.addImgFace();
            }
        });
        view = Utils.findRequiredView(source, R.id.certifitc_img_back, "field 'mImgBack' and method 'addImgIdCardBack'");
        target.mImgBack = Utils.castView(view, R.id.certifitc_img_back, "field 'mImgBack'", ImageView.class);
        idCardBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.addImgIdCardBack();
            }
        });
        view = Utils.findRequiredView(source, R.id.certifitc_img_hand, "field 'mImgHand' and method 'addImgTakeCardFace'");
        target.mImgHand = Utils.castView(view, R.id.certifitc_img_hand, "field 'mImgHand'", ImageView.class);
        handImageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.addImgTakeCardFace();
            }
        });
        view = Utils.findRequiredView(source, R.id.certifitc_img_paycard, "field 'mImgPaycard' and method 'addImgTakeCardBack'");
        target.mImgPaycard = Utils.castView(view, R.id.certifitc_img_paycard, "field 'mImgPaycard'", ImageView.class);
        payCardImageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.addImgTakeCardBack();
            }
        });
        // The commit button's tap goes to commit, and the same debouncing stops a double tap from
        // calling it twice.
        view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btn_commit' and method 'commit'");
        target.btn_commit = Utils.castView(view, R.id.btn_commit, "field 'btn_commit'", Button.class);
        commitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.commit();
            }
        });
        // The bank and branch labels are plain fields with no listener; unbind only needs to null
        // them on the activity.
        target.tv_bank = Utils.findRequiredViewAsType(source, R.id.tv_bank, "field 'tv_bank'", TextView.class);
        target.tv_branch = Utils.findRequiredViewAsType(source, R.id.tv_branch, "field 'tv_branch'", TextView.class);
        view = Utils.findRequiredView(source, R.id.et_bank_phone, "field 'et_bank_phone' and method 'onBankPhoneChanged'");
        target.et_bank_phone = Utils.castView(view, R.id.et_bank_phone, "field 'et_bank_phone'", EditText.class);
        bankPhoneView = view;
        bankPhoneWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
                target.onBankPhoneChanged(p0, p1, p2, p3);
            }

            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override
            public void afterTextChanged(Editable p0) {
            }
        };
        ((TextView) view).addTextChangedListener(bankPhoneWatcher);
        // The SMS code field follows the same watcher pattern as the other text inputs, forwarding
        // each change to onSmsChanged.
        view = Utils.findRequiredView(source, R.id.et_sms, "field 'et_sms' and method 'onSmsChanged'");
        target.et_sms = Utils.castView(view, R.id.et_sms, "field 'et_sms'", EditText.class);
        smsView = view;
        smsWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
                target.onSmsChanged(p0, p1, p2, p3);
            }

            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override
            public void afterTextChanged(Editable p0) {
            }
        };
        ((TextView) view).addTextChangedListener(smsWatcher);
        // This view has no field on the activity, only a handler, so it is saved here alone to let
        // unbind clear its listener.
        view = Utils.findRequiredView(source, R.id.tv_get_sms, "method 'getSMScode'");
        getSmsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // castParam casts the clicked view to TextView before passing it to getSMScode,
                // and throws with the quoted method details if it is some other type.
                target.getSMScode(Utils.castParam(p0, "doClick", 0, "getSMScode", 0, TextView.class));
            }
        });
        // The address row is click-only, like the SMS trigger above, and has no matching field on
        // the activity.
        view = Utils.findRequiredView(source, R.id.rl_address, "method 'getAddress'");
        addressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.getAddress();
            }
        });
    }

    /**
     * Undoes the constructor: clears the activity's view fields, removes every watcher and click
     * listener added above, then lets the base binding clean up.
     */
    @Override
    public void unbind() {
        // Reading the target into a local and nulling the field before any other work means a
        // second call always hits the exception instead of clearing things twice.
        CertificationActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling these fields stops the activity from holding on to views that belong to a
        // torn-down layout.
        target.mActionBarBack = null;
        target.titleContent = null;
        target.mEdCardname = null;
        target.mEdCardid = null;
        target.mTvBalname = null;
        target.mEdBalid = null;
        target.mImgFace = null;
        target.mImgBack = null;
        target.mImgHand = null;
        target.mImgPaycard = null;
        target.btn_commit = null;
        target.tv_bank = null;
        target.tv_branch = null;
        target.et_bank_phone = null;
        target.et_sms = null;

        ((TextView) cardNameView).removeTextChangedListener(cardNameWatcher);
        cardNameWatcher = null;
        cardNameView = null;
        ((TextView) cardIdView).removeTextChangedListener(cardIdWatcher);
        cardIdWatcher = null;
        cardIdView = null;
        ((TextView) bankIdView).removeTextChangedListener(bankIdWatcher);
        bankIdWatcher = null;
        bankIdView = null;
        // Setting a null click listener is enough to detach the debouncing listener, which holds a
        // reference to the activity.
        faceImageView.setOnClickListener(null);
        faceImageView = null;
        idCardBackView.setOnClickListener(null);
        idCardBackView = null;
        handImageView.setOnClickListener(null);
        handImageView = null;
        payCardImageView.setOnClickListener(null);
        payCardImageView = null;
        commitView.setOnClickListener(null);
        commitView = null;
        ((TextView) bankPhoneView).removeTextChangedListener(bankPhoneWatcher);
        bankPhoneWatcher = null;
        bankPhoneView = null;
        ((TextView) smsView).removeTextChangedListener(smsWatcher);
        smsWatcher = null;
        smsView = null;
        getSmsView.setOnClickListener(null);
        getSmsView = null;
        addressView.setOnClickListener(null);
        addressView = null;

        // The base binding is released last, after this class has cleared everything it added.
        super.unbind();
    }
}
