/*
 * Draws a pill-shaped bar inside the padding: a grey track fills the content area, and a red fill
 * of the same height covers the share set by setCurrentProgress, which clamps and requests a
 * redraw.
 */
package com.dormevik.app.core.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Flat rounded bar: a light track with the filled part drawn over it for the current percent.
 */
public class HorizontalProgressBar extends View {
    private final Paint mTrackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    /**
     * Starts at 0, so only the track shows until a value is set.
     */
    private float mCurrentProgress;

    public HorizontalProgressBar(Context context) {
        this(context, null);
    }

    public HorizontalProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTrackPaint.setColor(Color.parseColor("#E5E5E5"));
        mProgressPaint.setColor(Color.parseColor("#F06060"));
    }

    /**
     * @param percent 0..100; values outside are clamped
     */
    public void setCurrentProgress(float percent) {
        // For example 130 becomes 100 and -5 becomes 0.
        mCurrentProgress = Math.max(0f, Math.min(100f, percent));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float right = getWidth() - getPaddingRight();
        float bottom = getHeight() - getPaddingBottom();
        // Half the content height as corner radius makes both ends fully round.
        float radius = (bottom - top) / 2f;
        mRect.set(left, top, right, bottom);
        canvas.drawRoundRect(mRect, radius, radius, mTrackPaint);
        // At zero only the track is drawn.
        if (mCurrentProgress > 0) {
            // Fill width scales the content width: with 300 px between paddings and 40 percent,
            // the fill ends 120 px right of the left padding.
            mRect.set(left, top, left + (right - left) * mCurrentProgress / 100f, bottom);
            canvas.drawRoundRect(mRect, radius, radius, mProgressPaint);
        }
    }
}
