/*
 * Lets the user replace their settlement bank card. Typing a card number starts a one-second wait,
 * and when it expires, or when the keyboard's done action is pressed, checkBank asks the server
 * for the card's bank and shows its name. The user then picks a region and then a branch on two
 * other screens, whose results arrive in onActivityResult and are also put into paras for the
 * branch picker. Saripaar validation is rerun after each of these steps and on each password
 * keystroke, and it turns the confirm button on or off. That button submits the new card with the
 * MD5 of the password.
 */
package com.dormevik.app.core.ui.activity.safety;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.dormevik.app.core.base.CommonBaseActivity;
import com.dormevik.app.core.constant.JumpCode;
import com.dormevik.app.core.impl.DefaultResponse;
import com.dormevik.app.core.model.CheckUsrCrdInfo;
import com.dormevik.app.core.model.ModifyDebitCrd;
import com.dormevik.app.core.ui.activity.account.AddressActivity;
import com.dormevik.app.core.ui.activity.account.BranchActivity;
import com.dormevik.app.utils.encrypt.MD5;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.mr.utils.ui.JumpUtils;
import com.mr.utils.ui.ToastUtils;
import com.woshiV9.app.R;

import java.util.List;

public class ModifySettlementCardActivity extends CommonBaseActivity implements Validator.ValidationListener {

    @NotEmpty
    @BindView(R.id.certifitc_ed_balid)
    EditText mEdBalid;//银行卡号
    @BindView(R.id.btn_confirm)
    Button mBtnConfirm;
    @NotEmpty
    @BindView(R.id.tv_bankName)
    TextView mTvBankName;//银行名称
    @NotEmpty
    @BindView(R.id.edt_first_passwod)
    EditText mEdFirstPassword;//请输入个人密码
    @NotEmpty
    @BindView(R.id.tv_bankProvince)//开户行地址
    TextView mTvProvince;
    @NotEmpty
    @BindView(R.id.tv_bankBranch)
    TextView mTvBranchName;//开户行名称
    private Validator mValidator;
    /**
     * Message codes read by handler(Message): VALIDATE reruns validation and EDIT_OK runs the bank
     * lookup.
     */
    private int VALIDATE = 8888;
    private static int EDIT_OK = 123;
    private String mFistPassword;
    private String mCityName;
    private String mCityCode;
    private String mProvinceName;
    private String mProvinceCode;
    private String mBranchName;
    private String mBranchCode;
    private String mBankName;
    private String mBankCode;


    /**
     * Posted with a delay by onBankChanged, it sends EDIT_OK so the lookup takes the same route
     * through handler(Message) as the done-key path.
     */
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            handler.sendEmptyMessage(EDIT_OK);
        }
    };
    /**
     * One request object of each kind is reused, so each call overwrites the fields set by the
     * call before it.
     */
    private CheckUsrCrdInfo mCheckUsrCrdInfo = new CheckUsrCrdInfo();
    private ModifyDebitCrd mModifyDebitCrd = new ModifyDebitCrd();


    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_modify_settlement_card);
    }

    @Override
    protected void initData() {
        setTitle("修改结算卡");
        mValidator = new Validator(this);
        mValidator.setValidationListener(this);
    }

    @Override
    protected void onListener() {
        super.onListener();
        mEdBalid.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Pressing done looks the card up at once, without waiting for the delay. Both
                // branches return false, so the editor's default action still runs.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    handler.sendEmptyMessage(EDIT_OK);
                    return false;
                }
                return false;
            }
        });
        mEdFirstPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Password edits revalidate right away, while the other fields are revalidated
                // only after a lookup reply or a picker result.
                mValidator.validate();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    @Override
    protected void handler(Message msg) {
        super.handler(msg);
        if (EDIT_OK == msg.what) {
            checkBank();
        } else if (VALIDATE == msg.what) {
            mValidator.validate();
        }
    }

    private void checkBank() {
        // An empty number skips the lookup and leaves the bank fields as they were.
        if (!TextUtils.isEmpty(mEdBalid.getText().toString())) {
                mCheckUsrCrdInfo.request.crdNo = mEdBalid.getText().toString();
            getData(mCheckUsrCrdInfo, new DefaultResponse<CheckUsrCrdInfo>() {
                @Override
                public void onSuccess(CheckUsrCrdInfo result) {
                    // The bank code and name are kept for the submit and for selectProvince's
                    // check, and copied into paras for the branch picker.
                    mBankCode = result.response.corpOrg;
                    mBankName = result.response.corgNm;
                    paras.putString("bankCode", mBankCode);
                    paras.putString("bankName", mBankName);
                    mTvBankName.setText(mBankName);
                    mValidator.validate();
                }

                @Override
                public void onError(String rspMsgCd, String rspMsgInf) {
                    // An unknown card drops the bank of the previous one.
                    mBankCode = null;
                    mTvBankName.setText("");
                    mValidator.validate();
                }
            }, false);
        }
    }

    // Look up the card's bank once typing has paused for a second
    @OnTextChanged(R.id.certifitc_ed_balid)
    void onBankChanged(CharSequence s, int start, int before, int count) {
        // Removing the pending runnable first restarts the one-second wait on every keystroke.
        // Typing 16 digits quickly therefore leads to one lookup, a second after the last digit.
        handler.removeCallbacks(mRunnable);
        handler.postDelayed(mRunnable, 1000);
    }

    @OnClick(R.id.tv_bankProvince)
    void selectProvince() {
        // The region picker opens only when a card number is entered and a bank code was found for
        // it, and otherwise an error toast is shown.
        if (!(TextUtils.isEmpty(mEdBalid.getText().toString()) || TextUtils.isEmpty(mBankCode))) {
            JumpUtils.invokeActivity(this, AddressActivity.class);
        } else {
            ToastUtils.show(mContext, R.string.bank_card_error);
        }
    }

    @OnClick(R.id.tv_bankBranch)
    void selectBankBranch() {
        // The branch picker opens once either the city code or the province code is set, both of
        // which come from an RSP_CITY result. paras then carries the bank and the region to it.
        if (TextUtils.isEmpty(mCityCode) && TextUtils.isEmpty(mProvinceCode)) {
            ToastUtils.show(mContext, R.string.toast_auth_select_addr);
        } else {
            JumpUtils.invokeActivity(this, BranchActivity.class, null, paras);
        }
    }


    @OnClick(R.id.btn_confirm)
    void onConfirm() {
        mFistPassword = mEdFirstPassword.getText().toString();
        mModifyDebitCrd.request.bakCrdNo = mEdBalid.getText().toString();
        mModifyDebitCrd.request.lbnkCd = mBankCode;
        mModifyDebitCrd.request.lbnkNo = mBranchCode;
        mModifyDebitCrd.request.logPswd = MD5.cryptMd5(mFistPassword);

        getData(mModifyDebitCrd, new DefaultResponse<ModifyDebitCrd>() {
            @Override
            public void onSuccess(ModifyDebitCrd result) {
                // Only a successful change closes the screen. On error the server message is shown
                // and the form stays filled.
                ToastUtils.show(mContext, R.string.modify_OK);
                finish();
            }

            @Override
            public void onError(String rspMsgCd, String rspMsgInf) {
                ToastUtils.show(mContext, rspMsgInf);
            }
        }, true);
    }

    @Override
    public void onValidationSucceeded() {
        mBtnConfirm.setEnabled(true);
    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        mBtnConfirm.setEnabled(false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are told apart by resultCode, not requestCode. A null data intent leaves every
        // field unchanged.
        switch (resultCode) {
            case JumpCode.RSP_CITY:
                if (data == null) {
                    return;
                }
                mCityName = data.getStringExtra("cityName");
                mCityCode = data.getStringExtra("cityCode");
                mProvinceName = data.getStringExtra("provinceName");
                mProvinceCode = data.getStringExtra("provinceCode");
                paras.putString("cityName", mCityName);
                paras.putString("cityCode", mCityCode);
                paras.putString("provinceName", mProvinceName);
                paras.putString("provinceCode", mProvinceCode);
                mTvProvince.setText(mProvinceName + " - " + mCityName);
                // A branch picked for another region no longer applies.
                mBranchCode = null;
                mTvBranchName.setText("");
                // Validation is queued through the handler rather than run here, so it happens on
                // a later message after this result is handled.
                handler.sendEmptyMessage(VALIDATE);
                break;
            case JumpCode.RSP_BRANCH:
                if (data == null) {
                    return;
                }
                mBranchName = data.getStringExtra("name");
                mBranchCode = data.getStringExtra("code");
                mTvBranchName.setText(mBranchName);
                handler.sendEmptyMessage(VALIDATE);
                break;
        }
    }
}
