package com.dormevik.app.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.support.v4.widget.NestedScrollView;
import android.view.View;

/**
 * Size conversion and view snapshots for sharing.
 */
public class ViewUtil {

    public static int sp2px(Context context, float spValue) {
        float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }

    /**
     * Draws the view into a bitmap; a view not laid out yet is measured and laid out first.
     */
    public static Bitmap loadBitmapFromView(View view) {
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            view.measure(spec, spec);
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        }
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return bitmap;
    }

    /**
     * Draws the whole content of the scroll view, including the part scrolled out of sight.
     */
    public static Bitmap getBitmapByView(NestedScrollView scrollView) {
        int height = 0;
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            height += scrollView.getChildAt(i).getHeight();
        }
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, scrollView.getWidth()), Math.max(1, height), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        int top = 0;
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            View child = scrollView.getChildAt(i);
            canvas.save();
            canvas.translate(0, top);
            child.draw(canvas);
            canvas.restore();
            top += child.getHeight();
        }
        return bitmap;
    }

    /**
     * Stacks bottom under top on a white background, as wide as the wider one; a null part is
     * left out.
     */
    public static Bitmap newBitmap(Bitmap top, Bitmap bottom) {
        int topH = top == null ? 0 : top.getHeight();
        int bottomH = bottom == null ? 0 : bottom.getHeight();
        int width = Math.max(top == null ? 0 : top.getWidth(), bottom == null ? 0 : bottom.getWidth());
        Bitmap result = Bitmap.createBitmap(Math.max(1, width), Math.max(1, topH + bottomH), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawColor(Color.WHITE);
        if (top != null) {
            canvas.drawBitmap(top, 0, 0, null);
        }
        if (bottom != null) {
            canvas.drawBitmap(bottom, 0, topH, null);
        }
        return result;
    }
}
