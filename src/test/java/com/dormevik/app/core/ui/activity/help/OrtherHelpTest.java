/*
 * Tests the "other" help page reached from My tab. With the installed version current, the badge
 * is hidden and a tap toasts the latest-version text. With versionName lowered, the badge shows
 * and the update dialog's button opens the download page in a browser. Helper agreement then
 * checks that the agreement links on help, login and register each open an agreement screen with
 * the right title and URL.
 */
package com.dormevik.app.core.ui.activity.help;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dormevik.app.JobTest;
import com.dormevik.app.config.Config;
import com.dormevik.app.core.ui.activity.MainActivity;
import com.dormevik.app.core.ui.activity.login.LoginActivity;
import com.dormevik.app.core.ui.activity.register.RegisterActivity;
import com.dormevik.app.core.ui.activity.web.AgreementWebActivity;
import com.woshiV9.app.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class OrtherHelpTest extends JobTest {

    /**
     * Every test starts logged in, because the help page is reached from the My tab.
     */
    private OrtherHelpActivity open() {
        MainActivity main = login("13800000001", "abc12345");
        tap(main, R.id.bottom_icon_my);
        tap(main, R.id.layout_orther);
        return follow(main, OrtherHelpActivity.class);
    }

    /** The agreement screen the activity opened shows the page and title. */
    private void agreement(Activity from, String url, int title) {
        AgreementWebActivity web = follow(from, AgreementWebActivity.class);
        assertEquals(from.getString(title), ((TextView) web.findViewById(R.id.title_content)).getText().toString());
        assertEquals(url, shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void theLatestVersionSaysSo() {
        OrtherHelpActivity help = open();
        // The version check is asynchronous; a hidden badge after it means no newer version.
        waitFor("version checked", () -> help.findViewById(R.id.iv_new_version).getVisibility() == View.GONE);
        tap(help, R.id.layout_update);
        assertEquals(help.getString(R.string.txt_latest_version), lastToast());
    }

    @Test
    public void aNewerVersionOffersTheUpdateFromTheMarketAddress() {
        // Lowering the installed versionName before opening the page makes the server's version
        // compare as newer.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).versionName = "0.9.0";
        OrtherHelpActivity help = open();
        waitFor("newer version", () -> help.findViewById(R.id.iv_new_version).getVisibility() == View.VISIBLE);
        tap(help, R.id.layout_update);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The dialog shows the release notes served for the newer version, with the line break
        // kept.
        assertEquals("修复已知问题\n优化使用体验", ((TextView) dialog.findViewById(R.id.tv_update_desc)).getText().toString());
        dialog.findViewById(R.id.dialog_bt).performClick();
        Intent market = shadowOf(help).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        // The update button opens the served download address with ACTION_VIEW instead of
        // installing anything.
        assertEquals(Config.CONFIG_BASE_URL + "/mca/v9/download.html", market.getDataString());
    }

    @Test
    public void agreementLinksOnHelpLoginAndRegisterOpenTheirPages() {
        OrtherHelpActivity help = open();
        tap(help, R.id.tv_huitongPro);
        agreement(help, Config.CONFIG_REGISTER_PROTOCOL, R.string.title_regist_agreement);
        tap(help, R.id.tv_userPro);
        agreement(help, Config.CONFIG_PRIVACY_PROTOCOL, R.string.title_privacy_agreement);

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        TextView statement = login.findViewById(R.id.tv_statement);
        // The statement text is expected to hold exactly two clickable spans: span 0 opens the
        // register agreement, span 1 the privacy agreement.
        ClickableSpan[] links = ((Spanned) statement.getText()).getSpans(0, statement.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        links[0].onClick(statement);
        agreement(login, Config.CONFIG_REGISTER_PROTOCOL, R.string.title_regist_agreement);
        links[1].onClick(statement);
        agreement(login, Config.CONFIG_PRIVACY_PROTOCOL, R.string.title_privacy_agreement);

        ((CheckBox) login.findViewById(R.id.cb_statement)).setChecked(true);
        // The register screen has its own two agreement links, checked the same way.
        tap(login, R.id.tv_register);
        RegisterActivity reg = follow(login, RegisterActivity.class);
        tap(reg, R.id.tv_agreement);
        agreement(reg, Config.CONFIG_REGISTER_PROTOCOL, R.string.title_regist_agreement);
        tap(reg, R.id.tv_privacy_protocol);
        agreement(reg, Config.CONFIG_PRIVACY_PROTOCOL, R.string.title_privacy_agreement);
    }
}
