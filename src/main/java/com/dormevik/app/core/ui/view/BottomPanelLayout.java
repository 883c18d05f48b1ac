package com.dormevik.app.core.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Bottom tab button (icon above text). setFocused marks the tab and all its children selected and
 * activated, so selector drawables and colour lists show the focused tab.
 */
public class BottomPanelLayout extends LinearLayout {

    public BottomPanelLayout(Context context) {
        super(context);
    }

    public BottomPanelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BottomPanelLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setFocused(boolean focused) {
        setState(this, focused);
    }

    private void setState(View view, boolean focused) {
        view.setSelected(focused);
        view.setActivated(focused);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                setState(group.getChildAt(i), focused);
            }
        }
    }
}
