// Stand-in for com.sensetime.senseid.sdk.liveness.interactive.InteractiveLivenessApi (SenseTime
// SenseID action liveness SDK, a vendor SDK with native code and a licence, not served). It keeps
// the SDK's licence check in force: init checks the api key and secret, then the licence file,
// then the model files, and reports the first failure to onFailure on the main thread. The
// stand-in has no vendor key to verify a licence with, so every licence file counts as invalid
// (STID_E_LICENSE_INVALID) and onInitialized is never called; start and inputData before a
// successful init are ignored.
package com.sensetime.senseid.sdk.liveness.interactive;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.sensetime.senseid.sdk.liveness.interactive.common.type.PixelFormat;
import com.sensetime.senseid.sdk.liveness.interactive.common.type.ResultCode;
import com.sensetime.senseid.sdk.liveness.interactive.common.type.Size;
import com.sensetime.senseid.sdk.liveness.interactive.type.BoundInfo;

import java.io.File;
import java.util.ArrayList;

public final class InteractiveLivenessApi {

    private static final String TAG = "InteractiveLivenessApi";

    /** Moves on with every init and release, so a failure posted before them is dropped. */
    private static int sGeneration;
    private static int sDetectTimeout = 10;
    private static float sThreshold = 0.95f;
    private static float sFaceDistanceMin;
    private static float sFaceDistanceMax;

    private InteractiveLivenessApi() {
    }

    public static void init(Context context, String apiKey, String apiSecret, String licensePath,
                            String detectionModelPath, String alignmentModelPath, String qualityModelPath,
                            String frameSelectorModelPath, OnLivenessListener listener) {
        final int generation = ++sGeneration;
        ResultCode code;
        if (TextUtils.isEmpty(apiKey) || TextUtils.isEmpty(apiSecret)) {
            code = ResultCode.STID_E_API_KEY_SECRET_NULL;
        } else {
            code = checkLicense(licensePath);
        }
        if (code == null) {
            code = !isFile(detectionModelPath) ? ResultCode.STID_E_DETECTION_MODEL_FILE_NOT_FOUND
                    : !isFile(alignmentModelPath) ? ResultCode.STID_E_ALIGNMENT_MODEL_FILE_NOT_FOUND
                    : !isFile(qualityModelPath) ? ResultCode.STID_E_FACE_QUALITY_MODEL_FILE_NOT_FOUND
                    : !isFile(frameSelectorModelPath) ? ResultCode.STID_E_FRAME_SELECTOR_MODEL_FILE_NOT_FOUND
                    : null;
        }
        if (code == null || listener == null) {
            return;
        }
        Log.w(TAG, "init failed: " + code);
        final ResultCode failure = code;
        final OnLivenessListener target = listener;
        // Reported after init returns, as the SDK does; the caller's start(null, ...) right after
        // init finds no session and is ignored, so the failure is the only answer.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (generation == sGeneration) {
                    target.onFailure(failure, 0, 0, "", null, new ArrayList<byte[]>());
                }
            }
        });
    }

    /**
     * A missing or unreadable file is STID_E_LICENSE_FILE_NOT_FOUND. A readable one would need the
     * vendor's signature check, which the stand-in does not have, so it is STID_E_LICENSE_INVALID.
     */
    private static ResultCode checkLicense(String licensePath) {
        if (TextUtils.isEmpty(licensePath)) {
            return ResultCode.STID_E_LICENSE_FILE_NOT_FOUND;
        }
        File file = new File(licensePath);
        if (!file.isFile() || !file.canRead()) {
            return ResultCode.STID_E_LICENSE_FILE_NOT_FOUND;
        }
        return ResultCode.STID_E_LICENSE_INVALID;
    }

    private static boolean isFile(String path) {
        return !TextUtils.isEmpty(path) && new File(path).isFile();
    }

    /** Needs an initialized session, which never exists without a valid licence: ignored. */
    public static void start(int[] sequence, int difficulty) {
        Log.w(TAG, "start ignored: not initialized");
    }

    /** Frames are only taken by an initialized session, which never exists without a valid licence: ignored. */
    public static void inputData(byte[] image, PixelFormat format, Size size, Rect region, boolean frontCamera,
                                 int rotation, BoundInfo boundInfo) {
    }

    /** Drops any failure not yet delivered; safe to call more than once. */
    public static void release() {
        sGeneration++;
    }

    public static void setFaceDistanceRate(float min, float max) {
        sFaceDistanceMin = min;
        sFaceDistanceMax = max;
    }

    /** In seconds. */
    public static void setDetectTimeout(int seconds) {
        sDetectTimeout = seconds;
    }

    public static void setThreshold(float threshold) {
        sThreshold = threshold;
    }
}
