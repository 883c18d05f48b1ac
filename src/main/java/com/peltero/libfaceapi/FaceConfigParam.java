package com.peltero.libfaceapi;

/**
 * The page's face parameters (a JSON string: actions, complexity, score, duration, minDuration,
 * minFrames) handed to the face SDK.
 */
public class FaceConfigParam {

    private String faceParamJson;

    public String getFaceParamJson() {
        return faceParamJson;
    }

    public void setFaceParamJson(String faceParamJson) {
        this.faceParamJson = faceParamJson;
    }
}
