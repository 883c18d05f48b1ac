package com.peltero.libfaceapi.utils;

import android.hardware.Camera;

@SuppressWarnings("deprecation")
public class CameraUtils {

    /**
     * Releases the camera; null is ignored and a failing release is only printed.
     */
    public static void releaseCamera(Camera camera) {
        if (camera == null) {
            return;
        }
        try {
            camera.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
