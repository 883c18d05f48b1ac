/*
 * Tests the QR account-opening form: a city picker, ID card start and end dates, four photo slots
 * and a commit. One path first verifies the bank phone through AddAuthInfoActivity, then opens the
 * account and leads to a web page. The face-pay path (menu 1013) opens its web page straight from
 * the form. A third test walks the form's validation messages in order. Each test starts with
 * mounted external storage and read permission so the picked album files can be read.
 */
package com.dormevik.app.core.ui.activity.account;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.dormevik.app.QrJobTest;
import com.dormevik.app.core.ui.activity.MainActivity;
import com.dormevik.app.core.ui.activity.login.LoginActivity;
import com.dormevik.app.core.ui.activity.web.WebActivity;
import com.dormevik.app.core.ui.dialog.BtnDialog;
import com.woshiV9.app.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Real image decoding: the photo slots show the picked files through ImageView.setImageURI. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QrOpenAccountActivityTest extends QrJobTest {

    @Before
    public void device() {
        // Both are needed before any photo is picked; the album files are plain files the page
        // reads back.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        grant(Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** Logs in with an SMS code (the user has no password). */
    private MainActivity smsLogin(String mobile) {
        // The tv_use_pwd tap switches the login screen to its SMS form; the mobile 13800000003
        // belongs to a user without a password.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(login, R.id.tv_use_pwd);
        type(login, R.id.edt_id, mobile);
        ((CheckBox) login.findViewById(R.id.cb_statement)).setChecked(true);
        tap(login, R.id.tv_get_sms);
        // The code is issued asynchronously by the test server, so the helper waits until it
        // exists for this mobile and code type.
        waitFor("the login code", () -> server.smsCode(mobile, "02") != null);
        type(login, R.id.edt_sms, server.smsCode(mobile, "02"));
        tap(login, R.id.btn_login);
        return follow(login, MainActivity.class);
    }

    /**
     * Depth-first walk in child order, so wheels end up in on-screen order, province before city.
     */
    private static void wheels(View v, List<NumberPicker> found) {
        if (v instanceof NumberPicker) found.add((NumberPicker) v);
        else if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) wheels(((ViewGroup) v).getChildAt(i), found);
    }

    /** Opens the city picker and confirms what it shows first; returns "province  city". */
    private String pickCity(QrOpenAccountActivity open) {
        tap(open, R.id.rl_address);
        Dialog picker = ShadowDialog.getLatestDialog();
        List<NumberPicker> w = new ArrayList<>();
        wheels(picker.getWindow().getDecorView(), w);
        // Takes the first displayed value of wheels 0 and 1 joined by two spaces, for example "P
        // C", which the address field is expected to show. It needs at least two wheels.
        String chosen = w.get(0).getDisplayedValues()[0] + "  " + w.get(1).getDisplayedValues()[0];
        // The picker's confirm button is found by its tag, not by an id.
        picker.getWindow().getDecorView().findViewWithTag("btnSubmit").performClick();
        return chosen;
    }

    /**
     * Picks a photo for the slot from the album. (The camera path can't run here: for target SDK 28
     * Intent hands the file:// output to MediaStore.scanFile, which has no media provider under Robolectric.)
     */
    private void photo(QrOpenAccountActivity open, int slot) throws Exception {
        // A slot tap opens a BtnDialog; its album button starts an ACTION_PICK that the helper
        // answers itself.
        tap(open, slot);
        ((BtnDialog) ShadowDialog.getLatestDialog()).mDialogAlbum.performClick();
        Intent album = started(open);
        assertEquals(Intent.ACTION_PICK, album.getAction());
        // The file name includes the slot's resource id, so each of the four slots gets its own
        // file in the cache directory.
        File picture = new File(open.getCacheDir(), "album_" + slot + ".jpg");
        try (FileOutputStream file = new FileOutputStream(picture)) {
            // A 64x40 JPEG at quality 90 is enough for real decoding under native graphics mode.
            Bitmap.createBitmap(64, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, file);
        }
        // Robolectric does not run the picker, so the result with the file URI is delivered to the
        // form directly.
        shadowOf(open).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
    }

    private void fillAndCommit(QrOpenAccountActivity open) throws Exception {
        // The city is picked first because an empty address is the first thing the form refuses.
        String city = pickCity(open);
        assertEquals(city, ((TextView) open.findViewById(R.id.tv_address)).getText().toString());
        type(open, R.id.et_card_start, "20150101");
        // The end date field accepts "长期" as an open-ended validity, as the validation test shows.
        type(open, R.id.et_card_end, "长期");
        // All four slots are filled; with fewer, commit is refused with "请上传全部四张照片".
        for (int slot : new int[]{R.id.certifitc_img_face, R.id.certifitc_img_back, R.id.certifitc_img_hand, R.id.certifitc_img_paycard})
            photo(open, slot);
        tap(open, R.id.btn_commit);
    }

    @Test
    public void phoneIsVerifiedThenTheQrAccountIsOpened() throws Exception {
        MainActivity main = smsLogin("13800000003");
        menu(main, "1011");
        // the bank phone is not verified yet
        AddAuthInfoActivity add = follow(main, AddAuthInfoActivity.class);
        // The verification page sends its SMS with code type "04", unlike login's "02".
        type(add, R.id.edt_id, "13800000003");
        tap(add, R.id.tv_get_sms);
        waitFor("the code", () -> server.smsCode("13800000003", "04") != null);
        type(add, R.id.edt_sms, server.smsCode("13800000003", "04"));
        tap(add, R.id.btn_commit);
        waitFor("the phone check", add::isFinishing);
        // Result code 8 marks success. Robolectric does not route a finished activity's result
        // back, so receiveResult hands it to main.
        assertEquals(8, shadowOf(add).getResultCode());
        shadowOf(main).receiveResult(add.getIntent(), 8, null);

        QrOpenAccountActivity open = follow(main, QrOpenAccountActivity.class);
        // The form receives the menu code as its "type" extra.
        assertEquals("1011", open.getIntent().getExtras().getString("type"));
        fillAndCommit(open);
        waitFor("the opening", open::isFinishing);
        assertEquals(8, shadowOf(open).getResultCode());
        shadowOf(main).receiveResult(open.getIntent(), 8, null);
        // opened: the check now leads to the QR code page
        Intent web = started(main);
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("direct_way=2", web.getStringExtra("setParam"));
    }

    @Test
    public void facePayUploadsThePhotosAndOpensTheFacePayPage() throws Exception {
        MainActivity main = login("13800000001", "abc12345");
        menu(main, "1013");
        QrOpenAccountActivity open = follow(main, QrOpenAccountActivity.class);
        fillAndCommit(open);
        // On the face-pay path the web page (direct_way=15) is started by the form itself before
        // it finishes.
        Intent web = started(open);
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("direct_way=15", web.getStringExtra("setParam"));
        // the account is opened too and the home tab checks face pay again
        waitFor("the opening", open::isFinishing);
        // Face pay finishes with result 81; once main gets it, the home tab re-checks and toasts
        // that face pay is open.
        assertEquals(81, shadowOf(open).getResultCode());
        shadowOf(main).receiveResult(open.getIntent(), 81, null);
        waitFor("face pay opened", () -> "刷脸支付已开通".equals(lastToast()));
    }

    @Test
    public void addressDatesAndPhotosAreChecked() {
        // Logging in stores the session; main is finished and the form is built directly with type
        // 1011.
        login("13800000001", "abc12345").finish();
        QrOpenAccountActivity open = Robolectric.buildActivity(QrOpenAccountActivity.class,
                new Intent().putExtra("type", "1011")).setup().get();
        // With an empty form the city check comes first.
        tap(open, R.id.btn_commit);
        assertEquals("请选择省市", lastToast());
        pickCity(open);
        // Each row holds start, end and the expected toast. Rows are ordered so only one rule
        // fails at a time; for example, "2015010" has seven digits and fails the start format.
        String[][] steps = {
                {"", "", "身份证起始时间不能为空"},
                {"2015010", "", "请输入正确的身份证起始时间"},
                {"20150101", "", "身份证截止时间不能为空"},
                {"20150101", "2035-01-01", "身份证截止时间不能为空"}, // the end field refuses '-'
                {"20150101", "203501", "请输入正确的身份证截止时间"},
                {"20150101", "长久", "如果身份证有效期为“长期”，请输入“长期”"},
                {"20150101", "长期", "请上传全部四张照片"},
        };
        for (String[] step : steps) {
            type(open, R.id.et_card_start, step[0]);
            type(open, R.id.et_card_end, step[1]);
            tap(open, R.id.btn_commit);
            // The inputs go into the failure message so a failing row is easy to identify.
            assertEquals(step[0] + "/" + step[1], step[2], lastToast());
        }
    }
}
