// Stand-in for com.github.mikephil.charting.components.YAxis (MPAndroidChart, served only on
// JitPack): the value range of a BarChart and how many labels it writes along it.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {

    private boolean mCustomMinimum;
    private boolean mCustomMaximum;
    private float mMinimum;
    private float mMaximum;
    private int mLabelCount = 6;
    private boolean mForceLabels;

    public void setAxisMinimum(float min) {
        mCustomMinimum = true;
        mMinimum = min;
    }

    public void setAxisMaximum(float max) {
        mCustomMaximum = true;
        mMaximum = max;
    }

    /**
     * Count of labels; force puts them evenly from the minimum to the maximum, both included.
     */
    public void setLabelCount(int count, boolean force) {
        mLabelCount = Math.max(2, Math.min(25, count));
        mForceLabels = force;
    }

    /** The set minimum, else dataMin (never above 0, bars grow from 0). */
    public float getAxisMinimum(float dataMin) {
        return mCustomMinimum ? mMinimum : Math.min(0f, dataMin);
    }

    /** The set maximum, else dataMax. */
    public float getAxisMaximum(float dataMax) {
        return mCustomMaximum ? mMaximum : dataMax;
    }

    public int getLabelCount() {
        return mLabelCount;
    }

    public boolean isForceLabelsEnabled() {
        return mForceLabels;
    }
}
