/*
 * Runs a real-name certification screen where the user enters a name, an ID number, a bank card
 * number, the card's reserved phone number and an SMS code, picks a bank branch, and adds four
 * photos by camera or gallery. Text edits and handler messages re-run the Saripaar validator,
 * which turns the commit button on or off. Edits to the card number are debounced by one second
 * before the issuing bank is looked up. A shared upload-type selector decides which cache file and
 * which filePath slot each photo result fills. Commit runs a fixed chain: local checks, then
 * upload of the four files, then SMS code validation, then the four-element auth request, which
 * opens a success or a failure screen.
 */
package com.dormevik.app.core.ui.activity.account;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.dormevik.app.application.ApplicationController;
import com.dormevik.app.core.base.CommonBaseActivity;
import com.dormevik.app.core.constant.JumpCode;
import com.dormevik.app.core.impl.DefaultResponse;
import com.dormevik.app.core.model.CheckUsrCrdInfo;
import com.dormevik.app.core.model.RealNameAuth;
import com.dormevik.app.core.model.SendSmsCode;
import com.dormevik.app.core.model.SmsCodeValidate;
import com.dormevik.app.core.model.UploadIdPic;
import com.dormevik.app.core.ui.dialog.BtnDialog;
import com.dormevik.app.core.ui.tools.RxPermissionsUtils;
import com.dormevik.app.core.ui.tools.SmsTimer;
import com.dormevik.app.utils.BitmapTool;
import com.dormevik.app.utils.FileUtil;
import com.dormevik.app.utils.FileUtils;
import com.dormevik.app.utils.PhotoClipperUtil;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.mr.http.error.MR_VolleyError;
import com.mr.utils.store.StoreCardUtils;
import com.mr.utils.ui.JumpUtils;
import com.woshiV9.app.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CertificationActivity extends CommonBaseActivity implements Validator.ValidationListener {

    /**
     * Request codes handed to the camera and gallery intents and matched against requestCode in
     * onActivityResult.
     */
    private static int PHOTO_REQUEST_CAMERA = 1;// 拍照
    private static int PHOTO_REQUEST_GALLERY = 2;// 从相册中选择
    /**
     * Message id that makes the handler run the bank lookup; it is sent by the IME Done key on the
     * card field or by the debounced runnable.
     */
    private static int EDIT_OK = 123;

    /**
     * Each photo slot writes to its own fixed file name in the app cache directory, so a retake
     * overwrites the earlier file; getTempFile and onActivityResult must use the same name for
     * each slot.
     */
    private static final String PHOTO_FILE_NAME_POSITIVE = "id_photo_positive.jpg";
    private static final String PHOTO_FILE_NAME_OPPOSITE = "id_photo_opposite.jpg";
    private static final String PHOTO_FILE_NAME_HOLD = "id_photo_hold.jpg";
    private static final String PHOTO_FILE_NAME_BANKCARD = "id_photo_bankcard.jpg";
    /**
     * Holds the slot that the next photo result belongs to; addImg* sets it before the chooser
     * opens and onActivityResult reads it when the picture comes back.
     */
    private static int UPLOAD_TYPE;
    /**
     * Slot values line up with filePath indexes: front 0, back 1, hold 2, bank card 3.
     */
    private static int UPLOAD_TYPE_FRONT = 0;
    private static int UPLOAD_TYPE_BACK = 1;
    private static int UPLOAD_TYPE_HOLD = 2;
    private static int UPLOAD_TYPE_BANKCARD = 3;
    private BtnDialog mDialog;
    /**
     * Pixel size of the idcard_face placeholder, applied to every photo view by setImageViewScale
     * so all four slots share one size.
     */
    private int mWidth;
    private int mHeight;
    /**
     * Set to true once that slot has a stored photo; commit requires all four, and resetPhoto
     * clears them.
     */
    private boolean mFrontOk;
    private boolean mBackOk;
    private boolean mHoldOk;
    private boolean mBankCardOk;

    @NotEmpty
    EditText mEdCardname;
    @NotEmpty
    EditText mEdCardid;
    @NotEmpty
    EditText mEdBalid;
    TextView titleContent;
    ImageButton mActionBarBack;
    Button btn_commit;
    ImageView mImgBack;
    ImageView mImgFace;
    ImageView mImgPaycard;
    ImageView mImgHand;
    TextView mTvBalname;
    @NotEmpty
    TextView tv_bank;
    @NotEmpty
    TextView tv_branch;
    @NotEmpty
    EditText et_sms;
    @NotEmpty
    EditText et_bank_phone;

    /**
     * Rebuilt from filePath on each upload attempt.
     */
    protected ArrayList<File> mFileList;
    private UploadIdPic uploadIdPicModel = new UploadIdPic();
    /**
     * Indexed by slot; an entry is null until its photo arrives, and resetPhoto replaces the whole
     * array.
     */
    String[] filePath = new String[4];
    /**
     * Message id that asks the handler to re-run the validator after a picker result.
     */
    private int VALIDATE = 8888;
    private RealNameAuth mRealNameAuth = new RealNameAuth();
    private CheckUsrCrdInfo mCheckUsrCrdInfo = new CheckUsrCrdInfo();
    private SendSmsCode sendSmsCode = new SendSmsCode(); //发短信业务实体
    private SmsCodeValidate mSmsCodeValidate = new SmsCodeValidate();  //短信验证业务实体
    /**
     * Region and branch values come back from the picker screens, bank values from the checkBank
     * lookup; bankCode and branchCode are sent in the nameAuth request.
     */
    private String provinceName;
    private String provinceCode;
    private String cityName;
    private String cityCode;
    private String branchName;
    private String branchCode;
    private String bankName;
    private String bankCode;

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_certification);
        FileUtils.init();
        // The placeholder is decoded only to read its width and height; the bitmap is not kept.
        Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.idcard_face);
        mWidth = bitmap.getWidth();
        mHeight = bitmap.getHeight();

    }

    @Override
    protected void initData() {
        titleContent.setText(R.string.accutont_certtification);
        validator = new Validator(this);
        validator.setValidationListener(this);

        // Done on the card field starts the lookup at once instead of waiting for the debounce;
        // returning false lets the default IME handling run as well.
        mEdBalid.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                handler.sendEmptyMessage(EDIT_OK);
            }

            return false;
        });
    }

    /**
     * Each addImg* method must set the slot before the dialog opens, because getTempFile and
     * onActivityResult both read it later.
     */
    void addImgFace() {
        UPLOAD_TYPE = UPLOAD_TYPE_FRONT;
        putImg();
    }

    void addImgIdCardBack() {
        UPLOAD_TYPE = UPLOAD_TYPE_BACK;
        putImg();
    }

    void addImgTakeCardFace() {
        UPLOAD_TYPE = UPLOAD_TYPE_HOLD;
        putImg();
    }

    void addImgTakeCardBack() {
        UPLOAD_TYPE = UPLOAD_TYPE_BANKCARD;
        putImg();
    }

    /**
     * The typed name is mirrored into mTvBalname as it changes.
     */
    void onNameChanged(CharSequence s, int start, int before, int count) {
        mTvBalname.setText(s);
        validator.validate();
    }

    void onIdChanged(CharSequence s, int start, int before, int count) {
        validator.validate();
    }

    /**
     * Debounce: any pending lookup is removed and a new one is posted 1000 ms later, so typing a
     * card number quickly gives a single lookup one second after the last keystroke.
     */
    void onBankChanged(CharSequence s, int start, int before, int count) {
        handler.removeCallbacks(mRunnable);
        handler.postDelayed(mRunnable, 1000);
    }

    void onBankPhoneChanged(CharSequence s, int start, int before, int count) {
        validator.validate();
    }

    void onSmsChanged(CharSequence s, int start, int before, int count) {
        validator.validate();
    }

    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            handler.sendEmptyMessage(EDIT_OK);
        }
    };

    /**
     * EDIT_OK leads to checkBank and VALIDATE re-runs the validator; other messages go only to the
     * base class.
     */
    @Override
    protected void handler(Message msg) {
        super.handler(msg);
        if (EDIT_OK == msg.what) {
            checkBank();
        } else if (VALIDATE == msg.what) {
            validator.validate();
        }
    }



    /**
     * The region picker opens only when the card field is non-empty and a lookup has set bankCode;
     * a failed lookup nulls bankCode, so an unknown card keeps the picker closed.
     */
    void getAddress() {
        if (!TextUtils.isEmpty(mEdBalid.getText().toString()) && !TextUtils.isEmpty(bankCode)) {
            JumpUtils.invokeActivity(this, AddressActivity.class);
        } else {
            com.mr.utils.ui.ToastUtils.show(mContext, R.string.toast_auth_input_bankcard);
        }
    }

    /**
     * Numbers that fail RegexUtils.isMobileSimple never reach the server; the passed TextView is
     * later handed to the countdown timer.
     */
    void getSMScode(TextView tv_get_sms) {
        if (RegexUtils.isMobileSimple(et_bank_phone.getText().toString())) {
            requestSmsCode(tv_get_sms);
        } else {
            ToastUtils.showLong(R.string.phone_number_error);
        }
    }

    /**
     * The dialog is built once and reused; each choice passes its action to a permission check for
     * the matching permission and then dismisses the dialog straight away.
     */
    private void putImg() {
        if (null == mDialog) {
            mDialog = new BtnDialog(this);
            mDialog.setCanceledOnTouchOutside(false);
            mDialog.mDialogPhoto.setOnClickListener(v -> {
                RxPermissionsUtils.checkPermissionRequest(this, () -> openSysCamera(), Manifest.permission.CAMERA);
                mDialog.dismiss();
            });
            mDialog.mDialogAlbum.setOnClickListener(v -> {
                RxPermissionsUtils.checkPermissionRequest(this, () -> openSysAblum(), Manifest.permission.READ_EXTERNAL_STORAGE);
                mDialog.dismiss();
            });
            mDialog.mDialogCancle.setOnClickListener(v -> {
                mDialog.dismiss();
            });

        }
        // Showing is skipped if the dialog is already on screen.
        if (null != mDialog && !mDialog.isShowing()) {
            mDialog.show();
        }
    }

    /**
     * The camera writes straight into the slot's cache file from getTempFile; without mounted
     * external storage only a toast is shown.
     */
    private void openSysCamera() {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            FileUtils.startActionCapture(this, getTempFile(), PHOTO_REQUEST_CAMERA);
        } else {
            com.mr.utils.ui.ToastUtils.show(mContext, getString(R.string.toast_no_sdcard2));
        }
    }

    /**
     * The gallery returns a content Uri, which onActivityResult resolves to a file path.
     */
    private void openSysAblum() {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            intent.setType("image/*");
            startActivityForResult(intent, PHOTO_REQUEST_GALLERY);

        } else {
            com.mr.utils.ui.ToastUtils.show(mContext, getString(R.string.toast_no_sdcard2));
        }
    }

    private Validator validator;

    /**
     * These callbacks only toggle the commit button; commit still runs its own format and photo
     * checks.
     */
    @Override
    public void onValidationSucceeded() {
        btn_commit.setEnabled(true);
    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        btn_commit.setEnabled(false);
    }

    /**
     * Picker screen results are matched on resultCode alone, whatever requestCode is; photo
     * results are then handled under RESULT_OK.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        switch (resultCode) {
            // Passes the return code on to this screen's caller and closes this screen.
            case JumpCode.RSP_FOR_RETURN:
                setResult(JumpCode.RSP_FOR_RETURN);
                finish();
                break;
            // A picked branch is stored and shown, and the validator re-runs through the handler
            // to re-enable commit.
            case JumpCode.RSP_BRANCH:
                if (null == intent) return;
                branchName = intent.getStringExtra("name");
                branchCode = intent.getStringExtra("code");
                tv_branch.setText(branchName);
                handler.sendEmptyMessage(VALIDATE);
                break;
            // A picked city is stored in paras next to the bank values saved by checkBank, and the
            // branch picker opens with those paras, so the city and the branch are chosen one
            // after the other.
            case JumpCode.RSP_CITY:
                if (null == intent) return;
                cityName = intent.getStringExtra("cityName");
                cityCode = intent.getStringExtra("cityCode");
                provinceName = intent.getStringExtra("provinceName");
                provinceCode = intent.getStringExtra("provinceCode");

                paras.putString("cityName", cityName);
                paras.putString("cityCode", cityCode);
                paras.putString("provinceName", provinceName);
                paras.putString("provinceCode", provinceCode);
                // A branch picked for another region no longer applies.
                branchCode = null;
                tv_branch.setText("");
                // 选择支行
                JumpUtils.invokeActivity(this, BranchActivity.class, null, paras);
                // tv_branch was just cleared, so this validation disables commit until a branch
                // comes back.
                handler.sendEmptyMessage(VALIDATE);
                break;
        }
        // For camera results the file already sits at the capture path and is compressed in place;
        // for gallery results the source is compressed into the slot's file.
        if (Activity.RESULT_OK == resultCode) {
            if (PHOTO_REQUEST_CAMERA == requestCode) {
                // The cache file cannot be read without the card, so nothing is recorded for the
                // slot.
                if (!StoreCardUtils.isSDCardEnable()) {
                    com.mr.utils.ui.ToastUtils.show(mContext, getString(R.string.toast_no_sdcard));
                    return;
                }

                // In each branch the view is resized, the placeholder is set and then replaced by
                // the file's image; the path goes into the slot's index and the slot's flag is
                // set.
                if (UPLOAD_TYPE == UPLOAD_TYPE_BACK) {
                    setImageViewScale(mImgBack);
                    mImgBack.setImageResource(R.mipmap.idcard_back);
                    File file = new File(ApplicationController.cacheFilePath, PHOTO_FILE_NAME_OPPOSITE);
                    BitmapTool.compressBitmap(file.getPath());
                    filePath[1] = file.getPath();
                    mImgBack.setImageURI(Uri.fromFile(file));
                    mBackOk = true;
                } else if (UPLOAD_TYPE == UPLOAD_TYPE_FRONT) {
                    setImageViewScale(mImgFace);
                    mImgFace.setImageResource(R.mipmap.idcard_face);
                    File file = new File(ApplicationController.cacheFilePath, PHOTO_FILE_NAME_POSITIVE);
                    BitmapTool.compressBitmap(file.getPath());
                    filePath[0] = file.getPath();
                    mImgFace.setImageURI(Uri.fromFile(file));
                    mFrontOk = true;
                } else if (UPLOAD_TYPE == UPLOAD_TYPE_HOLD) {
                    setImageViewScale(mImgHand);
                    mImgHand.setImageResource(R.mipmap.idcard_hand);
                    File file = new File(ApplicationController.cacheFilePath, PHOTO_FILE_NAME_HOLD);
                    BitmapTool.compressBitmap(file.getPath());
                    filePath[2] = file.getPath();
                    mImgHand.setImageURI(Uri.fromFile(file));
                    mHoldOk = true;
                } else {
                    setImageViewScale(mImgPaycard);
                    mImgPaycard.setImageResource(R.mipmap.paycard);
                    File file = new File(ApplicationController.cacheFilePath, PHOTO_FILE_NAME_BANKCARD);
                    BitmapTool.compressBitmap(file.getPath());
                    filePath[3] = file.getPath();
                    mImgPaycard.setImageURI(Uri.fromFile(file));
                    mBankCardOk = true;
                }
            } else if (PHOTO_REQUEST_GALLERY == requestCode) {
                // A missing intent returns silently; a missing data Uri shows a toast instead.
                if (null == intent) return;
                Uri uri = intent.getData();
                if (null == uri) {
                    com.mr.utils.ui.ToastUtils.show(mContext, R.string.toast_cannot_open_picture);
                    return;
                }

                if (UPLOAD_TYPE == UPLOAD_TYPE_BACK) {
                    setImageViewScale(mImgBack);
                    mImgBack.setImageResource(R.mipmap.idcard_back);
                    File file = new File(ApplicationController.cacheFilePath, PHOTO_FILE_NAME_OPPOSITE);
                    // PhotoClipperUtil.getPath turns the content Uri into a file path, and
                    // FileUtil.compress writes the result into the slot file at quality 70.
                    FileUtil.compress(PhotoClipperUtil.getPath(mContext, uri), file.getPath(), 70);
                    filePath[1] = file.getPath();
                    mImgBack.setImageURI(Uri.fromFile(file));
                    mBackOk = true;
                } else if (UPLOAD_TYPE == UPLOAD_TYPE_FRONT) {
                    setImageViewScale(mImgFace);
                    mImgFace.setImageResource(R.mipmap.idcard_face);
                    File file = new File(ApplicationController.cacheFilePath, PHOTO_FILE_NAME_POSITIVE);
                    FileUtil.compress(PhotoClipperUtil.getPath(mContext, uri), file.getPath(), 70);
                    filePath[0] = file.getPath();
                    mImgFace.setImageURI(Uri.fromFile(file));
                    mFrontOk = true;
                } else if (UPLOAD_TYPE == UPLOAD_TYPE_HOLD) {
                    setImageViewScale(mImgHand);
                    mImgHand.setImageResource(R.mipmap.idcard_hand);
                    File file = new File(ApplicationController.cacheFilePath, PHOTO_FILE_NAME_HOLD);
                    FileUtil.compress(PhotoClipperUtil.getPath(mContext, uri), file.getPath(), 70);
                    filePath[2] = file.getPath();
                    mImgHand.setImageURI(Uri.fromFile(file));
                    mHoldOk = true;
                } else {
                    setImageViewScale(mImgPaycard);
                    mImgPaycard.setImageResource(R.mipmap.paycard);
                    File file = new File(ApplicationController.cacheFilePath, PHOTO_FILE_NAME_BANKCARD);
                    FileUtil.compress(PhotoClipperUtil.getPath(mContext, uri), file.getPath(), 70);
                    filePath[3] = file.getPath();
                    mImgPaycard.setImageURI(Uri.fromFile(file));
                    mBankCardOk = true;
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling the countdown stops it from updating the SMS button after the screen is gone.
        timer.cancel();
        super.onDestroy();
    }


    /**
     * 设置 imageview 大小
     */
    public void setImageViewScale(ImageView view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = mHeight;
        params.width = mWidth;
        view.setLayoutParams(params);
    }


    /**
     * The name must be 2 to 20 characters from the CJK ideograph range, Latin letters, the middle
     * dot or the bullet. For example, "张三" passes and "张" fails. The phone is checked next, and
     * then the four photos are uploaded, and only then is the SMS code verified.
     */
    void commit() {
        // String.matches tests the whole string, so no end anchor is needed; a 21-character name
        // fails.
        if (!mEdCardname.getText().toString().matches("^[\\u4e00-\\u9fa5a-zA-Z\u00b7\u2022]{2,20}")) {
            ToastUtils.showLong("姓名格式错误");
        } else if (!RegexUtils.isMobileSimple(et_bank_phone.getText().toString())) {
            ToastUtils.showLong(R.string.phone_number_error);
        } else if (!(mFrontOk && mBackOk && mHoldOk && mBankCardOk)) {
            ToastUtils.showLong(R.string.tip_upload_picture);
        } else {
            uploadPicture();
        }

    }

    /**
     * Files are built in slot order front, back, hold, bank card; success moves on to SMS
     * validation, and either error path clears the photos so all four must be taken again.
     */
    private void uploadPicture() {
        mFileList = new ArrayList<>();
        for (String path : filePath) {
            File file = new File(path);
            mFileList.add(file);
        }
        // Copies into a four-element array, the same length as filePath.
        File[] files = new File[4];
        mFileList.toArray(files);
        upLoadFile(uploadIdPicModel, new DefaultResponse<UploadIdPic>() {
            @Override
            public void onSuccess(UploadIdPic response) {
                requestSmsCodeValidate();
            }

            @Override
            public void onError(String errCode, String errMsg) {
                super.onError(errCode, errMsg);
                resetPhoto();
            }

            @Override
            public void onErrorResponse(CommonBaseActivity current, UploadIdPic model, MR_VolleyError error) {
                super.onErrorResponse(current, model, error);
                resetPhoto();
            }
        }, files);

    }

    /**
     * Placeholders come back only in slots that had a photo; the paths and flags are cleared so
     * commit refuses until all four are retaken, while the cache files themselves stay on disk.
     */
    private void resetPhoto() {
        filePath = new String[4];
        if (mFrontOk) {
            setImageViewScale(mImgFace);
            mImgFace.setImageResource(R.mipmap.idcard_face);
        }
        if (mBackOk) {
            setImageViewScale(mImgBack);
            mImgBack.setImageResource(R.mipmap.idcard_back);
        }
        if (mHoldOk) {
            setImageViewScale(mImgHand);
            mImgHand.setImageResource(R.mipmap.idcard_hand);
        }
        if (mBankCardOk) {
            setImageViewScale(mImgPaycard);
            mImgPaycard.setImageResource(R.mipmap.paycard);
        }
        mFrontOk = false;
        mBackOk = false;
        mHoldOk = false;
        mBankCardOk = false;
    }


    /**
     * Maps the current slot to its fixed cache file; any value other than back, front or hold
     * selects the bank-card file.
     */
    private File getTempFile() {
        File file;
        if (UPLOAD_TYPE == UPLOAD_TYPE_BACK) {
            file = new File(ApplicationController.cacheFilePath, PHOTO_FILE_NAME_OPPOSITE);
        } else if (UPLOAD_TYPE == UPLOAD_TYPE_FRONT) {
            file = new File(ApplicationController.cacheFilePath, PHOTO_FILE_NAME_POSITIVE);
        } else if (UPLOAD_TYPE == UPLOAD_TYPE_HOLD) {
            file = new File(ApplicationController.cacheFilePath, PHOTO_FILE_NAME_HOLD);
        } else {
            file = new File(ApplicationController.cacheFilePath, PHOTO_FILE_NAME_BANKCARD);
        }

        return file;
    }

    /**
     * 银行卡四要素验证
     */
    private void nameAuth() {
        // Fields are read when this runs, after the upload and SMS check, so edits made during
        // those requests are what get sent.
        mRealNameAuth.request.mblNo = et_bank_phone.getText().toString();  //银行卡预留手机号
        mRealNameAuth.request.realNmFlg = "00";
        mRealNameAuth.request.usrName = mEdCardname.getText().toString();  //用户名称
        mRealNameAuth.request.idNo = mEdCardid.getText().toString();       //证件号码
        mRealNameAuth.request.bakCrdNo = mEdBalid.getText().toString();     //卡号
        mRealNameAuth.request.lbnkCd = bankCode;               //联行行别
        mRealNameAuth.request.lbnkNo = branchCode;              //联行行号
        // Success opens the success screen; on error the server message goes into paras under
        // returnMessage for the failure screen.
        getData(mRealNameAuth, new DefaultResponse<RealNameAuth>() {

            @Override
            public void onSuccess(RealNameAuth response) {
                JumpUtils.invokeActivity(mContext, CertificationSuccessActivity.class);
            }

            @Override
            public void onError(String errCode, String errMsg) {
                paras.putString("returnMessage", errMsg);
                JumpUtils.invokeActivity(mContext, CertificationFailedActivity.class, "", paras);
            }
        });
    }

    /**
     * 根据卡号查询开户行信息
     */
    private void checkBank() {
        // An empty card number sends no request and leaves the earlier bank values in place.
        if (TextUtils.isEmpty(mEdBalid.getText().toString())) {
            return;
        }
        mCheckUsrCrdInfo.request.crdNo = mEdBalid.getText().toString();
        getData(mCheckUsrCrdInfo, new DefaultResponse<CheckUsrCrdInfo>() {
            @Override
            public void onSuccess(CheckUsrCrdInfo response) {
                // The bank code and name are also put into paras so the region and branch pickers
                // receive them later.
                bankCode = response.response.corpOrg;
                bankName = response.response.corgNm;

                paras.putString("bankCode", bankCode);
                paras.putString("bankName", bankName);
                tv_bank.setText(bankName);
                validator.validate();
            }

            @Override
            public void onError(String errCode, String errMsg) {
                // An unknown card drops the bank of the previous one.
                bankCode = null;
                tv_bank.setText("");
                validator.validate();
            }
        }, false);
    }

    /**
     * Started after an SMS is sent and cancelled in onDestroy.
     */
    private SmsTimer timer = new SmsTimer();

    /**
     * 发送短信验证码
     */
    private void requestSmsCode(TextView tv_get_sms) {
        sendSmsCode.request.usrMbl = et_bank_phone.getText().toString();
        // The same code type value is sent again in requestSmsCodeValidate.
        sendSmsCode.request.codeTyp = "04";
        sendSmsCode.request.sendNewFlg = "";
        getData(sendSmsCode, new DefaultResponse<SendSmsCode>() {
            @Override
            public void onSuccess(SendSmsCode response) {
                // The countdown starts only after the server confirms the send; failures get only
                // the default response handling.
                timer.start(tv_get_sms);

                ToastUtils.showLong(R.string.send_code);
            }
        });
    }


    /**
     * 短信验证过程，如果验证成功就调四要素。
     */
    private void requestSmsCodeValidate() {

        // The phone and code are read at validation time; nameAuth runs only on success, so a
        // wrong code stops the chain after the photos are already uploaded.
        mSmsCodeValidate.request.usrMbl = et_bank_phone.getText().toString();
        mSmsCodeValidate.request.codeTyp = "04";
        mSmsCodeValidate.request.smsCode = et_sms.getText().toString();

        getData(mSmsCodeValidate, new DefaultResponse<SmsCodeValidate>() {
            @Override
            public void onSuccess(SmsCodeValidate response) {
                nameAuth();
            }
        });
    }
}
