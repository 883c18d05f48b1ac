/*
 * Robolectric tests of face payment. A logged-in web page sends the faceOrderPram bridge message,
 * and the app opens WebFacePayActivity, or WebFacePayFullActivity when WalletManager's style is 1.
 * That page talks to its script through the MTAppJsbridge JavaScript interface: tests call the
 * interface's methods by reflection and read the app's reply from the last javascript: URL loaded
 * into the WebView, so a reply check sees only the most recent call. Face checks are driven by
 * taking the SDK listener from the started check screen's private fields and calling its callbacks
 * directly. Permissions, the location service and a last known position are set on Robolectric
 * shadows before the page starts.
 */
package com.peltero.facepaysdk.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.dormevik.app.JobTest;
import com.dormevik.app.core.constant.ActivityConstant;
import com.dormevik.app.core.ui.activity.MainActivity;
import com.dormevik.app.core.ui.activity.web.WebActivity;
import com.dormevik.app.core.ui.view.jsbridge.BridgeWebView;
import com.peltero.auth.GPSUtils;
import com.peltero.facepaysdk.R;
import com.peltero.facepaysdk.WalletManager;
import com.peltero.libfaceapi.ui.FaceDetectTransActivity;
import com.peltero.libfaceapi.ui.FaceLivenessDialog;
import com.sensetime.senseid.sdk.liveness.interactive.FaceOcclusion;
import com.sensetime.senseid.sdk.liveness.silent.OnLivenessListener;
import com.sensetime.senseid.sdk.liveness.silent.common.type.ResultCode;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.Manifest.permission.CAMERA;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Face pay and face check: the web page's order, the face-pay page's script bridge, the face SDK's answers. */
public class FacePayTest extends JobTest {

    /**
     * The page every face-pay screen loads once camera permission, location permission and the
     * location service are all present.
     */
    private static final String PAGE_URL = "https://static.paydemo.example/facepay2/H5FacePay/v1/pay/face_pay_game.html";
    /**
     * A complete order: the tip test shows the page opens only when both requestNo and qrCode are
     * non-empty.
     */
    private static final String ORDER = "{\"requestNo\":\"RQ1\",\"qrCode\":\"QR1\"}";

    /** Location service on or off, with a last known position. */
    private void location(boolean on) throws Exception {
        // GPSUtils keeps the first Application it saw; each test here has a new one.
        Field gps = GPSUtils.class.getDeclaredField("instance");
        gps.setAccessible(true);
        gps.set(null, null);
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, on);
        // The network provider is forced off, so the on argument alone decides whether location is
        // available. The GPS fix gives longitude 113.25 and latitude 23.125, which later appear in
        // the signed terminal data.
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLongitude(113.25);
        l.setLatitude(23.125);
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, l);
    }

    /** Logs in and opens the web page as the face-pay registration does. */
    private WebActivity webPage() {
        // Opens WebActivity at the activity address with direct_way=15, and returns the
        // WebActivity that follow obtains from main.
        MainActivity main = login("13800000001", "abc12345");
        WebActivity.open(main, ActivityConstant.ADDRESS, "direct_way=15");
        return follow(main, WebActivity.class);
    }

    /** The page's bridge message faceOrderPram with this data. */
    private void order(WebActivity web, String data) {
        ((BridgeWebView) web.findViewById(com.woshiV9.app.R.id.webView)).handleMessageFromPage(
                "{\"handlerName\":\"faceOrderPram\",\"data\":" + JSONObject.quote(data) + ",\"callbackId\":\"cb_1\"}");
        // JSONObject.quote encodes the order as a JSON string value, so quotes inside the order
        // JSON arrive intact. Idling runs the handler's posted work.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private WebFacePayActivity facePage() throws Exception {
        // Grants both permissions and turns location on before sending the order, so the face page
        // loads PAGE_URL at once instead of asking first.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(CAMERA, ACCESS_FINE_LOCATION);
        location(true);
        WebActivity web = webPage();
        order(web, ORDER);
        return follow(web, WebFacePayActivity.class);
    }

    private static WebView web(Activity page) {
        return page.findViewById(R.id.webview);
    }

    /** Calls the page's MTAppJsbridge method as the page script does. */
    private static void js(Activity page, String method, String... args) throws Exception {
        // Finds the object registered as MTAppJsbridge and the public method with one String
        // parameter per argument, so the arity chooses the overload. For example, js(page,
        // "getFaceImageData") and js(page, "getFaceImageData", "") reach different methods.
        Object bridge = shadowOf(web(page)).getJavascriptInterface("MTAppJsbridge");
        Class<?>[] types = new Class<?>[args.length];
        Arrays.fill(types, String.class);
        Method m = bridge.getClass().getMethod(method, types);
        m.setAccessible(true);
        m.invoke(bridge, (Object[]) args);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The argument of the last script function the app called on the page, which must be this one. */
    private static String h5(Activity page, String function) {
        // The app answers the page by loading javascript:function('...'). The helper asserts that
        // form, removes the head and the closing "')", and turns \' back into a quote; for
        // example, javascript:setPhoneInfo('{"a":1}') yields {"a":1}.
        String url = shadowOf(web(page)).getLastLoadedUrl();
        String head = "javascript:" + function + "('";
        assertTrue(url, url.startsWith(head) && url.endsWith("')"));
        return url.substring(head.length(), url.length() - 2).replace("\\'", "'");
    }

    private static Object field(Object o, String name) throws Exception {
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    /**
     * Creates and resumes the check screen the page started, without letting the main looper run:
     * the stand-in's licence failure, posted by init, stays queued until the SDK callback a test
     * drives releases the SDK (which drops it).
     */
    private static <T extends Activity> T behindTheLicence(Activity from, Class<T> cls) {
        // Asserts the started class before building it, so a wrong screen fails here rather than
        // on a cast.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(cls, next).create().start().resume().get();
    }

    /**
     * NO_WRAP keeps expected Base64 strings on one line, with no line breaks added.
     */
    private static String b64(byte[] b) {
        return Base64.encodeToString(b, Base64.NO_WRAP);
    }

    @Test
    public void thePagesFaceOrderOpensTheFacePayPageWhichReportsItsResult() throws Exception {
        WebFacePayActivity page = facePage();
        // The page loads PAGE_URL at once because facePage granted everything the page checks for.
        assertEquals(PAGE_URL, shadowOf(web(page)).getLastLoadedUrl());

        // getPhoneInfo replies through setPhoneInfo with the merchant number and an orderInfo
        // built from the order: channelType FACE, requestNo RQ1 and qrCode QR1.
        js(page, "getPhoneInfo");
        JSONObject info = new JSONObject(h5(page, "setPhoneInfo"));
        assertEquals("YOUR_WALLET_APP_ID", info.getString("parentMerchantNo"));
        JSONObject order = info.getJSONObject("orderInfo");
        assertEquals("FACE RQ1 QR1", order.getString("channelType") + " " + order.getString("requestNo")
                + " " + order.getString("qrCode"));

        // closePage shows its argument as a toast and finishes the page.
        js(page, "closePage", "支付成功");
        assertEquals("支付成功", lastToast());
        assertTrue(page.isFinishing());
    }

    @Test
    public void anIncompleteOrderOnlyShowsATipAndStyleOneOpensTheFullPage() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(CAMERA, ACCESS_FINE_LOCATION);
        location(true);
        WebActivity web = webPage();
        String tip = web.getString(com.woshiV9.app.R.string.tip_no_faceinfo);
        // An empty qrCode, and then a missing requestNo, each show only tip_no_faceinfo and start
        // no screen.
        order(web, "{\"requestNo\":\"RQ1\",\"qrCode\":\"\"}");
        assertEquals(tip, lastToast());
        order(web, "{\"qrCode\":\"QR1\"}");
        assertEquals(tip, lastToast());
        assertNull(shadowOf(web).getNextStartedActivity());

        // The style lives on the WalletManager singleton, so the finally block puts it back to 0
        // for later tests even when an assertion fails.
        WalletManager.getInstance().setStyle(1);
        try {
            order(web, ORDER);
            WebFacePayFullActivity full = follow(web, WebFacePayFullActivity.class);
            assertEquals(PAGE_URL, shadowOf(web(full)).getLastLoadedUrl());
        } finally {
            WalletManager.getInstance().setStyle(0);
        }
    }

    @Test
    public void thePayPageLoadsNoInsecureSubResource() throws Exception {
        // The pay page's WebView refuses mixed content, so no http sub-resource loads inside the
        // https page.
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, web(facePage()).getSettings().getMixedContentMode());
    }

    @Test
    public void aPageStartedWithoutAListenerReportsToNoEarlierCaller() throws Exception {
        WebFacePayActivity page = facePage();
        js(page, "closePage", "支付成功");
        // The first page has closed. A second page is then started straight through WalletManager
        // with no listener. Its close still finishes it, but the last toast remains the first
        // page's.
        WalletManager.getInstance().startWebFacePay(page, ORDER, "YOUR_WALLET_APP_ID");
        page = follow(page, WebFacePayActivity.class);
        js(page, "closePage", "支付失败");
        assertEquals("支付成功", lastToast());
        assertTrue(page.isFinishing());
    }

    @Test
    public void anIconThatFailsToLoadLeavesThePageShown() throws Exception {
        WebFacePayActivity page = facePage();
        // A request for an icon, not the main frame, passed with a null error. Such a failure must
        // leave the error layout hidden.
        WebResourceRequest icon = new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse("https://static.paydemo.example/favicon.ico"); }
            public boolean isForMainFrame() { return false; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
        shadowOf(web(page)).getWebViewClient().onReceivedError(web(page), icon, null);
        assertEquals(View.GONE, page.findViewById(R.id.layout_error_page).getVisibility());
    }

    /**
     * Answers the last permission request with a denial, as a refusing user would.
     */
    private static void refuse(Activity page) {
        ShadowActivity.PermissionsRequest request = shadowOf(page).getLastRequestedPermission();
        page.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
    }

    @Test
    public void thePageLoadsOnlyWithCameraLocationAndLocationService() throws Exception {
        // Neither permission is granted and location is off. The page asks for CAMERA first and,
        // on refusal, finishes without loading anything. Once camera is granted it asks for
        // location; once both are granted it shows the location-service dialog.
        location(false);
        WebActivity web = webPage();
        order(web, ORDER);
        WebFacePayActivity page = follow(web, WebFacePayActivity.class);
        assertEquals(CAMERA, shadowOf(page).getLastRequestedPermission().requestedPermissions[0]);
        refuse(page);
        assertTrue(page.isFinishing());
        assertNull(shadowOf(web(page)).getLastLoadedUrl());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(CAMERA);
        order(web, ORDER);
        page = follow(web, WebFacePayActivity.class);
        assertEquals(ACCESS_FINE_LOCATION, shadowOf(page).getLastRequestedPermission().requestedPermissions[0]);
        refuse(page);
        assertTrue(page.isFinishing());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ACCESS_FINE_LOCATION);
        order(web, ORDER);
        page = follow(web, WebFacePayActivity.class);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("请开启定位服务", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The positive button opens the location settings. Returning from them, even with
        // RESULT_CANCELED, checks the service again; it is now on, so PAGE_URL loads.
        Intent settings = shadowOf(page).getNextStartedActivity();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, settings.getAction());
        assertNull(shadowOf(web(page)).getLastLoadedUrl());
        location(true);
        shadowOf(page).receiveResult(settings, Activity.RESULT_CANCELED, null);
        assertEquals(PAGE_URL, shadowOf(web(page)).getLastLoadedUrl());
    }

    /** Base64 of the key-sorted key+value pairs (empty ones skipped), as the sign is made over. */
    private static String md5Data(String json) throws Exception {
        JSONObject o = new JSONObject(json);
        // A TreeMap orders keys by String.compareTo. So {"qrCode":"QR1","amt":"100","memo":""}
        // gives amt100qrCodeQR1, with memo skipped because its value is empty.
        Map<String, String> sorted = new TreeMap<>();
        for (Iterator<String> i = o.keys(); i.hasNext(); ) {
            String k = i.next();
            sorted.put(k, o.getString(k));
        }
        StringBuilder b = new StringBuilder();
        for (Map.Entry<String, String> e : sorted.entrySet()) {
            if (!e.getKey().isEmpty() && !e.getValue().isEmpty()) b.append(e.getKey()).append(e.getValue());
        }
        // The joined pairs are encoded as UTF-8 bytes and then as Base64 without line breaks.
        return b64(b.toString().getBytes("UTF-8"));
    }

    @Test
    public void h2nEncryptWrapsTheParamsInASignedEnvelope() throws Exception {
        WebFacePayActivity page = facePage();
        // h2nEncrypt replies through n2hEncryptCallback with the same api. Its data.data becomes
        // the Base64 of a JSON envelope holding parentMerchantNo, param, terminal and sign.
        js(page, "h2nEncrypt", "{\"api\":\"pay\",\"data\":{\"data\":{\"qrCode\":\"QR1\",\"amt\":\"100\",\"memo\":\"\"}}}");
        JSONObject answer = new JSONObject(h5(page, "n2hEncryptCallback"));
        assertEquals("pay", answer.getString("api"));
        JSONObject envelope = new JSONObject(new String(
                Base64.decode(answer.getJSONObject("data").getString("data"), Base64.DEFAULT), "UTF-8"));
        assertEquals("YOUR_WALLET_APP_ID", envelope.getString("parentMerchantNo"));
        assertEquals("100", new JSONObject(envelope.getString("param")).getString("amt"));
        JSONObject terminal = new JSONObject(envelope.getString("terminal"));
        // The terminal data carries the coordinates set by location(true) and the platform name.
        assertEquals("113.25 23.125 ANDROID", terminal.getString("longitude") + " " + terminal.getString("latitude")
                + " " + terminal.getString("platform"));
        assertEquals(b64("amt100qrCodeQR1".getBytes("UTF-8")), md5Data(envelope.getString("param")));
        // JniUtil.md5(md5Data, md5Terminal, authCode (no asset: ""), parentMerchantNo), in that order
        byte[] digest = MessageDigest.getInstance("MD5").digest((md5Data(envelope.getString("param"))
                + md5Data(envelope.getString("terminal")) + "" + "YOUR_WALLET_APP_ID").getBytes("UTF-8"));
        // %032x prints the MD5 digest as 32 lowercase hex digits and keeps the leading zeros that
        // BigInteger alone would drop.
        assertEquals(String.format("%032x", new BigInteger(1, digest)), envelope.getString("sign"));

        // Without "data" there is nothing to sign in place: no answer.
        js(page, "h2nEncrypt", "{\"api\":\"query\"}");
        // The last reply still holds "pay", which shows the query call loaded no new callback.
        assertTrue(h5(page, "n2hEncryptCallback").contains("\"pay\""));
    }

    @Test
    public void thePageListsAndOpensAppsOpensTheBrowserAndResizesItsWindow() throws Exception {
        WebFacePayActivity page = facePage();
        // The app's own package comes back with install "1". A package that is not installed comes
        // back without an install key.
        js(page, "getAppList", "[{\"package\":\"" + page.getPackageName() + "\"},{\"package\":\"com.example.none\"}]");
        JSONArray apps = new JSONArray(h5(page, "setAppList"));
        assertEquals("1", apps.getJSONObject(0).getString("install"));
        assertFalse(apps.getJSONObject(1).has("install"));

        // openApp starts the launch intent of an installed package. For an unknown package it
        // shows the failure toast and starts nothing.
        js(page, "openApp", page.getPackageName());
        assertEquals(page.getPackageName(), shadowOf(page).getNextStartedActivity().getComponent().getPackageName());
        js(page, "openApp", "com.example.none");
        assertEquals("打开失败", lastToast());
        assertNull(shadowOf(page).getNextStartedActivity());

        // startWithBrowser hands the URL to ACTION_VIEW unchanged.
        js(page, "startWithBrowser", "https://bank.example/pay?no=1");
        Intent browser = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW + " https://bank.example/pay?no=1", browser.getAction() + " " + browser.getData());

        DisplayMetrics dm = page.getResources().getDisplayMetrics();
        WindowManager.LayoutParams window = page.getWindow().getAttributes();
        // The window opens as a square with sides of 7/8 of the screen width. changeWindowStyle
        // then takes a height factor: 10 yields the whole screen, and 1.5 gives a height of that
        // width times 1.5. On a 320 px wide screen, for example, 280x280 becomes 280x420.
        assertEquals(dm.widthPixels * 7 / 8 + "x" + dm.widthPixels * 7 / 8, window.width + "x" + window.height);
        js(page, "changeWindowStyle", "10");
        window = page.getWindow().getAttributes();
        assertEquals(dm.widthPixels + "x" + dm.heightPixels, window.width + "x" + window.height);
        js(page, "changeWindowStyle", "1.5");
        window = page.getWindow().getAttributes();
        assertEquals(dm.widthPixels * 7 / 8 + "x" + (int) (dm.widthPixels * 7 / 8 * 1.5f), window.width + "x" + window.height);
    }

    /**
     * Parses the argument of the last showFaceFail call, which must be the last reply the page
     * received.
     */
    private static JSONObject fail(Activity page) throws Exception {
        return new JSONObject(h5(page, "showFaceFail"));
    }

    @Test
    public void withNoLicenceBothFaceChecksFailAndThePageIsTold() throws Exception {
        // Without a licence file, both the silent capture and the liveness dialog finish on their
        // own. The page receives the SDK's licence message plus the retry suffix, with an empty
        // errAction, and stays open.
        WebFacePayActivity page = facePage();
        js(page, "getFaceImageData");
        FaceDetectTransActivity detect = follow(page, FaceDetectTransActivity.class);
        waitFor("the silent licence failure", detect::isFinishing);
        assertEquals(page.getString(com.peltero.libfaceapi.R.string.common_silent_error_license_file_not_found) + "，请重试",
                fail(page).getString("errMsg"));
        assertEquals("", fail(page).getString("errAction"));

        js(page, "getFaceLiveImageData");
        FaceLivenessDialog live = follow(page, FaceLivenessDialog.class);
        waitFor("the liveness licence failure", live::isFinishing);
        assertEquals(page.getString(com.peltero.libfaceapi.R.string.common_error_license_file_not_found) + "，请重试",
                fail(page).getString("errMsg"));
        assertFalse(page.isFinishing());
    }

    @Test
    public void aCameraThatCannotBeOpenedFailsTheCheckAndClosesIt() throws Exception {
        WebFacePayActivity page = facePage();
        js(page, "getFaceImageData");
        // The device here has no camera, so opening one gives none.
        FaceDetectTransActivity detect = behindTheLicence(page, FaceDetectTransActivity.class);
        // The camera error is reported to the page as capture_camera_error, and the check screen
        // finishes.
        assertEquals(page.getString(com.woshiV9.app.R.string.capture_camera_error), fail(page).getString("errMsg"));
        assertTrue(detect.isFinishing());
    }

    @Test
    public void behindTheLicenceSilentCaptureHandsTheFirstFrameOrTheFailureToThePage() throws Exception {
        WebFacePayActivity page = facePage();
        js(page, "getFaceImageData", "");
        FaceDetectTransActivity detect = behindTheLicence(page, FaceDetectTransActivity.class);
        // The SDK listener is the private mDetectListener of the screen's faceApiManager; calling
        // it directly plays back the SDK's answers.
        OnLivenessListener sdk = (OnLivenessListener) field(field(detect, "faceApiManager"), "mDetectListener");

        // A hack failure reports errAction CHECK, while a server timeout reports an empty
        // errAction. Both messages end with the retry suffix.
        sdk.onFailure(ResultCode.STID_E_HACK, null, new ArrayList<byte[]>(), new ArrayList<Rect>(), "", 0);
        assertEquals(detect.getString(com.peltero.libfaceapi.R.string.common_silent_error_interactive_detection_fail)
                + "，请重试 CHECK", fail(page).getString("errMsg") + " " + fail(page).getString("errAction"));
        sdk.onFailure(ResultCode.STID_E_SERVER_TIMEOUT, null, new ArrayList<byte[]>(), new ArrayList<Rect>(), "", 0);
        assertEquals(detect.getString(com.peltero.libfaceapi.R.string.common_silent_error_server_timeout)
                + "，请重试 ", fail(page).getString("errMsg") + " " + fail(page).getString("errAction"));

        byte[] first = {(byte) 0xFF, (byte) 0xD8, 1, 2, 3, (byte) 0xFF, (byte) 0xD9};
        byte[] second = {(byte) 0xFF, (byte) 0xD8, 9, (byte) 0xFF, (byte) 0xD9};
        // On success only the first frame is sent, as faceImageFirst, and the screen finishes.
        // After idling, the last reply is still setFaceImageData, so nothing else reached the
        // page.
        sdk.onSuccess(null, Arrays.asList(first, second), new ArrayList<Rect>(), "", 0);
        JSONObject image = new JSONObject(h5(page, "setFaceImageData"));
        assertEquals(b64(first), image.getString("faceImageFirst"));
        assertTrue(detect.isFinishing());
        shadowOf(Looper.getMainLooper()).idle();
        h5(page, "setFaceImageData");
    }

    @Test
    public void behindTheLicenceActionLivenessGuidesTheActionsAndHandsOverFramesOrTheFailedStep() throws Exception {
        WebFacePayActivity page = facePage();
        js(page, "getFaceLiveImageData", "{\"actions\":\"BLINK,OPEN_MOUTH\"}");
        FaceLivenessDialog live = behindTheLicence(page, FaceLivenessDialog.class);
        com.sensetime.senseid.sdk.liveness.interactive.OnLivenessListener sdk =
                (com.sensetime.senseid.sdk.liveness.interactive.OnLivenessListener) field(field(live, "faceApiManager"), "mLivenessListener");
        TextView guide = live.findViewById(com.peltero.libfaceapi.R.id.face_liveness_guide);
        TextView tip = live.findViewById(com.peltero.libfaceapi.R.id.face_liveness_tip);
        final List<String> tips = new ArrayList<>();
        tip.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                tips.add(s.toString());
            }
        });

        // The recorded tips must equal the list below, in order. A third argument of -1 gives too
        // close and 1 gives too far, and the occlusion names eye and mouth joined by 、.
        sdk.onInitialized();
        sdk.onStatusUpdate(0, null, -1, false);
        sdk.onStatusUpdate(0, null, 1, false);
        sdk.onStatusUpdate(0, new FaceOcclusion(0, 2, 0, 2), 0, false);
        assertEquals(Arrays.asList(live.getString(com.peltero.libfaceapi.R.string.common_face_too_close),
                live.getString(com.peltero.libfaceapi.R.string.common_face_too_far),
                live.getString(com.peltero.libfaceapi.R.string.common_face_covered,
                        live.getString(com.peltero.libfaceapi.R.string.common_covered_eye) + "、"
                                + live.getString(com.peltero.libfaceapi.R.string.common_covered_mouth)),
                live.getString(com.peltero.libfaceapi.R.string.common_tracking_missed)), tips);

        sdk.onAligned();
        // The first motion step shows the blink guide.
        sdk.onMotionSet(0, 0);
        assertEquals(live.getString(com.peltero.libfaceapi.R.string.common_blink_description), guide.getText().toString());
        sdk.onMotionSet(1, 1);
        // A timeout during the second step reports OPEN_MOUTH, the action being performed, as
        // errAction, and finishes the dialog.
        sdk.onFailure(com.sensetime.senseid.sdk.liveness.interactive.common.type.ResultCode.STID_E_TIMEOUT, 0, 0, "", null, null);
        assertEquals(live.getString(com.peltero.libfaceapi.R.string.common_error_error_time_out) + "，请重试 OPEN_MOUTH",
                fail(page).getString("errMsg") + " " + fail(page).getString("errAction"));
        assertTrue(live.isFinishing());
        // The next action's guide comes 800 ms after its step began.
        final String mouth = live.getString(com.peltero.libfaceapi.R.string.common_mouth_description);
        waitFor("the second action's guide", () -> guide.getText().toString().equals(mouth));

        js(page, "getFaceLiveImageData", "{\"actions\":\"BLINK,OPEN_MOUTH\"}");
        live = behindTheLicence(page, FaceLivenessDialog.class);
        sdk = (com.sensetime.senseid.sdk.liveness.interactive.OnLivenessListener) field(field(live, "faceApiManager"), "mLivenessListener");
        byte[] first = {(byte) 0xFF, (byte) 0xD8, 1, (byte) 0xFF, (byte) 0xD9};
        byte[] second = {(byte) 0xFF, (byte) 0xD8, 2, (byte) 0xFF, (byte) 0xD9};
        // On success both frames are sent, together with the requested action list.
        sdk.onSuccess(0, 0, "", null, Arrays.asList(first, second));
        JSONObject images = new JSONObject(h5(page, "setFaceImageData"));
        assertEquals(b64(first) + " " + b64(second) + " BLINK,OPEN_MOUTH", images.getString("faceImageFirst") + " "
                + images.getString("faceImageSecond") + " " + images.getString("actions"));

        // Closing the check without a result closes the face-pay page.
        js(page, "getFaceLiveImageData");
        live = behindTheLicence(page, FaceLivenessDialog.class);
        live.findViewById(com.peltero.libfaceapi.R.id.face_liveness_close).performClick();
        assertTrue(page.isFinishing());
    }
}
