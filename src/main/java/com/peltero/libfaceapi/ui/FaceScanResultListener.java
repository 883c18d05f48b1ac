package com.peltero.libfaceapi.ui;

import com.peltero.libfaceapi.FaceMotion;

import java.util.HashMap;

/**
 * Result of a face page: the Base64 images (and the actions done, for liveness), or the failure
 * message with the step it failed in. An empty message means the user closed the page.
 */
public interface FaceScanResultListener {

    void faceResult(HashMap<String, String> imgMap, String actions);

    void faceScanFailed(String errMsg, FaceMotion motion);
}
