// Stand-in for com.sensetime.senseid.sdk.liveness.silent.common.type.Size (SenseTime SenseID liveness SDK, a vendor SDK that is not
// served): the width and height of a camera frame.
package com.sensetime.senseid.sdk.liveness.silent.common.type;

public class Size {

    private final int mWidth;
    private final int mHeight;

    public Size(int width, int height) {
        mWidth = width;
        mHeight = height;
    }

    public int getWidth() {
        return mWidth;
    }

    public int getHeight() {
        return mHeight;
    }
}
