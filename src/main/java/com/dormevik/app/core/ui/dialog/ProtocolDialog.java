/*
 * A consent dialog whose text carries two tappable links, each opening an agreement web page. Its
 * two buttons report agree or not-agree to a registered listener and then dismiss. The base class
 * drives it through hooks: bindView supplies the layout, initView finds the text view, setListener
 * wires the buttons and initData rebuilds the text as spannable. Because of this, initView must
 * run before initData.
 */
package com.dormevik.app.core.ui.dialog;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.dormevik.app.config.Config;
import com.dormevik.app.core.ui.activity.web.AgreementWebActivity;
import com.mr.utils.ui.JumpUtils;
import com.woshiV9.app.R;

import java.util.Objects;

public class ProtocolDialog extends BaseFragmentDialog {

    private TextView mTvText;

    @Override
    protected int bindView() {
        return R.layout.dialog_protocol;
    }

    @Override
    protected void initView(View v) {
        super.initView(v);
        mTvText = v.findViewById(R.id.tv_text);
    }

    @Override
    protected void setListener(View v) {
        super.setListener(v);
        // Both handlers call the listener without a null check, so setOnProtocolListener must be
        // called before either button can be tapped.
        v.findViewById(R.id.tv_not_use).setOnClickListener(v1 -> {
            mOnProtocolListener.onNotAgree();
            dismiss();
        });
        v.findViewById(R.id.tv_agree).setOnClickListener(v1 -> {
            mOnProtocolListener.onAgree();
            dismiss();
        });
    }

    @Override
    protected void initData() {
        super.initData();
        String string = mTvText.getText().toString();
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append(string);
        //用户注册协议
        int start = string.indexOf("《");
        spannableStringBuilder.setSpan(new ClickableSpan() {

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Draws the link in the primary color without the default underline.
                ds.setColor(getResources().getColor(R.color.colorPrimary));
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
                Bundle bundle = new Bundle();
                bundle.putString("agreementUrl", Config.CONFIG_REGISTER_PROTOCOL);
                bundle.putString("agreementTitle", getString(R.string.title_regist_agreement));
                JumpUtils.invokeActivity(getContext(), AgreementWebActivity.class, "", bundle);
            }
        }, start, start + 9, 0);
        //隐私政策
        int start2 = string.lastIndexOf("《");
        spannableStringBuilder.setSpan(new ClickableSpan() {

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.colorPrimary));
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
                Bundle bundle = new Bundle();
                bundle.putString("agreementUrl", Config.CONFIG_PRIVACY_PROTOCOL);
                bundle.putString("agreementTitle", getString(R.string.title_privacy_agreement));
                // requireNonNull throws if the fragment is no longer attached, whereas the first
                // link passes getContext unchecked.
                JumpUtils.invokeActivity(Objects.requireNonNull(getContext()), AgreementWebActivity.class, "", bundle);

            }
        }, start2, start2 + 11, 0);
        // LinkMovementMethod routes taps on the text to the ClickableSpan onClick handlers;
        // without it the links would not respond.
        mTvText.setMovementMethod(LinkMovementMethod.getInstance());
        mTvText.setText(spannableStringBuilder, TextView.BufferType.SPANNABLE);
    }

    private OnProtocolListener mOnProtocolListener;
    public void setOnProtocolListener(OnProtocolListener onProtocolListener) {
        mOnProtocolListener = onProtocolListener;
    }

    public interface OnProtocolListener {
        void onAgree();

        void onNotAgree();
    }

    /**
     * All three hooks answer false to the base class; the only dismiss calls in this class are in
     * the two button handlers.
     */
    @Override
    protected boolean setCanceledOnTouchOutside() {
        return false;
    }

    @Override
    protected boolean setCanCancel() {
        return false;
    }

    @Override
    public boolean outCanOnTouch() {
        return false;
    }
}
