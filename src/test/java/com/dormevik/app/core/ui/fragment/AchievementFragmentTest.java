/*
 * Robolectric tests of the achievement tab on the main screen, checked against the fake backend's
 * figures. Each test logs in, taps the tab and takes the view of the fragment tagged ACHIEVEMENT.
 * Figures and the two bar charts arrive asynchronously, so they are polled before any assertion.
 * The tests then check the daily and monthly bars, masking of figures, keeping the chosen period
 * across pause and resume, and the screens that the tab's links start.
 */
package com.dormevik.app.core.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dormevik.app.JobTest;
import com.dormevik.app.core.ui.activity.MainActivity;
import com.dormevik.app.core.ui.activity.marketing.MarketingActivity;
import com.dormevik.app.core.ui.activity.services.ServicesActivity;
import com.dormevik.app.core.ui.activity.web.WebActivity;
import com.dormevik.app.core.ui.activity.web.WebTitleActivity;
import com.dormevik.app.utils.SaveEyesUtils;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.woshiV9.app.R;

import org.junit.Test;

import androidx.test.platform.app.InstrumentationRegistry;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AchievementFragmentTest extends JobTest {

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Each chart holds seven bars, and the last, index 6, is the current day or month, so reading
     * it gives today's total.
     */
    private static float today(BarChart chart) {
        BarDataSet set = chart.getData().getDataSet();
        assertEquals(7, set.getEntryCount());
        return set.getEntryForIndex(6).getY();
    }

    /**
     * The one-element array lets the polling lambda keep the intent it pulled, since a lambda can
     * only capture effectively final locals; each call consumes one started intent.
     */
    private Intent next(MainActivity main) {
        Intent[] next = new Intent[1];
        waitFor("next screen", () -> (next[0] = shadowOf(main).getNextStartedActivity()) != null);
        return next[0];
    }

    @Test
    public void achievementShowsTheFiguresAndChartsOfTheServer() {
        MainActivity main = login("13800000001", "abc12345");
        tap(main, R.id.bottom_icon_achievement);
        View v = main.getSupportFragmentManager().findFragmentByTag("ACHIEVEMENT").getView();
        BarChart chart1 = v.findViewById(R.id.chartBar1), chart2 = v.findViewById(R.id.chartBar2);
        // Every figure is checked in one poll because the figures and both charts may arrive from
        // separate answers in any order.
        waitFor("figures", () -> "192.35".equals(text(v, R.id.tv_estimated_revenue))
                && "66.60".equals(text(v, R.id.tv_day_activation_face)) && !text(v, R.id.tv_week_activation_am).isEmpty()
                && !text(v, R.id.tv_merchant_complete_now).isEmpty() && !text(v, R.id.tv_today_trans_amt).isEmpty()
                && chart1.getData() != null && chart2.getData() != null);
        assertEquals("30.00", text(v, R.id.tv_activity_award));
        assertEquals("150.00", text(v, R.id.tv_number_of_mechines));
        assertEquals("12.35", text(v, R.id.tv_transaction_profit));
        assertEquals("112.35", text(v, R.id.tv_card_income));
        assertEquals("1", text(v, R.id.tv_week_activation_p));
        assertEquals("1", text(v, R.id.tv_week_activation_am));
        assertEquals("2", text(v, R.id.tv_merchant_complete_now));
        assertEquals("100.00", text(v, R.id.tv_today_trans_amt));
        assertEquals("2", text(v, R.id.tv_today_trans_number));
        assertEquals("1", text(v, R.id.tv_month_activation_face));
        assertEquals("张三", text(v, R.id.tv_userName));
        // bussType 0 today: 1200 + 350.50 of mine and 900 + 450 of the team; bussType 1: 88 + 12.
        assertEquals(2900.5f, today(chart1), 0.001f);
        assertEquals(100f, today(chart2), 0.001f);

        // The radio buttons ask for the chart again with their data type.
        BarData before1 = chart1.getData(), before2 = chart2.getData();
        v.findViewById(R.id.radio2).performClick();
        v.findViewById(R.id.radio4).performClick();
        waitFor("charts again", () -> chart1.getData() != before1 && chart2.getData() != before2);
        // Monthly bars: the last is this month, and the seven hold every bussType 0 trade, the one 35 days ago too.
        BarDataSet months = chart1.getData().getDataSet();
        // The sum over all seven monthly bars is compared, not just the last bar, so a trade from
        // 35 days ago must land in an earlier month's bar.
        float all = 0;
        for (int i = 0; i < months.getEntryCount(); i++) all += months.getEntryForIndex(i).getY();
        assertEquals(7700.5f, all, 0.001f);
        assertEquals(LocalDate.now().format(DateTimeFormatter.ofPattern("yyyy-MM")), chart1.getXAxis().getFormattedLabel(6));

        v.findViewById(R.id.iv_show).performClick();
        assertEquals("*****", text(v, R.id.tv_estimated_revenue));
        assertEquals("*****", text(v, R.id.tv_card_income));
        // Hiding the top figures also stores false under EYE_ACHIEVEMENT_TOP, while the face
        // figures are hidden by a separate eye icon.
        assertFalse(SaveEyesUtils.get("EYE_ACHIEVEMENT_TOP"));
        v.findViewById(R.id.iv_show_face).performClick();
        assertEquals("*****", text(v, R.id.tv_day_activation_face));
    }

    @Test
    public void aChartKeepsItsChosenPeriodOnReturn() {
        MainActivity main = login("13800000001", "abc12345");
        tap(main, R.id.bottom_icon_achievement);
        View v = main.getSupportFragmentManager().findFragmentByTag("ACHIEVEMENT").getView();
        BarChart chart1 = v.findViewById(R.id.chartBar1);
        waitFor("daily bars", () -> chart1.getData() != null);
        v.findViewById(R.id.radio2).performClick();
        String month = LocalDate.now().format(DateTimeFormatter.ofPattern("yyyy-MM"));
        waitFor("monthly bars", () -> month.equals(chart1.getXAxis().getFormattedLabel(6)));
        BarData before = chart1.getData();
        // Pausing and resuming makes the chart load again, and the monthly label on the last bar
        // shows that the chosen period survived the reload.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(main);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
        waitFor("bars again", () -> chart1.getData() != before);
        assertEquals(month, chart1.getXAxis().getFormattedLabel(6));
    }

    @Test
    public void achievementLinksOpenTheirScreens() {
        MainActivity main = login("13800000001", "abc12345");
        tap(main, R.id.bottom_icon_achievement);
        View v = main.getSupportFragmentManager().findFragmentByTag("ACHIEVEMENT").getView();
        // Clearing the intents already started during login makes sure each next call sees only
        // the intent started by the click.
        shadowOf(main).clearNextStartedActivities();

        v.findViewById(R.id.cl_marketing).performClick();
        assertEquals(MarketingActivity.class.getName(), next(main).getComponent().getClassName());
        v.findViewById(R.id.cl_profit).performClick();
        assertEquals(WebActivity.class.getName(), next(main).getComponent().getClassName());
        v.findViewById(R.id.ll_card).performClick();
        Intent card = next(main);
        assertEquals(WebTitleActivity.class.getName(), card.getComponent().getClassName());
        assertTrue(String.valueOf(card.getExtras()).contains("/mca/v9/cardOrders.html"));
        v.findViewById(R.id.tv_personal).performClick();
        Intent persons = next(main);
        assertEquals(ServicesActivity.class.getName(), persons.getComponent().getClassName());
        // Both service links open ServicesActivity, and they tell the lists apart only by the
        // SOURCE extra, PERSION or MANAGER.
        assertEquals("PERSION", persons.getStringExtra("SOURCE"));
        v.findViewById(R.id.tv_account_manager).performClick();
        Intent managers = next(main);
        assertEquals("MANAGER", managers.getStringExtra("SOURCE"));
    }
}
