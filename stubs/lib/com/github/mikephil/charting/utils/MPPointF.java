// Stand-in for com.github.mikephil.charting.utils.MPPointF (MPAndroidChart, served only on JitPack):
// a plain x/y pair, used for the marker offset.
package com.github.mikephil.charting.utils;

public class MPPointF {

    public float x;
    public float y;

    public MPPointF(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
