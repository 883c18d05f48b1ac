/*
 * Robolectric tests of two titled web screens. WebTitleActivity is opened with a URL and
 * parameters; the test checks the loaded URL with headers and cookie, titles taken from the page,
 * reload, and back through history. AgreementWebActivity is reached by clicking the last link in
 * the protocol dialog on the splash screen, and it loads the privacy page into a platform WebView.
 */
package com.dormevik.app.core.ui.activity.web;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.CookieManager;
import android.widget.TextView;

import com.dormevik.app.JobTest;
import com.dormevik.app.application.SetRequestHeaderData;
import com.dormevik.app.config.Config;
import com.dormevik.app.core.ui.activity.MainActivity;
import com.dormevik.app.core.ui.activity.SplashActivity;
import com.dormevik.app.core.ui.view.jsbridge.BridgeWebView;
import com.mr.http.init.MR_ApplicationController;
import com.woshiV9.app.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WebTitlePagesTest extends JobTest {

    /**
     * Reads the title bar text that both activities use.
     */
    private static String title(android.app.Activity a) {
        return ((TextView) a.findViewById(R.id.title_content)).getText().toString();
    }

    @Test
    public void webTitleShowsThePageTitleAndGoesBackThroughItsHistory() {
        MainActivity main = login("13800000001", "abc12345");
        String url = Config.CONFIG_BASE_URL + "/mca/v9/cardOrders.html";
        WebTitleActivity.open(main, url, "ordNo=7");
        WebTitleActivity web = follow(main, WebTitleActivity.class);

        // The headers come right after "?" and the given parameters follow after "&".
        String loaded = url + "?" + SetRequestHeaderData.getHeaderStr() + "&ordNo=7";
        assertEquals(loaded, WebActivityTest.sys(web).getLastLoadedUrl());
        assertEquals(MR_ApplicationController.responseCommon.getCookieFromResponse(), CookieManager.getInstance().getCookie(loaded));

        android.webkit.WebView inner = (android.webkit.WebView) ((BridgeWebView) web.findViewById(R.id.webView)).getView();
        WebActivityTest.sys(web).getWebChromeClient().onReceivedTitle(inner, "订单明细");
        assertEquals("订单明细", title(web));
        // A page without a title keeps the one shown.
        WebActivityTest.sys(web).getWebChromeClient().onReceivedTitle(inner, "");
        assertEquals("订单明细", title(web));

        tap(web, R.id.btn_reload);
        assertEquals(1, WebActivityTest.sys(web).getReloadInvocations());
        // The title bar's back button behaves like system back on WebActivity: it goes back while
        // history allows and finishes the activity when it does not.
        WebActivityTest.sys(web).setCanGoBack(true);
        tap(web, R.id.action_bar_back);
        assertEquals(1, WebActivityTest.sys(web).getGoBackInvocations());
        assertFalse(web.isFinishing());
        WebActivityTest.sys(web).setCanGoBack(false);
        tap(web, R.id.action_bar_back);
        assertTrue(web.isFinishing());
    }

    @Test
    public void agreementLinkOpensTheAgreementWithItsTitle() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        DialogFragment protocol = null;
        // The protocol dialog is found as whichever DialogFragment the splash screen's fragment
        // manager holds, the last one if there are several.
        for (Fragment f : splash.getSupportFragmentManager().getFragments())
            if (f instanceof DialogFragment) protocol = (DialogFragment) f;
        TextView text = protocol.getDialog().findViewById(R.id.tv_text);
        ClickableSpan[] links = ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class);
        // The privacy link is taken to be the last clickable span in the dialog's text, and its
        // onClick is called directly.
        links[links.length - 1].onClick(text);

        AgreementWebActivity page = follow(splash, AgreementWebActivity.class);
        assertEquals(page.getString(R.string.title_privacy_agreement), title(page));
        // This screen's view is a platform WebView, so it is shadowed directly without the
        // unwrapping sys needs, and its cache must have been cleared.
        android.webkit.WebView web = page.findViewById(R.id.webView);
        assertEquals(Config.CONFIG_PRIVACY_PROTOCOL, shadowOf(web).getLastLoadedUrl());
        assertTrue(shadowOf(web).wasClearCacheCalled());
        page.onBackPressed();
        assertTrue(page.isFinishing());
    }
}
