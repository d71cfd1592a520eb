package xyz.evvario.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static xyz.evvario.wallet.JobsTest.follow;
import static xyz.evvario.wallet.JobsTest.until;

import android.app.Activity;
import android.content.ClipboardManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.test.platform.app.InstrumentationRegistry;
import com.google.android.material.tabs.TabLayout;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Predicate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import xyz.evvario.wallet.activity.SendActivity;
import xyz.evvario.wallet.database.DBManager;
import xyz.evvario.wallet.fragments.TabHomeFragment;
import xyz.evvario.wallet.storage.STManager;
import xyz.evvario.wallet.viewmodel.TabHomeViewModel;

/**
 * Issue 16's jobs on the dock's Wallet page, through the app from the launcher against the backend stand-in. The
 * screen is tall enough for the Wallet page's asset list to be laid out below its header.
 */
@RunWith(HostRunner.UntilAppBuilt.class)
@Config(qualifiers = "w360dp-h2000dp")
public class WalletTabJobsTest {

    /** Receive: the tile, the network pick, the wallet's address for that chain with its QR; copy puts it on the clipboard. */
    @Test
    public void receiveShowsTheChainAddressAndCopiesIt() throws Exception {
        Activity home = follow(JobsTest.logIn(), "HomeActivity", 60_000);
        JobsTest.secureAccount("receive@example.com");
        walletPage(home).findViewById(R.id.actionReceive).performClick();
        tapRow(home.getWindow().getDecorView(), R.id.name, "Ethereum");
        Activity receive = follow(home, "ReciverActivity", 10_000);
        until(() -> receive.findViewById(R.id.copy).isEnabled());
        String mine = myEvmAddress();
        assertEquals("Ethereum", text(receive.findViewById(R.id.receiveNetwork)));
        assertEquals(mine, text(receive.findViewById(R.id.address)));
        assertNotNull(((ImageView) receive.findViewById(R.id.qr)).getDrawable());
        receive.findViewById(R.id.copy).performClick();
        ClipboardManager clipboard = RuntimeEnvironment.getApplication().getSystemService(ClipboardManager.class);
        assertEquals(mine, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /** Send: More → Send opens the token picker; picking ETH returns 10001 to home, which opens the send screen for chain 1. */
    @Test
    public void sendPicksTheTokenThenOpensItsSendScreen() throws Exception {
        Activity home = follow(JobsTest.logIn(), "HomeActivity", 60_000);
        JobsTest.untilAssetsShow(home);
        JobsTest.secureAccount("picker@example.com");
        SendActivity send = sendFromPicker(home);
        until(() -> send.findViewById(R.id.next).isEnabled());
        assertEquals("1", send.chainId);
        assertEquals("", send.contract);
    }

    /** History: a send's row keeps its recipient and amount after the token screen syncs the history from the server. */
    @Test
    public void historyRowsKeepAmountAndRecipientAfterTheSync() throws Exception {
        Activity home = follow(JobsTest.logIn(), "HomeActivity", 60_000);
        JobsTest.untilAssetsShow(home);
        JobsTest.secureAccount("history@example.com");
        SendActivity send = sendFromPicker(home);
        JobsTest.sendATenth(send, "0x000000000000000000000000000000000000beef");
        String mine = myEvmAddress();
        until(() -> offMain(() -> DBManager.Companion.getInstance().getUser().getTxDao().get("1", "", mine)).size() == 1);

        tapRow(walletPage(home), R.id.name, "ETH");
        Activity token = follow(home, "TokenActivity", 10_000);
        View screen = token.getWindow().getDecorView();
        until(() -> find(screen, v -> v.getId() == R.id.historyNotice) == null && find(screen, v -> v.getId() == R.id.hash) != null);
        View row = (View) find(screen, v -> v.getId() == R.id.hash).getParent();
        assertEquals(token.getString(R.string.send), text(row.findViewById(R.id.type)));
        assertEquals(token.getString(R.string.to_target) + " 0x00...0beef", text(row.findViewById(R.id.hash)));
        assertEquals("- 0.1 ETH", text(row.findViewById(R.id.value)));
    }

    /** Hidden assets: hiding BNB Chain's USDT in Manage assets drops it from the Wallet page's list, and the balance refresh keeps it dropped. */
    @Test
    public void aHiddenAssetStaysHiddenAfterTheRefresh() throws Exception {
        Activity home = follow(JobsTest.logIn(), "HomeActivity", 60_000);
        JobsTest.untilAssetsShow(home);
        View wallet = walletPage(home);
        wallet.findViewById(R.id.networkSwitchContainer).performClick();
        tapRow(home.getWindow().getDecorView(), R.id.name, "BNB Smart Chain");
        until(() -> row(wallet, "USDT") != null);

        wallet.findViewById(R.id.manageTokens).performClick();
        Activity manage = follow(home, "SearchTokenActivity", 10_000);
        String mine = myEvmAddress(), usdt = "0x55d398326f99059ff775485246999027b3197955";
        tapRow(manage.getWindow().getDecorView(), v -> v.getId() == R.id.address && text(v).startsWith("0x55d3"));
        until(() -> hidden(mine, usdt));
        manage.finish();
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(home); // the system's return to home

        // Picking the network again refreshes the page: its list from the stored balances, then again after the balance sync.
        TabHomeViewModel model = new ViewModelProvider(page(home)).get(TabHomeViewModel.class);
        AtomicInteger reloads = new AtomicInteger();
        model.getRefresh().observeForever(v -> reloads.incrementAndGet());
        int before = reloads.get();
        wallet.findViewById(R.id.networkSwitchContainer).performClick();
        tapRow(home.getWindow().getDecorView(), R.id.name, "BNB Smart Chain");
        for (int wait = 0; ; wait++) { // the sync may take more than one wait on a busy machine
            try {
                until(() -> reloads.get() >= before + 2 && row(wallet, "BNB") != null);
                break;
            } catch (AssertionError e) {
                if (wait == 2) throw new AssertionError("reloads " + before + " -> " + reloads.get() + ", BNB row " + row(wallet, "BNB"));
            }
        }
        assertNull(row(wallet, "USDT"));
        assertTrue(hidden(mine, usdt));
    }

    /** The Wallet page's Send (More → Send), the token picker's ETH row (the sheet of its networks, if grouped), the result back to home. */
    private static SendActivity sendFromPicker(Activity home) throws Exception {
        walletPage(home).findViewById(R.id.actionMore).performClick();
        View apps = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((View) find(apps, v -> v instanceof TextView && text(v).equals(home.getString(R.string.send))).getParent()).performClick();
        Activity picker = follow(home, "SelectTokenActivity", 10_000);
        tapRow(picker.getWindow().getDecorView(), R.id.name, "ETH");
        ViewGroup content = picker.findViewById(android.R.id.content);
        if (!picker.isFinishing()) tapRow(content.getChildAt(content.getChildCount() - 1), R.id.name, "ETH"); // the group's network sheet
        until(picker::isFinishing);
        shadowOf(home).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        return (SendActivity) follow(home, "SendActivity", 10_000);
    }

    /** Taps the dock's Wallet tab and returns the Wallet page's view. */
    private static View walletPage(Activity home) throws Exception {
        TabLayout dock = (TabLayout) find(home.getWindow().getDecorView(), v -> v instanceof TabLayout && ((TabLayout) v).getTabCount() == 5
                && home.getString(R.string.tab_wallet).equals(String.valueOf(((TabLayout) v).getTabAt(4).getContentDescription())));
        dock.getTabAt(4).view.performClick();
        until(() -> page(home) != null && page(home).getView() != null && page(home).getView().isShown());
        return page(home).getView();
    }

    private static Fragment page(Activity home) {
        return ((FragmentActivity) home).getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof TabHomeFragment).findFirst().orElse(null);
    }

    /** The Wallet page's asset row of that symbol, if listed. */
    private static View row(View wallet, String symbol) {
        return find(wallet.findViewById(R.id.assetsViewPager), v -> v.getId() == R.id.name && text(v).equals(symbol));
    }

    /** Whether the app stores BNB Chain's asset of that contract as hidden for the address. */
    private static boolean hidden(String address, String contract) {
        return offMain(() -> DBManager.Companion.getInstance().getUser().getWalletAddressBalanceDao().getByAddresses(List.of(address)))
                .stream().anyMatch(a -> a.getChainId().equals("56") && a.getContract().equalsIgnoreCase(contract) && a.getHiden() == 1);
    }

    /** The wallet's EVM address, as the app stores it. */
    private static String myEvmAddress() {
        return offMain(() -> DBManager.Companion.getInstance().getUser().getWalletAddressDao()
                .get(STManager.Companion.getInstance().getUser().getCurrentWallet(), "evm").getAddress());
    }

    /** A read of the app's database (Room refuses the main thread). */
    private static <T> T offMain(Callable<T> read) {
        try {
            return Executors.newSingleThreadExecutor().submit(read).get();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Waits for a list row with a text view of that id and text, and taps the row. */
    private static void tapRow(View root, int id, String text) throws Exception {
        tapRow(root, v -> v.getId() == id && text(v).equals(text));
    }

    private static void tapRow(View root, Predicate<View> match) throws Exception {
        until(() -> find(root, match) != null);
        View row = find(root, match);
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        row.performClick();
    }

    /** The first shown view under v that matches. */
    private static View find(View v, Predicate<View> match) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (match.test(v)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), match);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static String text(View v) {
        return v instanceof TextView ? ((TextView) v).getText().toString() : "";
    }
}
