/*
 * Tests changing the settlement card through the My tab and account safety, reusing the pick, back
 * and text helpers from CertificationTest. fill types a card number whose bank is recognised,
 * picks the province and city on the address screens, picks a branch, types the login password and
 * confirms. The main test reads the masked new card on the account details screen. The second
 * checks the refusals: a region before a card number, a branch before a region, an unknown card
 * clearing the bank, a wrong password, and a branch cleared by a new region.
 */
package com.dormevik.app.core.ui.activity.safety;

import android.view.View;

import com.dormevik.app.JobTest;
import com.dormevik.app.core.ui.activity.MainActivity;
import com.dormevik.app.core.ui.activity.account.AccutontDetailActivity;
import com.dormevik.app.core.ui.activity.account.AddressActivity;
import com.dormevik.app.core.ui.activity.account.AddressCityActivity;
import com.dormevik.app.core.ui.activity.account.BranchActivity;
import com.woshiV9.app.R;

import org.junit.Test;

import static com.dormevik.app.core.ui.activity.account.CertificationTest.back;
import static com.dormevik.app.core.ui.activity.account.CertificationTest.pick;
import static com.dormevik.app.core.ui.activity.account.CertificationTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ModifySettlementCardTest extends JobTest {

    /**
     * Kept as a field because my() needs main's fragment manager after open() returns.
     */
    private MainActivity main;

    /**
     * Looks up a view in the fragment tagged MY, so the My tab must already have been tapped.
     */
    private View my(int id) {
        return main.getSupportFragmentManager().findFragmentByTag("MY").getView().findViewById(id);
    }

    /** My tab -> account safety -> settlement card. */
    private ModifySettlementCardActivity open() {
        main = login("13800000001", "abc12345");
        tap(main, R.id.bottom_icon_my);
        my(R.id.layout_safety).performClick();
        AccountSafetyActivity safety = follow(main, AccountSafetyActivity.class);
        tap(safety, R.id.layout_settlement_card);
        return follow(safety, ModifySettlementCardActivity.class);
    }

    /** The address screens: 广东省, then the city. */
    private void region(ModifySettlementCardActivity card, String cityName) {
        tap(card, R.id.tv_bankProvince);
        AddressActivity address = follow(card, AddressActivity.class);
        // pick is given this::waitFor so it can poll until the list holds the entry.
        pick(this::waitFor, address, "广东省");
        AddressCityActivity city = follow(address, AddressCityActivity.class);
        pick(this::waitFor, city, cityName);
        // Screens unwind innermost first: the city screen answers the address screen before the
        // address screen answers the card screen.
        back(address, city);
        back(card, address);
    }

    /** Card -> bank, address, branch and the login password, then confirm. */
    private void fill(ModifySettlementCardActivity card, String password) {
        type(card, R.id.certifitc_ed_balid, "6225880100112233");
        // The bank is looked up from the card number asynchronously.
        waitFor("bank", () -> "招商银行".equals(text(card, R.id.tv_bankName)));
        region(card, "深圳市");
        assertEquals("广东省 - 深圳市", text(card, R.id.tv_bankProvince));
        tap(card, R.id.tv_bankBranch);
        BranchActivity branch = follow(card, BranchActivity.class);
        pick(this::waitFor, branch, "招商银行深圳分行营业部");
        back(card, branch);
        type(card, R.id.edt_first_passwod, password);
        // The confirm button is enabled once the card, region, branch and password are all set.
        assertTrue(card.findViewById(R.id.btn_confirm).isEnabled());
        tap(card, R.id.btn_confirm);
    }

    @Test
    public void theSettlementCardIsChanged() {
        ModifySettlementCardActivity card = open();
        fill(card, "abc12345");
        waitFor("saved", () -> card.isFinishing());
        assertEquals("结算卡修改成功", lastToast());
        my(R.id.tv_more).performClick();
        AccutontDetailActivity detail = follow(main, AccutontDetailActivity.class);
        // The new card 6225880100112233 is shown masked as its first four and last four digits,
        // 6225****2233.
        waitFor("new card", () -> "6225****2233".equals(text(detail, R.id.tv_settlement_account)));
    }

    @Test
    public void aWrongPasswordOrAMissingStepIsRefused() {
        ModifySettlementCardActivity card = open();
        // Choosing a region with no card number is refused with a request for a valid card number.
        tap(card, R.id.tv_bankProvince);
        assertEquals("请输入正确的银行卡号", lastToast());
        tap(card, R.id.tv_bankBranch);
        assertEquals("请先选择开户地点", lastToast());
        // Neither refused tap starts another screen.
        assertNull(shadowOf(card).getNextStartedActivity());
        // A card of no known bank drops the bank of the previous card.
        type(card, R.id.certifitc_ed_balid, "6225880100112233");
        waitFor("bank", () -> "招商银行".equals(text(card, R.id.tv_bankName)));
        // 6999990000000000 matches no bank, so the bank name is cleared.
        type(card, R.id.certifitc_ed_balid, "6999990000000000");
        waitFor("no bank", () -> text(card, R.id.tv_bankName).isEmpty());

        // fill retypes the recognised card, so the bank is restored before the region and branch
        // are picked again.
        fill(card, "abc12346");
        waitFor("refusal", () -> "登录密码错误".equals(lastToast()));
        assertFalse(card.isFinishing());

        // A new region drops the branch picked for the old one.
        region(card, "广州市");
        assertEquals("", text(card, R.id.tv_bankBranch));
    }
}
