/*
 * Reads codes from the live camera preview and returns the first one found. onResume starts a
 * single-thread decode executor and opens the camera once the preview surface exists. Each preview
 * frame goes to that thread unless a decode is already running, and decodeFrame runs zxing on the
 * NV21 data. A hit is posted to the main thread, where returnResult picks the result code and
 * extras from the caller's extras and finishes; onPause closes the camera and stops the executor.
 */
package com.dormevik.app.core.ui.activity.scan;

import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.dormevik.app.core.base.CommonBaseActivity;
import com.dormevik.app.core.constant.AppConstant;
import com.dormevik.app.core.constant.JumpCode;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.mr.utils.ui.ToastUtils;
import com.woshiV9.app.R;

import java.util.EnumMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * QR / barcode scanner. Camera preview frames (NV21) are decoded by zxing one at a time; the first
 * code found goes back to the caller, by the caller's extras:
 * "Activity"="RegisterActivity" -> 6 with "invitationCode"; "MerchantRegisterActivity" -> 5 with
 * "SN"; "scanNum" present -> 9 with "scanResult"; otherwise 7 with "scanResult".
 */
public class CaptureActivity extends CommonBaseActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {
    /**
     * The SN follows "d=" when the machine's code is a link, e.g. "https://host/a?d=SN123".
     */
    private static final Pattern SN_PATTERN = Pattern.compile("(?:^|[?&])"
            + Pattern.quote(AppConstant.MERC_SCAN_SN_CONTAIN) + "([^&#]*)");
    /**
     * Captures the value of an inviteCode query parameter up to the next & or #; it also matches
     * text that starts with "inviteCode=".
     */
    private static final Pattern INVITE_PATTERN = Pattern.compile("(?:^|[?&])inviteCode=([^&#]*)");

    private SurfaceView mSurfaceView;
    private Camera mCamera;
    /**
     * True between surfaceCreated and surfaceDestroyed, so onResume can open the camera at once
     * when the surface outlived a pause.
     */
    private boolean hasSurface;
    /**
     * Set on the main thread before a frame is queued and cleared on the decode thread, hence
     * volatile; while it is true, new frames are skipped.
     */
    private volatile boolean decoding;
    /**
     * Once set, returnResult and onPreviewFrame do nothing, so at most one result is delivered.
     */
    private boolean finished;
    /**
     * One reader serves every decode; each decode and its reset run under a lock on it.
     */
    private final MultiFormatReader mReader = new MultiFormatReader();
    /**
     * A new executor is made on each onResume because onPause shuts the previous one down.
     */
    private ExecutorService mDecodeThread;

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_capture);
    }

    @Override
    protected void initData() {
        setTitle(getString(R.string.capture_title));
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        // TRY_HARDER gives up speed for accuracy; CHARACTER_SET makes zxing read byte-mode content
        // as UTF-8.
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        mReader.setHints(hints);
    }

    @Override
    protected void initView() {
        mSurfaceView = findViewById(R.id.capture_preview);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mDecodeThread = Executors.newSingleThreadExecutor();
        SurfaceHolder holder = mSurfaceView.getHolder();
        // A surface that survived the pause gets no new surfaceCreated, so the camera is opened
        // directly; otherwise the callback opens it.
        if (hasSurface) {
            openCamera(holder);
        } else {
            holder.addCallback(this);
        }
    }

    @Override
    protected void onPause() {
        closeCamera();
        // shutdownNow drops a queued decode and interrupts a running one.
        mDecodeThread.shutdownNow();
        // Matches onResume, which registers the callback only while there is no surface.
        if (!hasSurface) {
            mSurfaceView.getHolder().removeCallback(this);
        }
        super.onPause();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (!hasSurface) {
            hasSurface = true;
            openCamera(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;
    }

    /**
     * A device without a usable camera keeps the screen open with a hint instead of failing.
     */
    private void openCamera(SurfaceHolder holder) {
        // A second call, such as from both onResume and surfaceCreated, does nothing.
        if (mCamera != null) {
            return;
        }
        try {
            mCamera = Camera.open();
            if (mCamera == null) {
                // Camera.open returns null on a device with no back-facing camera; throwing sends
                // that case into the same catch as other failures.
                throw new RuntimeException("no back camera");
            }
            Camera.Parameters parameters = mCamera.getParameters();
            // NV21 is the layout PlanarYUVLuminanceSource reads: its first width*height bytes are
            // the luminance plane.
            parameters.setPreviewFormat(android.graphics.ImageFormat.NV21);
            if (parameters.getSupportedFocusModes() != null
                    && parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            }
            mCamera.setParameters(parameters);
            // Only the on-screen preview is rotated for portrait; the frame bytes keep the
            // sensor's orientation.
            mCamera.setDisplayOrientation(90);
            mCamera.setPreviewDisplay(holder);
            mCamera.setPreviewCallback(this);
            mCamera.startPreview();
        } catch (Exception e) {
            Log.w(TAG, "camera not available", e);
            // Releases a camera that was only partly set up, so a later open can succeed.
            closeCamera();
            ToastUtils.show(mContext, getString(R.string.capture_camera_error));
        }
    }

    private void closeCamera() {
        if (mCamera != null) {
            try {
                // The frame callback is cleared before the preview stops, and errors from stopping
                // are ignored so that release still runs.
                mCamera.setPreviewCallback(null);
                mCamera.stopPreview();
            } catch (Exception ignored) {
            }
            mCamera.release();
            mCamera = null;
        }
    }

    /**
     * Frames arrive on the main thread; one at a time is decoded on the decode thread and the
     * frames in between are dropped.
     */
    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (decoding || finished || data == null) {
            return;
        }
        Camera.Size size = camera.getParameters().getPreviewSize();
        final int width = size.width;
        final int height = size.height;
        // Set before queuing, so frames that arrive while this one waits or decodes are dropped.
        decoding = true;
        mDecodeThread.execute(() -> {
            try {
                decodeFrame(data, width, height);
            } finally {
                // Cleared even when decoding throws, so later frames are still taken.
                decoding = false;
            }
        });
    }

    /**
     * Decodes one NV21 frame. When a code is found, it is returned to the caller and the screen
     * finishes.
     *
     * @return true when a code was found
     */
    public boolean decodeFrame(byte[] nv21, int width, int height) {
        Result rawResult;
        synchronized (mReader) {
            try {
                PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(nv21, width, height,
                        0, 0, width, height, false);
                rawResult = mReader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
            } catch (ReaderException | IllegalArgumentException e) {
                // No code in this frame, or frame data that does not fit the size: the next frame
                // is tried.
                return false;
            } finally {
                // Resetting after every attempt makes each decodeWithState start fresh.
                mReader.reset();
            }
        }
        final String text = rawResult.getText();
        // setResult and finish run on the main thread, one after another with the finished check.
        runOnUiThread(() -> returnResult(text));
        return true;
    }

    private void returnResult(String text) {
        // A frame already queued may still decode after the first hit; its result is ignored.
        if (finished) {
            return;
        }
        finished = true;
        Intent intent = new Intent();
        String from = paras.getString("Activity", "");
        // For the register screen, "…?inviteCode=AB12" gives "AB12", and plain " AB12" gives
        // "AB12" after trimming.
        if (TextUtils.equals(from, "RegisterActivity")) {
            intent.putExtra("invitationCode", pick(INVITE_PATTERN, text));
            setResult(JumpCode.RSP_REGIST_SCAN_RESULT, intent);
        } else if (TextUtils.equals(from, "MerchantRegisterActivity")) {
            intent.putExtra("SN", pick(SN_PATTERN, text));
            setResult(JumpCode.RSP_MERC_SCAN_RESULT, intent);
        } else if (paras.containsKey("scanNum")) {
            intent.putExtra("scanResult", text);
            setResult(JumpCode.RSP_SCAN_TERMINAL_RESULT, intent);
        } else {
            intent.putExtra("scanResult", text);
            setResult(JumpCode.RSP_SCAN_RESULT, intent);
        }
        finish();
    }

    /**
     * The parameter's value when the code is a link carrying it, else the whole text.
     */
    private static String pick(Pattern parameter, String text) {
        Matcher matcher = parameter.matcher(text);
        // The captured value is percent-decoded, so "A%2DB" gives "A-B"; text with no match is
        // only trimmed, not decoded.
        return matcher.find() ? android.net.Uri.decode(matcher.group(1)) : text.trim();
    }
}
