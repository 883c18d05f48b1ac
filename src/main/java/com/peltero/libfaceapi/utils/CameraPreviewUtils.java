package com.peltero.libfaceapi.utils;

import android.graphics.Point;
import android.hardware.Camera;

import java.util.List;

@SuppressWarnings("deprecation")
public class CameraPreviewUtils {

    /**
     * The supported preview size nearest the target (least sum of width and height differences;
     * the first listed wins a tie). With no list it keeps the current preview size, and with none
     * of that either the target itself.
     */
    public static Point getBestPreview(Camera.Parameters parameters, Point target) {
        List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
        Point best = null;
        int minDiff = Integer.MAX_VALUE;
        if (sizes != null) {
            for (Camera.Size size : sizes) {
                int diff = Math.abs(size.width - target.x) + Math.abs(size.height - target.y);
                if (diff < minDiff) {
                    minDiff = diff;
                    best = new Point(size.width, size.height);
                }
            }
        }
        if (best == null) {
            Camera.Size current = parameters.getPreviewSize();
            best = current != null ? new Point(current.width, current.height) : new Point(target.x, target.y);
        }
        return best;
    }
}
