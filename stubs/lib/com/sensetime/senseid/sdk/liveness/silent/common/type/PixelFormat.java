// Stand-in for com.sensetime.senseid.sdk.liveness.silent.common.type.PixelFormat (SenseTime SenseID liveness SDK, a vendor SDK that is not
// served): the layout of a camera frame handed to inputData.
package com.sensetime.senseid.sdk.liveness.silent.common.type;

public enum PixelFormat {
    NV21
}
