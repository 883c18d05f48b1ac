/*
 * Tests for the activity tab's web page, run under Robolectric. Each test logs in, switches
 * MainActivity to the tab, and then acts as the page script would: it feeds JSON handler messages
 * to the fragment's bridge web view and idles the main looper so that whatever the handler posted
 * has run. openActivityTab sets the main, page and params fields, which the helpers and unregister
 * then read, so a test must call it before fromPage or back. The checks compare the web view's URL
 * with ActivityConstant.ADDRESS, then params, then the direct_way value the handler picked.
 */
package com.dormevik.app.core.ui.fragment;

import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;

import com.dormevik.app.JobTest;
import com.dormevik.app.application.SetRequestHeaderData;
import com.dormevik.app.config.Config;
import com.dormevik.app.core.constant.ActivityConstant;
import com.dormevik.app.core.ui.activity.MainActivity;
import com.mr.http.init.MR_ApplicationController;
import com.woshiV9.app.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ActivityFragmentTest extends JobTest {

    private MainActivity main;
    private ActivityFragment page;
    private String params;

    /**
     * Logs in, taps the bottom activity icon and finds the fragment by the tag MainActivity gave
     * it. params is the query prefix that every expected URL starts with: "?", the header string,
     * the mobile number, and a trailing "&". A test then only appends its own part, as in params +
     * "direct_way=18".
     */
    private void openActivityTab() {
        main = login("13800000001", "abc12345");
        tap(main, R.id.bottom_icon_activity);
        page = (ActivityFragment) main.getSupportFragmentManager().findFragmentByTag("ACTIVITY");
        params = "?" + SetRequestHeaderData.getHeaderStr() + "&mbl_no=13800000001&";
    }

    /** As onDestroy would: screens of earlier tests must not answer this test's events. */
    @After
    public void unregister() {
        if (page != null) EventBus.getDefault().unregister(page);
        if (main != null) EventBus.getDefault().unregister(main);
    }

    /**
     * The message is built by plain concatenation, so handler and data must not contain quotes or
     * backslashes. Idling the main looper lets the handler's posted work finish before the test
     * asserts.
     */
    private void fromPage(String handler, String data) {
        page.mWebView.handleMessageFromPage("{\"handlerName\":\"" + handler + "\",\"data\":\"" + data + "\"}");
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Back goes to MainActivity.onKeyDown rather than to the fragment, so the activity decides
     * between going back in the web history and exiting.
     */
    private void back() {
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void activityTabLoadsThePageWithUserParametersAndSessionCookie() {
        openActivityTab();
        // direct_way=18 is the value the tab uses when it first loads its page.
        String url = ActivityConstant.ADDRESS + params + "direct_way=18";
        assertEquals(url, page.mWebView.getUrl());
        // The session cookie taken from the login response has to be present in CookieManager for
        // this exact page URL.
        String session = MR_ApplicationController.responseCommon.getCookieFromResponse();
        assertTrue(session, session.startsWith("JSESSIONID="));
        assertTrue(CookieManager.getInstance().getCookie(url).contains(session));
    }

    @Test
    public void navigationControlHidesAndShowsTheBottomBar() {
        openActivityTab();
        View bar = main.findViewById(R.id.layout_bottom_nav);
        fromPage("navigationControl", "0");
        assertEquals(View.GONE, bar.getVisibility());
        // An empty value leaves the bar hidden, as "0" does; in this sequence only "1" makes it
        // visible again.
        fromPage("navigationControl", "");
        assertEquals(View.GONE, bar.getVisibility());
        fromPage("navigationControl", "1");
        assertEquals(View.VISIBLE, bar.getVisibility());
    }

    @Test
    public void pageIdentifierIsAnsweredFromTheScreensParameters() throws Exception {
        openActivityTab();
        // This message carries a callbackId, so the bridge replies by loading a javascript: URL on
        // the underlying WebView.
        page.mWebView.handleMessageFromPage("{\"handlerName\":\"page\",\"callbackId\":\"cb_page\"}");
        shadowOf(Looper.getMainLooper()).idle();
        String js = shadowOf((WebView) page.mWebView.getView()).getLastLoadedUrl();
        // Cuts the reply JSON out of that URL, from after the first "('" to before the last "')".
        // It then undoes the doubled backslashes before parsing. The reply shows an empty page
        // value for this screen.
        String reply = js.substring(js.indexOf("('") + 2, js.lastIndexOf("')")).replace("\\\\", "\\");
        assertEquals("{\"page\":\"\"}", new JSONObject(reply).getString("responseData"));
    }

    @Test
    public void applyViewWithoutDataOpensTheApplyPage() {
        openActivityTab();
        fromPage("pushApplyView", "");
        assertTrue(page.mWebView.getUrl().startsWith(ActivityConstant.ADDRESS + params + "direct_way=0&apply_type="));
    }

    @Test
    public void backGoesThroughThePageHistoryBeforeAskingToLeave() {
        openActivityTab();
        // The host's web view keeps no history of its own: record each loaded page as a browser does.
        ShadowWebView history = shadowOf((WebView) page.mWebView.getView());
        String first = page.mWebView.getUrl();
        history.pushEntryToHistory(first);
        // activityPage moves to the index page's activity route and resets direct_way to 0.
        fromPage("activityPage", "");
        assertEquals(Config.CONFIG_BASE_URL + "/mca/v9/index.html#/activity" + params + "direct_way=0",
                page.mWebView.getUrl());
        history.pushEntryToHistory(page.mWebView.getUrl());
        back();
        assertEquals(first, page.mWebView.getUrl());
        assertFalse(main.isFinishing());
        // At the first page Back asks for a second press (well after any earlier press).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        back();
        assertEquals("两秒内再按一次退出", lastToast());
        assertFalse(main.isFinishing());
        // This second press comes without the clock moving, so it falls inside the window and
        // finishes the activity.
        back();
        assertTrue(main.isFinishing());
    }
}
