/*
 * Builds a share card for the signed-in user and can render it to a bitmap. initView looks up the
 * views of area_share_head, then reads the current user record from ApplicationController to fill
 * in the name, masked mobile and invite code. It also draws a QR code of the invite URL and loads
 * the avatar. These values are read once, in initView. setData does nothing, so later changes to
 * the user record are not shown. getBitmap snapshots the ll_share_root layout.
 */
package com.dormevik.app.core.ui.area;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.zxing.WriterException;
import com.dormevik.app.application.ApplicationController;
import com.dormevik.app.config.Config;
import com.dormevik.app.core.ui.view.BaseRelativeLayout;
import com.dormevik.app.utils.GlideUtils;
import com.dormevik.app.utils.QrCodeUtils;
import com.dormevik.app.utils.ViewUtil;
import com.mr.utils.app.DisplayUtils;
import com.woshiV9.app.R;

public class ShareHeadArea extends BaseRelativeLayout {

    private LinearLayout mLayoutRoot;
    private TextView mTvName;
    private TextView mTvPhone;
    private TextView mTvInviteCode;
    private ImageView mIvQrCode;
    private ImageView mHead;

    public ShareHeadArea(Context context) {
        super(context);
    }

    public ShareHeadArea(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShareHeadArea(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int bindLayout() {
        return R.layout.area_share_head;
    }

    @Override
    protected void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        mLayoutRoot = findViewById(R.id.ll_share_root);
        mTvName = findViewById(R.id.tv_name);
        mTvPhone = findViewById(R.id.tv_mobile);
        mTvInviteCode = findViewById(R.id.tv_invite_code);
        mIvQrCode = findViewById(R.id.iv_scan_code);
        mHead = findViewById(R.id.iv_photo);

        // Each field is set only when its value is non-empty, so a blank value keeps the layout's
        // own text.
        if (!TextUtils.isEmpty(ApplicationController.getUsinfo().response.userNm)) {
            mTvName.setText(ApplicationController.getUsinfo().response.userNm);
        }
        if (!TextUtils.isEmpty(ApplicationController.getUsinfo().response.mblNoMask)) {
            mTvPhone.setText(String.format("%s%s", getContext().getString(R.string.share_mobile), ApplicationController.getUsinfo().response.mblNoMask));
        }
        if (!TextUtils.isEmpty(ApplicationController.getUsinfo().response.inviteCode)) {
            // The localized label is placed directly before the value, with no separator added.
            mTvInviteCode.setText(String.format("%s%s", getContext().getString(R.string.share_invite_code), ApplicationController.getUsinfo().response.inviteCode));
        }

        try {
            // The QR code is 200 dp square, converted to pixels with the screen density. At
            // density 3.0 that is 600 by 600 pixels.
            Bitmap bitmap = QrCodeUtils.CreateTwoDCode(ApplicationController.getUsinfo().response.getInviteCodeUrl(), (int) (200 * DisplayUtils.getDensity(getContext())), (int) (200 * DisplayUtils.getDensity(getContext())));
            mIvQrCode.setImageBitmap(bitmap);
        } catch (WriterException e) {
            // An encoding failure only prints the trace, and this code sets no image on the QR
            // view.
            e.printStackTrace();
        }
        // The avatar path is appended to the configured base URL and shown as a circle.
        GlideUtils.loadUrlCircleHead(getContext(), Config.CONFIG_WEB_URL_HEAR + ApplicationController.getUsinfo().response.headImgUrl, mHead);
    }

    @Override
    public void setData(Object data) {

    }



    public Bitmap getBitmap() {
        // Captures the root layout as it is currently drawn.
        return ViewUtil.loadBitmapFromView(mLayoutRoot);
    }
}
