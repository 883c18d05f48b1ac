/*
 * Shows the signed-in user's profile from the cached user info held by ApplicationController and
 * lets the user replace the head photo. Tapping the ll_sex row opens a dialog that, after a
 * runtime permission check, starts the system camera or gallery for a result. onActivityResult
 * turns that result into a local file path, uploadByPath sends the file with the UploadHeadPic
 * request, and on success the local bitmap is shown. Each onResume fetches the user info again and
 * re-runs initData.
 */
package com.dormevik.app.core.ui.activity.account;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dormevik.app.application.ApplicationController;
import com.dormevik.app.config.Config;
import com.dormevik.app.core.base.CommonBaseActivity;
import com.dormevik.app.core.impl.DefaultResponse;
import com.dormevik.app.core.model.QryUsrInfo;
import com.dormevik.app.core.model.UploadHeadPic;
import com.dormevik.app.core.ui.dialog.BtnDialog;
import com.dormevik.app.core.ui.tools.RxPermissionsUtils;
import com.dormevik.app.core.ui.view.CircularImage;
import com.dormevik.app.utils.BitmapTool;
import com.dormevik.app.utils.GlideUtils;
import com.dormevik.app.utils.PhotoClipperUtil;
import com.mr.utils.store.StoreCardUtils;
import com.mr.utils.ui.JumpUtils;
import com.mr.utils.ui.ToastUtils;
import com.woshiV9.app.R;

import io.reactivex.disposables.Disposable;

import java.io.File;

public class AccutontDetailActivity extends CommonBaseActivity {
    @BindView(R.id.action_bar_back)
    ImageView action_bar_back;
    @BindView(R.id.title_content)
    TextView action_bar_content;
    @BindView(R.id.ci_head)
    CircularImage mCiHead;
    @BindView(R.id.ll_sex)
    LinearLayout mLlSex;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_id)
    TextView tv_id;
    @BindView(R.id.tv_invitation_code)
    TextView tv_invitation_code;
    @BindView(R.id.tv_ID_number)
    TextView tv_ID_number;
    @BindView(R.id.tv_settlement_account)
    TextView tv_settlement_account;
    /**
     * Set only when a camera result arrives, to the file the camera was told to write.
     */
    private File tempFile;
    private static int PHOTO_REQUEST_CAMERA = 1;// 拍照
    private static int PHOTO_REQUEST_GALLERY = 2;// 从相册中选择
    private static int PHOTO_REQUEST_CUT = 3;// 结果
    /**
     * openSysCamera and onActivityResult both build cacheFilePath plus this name, so they meet at
     * one file; each new capture overwrites the previous one.
     */
    private static final String PHOTO_FILE_NAME = "temp_photo.jpg";
    private Disposable permission;
    private Disposable permissionAblum;
    private BtnDialog mDialog;
    /**
     * One request model reused for every upload from this screen.
     */
    UploadHeadPic uploadHeadPic = new UploadHeadPic();


    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_accutont_detail);
    }

    @Override
    protected void initData() {
        action_bar_content.setText(R.string.accutont_detail);
        // Every field reads the cached user info's response, so that cache
        // must hold a QryUsrInfo by the time initData runs.
        tv_name.setText(ApplicationController.getUsinfo().response.userNm);
        tv_id.setText(ApplicationController.getUsinfo().response.mblNoMask);
        tv_invitation_code.setText(ApplicationController.getUsinfo().response.inviteCode);
        tv_ID_number.setText(ApplicationController.getUsinfo().response.idNoMask);
        tv_settlement_account.setText(ApplicationController.getUsinfo().response.acNoMask);
        setPhoto();
    }

    private void setPhoto() {
        // The stored headImgUrl is appended to Config.CONFIG_WEB_URL_HEAR to form the full address
        // that Glide loads into the circular head view.
        GlideUtils.loadUrlCircleHead(mContext,
                Config.CONFIG_WEB_URL_HEAR + ApplicationController.getUsinfo().response.headImgUrl, mCiHead);
    }

    @OnClick(R.id.iv_scan_code)
    void scanCode() {
        JumpUtils.invokeActivity(mContext,InviteQrcodeActivity.class);
    }

    @OnClick(R.id.ll_sex)
    void updateImg() {
        // The dialog and its three listeners are built on the first tap only; later taps reuse
        // them.
        if (mDialog == null) {
            mDialog = new BtnDialog(this);
            mDialog.setCanceledOnTouchOutside(false);
            mDialog.mDialogPhoto.setOnClickListener(view -> {
                //调用摄像头
                RxPermissionsUtils.checkPermissionRequest(this, () -> openSysCamera(), Manifest.permission.CAMERA);
                // The dialog closes right after the permission request is made, whatever the user
                // answers.
                mDialog.dismiss();
            });

            mDialog.mDialogAlbum.setOnClickListener(view -> {
                //调用系统相册
                RxPermissionsUtils.checkPermissionRequest(this, () -> openSysAblum(), Manifest.permission.READ_EXTERNAL_STORAGE);
                mDialog.dismiss();
            });
            mDialog.mDialogCancle.setOnClickListener(view -> {
                mDialog.dismiss();
            });
        }
        // Skips show() while the dialog is already visible, so a second tap does not show it
        // twice.
        if (mDialog != null && !mDialog.isShowing()) {
            mDialog.show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled picks are ignored; only RESULT_OK is handled.
        if (resultCode == RESULT_OK) {
            if (requestCode == PHOTO_REQUEST_CAMERA) {// 如果是直接从相机获取
                if (StoreCardUtils.isSDCardEnable()) {//判断是否有内存卡
                    // The camera result Intent is not read; the photo comes from the file passed
                    // as EXTRA_OUTPUT in openSysCamera, rebuilt here from the same directory and
                    // name.
                    tempFile = new File(
                            ApplicationController.cacheFilePath,
                            PHOTO_FILE_NAME);
                    // compressBitmap runs on the path before the upload starts, so whatever it
                    // writes to that file is what gets sent.
                    BitmapTool.compressBitmap(tempFile.getPath());
                    uploadByPath(tempFile.getPath());
                } else {
                    ToastUtils.show(mContext, "未找到存储卡，无法存储照片");
                }
            } else if (requestCode == PHOTO_REQUEST_GALLERY) {// 从相册中选择
                if (data != null) {
                    Uri uri = data.getData();
                    if (uri != null) {
                        // The gallery returns a content Uri; PhotoClipperUtil.getPath maps it to a
                        // file path so uploadByPath can build a File from it. A null data Intent
                        // is ignored without a message.
                        String picPath = PhotoClipperUtil.getPath(mContext, uri);
                        uploadByPath(picPath);
                    } else {
                        ToastUtils.show(mContext, R.string.toast_cannot_open_picture);
                    }
                }
            }
        }
    }

    /**
     * 打开系统相机
     */
    private void openSysCamera() {
        // Starts the camera only when external storage is mounted; otherwise a toast is shown and
        // nothing opens.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            Uri imageUri = Uri.fromFile(new File(ApplicationController.cacheFilePath,
                    PHOTO_FILE_NAME));
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            // FLAG_GRANT_WRITE_URI_PERMISSION lets the camera app write to imageUri. setFlags
            // replaces any other flags.
            intent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            this.startActivityForResult(intent, PHOTO_REQUEST_CAMERA);
        }
        else {
            ToastUtils.show(mContext, getString(R.string.toast_no_sdcard2));
        }
    }


    /**
     * 打开系统相册
     */
    private void openSysAblum() {
        // Same mounted check as openSysCamera; the pick is limited to image types.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            Intent intent = new Intent(Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            intent.setType("image/*");
            this.startActivityForResult(intent, PHOTO_REQUEST_GALLERY);
        }
        else {
            ToastUtils.show(mContext, getString(R.string.toast_no_sdcard2));
        }
    }

    @Override
    protected void onDestroy() {
        if (permission != null) {
            permission.dispose();
        }
        if (permissionAblum != null) {
            permissionAblum.dispose();
        }
        super.onDestroy();
    }

    private void uploadByPath(String picPath) {
        try {
            // picPath becomes the File sent with the upload and, on success, is decoded again
            // locally, so the head view updates without reloading the server URL.
            File file = new File(picPath);
            upLoadFile(uploadHeadPic, new DefaultResponse<UploadHeadPic>() {
                @Override
                public void onSuccess(UploadHeadPic model) {
                    ToastUtils.show(mContext, R.string.toast_upload_photo_success);
                    Bitmap bm = BitmapFactory.decodeFile(picPath);
                    mCiHead.setImageBitmap(bm);
                }
            }, file);

        } catch (Exception e) {
            // Any exception while starting the upload, such as new File throwing on a null
            // picPath, is only printed; no toast appears and the head view stays as it was.
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetches the user info again on every resume, sending the cached object as the request;
        // on success initData repaints the fields and the returned model becomes the new cache.
        getData(ApplicationController.getUsinfo(), new DefaultResponse<QryUsrInfo>() {
            @Override
            public void onSuccess(QryUsrInfo model) {
                initData();
                ApplicationController.setUsinfo(model);
            }
        });
    }
}
