/*
 * Composite views that build their children from a layout resource: every constructor reaches the
 * three-argument one, which inflates the subclass's bindLayout() into this view and only then
 * calls initView, so lookups there find inflated children.
 */
package com.dormevik.app.core.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

/**
 * Base for composite views: inflates bindLayout() into itself, then lets the subclass find its
 * views in initView.
 */
public abstract class BaseRelativeLayout extends RelativeLayout {

    public BaseRelativeLayout(Context context) {
        this(context, null);
    }

    public BaseRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(bindLayout(), this, true);
        // initView and bindLayout run inside this constructor, before subclass field initializers,
        // so subclass fields set at declaration are not yet assigned here.
        initView(context, attrs, defStyleAttr);
    }

    protected abstract int bindLayout();

    protected abstract void initView(Context context, AttributeSet attrs, int defStyleAttr);

    public abstract void setData(Object data);
}
