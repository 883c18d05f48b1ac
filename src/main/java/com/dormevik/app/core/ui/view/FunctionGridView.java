package com.dormevik.app.core.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * Grid that is measured at the full height of its rows, so it can sit inside a scrolling page
 * without scrolling itself.
 */
public class FunctionGridView extends GridView {

    public FunctionGridView(Context context) {
        super(context);
    }

    public FunctionGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FunctionGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
