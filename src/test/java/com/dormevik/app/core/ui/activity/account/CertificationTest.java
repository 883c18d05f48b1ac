/*
 * Drives the real-name verification screen, opened from the My tab, through to success or failure.
 * open logs in the account that has no real name. fill then works through the form as a user
 * would: the card number brings up a bank, the address and city lists are chosen, the branch list
 * follows, four photo slots each get a picked JPEG, and the SMS code is read back from the
 * backend. Each child screen is closed with back, which hands its result code and intent to its
 * parent. The static helpers text, image, pick and back are also used by AccutontDetailTest.
 */
package com.dormevik.app.core.ui.activity.account;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dormevik.app.JobTest;
import com.dormevik.app.core.ui.activity.MainActivity;
import com.dormevik.app.core.ui.dialog.BtnDialog;
import com.woshiV9.app.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BiConsumer;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CertificationTest extends JobTest {

    @Before
    public void device() {
        // Reports external storage as mounted to the app; the grants keep permission prompts out
        // of the photo taps.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** My tab -> "real name" of a user who has none -> the verification screen. */
    private CertificationActivity open() {
        MainActivity main = login("13800000002", "abc12345");
        tap(main, R.id.bottom_icon_my);
        // The real-name link lives in the MY fragment's view, found through its tag.
        main.getSupportFragmentManager().findFragmentByTag("MY").getView().findViewById(R.id.tv_real_name).performClick();
        return follow(main, CertificationActivity.class);
    }

    /** Fills every field as a user does: card -> bank, address, branch, four photos, bank phone and SMS code. */
    private void fill(CertificationActivity cert, String name, String idNo) throws Exception {
        type(cert, R.id.certifitc_ed_cardname, name);
        type(cert, R.id.certifitc_ed_cardid, idNo);
        type(cert, R.id.certifitc_ed_balid, "6222020200998877665");
        // The bank name is filled in after the card number is typed, so the test waits for it.
        waitFor("bank", () -> "中国工商银行".equals(text(cert, R.id.tv_bank)));
        tap(cert, R.id.rl_address);
        AddressActivity address = follow(cert, AddressActivity.class);
        type(address, R.id.edt_search, "gd");          // initials of 广东省
        pick(this::waitFor, address, "广东省");
        AddressCityActivity city = follow(address, AddressCityActivity.class);
        pick(this::waitFor, city, "深圳市");
        // Results go back innermost first: the city to the address list, then the address to the
        // form.
        back(address, city);
        back(cert, address);
        // The address result makes the form start the branch list by itself; no tap comes before
        // this follow.
        BranchActivity branch = follow(cert, BranchActivity.class);
        pick(this::waitFor, branch, "中国工商银行深圳市分行营业部");
        back(cert, branch);
        assertEquals("中国工商银行深圳市分行营业部", text(cert, R.id.tv_branch));
        // Each slot opens the picker dialog; choosing the album and idling records the pick
        // intent, which is answered with pick.jpg, rewritten on each call.
        for (int slot : new int[]{R.id.certifitc_img_face, R.id.certifitc_img_back, R.id.certifitc_img_hand, R.id.certifitc_img_paycard}) {
            tap(cert, slot);
            ((BtnDialog) ShadowDialog.getLatestDialog()).mDialogAlbum.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Intent pickIntent = shadowOf(cert).getNextStartedActivity();
            assertEquals(Intent.ACTION_PICK, pickIntent.getAction());
            shadowOf(cert).receiveResult(pickIntent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image("pick.jpg"))));
        }
        type(cert, R.id.et_bank_phone, "13800000002");
        tap(cert, R.id.tv_get_sms);
        // The backend keeps the code it sent for this phone number under type "04"; null means
        // none has been sent yet.
        waitFor("sms", () -> server.smsCode("13800000002", "04") != null);
        type(cert, R.id.et_sms, server.smsCode("13800000002", "04"));
        // Runs posted work so the commit button's enabled state reflects the filled form.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(cert.findViewById(R.id.btn_commit).isEnabled());
    }

    @Test
    public void realNameVerificationFromTheMyTab() throws Exception {
        CertificationActivity cert = open();
        fill(cert, "李四", "110101199505051234");
        tap(cert, R.id.btn_commit);
        CertificationSuccessActivity success = follow(cert, CertificationSuccessActivity.class);
        tap(success, R.id.btn_auth_detail);
        // Tapping the details button finishes the success screen; its result, handed to the form,
        // makes the form finish too.
        back(cert, success);
        assertTrue(cert.isFinishing());
        // The details screen shows what the backend now holds for the user.
        AccutontDetailActivity detail = follow(success, AccutontDetailActivity.class);
        waitFor("details", () -> "1101****1234".equals(text(detail, R.id.tv_ID_number)));
        assertEquals("李四", text(detail, R.id.tv_name));
        assertEquals("6222****7665", text(detail, R.id.tv_settlement_account));
    }

    @Test
    public void badNameOrMobileIsRefusedAndAFailedCheckShowsItsReason() throws Exception {
        CertificationActivity cert = open();
        // With no card number, the address tap only shows a toast and starts nothing.
        tap(cert, R.id.rl_address);                    // no card yet
        assertEquals("请先输入正确的银行卡号", lastToast());
        assertNull(shadowOf(cert).getNextStartedActivity());
        // A card of no known bank drops the bank of the previous card.
        type(cert, R.id.certifitc_ed_balid, "6222020200998877665");
        waitFor("bank", () -> "中国工商银行".equals(text(cert, R.id.tv_bank)));
        // This number matches no bank, so the bank field is cleared.
        type(cert, R.id.certifitc_ed_balid, "6999990000000000");
        waitFor("no bank", () -> text(cert, R.id.tv_bank).isEmpty());
        // A one-character name and a five-digit ID: at commit the name check fails first. After
        // the name is corrected, a seven-digit phone is refused both by the SMS request and by
        // commit. The ID passes the app's checks and is refused only by the backend.
        fill(cert, "张", "12345");
        tap(cert, R.id.btn_commit);
        assertEquals("姓名格式错误", lastToast());
        type(cert, R.id.certifitc_ed_cardname, "张三");
        type(cert, R.id.et_bank_phone, "1380000");
        tap(cert, R.id.tv_get_sms);
        assertEquals("手机号格式错误", lastToast());
        tap(cert, R.id.btn_commit);
        assertEquals("手机号格式错误", lastToast());
        assertNull(shadowOf(cert).getNextStartedActivity());

        // The backend refuses the ID number: the reason is shown; retry comes back, close ends both.
        type(cert, R.id.et_bank_phone, "13800000002");
        tap(cert, R.id.btn_commit);
        CertificationFailedActivity failed = follow(cert, CertificationFailedActivity.class);
        assertEquals("失败原因：身份证号格式错误", text(failed, R.id.tv_tip_failed));
        // Retry finishes the failure screen with a result that leaves the form open.
        tap(failed, R.id.btn_reset);
        back(cert, failed);
        assertFalse(cert.isFinishing());
        tap(cert, R.id.btn_commit);
        failed = follow(cert, CertificationFailedActivity.class);
        // Close sets result code 999, and the form finishes when it receives it.
        tap(failed, R.id.iv_close);
        assertEquals(999, shadowOf(failed).getResultCode());
        back(cert, failed);
        assertTrue(cert.isFinishing());
    }

    public static String text(Activity a, int id) {
        // The view must be a TextView, or the cast throws.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** A small JPEG in the app's cache, as the camera or the gallery would give. */
    public static File image(String name) throws Exception {
        // Writes a 40 by 30 single-colour JPEG at quality 90 into the cache directory, replacing
        // any file of the same name.
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Bitmap bm = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bm.eraseColor(0xff3366cc);
        try (FileOutputStream out = new FileOutputStream(f)) {
            bm.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return f;
    }

    /** Taps the row of a list screen (bank, address, city, branch) that shows the name. */
    public static void pick(BiConsumer<String, BooleanSupplier> waitFor, Activity list, String name) {
        // Only the list's attached children are searched, so a row scrolled out of view is not
        // found; the row's name is also the wait's label.
        RecyclerView rv = list.findViewById(R.id.rv_data);
        View[] row = new View[1];
        waitFor.accept(name, () -> {
            for (int i = 0; i < rv.getChildCount(); i++) {
                TextView tv = rv.getChildAt(i).findViewById(R.id.tv_name);
                // Stores the matching row and yields true, since the child at a valid index is not
                // null.
                if (name.equals(tv.getText().toString())) return (row[0] = rv.getChildAt(i)) != null;
            }
            return false;
        });
        row[0].performClick();
        // Runs the work the click posted, so the activity it starts is recorded.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Hands the finished child's result to the parent that started it. */
    public static void back(Activity parent, Activity child) {
        // The child must already be finishing; otherwise the call fails.
        assertTrue(child.isFinishing());
        // The child's own intent is the one the parent started it with, which Robolectric uses to
        // match the result to the parent's request.
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }
}
