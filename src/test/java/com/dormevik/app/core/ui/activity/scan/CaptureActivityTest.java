/*
 * Tests the QR scanner against each of its callers. scan takes the intent a caller started and
 * builds CaptureActivity from it, then feeds decodeFrame an NV21 frame that nv21 renders from the
 * given text. It waits for the scanner to finish and copies its result code and intent back to the
 * caller, so a code reaches each screen without a camera. The tests check the serial number on
 * merchant registration, the invitation code on registration, and both bridge handlers of the web
 * screen, plus that a frame without a code keeps the scanner open.
 */
package com.dormevik.app.core.ui.activity.scan;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dormevik.app.QrJobTest;
import com.dormevik.app.core.ui.activity.MainActivity;
import com.dormevik.app.core.ui.activity.login.LoginActivity;
import com.dormevik.app.core.ui.activity.merchant.MerchantRegisterActivity;
import com.dormevik.app.core.ui.activity.register.RegisterActivity;
import com.dormevik.app.core.ui.activity.web.WebActivity;
import com.dormevik.app.core.ui.dialog.DialogMerChat;
import com.dormevik.app.core.ui.view.jsbridge.BridgeWebView;
import com.woshiV9.app.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CaptureActivityTest extends QrJobTest {

    /**
     * The test frame is square, so the same value is passed as both width and height.
     */
    private static final int SIZE = 240;

    @Before
    public void camera() {
        // Runs before each test, so the scanner can open without asking for permission.
        grant(Manifest.permission.CAMERA);
    }

    /** The caller opened the scanner; the camera shows it the QR code of the text; its answer goes back. */
    private CaptureActivity scan(Activity caller, String text) throws Exception {
        Intent request = started(caller);
        assertEquals(CaptureActivity.class.getName(), request.getComponent().getClassName());
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, request).setup().get();
        // decodeFrame returns true only when the frame held a readable code.
        assertTrue(capture.decodeFrame(nv21(text, SIZE), SIZE, SIZE));
        waitFor("the scan answer", capture::isFinishing);
        // The scanner's result is copied to the caller by hand, since the two activities are built
        // separately.
        shadowOf(caller).receiveResult(request, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        return capture;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void merchantRegisterTakesTheSnFromTheMachineCode() throws Exception {
        MainActivity main = login("13800000001", "abc12345");
        menu(main, "1001");
        MerchantRegisterActivity reg = follow(main, MerchantRegisterActivity.class);
        tap(reg, R.id.iv_qr_scan);
        // Only the d query parameter of the scanned link, V9SN0003, lands in the serial number
        // field.
        assertEquals(5, shadowOf(scan(reg, "https://pos.example.com/b?d=V9SN0003&t=2")).getResultCode());
        assertEquals("V9SN0003", text(reg, R.id.edt_serial_number));
        type(reg, R.id.edt_name, "李四");
        type(reg, R.id.edt_phone, "13900000009");
        tap(reg, R.id.btn_commit);
        waitFor("the registered dialog", () -> ShadowDialog.getLatestDialog() instanceof DialogMerChat);
    }

    @Test
    public void registerTakesTheInvitationCodeFromTheInviteLink() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((CheckBox) login.findViewById(R.id.cb_statement)).setChecked(true);
        tap(login, R.id.tv_register);
        RegisterActivity reg = follow(login, RegisterActivity.class);
        tap(reg, R.id.iv_qr_scan);
        // The inviteCode parameter sits in the fragment after #, not in the query, and is still
        // extracted.
        assertEquals(6, shadowOf(scan(reg, "http://127.0.0.1/mca/v9/index.html#/fillInInformation?inviteCode=A00001"))
                .getResultCode());
        assertEquals("A00001", text(reg, R.id.edt_invitation_code));
    }

    /**
     * Depth-first search for the first WebView and the last URL it loaded; the bridge's answer to
     * the page is expected to show up as that URL.
     */
    private static String loaded(View v) {
        if (v instanceof android.webkit.WebView) return shadowOf((android.webkit.WebView) v).getLastLoadedUrl();
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                String url = loaded(((ViewGroup) v).getChildAt(i));
                if (url != null) return url;
            }
        return null;
    }

    @Test
    public void webPageGetsTheScanThroughTheBridge() throws Exception {
        MainActivity main = login("13800000001", "abc12345");
        menu(main, "1003");
        WebActivity web = follow(main, WebActivity.class);
        BridgeWebView bridge = web.findViewById(R.id.webView);
        for (String handler : Arrays.asList("jumpToScan", "scanNum")) {
            // the page asks for a scan
            bridge.handlerReturnData("yy://return/_fetchQueue/" + Uri.encode(
                    "[{\"handlerName\":\"" + handler + "\",\"data\":\"\",\"callbackId\":\"cb_" + handler + "\"}]"));
            CaptureActivity capture = scan(web, "PAY-" + handler);
            // The two handlers are expected to end the scanner with different result codes, 9 and
            // 7.
            assertEquals(handler.equals("scanNum") ? 9 : 7, shadowOf(capture).getResultCode());
            // Idling the main looper lets the bridge deliver the scan result to the page.
            shadowOf(android.os.Looper.getMainLooper()).idle();
            String js = loaded(bridge);
            // The answer must carry both the callback id and the scanned text; js doubles as the
            // failure message.
            assertTrue(js, js.contains("cb_" + handler) && js.contains("PAY-" + handler));
        }
    }

    @Test
    public void aFrameWithoutCodeKeepsScanning() throws Exception {
        // Built directly with only an Activity extra; no caller is needed, since no result should
        // come back.
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class,
                new Intent().putExtra("Activity", "MerchantRegisterActivity")).setup().get();
        // An NV21 frame has one luminance byte per pixel plus half as many chroma bytes: 240 × 240
        // × 3 / 2 = 86400 bytes, all set to one grey value, so no code can be found.
        byte[] blank = new byte[SIZE * SIZE * 3 / 2];
        Arrays.fill(blank, (byte) 200);
        assertFalse(capture.decodeFrame(blank, SIZE, SIZE));
        // Idling first gives any follow-up work the chance to run before the test checks that the
        // scanner stays open.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(capture.isFinishing());
    }
}
