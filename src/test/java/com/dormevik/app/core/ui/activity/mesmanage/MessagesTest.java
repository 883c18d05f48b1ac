/*
 * Exercises the message centre and its SystemNoticeActivity list. The first test goes from the My
 * tab to the centre, reads the unread counters, opens a platform message, and checks that the
 * instant counter drops once the centre resumes. The other tests open the list directly with a
 * titleName extra to check paging by ten, the end-of-list toast, refreshing back to page one, and
 * the empty view. Answers arrive asynchronously, so checks either poll with waitFor or idle the
 * main looper.
 */
package com.dormevik.app.core.ui.activity.mesmanage;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevik.app.JobTest;
import com.dormevik.app.core.ui.activity.MainActivity;
import com.woshiV9.app.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class MessagesTest extends JobTest {

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Builds a fresh row from the adapter instead of reading the ListView's children, so it works
     * even before the list is laid out; position must be below the adapter count.
     */
    private static String rowTitle(ListView list, int position) {
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(R.id.msgitem_tv_title)).getText().toString();
    }

    /**
     * The titleName extra selects which kind of messages the list loads; tests pass the same
     * string resources the app uses as titles.
     */
    private SystemNoticeActivity openList(String titleName) {
        Intent intent = new Intent().putExtra("titleName", titleName);
        return Robolectric.buildActivity(SystemNoticeActivity.class, intent).setup().get();
    }

    /**
     * Before the first answer the adapter may be unset, which counts as zero rows.
     */
    private static int rows(SystemNoticeActivity list) {
        ListAdapter adapter = list.system_lv_message.getAdapter();
        return adapter == null ? 0 : adapter.getCount();
    }

    @Test
    public void readingAMessageFromTheMessageCentreLowersTheUnreadCount() {
        MainActivity main = login("13800000001", "abc12345");
        tap(main, R.id.bottom_icon_my);
        main.getSupportFragmentManager().findFragmentByTag("MY").getView().findViewById(R.id.iv_message).performClick();
        // The one-element array lets the lambda keep the started intent for use after waitFor
        // returns.
        Intent[] next = new Intent[1];
        waitFor("message centre", () -> (next[0] = shadowOf(main).getNextStartedActivity()) != null);
        assertEquals(MesInfoManageActivity.class.getName(), next[0].getComponent().getClassName());
        // The controller is kept so the centre can be paused while the list and details are open
        // and resumed afterwards, like returning to it.
        ActivityController<MesInfoManageActivity> centreCtl = Robolectric.buildActivity(MesInfoManageActivity.class, next[0]).setup();
        MesInfoManageActivity centre = centreCtl.get();
        waitFor("counts", () -> "2".equals(text(centre, R.id.tv_instant_num)));
        assertEquals("1", text(centre, R.id.tv_machine_num));

        tap(centre, R.id.ll_system_notice);
        SystemNoticeActivity list = follow(centre, SystemNoticeActivity.class);
        waitFor("platform messages", () -> rows(list) == 2);
        assertEquals("系统升级通知", rowTitle(list.system_lv_message, 0));
        // The centre is paused before the message is opened so that the later resume reloads its
        // counts.
        centreCtl.pause();
        // Clicks ll_item inside a row built by the adapter; that click is expected to open the
        // message details.
        list.system_lv_message.getAdapter().getView(0, null, list.system_lv_message).findViewById(R.id.ll_item).performClick();

        MessageDetailsActivity details = follow(list, MessageDetailsActivity.class);
        waitFor("details", () -> "系统升级通知".equals(text(details, R.id.tv_msg_title)));
        assertEquals("系统将于今晚进行升级维护。", text(details, R.id.tv_msg_text));

        centreCtl.resume();
        // Reading one message takes the instant count from 2 to 1.
        waitFor("count lowered", () -> "1".equals(text(centre, R.id.tv_instant_num)));
    }

    @Test
    public void listsPageByTenAndStopAtTheLastPage() {
        login("13800000004", "abc12345").finish();
        // This account has eleven instant messages, so the first page holds 10 and the second 1.
        SystemNoticeActivity list = openList(getString(R.string.title_instant_message));
        waitFor("first page", () -> rows(list) == 10);
        assertEquals("交易提醒1", rowTitle(list.system_lv_message, 0));
        list.mRefreshableView.autoLoadMore();
        waitFor("second page", () -> rows(list) == 11);
        assertEquals("交易提醒11", rowTitle(list.system_lv_message, 10));
        list.mRefreshableView.autoLoadMore();
        // A third load finds nothing; idling the main looper lets the toast appear, and the count
        // stays at 11.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(getString(R.string.srl_footer_nothing), lastToast());
        assertEquals(11, rows(list));
        // A refresh starts again from page one.
        list.mRefreshableView.autoRefresh();
        waitFor("refreshed", () -> rows(list) == 10);
    }

    @Test
    public void emptyMachineListShowsTheEmptyView() {
        login("13800000004", "abc12345").finish();
        SystemNoticeActivity list = openList(getString(R.string.title_mechine_order));
        // With no machine messages, the empty view system_ll is shown and the refreshable list is
        // hidden.
        waitFor("empty view", () -> list.system_ll.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list.mRefreshableView.getVisibility());
        assertEquals(0, rows(list));
    }

    /**
     * Resolves strings through the Robolectric application, since a static helper has no activity
     * at hand.
     */
    private static String getString(int id) {
        return org.robolectric.RuntimeEnvironment.getApplication().getString(id);
    }
}
