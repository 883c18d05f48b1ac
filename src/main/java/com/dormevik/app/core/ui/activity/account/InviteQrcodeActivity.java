/*
 * Shows the signed-in user's invite card (name, mobile number, invite code, an invite QR code and
 * a round avatar), all read from the user info held by ApplicationController. The view binding
 * wires two click handlers to this card. saveImg snapshots the card layout into the gallery under
 * the storage permission. share asks for runtime permissions on API 23 and above, and
 * onRequestPermissionsResult then decides whether startShare runs. The QR bitmap is kept in a
 * field so onDestroy can recycle it.
 */
package com.dormevik.app.core.ui.activity.account;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.WriterException;
import com.dormevik.app.application.ApplicationController;
import com.dormevik.app.config.Config;
import com.dormevik.app.core.base.CommonBaseActivity;
import com.dormevik.app.core.constant.AppConstant;
import com.dormevik.app.core.ui.tools.RxPermissionsUtils;
import com.dormevik.app.utils.FileUtil;
import com.dormevik.app.utils.GlideUtils;
import com.dormevik.app.utils.QrCodeUtils;
import com.dormevik.app.utils.UMShareUtils;
import com.dormevik.app.utils.ViewUtil;
import com.mr.utils.app.DisplayUtils;
import com.mr.utils.ui.ToastUtils;
import com.woshiV9.app.R;

/*
 * 邀请Qrcode
 */
public class InviteQrcodeActivity extends CommonBaseActivity {


    /**
     * Stays null until initData encodes the QR code, and remains null if encoding throws, which is
     * why onDestroy checks it.
     */
    private Bitmap bmpQr = null;
    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_invite_qrcode);
    }

    /**
     * Every field read goes through getUsinfo().response, so a missing user info or response would
     * throw a NullPointerException here.
     */
    @Override
    protected void initData() {
        // 设置微信分享配置
        UMShareUtils.setWeChatPlatformConfig();
        ((TextView) findViewById(R.id.title_content)).setText(R.string.accutont_qrcode);
        ((TextView) findViewById(R.id.tv_my_name)).setText(ApplicationController.getUsinfo().response.userNm);
        ((TextView) findViewById(R.id.tv_userId)).setText(ApplicationController.getUsinfo().response.userMblNo);
        ((TextView) findViewById(R.id.tv_invite_code)).setText(ApplicationController.getUsinfo().response.inviteCode);
        try {
            // The code is 200 dp square converted to pixels: at density 3.0 the bitmap is 600 by
            // 600 px. It encodes getInviteCodeUrl(), not the raw inviteCodeUrl field used by
            // startShare.
            bmpQr = QrCodeUtils.CreateTwoDCode(ApplicationController.getUsinfo().response.getInviteCodeUrl(), (int) (200 * DisplayUtils.getDensity(mContext)), (int) (200 * DisplayUtils.getDensity(mContext)));
            ((ImageView) findViewById(R.id.iv_qr_code)).setImageBitmap(bmpQr);
        } catch (WriterException e) {
            // On failure the image view keeps its layout default and bmpQr stays null.
            e.printStackTrace();
        }
        // The avatar address is the configured web prefix with the stored relative headImgUrl
        // appended.
        GlideUtils.loadUrlCircleHead(mContext, Config.CONFIG_WEB_URL_HEAR + ApplicationController.getUsinfo().response.headImgUrl,
                (ImageView) findViewById(R.id.invite_img_my));
    }


    /**
     * Hands the save step as a callback to RxPermissionsUtils together with the storage write
     * permission. The saved image is a bitmap of the whole ll_content layout, so the QR code, name
     * and invite code are saved as one picture.
     */
    void saveImg() {
        RxPermissionsUtils.checkPermissionRequest(this,()->{
            //保存图片
            if (FileUtil.saveImageToGallery(mContext, ViewUtil.loadBitmapFromView(findViewById(R.id.ll_content)))) {
                ToastUtils.show(mContext, "图片保存成功");
            } else {
                ToastUtils.show(mContext, "图片保存失败");
            }
        },Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }
    void share() {
        // Below API 23 runtime permissions don't exist, so sharing starts at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // 判断Android版本是否不低于23
            String[] permissions = {
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.CALL_PHONE,
                    Manifest.permission.READ_LOGS,
                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.SET_DEBUG_APP,
                    Manifest.permission.SYSTEM_ALERT_WINDOW,
                    Manifest.permission.GET_ACCOUNTS,
                    Manifest.permission.WRITE_APN_SETTINGS};
            // The request code must match the check in onRequestPermissionsResult, or sharing never
            // starts.
            ActivityCompat.requestPermissions(this, permissions, AppConstant.REQUEST_PERMISSION_TYPE_UM_SHARE);
        } else {
            startShare();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results for other request codes reach only the super call.
        if (requestCode == AppConstant.REQUEST_PERMISSION_TYPE_UM_SHARE) {
            // Only the first result, for WRITE_EXTERNAL_STORAGE, decides; an empty array from a
            // cancelled request counts as denied.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // 权限已打开
                startShare();
            } else {
                // 权限 Denied
                ToastUtils.show(mContext, R.string.share_permission_refuse);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Recycling frees the QR pixel memory; the null check covers failed encoding.
        if (bmpQr != null)
            bmpQr.recycle();
    }

    private void startShare() {
        // Shares the inviteCodeUrl field with a title formatted from the user's name and the app
        // icon as thumbnail.
        UMShareUtils.onShareWeb(this, ApplicationController.getUsinfo().response.inviteCodeUrl,
                getString(R.string.share_title, ApplicationController.getUsinfo().response.userNm),
                R.mipmap.icon, getString(R.string.share_msg));
    }

}
