/*
 * Robolectric tests of the web screen that plays the page's side of the JavaScript bridge. A test
 * opens WebActivity through its static open method and sends one bridge message per call to page.
 * The app's reply is then read back from the last javascript: URL that the shadowed system WebView
 * loaded. The checks cover the start URL, request headers, session cookie and progress UI, and
 * then the bridge handlers for closing, paging, payment, pictures, scanning and location. Any
 * handler that answers only after a dialog, a permission result or an activity result is finished
 * by hand and then read with answer against the URL seen before the message.
 */
package com.dormevik.app.core.ui.activity.web;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.View;
import android.webkit.CookieManager;
import android.widget.GridView;

import com.dormevik.app.JobTest;
import com.dormevik.app.application.SetRequestHeaderData;
import com.dormevik.app.config.Config;
import com.dormevik.app.core.constant.ActivityConstant;
import com.dormevik.app.core.ui.activity.MainActivity;
import com.dormevik.app.core.ui.activity.account.InviteQrcodeActivity;
import com.dormevik.app.core.ui.activity.scan.CaptureActivity;
import com.dormevik.app.core.ui.view.jsbridge.BridgeWebView;
import com.mr.http.init.MR_ApplicationController;
import com.woshiV9.app.R;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.io.ByteArrayOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WebActivityTest extends JobTest {

    /**
     * Kept from the login in open so that tests can open further web pages from the same main
     * screen after the first one has finished.
     */
    private MainActivity main;

    /** Logs in and opens the page with WebActivity.open as the tabs and lists do. */
    private WebActivity open(String mobile, String param, String action, String sharePic) {
        main = login(mobile, "abc12345");
        WebActivity.open(main, ActivityConstant.ADDRESS, param, action, sharePic);
        return follow(main, WebActivity.class);
    }

    private WebActivity open() {
        return open("13800000001", "direct_way=2", "allOrder", null);
    }

    /**
     * The app's view is the Tencent SDK WebView wrapping a platform WebView; the platform one is
     * unwrapped so that Robolectric's ShadowWebView can report loads, reloads and clients.
     * WebTitlePagesTest reuses this helper, hence package-private.
     */
    static ShadowWebView sys(Activity a) {
        return shadowOf((android.webkit.WebView) ((com.tencent.smtt.sdk.WebView) a.findViewById(R.id.webView)).getView());
    }

    /** Plays the page: sends one bridge message; returns the app's answer, or null when none came. */
    private String page(WebActivity a, String handler, String data) throws Exception {
        // The URL loaded before the message is kept so that answer can tell a new reply from an
        // old one.
        String before = sys(a).getLastLoadedUrl();
        // The callbackId is built from the handler name, for example cb_savePic, and is sent as it
        // would come from the page.
        JSONObject msg = new JSONObject().put("handlerName", handler).put("callbackId", "cb_" + handler);
        if (data != null) msg.put("data", data);
        ((BridgeWebView) a.findViewById(R.id.webView)).handleMessageFromPage(msg.toString());
        // Idling the main looper runs work the handler posted, so that any reply has been loaded
        // before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        return answer(a, before);
    }

    /**
     * Returns null when nothing new was loaded, when the last load is the same URL as before, or
     * when it is not a javascript: URL; an identical repeated reply therefore reads as no reply.
     */
    private String answer(WebActivity a, String before) throws Exception {
        String js = sys(a).getLastLoadedUrl();
        if (js == null || js.equals(before) || !js.startsWith("javascript:")) return null;
        // Takes the text between the first "('" and the last "')" and undoes the quote and
        // backslash escaping, so javascript:fn('{"responseData":"it\'s"}') yields the JSON whose
        // responseData is it's.
        String json = js.substring(js.indexOf("('") + 2, js.lastIndexOf("')"))
                .replace("\\'", "'").replace("\\\\", "\\");
        return new JSONObject(json).getString("responseData");
    }

    private void grant(String... permissions) {
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(permissions);
    }

    /**
     * An 8 by 8 bitmap compressed to PNG and Base64-encoded without line breaks, so the picture
     * fits in the bridge message's data string as one line.
     */
    private static String base64Png() {
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    @Test
    public void homeOpensThePageWithHeadersMobileParamAndSessionCookie() {
        main = login("13800000001", "abc12345");
        GridView grid = main.findViewById(R.id.gv_home_type_gridview);
        // Looks for the grid item whose first string is 1003, the last match winning; pos stays -1
        // if there is none.
        int pos = -1;
        for (int i = 0; i < grid.getAdapter().getCount(); i++)
            if ("1003".equals(((String[]) grid.getAdapter().getItem(i))[0])) pos = i;
        grid.performItemClick(null, pos, pos);
        WebActivity web = follow(main, WebActivity.class);

        // The expected start URL is the address, the header string, the mobile number and
        // direct_way=0, and the next line checks that the address starts from the base URL with
        // the android OS type.
        String url = ActivityConstant.ADDRESS + "?" + SetRequestHeaderData.getHeaderStr() + "&mbl_no=13800000001&direct_way=0";
        assertTrue(url.startsWith(Config.CONFIG_BASE_URL + "/mca/V9MachineApply.html?osType=android"));
        assertEquals(url, sys(web).getLastLoadedUrl());
        String session = MR_ApplicationController.responseCommon.getCookieFromResponse();
        // The session cookie from the login response must be set on the page's URL in the
        // WebView's cookie store.
        assertTrue(session, session.matches("JSESSIONID=\\S+"));
        assertEquals(session, CookieManager.getInstance().getCookie(url));

        // Loading shows the title bar, past 70% the page replaces it; at 100% the progress bar goes.
        android.webkit.WebView inner = (android.webkit.WebView) ((BridgeWebView) web.findViewById(R.id.webView)).getView();
        // The clients are called by hand as the system WebView would: a start, then 50% which
        // keeps the progress bar, then 100% which hides both the title bar and the progress bar.
        sys(web).getWebViewClient().onPageStarted(inner, url, null);
        assertEquals(View.VISIBLE, web.findViewById(R.id.layout_title).getVisibility());
        sys(web).getWebChromeClient().onProgressChanged(inner, 50);
        assertEquals(View.VISIBLE, web.findViewById(R.id.pb_progress).getVisibility());
        sys(web).getWebChromeClient().onProgressChanged(inner, 100);
        assertEquals(View.GONE, web.findViewById(R.id.layout_title).getVisibility());
        assertEquals(View.GONE, web.findViewById(R.id.pb_progress).getVisibility());

        // Reload is counted once; back goes through the page history while the WebView can go
        // back, and only when it cannot does back finish the activity.
        tap(web, R.id.btn_reload);
        assertEquals(1, sys(web).getReloadInvocations());
        sys(web).setCanGoBack(true);
        web.onBackPressed();
        assertEquals(1, sys(web).getGoBackInvocations());
        assertFalse(web.isFinishing());
        sys(web).setCanGoBack(false);
        web.onBackPressed();
        assertTrue(web.isFinishing());
    }

    @Test
    public void closingHandlersLeaveThePage() throws Exception {
        WebActivity web = open();
        page(web, "closePage", null);
        assertTrue(web.isFinishing());

        // Each handler finishes its page, so a fresh WebActivity is opened from the kept main
        // screen before the next handler is sent.
        WebActivity.open(main, ActivityConstant.ADDRESS, "direct_way=1");
        web = follow(main, WebActivity.class);
        page(web, "invitationShare", null);
        assertTrue(web.isFinishing());
        follow(web, InviteQrcodeActivity.class);

        WebActivity.open(main, ActivityConstant.ADDRESS, "direct_way=1");
        web = follow(main, WebActivity.class);
        page(web, "merchantRegistration", null);
        assertTrue(web.isFinishing());
        // merchantRegistration finishes with result code 103 rather than only closing.
        assertEquals(103, shadowOf(web).getResultCode());
    }

    @Test
    public void pageGetsItsSourceAndLoadsApplyAndActivityPages() throws Exception {
        WebActivity web = open();
        // The page handler answers with the action given when the screen was opened, here
        // allOrder.
        assertEquals("{\"page\":\"allOrder\"}", page(web, "page", null));

        String pub = "?" + SetRequestHeaderData.getHeaderStr() + "&mbl_no=13800000001&";
        // The apply view is loaded in the same WebView with the common parameters, direct_way=0
        // and the apply type from the message's JSON, so applyType 2 adds apply_type=2.
        page(web, "pushApplyView", "{\"applyType\":\"2\"}");
        assertEquals(ActivityConstant.ADDRESS + pub + "direct_way=0&apply_type=2", sys(web).getLastLoadedUrl());
        page(web, "activityPage", null);
        // The activity page is a hash route of the v9 index page, and the session cookie is set
        // for that URL too.
        String url = Config.CONFIG_BASE_URL + "/mca/v9/index.html#/activity" + pub + "direct_way=0";
        assertEquals(url, sys(web).getLastLoadedUrl());
        assertEquals(MR_ApplicationController.responseCommon.getCookieFromResponse(), CookieManager.getInstance().getCookie(url));
    }

    @Test
    public void sdkPayAsksAndRepliesStatus() throws Exception {
        WebActivity web = open();
        String before = sys(web).getLastLoadedUrl();
        // sdkPay gives no answer at once; the reply {"status":"1"} is sent only after the dialog's
        // positive button is clicked.
        assertNull(page(web, "sdkPay", "{\"payInfo\":\"order=1\"}"));
        ShadowDialog.getLatestDialog().findViewById(R.id.alert_btn_pos).performClick();
        assertEquals("{\"status\":\"1\"}", answer(web, before));
    }

    @Test
    public void savePicPutsTheImageInTheGallery() throws Exception {
        grant(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        WebActivity web = open();
        // The gallery's stream for the first picture (the host's file descriptors cannot be
        // closed under this JVM without --add-opens).
        ByteArrayOutputStream gallery = new ByteArrayOutputStream();
        // The stream is registered for row id 1 of the external images table, so the test relies
        // on the picture's insert being given that id.
        shadowOf(web.getContentResolver()).registerOutputStream(
                ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1), gallery);
        assertEquals("finishSave", page(web, "savePic", base64Png()));
        assertEquals("图片保存成功", lastToast());
        // The PNG sent is stored as a JPEG: the row's MIME type is image/jpeg and the written
        // bytes begin with the JPEG start marker 0xFF 0xD8.
        assertEquals("image/jpeg", shadowOf(web.getContentResolver()).getInsertStatements().get(0)
                .getContentValues().getAsString(MediaStore.Images.Media.MIME_TYPE));
        assertEquals((byte) 0xFF, gallery.toByteArray()[0]);
        assertEquals((byte) 0xD8, gallery.toByteArray()[1]);
    }

    @Test
    public void sharePicSharesTheImageOrTheLink() throws Exception {
        WebActivity web = open();
        String before = sys(web).getLastLoadedUrl();
        // With no storage permission granted, sharePic answers nothing until the permission result
        // is replayed with request code 19; only then does finishShare come back.
        assertNull(page(web, "sharePic", base64Png()));
        web.onRequestPermissionsResult(19, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals("finishShare", answer(web, before));
        // The started activity is a chooser, so the share intent itself is read from its
        // EXTRA_INTENT and must carry the PNG as a stream.
        Intent share = shadowOf(web).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/png", share.getType());
        assertTrue(share.hasExtra(Intent.EXTRA_STREAM));

        // Opened with a share value of 11, the same handler shares a link instead: the data
        // income/7 becomes a hash route of the v9 index page at the end of the share text.
        WebActivity.open(main, ActivityConstant.ADDRESS, "direct_way=5", "", "11");
        web = follow(main, WebActivity.class);
        page(web, "sharePic", "income/7");
        web.onRequestPermissionsResult(19, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        share = shadowOf(web).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(Config.CONFIG_BASE_URL + "/mca/v9/index.html#/income/7"));
    }

    @Test
    public void scanResultsGoBackToThePage() throws Exception {
        grant(Manifest.permission.CAMERA);
        WebActivity web = open();
        String before = sys(web).getLastLoadedUrl();
        page(web, "jumpToScan", null);
        Intent scan = shadowOf(web).getNextStartedActivity();
        assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());
        // The scan result comes back as an activity result with request code 7 for jumpToScan and
        // 9 for scanNum, and its scanResult extra is passed to the page unchanged.
        shadowOf(web).receiveResult(scan, 7, new Intent().putExtra("scanResult", "V9SN0003"));
        assertEquals("V9SN0003", answer(web, before));

        before = sys(web).getLastLoadedUrl();
        page(web, "scanNum", null);
        scan = shadowOf(web).getNextStartedActivity();
        assertEquals("scanNum", scan.getStringExtra("scanNum"));
        shadowOf(web).receiveResult(scan, 9, new Intent().putExtra("scanResult", "http://x/pay"));
        assertEquals("http://x/pay", answer(web, before));
    }

    @Test
    public void pushKuaiKaOpensTheCardSite() throws Exception {
        WebActivity web = open();
        page(web, "PushKuaiKa", null);
        // PushKuaiKa opens a separate WebTitleActivity whose URL is the card page plus the header
        // string only.
        WebTitleActivity card = follow(web, WebTitleActivity.class);
        assertEquals(Config.CONFIG_BASE_URL + "/mca/v9/card.html?" + SetRequestHeaderData.getHeaderStr(),
                sys(card).getLastLoadedUrl());
    }

    @Test
    public void getPositionAnswersLngLat() throws Exception {
        grant(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLongitude(113.25);
        here.setLatitude(23.125);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        shadowOf(lm).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, here);
        WebActivity web = open();
        // The reply is a JSON object; the last known network location set above is returned
        // exactly, hence the zero delta.
        JSONObject pos = new JSONObject(page(web, "getPosition", null));
        assertEquals(113.25, pos.getDouble("lng"), 0);
        assertEquals(23.125, pos.getDouble("lat"), 0);
    }

    // ---- rules and error paths

    @Test
    public void emptyPageDataIsRefusedWithATip() throws Exception {
        WebActivity web = open();
        android.app.Dialog shown = ShadowDialog.getLatestDialog();
        // A payInfo of "undefined" is refused with a toast, and data that is not JSON shows no new
        // dialog; empty picture data gets a separate toast for saving and for sharing.
        assertNull(page(web, "sdkPay", "{\"payInfo\":\"undefined\"}"));
        assertEquals(web.getString(R.string.tip_no_payinfo), lastToast());
        page(web, "sdkPay", "not json");
        assertEquals(shown, ShadowDialog.getLatestDialog());
        assertNull(page(web, "savePic", ""));
        assertEquals(web.getString(R.string.tip_no_pic_url_cannot_save), lastToast());
        assertNull(page(web, "sharePic", ""));
        assertEquals(web.getString(R.string.tip_no_pic_url_cannot_share), lastToast());

        page(web, "sharePic", base64Png());
        // A denied storage permission gives the refusal toast; the one started intent is the
        // permission request itself, and nothing else is started after it.
        web.onRequestPermissionsResult(19, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(web.getString(R.string.share_permission_refuse), lastToast());
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(web).getNextStartedActivity().getAction());
        assertNull(shadowOf(web).getNextStartedActivity());
    }

    @Test
    public void applyNeedsRealNameAndPositionNeedsAFix() throws Exception {
        grant(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // The second user opens the page; pushApplyView loads nothing new and shows a dialog
        // instead.
        WebActivity web = open("13800000002", "direct_way=2", "", null);
        String loaded = sys(web).getLastLoadedUrl();
        page(web, "pushApplyView", "{\"applyType\":\"2\"}");
        assertEquals(loaded, sys(web).getLastLoadedUrl());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // Location permission is granted but no location is set, so getPosition gives no reply and
        // shows the toast asking the user to turn on WiFi or GPS.
        assertNull(page(web, "getPosition", null));
        assertEquals("定位信息获取失败请打开WIFI或者GPS功能再次尝试！", lastToast());
    }

    @Test
    public void weChatPayWithoutWeChatAsksToInstallIt() throws Exception {
        WebActivity web = open();
        // Under Robolectric WeChat is not installed, so WeChatpay answers nothing and asks for the
        // install.
        assertNull(page(web, "WeChatpay", "{\"payInfo\":\"{}\"}"));
        assertEquals(web.getString(R.string.please_install_wx), lastToast());
    }
}
