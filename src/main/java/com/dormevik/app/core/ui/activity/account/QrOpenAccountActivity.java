/*
 * Collects the details for opening an account: a province and city from a picker, the start and
 * end dates of an ID card, and four photos (ID front, ID back, hand-held ID and bank card). Photos
 * come from the camera or the album and are written to fixed files in the app cache. mSelectPicype
 * records which slot a pending camera or album request fills, and onActivityResult uses it to set
 * the matching filePath entry and OK flag. onCommit validates the fields and requires all four
 * flags before uploading the four files. A successful upload opens the account, with face-pay
 * registration first when the "type" extra matches the face-pay constant, and a failed upload
 * clears every photo slot.
 */
package com.dormevik.app.core.ui.activity.account;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.dormevik.app.application.ApplicationController;
import com.dormevik.app.core.base.CommonBaseActivity;
import com.dormevik.app.core.constant.ActivityConstant;
import com.dormevik.app.core.constant.AppConstant;
import com.dormevik.app.core.constant.JumpCode;
import com.dormevik.app.core.impl.DefaultResponse;
import com.dormevik.app.core.model.FaceScanningMercReg;
import com.dormevik.app.core.model.MercAccOpen;
import com.dormevik.app.core.model.UploadIdPic;
import com.dormevik.app.core.model.entity.JsonBean;
import com.dormevik.app.core.ui.activity.web.WebActivity;
import com.dormevik.app.core.ui.dialog.BtnDialog;
import com.dormevik.app.core.ui.tools.GetJsonDataUtil;
import com.dormevik.app.core.ui.tools.RxPermissionsUtils;
import com.dormevik.app.utils.BitmapTool;
import com.dormevik.app.utils.FileUtil;
import com.dormevik.app.utils.FileUtils;
import com.dormevik.app.utils.PhotoClipperUtil;
import com.dormevik.app.utils.StringTools;
import com.mr.http.error.MR_VolleyError;
import com.mr.utils.store.StoreCardUtils;
import com.mr.utils.ui.ToastUtils;
import com.woshiV9.app.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;

/**
 * 申请二维码-填写个人信息
 */
public class QrOpenAccountActivity extends CommonBaseActivity {

    /**
     * 上传身份证正面照
     */
    private static final int UPLOAD_TYPE_FRONT = 0;
    /**
     * 上传身份证反面照
     */
    private static final int UPLOAD_TYPE_BACK = 1;
    /**
     * 上传手持身份证照片
     */
    private static final int UPLOAD_TYPE_HOLD = 2;
    /**
     * 上传银行卡照片
     */
    private static final int UPLOAD_TYPE_BANKCARD = 3;

    /**
     * 相机
     */
    private static int REQUEST_CODE_CAMERA = 100;
    /**
     * Request code for the album picker, kept distinct from the camera code so onActivityResult
     * can tell the two results apart.
     */
    private static int REQUEST_CODE_ABLUM = 101;
    /**
     * 照片存放名字
     */
    private static final String PHOTO_FILE_NAME_POSITIVE = "id_photo_positive.jpg";
    /**
     * Each slot has its own cache file name, so taking or picking a new photo for a slot
     * overwrites that slot's previous file.
     */
    private static final String PHOTO_FILE_NAME_OPPOSITE = "id_photo_opposite.jpg";
    private static final String PHOTO_FILE_NAME_HOLD = "id_photo_hold.jpg";
    private static final String PHOTO_FILE_NAME_BANKCARD = "id_photo_bankcard.jpg";
    /**
     * 选中的selectPicType
     */
    private int mSelectPicype;
    /**
     * 身份证正面
     */
    private boolean mFrontOk;
    /**
     * 身份证反面
     */
    private boolean mBackOk;
    /**
     * 手持身份证
     */
    private boolean mHoldOk;
    /**
     * 银行卡
     */
    private boolean mBankCardOk;
    /**
     * 照片参数
     */
    private int mWidth, mHeight;

    /**
     * options1Items holds the provinces and options2Items the city names; the lists are parallel,
     * so options2Items.get(i) holds the cities of options1Items.get(i).
     */
    private ArrayList<JsonBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    /**
     * Tapping a preview starts a photo pick for its slot, and the preview then shows the resulting
     * photo.
     */
    @BindView(R.id.iv_face) ImageView mIvFace;
    @BindView(R.id.iv_back) ImageView mIvBack;
    @BindView(R.id.iv_hand) ImageView mIvHand;
    @BindView(R.id.iv_pay_card) ImageView mIvPayCard;

    @BindView(R.id.tv_address) TextView mTvAddress;
    /**
     * 选中的省份
     */
    private String mSelectProvince;
    /**
     * 选中的城市
     */
    private String mSelectCity;
    /**
     * 开始时间
     */
    @BindView(R.id.et_start) EditText mEtStart;
    /**
     * 结束时间
     */
    @BindView(R.id.et_end) EditText mEtEnd;
    @BindView(R.id.btn_commit) Button mBtnCommit;
    /**
     * 上传的文件路径
     */
    String[] filePath = new String[4];
    /**
     * FileUtils.init() runs before any capture can start. The face placeholder is decoded only for
     * its width and height, which setImageViewScale later applies to all four previews so they
     * share one size.
     */
    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_qr_open_account);
        FileUtils.init();
        Bitmap icon = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.idcard_face);
        mWidth = icon.getWidth();
        mHeight = icon.getHeight();
    }
    /**
     * Created lazily on the first putImg call and reused after that, so its click listeners are
     * attached only once.
     */
    private BtnDialog mDialog;
    @Override
    protected void initData() {
        setTitle("实名认证信息");
        initJsonData();


        // A chunk of typed or pasted text is accepted (null) only if every character is in the
        // class, and rejected whole ("") otherwise. For example, "长期" passes, while pasting
        // "2030ab" drops all six characters. A deletion still works, because its empty source is
        // replaced by an empty string either way.
        InputFilter inputFilter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                Pattern p = Pattern.compile("[0123456789|\u4e00-\u9fa5]+");
                Matcher m = p.matcher(source.toString());
                if (!m.matches()) {
                    return "";
                } else {
                    return null;
                }
            }
        };
        // The filter is applied to the end date only. The 8-character cap fits both
        // "YYYYMMDD"-style dates and the two-character "长期".
        mEtEnd.setFilters(new InputFilter[]{inputFilter, new InputFilter.LengthFilter(8)});

    }

    /**
     * The keyboard is hidden first so it does not cover the picker.
     */
    @OnClick(R.id.ll_address) public void onSelectAddress() {
        InputMethodManager imm = (InputMethodManager)this.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        showPickerView();
    }

    /**
     * The slot is recorded before the dialog opens, because getTempFile and onActivityResult read
     * mSelectPicype later to decide which file and preview the result belongs to.
     */
    @OnClick(R.id.iv_face) void addCardFace() {
        mSelectPicype = UPLOAD_TYPE_FRONT;
        putImg();
    }

    @OnClick(R.id.iv_back) void addCardBack() {
        mSelectPicype = UPLOAD_TYPE_BACK;
        putImg();
    }

    @OnClick(R.id.iv_hand) void addCardHand() {
        mSelectPicype = UPLOAD_TYPE_HOLD;
        putImg();
    }

    @OnClick(R.id.iv_pay_card) void addPayCard() {
        mSelectPicype = UPLOAD_TYPE_BANKCARD;
        putImg();
    }

    /**
     * Checks run in order and stop at the first failure, with one toast each. The start date must
     * be exactly 8 characters. The end date must be either 8 characters with no Chinese, or
     * exactly "长期". For example, "20301231" and "长期" pass, while "长期有效" fails the Chinese branch
     * and "2030123" fails the length branch. Photos are checked last.
     */
    @OnClick(R.id.btn_commit) void onCommit() {
        if (TextUtils.isEmpty(mTvAddress.getText().toString().trim())) {
            ToastUtils.show(mContext, "请选择省市");
        } else if (TextUtils.isEmpty(mEtStart.getText().toString().trim())) {
            ToastUtils.show(mContext, "身份证起始时间不能为空");
        } else if (mEtStart.getText().toString().trim().length() != 8) {
            ToastUtils.show(mContext, "请输入正确的身份证起始时间");
        } else if (TextUtils.isEmpty(mEtEnd.getText().toString().trim())) {
            ToastUtils.show(mContext, "身份证截止时间不能为空");
        } else if (!StringTools.isContainChinese(mEtEnd.getText().toString().trim())
            && !(mEtEnd.getText().toString().trim().length() == 8)) {
            ToastUtils.show(mContext, "请输入正确的身份证截止时间");
        } else if (StringTools.isContainChinese(mEtEnd.getText().toString().trim())
            && !TextUtils.equals("长期", mEtEnd.getText().toString().trim())) {
            ToastUtils.show(mContext, "如果身份证有效期为“长期”，请输入“长期”");
        } else if (!(mFrontOk && mBackOk && mHoldOk && mBankCardOk)) {
            ToastUtils.show(mContext, R.string.tip_upload_picture);
        } else {
            uploadPicture();
        }
    }

    /**
     * 上传图片
     */
    private void uploadPicture() {
        // onCommit has already required all four OK flags, so every filePath entry is set here.
        // The array order is 0 front, 1 back, 2 hand-held, 3 bank card.
        List<File> fileList = new ArrayList<>();
        for (String s : filePath) {
            fileList.add(new File(s));
        }
        File[] files = new File[4];
        fileList.toArray(files);
        upLoadFile(uploadIdPicModel, new DefaultResponse<UploadIdPic>() {
            @Override
            public void onSuccess(UploadIdPic data) {
                // Type "1013" goes on to face-pay registration, then account opening. Any other
                // type, including a missing type, goes straight to account opening.
                if (TextUtils.equals(paras.getString("type", ""), AppConstant.HOME_FACE_PAY)) {//刷脸支付
                    openFacePay();
                } else {
                    openAccount();
                }
            }

            // Both failure callbacks call resetPhoto, so after any failed upload the user must
            // supply all four photos again.
            @Override
            public void onError(String errorCode, String errorMessage) {
                super.onError(errorCode, errorMessage);
                resetPhoto();
            }

            @Override
            public void onErrorResponse(CommonBaseActivity context, UploadIdPic model, MR_VolleyError error) {
                super.onErrorResponse(context, model, error);
                resetPhoto();
            }
        }, files);
    }

    /**
     * The model instances are fields and are reused by every request this screen sends.
     */
    private UploadIdPic uploadIdPicModel = new UploadIdPic();

    /**
     * 进行开户
     */
    private MercAccOpen mMercAccOpen = new MercAccOpen();

    /**
     * The province and city come from the last picker selection. The dates are sent as typed,
     * without the trim used during validation.
     */
    public void openAccount() {
        mMercAccOpen.request.usrProv = mSelectProvince;
        mMercAccOpen.request.usrCity = mSelectCity;
        mMercAccOpen.request.idNoValBeg = mEtStart.getText().toString();
        mMercAccOpen.request.idNoValEnd = mEtEnd.getText().toString();
        getData(mMercAccOpen, new DefaultResponse<MercAccOpen>() {
            @Override
            public void onSuccess(MercAccOpen data) {
                // The result code tells the caller which flow finished, face-pay or QR code, using
                // the same type check as the upload callback.
                setResult(TextUtils.equals(paras.getString("type", ""), AppConstant.HOME_FACE_PAY) ? JumpCode.RSP_ADD_FACE_PHONE : JumpCode.RSP_ADD_QRCODE_PHONE);
                finish();
            }
        });
    }

    private FaceScanningMercReg mFaceScanningMercReg = new FaceScanningMercReg();
    /**
     * After registration succeeds, the web page is opened with "direct_way=15" and account opening
     * then starts, so the account request follows the registration request in the face-pay flow.
     */
    public void openFacePay() {
        getData(mFaceScanningMercReg, new DefaultResponse<FaceScanningMercReg>() {
            @Override
            public void onSuccess(FaceScanningMercReg data) {
                WebActivity.open(mContext, ActivityConstant.ADDRESS, "direct_way=15");
                openAccount();
            }
        });
    }

    /**
     * 添加图片
     */
    private void putImg() {
        // The listeners call openSysCamera or openSysAblum only from the permission agree()
        // callback. Each one dismisses the dialog right after requesting the permission, whether
        // or not it is granted.
        if (mDialog == null) {
            mDialog = new BtnDialog(QrOpenAccountActivity.this);
            mDialog.setCanceledOnTouchOutside(false);
            mDialog.mDialogPhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RxPermissionsUtils.checkPermissionRequest(QrOpenAccountActivity.this, new RxPermissionsUtils.RxPermissionsListener() {
                        @Override
                        public void agree() {
                            openSysCamera();
                        }
                    },Manifest.permission.CAMERA);
                    mDialog.dismiss();
                }
            });
            mDialog.mDialogAlbum.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RxPermissionsUtils.checkPermissionRequest(QrOpenAccountActivity.this, new RxPermissionsUtils.RxPermissionsListener() {
                        @Override
                        public void agree() {
                            openSysAblum();
                        }
                    },Manifest.permission.READ_EXTERNAL_STORAGE);
                    mDialog.dismiss();
                }
            });
            mDialog.mDialogCancle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDialog.dismiss();
                }
            });
        }
        // show() is skipped while the dialog is already visible, so repeated taps do not stack
        // calls.
        if (mDialog != null && !mDialog.isShowing()) {
            mDialog.show();
        }
    }

    /**
     * 打开系统照相机
     */
    private void openSysCamera() {
        // Without mounted external storage, only a toast is shown and no request is started, so
        // the slot stays unset.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // The camera writes to the slot's fixed cache file, and onActivityResult later reads
            // that same path back under the same mSelectPicype.
            FileUtils.startActionCapture(QrOpenAccountActivity.this, getTempFile(), REQUEST_CODE_CAMERA);
        } else {
            ToastUtils.show(mContext, getString(R.string.toast_no_sdcard2));
        }
    }

    /**
     * 打开系统照册
     */
    private void openSysAblum() {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // The picked image is returned as a content Uri in the result Intent's data.
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);// 跳转到相册
            intent.setType("image/*");
            startActivityForResult(intent, REQUEST_CODE_ABLUM);
        } else {
            ToastUtils.show(mContext, getString(R.string.toast_no_sdcard2));
        }
    }

    /**
     * The else branch covers the bank card and any other value, so this method never returns null.
     */
    private File getTempFile() {
        if (mSelectPicype == UPLOAD_TYPE_BACK) {
            return new File(ApplicationController.cacheFilePath, PHOTO_FILE_NAME_OPPOSITE);
        } else if (mSelectPicype == UPLOAD_TYPE_FRONT) {
            return new File(ApplicationController.cacheFilePath, PHOTO_FILE_NAME_POSITIVE);
        } else if (mSelectPicype == UPLOAD_TYPE_HOLD) {
            return new File(ApplicationController.cacheFilePath, PHOTO_FILE_NAME_HOLD);
        } else {
            return new File(ApplicationController.cacheFilePath, PHOTO_FILE_NAME_BANKCARD);
        }
    }

    /**
     * Results other than RESULT_OK are ignored, leaving the slot's flag and path as they were.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_CAMERA) {
                if (StoreCardUtils.isSDCardEnable()) {
                    // Setting the placeholder resource first clears the view's remembered URI. The
                    // following setImageURI therefore reloads the file, even when a retaken photo
                    // has the same path as before.
                    if (mSelectPicype == UPLOAD_TYPE_FRONT) {//面部
                        setImageViewScale(mIvFace);
                        mIvFace.setImageResource(R.mipmap.idcard_face);
                        File tempFile = new File(ApplicationController.cacheFilePath, PHOTO_FILE_NAME_POSITIVE);
                        // The camera image is compressed in place at its cache path before the
                        // path is stored for upload.
                        BitmapTool.compressBitmap(tempFile.getPath());
                        filePath[0] = tempFile.getPath();
                        mIvFace.setImageURI(Uri.fromFile(tempFile));
                        mFrontOk = true;
                    } else if (mSelectPicype == UPLOAD_TYPE_BACK) {//国徽
                        setImageViewScale(mIvBack);
                        mIvBack.setImageResource(R.mipmap.idcard_back);
                        File tempFile = new File(ApplicationController.cacheFilePath, PHOTO_FILE_NAME_OPPOSITE);
                        BitmapTool.compressBitmap(tempFile.getPath());
                        filePath[1] = tempFile.getPath();
                        mIvBack.setImageURI(Uri.fromFile(tempFile));
                        mBackOk = true;
                    } else if (mSelectPicype == UPLOAD_TYPE_HOLD) {//手持身份证
                        setImageViewScale(mIvHand);
                        mIvHand.setImageResource(R.mipmap.idcard_hand);
                        File tempFile = new File(ApplicationController.cacheFilePath, PHOTO_FILE_NAME_HOLD);
                        BitmapTool.compressBitmap(tempFile.getPath());
                        filePath[2] = tempFile.getPath();
                        mIvHand.setImageURI(Uri.fromFile(tempFile));
                        mHoldOk = true;
                    } else if (mSelectPicype == UPLOAD_TYPE_BANKCARD) {
                        setImageViewScale(mIvPayCard);
                        mIvPayCard.setImageResource(R.mipmap.paycard);
                        File tempFile = new File(ApplicationController.cacheFilePath, PHOTO_FILE_NAME_BANKCARD);
                        BitmapTool.compressBitmap(tempFile.getPath());
                        filePath[3] = tempFile.getPath();
                        mIvPayCard.setImageURI(Uri.fromFile(tempFile));
                        mBankCardOk = true;
                    }
                } else {
                    ToastUtils.show(mContext, getString(R.string.toast_no_sdcard));
                }
            } else if (requestCode == REQUEST_CODE_ABLUM) {
                // A missing Intent is ignored silently, while a missing Uri shows a toast; in both
                // cases the slot is left unchanged.
                if (data != null) {
                    Uri uri = data.getData();
                    if (uri != null) {
                        if (mSelectPicype == UPLOAD_TYPE_FRONT) {//面部
                            setImageViewScale(mIvFace);
                            mIvFace.setImageResource(R.mipmap.idcard_face);
                            File compressedPicture = new File(ApplicationController.cacheFilePath, PHOTO_FILE_NAME_POSITIVE);
                            // The album image is resolved to a file path and compressed into the
                            // slot's cache file, so the upload sends the compressed copy rather
                            // than the original.
                            FileUtil.compress(PhotoClipperUtil.getPath(mContext, uri), compressedPicture.getPath(), 70);
                            filePath[0] = compressedPicture.getPath();
                            mIvFace.setImageURI(Uri.fromFile(compressedPicture));
                            mFrontOk = true;
                        } else if (mSelectPicype == UPLOAD_TYPE_BACK) {//国徽
                            setImageViewScale(mIvBack);
                            mIvBack.setImageResource(R.mipmap.idcard_back);
                            File compressedPicture = new File(ApplicationController.cacheFilePath, PHOTO_FILE_NAME_OPPOSITE);
                            FileUtil.compress(PhotoClipperUtil.getPath(mContext, uri), compressedPicture.getPath(), 70);
                            filePath[1] = compressedPicture.getPath();
                            mIvBack.setImageURI(Uri.fromFile(compressedPicture));
                            mBackOk = true;
                        } else if (mSelectPicype == UPLOAD_TYPE_HOLD) {//手持身份证
                            setImageViewScale(mIvHand);
                            mIvHand.setImageResource(R.mipmap.idcard_hand);
                            File compressedPicture = new File(ApplicationController.cacheFilePath, PHOTO_FILE_NAME_HOLD);
                            FileUtil.compress(PhotoClipperUtil.getPath(mContext, uri), compressedPicture.getPath(), 70);
                            filePath[2] = compressedPicture.getPath();
                            mIvHand.setImageURI(Uri.fromFile(compressedPicture));
                            mHoldOk = true;
                        } else if (mSelectPicype == UPLOAD_TYPE_BANKCARD) {//银行卡
                            setImageViewScale(mIvPayCard);
                            mIvPayCard.setImageResource(R.mipmap.paycard);
                            File compressedPicture = new File(ApplicationController.cacheFilePath, PHOTO_FILE_NAME_BANKCARD);
                            FileUtil.compress(PhotoClipperUtil.getPath(mContext, uri), compressedPicture.getPath(), 70);
                            filePath[3] = compressedPicture.getPath();
                            mIvPayCard.setImageURI(Uri.fromFile(compressedPicture));
                            mBankCardOk = true;
                        }
                    } else {
                        ToastUtils.show(mContext, R.string.toast_cannot_open_picture);
                    }
                }
            }
        }
    }

    /**
     * 设置图片大小
     * @param view
     */
    public void setImageViewScale(ImageView view) {
        // The width and height come from the face placeholder measured in initContentView, so
        // every preview is resized to that one size.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = mHeight;
        params.width = mWidth;
        view.setLayoutParams(params);
    }

    /**
     * 照片网络请求失败后重置照片状态
     */
    private void resetPhoto() {
        // A fresh array drops every stored path. Only slots that held a photo get their
        // placeholder image back, since the others still show it.
        filePath = new String[4];
        if (mFrontOk) {
            setImageViewScale(mIvFace);
            mIvFace.setImageResource(R.mipmap.idcard_face);
        }

        if (mBackOk) {
            setImageViewScale(mIvBack);
            mIvBack.setImageResource(R.mipmap.idcard_back);
        }

        if (mHoldOk) {
            setImageViewScale(mIvHand);
            mIvHand.setImageResource(R.mipmap.idcard_hand);
        }

        if (mBankCardOk) {
            setImageViewScale(mIvPayCard);
            mIvPayCard.setImageResource(R.mipmap.paycard);
        }
        // All flags are cleared after the images are restored, because the checks above read the
        // old flag values.
        mFrontOk = false;
        mBackOk = false;
        mHoldOk = false;
        mBankCardOk = false;
    }

    /**
     * A new picker is built on each call, with two levels. For example, picking province index 2
     * and city index 0 shows options1Items.get(2) + "  " + options2Items.get(2).get(0) and stores
     * the two parts separately.
     */
    private void showPickerView() {// 弹出选择器
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // 返回的分别是三个级别的选中位置
                String tx = options1Items.get(options1).getPickerViewText()
                    + "  " + options2Items.get(options1).get(option2);

                mTvAddress.setText(tx);
                mSelectProvince = options1Items.get(options1).getPickerViewText();
                mSelectCity = options2Items.get(options1).get(option2);
            }
        })
            .setTitleText("城市选择")
            .setDividerColor(Color.BLACK)
            .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
            .setContentTextSize(20)
            .build();

        // The two lists must stay index-aligned for the nested get calls in onOptionsSelect.
        pvOptions.setPicker(options1Items, options2Items);//二级选择器
        pvOptions.show();
    }

    /**
     * options1Items is replaced, but options2Items is appended to, so this must run only once per
     * activity or the city lists would no longer line up with the provinces.
     */
    private void initJsonData() {//解析数据
        String JsonData = new GetJsonDataUtil().getJson(this, "province.json");//获取assets目录下的json文件数据

        ArrayList<JsonBean> jsonBean = parseData(JsonData);//用Gson 转成实体

        /**
         * 添加省份数据
         */
        options1Items = jsonBean;
        // One city-name list is added to options2Items per province, in the same order as
        // options1Items, which keeps the two lists parallel.
        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
            ArrayList<String> CityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();//该省的所有地区列表（第三级）

            for (int c = 0; c < jsonBean.get(i).getCityList().size(); c++) {//遍历该省份的所有城市
                String cityName = jsonBean.get(i).getCityList().get(c).getName();
                CityList.add(cityName);//添加城市
                ArrayList<String> City_AreaList = new ArrayList<>();//该城市的所有地区列表

                /**
                 * 添加地区数据
                 */
                if (jsonBean.get(i).getCityList().get(c).getArea() == null
                    || jsonBean.get(i).getCityList().get(c).getArea().size() == 0) {
                    City_AreaList.add("");
                } else {
                    City_AreaList.addAll(jsonBean.get(i).getCityList().get(c).getArea());
                }
                Province_AreaList.add(City_AreaList);//添加该省所有地区数据
            }

            options2Items.add(CityList);
        }
    }

    /**
     * Each array element is converted to a JsonBean by Gson and then passed through prepare with
     * the location_filter strings.
     */
    public ArrayList<JsonBean> parseData(String result) {//Gson 解析
        ArrayList<JsonBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            // The same filter array is passed to every entry's prepare call.
            String[] filters = getResources().getStringArray(R.array.location_filter);
            for (int i = 0; i < data.length(); i++) {
                JsonBean entity = gson.fromJson(data.optJSONObject(i).toString(), JsonBean.class).prepare(filters);
                // Entries whose index comes back as -1 are left out of the result.
                if (entity.getIndex() != -1) {
                    detail.add(entity);
                }
            }
            // Sorting relies on JsonBean's natural ordering, and it sets the order of the
            // provinces shown in the picker.
            Collections.sort(detail);
        } catch (Exception e) {
            // Any exception, including malformed JSON, is only printed. The method then returns
            // the entries collected so far, which are unsorted if the failure came before the
            // sort, or an empty list.
            e.printStackTrace();
        }
        return detail;
    }
}
