// Stand-in for com.github.mikephil.charting.charts.BarChart (MPAndroidChart, served only on
// JitPack): a View that draws the bars of its BarData between the left axis minimum and maximum,
// in the data set colour, with x labels from the XAxis formatter, and shows its marker over a
// touched bar. No zoom or drag: the bars always fill the view.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.highlight.Highlight;

public class BarChart extends View {

    private BarData mData;
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();
    private final Legend mLegend = new Legend();
    private Description mDescription = new Description();
    private IMarker mMarker;
    private BarEntry mHighlighted;

    /**
     * These three switches are only stored, and nothing here reads them; in MPAndroidChart they
     * allow dragging, pinch zoom and fling after a drag.
     */
    private boolean mDragEnabled = true;
    private boolean mScaleEnabled = true;
    private boolean mDragDeceleration = true;
    private boolean mFitBars;
    private final float[] mExtraOffsets = new float[4];

    /** The area of the bars, worked out on each draw. */
    private final RectF mContent = new RectF();
    private float mXMin;
    private float mXMax;
    private float mYMin;
    private float mYMax;

    private final Paint mBarPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BarChart(Context context) {
        this(context, null);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTextPaint.setColor(Color.DKGRAY);
        mTextPaint.setTextSize(dp(10));
        mLinePaint.setColor(Color.LTGRAY);
        mLinePaint.setStrokeWidth(1f);
    }

    public void setData(BarData data) {
        mData = data;
        mHighlighted = null;
        invalidate();
    }

    public BarData getData() {
        return mData;
    }

    /** Removes the data and the highlight. */
    public void clear() {
        mData = null;
        mHighlighted = null;
        invalidate();
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleEnabled = enabled;
    }

    public void setDragDecelerationEnabled(boolean enabled) {
        mDragDeceleration = enabled;
    }

    /** True: the x range ends half a bar width outside the first and last bar. */
    public void setFitBars(boolean enabled) {
        mFitBars = enabled;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public Legend getLegend() {
        return mLegend;
    }

    /** Extra space in dp around the bars: left, top, right, bottom. */
    public void setExtraOffsets(float left, float top, float right, float bottom) {
        mExtraOffsets[0] = left;
        mExtraOffsets[1] = top;
        mExtraOffsets[2] = right;
        mExtraOffsets[3] = bottom;
        invalidate();
    }

    /** null removes the description text. */
    public void setDescription(Description desc) {
        mDescription = desc;
        invalidate();
    }

    public void setMarker(IMarker marker) {
        mMarker = marker;
    }

    /** Drops a highlight whose entry is no longer in the data and redraws. */
    public void notifyDataSetChanged() {
        if (mHighlighted != null && indexOf(mHighlighted) < 0) {
            mHighlighted = null;
        }
        invalidate();
    }

    /** There is no zoom, so this only redraws the whole range. */
    public void fitScreen() {
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mData == null || mData.getDataSet() == null) {
            return super.onTouchEvent(event);
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            return true;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            BarEntry touched = entryAt(event.getX(), event.getY());
            // A second touch on the same bar hides the marker again.
            mHighlighted = touched == mHighlighted ? null : touched;
            invalidate();
            performClick();
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        BarDataSet set = mData == null ? null : mData.getDataSet();
        if (set == null || set.getEntryCount() == 0) {
            return;
        }
        computeBounds(set);
        drawYAxis(canvas);
        float half = mData.getBarWidth() / 2f;
        mBarPaint.setColor(set.getColor());
        canvas.save();
        canvas.clipRect(mContent);
        for (int i = 0; i < set.getEntryCount(); i++) {
            BarEntry e = set.getEntryForIndex(i);
            float base = Math.max(mYMin, Math.min(mYMax, 0f));
            float top = pixelY(e.getY());
            float bottom = pixelY(base);
            canvas.drawRect(pixelX(e.getX() - half), Math.min(top, bottom), pixelX(e.getX() + half),
                    Math.max(top, bottom), mBarPaint);
        }
        canvas.restore();
        for (int i = 0; i < set.getEntryCount(); i++) {
            BarEntry e = set.getEntryForIndex(i);
            if (set.isDrawValuesEnabled()) {
                String v = String.valueOf(e.getY());
                canvas.drawText(v, pixelX(e.getX()) - mTextPaint.measureText(v) / 2f,
                        pixelY(e.getY()) - dp(2), mTextPaint);
            }
            // Each entry gets its own x label and grid line here; MPAndroidChart instead places x
            // labels at steps worked out from the axis label count and granularity.
            drawXLabel(canvas, e.getX());
        }
        // Only the label text is written here; the MPAndroidChart legend also draws a coloured
        // form, a square by default, before the label.
        if (mLegend.isEnabled() && set.getLabel() != null) {
            canvas.drawText(set.getLabel(), dp(4), getHeight() - dp(4), mTextPaint);
        }
        if (mDescription != null && mDescription.getText() != null) {
            String text = mDescription.getText();
            canvas.drawText(text, getWidth() - dp(4) - mTextPaint.measureText(text), getHeight() - dp(4), mTextPaint);
        }
        if (mMarker != null && mHighlighted != null) {
            mMarker.refreshContent(mHighlighted, new Highlight(mHighlighted.getX(), mHighlighted.getY()));
            mMarker.draw(canvas, pixelX(mHighlighted.getX()), pixelY(mHighlighted.getY()));
        }
    }

    private void computeBounds(BarDataSet set) {
        float xMin = Float.MAX_VALUE;
        float xMax = -Float.MAX_VALUE;
        float yMin = Float.MAX_VALUE;
        float yMax = -Float.MAX_VALUE;
        for (int i = 0; i < set.getEntryCount(); i++) {
            BarEntry e = set.getEntryForIndex(i);
            xMin = Math.min(xMin, e.getX());
            xMax = Math.max(xMax, e.getX());
            yMin = Math.min(yMin, e.getY());
            yMax = Math.max(yMax, e.getY());
        }
        // Without fitBars this stub still pads half a unit on each side; MPAndroidChart then ends
        // the x range at the first and last x, so the end bars are cut in half.
        float half = mFitBars ? mData.getBarWidth() / 2f : 0.5f;
        mXMin = xMin - half;
        mXMax = xMax + half;
        mYMin = mAxisLeft.getAxisMinimum(yMin);
        mYMax = mAxisLeft.getAxisMaximum(yMax);
        if (mYMax <= mYMin) {
            mYMax = mYMin + 1f;
        }

        float textH = mTextPaint.getTextSize();
        float labelW = mAxisLeft.isEnabled() ? mTextPaint.measureText(format(mYMax)) + dp(6) : 0f;
        float rightW = mAxisRight.isEnabled() ? mTextPaint.measureText(format(mYMax)) + dp(6) : 0f;
        // Rotated x labels need room for their longest text turned by the angle.
        float xLabelH = textH + dp(4);
        if (mXAxis.isEnabled() && mXAxis.getLabelRotationAngle() != 0f) {
            float longest = 0f;
            for (int i = 0; i < set.getEntryCount(); i++) {
                longest = Math.max(longest, mTextPaint.measureText(mXAxis.getFormattedLabel(set.getEntryForIndex(i).getX())));
            }
            double rad = Math.toRadians(mXAxis.getLabelRotationAngle());
            xLabelH = (float) (Math.abs(Math.sin(rad)) * longest + Math.abs(Math.cos(rad)) * textH) + dp(4);
        }
        boolean top = mXAxis.getPosition() == XAxis.XAxisPosition.TOP || mXAxis.getPosition() == XAxis.XAxisPosition.BOTH_SIDED;
        boolean bottom = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM || mXAxis.getPosition() == XAxis.XAxisPosition.BOTH_SIDED;
        mContent.set(getPaddingLeft() + dp(mExtraOffsets[0]) + labelW,
                getPaddingTop() + dp(mExtraOffsets[1]) + (top && mXAxis.isEnabled() ? xLabelH : textH / 2f),
                getWidth() - getPaddingRight() - dp(mExtraOffsets[2]) - rightW,
                getHeight() - getPaddingBottom() - dp(mExtraOffsets[3]) - (bottom && mXAxis.isEnabled() ? xLabelH : textH / 2f));
    }

    private void drawYAxis(Canvas canvas) {
        int count = mAxisLeft.getLabelCount();
        for (int i = 0; i < count; i++) {
            // Labels split the y range into equal steps from minimum to maximum, so 0 to 50 with 6
            // labels gives 0, 10, 20, 30, 40, 50; MPAndroidChart instead rounds the step to a
            // round interval, so its labels may differ.
            float value = mYMin + (mYMax - mYMin) * i / (count - 1);
            float y = pixelY(value);
            if (mAxisLeft.isDrawGridLinesEnabled()) {
                canvas.drawLine(mContent.left, y, mContent.right, y, mLinePaint);
            }
            String label = format(value);
            float textY = y + mTextPaint.getTextSize() / 3f;
            if (mAxisLeft.isEnabled()) {
                canvas.drawText(label, mContent.left - dp(3) - mTextPaint.measureText(label), textY, mTextPaint);
            }
            if (mAxisRight.isEnabled()) {
                canvas.drawText(label, mContent.right + dp(3), textY, mTextPaint);
            }
        }
        // Only the left axis line is drawn here; MPAndroidChart also draws the right axis line
        // when that axis is enabled.
        if (mAxisLeft.isEnabled()) {
            canvas.drawLine(mContent.left, mContent.top, mContent.left, mContent.bottom, mLinePaint);
        }
        // The x axis line always runs along the bottom of the bars here, whatever the position;
        // MPAndroidChart draws it on the side where the labels are.
        if (mXAxis.isEnabled()) {
            canvas.drawLine(mContent.left, mContent.bottom, mContent.right, mContent.bottom, mLinePaint);
        }
    }

    private void drawXLabel(Canvas canvas, float x) {
        if (!mXAxis.isEnabled()) {
            return;
        }
        float px = pixelX(x);
        if (mXAxis.isDrawGridLinesEnabled()) {
            canvas.drawLine(px, mContent.top, px, mContent.bottom, mLinePaint);
        }
        String label = mXAxis.getFormattedLabel(x);
        if (label == null) {
            return;
        }
        XAxis.XAxisPosition pos = mXAxis.getPosition();
        float textH = mTextPaint.getTextSize();
        float y;
        if (pos == XAxis.XAxisPosition.TOP || pos == XAxis.XAxisPosition.BOTH_SIDED) {
            y = mContent.top - dp(2);
        } else if (pos == XAxis.XAxisPosition.TOP_INSIDE) {
            y = mContent.top + textH;
        } else if (pos == XAxis.XAxisPosition.BOTTOM_INSIDE) {
            y = mContent.bottom - dp(2);
        } else {
            y = mContent.bottom + textH;
        }
        float angle = mXAxis.getLabelRotationAngle();
        canvas.save();
        canvas.rotate(angle, px, y - textH / 3f);
        canvas.drawText(label, px - mTextPaint.measureText(label) / 2f, y, mTextPaint);
        canvas.restore();
        if (pos == XAxis.XAxisPosition.BOTH_SIDED) {
            canvas.drawText(label, px - mTextPaint.measureText(label) / 2f, mContent.bottom + textH, mTextPaint);
        }
    }

    /** The bar under the touch, by its x range (the whole height of the bars area counts). */
    private BarEntry entryAt(float touchX, float touchY) {
        BarDataSet set = mData.getDataSet();
        if (set.getEntryCount() == 0 || getWidth() == 0) {
            return null;
        }
        computeBounds(set);
        if (touchY < mContent.top || touchY > mContent.bottom) {
            return null;
        }
        float half = mData.getBarWidth() / 2f;
        for (int i = 0; i < set.getEntryCount(); i++) {
            BarEntry e = set.getEntryForIndex(i);
            if (touchX >= pixelX(e.getX() - half) && touchX <= pixelX(e.getX() + half)) {
                return e;
            }
        }
        return null;
    }

    private int indexOf(BarEntry entry) {
        BarDataSet set = mData == null ? null : mData.getDataSet();
        if (set == null) {
            return -1;
        }
        for (int i = 0; i < set.getEntryCount(); i++) {
            if (set.getEntryForIndex(i) == entry) {
                return i;
            }
        }
        return -1;
    }

    private float pixelX(float x) {
        return mContent.left + (x - mXMin) / (mXMax - mXMin) * mContent.width();
    }

    private float pixelY(float y) {
        float clamped = Math.max(mYMin, Math.min(mYMax, y));
        return mContent.bottom - (clamped - mYMin) / (mYMax - mYMin) * mContent.height();
    }

    private static String format(float v) {
        if (v == (long) v) {
            return String.valueOf((long) v);
        }
        return String.format(java.util.Locale.US, "%.1f", v);
    }

    private float dp(float v) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
    }
}
