// Stand-in for com.github.mikephil.charting.components.Description (MPAndroidChart, served only on
// JitPack): the text a BarChart writes in its lower right corner.
package com.github.mikephil.charting.components;

public class Description {

    private final String mText = "Description Label";

    public String getText() {
        return mText;
    }
}
