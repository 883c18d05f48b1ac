/*
 * Tests the marketing page reached from the achievement tab. It shows a monthly reward pool for
 * the chosen activity type and month, plus one row per activity with its own date query. An eye
 * checkbox hides the amounts and the choice carries over to a new page. Field marketing is set by
 * openMarketing and read by every helper, so it must be called first. Helper pick drives the wheel
 * pickers and row binds adapter rows to fresh holders.
 */
package com.dormevik.app.core.ui.activity.marketing;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.dormevik.app.JobTest;
import com.dormevik.app.core.ui.activity.MainActivity;
import com.dormevik.app.core.ui.activity.web.WebActivity;
import com.woshiV9.app.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MarketingActivityTest extends JobTest {

    /**
     * Shared by helpers s, row and reusedForTheHiddenRow; it is null until openMarketing runs.
     */
    private MarketingActivity marketing;

    private void openMarketing() {
        MainActivity main = login("13800000001", "abc12345");
        tap(main, R.id.bottom_icon_achievement);
        main.getSupportFragmentManager().findFragmentByTag("ACHIEVEMENT").getView()
                .findViewById(R.id.cl_marketing).performClick();
        marketing = follow(main, MarketingActivity.class);
        // The activity list loads from the server; its two rows are what the later assertions
        // index.
        waitFor("activities", () -> marketing.rv_market_lv.getAdapter().getItemCount() == 2);
    }

    /**
     * Formats a string resource of the open page with the given arguments.
     */
    private String s(int id, Object... args) {
        return marketing.getString(id, args);
    }

    private static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    /** Sets the wheels of the open picker (null keeps one) and confirms. */
    private static void pick(Integer... values) {
        ViewGroup root = (ViewGroup) ShadowDialog.getLatestDialog().getWindow().getDecorView();
        List<NumberPicker> wheels = new ArrayList<>();
        collect(root, wheels);
        for (int i = 0; i < values.length; i++) if (values[i] != null) wheels.get(i).setValue(values[i]);
        root.findViewWithTag("btnSubmit").performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void collect(View v, List<NumberPicker> out) {
        if (v instanceof NumberPicker) out.add((NumberPicker) v);
        else if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }

    /**
     * Creates a fresh holder and binds the position, independent of what is laid out on screen.
     * Each call returns a new view, so what it shows comes only from the adapter's data.
     */
    private View row(int position) {
        RecyclerView rv = marketing.rv_market_lv;
        RecyclerView.ViewHolder h = rv.getAdapter().createViewHolder(rv, 0);
        rv.getAdapter().bindViewHolder(h, position);
        return h.itemView;
    }

    @Test
    public void rewardPoolForTheChosenTypeAndMonthShowsWhenUnmasked() {
        openMarketing();
        // The pool arrives from the server; the left value is awaited and the other two are then
        // read directly.
        waitFor("this month's pool", () -> text(marketing.mTvLeftValue).equals(s(R.string.marketing_total_month_value_tran, "112.35", "100.00")));
        assertEquals(s(R.string.marketing_total_month_value_tran, "30.00", "50.00"), text(marketing.mTvRightValue));
        assertEquals(s(R.string.marketing_total_month_value_tran, "50.00", "50.00"), text(marketing.mTvStandardValue));

        tap(marketing, R.id.tv_activity_type);
        // Wheel value 2 selects the type shown as 达标返现.
        pick(2);
        assertEquals("达标返现", text(marketing.mTvActivityType));
        marketing.mTvTime.performClick();
        int lastYear = Calendar.getInstance().get(Calendar.YEAR) - 1;
        // Only the first wheel changes, so the month and day stay as they were and the text starts
        // with last year.
        pick(lastYear);
        assertTrue(text(marketing.mTvTime).startsWith(lastYear + "-"));
        tap(marketing, R.id.tv_inquire);
        // A fresh query for the chosen type and month returns a zero pool.
        waitFor("chosen pool", () -> text(marketing.mTvLeftValue).equals(s(R.string.marketing_total_month_value_tran, "0.00", "0.00")));
        assertEquals(s(R.string.marketing_total_month_value_tran, "0.00", "0.00"), text(marketing.mTvRightValue));

        // The eye hides the amounts and keeps that choice for the next visit.
        marketing.cb_show_amount.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(s(R.string.hind), text(marketing.mTvLeftValue));
        assertEquals(s(R.string.hind), text(marketing.mTvStandardValue));
        // A second page built from scratch must read the saved choice: the box unchecked and the
        // amounts masked.
        MarketingActivity again = org.robolectric.Robolectric.buildActivity(MarketingActivity.class).setup().get();
        assertTrue(!again.cb_show_amount.isChecked());
        waitFor("masked pool", () -> text(again.mTvLeftValue).equals(s(R.string.hind)));
    }

    @Test
    public void activityRowQueriesItsOwnDayAndOpensItsPage() {
        openMarketing();
        View first = row(0);
        assertEquals("激活返现", text(first.findViewById(R.id.tv_activity_type)));
        assertEquals(s(R.string.marketing_total_month_value, "130.00", "100.00"), text(first.findViewById(R.id.tv_right_value)));

        first.findViewById(R.id.tv_time).performClick();
        int lastYear = Calendar.getInstance().get(Calendar.YEAR) - 1;
        pick(lastYear);
        // The day is read from a newly bound row, so it must be stored in the adapter's data, not
        // only in the old view.
        String day = text(row(0).findViewById(R.id.tv_time));
        assertTrue(day, day.startsWith(lastYear + "-"));
        row(0).findViewById(R.id.tv_inquire).performClick();
        // The row's own query updates only that row's amounts and keeps its chosen day.
        waitFor("row for the day", () -> text(row(0).findViewById(R.id.tv_right_value))
                .equals(s(R.string.marketing_total_month_value, "0.00", "0.00")));
        assertEquals(day, text(row(0).findViewById(R.id.tv_time)));

        // Clicking row 1 opens a web page whose parameters carry that row's activity name.
        row(1).performClick();
        Intent web = shadowOf(marketing).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("direct_way=12&rsv_fld=02&rsv_fld1=达标返现", web.getStringExtra("setParam"));
    }

    /** Hides row 1's amounts, then binds one holder to row 0 and reuses it for row 1, as scrolling does. */
    private View reusedForTheHiddenRow() {
        row(1).findViewById(R.id.cb_show_amount).performClick();
        RecyclerView rv = marketing.rv_market_lv;
        RecyclerView.ViewHolder h = rv.getAdapter().createViewHolder(rv, 0);
        rv.getAdapter().bindViewHolder(h, 0);
        rv.getAdapter().bindViewHolder(h, 1);
        return h.itemView;
    }

    @Test
    public void aReusedRowShowsItsOwnNameAndLeavesTheEyeOfItsFormerRow() {
        openMarketing();
        // The reused holder must show row 1's name, and row 0 must keep its amounts even though
        // row 1 was hidden.
        assertEquals("达标返现", text(reusedForTheHiddenRow().findViewById(R.id.tv_activity_type)));
        assertEquals(s(R.string.marketing_total_month_value, "130.00", "100.00"), text(row(0).findViewById(R.id.tv_right_value)));
    }

    @Test
    public void shareSendsTheScreenImageOnlyWithPermission() {
        openMarketing();
        tap(marketing, R.id.bdv_right);
        ShadowActivity.PermissionsRequest req = shadowOf(marketing).getLastRequestedPermission();
        // The page asks with request code 19; the answers below reuse it.
        assertEquals(19, req.requestCode);
        // The permission screen's intent is discarded so the next check sees only intents started
        // after the answer.
        shadowOf(marketing).getNextStartedActivity(); // the system's permission screen
        // A denial must toast the refusal and start nothing.
        marketing.onRequestPermissionsResult(19, req.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(s(R.string.share_permission_refuse), lastToast());
        assertEquals(null, shadowOf(marketing).getNextStartedActivity());

        // Once granted, sharing sends a PNG whose file on disk is not empty.
        marketing.onRequestPermissionsResult(19, req.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent chooser = shadowOf(marketing).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/png", send.getType());
        File image = new File(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
        assertTrue(image.length() > 0);
    }
}
