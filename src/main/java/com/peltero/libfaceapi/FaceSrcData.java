/*
 * A value holder the face page fills afresh for every preview frame and passes to FaceApiManager.
 * It does no checking, so each field holds whatever the page set, and unset ints stay 0.
 */
package com.peltero.libfaceapi;

import android.graphics.Rect;

/**
 * One camera frame (NV21) with its geometry, handed to the face SDK.
 */
public class FaceSrcData {

    /**
     * setData keeps the caller's array itself, not a copy.
     */
    private byte[] data;
    /**
     * The angle the preview is shown at on screen, as opposed to rotationDegrees, the turn the raw
     * frame needs to be upright.
     */
    private int previewDegree;
    private boolean soundEnable;
    private Rect detectRect;
    private Rect previewRect;
    private int previewSizeWidth;
    private int previewSizeHeight;
    private int rotationDegrees;
    /**
     * The face page sets this, detectRect and previewRect to the same whole-frame rectangle, (0,
     * 0, width, height).
     */
    private Rect rect;
    private FaceBound faceBound;

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public void setPreviewDegree(int previewDegree) {
        this.previewDegree = previewDegree;
    }

    public void setSoundEnable(boolean soundEnable) {
        this.soundEnable = soundEnable;
    }

    public void setDetectRect(Rect detectRect) {
        this.detectRect = detectRect;
    }

    public void setPreviewRect(Rect previewRect) {
        this.previewRect = previewRect;
    }

    public int getPreviewSizeWidth() {
        return previewSizeWidth;
    }

    public void setPreviewSizeWidth(int previewSizeWidth) {
        this.previewSizeWidth = previewSizeWidth;
    }

    public int getPreviewSizeHeight() {
        return previewSizeHeight;
    }

    public void setPreviewSizeHeight(int previewSizeHeight) {
        this.previewSizeHeight = previewSizeHeight;
    }

    public int getRotationDegrees() {
        return rotationDegrees;
    }

    public void setRotationDegrees(int rotationDegrees) {
        this.rotationDegrees = rotationDegrees;
    }

    public Rect getRect() {
        return rect;
    }

    public void setRect(Rect rect) {
        this.rect = rect;
    }

    public FaceBound getFaceBound() {
        return faceBound;
    }

    public void setFaceBound(FaceBound faceBound) {
        this.faceBound = faceBound;
    }
}
