/*
 * Drives the merchant registration screen end to end under Robolectric. Each test logs in, fills
 * the name, phone and serial number through fill, commits, and then checks either the toast or the
 * dialog that chat returns. After a successful registration the tests reach ServicesActivity and
 * search its wait-for-activation fragment with waitingPage and row, polling with waitFor because
 * server answers arrive asynchronously. The third test starts from the list instead: it opens the
 * swipe menu of a row with no name, supplies the merchant details, and expects the list to show
 * the new name after a pause and resume.
 */
package com.dormevik.app.core.ui.activity.merchant;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dormevik.app.QrJobTest;
import com.dormevik.app.core.ui.activity.MainActivity;
import com.dormevik.app.core.ui.activity.services.ServicesActivity;
import com.dormevik.app.core.ui.dialog.DialogMerChat;
import com.woshiV9.app.R;
import com.yanzhenjie.recyclerview.SwipeMenuView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class MerchantRegisterActivityTest extends QrJobTest {

    /**
     * Types the three fields in a fixed order and returns the same activity, so a call can be
     * passed straight to tap; each call overwrites what an earlier fill typed.
     */
    private MerchantRegisterActivity fill(MerchantRegisterActivity reg, String name, String phone, String sn) {
        type(reg, R.id.edt_name, name);
        type(reg, R.id.edt_phone, phone);
        type(reg, R.id.edt_serial_number, sn);
        return reg;
    }

    /**
     * Only a DialogMerChat that is still showing counts, so a dismissed or unrelated dialog reads
     * as null; tests use that null both to wait for the dialog and to prove it has closed.
     */
    private DialogMerChat chat() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d instanceof DialogMerChat && d.isShowing() ? (DialogMerChat) d : null;
    }

    /** The list row (item view) of the page that shows a text starting with the prefix. */
    private static View row(View v, String prefix) {
        // Depth-first search: a TextView matches when its text begins with the prefix, so "李四\n"
        // matches a cell whose first line is that name, while "\n" matches only a cell whose first
        // line is empty.
        if (v instanceof TextView && ((TextView) v).getText().toString().startsWith(prefix)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View child = ((ViewGroup) v).getChildAt(i);
                View hit = row(child, prefix);
                // When the match lies under the list with id rv_data, the list's direct child is
                // returned instead of the deep TextView, so callers get the whole item view;
                // elsewhere the hit bubbles up unchanged, and the first hit in child order wins.
                if (hit != null) return v.getId() == R.id.rv_data ? child : hit;
            }
        }
        return null;
    }

    /** The "wait for activation" tab, where merchants not yet active are listed. */
    private View waitingPage(ServicesActivity services) {
        for (Fragment f : services.getSupportFragmentManager().getFragments())
            if ("SERVICE_TYPE_WAIT_ACTIVATED".equals(f.getArguments().getString("SERVICE_TYPE"))) return f.getView();
        // Null also covers the fragment not existing yet; row(null, ...) then returns null, so
        // waitFor keeps polling instead of throwing.
        return null;
    }

    @Test
    public void registeredMerchantIsListedWhenTheUserLooks() {
        MainActivity main = login("13800000001", "abc12345");
        menu(main, "1001");
        MerchantRegisterActivity reg = follow(main, MerchantRegisterActivity.class);
        // The commit button starts disabled while the form is empty.
        assertFalse(reg.findViewById(R.id.btn_commit).isEnabled());
        fill(reg, "李四", "13900000009", "V9SN0999");
        tap(reg, R.id.btn_commit);
        // The dialog opens only after the server answers, so an immediate check would fail.
        waitFor("the registered dialog", () -> chat() != null);
        // The dialog's look button is expected to open the services list and close the register
        // screen.
        chat().mDiglogLook.performClick();
        ServicesActivity services = follow(reg, ServicesActivity.class);
        assertTrue(reg.isFinishing());
        waitFor("the new merchant in the list", () -> row(waitingPage(services), "李四\n") != null);
    }

    @Test
    public void badEntriesAndATakenSnAreRefusedAndContinueClearsTheForm() {
        // The login only sets up a session; the main screen is finished and the register screen is
        // built directly instead of through the menu.
        login("13800000001", "abc12345").finish();
        MerchantRegisterActivity reg = fill(Robolectric.buildActivity(MerchantRegisterActivity.class).setup().get(),
                "李", "13900000009", "V9SN0003");
        tap(reg, R.id.btn_commit);
        // Local validation refuses a one-character name and shows the toast synchronously, so no
        // waiting is needed.
        assertEquals("商户姓名格式错误", lastToast());
        tap(fill(reg, "李四", "1390000", "V9SN0003"), R.id.btn_commit);
        assertEquals("手机号格式错误", lastToast());
        // The server refuses V9SN0001 as already bound, asynchronously, and no dialog opens.
        tap(fill(reg, "李四", "13900000009", "V9SN0001"), R.id.btn_commit);
        waitFor("the refusal", () -> "该机具已注册商户".equals(lastToast()));
        assertNull(chat());

        tap(fill(reg, "李四", "13900000009", "V9SN0003"), R.id.btn_commit);
        waitFor("the registered dialog", () -> chat() != null);
        // Continue closes the dialog and resets the form: the serial number and name are cleared
        // and the button is disabled again; the phone field is not checked.
        chat().mDiglogContinue.performClick();
        assertNull(chat());
        assertEquals("", ((TextView) reg.findViewById(R.id.edt_serial_number)).getText().toString());
        assertEquals("", ((TextView) reg.findViewById(R.id.edt_name)).getText().toString());
        assertFalse(reg.findViewById(R.id.btn_commit).isEnabled());
    }

    @Test
    public void swipeMenuSuppliesTheInfoOfAMerchantWithoutName() {
        MainActivity main = login("13800000001", "abc12345");
        tap(main, R.id.bottom_icon_service);
        tap(main, R.id.rl_services_personal);
        // The services screen is built from the intent that main started, and the controller is
        // kept so the screen can later be paused and resumed.
        ActivityController<ServicesActivity> controller =
                Robolectric.buildActivity(ServicesActivity.class, started(main)).setup();
        ServicesActivity services = controller.get();
        // V9SN0003 has no merchant yet: its row shows an empty name
        waitFor("the list", () -> row(waitingPage(services), "\n") != null);
        View menu = null;
        // Thanks to row's rv_data rule, item is the whole row; the loop keeps the first child of
        // the last SwipeMenuView that has any children.
        ViewGroup item = (ViewGroup) row(waitingPage(services), "\n");
        for (int i = 0; i < item.getChildCount(); i++)
            if (item.getChildAt(i) instanceof SwipeMenuView && ((ViewGroup) item.getChildAt(i)).getChildCount() > 0)
                menu = ((ViewGroup) item.getChildAt(i)).getChildAt(0);
        assertNotNull("no swipe menu", menu);
        menu.performClick();
        MercInfoSupplyActivity supply = follow(services, MercInfoSupplyActivity.class);
        TextView sn = supply.findViewById(R.id.edt_serial_number);
        assertEquals("V9SN0003", sn.getText().toString());
        // When supplying details, the serial number is locked and the scan icon is hidden.
        assertFalse(sn.isEnabled());
        assertEquals(View.GONE, supply.findViewById(R.id.iv_qr_scan).getVisibility());
        type(supply, R.id.edt_name, "王小二");
        type(supply, R.id.edt_phone, "13900000033");
        tap(supply, R.id.btn_commit);
        waitFor("the supply answer", supply::isFinishing);
        assertEquals("商户信息补充成功", lastToast());
        // The list is expected to show the supplied name only after this pause and resume cycle.
        controller.pause().resume();
        waitFor("the supplied name in the list", () -> row(waitingPage(services), "王小二\n") != null);
    }
}
