/*
 * Binds the five bottom tab views of MainActivity's layout to its fields and routes each tab's
 * click to the matching select method. The constructor looks up each required view by id, casts it
 * to BottomPanelLayout, keeps the view and attaches a debouncing click listener. unbind reverses
 * this by nulling the activity's fields, removing every listener and then letting the base binding
 * clear its own part.
 */
package com.dormevik.app.core.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormevik.app.core.base.CommonBaseActivity_ViewBinding;
import com.dormevik.app.core.ui.view.BottomPanelLayout;
import com.woshiV9.app.R;

public class MainActivity_ViewBinding extends CommonBaseActivity_ViewBinding {
    /**
     * Set in the constructor and nulled by unbind; null marks bindings as already cleared.
     */
    private MainActivity target;

    /**
     * Kept so unbind can remove the click listeners after it has already nulled the activity's
     * fields.
     */
    private View homepageView;
    private View achievementView;
    private View serviceView;
    private View activityView;
    private View myView;

    public MainActivity_ViewBinding(MainActivity target) {
        // Uses the window's decor view as the root, so lookups search the whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    public MainActivity_ViewBinding(final MainActivity target, View source) {
        // The base class binds first, and unbind calls super last, reversing that order.
        super(target, source);

        this.target = target;

        View view;
        // findRequiredView fails instead of returning null when the id is missing, and the
        // description string names the field and method in that error.
        view = Utils.findRequiredView(source, R.id.bottom_icon_homepage, "field 'bpl_home' and method 'selectHome'");
        target.bpl_home = Utils.castView(view, R.id.bottom_icon_homepage, "field 'bpl_home'", BottomPanelLayout.class);
        homepageView = view;
        // DebouncingOnClickListener drops clicks that arrive too soon after one already handled,
        // so a fast double tap selects a tab only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectHome();
            }
        });
        view = Utils.findRequiredView(source, R.id.bottom_icon_achievement, "field 'bpl_achievement' and method 'selectAchievement'");
        target.bpl_achievement = Utils.castView(view, R.id.bottom_icon_achievement, "field 'bpl_achievement'", BottomPanelLayout.class);
        achievementView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectAchievement();
            }
        });
        view = Utils.findRequiredView(source, R.id.bottom_icon_service, "field 'bpl_service' and method 'selectService'");
        target.bpl_service = Utils.castView(view, R.id.bottom_icon_service, "field 'bpl_service'", BottomPanelLayout.class);
        serviceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectService();
            }
        });
        view = Utils.findRequiredView(source, R.id.bottom_icon_activity, "field 'bpl_activity' and method 'selectActivity'");
        target.bpl_activity = Utils.castView(view, R.id.bottom_icon_activity, "field 'bpl_activity'", BottomPanelLayout.class);
        activityView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectActivity();
            }
        });
        view = Utils.findRequiredView(source, R.id.bottom_icon_my, "field 'bpl_my' and method 'selectMy'");
        target.bpl_my = Utils.castView(view, R.id.bottom_icon_my, "field 'bpl_my'", BottomPanelLayout.class);
        myView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectMy();
            }
        });
    }

    @Override
    public void unbind() {
        MainActivity target = this.target;
        // A second unbind throws, because target is nulled just below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.bpl_home = null;
        target.bpl_achievement = null;
        target.bpl_service = null;
        target.bpl_activity = null;
        target.bpl_my = null;

        homepageView.setOnClickListener(null);
        homepageView = null;
        achievementView.setOnClickListener(null);
        achievementView = null;
        serviceView.setOnClickListener(null);
        serviceView = null;
        activityView.setOnClickListener(null);
        activityView = null;
        myView.setOnClickListener(null);
        myView = null;

        super.unbind();
    }
}
