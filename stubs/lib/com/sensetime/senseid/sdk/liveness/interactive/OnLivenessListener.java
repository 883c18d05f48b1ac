// Stand-in for com.sensetime.senseid.sdk.liveness.interactive.OnLivenessListener (SenseTime
// SenseID liveness SDK, a vendor SDK that is not served): the callbacks of InteractiveLivenessApi.
package com.sensetime.senseid.sdk.liveness.interactive;

import com.sensetime.senseid.sdk.liveness.interactive.common.type.ResultCode;

import java.util.List;

public interface OnLivenessListener {

    void onInitialized();

    void onStatusUpdate(int faceStatus, FaceOcclusion occlusion, int distance, boolean tooDarkOrLight);

    void onFailure(ResultCode code, int type, int group, String easyBase64Code, byte[] bestImage,
                   List<byte[]> bestFramesImage);

    void onSuccess(int type, int group, String easyBase64Code, byte[] bestImage, List<byte[]> bestFramesImage);

    void onOnlineCheckBegin();

    void onAligned();

    void onMotionSet(int currentMotionIndex, int motionType);
}
