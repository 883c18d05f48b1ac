/*
 * Robolectric tests that drive the services screen from a logged-in main screen, through its two
 * pages of merchants or account managers, and against the fake backend's data. Each test logs in,
 * taps the services tab and one entry, then follows the started ServicesActivity. The helpers
 * reach into the screen's pager adapter and the rows of each page's RecyclerView. Because the
 * lists fill only after the server answers, checks on them poll with waitFor instead of asserting
 * at once. Two tests hold the shared server object's monitor, so that taps and time-outs happen
 * before any answer arrives.
 */
package com.dormevik.app.core.ui.activity.services;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.dormevik.app.JobTest;
import com.dormevik.app.core.ui.activity.MainActivity;
import com.dormevik.app.core.ui.activity.web.WebActivity;
import com.dormevik.app.core.ui.dialog.ExitDialog;
import com.dormevik.app.core.ui.view.CustomSmartRefreshLayout;
import com.woshiV9.app.R;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ServicesActivityTest extends JobTest {

    /**
     * Both entries (personal merchants and account managers) share the same password and path: the
     * services tab first, then the entry, and only then is the started ServicesActivity picked up.
     */
    private ServicesActivity open(String mobile, int entry) {
        MainActivity main = login(mobile, "abc12345");
        tap(main, R.id.bottom_icon_service);
        tap(main, entry);
        return follow(main, ServicesActivity.class);
    }

    /**
     * The returned view is null until the pager has created that page's fragment view, which is
     * why later tests check page(s, 1) for null before reading its list.
     */
    private static View page(ServicesActivity s, int index) {
        Fragment f = s.adapter.getItem(index);
        return f.getView();
    }

    private static RecyclerView list(View page) {
        return page.findViewById(R.id.rv_data);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Texts of the rows' name lines. */
    private static String names(View page) {
        // Only rows attached to the RecyclerView are read, in layout order, each followed by '|',
        // so two merchant rows give "便民超市|鲜花小店|" and a startsWith check tests the first row.
        RecyclerView rv = list(page);
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < rv.getChildCount(); i++)
            b.append(((TextView) rv.getChildAt(i).findViewById(R.id.tv_manager_name)).getText()).append('|');
        return b.toString();
    }

    private static void search(ServicesActivity s, String text) {
        EditText edt = s.findViewById(R.id.edt_search);
        edt.setText(text);
        edt.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /** Picks the entry at the position in the picker the control opens, then confirms. */
    private static void pick(View control, int position) {
        control.performClick();
        // The picker is read from the newest dialog, so the click must have opened one; the value
        // is set before the view tagged btnSubmit confirms it, otherwise the old choice would be
        // submitted.
        Dialog d = ShadowDialog.getLatestDialog();
        ((NumberPicker) find(d.getWindow().getDecorView(), NumberPicker.class)).setValue(position);
        d.getWindow().getDecorView().findViewWithTag("btnSubmit").performClick();
    }

    private static View find(View v, Class<?> cls) {
        // Depth-first search that returns the first view of the class, the root included, or null
        // when the tree holds none.
        if (cls.isInstance(v)) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), cls);
                if (f != null) return f;
            }
        return null;
    }

    @Test
    public void personalServicesListMerchantsByStateSearchAndFilter() {
        ServicesActivity s = open("13800000001", R.id.rl_services_personal);
        View active = page(s, 0);
        // The list fills only after the server answers, so the row count is polled rather than
        // asserted straight after opening.
        waitFor("activated merchants", () -> list(active).getChildCount() == 2);
        assertTrue(names(active).startsWith("便民超市"));
        // The two headline counts differ: 4 merchants in all against 2 activated, which is why the
        // activated page shows only two rows.
        assertEquals(s.getString(R.string.services_p_number, "4"), text(active, R.id.tv_am_total));
        assertEquals(s.getString(R.string.services_p_activation, "2"), text(active, R.id.tv_authentication_total));

        // Search by SN, then clearing the box lists all again.
        search(s, "0002");
        waitFor("search", () -> list(active).getChildCount() == 1 && names(active).startsWith("鲜花小店"));
        ((EditText) s.findViewById(R.id.edt_search)).setText("");
        waitFor("all again", () -> list(active).getChildCount() == 2);

        // The sort picker: this month's turnover from low to high.
        pick(active.findViewById(R.id.tv_condition), 1);
        assertEquals("本月总交易从低到高", text(active, R.id.tv_condition));
        waitFor("sorted", () -> names(active).startsWith("鲜花小店"));
        // The category picker: 4G only.
        pick(active.findViewById(R.id.tv_merchant_category), 2);
        waitFor("4G merchants", () -> list(active).getChildCount() == 1 && names(active).startsWith("鲜花小店"));

        // One page only: loading more says there is no more.
        ((CustomSmartRefreshLayout) active.findViewById(R.id.refreshView)).autoLoadMore();
        // The whole list fits in one page, so a load-more attempt ends with the no-more-data toast
        // instead of new rows.
        assertEquals(s.getString(R.string.srl_footer_nothing), lastToast());

        // The phone icon offers the merchant's whole number.
        list(active).getChildAt(0).findViewById(R.id.iv_phone).performClick();
        // The confirm dialog's text ends with the full phone number, so the number is not
        // shortened in the dialog.
        assertTrue(((ExitDialog) ShadowDialog.getLatestDialog()).mTvContent.getText().toString().endsWith("13900000002"));

        // An activated merchant opens its business page.
        list(active).getChildAt(0).performClick();
        Intent web = shadowOf(s).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        // The started page gets the merchant's SN as a cus_no parameter; the extras are matched as
        // their string form because their keys are not named here.
        assertTrue(String.valueOf(web.getExtras()).contains("cus_no=V9SN0002"));
    }

    @Test
    public void theCategoryFilterTappedBeforeTheProductsArriveOpensNothing() {
        MainActivity main = login("13800000001", "abc12345");
        tap(main, R.id.bottom_icon_service);
        tap(main, R.id.rl_services_personal);
        // All of the steps below run while the server's monitor is held, so the follow, the tap
        // and the dialog check all happen before any product list can have been delivered.
        synchronized (server) { // the server has not answered yet
            ServicesActivity s = follow(main, ServicesActivity.class);
            Dialog before = ShadowDialog.getLatestDialog();
            page(s, 0).findViewById(R.id.tv_merchant_category).performClick();
            // The same dialog instance before and after the tap means the category click opened no
            // picker.
            assertEquals(before, ShadowDialog.getLatestDialog());
        }
    }

    @Test
    public void theCategoryFilterIsOfferedWhenTheServerHasNoProducts() throws Exception {
        // The backend's private data field is reached by reflection so that its products entry can
        // be replaced by an empty JSON array before the app asks for it.
        Field data = BackendServer.class.getDeclaredField("data");
        data.setAccessible(true);
        ((JsonObject) data.get(server)).add("products", new JsonArray());
        ServicesActivity s = open("13800000001", R.id.rl_services_personal);
        View active = page(s, 0);
        waitFor("activated merchants", () -> list(active).getChildCount() == 2);
        active.findViewById(R.id.tv_merchant_category).performClick();
        // An empty product list still yields a showing picker dialog, unlike the case where no
        // answer has come at all.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void waitingMerchantsAndAnEmptySearch() {
        ServicesActivity s = open("13800000001", R.id.rl_services_personal);
        // Switching the pager to page 1 makes the pager create the waiting page, whose fragment
        // view does not exist until then.
        s.mViewPager.setCurrentItem(1);
        waitFor("waiting merchants", () -> page(s, 1) != null && list(page(s, 1)).getChildCount() == 2);
        View waiting = page(s, 1);
        // The header reports 1 merchant not activated even though two rows are listed.
        assertEquals(s.getString(R.string.services_p_non_activation, "1"), text(waiting, R.id.tv_authentication_total));
        // A tap on a merchant not yet activated opens nothing.
        list(waiting).getChildAt(0).performClick();
        // Null from getNextStartedActivity means the row tap started no activity, unlike a tap on
        // an activated merchant.
        assertEquals(null, shadowOf(s).getNextStartedActivity());
        search(s, "NOSUCH");
        // A search with no match shows the tip view and hides the list instead of leaving an empty
        // list visible.
        waitFor("empty tip", () -> waiting.findViewById(R.id.tv_tip).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list(waiting).getVisibility());
    }

    @Test
    public void managerServicesListTheTeamByRealNameSortAndSearch() {
        ServicesActivity s = open("13800000001", R.id.rl_services_account_manager);
        View real = page(s, 0);
        // The real-named page lists one manager out of the 2 counted in the header, with 1 counted
        // under the achievement figure.
        waitFor("real-named managers", () -> list(real).getChildCount() == 1);
        assertTrue(names(real).contains("王五"));
        assertEquals(s.getString(R.string.services_am_number, "2"), text(real, R.id.tv_am_total));
        assertEquals(s.getString(R.string.services_am_achievement, "1"), text(real, R.id.tv_authentication_total));
        assertEquals(s.getString(R.string.service_tip2), text(real, R.id.tv_hint));

        // The sort picker (tv_condition) sorts by the chosen figure.
        pick(real.findViewById(R.id.tv_condition), 0);
        // Position 0 of the sort picker is the manager count, and each row's status text then ends
        // with that count of account managers.
        assertEquals("客户经理数", text(real, R.id.tv_condition));
        waitFor("manager counts", () -> list(real).getChildCount() == 1
                && ((TextView) list(real).getChildAt(0).findViewById(R.id.tv_status)).getText().toString().endsWith("位客户经理"));

        ((CustomSmartRefreshLayout) real.findViewById(R.id.refreshView)).autoLoadMore();
        assertEquals(s.getString(R.string.srl_footer_nothing), lastToast());

        // Every change of the search text asks again.
        ((EditText) s.findViewById(R.id.edt_search)).setText("nobody");
        waitFor("empty", () -> real.findViewById(R.id.tv_tip).getVisibility() == View.VISIBLE);
        ((EditText) s.findViewById(R.id.edt_search)).setText("A00003");
        waitFor("found", () -> list(real).getVisibility() == View.VISIBLE && list(real).getChildCount() == 1);

        s.mViewPager.setCurrentItem(1);
        // The second page is again polled for both its fragment view and its rows, since it is
        // built only when the pager shows it.
        waitFor("not real-named managers", () -> page(s, 1) != null && list(page(s, 1)).getChildCount() == 1);
        View notReal = page(s, 1);
        assertEquals(s.getString(R.string.service_tip6), text(notReal, R.id.tv_hint));
        assertTrue(names(notReal).contains("0002"));
        list(notReal).getChildAt(0).findViewById(R.id.iv_phone).performClick();
        assertTrue(((ExitDialog) ShadowDialog.getLatestDialog()).mTvContent.getText().toString().endsWith("13800000002"));
    }

    @Test
    public void aTeamReloadThatTimesOutCanBeStartedAgain() {
        ServicesActivity s = open("13800000001", R.id.rl_services_account_manager);
        View real = page(s, 0);
        waitFor("real-named managers", () -> list(real).getChildCount() == 1);
        CustomSmartRefreshLayout refresh = real.findViewById(R.id.refreshView);
        // The refresh is started and its time-out toast awaited while the server is still held, so
        // the answer can only come after the app has stopped waiting.
        synchronized (server) { // the server answers only after the app has given up
            refresh.autoRefresh();
            waitFor("the time-out", () -> "网络请求超时，请稍后重试".equals(lastToast()));
        }
        // autoRefresh returning true after the time-out shows that a new refresh is accepted
        // instead of being blocked by the one that timed out.
        assertTrue(refresh.autoRefresh());
    }
}
