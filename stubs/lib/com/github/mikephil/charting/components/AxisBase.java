// Stand-in for com.github.mikephil.charting.components.AxisBase (MPAndroidChart, served only on
// JitPack): the switches XAxis and YAxis share.
package com.github.mikephil.charting.components;

public abstract class AxisBase {

    private boolean mEnabled = true;
    private boolean mDrawGridLines = true;

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    public boolean isEnabled() {
        return mEnabled;
    }

    public void setDrawGridLines(boolean enabled) {
        mDrawGridLines = enabled;
    }

    public boolean isDrawGridLinesEnabled() {
        return mDrawGridLines;
    }
}
