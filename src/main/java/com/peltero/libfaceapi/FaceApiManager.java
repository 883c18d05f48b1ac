package com.peltero.libfaceapi;

import android.content.Context;

/**
 * A face SDK behind one interface: silent detection (initDetect + sendData) or action liveness
 * (initLiveness + sendLiveData); results go to the FaceDetectListener.
 */
public interface FaceApiManager {

    void initDetect(Context context, FaceConfigParam config, FaceDetectListener faceDetectListener);

    void initLiveness(Context context, FaceConfigParam config, FaceDetectListener faceDetectListener);

    void sendData(FaceSrcData data);

    void sendLiveData(FaceSrcData data);

    void reset();
}
