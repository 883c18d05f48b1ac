// Stand-in for com.scwang.smartrefresh.layout.SmartRefreshLayout (SmartRefreshLayout 1.x, not
// served): a FrameLayout around its content child. A vertical drag past a threshold while the
// content is at its top starts a refresh, one while it is at its end starts a load-more; both
// call the listeners, as do autoRefresh() and autoLoadMore(). The content follows the finger
// and springs back on release; no header or footer is drawn.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private boolean mRefreshing;
    private boolean mLoading;
    private boolean mNoMoreData;

    private final int mTouchSlop;
    /** The drag distance (content moves half of it) that starts a refresh or load-more. */
    private final float mThreshold;
    private float mDownY;
    /** 1 pulling down at the top, -1 pulling up at the end, 0 not dragging. */
    private int mDragDirection;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mThreshold = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 120, getResources().getDisplayMetrics());
    }

    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    public RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        mRefreshListener = listener;
        mLoadMoreListener = listener;
        return this;
    }

    /**
     * Starts a refresh unless one is running or nobody listens. A refresh starts the list over, so
     * it clears the no-more-data state.
     */
    @Override
    public boolean autoRefresh() {
        if (mRefreshing || mLoading || mRefreshListener == null) {
            return false;
        }
        mRefreshing = true;
        mNoMoreData = false;
        mRefreshListener.onRefresh(this);
        return true;
    }

    /** Starts a load-more unless one is running, there is no more data or nobody listens. */
    @Override
    public boolean autoLoadMore() {
        if (mRefreshing || mLoading || mNoMoreData || mLoadMoreListener == null) {
            return false;
        }
        mLoading = true;
        mLoadMoreListener.onLoadMore(this);
        return true;
    }

    @Override
    public RefreshLayout finishRefresh() {
        mRefreshing = false;
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        mLoading = false;
        return this;
    }

    /** true also ends a running load-more: there is nothing left to load. */
    @Override
    public RefreshLayout setNoMoreData(boolean noMoreData) {
        mNoMoreData = noMoreData;
        if (noMoreData) {
            mLoading = false;
        }
        return this;
    }

    private View content() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragDirection = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                View content = content();
                if (dy > mTouchSlop && mRefreshListener != null
                        && (content == null || !content.canScrollVertically(-1))) {
                    mDragDirection = 1;
                    return true;
                }
                if (dy < -mTouchSlop && mLoadMoreListener != null && !mNoMoreData
                        && (content == null || !content.canScrollVertically(1))) {
                    mDragDirection = -1;
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View content = content();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragDirection = 0;
                return true;
            case MotionEvent.ACTION_MOVE: {
                float dy = ev.getY() - mDownY;
                if (mDragDirection == 0) {
                    if (dy > mTouchSlop && mRefreshListener != null) {
                        mDragDirection = 1;
                    } else if (dy < -mTouchSlop && mLoadMoreListener != null && !mNoMoreData) {
                        mDragDirection = -1;
                    }
                }
                if (content != null && mDragDirection != 0) {
                    float shown = mDragDirection > 0 ? Math.max(0, dy) : Math.min(0, dy);
                    content.setTranslationY(shown / 2f);
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                float dy = ev.getY() - mDownY;
                if (content != null) {
                    content.setTranslationY(0);
                }
                int direction = mDragDirection;
                mDragDirection = 0;
                if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    if (direction > 0 && dy >= mThreshold) {
                        autoRefresh();
                    } else if (direction < 0 && -dy >= mThreshold) {
                        autoLoadMore();
                    }
                }
                return true;
            }
            default:
                return super.onTouchEvent(ev);
        }
    }
}
