// Stand-in for com.github.mikephil.charting.highlight.Highlight (MPAndroidChart, served only on
// JitPack): the touched entry's value position, handed to the marker by BarChart.
package com.github.mikephil.charting.highlight;

public class Highlight {

    private final float mX;
    private final float mY;

    public Highlight(float x, float y) {
        mX = x;
        mY = y;
    }

    public float getX() {
        return mX;
    }

    public float getY() {
        return mY;
    }
}
