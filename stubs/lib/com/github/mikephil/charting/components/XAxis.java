// Stand-in for com.github.mikephil.charting.components.XAxis (MPAndroidChart, served only on
// JitPack): where a BarChart writes its x labels, how they are turned and what text they get.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.ValueFormatter;

public class XAxis extends AxisBase {

    public enum XAxisPosition {
        TOP, BOTTOM, BOTH_SIDED, TOP_INSIDE, BOTTOM_INSIDE
    }

    private XAxisPosition mPosition = XAxisPosition.TOP;
    private ValueFormatter mFormatter;
    private float mLabelRotationAngle;

    public void setPosition(XAxisPosition pos) {
        mPosition = pos;
    }

    public XAxisPosition getPosition() {
        return mPosition;
    }

    public void setValueFormatter(ValueFormatter f) {
        mFormatter = f;
    }

    /** The label of the value: the set formatter's text, else the whole number. */
    public String getFormattedLabel(float value) {
        if (mFormatter != null) {
            return mFormatter.getFormattedValue(value);
        }
        return String.valueOf((int) value);
    }

    public void setLabelRotationAngle(float angle) {
        mLabelRotationAngle = angle;
    }

    public float getLabelRotationAngle() {
        return mLabelRotationAngle;
    }
}
