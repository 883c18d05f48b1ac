// Stand-in for com.github.mikephil.charting.data.BarData (MPAndroidChart, served only on JitPack):
// the data set a BarChart draws and the width of its bars in x units.
package com.github.mikephil.charting.data;

public class BarData {

    private final BarDataSet mDataSet;
    private float mBarWidth = 0.85f;

    public BarData(BarDataSet dataSet) {
        mDataSet = dataSet;
    }

    public void setBarWidth(float width) {
        mBarWidth = width;
    }

    public float getBarWidth() {
        return mBarWidth;
    }

    public BarDataSet getDataSet() {
        return mDataSet;
    }
}
