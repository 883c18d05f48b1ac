// Stand-in for com.github.mikephil.charting.components.Legend (MPAndroidChart, served only on
// JitPack): whether a BarChart writes the data set label under the bars.
package com.github.mikephil.charting.components;

public class Legend {

    private boolean mEnabled = true;

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    public boolean isEnabled() {
        return mEnabled;
    }
}
