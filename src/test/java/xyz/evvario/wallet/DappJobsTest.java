package xyz.evvario.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static xyz.evvario.wallet.JobsTest.PKG;
import static xyz.evvario.wallet.JobsTest.follow;
import static xyz.evvario.wallet.JobsTest.logIn;
import static xyz.evvario.wallet.JobsTest.until;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;
import com.google.android.material.tabs.TabLayout;
import com.reown.walletkit.client.Wallet;
import com.reown.walletkit.client.WalletKit;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import xyz.evvario.wallet.activity.InviteEntryActivity;
import xyz.evvario.wallet.util.AppUtil;
import xyz.evvario.wallet.util.PendingInviteLink;
import xyz.evvario.wallet.util.WalletConnectLink;

/** Issue 20's jobs through the app from its start, against the backend stand-in (stubs/server). */
@RunWith(HostRunner.UntilAppBuilt.class)
public class DappJobsTest {

    /** The DApp tab lists the stand-in's DApps under its menu, and a card opens the DApp browser on its URL. */
    @Test
    public void theDappTabShowsItsCardsAndACardOpensTheBrowser() throws Exception {
        Activity home = follow(logIn(), PKG + "activity.HomeActivity", 60_000);
        tabs(home).getTabAt(3).view.performClick();
        until(() -> text(home, "DApps") != null);
        text(home, "DApps").performClick();
        RecyclerView list = home.findViewById(R.id.categoryList);
        until(() -> {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1); // the list's window is small on the host's screen
            return text(home, "Example Swap") != null;
        });
        clickable(text(home, "Example Swap")).performClick();
        Activity browser = follow(home, "DappBroswerActivity", 10_000);
        WebView page = browser.findViewById(R.id.webView);
        assertEquals("https://swap.example/", shadowOf(page).getLastLoadedUrl());
    }

    /** Settings' help and privacy rows show the app's own pages (aex://brand/help, aex://brand/privacy). */
    @Test
    public void helpAndPrivacyShowTheirPages() throws Exception {
        Activity home = follow(logIn(), PKG + "activity.HomeActivity", 60_000);
        tabs(home).getTabAt(4).view.performClick();
        ShadowLooper.idleMainLooper();
        until(() -> home.findViewById(R.id.balanceBreakdown) != null);
        View page = home.findViewById(R.id.balanceBreakdown).getRootView();
        ((ViewGroup) page.findViewById(R.id.searchBoxContainer).getParent()).getChildAt(0).performClick(); // settings
        Activity settings = follow(home, "SettingActivity", 10_000);
        ViewGroup rows = (ViewGroup) ((ViewGroup) settings.findViewById(android.R.id.content)).getChildAt(0);
        for (String row : new String[] {"Help Center", "Privacy Policy"}) { // each row's title is its page's
            EquitiesJobsTest.tapText(rows, row);
            Activity h5 = follow(settings, "H5Activity", 10_000);
            String shown = shadowOf((WebView) h5.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data;
            assertTrue(shown, shown.contains("<title>" + row + "</title>"));
            h5.finish();
        }
    }

    /**
     * WalletConnect: a scanned wc: URI pairs once the relay reports itself connected (the scan and the link check are
     * played by the test: the link check's literals are hidden), and a DApp's session proposal, approved on the
     * confirmation, gets the methods and events of both its required and its optional eip155 namespaces.
     */
    @Test
    @Config(shadows = DappJobsTest.LinkChecked.class)
    public void walletConnectPairsAndApprovesTheRequestedMethods() throws Exception {
        Activity home = follow(logIn(), PKG + "activity.HomeActivity", 60_000);
        Intent scan = scanFromHome(home);
        shadowOf(home).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "wc:a1b2c3@2?relay-protocol=irn&symKey=00"));
        for (int i = 0; i < 20; i++) ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertNull("pairing still waits on the relay", AppUtil.INSTANCE.getLoading());

        Wallet.Model.Namespace.Proposal required = new Wallet.Model.Namespace.Proposal(List.of("eip155:1"),
                List.of("eth_sendTransaction"), List.of("chainChanged"));
        Wallet.Model.Namespace.Proposal optional = new Wallet.Model.Namespace.Proposal(List.of("eip155:56"),
                List.of("personal_sign"), List.of("accountsChanged"));
        WalletKit.INSTANCE.getDelegate().onSessionProposal(new Wallet.Model.SessionProposal("Example DApp",
                "https://dapp.example/", Map.of("eip155", required), Map.of("eip155", optional), "proposer-key", "irn"),
                new Wallet.Model.VerifyContext("https://dapp.example/", Wallet.Model.Validation.VALID, false));
        until(() -> text(home.getWindow().getDecorView(), "连接") != null);
        clickable(text(home.getWindow().getDecorView(), "连接")).performClick();
        until(() -> WalletKit.INSTANCE.getActiveSessionByTopic("proposer-key") != null);
        Wallet.Model.Namespace.Session session = WalletKit.INSTANCE.getActiveSessionByTopic("proposer-key").getNamespaces().get("eip155");
        assertTrue(session.getMethods().toString(), session.getMethods().containsAll(List.of("eth_sendTransaction", "personal_sign")));
        assertTrue(session.getEvents().toString(), session.getEvents().containsAll(List.of("chainChanged", "accountsChanged")));
    }

    /**
     * The invite programme: a friend's invite link (data.json "invite": the friend's code on the stand-in's registry)
     * opens the programme on chain 2967; registering with the link's code is signed with the MPC server and mined on the
     * stand-in's ledger, and once its receipt is in, the programme shows the friend as the inviter.
     */
    @Test
    public void anInviteLinkRegistersWithTheFriendsCode() throws Exception {
        Activity home = follow(logIn(), PKG + "activity.HomeActivity", 60_000);
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("aexwallet://invite?chainId=2967&code=FRIEND"));
        Activity entry = Robolectric.buildActivity(InviteEntryActivity.class, link).setup().get();
        Activity invite = follow(entry, "InviteActivity", 30_000);
        until(() -> text(invite, invite.getString(R.string.invite_chain_with_code)) != null);
        text(invite, invite.getString(R.string.invite_chain_with_code)).performClick();
        ShadowLooper.idleMainLooper(); // the dialog's buttons take their listeners once it shows
        AlertDialog bind = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("FRIEND", JobsTest.find(bind.getWindow().getDecorView(), EditText.class).getText().toString());
        bind.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        until(() -> ShadowDialog.getLatestDialog() != bind);
        AlertDialog review = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(invite.getString(R.string.invite_chain_confirm), review.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        review.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        String confirmed = invite.getString(R.string.invite_chain_confirmed);
        until(() -> {
            TextView refresh = text(invite, invite.getString(R.string.invite_chain_refresh));
            if (refresh != null && refresh.isEnabled() && text(invite, invite.getString(R.string.invite_chain_pending)) != null) refresh.performClick();
            return text(invite, confirmed) != null;
        });
        until(() -> text(invite, "0x000000…f1e4d5") != null);
    }

    /** The test's stand-in for WalletConnectLink's pairing check, whose literals are hidden: the scanned URI passes. */
    @Implements(WalletConnectLink.class)
    public static class LinkChecked {
        @Implementation
        protected void validatePairing(String value) {
        }
    }

    /** Home's tab strip (the one in the dock). */
    static TabLayout tabs(Activity home) {
        return home.findViewById(R.id.tab_layout);
    }

    /** The TextView whose text is exactly the given one, or null. */
    static TextView text(Activity activity, String value) {
        return text(activity.getWindow().getDecorView(), value);
    }

    static TextView text(View v, String value) {
        if (v instanceof TextView && value.equals(((TextView) v).getText().toString())) return (TextView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView found = text(((ViewGroup) v).getChildAt(i), value);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The view that takes a tap on the given one: itself or its nearest clickable parent. */
    static View clickable(View v) {
        while (!v.isClickable()) v = (View) v.getParent();
        return v;
    }

    /** Home's apps menu, then Scan: returns the scanner's intent, which the test answers. */
    static Intent scanFromHome(Activity home) throws Exception {
        tabs(home).getTabAt(4).view.performClick();
        until(() -> home.findViewById(R.id.actionMore) != null);
        home.findViewById(R.id.actionMore).performClick();
        ShadowLooper.idleMainLooper();
        View apps = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        clickable(text(apps, home.getString(R.string.scan_code))).performClick();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** A scanned invite link on home opens the invite programme once: home's resume after the scan starts no second copy. */
    @Test
    public void aScannedInviteLinkOpensTheProgrammeOnce() throws Exception {
        Activity home = follow(logIn(), PKG + "activity.HomeActivity", 60_000);
        Intent scan = scanFromHome(home);
        try {
            InstrumentationRegistry.getInstrumentation().callActivityOnPause(home);
            shadowOf(home).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "aexwallet://invite?chainId=2967&code=FRIEND"));
            InstrumentationRegistry.getInstrumentation().callActivityOnResume(home);
            ShadowLooper.idleMainLooper();
            int invites = 0;
            for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                if (next.getComponent() != null && next.getComponent().getClassName().endsWith(".InviteActivity")) invites++;
            }
            assertEquals(1, invites);
        } finally {
            PendingInviteLink.INSTANCE.consume(); // no invite screen is built here to take it
        }
    }
}
