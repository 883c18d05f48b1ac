/*
 * Binds SystemNoticeActivity's view fields by resource id and sends back-button clicks to close.
 * Each lookup is required, so the activity's layout must already be set when the constructor runs.
 * unbind detaches the listener and nulls the fields, and calling it a second time throws
 * IllegalStateException.
 */
package com.dormevik.app.core.ui.activity.mesmanage;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormevik.app.core.base.CommonBaseActivity_ViewBinding;
import com.dormevik.app.core.ui.view.CustomSmartRefreshLayout;
import com.woshiV9.app.R;

public class SystemNoticeActivity_ViewBinding extends CommonBaseActivity_ViewBinding {
    private SystemNoticeActivity target;

    /**
     * Keeps the back-button view so unbind can remove its listener.
     */
    private View view2131296269;

    public SystemNoticeActivity_ViewBinding(SystemNoticeActivity target) {
        // The single-argument form looks up views under the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public SystemNoticeActivity_ViewBinding(final SystemNoticeActivity target, View source) {
        super(target, source);

        this.target = target;

        target.action_bar_content = Utils.findRequiredViewAsType(source, R.id.title_content, "field 'action_bar_content'", TextView.class);
        target.mRefreshableView = Utils.findRequiredViewAsType(source, R.id.system_rfv_root, "field 'mRefreshableView'", CustomSmartRefreshLayout.class);
        target.system_ll = Utils.findRequiredViewAsType(source, R.id.system_ll, "field 'system_ll'", LinearLayout.class);
        target.system_lv_message = Utils.findRequiredViewAsType(source, R.id.system_lv_message, "field 'system_lv_message'", ListView.class);
        View view;

        // The back button finishes the screen through close. DebouncingOnClickListener
        // drops rapid repeat clicks.
        view = Utils.findRequiredView(source, R.id.action_bar_back, "method 'close'");
        view2131296269 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.close();
            }
        });
    }

    @Override
    public void unbind() {
        SystemNoticeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so any repeated unbind hits the check above.
        this.target = null;

        target.action_bar_content = null;
        target.mRefreshableView = null;
        target.system_ll = null;
        target.system_lv_message = null;

        view2131296269.setOnClickListener(null);
        view2131296269 = null;

        super.unbind();
    }
}
