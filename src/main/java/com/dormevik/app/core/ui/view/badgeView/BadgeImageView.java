/*
 * Draws the image, then, once setBadgeShown(true) is called, a filled circle pinned to the
 * top-right corner with the count centred inside. Colours, visibility and count can change at any
 * time, and each setter redraws.
 */
package com.dormevik.app.core.ui.view.badgeView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;

/**
 * Icon with a round count badge in its top-right corner. Counts above 99 show as "99+".
 */
public class BadgeImageView extends ImageView {
    private final Paint mBadgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * False by default, so no badge draws until it is switched on.
     */
    private boolean mBadgeShown;
    private int mBadgeCount;

    public BadgeImageView(Context context) {
        this(context, null);
    }

    public BadgeImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BadgeImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mBadgePaint.setColor(Color.RED);
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        // 9sp converted to pixels with the display's scaled density, so the badge follows the
        // user's font size setting.
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 9,
                getResources().getDisplayMetrics()));
    }

    public void setBadgeFontColor(int color) {
        mTextPaint.setColor(color);
        invalidate();
    }

    public void setBadgeColor(int color) {
        mBadgePaint.setColor(color);
        invalidate();
    }

    public void setBadgeShown(boolean shown) {
        mBadgeShown = shown;
        invalidate();
    }

    public void setBadgeCount(int count) {
        mBadgeCount = count;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!mBadgeShown) {
            return;
        }
        // Counts up to 99, including zero and negatives, show as they are.
        String text = mBadgeCount > 99 ? "99+" : String.valueOf(mBadgeCount);
        // The radius is the larger of 0.8 times the text size and half the text width plus 4 px:
        // 18 px text gives a floor of 14.4 px, and wider text such as "99+" can push past it.
        float radius = Math.max(mTextPaint.getTextSize() * 0.8f, mTextPaint.measureText(text) / 2f + 4);
        // The circle touches the view's top and right edges; padding is not taken into account.
        float cx = getWidth() - radius;
        float cy = radius;
        canvas.drawCircle(cx, cy, radius, mBadgePaint);
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        // Ascent is negative, so subtracting half of ascent plus descent puts the glyphs' vertical
        // middle on cy.
        canvas.drawText(text, cx, cy - (fm.ascent + fm.descent) / 2f, mTextPaint);
    }
}
