/*
 * Adapts GestureDetector's gesture callbacks to six separate optional listeners, so a caller sets
 * only the ones it needs. The setters store a listener and return this for chaining. Each callback
 * forwards its event to the matching listener if one is set. The boolean callbacks return false
 * when no listener is set, marking the event as not consumed, and otherwise pass on the listener's
 * answer.
 */
package com.dormevik.app.core.ui.tools;

import android.view.GestureDetector;
import android.view.MotionEvent;

public class SimpleGestureDetectorListener implements GestureDetector.OnGestureListener {
    private OnDownListener      onDownListener;
    private OnShowPressListener onShowPressListener;
    private OnSingleTapUpListener onSingleTapUpListener;
    private OnScrollListener onScrollListener;
    private OnLongPressListener onLongPressListener;
    private OnFlingListener onFlingListener;

    @Override
    public boolean onDown(MotionEvent e) {
        // With no onDown listener this returns false. A view that returns
        // GestureDetector.onTouchEvent's result from its own onTouchEvent then gets no more events
        // of that gesture, so scroll, fling and tap handlers would not fire.
        return onDownListener != null && onDownListener.onOnDown(e);
    }

    @Override
    public void onShowPress(MotionEvent e) {
        // onShowPress and onLongPress return nothing to the detector, so their listeners cannot
        // mark the event consumed.
        if (onShowPressListener != null) {
            onShowPressListener.onOnShowPress(e);
        }
    }


    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return onSingleTapUpListener != null && onSingleTapUpListener.onOnSingleTapUp(e);
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // distanceX and distanceY are the movement since the previous onScroll call, not the
        // distance from e1 to e2.
        return onScrollListener != null && onScrollListener.onOnScroll(e1, e2, distanceX, distanceY);
    }

    @Override
    public void onLongPress(MotionEvent e) {
        if (onLongPressListener != null) {
            onLongPressListener.onOnLongPress(e);
        }
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return onFlingListener != null && onFlingListener.onOnFling(e1, e2, velocityX, velocityY);
    }

    /**
     * Passing null clears a listener, after which its callback does nothing or returns false.
     */
    public SimpleGestureDetectorListener setOnDownListener(OnDownListener onDownListener) {
        this.onDownListener = onDownListener;
        return this;
    }

    public SimpleGestureDetectorListener setOnShowPressListener(OnShowPressListener onShowPressListener) {
        this.onShowPressListener = onShowPressListener;
        return this;
    }

    public SimpleGestureDetectorListener setOnSingleTapUpListener(OnSingleTapUpListener onSingleTapUpListener) {
        this.onSingleTapUpListener = onSingleTapUpListener;
        return this;
    }

    public SimpleGestureDetectorListener setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
        return this;
    }

    public SimpleGestureDetectorListener setOnLongPressListener(OnLongPressListener onLongPressListener) {
        this.onLongPressListener = onLongPressListener;
        return this;
    }

    public SimpleGestureDetectorListener setOnFlingListener(OnFlingListener onFlingListener) {
        this.onFlingListener = onFlingListener;
        return this;
    }

    public interface OnDownListener {
        boolean onOnDown(MotionEvent e);
    }

    public interface OnShowPressListener {
        void onOnShowPress(MotionEvent e);
    }

    public interface OnSingleTapUpListener {
        boolean onOnSingleTapUp(MotionEvent e);
    }

    public interface OnScrollListener {
        boolean onOnScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY);
    }

    public interface OnLongPressListener {
        void onOnLongPress(MotionEvent e);
    }

    public interface OnFlingListener {
        boolean onOnFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY);
    }
}
