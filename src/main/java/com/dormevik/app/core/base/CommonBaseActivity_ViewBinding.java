/*
 * Binds CommonBaseActivity's views from a root view, defaulting to the window's decor view; the
 * title TextView and the back button are both optional, so a layout missing either still binds. A
 * click on the back button, debounced, calls the activity's back(), and unbind clears the title
 * reference and the click listener.
 */
package com.dormevik.app.core.base;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.woshiV9.app.R;

public class CommonBaseActivity_ViewBinding implements Unbinder {
    private CommonBaseActivity target;

    private View view2131296269;

    public CommonBaseActivity_ViewBinding(CommonBaseActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CommonBaseActivity_ViewBinding(final CommonBaseActivity target, View source) {
        this.target = target;

        View view;
        target.tv_title = Utils.findOptionalViewAsType(source, R.id.title_content, "field 'tv_title'", TextView.class);
        view = source.findViewById(R.id.action_bar_back);
        if (view != null) {
            view2131296269 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clicked) {
                    target.back();
                }
            });
        }
    }

    @Override
    public void unbind() {
        CommonBaseActivity target = this.target;
        // target also acts as the bound flag: it is nulled here, so any later unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_title = null;

        if (view2131296269 != null) {
            view2131296269.setOnClickListener(null);
            view2131296269 = null;
        }
    }
}
