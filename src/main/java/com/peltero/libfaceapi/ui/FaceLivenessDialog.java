/*
 * onCreate creates the FaceApiManager from the class name FaceManagerUtil holds and starts
 * liveness with the JSON from the intent. The camera opens once the surface exists and the page is
 * resumed, and is released on pause, surface loss and destroy; while it runs, each frame goes to
 * sendLiveData with the face circle. mIsCompletion lets the first of an SDK result or a user close
 * be the only outcome reported, after which the page finishes and onDestroy resets the SDK.
 */
package com.peltero.libfaceapi.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.hardware.Camera;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.peltero.libfaceapi.FaceAction;
import com.peltero.libfaceapi.FaceApiManager;
import com.peltero.libfaceapi.FaceBound;
import com.peltero.libfaceapi.FaceConfigParam;
import com.peltero.libfaceapi.FaceDetectListener;
import com.peltero.libfaceapi.FaceMotion;
import com.peltero.libfaceapi.FaceResultEnum;
import com.peltero.libfaceapi.FaceSrcData;
import com.peltero.libfaceapi.R;
import com.peltero.libfaceapi.utils.CameraPreviewUtils;
import com.peltero.libfaceapi.utils.CameraUtils;
import com.peltero.libfaceapi.utils.FaceManagerUtil;

import java.util.HashMap;

/**
 * 动作活体页面: the camera preview with a circle the face must be in, the action to do (guide) and
 * the state hints (tip). Frames go to the face SDK's action liveness with that circle; the result
 * goes to the listener given to startMe: the images and the actions done, or the failure message
 * and the step. Closing the page hands an empty message.
 */
@SuppressWarnings("deprecation")
public class FaceLivenessDialog extends Activity implements SurfaceHolder.Callback, Camera.PreviewCallback {
    public static final String TAG = "FaceLivenessDialog";

    /**
     * Intent extra key for the liveness JSON that startMe puts and onCreate reads.
     */
    public static final String FACE_PARAM_JSON = "faceParamJson";

    /**
     * Static so startMe can set it before the activity exists; each startMe call replaces the one
     * before.
     */
    private static FaceScanResultListener faceScanResultListener;

    private FaceApiManager faceApiManager;

    private SurfaceView mSurfaceView;
    private TextView mGuideView;
    private TextView mTipView;

    private Camera mCamera;
    private Camera.Parameters mCameraParam;
    private int mCameraId;
    private int mPreviewDegree;
    private int rotationDegrees;
    private int mPreviewWidth;
    private int mPreviewHeight;
    private FaceBound mFaceBound;
    /**
     * True between surfaceCreated and surfaceDestroyed; the camera is opened only while a surface
     * exists for setPreviewDisplay.
     */
    private boolean mIsCreateSurface = false;
    /**
     * Set once, by the first result or by cancel; after that, frames are dropped and nothing more
     * reaches the listener.
     */
    private volatile boolean mIsCompletion = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.dialog_face_liveness);
        setFinishOnTouchOutside(false);

        mGuideView = findViewById(R.id.face_liveness_guide);
        mTipView = findViewById(R.id.face_liveness_tip);
        findViewById(R.id.face_liveness_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });
        // Draws the guide ring in code with a 4 dp stroke converted to pixels, e.g. 12 px at
        // density 3.
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setStroke((int) (4 * getResources().getDisplayMetrics().density), Color.parseColor("#3F7CF4"));
        findViewById(R.id.face_liveness_circle).setBackground(circle);

        FrameLayout surfaceLayout = findViewById(R.id.face_liveness_surface_layout);
        mSurfaceView = new SurfaceView(this);
        mSurfaceView.getHolder().addCallback(this);
        // Index 0 puts the preview below the views the layout already holds.
        surfaceLayout.addView(mSurfaceView, 0, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        try {
            // Which face SDK runs is picked at run time from a class name; that class needs a
            // public no-argument constructor.
            faceApiManager = (FaceApiManager) Class.forName(FaceManagerUtil.getFaceManager()).newInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }
        FaceConfigParam faceConfigParam = new FaceConfigParam();
        faceConfigParam.setFaceParamJson(getIntent().getStringExtra(FACE_PARAM_JSON));
        faceApiManager.initLiveness(this, faceConfigParam, new FaceDetectListener() {
            @Override
            public void onGuideHint(String msg) {
                mGuideView.setText(msg);
            }

            @Override
            public void onTipHint(String msg) {
                mTipView.setText(msg);
            }

            @Override
            public void onDetectCompletion(FaceResultEnum faceResultEnum, HashMap<String, String> hashMap, String msg,
                                           FaceMotion faceMotion, FaceAction[] actions) {
                Log.i(TAG, "onDetectCompletion " + faceResultEnum.toString());
                // A late SDK callback after a result or a user close is ignored.
                if (mIsCompletion) {
                    return;
                }
                mIsCompletion = true;
                if (faceScanResultListener != null) {
                    if (faceResultEnum == FaceResultEnum.OK) {
                        faceScanResultListener.faceResult(hashMap, getActions(actions));
                    } else {
                        // The SDK message gets a please-retry suffix, so a failure is never the
                        // empty message that marks a user close.
                        faceScanResultListener.faceScanFailed(msg + "，请重试", faceMotion);
                    }
                }
                // Success and failure both close the page; onDestroy then releases the camera and
                // resets the SDK.
                finish();
            }

            @Override
            public void onActionSuccess() {
                Log.i(TAG, "onActionSuccess");
            }
        });
    }

    /**
     * The actions as the page names them, comma-joined: BLINK, OPEN_MOUTH, NOD_HEAD, SHAKE_HEAD.
     */
    private static String getActions(FaceAction[] actions) {
        // Example: [BLINK, HEADYAW] gives "BLINK,SHAKE_HEAD"; null or empty gives "". Any other
        // value, null elements included, maps to BLINK.
        StringBuilder builder = new StringBuilder();
        if (actions != null) {
            for (FaceAction action : actions) {
                if (builder.length() > 0) {
                    builder.append(",");
                }
                if (FaceAction.MOUTH == action) {
                    builder.append("OPEN_MOUTH");
                } else if (FaceAction.HEADNOD == action) {
                    builder.append("NOD_HEAD");
                } else if (FaceAction.HEADYAW == action) {
                    builder.append("SHAKE_HEAD");
                } else {
                    builder.append("BLINK");
                }
            }
        }
        return builder.toString();
    }

    /**
     * Reports a close only when no outcome was reported yet; finish runs either way.
     */
    private void cancel() {
        if (!mIsCompletion) {
            mIsCompletion = true;
            if (faceScanResultListener != null) {
                faceScanResultListener.faceScanFailed("", FaceMotion.NONE);
            }
        }
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back goes through cancel so the caller hears of the close; returning true skips the
            // default finish.
            cancel();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();
        // On first start the surface is not there yet and surfaceCreated opens the camera instead.
        if (mIsCreateSurface) {
            startPreview();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        stopPreview();
    }

    @Override
    protected void onDestroy() {
        // The camera stops first, so no frame reaches the SDK after reset.
        stopPreview();
        if (faceApiManager != null) {
            faceApiManager.reset();
        }
        super.onDestroy();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        mIsCreateSurface = true;
        startPreview();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Cleared first so a resume without a new surface does not open the camera.
        mIsCreateSurface = false;
        stopPreview();
    }

    /**
     * Opens the first front camera (else camera 0), NV21 preview near 640x480 shown on the surface;
     * the face circle sits in the frame's centre with a radius of 2/5 of its shorter side.
     */
    private void startPreview() {
        // onResume and surfaceCreated can both call in; this keeps the camera from opening twice
        // and covers devices with no camera.
        if (mCamera != null || Camera.getNumberOfCameras() == 0) {
            return;
        }
        try {
            mCameraId = 0;
            Camera.CameraInfo info = new Camera.CameraInfo();
            for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
                Camera.getCameraInfo(i, info);
                if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                    mCameraId = i;
                    break;
                }
            }
            mCamera = Camera.open(mCameraId);
            mCameraParam = mCamera.getParameters();
            mPreviewDegree = displayOrientation(mCameraId);
            mCamera.setDisplayOrientation(mPreviewDegree);
            // Nearest by width plus height difference: with 720x480 and 640x360 supported, the
            // differences are 80 and 120, so 720x480 is chosen.
            Point bestPreview = CameraPreviewUtils.getBestPreview(mCameraParam, new Point(640, 480));
            mPreviewWidth = bestPreview.x;
            mPreviewHeight = bestPreview.y;
            mCameraParam.setPreviewSize(mPreviewWidth, mPreviewHeight);
            mCameraParam.setPreviewFormat(ImageFormat.NV21);
            if (mCameraParam.getSupportedFocusModes() != null && mCameraParam.getSupportedFocusModes()
                    .contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
                mCameraParam.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
            }
            mCamera.setParameters(mCameraParam);
            // Frame coordinates, not screen ones: a 640x480 preview gives centre (320, 240) and
            // radius 480 * 2 / 5 = 192.
            mFaceBound = new FaceBound(mPreviewWidth / 2, mPreviewHeight / 2,
                    Math.min(mPreviewWidth, mPreviewHeight) * 2 / 5);
            mCamera.setPreviewDisplay(mSurfaceView.getHolder());
            mCamera.setPreviewCallback(this);
            mCamera.startPreview();
        } catch (Exception e) {
            // A failure such as a camera held elsewhere releases what was opened and leaves
            // mCamera null, so the next resume or surface creation tries again.
            e.printStackTrace();
            CameraUtils.releaseCamera(mCamera);
            mCamera = null;
        }
    }

    private void stopPreview() {
        if (mCamera != null) {
            try {
                // Detaching the callback first stops frames arriving while the preview winds down.
                mCamera.setPreviewCallback(null);
                mCamera.stopPreview();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // In finally so a failing stopPreview still frees the camera and clears the field
                // for the next start.
                CameraUtils.releaseCamera(mCamera);
                mCamera = null;
            }
        }
    }

    /**
     * The display angle of the preview; sets rotationDegrees, the frame rotation the SDK needs.
     */
    private int displayOrientation(int cameraId) {
        // Display rotation values 0 to 3 become 0, 90, 180 and 270 degrees.
        int rotatedDegrees = getWindowManager().getDefaultDisplay().getRotation() * 90;
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, cameraInfo);
        if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            // The front preview is mirrored, so the display angle is the complement: sensor 270 at
            // rotation 0 gives rotationDegrees 270 and a display angle of (360 - 270) % 360 = 90.
            rotationDegrees = (cameraInfo.orientation + rotatedDegrees) % 360;
            return (360 - rotationDegrees) % 360;
        }
        // Back camera: sensor 90 at rotation 90 gives (90 - 90 + 360) % 360 = 0 for both; the +
        // 360 keeps the result non-negative.
        rotationDegrees = (cameraInfo.orientation - rotatedDegrees + 360) % 360;
        return rotationDegrees;
    }

    @Override
    public void onPreviewFrame(byte[] bytes, Camera camera) {
        // Frames that come after an outcome, or while no SDK object exists, are dropped.
        if (mIsCompletion || faceApiManager == null) {
            return;
        }
        // The whole frame serves as detect, preview and working rectangle; mFaceBound marks where
        // the face must be.
        Rect rect = new Rect(0, 0, mPreviewWidth, mPreviewHeight);
        FaceSrcData faceSrcData = new FaceSrcData();
        faceSrcData.setData(bytes);
        faceSrcData.setPreviewDegree(mPreviewDegree);
        faceSrcData.setSoundEnable(false);
        faceSrcData.setDetectRect(rect);
        faceSrcData.setPreviewRect(rect);
        faceSrcData.setPreviewSizeWidth(mPreviewWidth);
        faceSrcData.setPreviewSizeHeight(mPreviewHeight);
        faceSrcData.setRotationDegrees(rotationDegrees);
        faceSrcData.setRect(rect);
        faceSrcData.setFaceBound(mFaceBound);
        faceApiManager.sendLiveData(faceSrcData);
    }

    public static void startMe(Context context, String faceParamJson, FaceScanResultListener listener) {
        faceScanResultListener = listener;
        Intent intent = new Intent(context, FaceLivenessDialog.class);
        intent.putExtra(FACE_PARAM_JSON, faceParamJson);
        context.startActivity(intent);
    }
}
