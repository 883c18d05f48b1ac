/*
 * Runs a face-detection session on a screen that shows no camera picture. It opens the front
 * camera when there is one, sets up an NV21 preview drawn into a 1x1 view, and passes each preview
 * frame, with its size and rotation, to a FaceApiManager built by reflection. Callers start it
 * through startMe, which keeps the result listener in a static field and puts the parameter JSON
 * in the Intent. onCreate gives that JSON to initDetect with a listener that reports success or
 * failure and then closes the screen. Preview starts in onResume and again in surfaceChanged, and
 * onPause and onStop release the camera.
 */
package com.peltero.libfaceapi.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.ImageFormat;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.media.AudioManager;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.peltero.libfaceapi.FaceAction;
import com.peltero.libfaceapi.FaceApiManager;
import com.peltero.libfaceapi.FaceConfigParam;
import com.peltero.libfaceapi.FaceDetectListener;
import com.peltero.libfaceapi.FaceMotion;
import com.peltero.libfaceapi.FaceResultEnum;
import com.peltero.libfaceapi.FaceSrcData;
import com.peltero.libfaceapi.R;
import com.peltero.libfaceapi.utils.APIUtils;
import com.peltero.libfaceapi.utils.CameraPreviewUtils;
import com.peltero.libfaceapi.utils.CameraUtils;
import com.peltero.libfaceapi.utils.FaceManagerUtil;

import java.util.HashMap;
import java.util.List;

/**
 * 人脸检测页面
 */
@SuppressWarnings("deprecation")
public class FaceDetectTransActivity extends Activity implements SurfaceHolder.Callback,
        Camera.PreviewCallback, Camera.ErrorCallback {
    /**
     * Log tag used by every log call in this activity.
     */
    public static final String TAG = "FaceDetectTransActivity";

    /**
     * 刷脸参数
     */
    public static final String FACE_PARAM_JSON = "faceParamJson";
    /**
     * Read from the Intent in onCreate and wrapped in a FaceConfigParam for initDetect; it is null
     * when the extra was not supplied.
     */
    private String faceParamJson;

    public static final String DETECT_NAME_HINT = "detect_name_hint";
    public static final String DETECT_CONFIG = "FaceOptions";

    /**
     * 视图根节点
     */
    protected View mRootView;

    /**
     * 取景器容器
     */
    protected FrameLayout mFrameLayout;

    /**
     * SurfaceView，用于相机预览
     */
    protected SurfaceView mSurfaceView;

     /**
      * Set in startPreview to (0, 0, preview width, preview height) of the chosen preview size;
      * onPreviewFrame sends it as the preview rect and also copies it into the detect rect.
      */
     private Rect mPreviewRect = new Rect();

    protected SurfaceHolder mSurfaceHolder;

    /**
     * 摄像头
     */
    protected Camera mCamera;

    /**
     * 相机参数
     */
    protected Camera.Parameters mCameraParam;

    /**
     * 屏幕的宽度
     */
    protected int mDisplayWidth = 0;

    /**
     * 屏幕的高度
     */
    protected int mDisplayHeight = 0;

    /**
     * Surface的宽度
     */
    protected int mSurfaceWidth = 0;

    /**
     * Surface的高度
     */
    protected int mSurfaceHeight = 0;

    /**
     * camera预览的宽
     */
    protected int mPreviewWidth;

    /**
     * camera预览的高
     */
    protected int mPreviewHight;

    /**
     * 是否开启声音
     */
    protected volatile boolean mIsEnableSound = false;

    /**
     * 保存最终图片的结果
     */
    protected HashMap<String, String> mBase64ImageMap = new HashMap<>();

    /**
     * Camera图片旋转的角度
     */
    protected int mPreviewDegree;

    /**
     * Written by displayOrientation on each startPreview and sent with every frame. For the front
     * camera it is (sensor orientation + display rotation) % 360; for the back camera it equals
     * the returned display orientation.
     */
    private int rotationDegrees ;

    /**
     * 摄像头（优先前置）id
     */
    protected int mCameraId;

    /**
     * 关闭按钮
     */
    protected ImageView mCloseView;

    /**
     * 状态框背景
     */
    protected Drawable mTipsIcon;

    /**
     * 是否创建了surface
     */
    protected boolean mIsCreateSurface = false;

    /**
     * Set only when a result is OK; once true, onPreviewFrame drops frames and onDetectCompletion
     * ignores further results.
     */
    protected volatile boolean mIsCompletion = false;

    /**
     * Its class name comes from FaceManagerUtil.getFaceManager(); it stays null if reflective
     * creation throws.
     */
    private FaceApiManager faceApiManager;

    /**
     * 24 fps becomes a target of 24000 in selectPreviewFpsRange, because the camera API scales
     * rates by 1000.
     */
    private float mRequestedFps = 24;

    /**
     * Static so that startMe can store it before the activity exists; the most recent startMe call
     * decides which listener gets results.
     */
    private static FaceScanResultListener faceScanResultListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 设置屏幕常亮
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        setContentView(R.layout.activity_face_detect_trans);

        faceParamJson=getIntent().getStringExtra(FACE_PARAM_JSON);
        // 获取显示metrics进行根节点布局动态调整
        DisplayMetrics metrics = new DisplayMetrics();
        // The full display size is used only for the SurfaceView's first layout; startPreview
        // later shrinks the view to 1x1.
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        mDisplayWidth = metrics.widthPixels;
        mDisplayHeight = metrics.heightPixels;
        Log.i(TAG,"mDisplayWidth " + mDisplayWidth +" mDisplayHeight " + mDisplayHeight);
        // Touches outside a dialog-style window do not close the screen.
        this.setFinishOnTouchOutside(false);
        try {
            Log.i(TAG,"反射初始化");
            // newInstance needs a public no-argument constructor; any failure is only printed.
            faceApiManager = (FaceApiManager) Class.forName(FaceManagerUtil.getFaceManager()).newInstance();
            Log.i(TAG,"反射初始化结束");
        } catch (Exception e) {
            e.printStackTrace();
        }
        mRootView = findViewById(R.id.detect_root_layout);
        mFrameLayout = mRootView.findViewById(R.id.detect_surface_layout);
        mSurfaceView = new SurfaceView(this);
        mSurfaceHolder = mSurfaceView.getHolder();
        // The holder callback leads to surfaceChanged, which runs startPreview once the surface
        // has a size.
        mSurfaceHolder.setSizeFromLayout();
        mSurfaceHolder.addCallback(this);
        mSurfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(mDisplayWidth, mDisplayHeight,
                Gravity.CENTER);

        mSurfaceView.setLayoutParams(params);
        mFrameLayout.addView(mSurfaceView);
        mCloseView = mRootView.findViewById(R.id.detect_close);

        // Start each session with an empty image map.
        if (mBase64ImageMap != null) {
            mBase64ImageMap.clear();
        }
        FaceConfigParam faceConfigParam = new FaceConfigParam();
        faceConfigParam.setFaceParamJson(faceParamJson);
        // The detector reports through this listener; only onDetectCompletion changes the screen's
        // state.
        faceApiManager.initDetect(FaceDetectTransActivity.this, faceConfigParam , new FaceDetectListener() {
            @Override
            public void onGuideHint(String msg) {
                Log.i(TAG,"onGuideHint " + msg);
            }

            @Override
            public void onTipHint(String msg) {
                Log.i(TAG,"onTipHint " + msg);

            }

            @Override
            public void onDetectCompletion(FaceResultEnum faceResultEnum,HashMap<String, String> hashMap,String msg,FaceMotion faceMotion,FaceAction[] actions) {
                Log.i(TAG,"onDetectCompletion " + faceResultEnum.toString());
                /**
                 * 识别完成
                 * 识别结束时，需要把检测结果通过回调方式把结果返回，包括动作截图
                 */
                if(mIsCompletion){
                    return;
                }
                // Only OK marks completion and passes the result map. Any other result reports the
                // message with a retry suffix and the motion that failed. Both branches then close
                // the screen.
                if(faceResultEnum == FaceResultEnum.OK){
                    mIsCompletion = true;
                    if (faceScanResultListener != null) {
                        faceScanResultListener.faceResult(hashMap,"");
                    }
                }else {
                    if (faceScanResultListener != null) {
                        faceScanResultListener.faceScanFailed(msg +"，请重试",faceMotion);
                    }
                }
                finish();
            }

            @Override
            public void onActionSuccess() {
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // 控制声音在媒体音量
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        // startPreview can also run from surfaceChanged; the mCamera null check there stops the
        // camera from being opened twice.
        startPreview();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Releases the camera whenever the screen leaves the foreground; the second call in onStop
        // does nothing to the camera because mCamera is already null.
        stopPreview();
    }

    @Override
    public void onStop() {
        super.onStop();
        // The detector is reset before the camera is released.
        if(faceApiManager !=null){
            faceApiManager.reset();
        }
        stopPreview();
    }

    @Override
    public void finish() {
        super.finish();
    }

    /**
     * Returns the first front-facing camera, or camera 0 if none faces front, and records its id
     * in mCameraId for displayOrientation. Example: back camera at 0 and front camera at 1 gives
     * Camera.open(1) and mCameraId = 1. Camera.open can throw, and startPreview catches it.
     */
    private Camera open() {
        int index = 0;
        Camera camera = null;
        int numberCameras = Camera.getNumberOfCameras();
        if (numberCameras == 0) {
            return null;
        }

        // 优先使用前置摄像头
        Camera.CameraInfo info = new Camera.CameraInfo();
        while (index < numberCameras) {
            Camera.getCameraInfo(index, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                break;
            }
            index++;
        }

        if (index < numberCameras) {
            camera = Camera.open(index);
            mCameraId = index;
        } else {
            camera = Camera.open(0);
            mCameraId = 0;
        }
        return camera;
    }

    protected void startPreview() {
        // The callback is added again because stopPreview removed it.
        if (mSurfaceView != null && mSurfaceView.getHolder() != null) {
            mSurfaceHolder = mSurfaceView.getHolder();
            mSurfaceHolder.addCallback(this);
        }
        if (mCamera == null) {
            try {
                mCamera = open();
            } catch (RuntimeException exception) {
                exception.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // With no camera available, the caller gets the capture_camera_error text with
        // FaceMotion.NONE and the screen closes.
        if (mCamera == null) {
            if (faceScanResultListener != null) {
                faceScanResultListener.faceScanFailed(getString(R.string.capture_camera_error), FaceMotion.NONE);
            }
            finish();
            return;
        }
        // Parameters are read once and reused on every later resume.
        if (mCameraParam == null) {
            mCameraParam = mCamera.getParameters();
        }
        // 设置图片格式
        mCameraParam.setPictureFormat(ImageFormat.JPEG);
        // 设置预览方向
        int displayOrientation = displayOrientation(this);
        // mCameraId is already set by open(), so displayOrientation reads the info of the camera
        // actually opened.
        mCamera.setDisplayOrientation(displayOrientation);
        mCameraParam.set("rotation", displayOrientation);
        mPreviewDegree = displayOrientation;
        // 640x480 is the target handed to getBestPreview, which chooses the supported size
        // actually used.
        Point targetPreviewSize = new Point(640, 480);
        Point bestPreview = CameraPreviewUtils.getBestPreview(
                mCameraParam, targetPreviewSize);

        // 预览视图缩到 1x1 像素，界面上不显示相机画面
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                1, 1, Gravity.CENTER);
        // Shrinks the preview view so the camera feed is not visible while frames still arrive.
        mSurfaceView.setLayoutParams(layoutParams);

        mPreviewWidth = bestPreview.x;
        mPreviewHight = bestPreview.y;
        mPreviewRect.set(0, 0, mPreviewWidth, mPreviewHight);
        mCameraParam.setPreviewSize(mPreviewWidth, mPreviewHight);


        // The chosen range is applied as given; frames then arrive in NV21, the format the
        // detector receives.
        int[] range = selectPreviewFpsRange(mCamera, mRequestedFps);
        mCameraParam.setPreviewFpsRange(range[0], range[1]);
        mCameraParam.setPreviewFormat(ImageFormat.NV21);  //nv21

        // 聚焦模式
        if (mCameraParam.getSupportedFocusModes()
                .contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
            mCameraParam.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
        }

        // 设置相机参数
        mCamera.setParameters(mCameraParam);

        // 参数设置完毕
        try {
            // The preview is stopped before the callbacks are attached and the preview restarts.
            // On any failure the camera is released and set to null, so the next startPreview
            // opens it again.
            mCamera.setPreviewDisplay(mSurfaceHolder);
            mCamera.stopPreview();

            mCamera.setErrorCallback(this);
            mCamera.setPreviewCallback(this);
            mCamera.startPreview();

        } catch (RuntimeException exception) {
            exception.printStackTrace();
            CameraUtils.releaseCamera(mCamera);
            mCamera = null;
        } catch (Exception e) {
            e.printStackTrace();
            CameraUtils.releaseCamera(mCamera);
            mCamera = null;
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        mIsCreateSurface = true;
    }

    // 释放
    protected void stopPreview() {
        // 释放Camera
        if (mCamera != null) {
            // Callbacks are cleared first so no frame or error is delivered after release; finally
            // releases the camera even if stopping throws.
            try {
                mCamera.setErrorCallback(null);
                mCamera.setPreviewCallback(null);
                mCamera.stopPreview();
            } catch (RuntimeException exception) {
                exception.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                CameraUtils.releaseCamera(mCamera);
                mCamera = null;
            }
        }
        if (mSurfaceHolder != null) {
            mSurfaceHolder.removeCallback(this);
        }
    }

    /**
     * Works out the preview rotation from the display rotation and the sensor orientation.
     * Example: display at ROTATION_0 with a front sensor at 270 gives tmpDegree 270,
     * rotationDegrees 270 and a result of 90. A back sensor at 90 with the display at 90 gives (90
     * - 90 + 360) % 360 = 0.
     */
    private int displayOrientation(Context context) {
        // 旋转角度
        int rotatedDegrees = 0;
        // 获取显示方向
        int rotating = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay().getRotation();
        switch (rotating) {
            case Surface.ROTATION_0:
                rotatedDegrees = 0;
                break;
            case Surface.ROTATION_90:
                rotatedDegrees = 90;
                break;
            case Surface.ROTATION_180:
                rotatedDegrees = 180;
                break;
            case Surface.ROTATION_270:
                rotatedDegrees = 270;
                break;

            default:
                break;
        }
        // 旋转角度
        int degrees = 0 - rotatedDegrees;
        // 补偿（加360）
        degrees = (degrees + 360) % 360;
        // 如果android版本不低于2.3
        if (APIUtils.hasGingerbread()) {
            // 返回相机信息,CameraInfo是相机在硬件上的信息,比如应用程序使用的前置相机还是后置相机,相机成像的方向是正还是反
            Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
            // 获取指定相机信息
            Camera.getCameraInfo(mCameraId, cameraInfo);
            // 面对前置相机时，CAMERA_FACING_FRONT
            if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                int tmpDegree = (cameraInfo.orientation + rotatedDegrees) % 360;
                rotationDegrees=tmpDegree;
                degrees = (360 - tmpDegree) % 360;
            } else {
                degrees = (cameraInfo.orientation + 0 - rotatedDegrees + 360) % 360;
                rotationDegrees=degrees;
            }

        }
        // 返回解码后库需要的旋转参数

        return degrees;
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceholder, int format, int width, int height) {
        // The surface size is stored but never used to size the preview; startPreview applies the
        // parameters again to the camera already open.
        mSurfaceWidth = width;
        mSurfaceHeight = height;

        if (surfaceholder.getSurface() == null) {
            return;
        }
            startPreview();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceholder) {
        mIsCreateSurface = false;
    }

    @Override
    public void onPreviewFrame(byte[] bytes, Camera camera) {
        Log.i(TAG,"onPreviewFrame ");
        if(mIsCompletion){
            return;
        }
        if(faceApiManager != null){
        // The detect area is the whole preview frame.
        Rect detectRect = new Rect(0 , 0  , mPreviewRect.right , mPreviewRect.bottom);
            Log.i(TAG,"detectRect " + detectRect.toString());
            Log.i(TAG,"mPreviewRect " + mPreviewRect.toString());
            FaceSrcData faceSrcData = new FaceSrcData();
            faceSrcData.setData(bytes);
            faceSrcData.setPreviewDegree(mPreviewDegree);
            // Sound is turned off for every frame, whatever mIsEnableSound holds.
            faceSrcData.setSoundEnable(false);
            faceSrcData.setDetectRect(detectRect);
            faceSrcData.setPreviewRect(mPreviewRect);
            // The width and height come from the cached parameters, so they match mPreviewWidth
            // and mPreviewHight.
            faceSrcData.setPreviewSizeWidth(mCameraParam.getPreviewSize().width);
            faceSrcData.setPreviewSizeHeight(mCameraParam.getPreviewSize().height);
            faceSrcData.setRotationDegrees(rotationDegrees);
            faceSrcData.setRect(detectRect);
            Log.i(TAG,"sendData ");
            faceApiManager.sendData(faceSrcData);
        }

    }
    @Override
    public void onError(int error, Camera camera) {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed, so only a detection result or a camera failure closes this
        // screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The listener must be passed here, before the activity starts, because the activity reads it
     * from the static field.
     */
    public static void startMe(Context context, String faceParamJson, FaceScanResultListener listener) {
        faceScanResultListener = listener;
        Intent intent = new Intent(context, FaceDetectTransActivity.class);
        intent.putExtra(FACE_PARAM_JSON, faceParamJson);
        context.startActivity(intent);
    }

    /**
     * Chooses the supported range whose lower and upper bounds are closest to the target in total.
     * Example with a target of 24000: [15000, 30000] scores 15000, [24000, 24000] scores 0 and
     * [30000, 30000] scores 12000, so [24000, 24000] wins. Ties keep the earlier range, and an
     * empty list returns null.
     */
    private int[] selectPreviewFpsRange(Camera camera, float desiredPreviewFps) {
        // The camera API uses integers scaled by a factor of 1000 instead
        // of floating-point frame rates.
        int desiredFps = (int) (desiredPreviewFps * 1000);

        // The method for selecting the best range is to minimize the sum
        // of the absolute differences between the desired value and the lower and
        // upper bounds of the range.
        int[] selectedRange = null;
        int minDiff = Integer.MAX_VALUE;
        Camera.Parameters parameters = camera.getParameters();
        List<int[]> ranges = parameters.getSupportedPreviewFpsRange();
        for (int[] range : ranges) {
            int lowerBound = range[Camera.Parameters.PREVIEW_FPS_MIN_INDEX];
            int upperBound = range[Camera.Parameters.PREVIEW_FPS_MAX_INDEX];
            int diff = Math.abs(desiredFps - lowerBound) + Math.abs(desiredFps - upperBound);
            if (diff < minDiff) {
                selectedRange = range;
                minDiff = diff;
            }
        }
        return selectedRange;
    }

}
