package com.peltero.facepaysdk.listener;

/**
 * Receives the string the face-pay page hands back when it closes.
 */
public interface OnFacePayResultListener {
    void facePayResult(String result);
}
