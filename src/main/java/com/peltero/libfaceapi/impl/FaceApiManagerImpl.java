/*
 * Wraps two liveness engines behind FaceApiManager: a silent check (initDetect, then sendData) and
 * an interactive action check (initLiveness, then sendLiveData). Each init first parses an
 * optional JSON parameter string into timeout, score, difficulty, action and pass-threshold
 * fields. It then copies the license and model assets into the app's files directory and
 * initializes its engine with one of two inner listeners. Frames passed to sendData or
 * sendLiveData are dropped until that listener's onInitialized sets mStartInputData, which is
 * cleared again on success, on failure, or when the online check begins. The listeners turn engine
 * callbacks into localized tip and guide hints and a final onDetectCompletion carrying Base64
 * frames or an error text, and isDetect tells reset which engine to release.
 */
package com.peltero.libfaceapi.impl;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.peltero.libfaceapi.FaceAction;
import com.peltero.libfaceapi.FaceApiManager;
import com.peltero.libfaceapi.FaceBound;
import com.peltero.libfaceapi.FaceConfigParam;
import com.peltero.libfaceapi.FaceDetectListener;
import com.peltero.libfaceapi.FaceMotion;
import com.peltero.libfaceapi.FaceResultEnum;
import com.peltero.libfaceapi.FaceSrcData;
import com.peltero.libfaceapi.R;
import com.sensetime.senseid.sdk.liveness.interactive.InteractiveLivenessApi;
import com.sensetime.senseid.sdk.liveness.interactive.type.BoundInfo;
import com.sensetime.senseid.sdk.liveness.silent.FaceOcclusion;
import com.sensetime.senseid.sdk.liveness.silent.OnLivenessListener;
import com.sensetime.senseid.sdk.liveness.silent.SilentLivenessApi;
import com.sensetime.senseid.sdk.liveness.silent.common.type.PixelFormat;
import com.sensetime.senseid.sdk.liveness.silent.common.type.ResultCode;
import com.sensetime.senseid.sdk.liveness.silent.common.type.Size;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import org.json.JSONObject;

/**
 * Holds one session's state in instance fields shared by both listeners, so a single instance
 * serves one engine at a time; the parsed parameters stay in the fields across later init calls.
 */
public class FaceApiManagerImpl implements FaceApiManager {

    public static final String TAG = "FaceApiManagerImpl";

    public static final String RESULT_INFO = "result_info"; //返回数据
    public static final String RESULT_DEAL_ERROR_INNER = "result_deal_error_inner"; //检测过程中的错误提示信息
    public static final String RESULT_FACE_RECT = "result_face_rect";

    public static final int CANCEL_INITIATIVE = 0x101;


    /**
     * Passed as the key and secret arguments to both SilentLivenessApi.init and
     * InteractiveLivenessApi.init.
     */
    private static final String API_KEY = "YOUR_API_KEY";
    private static final String API_SECRET = "YOUR_API_SECRET";

    /**
     * Copied and passed as the license path only by initDetect.
     */
    public static final String LICENSE_FILE_NAME = "android_silent.lic";

    /**
     * Copied and passed as the license path only by initLiveness.
     */
    protected static final String LICENSE_LIVE_FILE_NAME = "android_interact.lic";

    /**
     * 人脸检测模型
     */
    protected static final String DETECTION_MODEL_FILE_NAME = "M_Detect_Hunter_SmallFace.model";
    /**
     * 关键点
     */
    protected static final String ALIGNMENT_MODEL_FILE_NAME = "M_Align_occlusion.model";
    /**
     * Copied and passed by both init paths: after the anti-spoofing model's position in the silent
     * call, and after the quality model in the interactive call.
     */
    protected static final String FRAME_SELECTOR_MODEL_FILE_NAME = "M_Liveness_Cnn_half.model";
    /**
     * 活体反欺诈模型
     */
    protected static final String ANTI_SPOOFING_MODEL_FILE_NAME = "M_Liveness_Antispoofing.model";
    /**
     * 质量筛选
     */
    protected static final String QUALITY_MODEL_FILE_NAME = "M_Face_Quality_Assessment.model";

    /**
     * Gate read by sendData and sendLiveData. Both onInitialized callbacks set it true, and every
     * success, failure and online-check-begin callback sets it false, so frames only reach an
     * engine between its start and its outcome.
     */
    private boolean mStartInputData = false;

    /**
     * Starts true, and the silent onFailure and onSuccess callbacks both set it false.
     */
    private boolean mIsCanceled = true;

    private Context mContext;

    private FaceDetectListener mFaceDetectListener;

    /**
     * True after initDetect and false after initLiveness, so reset releases whichever engine the
     * last init call set up.
     */
    private boolean isDetect = true;

    /**
     * Raw "actions" string from the parameter JSON, kept so it can be logged next to the parsed
     * array.
     */
    private String netFaceActions;
    /**
     * Action order for the interactive run: parsed from config by getFaceActions, or filled by
     * normalSequences when config gives none. It is passed back to the caller with the interactive
     * success result.
     */
    private FaceAction[] liveActions;
    /**
     * -1 means no motion yet, -2 means the online check has begun, and 0 to 3 are the motion codes
     * from onMotionSet. getMotion turns the value into the FaceMotion reported on interactive
     * failure.
     */
    private int currentMotion = -1;
    /**
     * Keys for the interactive success map: frame i of bestFramesImage is stored under
     * IMG_KEYS[i].
     */
    private final String[] IMG_KEYS = new String[]{"faceImageFirst", "faceImageSecond", "faceImageThird",
            "faceImageFourth", "faceImageFifth"};


    /**
     * Listener for the silent engine, registered in initDetect through SilentLivenessApi.init.
     */
    private OnLivenessListener mDetectListener = new OnLivenessListener() {
        // Starts at 0, so the first status update always passes the 300 ms throttle.
        private long lastStatusUpdateTime;

        @Override
        public void onInitialized() {
            // The silent engine is started as soon as it reports ready, and the input gate opens
            // only after that, so no frame is sent to an engine that has not started.
            SilentLivenessApi.start();
            mStartInputData = true;

            Log.i(TAG, "SilentLivenessApi getPassMinDuration " + SilentLivenessApi.getPassMinDuration());
            Log.i(TAG, "SilentLivenessApi getPassMinFrames " + SilentLivenessApi.getPassMinFrames());
        }

        @Override
        public void onFaceStatusChanged(int faceStatus, FaceOcclusion occlusion, int distance) {
            // Drops a non-zero status that arrives within 300 ms of the last hint, while status 0
            // always goes through. Example: status 2 shown at 1000 ms, then status 1 at 1200 ms is
            // dropped and status 1 at 1350 ms is shown.
            if (SystemClock.elapsedRealtime() - lastStatusUpdateTime < 300 && faceStatus != 0) {
                return;
            }

            // The branch order sets hint priority: lost face, too close, out of bounds, occlusion,
            // too far, then a hold-still prompt. So too-close wins over out-of-bounds, and too-far
            // is only shown when no part is covered.
            if (faceStatus == 1) {
                mFaceDetectListener.onTipHint(mContext.getResources().getString(R.string.common_tracking_missed));
            } else if (distance == -1) {
                mFaceDetectListener.onTipHint(mContext.getResources().getString(R.string.common_face_too_close));
            } else if (faceStatus == 2) {
                mFaceDetectListener.onTipHint(mContext.getResources().getString(R.string.common_tracking_out_of_bound));
            } else if (occlusion != null && occlusion.isOcclusion()) {
                // needSeparator tracks whether a part is already listed, so "、" only goes between
                // parts.
                // Example: eye and mouth covered gives "eye、mouth".
                boolean needSeparator = false;
                StringBuilder faceMask = new StringBuilder();
                if (occlusion.getBrowOcclusionStatus() == 2) {// 眉毛被遮挡
                    faceMask.append(mContext.getString(R.string.common_tracking_covered_brow));
                    needSeparator = true;
                }
                if (occlusion.getEyeOcclusionStatus() == 2) {// 眼睛被遮挡
                    faceMask.append(needSeparator ? "、" : "");
                    faceMask.append(mContext.getString(R.string.common_tracking_covered_eye));
                    needSeparator = true;
                }
                if (occlusion.getNoseOcclusionStatus() == 2) {// 鼻子被遮挡
                    faceMask.append(needSeparator ? "、" : "");
                    faceMask.append(mContext.getString(R.string.common_tracking_covered_nos));
                    needSeparator = true;
                }
                if (occlusion.getMouthOcclusionStatus() == 2) {// 嘴巴被遮挡
                    faceMask.append(needSeparator ? "、" : "");
                    faceMask.append(mContext.getString(R.string.common_tracking_covered_mouth));
                }
                // The joined part names fill the placeholder of common_tracking_covered. If
                // isOcclusion is true but no part reports status 2, the placeholder gets an empty
                // string.
                mFaceDetectListener.onTipHint(mContext.getString(R.string.common_tracking_covered, faceMask.toString()));
            } else if (distance == 1) {
                mFaceDetectListener.onTipHint(mContext.getResources().getString(R.string.common_face_too_far));
            } else {
                // Fallback hint when the face is tracked, at a good distance and uncovered.
                mFaceDetectListener.onTipHint("请保持不动");
            }

            // Updated only after a hint is sent, so dropped updates do not extend the 300 ms
            // window.
            lastStatusUpdateTime = SystemClock.elapsedRealtime();
        }


        @Override
        public void onFailure(ResultCode liveCode, byte[] bestImage, List bestFramesImage,
                              List<Rect> bestFaceRects, String actionOrder, int completedActionNum) {
            // Closes the input gate and releases the engine before reporting. Detect-fail and hack
            // codes map to FAIL with LIVE_CHECK, server timeout maps to Error_Timeout, and every
            // other code maps to FAIL_OTHER with NONE. Each gets its text from
            // getSilentErrorNotice.
            mStartInputData = false;
            mIsCanceled = false;
            SilentLivenessApi.release();
            String resultNotice = getSilentErrorNotice(liveCode);
            if (liveCode == ResultCode.STID_E_DETECT_FAIL || liveCode == ResultCode.STID_E_HACK) {
                mFaceDetectListener.onDetectCompletion(FaceResultEnum.FAIL, null, resultNotice, FaceMotion.LIVE_CHECK, null);
            } else if (liveCode == ResultCode.STID_E_SERVER_TIMEOUT) {
                mFaceDetectListener.onDetectCompletion(FaceResultEnum.Error_Timeout, null, resultNotice, FaceMotion.NONE, null);
            } else {
                mFaceDetectListener.onDetectCompletion(FaceResultEnum.FAIL_OTHER, null, resultNotice, FaceMotion.NONE, null);
            }

        }

        @Override
        public void onSuccess(byte[] bestImage, List<byte[]> bestFramesImage,
                              List<Rect> bestFaceRects, String actionOrder, int completedActionNum) {
            // Closes the gate and releases the engine, then sends only the first best frame. With
            // a null or empty frame list it returns before calling onDetectCompletion.
            mStartInputData = false;
            mIsCanceled = false;
            SilentLivenessApi.release();
            if (bestFramesImage == null || bestFramesImage.isEmpty()) {
                return;
            }
            String base64String = Base64.encodeToString(bestFramesImage.get(0), Base64.DEFAULT);

            HashMap<String, String> hashMap = new HashMap<>();
            // Base64.DEFAULT breaks its output into lines, so CR and LF are stripped to give one
            // continuous string under the key "bestImage0".
            hashMap.put("bestImage0", base64String.replaceAll("\r|\n", ""));
            mFaceDetectListener.onDetectCompletion(FaceResultEnum.OK, hashMap, null, FaceMotion.NONE, null);
        }

        @Override
        public void onOnlineCheckBegin() {
            // Stops frame input while the result is checked online; the outcome then arrives
            // through onSuccess or onFailure.
            mStartInputData = false;
            Log.i(TAG, "onOnlineCheckBegin");
            mFaceDetectListener.onTipHint("正在检测，请稍后");
        }
    };


    /**
     * Listener for the interactive engine, registered in initLiveness through
     * InteractiveLivenessApi.init.
     */
    private com.sensetime.senseid.sdk.liveness.interactive.OnLivenessListener mLivenessListener
            = new com.sensetime.senseid.sdk.liveness.interactive.OnLivenessListener() {

        // Same 300 ms throttle timestamp as the silent listener, kept separately for this engine.
        private long mLastStatusUpdateTime;

        @Override
        public void onInitialized() {
            // Only opens the gate, because initLiveness has already called
            // InteractiveLivenessApi.start.
            mStartInputData = true;
        }

        @Override
        public void onStatusUpdate(int faceStatus, com.sensetime.senseid.sdk.liveness.interactive.FaceOcclusion occlusion, int distance, boolean tooDarkOrLightLocalAlign) {
            if (SystemClock.elapsedRealtime() - mLastStatusUpdateTime < 300 && faceStatus != 0) {
                return;
            }

            // Priority here is occlusion, then a too dark or too bright light result, too close,
            // too far, a clear hint for status 0, and lost tracking otherwise. The occlusion
            // branch sends two hints in a row, so the covered-parts text is followed at once by
            // the tracking-missed text.
            if (occlusion != null && occlusion.isOcclusion()) {
                boolean needSeparator = false;
                StringBuffer faceMask = new StringBuffer();
                if (occlusion.getBrowOcclusionStatus() == 2) {// 眉毛被遮挡
                    faceMask.append(mContext.getResources().getString(R.string.common_covered_brow));
                    needSeparator = true;
                }
                if (occlusion.getEyeOcclusionStatus() == 2) {// 眼睛被遮挡
                    faceMask.append(needSeparator ? "、" : "");
                    faceMask.append(mContext.getResources().getString(R.string.common_covered_eye));
                    needSeparator = true;
                }
                if (occlusion.getNoseOcclusionStatus() == 2) {// 鼻子被遮挡
                    faceMask.append(needSeparator ? "、" : "");
                    faceMask.append(mContext.getResources().getString(R.string.common_covered_nose));
                    needSeparator = true;
                }
                if (occlusion.getMouthOcclusionStatus() == 2) {// 嘴巴被遮挡
                    faceMask.append(needSeparator ? "、" : "");
                    faceMask.append(mContext.getResources().getString(R.string.common_covered_mouth));
                }
                mFaceDetectListener.onTipHint(mContext.getResources().getString(R.string.common_face_covered, faceMask.toString()));
                mFaceDetectListener.onTipHint(mContext.getResources().getString(R.string.common_tracking_missed));
            } else if (tooDarkOrLightLocalAlign) { // 暗光处理
                mFaceDetectListener.onTipHint(mContext.getResources().getString(R.string.common_face_light_dark_align));
            } else if (distance == -1) {
                mFaceDetectListener.onTipHint(mContext.getResources().getString(R.string.common_face_too_close));
            } else if (distance == 1) {
                mFaceDetectListener.onTipHint(mContext.getResources().getString(R.string.common_face_too_far));
            } else if (faceStatus == 0) {
                // Status 0 with no other problem sends an empty string, which clears any earlier
                // hint.
                mFaceDetectListener.onTipHint("");
            } else {
                mFaceDetectListener.onTipHint(mContext.getResources().getString(R.string.common_tracking_missed));
            }
            mLastStatusUpdateTime = SystemClock.elapsedRealtime();
        }

        @Override
        public void onFailure(com.sensetime.senseid.sdk.liveness.interactive.common.type.ResultCode liveCode, int type, int group,
                              String easyBase64Code, byte[] bestImage, List<byte[]> bestFramesImage) {
            Log.i(TAG, "liveness onFailure");
            // Closes the gate and releases the engine, then reports the motion active at failure
            // time. Example: failing during a nod (currentMotion 3) reports HEADNOD, and failing
            // after onOnlineCheckBegin (-2) reports LIVE_CHECK. The code-to-result mapping matches
            // the silent onFailure.
            mStartInputData = false;
            InteractiveLivenessApi.release();
            String resultNotice = getLiveErrorNotice(liveCode);

            FaceMotion facemotion = getMotion(currentMotion);
            if (liveCode == com.sensetime.senseid.sdk.liveness.interactive.common.type.ResultCode.STID_E_DETECT_FAIL
                    || liveCode == com.sensetime.senseid.sdk.liveness.interactive.common.type.ResultCode.STID_E_HACK) {
                mFaceDetectListener.onDetectCompletion(FaceResultEnum.FAIL, null, resultNotice, facemotion, null);
            } else if (liveCode == com.sensetime.senseid.sdk.liveness.interactive.common.type.ResultCode.STID_E_SERVER_TIMEOUT) {
                mFaceDetectListener.onDetectCompletion(FaceResultEnum.Error_Timeout, null, resultNotice, facemotion, null);
            } else {
                mFaceDetectListener.onDetectCompletion(FaceResultEnum.FAIL_OTHER, null, resultNotice, facemotion, null);
            }
        }

        @Override
        public void onSuccess(int type, int group, String easyBase64Code, byte[] bestImage, List<byte[]> bestFramesImage) {
            Log.i(TAG, "liveness onSuccess");
            mStartInputData = false;
            InteractiveLivenessApi.release();
            // Every best frame is encoded without line breaks and stored under IMG_KEYS in list
            // order. liveActions is returned with the result so the caller gets the order of the
            // actions performed.
            HashMap<String, String> hashMap = new HashMap<>();
            int length = bestFramesImage.size();
            for (int i = 0; i < length; i++) {
                String base64String = Base64.encodeToString(bestFramesImage.get(i), Base64.DEFAULT);
                hashMap.put(IMG_KEYS[i], base64String.replaceAll("\r|\n", ""));
            }
            mFaceDetectListener.onDetectCompletion(FaceResultEnum.OK, hashMap, null, FaceMotion.NONE, liveActions);
        }

        @Override
        public void onOnlineCheckBegin() {
            // Marks the online-check phase so a later failure reports LIVE_CHECK. onActionSuccess
            // signals that the last action is done, and the waiting text follows 800 ms later
            // through onLiveGuide.
            currentMotion = -2;
            mStartInputData = false;
            mFaceDetectListener.onActionSuccess();
            onLiveGuide("正在检测，请稍后");
        }

        @Override
        public void onAligned() {
            // initLiveness starts the engine with a null sequence. Once the face is aligned, the
            // engine is started again here with the action codes, which initLiveness has normally
            // already built through initRandomAction.
            if (mSequences == null) {
                initRandomAction();
            }

            InteractiveLivenessApi.start(mSequences, mDifficulty);
            // Clears the alignment guide before the first motion prompt arrives through
            // onMotionSet.
            mFaceDetectListener.onGuideHint("");
        }

        @Override
        public void onMotionSet(int currentMotionSet, int motionType) {
            // A currentMotionSet above 0 means the previous action was completed, so
            // onActionSuccess fires before the next prompt. The first prompt shows at once and
            // later ones wait 800 ms. Example: for the sequence {2,3,0}, the call (0,2) shows the
            // yaw text now, and (1,3) reports success and then shows the nod text after 800 ms.
            currentMotion = motionType;
            if (currentMotionSet > 0) {
                mFaceDetectListener.onActionSuccess();
            }
            if (currentMotionSet == 0) {
                mFaceDetectListener.onGuideHint(getMotionDescription(motionType));
            } else {
                onLiveGuide(getMotionDescription(motionType));
            }
        }
    };

    /**
     * Uses the same codes as mSequences (0 blink, 1 mouth, 2 yaw, 3 nod) plus the -1 and -2
     * markers; any other value gives NONE.
     */
    private FaceMotion getMotion(int currentMotion) {
        if (currentMotion == -1) {
            return FaceMotion.NONE;
        } else if (currentMotion == -2) {
            //正在检测，请稍后
            return FaceMotion.LIVE_CHECK;
        }
        switch (currentMotion) {
            case 0:
                return FaceMotion.BLINK;
            case 1:
                return FaceMotion.MOUTH;
            case 2:
                return FaceMotion.HEADYAW;
            case 3:
                return FaceMotion.HEADNOD;
            default:
        }
        return FaceMotion.NONE;
    }

    /**
     * Posts the guide text to the main looper after 800 ms, so onGuideHint runs on the main thread
     * whatever thread the engine callback uses. A new Handler is made for each call.
     */
    private void onLiveGuide(final String text) {
        new Handler(mContext.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                mFaceDetectListener.onGuideHint(text);
            }
        }, 800);
    }

    @Override
    public void initDetect(Context context, FaceConfigParam config, FaceDetectListener faceDetectListener) {
        Log.i(TAG, "initDetect ");
        // Parameters are parsed first because duration, minDuration and minFrames are passed to
        // the engine below. Keys missing from the JSON leave those fields at their defaults or at
        // values from an earlier call.
        initFacePara(config.getFaceParamJson());
        isDetect = true;
        String privateDir = context.getFilesDir().getAbsolutePath();
        privateDir += File.separator;
        // Each copy is skipped when the destination already exists, so assets are written to the
        // files directory only on the first run.
        copyAssetsToFile(context, LICENSE_FILE_NAME, privateDir + LICENSE_FILE_NAME);
        copyAssetsToFile(context, DETECTION_MODEL_FILE_NAME, privateDir + DETECTION_MODEL_FILE_NAME);
        copyAssetsToFile(context, ALIGNMENT_MODEL_FILE_NAME, privateDir + ALIGNMENT_MODEL_FILE_NAME);
        copyAssetsToFile(context, FRAME_SELECTOR_MODEL_FILE_NAME, privateDir + FRAME_SELECTOR_MODEL_FILE_NAME);
        copyAssetsToFile(context, ANTI_SPOOFING_MODEL_FILE_NAME, privateDir + ANTI_SPOOFING_MODEL_FILE_NAME);

        // The listener callbacks and the notice methods read mContext and mFaceDetectListener, so
        // both are set before the listener is registered with the engine.
        mContext = context;
        mFaceDetectListener = faceDetectListener;

        SilentLivenessApi.init(context,
                API_KEY,
                API_SECRET,
                /** license文件完整路径*/
                privateDir + LICENSE_FILE_NAME,
                /** 人脸检测模型完整路径*/
                privateDir + DETECTION_MODEL_FILE_NAME,
                /** 人脸关键点模型完整路径*/
                privateDir + ALIGNMENT_MODEL_FILE_NAME,
                privateDir + FRAME_SELECTOR_MODEL_FILE_NAME,
                /** 反欺诈模型完整路径*/
                privateDir + ANTI_SPOOFING_MODEL_FILE_NAME,
                mDetectListener
        );

        // The timeout, the pass condition and the face ratio are set after init, each from the
        // values parsed above or the field defaults.
        SilentLivenessApi.setDetectTimeout(duration); // 设置检测超时

        SilentLivenessApi.setPassCondition(minDuration, minFrames);

        SilentLivenessApi.setFaceDistanceRate(0.4f, 0.8f); //人脸与屏幕的占比
        Log.i(TAG, "initDetect finish");
    }


    @Override
    public void initLiveness(Context context, FaceConfigParam config, FaceDetectListener faceDetectListener) {
        Log.i(TAG, "initLiveness ");
        // Switching isDetect makes a later reset release the interactive engine rather than the
        // silent one.
        isDetect = false;
        mContext = context;
        initFacePara(config.getFaceParamJson());
        mFaceDetectListener = faceDetectListener;
        // Runs after initFacePara, so actions from config take priority. With no actions
        // configured, a random sequence is built and liveActions is replaced with it.
        initRandomAction();
        String privateDir = context.getFilesDir().getAbsolutePath();
        privateDir += File.separator;
        copyAssetsToFile(context, LICENSE_LIVE_FILE_NAME, privateDir + LICENSE_LIVE_FILE_NAME);
        copyAssetsToFile(context, DETECTION_MODEL_FILE_NAME, privateDir + DETECTION_MODEL_FILE_NAME);
        copyAssetsToFile(context, ALIGNMENT_MODEL_FILE_NAME, privateDir + ALIGNMENT_MODEL_FILE_NAME);
        copyAssetsToFile(context, FRAME_SELECTOR_MODEL_FILE_NAME, privateDir + FRAME_SELECTOR_MODEL_FILE_NAME);
        // Copies the quality model in place of the anti-spoofing model that the silent path uses.
        copyAssetsToFile(context, QUALITY_MODEL_FILE_NAME, privateDir + QUALITY_MODEL_FILE_NAME);


        InteractiveLivenessApi.init(context,
                API_KEY,
                API_SECRET,
                /** license文件完整路径*/ privateDir + LICENSE_LIVE_FILE_NAME,
                /** 人脸检测模型完整路径*/ privateDir + DETECTION_MODEL_FILE_NAME,
                /** 人脸关键点模型完整路径*/ privateDir + ALIGNMENT_MODEL_FILE_NAME,
                /** 质量过滤模型完整路径*/ privateDir + QUALITY_MODEL_FILE_NAME,
                privateDir + FRAME_SELECTOR_MODEL_FILE_NAME,
                mLivenessListener);
        InteractiveLivenessApi.setFaceDistanceRate(0.4f, 0.8f); //人脸与屏幕的占比
        InteractiveLivenessApi.setDetectTimeout(duration); // 设置超时
        // The score from config, 0.95 by default, is passed only to the interactive engine.
        InteractiveLivenessApi.setThreshold(score);
        // The first start passes a null sequence; onAligned later restarts the engine with
        // mSequences.
        InteractiveLivenessApi.start(null, mDifficulty);
        Log.i(TAG, "initLiveness finish");
    }

    @Override
    public void sendData(FaceSrcData data) {
        // Frames that arrive before onInitialized or after an outcome are dropped here, before any
        // logging or conversion.
        if (!mStartInputData) {
            return;
        }
        Log.i(TAG, "sendData ");
        if (data == null) {
            return;
        }
        int w = data.getPreviewSizeWidth();
        int h = data.getPreviewSizeHeight();
        Size size = new Size(w, h);
        Log.i(TAG, "sendData size " + size.getWidth() + " h " + size.getHeight());


        Rect rect = data.getRect();
        Log.i(TAG, "sendData rect " + rect.toString());

        // Passes the NV21 bytes, the preview size, the face rect and the rotation straight through
        // to the silent engine.
        SilentLivenessApi.inputData(data.getData(), PixelFormat.NV21, size, rect,
                true, data.getRotationDegrees());
    }

    @Override
    public void sendLiveData(FaceSrcData data) {
        if (!mStartInputData) {
            return;
        }
        Log.i(TAG, "sendLiveData ");
        if (data == null) {
            return;
        }

        // Unlike sendData, this also passes the guide circle (x, y and radius from FaceBound) to
        // the interactive engine as a BoundInfo.
        FaceBound faceInfo = data.getFaceBound();

        BoundInfo boundInfo = new BoundInfo(faceInfo.getX(), faceInfo.getY(), faceInfo.getRadius());
        Log.i(TAG, "sendLiveData faceBound " + faceInfo.toString());

        Rect rect = data.getRect();
        Log.i(TAG, "sendLiveData rect " + rect.toString());

        int w = data.getPreviewSizeWidth();
        int h = data.getPreviewSizeHeight();

        com.sensetime.senseid.sdk.liveness.interactive.common.type.Size size = new com.sensetime.senseid.sdk.liveness.interactive.common.type.Size(w, h);
        Log.i(TAG, "sendLiveData size " + size.getWidth() + " h " + size.getHeight());


        InteractiveLivenessApi.inputData(data.getData(), com.sensetime.senseid.sdk.liveness.interactive.common.type.PixelFormat.NV21,
                size, rect, true, data.getRotationDegrees(), boundInfo);

    }

    /**
     * 重置检测
     */
    @Override
    public void reset() {
        // Releases only the engine chosen by the last init call.
        if (isDetect) {
            SilentLivenessApi.release();
        } else {
            InteractiveLivenessApi.release();
        }
    }

    /**
     * Maps a silent-engine ResultCode to a localized message and needs mContext, which initDetect
     * sets. A code without a case gets the literal fallback text from the default branch.
     */
    protected String getSilentErrorNotice(ResultCode code) {
        String resultNotice;
        switch (code) {
            case STID_E_CAPABILITY_NOT_SUPPORTED: { //capability不支持
                resultNotice = mContext.getResources().getString(R.string.common_silent_error_capability_not_support);
                break;
            }
            case STID_E_API_KEY_INVALID:
                resultNotice = mContext.getResources().getString(R.string.common_silent_error_api_key_secret);
                break;
            case STID_E_LICENSE_EXPIRE:
                resultNotice = mContext.getResources().getString(R.string.common_silent_error_license_expire);
                break;
            case STID_E_LICENSE_FILE_NOT_FOUND:
                resultNotice = mContext.getResources().getString(R.string.common_silent_error_license_file_not_found);
                break;
            case STID_E_LICENSE_INVALID:
                resultNotice = mContext.getResources().getString(R.string.common_silent_error_check_license_fail);
                break;
            case STID_E_LICENSE_PLATFORM_NOT_SUPPORTED:
                resultNotice = mContext.getResources().getString(R.string.common_silent_error_platform_not_support);
                break;
            case STID_E_MODEL_FILE_NOT_FOUND:
                resultNotice = mContext.getResources().getString(R.string.common_silent_error_model_file_not_found);
                break;
            case STID_E_MODEL_EXPIRE:
                resultNotice = mContext.getResources().getString(R.string.common_silent_error_model_expire);
                break;
            case STID_E_MODEL_INVALID:
                resultNotice = mContext.getResources().getString(R.string.common_silent_error_check_model_fail);
                break;
            case STID_E_TIMEOUT:
                resultNotice = mContext.getResources().getString(R.string.common_silent_error_error_time_out);
                break;
            case STID_E_SERVER_ACCESS:
                resultNotice = mContext.getResources().getString(R.string.common_silent_error_error_server);
                break;
            // Hack and detect-fail share one message; onFailure still tells them apart from other
            // codes when it picks the FaceResultEnum.
            case STID_E_HACK:
            case STID_E_DETECT_FAIL:
                resultNotice = mContext.getResources().getString(R.string.common_silent_error_interactive_detection_fail);
                break;
            case STID_E_LICENSE_BUNDLE_ID_INVALID:
                resultNotice = mContext.getResources().getString(R.string.common_silent_error_license_package_name_mismatch);
                break;
            case STID_E_CALL_API_IN_WRONG_STATE:
                resultNotice = mContext.getResources().getString(R.string.common_silent_error_wrong_state);
                break;
            case STID_E_INVALID_ARGUMENTS:
                resultNotice = mContext.getResources().getString(R.string.common_silent_error_invalid_arguments);
                break;
            case STID_E_CHECK_CONFIG_FAIL:
                resultNotice = mContext.getResources().getString(R.string.common_silent_error_check_config_fail);
                break;
            case STID_E_ALIGNMENT_MODEL_FILE_NOT_FOUND:            //关键点模型文件不存在
                resultNotice = mContext.getResources().getString(R.string.common_silent_error_alignment_model_not_found);
                break;
            case STID_E_ANTI_SPOOFING_MODEL_FILE_NOT_FOUND:        //反欺诈模型不存在
                resultNotice = mContext.getResources().getString(R.string.common_silent_error_anti_spoofing_model_not_found);
                break;
            case STID_E_DETECTION_MODEL_FILE_NOT_FOUND:            //人脸检测模型不存在
                resultNotice = mContext.getResources().getString(R.string.common_silent_error_detection_model_not_found);
                break;
            case STID_E_FRAME_SELECTOR_MODEL_FILE_NOT_FOUND:
                resultNotice = mContext.getResources().getString(R.string.common_silent_error_frame_select_model_not_found);
                break;
            case STID_E_SERVER_TIMEOUT:
                resultNotice = mContext.getResources().getString(R.string.common_silent_error_server_timeout);
                break;
            case STID_E_NOFACE_DETECTED:
                resultNotice = mContext.getResources().getString(R.string.common_silent_error_action_over);
                break;
            case STID_E_FACE_COVERED:
                resultNotice = mContext.getResources().getString(R.string.common_silent_error_face_covered);
                break;
            default:
                resultNotice = "未知错误";
                break;
        }
        return resultNotice;
    }

    /**
     * 拷贝到私有文件目录下
     */
    public void copyAssetsToFile(Context context, String assetFile, String destFile) {
        Log.i(TAG, "copyAssetsToFile " + destFile);
        try {
            File file = new File(destFile);
            if (file.exists()) {
                Log.i(TAG, "copyAssetsToFile exist " + destFile);
                return;
            }
            if (file.getParentFile() != null) {
                if (!file.getParentFile().exists()) {
                    if (!file.getParentFile().mkdirs()) {
                        return;
                    }
                }
            }

            Log.i(TAG, "copyAssetsToFile start " + destFile);
            InputStream iStream;

            iStream = context.getApplicationContext().getAssets().open(assetFile);
            FileOutputStream mFile = new FileOutputStream(destFile);
            byte[] buffer = new byte[1024];
            int length;
            // read returns -1 at end of stream, which ends the loop.
            while ((length = iStream.read(buffer)) > 0) {
                mFile.write(buffer, 0, length);
            }
            iStream.close();
            mFile.close();
            Log.i(TAG, "copyAssetsToFile finish  " + destFile);

        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Engine action codes for the interactive run: 0 blink, 1 mouth, 2 yaw, 3 nod. It is built by
     * initRandomAction and passed to InteractiveLivenessApi.start in onAligned.
     */
    private int[] mSequences;
    private int duration = 10;//检测超时
    private float score = 0.95f;//因子
    /**
     * Set to 1 to 4 from the config "complexity" value and passed to both
     * InteractiveLivenessApi.start calls.
     */
    private int mDifficulty = 2;
    /**
     * minDuration and minFrames go only to SilentLivenessApi.setPassCondition.
     */
    private int minDuration = 0;//有效帧总时长
    private int minFrames = 4;//有效帧总数
    private final String FACE_TAG = "face_tag";

    /**
     * Turns the configured actions into engine codes in order. HEADNOD maps to 3 and HEADYAW to 2,
     * matching getMotion, and any other FaceAction falls back to 0. A null or empty array switches
     * to a random sequence instead.
     */
    private void initRandomAction() {
        if (liveActions != null && liveActions.length > 0) {
            mSequences = new int[liveActions.length];
            for (int i = 0; i < liveActions.length; i++) {
                FaceAction item = liveActions[i];
                if (FaceAction.BLINK == item) {
                    mSequences[i] = 0;
                } else if (FaceAction.MOUTH == item) {
                    mSequences[i] = 1;
                } else if (FaceAction.HEADNOD == item) {
                    mSequences[i] = 3;
                } else if (FaceAction.HEADYAW == item) {
                    mSequences[i] = 2;
                } else {
                    mSequences[i] = 0;
                }
                Log.i(TAG, "下发模式" + mSequences[i]);
            }
        } else {
            Log.i(TAG, "随机模式");
            normalSequences();
        }
    }


    private void normalSequences() {
        Random random = new Random();
        List<Integer> list = new ArrayList<>();
        list.add(0);
        list.add(1);
        list.add(2);
        list.add(3);

        // The list starts as 0..3, the same codes getMotion uses. This remove takes index 0 or 1,
        // so lastAction, the last of every random sequence, is always 0 or 1 (blink or mouth).
        int lastAction = list.remove(random.nextInt(10) % 2);
        // With lastAction removed, three codes remain: (nextInt(9)+1)%3 picks index 0 to 2, then
        // nextInt(10)%2 picks one of the last two, leaving one code unused. The int argument
        // selects List.remove(int index). Example: nextInt(10)=7 removes 1, leaving [0,2,3];
        // nextInt(9)=4 gives 5%3=2 and removes 3; nextInt(10)=4 removes 0; the sequence is
        // {3,0,1}.
        mSequences = new int[]{list.remove((random.nextInt(9) + 1) % 3), list.remove(random.nextInt(10) % 2), lastAction};
        // liveActions is rebuilt to mirror the random codes, so the success result reports the
        // actions the engine actually asked for.
        liveActions = new FaceAction[mSequences.length];

        for (int i = 0; i < mSequences.length; i++) {
            if (mSequences[i] == 0) {
                liveActions[i] = FaceAction.BLINK;
            } else if (mSequences[i] == 1) {
                liveActions[i] = FaceAction.MOUTH;
            } else if (mSequences[i] == 3) {
                liveActions[i] = FaceAction.HEADNOD;
            } else if (mSequences[i] == 2) {
                liveActions[i] = FaceAction.HEADYAW;
            } else {
                liveActions[i] = FaceAction.BLINK;
            }
        }
    }

    /**
     * Returns the localized prompt for a motion code, and null for any code outside 0 to 3, which
     * is then passed on as the guide hint.
     */
    protected String getMotionDescription(int motion) {
        switch (motion) {
            case 0:
                return mContext.getResources().getString(R.string.common_blink_description);
            case 1:
                return mContext.getResources().getString(R.string.common_mouth_description);
            case 2:
                return mContext.getResources().getString(R.string.common_yaw_description);
            case 3:
                return mContext.getResources().getString(R.string.common_nod_description);
            default:
                break;
        }
        return null;
    }

    /**
     * Interactive counterpart of getSilentErrorNotice, with its own ResultCode type. It adds cases
     * such as a null key or secret, a too dark or too bright face, a license version mismatch and
     * a missing quality model; codes without a case get the literal fallback.
     */
    protected String getLiveErrorNotice(com.sensetime.senseid.sdk.liveness.interactive.common.type.ResultCode code) {
        String resultNotice;
        switch (code) {
            case STID_E_ALIGNMENT_MODEL_FILE_NOT_FOUND:
                resultNotice = mContext.getResources().getString(R.string.common_error_alignment_model_not_found);
                break;
            case STID_E_ANTI_SPOOFING_MODEL_FILE_NOT_FOUND:
                resultNotice = mContext.getResources().getString(R.string.common_error_anti_spoofing_model_not_found);
                break;
            case STID_E_API_KEY_SECRET_NULL:
                resultNotice = mContext.getResources().getString(R.string.common_error_api_key_secret);
                break;
            case STID_E_DETECT_FAIL:
            case STID_E_HACK:
                resultNotice = mContext.getResources().getString(R.string.common_error_interactive_detection_fail);
                break;
            case STID_E_SERVER_TIMEOUT:
                resultNotice = mContext.getResources().getString(R.string.common_error_server_timeout);
                break;
            case STID_E_FACE_LIGHT_DARK:
                resultNotice = mContext.getResources().getString(R.string.common_face_light_dark_detect);
                break;
            case STID_E_LICENSE_BUNDLE_ID_INVALID:
                resultNotice = mContext.getResources().getString(R.string.common_error_license_package_name_mismatch);
                break;
            case STID_E_LICENSE_EXPIRE:
                resultNotice = mContext.getResources().getString(R.string.common_error_license_expire);
                break;
            case STID_E_LICENSE_FILE_NOT_FOUND:
                resultNotice = mContext.getResources().getString(R.string.common_error_license_file_not_found);
                break;
            case STID_E_LICENSE_INVALID:
                resultNotice = mContext.getResources().getString(R.string.common_error_check_license_fail);
                break;
            case STID_E_LICENSE_PLATFORM_NOT_SUPPORTED:
                resultNotice = mContext.getResources().getString(R.string.common_error_platform_not_support);
                break;
            case STID_E_LICENSE_VERSION_MISMATCH:
                resultNotice = mContext.getResources().getString(R.string.common_error_sdk_not_match);
                break;
            case STID_E_MODEL_EXPIRE:
                resultNotice = mContext.getResources().getString(R.string.common_error_model_expire);
                break;
            case STID_E_MODEL_FILE_NOT_FOUND:
                resultNotice = mContext.getResources().getString(R.string.common_error_model_file_not_found);
                break;
            case STID_E_MODEL_INVALID:
                resultNotice = mContext.getResources().getString(R.string.common_error_check_model_fail);
                break;
            case STID_E_FRAME_SELECTOR_MODEL_FILE_NOT_FOUND:
                resultNotice = mContext.getResources().getString(R.string.common_error_frame_select_model_not_found);
                break;
            case STID_E_TIMEOUT:
                resultNotice = mContext.getResources().getString(R.string.common_error_error_time_out);
                break;
            case STID_E_SERVER_ACCESS:
                resultNotice = mContext.getResources().getString(R.string.common_error_error_server);
                break;
            case STID_E_CALL_API_IN_WRONG_STATE:
                resultNotice = mContext.getResources().getString(R.string.common_error_wrong_state);
                break;
            case STID_E_FACE_QUALITY_MODEL_FILE_NOT_FOUND:
                resultNotice = mContext.getResources().getString(R.string.common_error_face_quality_model_not_found);
                break;
            case STID_E_INVALID_ARGUMENTS:
                resultNotice = mContext.getResources().getString(R.string.common_error_invalid_arguments);
                break;
            case STID_E_DETECTION_MODEL_FILE_NOT_FOUND:
                resultNotice = mContext.getResources().getString(R.string.common_error_detection_model_not_found);
                break;
            case STID_E_NOFACE_DETECTED:
                resultNotice = mContext.getResources().getString(R.string.common_error_action_over);
                break;
            case STID_E_FACE_COVERED:
                resultNotice = mContext.getResources().getString(R.string.common_error_face_covered);
                break;
            case STID_E_CHECK_CONFIG_FAIL:
                resultNotice = mContext.getResources().getString(R.string.common_error_check_config_fail);
                break;
            case STID_E_CAPABILITY_NOT_SUPPORTED:
                resultNotice = mContext.getResources().getString(R.string.common_error_capability_not_support);
                break;

            default:
                resultNotice = "未知错误";
                break;
        }
        return resultNotice;
    }

    private void initFacePara(String params) {
        try {
            // A null or empty string returns before any field changes, so every parameter keeps
            // its current value.
            if (TextUtils.isEmpty(params)) {
                return;
            }
            // Fields are set one by one, so a parse exception part way keeps the values already
            // set and skips the rest. Example: {"actions":"BLINK","complexity":"hard","score":"x"}
            // sets liveActions and mDifficulty 4, then parseFloat throws and duration, minDuration
            // and minFrames stay as they were.
            JSONObject json = new JSONObject(params);
            if (json.has("actions")) {
                netFaceActions = json.getString("actions");
                liveActions = getFaceActions(netFaceActions);
            }
            if (json.has("complexity")) {
                String complexity = json.getString("complexity");
                // Matching ignores case, so "hard" gives 4. A complexity string that matches none
                // of the four names resets the difficulty to 2 rather than keeping the old value.
                if ("SIMPLE".equalsIgnoreCase(complexity)) {
                    mDifficulty = 1;
                } else if ("NORMAL".equalsIgnoreCase(complexity)) {
                    mDifficulty = 2;
                } else if ("LITTER_HARD".equalsIgnoreCase(complexity)) {
                    mDifficulty = 3;
                } else if ("HARD".equalsIgnoreCase(complexity)) {
                    mDifficulty = 4;
                } else {
                    mDifficulty = 2;
                }
            }
            if (json.has("score")) {
                score = Float.parseFloat(json.getString("score"));
            }
            if (json.has("duration")) {
                duration = Integer.parseInt(json.getString("duration"));
            }
            if (json.has("minDuration")) {
                minDuration = Integer.parseInt(json.getString("minDuration"));
            }
            if (json.has("minFrames")) {
                minFrames = Integer.parseInt(json.getString("minFrames"));
            }

            Log.i(FACE_TAG, "动态参数  duration ： " + duration);
            Log.i(FACE_TAG, "动态参数  score ： " + score);
            Log.i(FACE_TAG, "动态参数  mDifficulty ： " + mDifficulty);
            Log.i(FACE_TAG, "动态参数  minFrames ： " + minFrames);
            Log.i(FACE_TAG, "动态参数  minDuration ： " + minDuration);
            Log.i(FACE_TAG, "动态参数  netFaceActions ： " + netFaceActions);
            Log.i(FACE_TAG, "动态参数  liveActions ： " + liveActions);
        } catch (Exception e) {
            Log.i(FACE_TAG, "参数解析异常");
        }

    }

    /**
     * Splits on commas and matches each token exactly and case-sensitively, with no trimming.
     * Example: "BLINK, NOD_HEAD" gives [BLINK, BLINK], because " NOD_HEAD" with its leading space
     * matches nothing and falls back to BLINK. A null or empty string returns null, which makes
     * initRandomAction build a random sequence.
     */
    private FaceAction[] getFaceActions(final String actions) {
        FaceAction[] faceActions = null;
        try {
            if (!TextUtils.isEmpty(actions)) {
                String[] split = actions.split(",");
                faceActions = new FaceAction[split.length];
                for (int i = 0; i < split.length; i++) {
                    String item = split[i];
                    if ("BLINK".equals(item)) {
                        faceActions[i] = FaceAction.BLINK;
                    } else if ("OPEN_MOUTH".equals(item)) {
                        faceActions[i] = FaceAction.MOUTH;
                    } else if ("NOD_HEAD".equals(item)) {
                        faceActions[i] = FaceAction.HEADNOD;
                    } else if ("SHAKE_HEAD".equals(item)) {
                        faceActions[i] = FaceAction.HEADYAW;
                    } else {
                        faceActions[i] = FaceAction.BLINK;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return faceActions;
    }


}
