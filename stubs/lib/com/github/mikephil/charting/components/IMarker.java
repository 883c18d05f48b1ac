// Stand-in for com.github.mikephil.charting.components.IMarker (MPAndroidChart, served only on
// JitPack): what a chart shows over a touched value.
package com.github.mikephil.charting.components;

import android.graphics.Canvas;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

public interface IMarker {

    /** Where the marker's top left corner sits relative to the touched point. */
    MPPointF getOffset();

    /** Fills the marker with the touched entry. */
    void refreshContent(Entry e, Highlight highlight);

    /** Draws the marker for the point (posX, posY) of the chart. */
    void draw(Canvas canvas, float posX, float posY);
}
