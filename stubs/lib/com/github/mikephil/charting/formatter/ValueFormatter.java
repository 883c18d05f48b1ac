// Stand-in for com.github.mikephil.charting.formatter.ValueFormatter (MPAndroidChart, served only on
// JitPack): turns an axis value into its label; BarChart asks it for every x label.
package com.github.mikephil.charting.formatter;

public abstract class ValueFormatter {

    public String getFormattedValue(float value) {
        return String.valueOf(value);
    }
}
