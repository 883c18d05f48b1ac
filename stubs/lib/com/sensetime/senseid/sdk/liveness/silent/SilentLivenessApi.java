// Stand-in for com.sensetime.senseid.sdk.liveness.silent.SilentLivenessApi (SenseTime SenseID
// silent liveness SDK, a vendor SDK with native code and a licence, not served). It keeps the
// SDK's licence check in force: init checks the api key and secret, then the licence file, then
// the model files, and reports the first failure to onFailure on the main thread. The stand-in
// has no vendor key to verify a licence with, so every licence file counts as invalid
// (STID_E_LICENSE_INVALID) and onInitialized is never called; start and inputData, which only
// run after onInitialized, are ignored.
package com.sensetime.senseid.sdk.liveness.silent;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.sensetime.senseid.sdk.liveness.silent.common.type.PixelFormat;
import com.sensetime.senseid.sdk.liveness.silent.common.type.ResultCode;
import com.sensetime.senseid.sdk.liveness.silent.common.type.Size;

import java.io.File;
import java.util.ArrayList;

public final class SilentLivenessApi {

    private static final String TAG = "SilentLivenessApi";

    /** Moves on with every init and release, so a failure posted before them is dropped. */
    private static int sGeneration;
    private static int sDetectTimeout = 10;
    private static int sPassMinDuration;
    private static int sPassMinFrames = 4;
    private static float sFaceDistanceMin;
    private static float sFaceDistanceMax;

    private SilentLivenessApi() {
    }

    public static void init(Context context, String apiKey, String apiSecret, String licensePath,
                            String detectionModelPath, String alignmentModelPath, String frameSelectorModelPath,
                            String antiSpoofingModelPath, OnLivenessListener listener) {
        final int generation = ++sGeneration;
        ResultCode code;
        if (TextUtils.isEmpty(apiKey) || TextUtils.isEmpty(apiSecret)) {
            code = ResultCode.STID_E_API_KEY_INVALID;
        } else {
            code = checkLicense(licensePath);
        }
        if (code == null) {
            code = !isFile(detectionModelPath) ? ResultCode.STID_E_DETECTION_MODEL_FILE_NOT_FOUND
                    : !isFile(alignmentModelPath) ? ResultCode.STID_E_ALIGNMENT_MODEL_FILE_NOT_FOUND
                    : !isFile(frameSelectorModelPath) ? ResultCode.STID_E_FRAME_SELECTOR_MODEL_FILE_NOT_FOUND
                    : !isFile(antiSpoofingModelPath) ? ResultCode.STID_E_ANTI_SPOOFING_MODEL_FILE_NOT_FOUND
                    : null;
        }
        if (code == null || listener == null) {
            return;
        }
        Log.w(TAG, "init failed: " + code);
        final ResultCode failure = code;
        final OnLivenessListener target = listener;
        // Reported after init returns, as the SDK does, so the caller's settings after init run
        // first.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (generation == sGeneration) {
                    target.onFailure(failure, null, new ArrayList<byte[]>(), new ArrayList<Rect>(), "", 0);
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

    /** Runs only after onInitialized, which never comes without a valid licence: ignored. */
    public static void start() {
        Log.w(TAG, "start ignored: not initialized");
    }

    /** Frames are only taken after onInitialized, which never comes without a valid licence: ignored. */
    public static void inputData(byte[] image, PixelFormat format, Size size, Rect region, boolean frontCamera,
                                 int rotation) {
    }

    /** Drops any failure not yet delivered; safe to call more than once. */
    public static void release() {
        sGeneration++;
    }

    /** In seconds. */
    public static void setDetectTimeout(int seconds) {
        sDetectTimeout = seconds;
    }

    public static void setPassCondition(int minDuration, int minFrames) {
        sPassMinDuration = minDuration;
        sPassMinFrames = minFrames;
    }

    public static void setFaceDistanceRate(float min, float max) {
        sFaceDistanceMin = min;
        sFaceDistanceMax = max;
    }

    public static int getPassMinDuration() {
        return sPassMinDuration;
    }

    public static int getPassMinFrames() {
        return sPassMinFrames;
    }
}
