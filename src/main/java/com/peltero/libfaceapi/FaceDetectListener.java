package com.peltero.libfaceapi;

import java.util.HashMap;

/**
 * Hints and the result of a face detection or liveness run.
 */
public interface FaceDetectListener {

    void onGuideHint(String msg);

    void onTipHint(String msg);

    void onDetectCompletion(FaceResultEnum faceResultEnum, HashMap<String, String> hashMap, String msg,
                            FaceMotion faceMotion, FaceAction[] actions);

    void onActionSuccess();
}
