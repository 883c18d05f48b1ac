// Stand-in for com.sensetime.senseid.sdk.liveness.silent.FaceOcclusion (SenseTime SenseID liveness SDK, a vendor SDK that is not served):
// which parts of the face are covered; a status of 2 means covered.
package com.sensetime.senseid.sdk.liveness.silent;

public class FaceOcclusion {

    private final int mBrow;
    private final int mEye;
    private final int mNose;
    private final int mMouth;

    public FaceOcclusion(int brow, int eye, int nose, int mouth) {
        mBrow = brow;
        mEye = eye;
        mNose = nose;
        mMouth = mouth;
    }

    public boolean isOcclusion() {
        return mBrow == 2 || mEye == 2 || mNose == 2 || mMouth == 2;
    }

    public int getBrowOcclusionStatus() {
        return mBrow;
    }

    public int getEyeOcclusionStatus() {
        return mEye;
    }

    public int getNoseOcclusionStatus() {
        return mNose;
    }

    public int getMouthOcclusionStatus() {
        return mMouth;
    }
}
