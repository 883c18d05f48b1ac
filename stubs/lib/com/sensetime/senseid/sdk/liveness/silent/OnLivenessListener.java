// Stand-in for com.sensetime.senseid.sdk.liveness.silent.OnLivenessListener (SenseTime SenseID
// liveness SDK, a vendor SDK that is not served): the callbacks of SilentLivenessApi.
package com.sensetime.senseid.sdk.liveness.silent;

import android.graphics.Rect;

import com.sensetime.senseid.sdk.liveness.silent.common.type.ResultCode;

import java.util.List;

public interface OnLivenessListener {

    void onInitialized();

    void onFaceStatusChanged(int faceStatus, FaceOcclusion occlusion, int distance);

    void onFailure(ResultCode code, byte[] bestImage, List bestFramesImage, List<Rect> bestFaceRects,
                   String actionOrder, int completedActionNum);

    void onSuccess(byte[] bestImage, List<byte[]> bestFramesImage, List<Rect> bestFaceRects,
                   String actionOrder, int completedActionNum);

    void onOnlineCheckBegin();
}
