// Stand-in for com.sensetime.senseid.sdk.liveness.interactive.type.BoundInfo (SenseTime SenseID
// liveness SDK, a vendor SDK that is not served): the circle the face must sit in.
package com.sensetime.senseid.sdk.liveness.interactive.type;

public class BoundInfo {

    private final int mX;
    private final int mY;
    private final int mRadius;

    public BoundInfo(int x, int y, int radius) {
        mX = x;
        mY = y;
        mRadius = radius;
    }
}
