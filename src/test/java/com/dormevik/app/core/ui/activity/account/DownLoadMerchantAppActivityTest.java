/*
 * Robolectric test of the merchant-app download page. It logs in and waits until the app has
 * stored the served download address in QryChannelArea. It then opens the page from the home grid
 * and checks the loaded URL and the title. Finally it fakes a download reported by the WebView and
 * checks that it leaves the app as an ACTION_VIEW intent for the browser.
 */
package com.dormevik.app.core.ui.activity.account;

import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import com.dormevik.app.JobTest;
import com.dormevik.app.config.Config;
import com.dormevik.app.core.model.QryChannelArea;
import com.dormevik.app.core.ui.activity.MainActivity;
import com.woshiV9.app.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class DownLoadMerchantAppActivityTest extends JobTest {

    /**
     * Scans every grid item, each a String array whose element 0 is a code, and clicks each one
     * that matches. A duplicate code is clicked twice, and an absent code clicks nothing.
     */
    private static void home(MainActivity main, String code) {
        GridView grid = main.findViewById(R.id.gv_home_type_gridview);
        for (int i = 0; i < grid.getAdapter().getCount(); i++)
            if (code.equals(((String[]) grid.getAdapter().getItem(i))[0])) grid.performItemClick(null, i, i);
    }

    private static ShadowWebView sys(DownLoadMerchantAppActivity a) {
        // Reaches Robolectric's shadow of the platform WebView behind the page's web wrapper,
        // which exposes the last loaded URL and the download listener. The cast assumes getView
        // returns an android.webkit.WebView.
        return shadowOf((android.webkit.WebView) a.mWebView.getView());
    }

    @Test
    public void homeDownloadLoadsTheServedAddressAndDownloadsInTheBrowser() {
        MainActivity main = login("13800000001", "abc12345");
        String url = Config.CONFIG_BASE_URL + "/mca/v9/merchantApp.html";
        // The address arrives from a server call, so the grid is tapped only after it is stored;
        // the page's loaded URL is then compared with it.
        waitFor("download address", () -> url.equals(QryChannelArea.MERC_DOWNLOAD_URL));
        home(main, "1007");
        DownLoadMerchantAppActivity page = follow(main, DownLoadMerchantAppActivity.class);
        waitFor("page", () -> url.equals(sys(page).getLastLoadedUrl()));
        assertEquals("下载商户APP", ((TextView) page.findViewById(R.id.title_content)).getText().toString());

        String apk = Config.CONFIG_BASE_URL + "/mca/v9/merchant.apk";
        // Plays the WebView reporting an APK download of 1024 bytes; the page is expected to hand
        // the same URL to the next started activity.
        sys(page).getDownloadListener().onDownloadStart(apk, "ua", "", "application/vnd.android.package-archive", 1024);
        Intent browser = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(apk, browser.getDataString());
    }
}
