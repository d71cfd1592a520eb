package xyz.evvario.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static xyz.evvario.wallet.JobsTest.PKG;
import static xyz.evvario.wallet.JobsTest.follow;
import static xyz.evvario.wallet.JobsTest.logIn;
import static xyz.evvario.wallet.JobsTest.until;
import static xyz.evvario.wallet.JobsTest.untilAssetsShow;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import java.math.BigInteger;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.web3j.protocol.Web3j;
import org.web3j.protocol.core.DefaultBlockParameterName;
import org.web3j.protocol.core.methods.request.Transaction;
import org.web3j.protocol.http.HttpService;
import org.web3j.utils.Numeric;
import xyz.evvario.wallet.database.DBManager;
import xyz.evvario.wallet.database.user.entity.TxEntity;
import xyz.evvario.wallet.network.ApiManager;
import xyz.evvario.wallet.network.WalletHosts;
import xyz.evvario.wallet.network.common.model.AddressBalanceModel;
import xyz.evvario.wallet.pop.POPGas;
import xyz.evvario.wallet.service.SyncService;
import xyz.evvario.wallet.storage.STManager;
import xyz.evvario.wallet.storage.user.STUser;
import xyz.evvario.wallet.util.RouteUtil;

/**
 * Issue 25's jobs: the swap page (home → trade → Swap) and the meme trade page (home → trade, its first page), through
 * the app from the launcher against the backend stand-in, whose ledger holds the new wallet's 1 ETH and 100 USDT (and,
 * on its chain 900, 2 SOL and 100 USDC).
 */
@RunWith(HostRunner.UntilAppBuilt.class)
@Config(qualifiers = "h2400dp") // a tall screen
public class SwapJobsTest {
    private static final String USDT = "0xdac17f958d2ee523a2206206994597c13d831ec7", MEME = "6p6xgHyF7AeE6TZkSmFsko444wqoP15icUSqi2jfGiPN",
            USDC = "EPjFWdd5AufqSSqeM2qN1xzybapC8G4wEGGkZwyTDt1v";
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Swap ETH → USDT: 5 ETH shows the balance message; 0.1 is quoted, confirmed (MPC), and the ledger moves both sides.
     * Then the USDC token screen's Swap (Solana) opens the page on USDC, and 0.1 SOL → USDC after the switch.
     */
    @Test
    public void swapEthForUsdtMovesBothBalances() throws Exception {
        FragmentActivity home = home();
        View swap = swapToUsdt(home);
        EditText amount = swap.findViewById(R.id.fromAmount);
        amount.setText("5");
        until(() -> text(swap, R.id.swap).equals(app.getString(R.string.bls_not_enough)));
        amount.setText("0.1");
        until(() -> swap.findViewById(R.id.swap).getVisibility() == View.VISIBLE);
        assertEquals(app.getString(R.string.swap), text(swap, R.id.swap));
        String wallet = evmAddress();
        swap.findViewById(R.id.swap).performClick();
        Activity confirm = follow(home, "SendSwapActivity", 30_000);
        until(() -> confirm.findViewById(R.id.right).isEnabled());
        assertEquals("Service fee: 0.0002 ETH", text(confirm.getWindow().getDecorView(), R.id.walletServiceFee));
        confirm.findViewById(R.id.right).performClick();
        until(() -> balance(wallet, "").compareTo(new BigInteger("900000000000000000")) < 0
                && balance(wallet, USDT).compareTo(BigInteger.valueOf(100_000_000)) > 0);
        until(() -> rows(wallet, "SWAP").size() == 1);
        // Once the swap is in its block, the toast reads what it spent and received (the USDT the ledger credited).
        until(() -> WalletsJobsTest.toasts("Swapped 0.1 ETH for " + xyz.evvario.wallet.util.MathUtils.INSTANCE.formatBalance(
                new java.math.BigDecimal(balance(wallet, USDT).subtract(BigInteger.valueOf(100_000_000)), 6), true) + " USDT") == 1);
        // Then from the meme sub-tab, the token screen of USDC on Solana: its Swap opens the Swap sub-tab on USDC (the page
        // takes the next pair); after the switch, 0.1 SOL → USDC completes and the page shows the new balance.
        tradePage(home, 0);
        RouteUtil.INSTANCE.navgation(RouteUtil.wallet_token + "?chainId=900&contract=" + USDC);
        Activity token = follow(home, "TokenActivity", 10_000);
        until(() -> token.findViewById(R.id.swap) != null);
        token.findViewById(R.id.swap).performClick();
        ViewPager2 sub = home.getSupportFragmentManager().findFragmentByTag("f2").requireView().findViewById(R.id.vp);
        until(() -> sub.getCurrentItem() == 1 && text(swap, R.id.fromSymbol).equals("USDC"));
        swap.findViewById(R.id.switchBtn).performClick();
        until(() -> text(swap, R.id.fromSymbol).equals("SOL") && text(swap, R.id.toSymbol).equals("USDC")
                && !text(swap, R.id.swapBalance).isEmpty());
        String before = text(swap, R.id.swapBalance);
        amount.setText("0.1");
        until(() -> swap.findViewById(R.id.swap).getVisibility() == View.VISIBLE
                && text(swap, R.id.swap).equals(app.getString(R.string.swap)));
        String sol = address("sol");
        swap.findViewById(R.id.swap).performClick();
        Activity solConfirm = follow(home, "SendSwapActivity", 30_000);
        until(() -> solConfirm.findViewById(R.id.right).isEnabled());
        solConfirm.findViewById(R.id.right).performClick();
        until(() -> solana(sol, USDC).compareTo(BigInteger.valueOf(100_000_000)) > 0);
        until(() -> !text(swap, R.id.swapBalance).equals(before));
    }

    /** Swap USDT → ETH: the page asks for the approve (naming USDT), goes on to the swap once it is confirmed, and the swap completes. */
    @Test
    public void swapUsdtForEthAsksTheApproveFirst() throws Exception {
        FragmentActivity home = home();
        View swap = swapToUsdt(home);
        swap.findViewById(R.id.switchBtn).performClick();
        until(() -> text(swap, R.id.fromSymbol).equals("USDT"));
        ((EditText) swap.findViewById(R.id.fromAmount)).setText("10");
        until(() -> text(swap, R.id.swap).equals(app.getString(R.string.grant)));
        String wallet = evmAddress();
        swap.findViewById(R.id.swap).performClick();
        Activity approve = follow(home, "SendApproveActivity", 30_000);
        until(() -> approve.findViewById(R.id.right).getVisibility() == View.VISIBLE);
        // The approve page names the token it approves, not the chain's coin.
        TextView symbol = (TextView) ((ViewGroup) approve.findViewById(R.id.amount).getParent()).getChildAt(0);
        assertEquals("USDT", symbol.getText().toString());
        approve.findViewById(R.id.right).performClick();
        until(approve::isFinishing);
        until(() -> text(swap, R.id.swap).equals(app.getString(R.string.swap)));
        swap.findViewById(R.id.swap).performClick();
        Activity confirm = follow(home, "SendSwapActivity", 30_000);
        until(() -> confirm.findViewById(R.id.right).isEnabled());
        confirm.findViewById(R.id.right).performClick();
        until(() -> balance(wallet, USDT).equals(BigInteger.valueOf(90_000_000)));
    }

    /**
     * Meme page, a new account (no stored pair): it opens on the built-in Solana token with its price; a one-tap buy of
     * 0.1 SOL is quoted, confirmed (MPC ed25519) and the stand-in's chain 900 moves SOL down and the token up.
     * Its sell side then shows the amount held, half of it is sold, and the recent trades list the buy and the sale, once
     * each, poll after poll.
     */
    @Test
    public void memePageOpensOnItsDefaultPair() throws Exception {
        FragmentActivity home = home();
        View meme = tradePage(home, 0);
        until(() -> text(meme, R.id.symbol).equals("DMEME") && text(meme, R.id.price).contains("0.0125"));
        meme.findViewById(R.id.switchTradeType).performClick();
        ((android.view.ViewGroup) home.findViewById(R.id.trade_method_options)).getChildAt(0).performClick();
        RecyclerView presets = meme.findViewById(R.id.rv);
        until(() -> preset(presets, "0.1") != null && text(meme, R.id.fromValue).equals("2"));
        assertEquals(app.getString(R.string.onekey_buy_sell), // the method switch shows the chosen method
                ((TextView) ((android.view.ViewGroup) meme.findViewById(R.id.switchTradeType)).getChildAt(0)).getText().toString());
        preset(presets, "0.1").performClick();
        until(() -> meme.findViewById(R.id.excuteBtn).getVisibility() == View.VISIBLE);
        String wallet = address("sol");
        meme.findViewById(R.id.excuteBtn).performClick();
        Activity confirm = follow(home, "SendSwapActivity", 30_000);
        until(() -> confirm.findViewById(R.id.right).isEnabled());
        confirm.findViewById(R.id.right).performClick();
        until(() -> solana(wallet, MEME).signum() > 0);
        assertTrue(solana(wallet, "").compareTo(BigInteger.valueOf(1_900_000_000)) < 0);
        // Without leaving the page, its sell side shows the amount held; half of it is sold, and the recent trades list both.
        meme.findViewById(R.id.sellBtn).performClick();
        until(() -> !text(meme, R.id.fromValue).isEmpty() && new java.math.BigDecimal(text(meme, R.id.fromValue).replace(",", ""))
                .movePointRight(6).compareTo(new java.math.BigDecimal(solana(wallet, MEME))) == 0);
        until(() -> preset(presets, "0.5") != null);
        preset(presets, "0.5").performClick();
        until(() -> meme.findViewById(R.id.excuteBtn).getVisibility() == View.VISIBLE);
        BigInteger held = solana(wallet, MEME);
        meme.findViewById(R.id.excuteBtn).performClick();
        Activity sale = follow(home, "SendSwapActivity", 30_000);
        until(() -> sale.findViewById(R.id.right).isEnabled());
        sale.findViewById(R.id.right).performClick();
        until(() -> solana(wallet, MEME).compareTo(held) < 0);
        until(() -> meme.findViewById(R.id.emptyBuys).getVisibility() == View.GONE
                && meme.findViewById(R.id.emptySells).getVisibility() == View.GONE);
        String bought = new java.math.BigDecimal(held).movePointLeft(6).toPlainString(),
                sold = new java.math.BigDecimal(held.subtract(solana(wallet, MEME))).movePointLeft(6).toPlainString();
        RecyclerView buys = meme.findViewById(R.id.txBuys), sells = meme.findViewById(R.id.txs);
        until(() -> shown(buys, R.id.vol, bought::equals) == 1 && shown(sells, R.id.vol, sold::equals) == 1);
        long polls = System.currentTimeMillis() + 10_000; // three more polls of the fills
        until(() -> System.currentTimeMillis() > polls);
        assertEquals(1, shown(buys, R.id.vol, bought::equals));
        assertEquals(1, shown(sells, R.id.vol, sold::equals));
    }

    /**
     * Meme one-tap buy: the token screen's market button opens the page on USDT; 5 ETH shows the balance message; 0.05 ETH
     * buys with no approval, and the trade shows in My trades and the holdings.
     */
    @Test
    public void oneTapBuyNeedsNoApproval() throws Exception {
        FragmentActivity home = home();
        View meme = memeOnUsdt(home);
        meme.findViewById(R.id.switchTradeType).performClick();
        ((android.view.ViewGroup) home.findViewById(R.id.trade_method_options)).getChildAt(0).performClick();
        RecyclerView presets = meme.findViewById(R.id.rv);
        until(() -> preset(presets, "0.05") != null);
        presets.scrollToPosition(5);
        until(() -> preset(presets, "5") != null);
        preset(presets, "5").performClick();
        until(() -> app.getString(R.string.spot_receive_insufficient).equals(disabledText(meme)));
        presets.scrollToPosition(0);
        until(() -> preset(presets, "0.05") != null);
        preset(presets, "0.05").performClick();
        until(() -> meme.findViewById(R.id.excuteBtn).getVisibility() == View.VISIBLE);
        String wallet = evmAddress();
        meme.findViewById(R.id.excuteBtn).performClick();
        Activity confirm = follow(home, "SendSwapActivity", 30_000);
        until(() -> confirm.findViewById(R.id.right).isEnabled());
        confirm.findViewById(R.id.right).performClick();
        until(() -> balance(wallet, USDT).compareTo(BigInteger.valueOf(100_000_000)) > 0);
        Fragment page = memeFragment(home);
        meme.findViewById(R.id.olny).performClick(); // only this pair
        RecyclerView holdings = page.getChildFragmentManager().findFragmentByTag("f0").requireView().findViewById(R.id.list);
        until(() -> shown(holdings, R.id.buy, b -> !b.equals("-")) > 0); // the holding counts the bought USDT
        ((TabLayout) page.requireView().findViewById(R.id.tabLayout)).getTabAt(1).view.performClick(); // My trades
        until(() -> page.getChildFragmentManager().findFragmentByTag("f1") != null
                && page.getChildFragmentManager().findFragmentByTag("f1").getView() != null);
        RecyclerView trades = page.getChildFragmentManager().findFragmentByTag("f1").requireView().findViewById(R.id.list);
        until(() -> shown(trades, R.id.type, app.getString(R.string.onekey_buy_in)::equals) > 0);
    }

    /** Meme sell: selling the token asks for its approval once, then the sale goes to the confirmation and the ledger. */
    @Test
    public void sellAsksTheTokensApprovalOnce() throws Exception {
        FragmentActivity home = home();
        View meme = memeOnUsdt(home);
        meme.findViewById(R.id.sellBtn).performClick();
        ((EditText) meme.findViewById(R.id.marketInput)).setText("10");
        until(() -> meme.findViewById(R.id.excuteBtn).getVisibility() == View.VISIBLE);
        String wallet = evmAddress();
        meme.findViewById(R.id.excuteBtn).performClick();
        until(() -> text(meme, R.id.excuteBtn).equals(app.getString(R.string.grant)));
        meme.findViewById(R.id.excuteBtn).performClick();
        Activity approve = follow(home, "SendApproveActivity", 30_000);
        until(() -> approve.findViewById(R.id.right).getVisibility() == View.VISIBLE);
        approve.findViewById(R.id.right).performClick();
        until(approve::isFinishing);
        // The next tap goes to the sale: the allowance now covers it (the label turns back to "Sell" only once the app's
        // sync reports the approve mined, a block later).
        meme.findViewById(R.id.excuteBtn).performClick();
        Activity confirm = follow(home, "SendSwapActivity", 30_000);
        assertEquals("SendSwapActivity", confirm.getClass().getSimpleName());
        until(() -> confirm.findViewById(R.id.right).isEnabled());
        confirm.findViewById(R.id.right).performClick();
        until(() -> balance(wallet, USDT).equals(BigInteger.valueOf(90_000_000)));
        assertEquals(1, rows(wallet, "APPROVAL").size());
    }

    /** From the launch to home with the new wallet's assets, the transaction sync the app asks for running. */
    private FragmentActivity home() throws Exception {
        FragmentActivity home = (FragmentActivity) follow(logIn(), PKG + "activity.HomeActivity", 60_000);
        untilAssetsShow(home);
        Intent sync = null;
        for (Intent next; (next = shadowOf(app).getNextStartedService()) != null; ) {
            if (next.getComponent().getClassName().equals(SyncService.class.getName())) sync = next;
        }
        assertNotNull("the app starts its transaction sync", sync);
        Robolectric.buildService(SyncService.class, sync).create().startCommand(0, 1);
        return home;
    }

    /** Home's trade tab, then the trade page's sub-page (0 meme, 1 swap); its view. */
    private static View tradePage(FragmentActivity home, int page) throws Exception {
        ((TabLayout) home.findViewById(R.id.tab_layout)).getTabAt(2).view.performClick();
        until(() -> home.getSupportFragmentManager().findFragmentByTag("f2") != null
                && home.getSupportFragmentManager().findFragmentByTag("f2").getView() != null);
        Fragment trade = home.getSupportFragmentManager().findFragmentByTag("f2");
        ((TabLayout) trade.requireView().findViewById(R.id.tabLayout)).getTabAt(page).view.performClick();
        until(() -> {
            Fragment f = trade.getChildFragmentManager().findFragmentByTag("f" + page);
            return f != null && f.isResumed();
        });
        return trade.getChildFragmentManager().findFragmentByTag("f" + page).requireView();
    }

    /** The swap page with its target chosen from the market search: USDT (chain 1); the source stays ETH. */
    private View swapToUsdt(FragmentActivity home) throws Exception {
        View swap = tradePage(home, 1);
        until(() -> text(swap, R.id.fromSymbol).equals("ETH"));
        ((View) swap.findViewById(R.id.toSymbol).getParent()).performClick(); // the target's picker
        Activity search = follow(home, "SearchMarketActivity", 10_000);
        search.findViewById(R.id.networkSwitchContainer).performClick(); // the search's network: Ethereum
        RecyclerView networks = search.findViewById(R.id.recyclerView);
        until(() -> networks.getAdapter() != null && networks.getAdapter().getItemCount() >= 4);
        until(() -> row(networks, "Ethereum") != null);
        row(networks, "Ethereum").performClick();
        ((EditText) search.findViewById(R.id.search)).setText("USDT");
        RecyclerView list = search.findViewById(R.id.list);
        until(() -> row(list, "USDT") != null);
        row(list, "USDT").performClick();
        // The page reloads its pair when it shows again.
        tradePage(home, 0);
        tradePage(home, 1);
        until(() -> text(swap, R.id.toSymbol).equals("USDT"));
        return swap;
    }

    private static Fragment memeFragment(FragmentActivity home) {
        return home.getSupportFragmentManager().findFragmentByTag("f2").getChildFragmentManager().findFragmentByTag("f0");
    }

    /** The trade tab seen once, then the token screen of USDT on chain 1 and its market button: the meme page on that token. */
    private static View memeOnUsdt(FragmentActivity home) throws Exception {
        tradePage(home, 0);
        RouteUtil.INSTANCE.navgation(RouteUtil.wallet_token + "?chainId=1&contract=" + USDT);
        Activity token = follow(home, "TokenActivity", 10_000);
        token.findViewById(R.id.market).performClick();
        until(() -> home.getSupportFragmentManager().findFragmentByTag("f2") != null
                && memeFragment(home) != null && memeFragment(home).getView() != null);
        View meme = memeFragment(home).requireView();
        until(() -> text(meme, R.id.symbol).equals("USDT"));
        return meme;
    }

    /** The meme page's disabled button text (the view beside the progress). */
    private static String disabledText(View meme) {
        android.view.ViewGroup box = (android.view.ViewGroup) meme.findViewById(R.id.ps).getParent();
        return ((TextView) box.getChildAt(box.indexOfChild(meme.findViewById(R.id.ps)) + 1)).getText().toString();
    }

    /** The one-tap amount shown, if laid out. */
    private static View preset(RecyclerView presets, String value) {
        for (int i = 0; i < presets.getChildCount(); i++) {
            if (text(presets.getChildAt(i), R.id.value).equals(value)) return presets.getChildAt(i);
        }
        return null;
    }

    /** How many laid-out rows of the list show, in the given view, a text that passes. */
    private static int shown(RecyclerView list, int id, java.util.function.Predicate<String> passes) {
        int n = 0;
        for (int i = 0; i < list.getChildCount(); i++) {
            View v = list.getChildAt(i).findViewById(id);
            if (v instanceof TextView && passes.test(((TextView) v).getText().toString())) n++;
        }
        return n;
    }

    /** The list's row whose name view shows the text, if laid out. */
    private static View row(RecyclerView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (row.findViewById(R.id.name) != null && text(row, R.id.name).equals(name)) return row;
        }
        return null;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The current wallet's EVM address (the user's Room database, read off the main thread as Room requires). */
    private static String evmAddress() throws Exception {
        return address("evm");
    }

    /** The current wallet's address of the chain type. */
    private static String address(String type) {
        String wid = STManager.Companion.getInstance().getUser().getCurrentWallet();
        return onIo(() -> DBManager.Companion.obtainInstance().userDb().getWalletAddressDao().get(wid, type).getAddress());
    }

    /** A balance on the stand-in's chain 900 (the coin: "", or a token), as its backend reads the ledger. */
    private static BigInteger solana(String address, String token) {
        try {
            return new BigInteger(((AddressBalanceModel) JobsTest.call(c -> ApiManager.Companion.getInstance().getCommon()
                    .balanceAsset("900", address, token, c)).getData()).getBalance());
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static List<TxEntity> rows(String address, String type) {
        return onIo(() -> DBManager.Companion.obtainInstance().userDb().getTxDao().get(List.of(address), List.of(type)));
    }

    private static <T> T onIo(Callable<T> read) {
        try {
            return Executors.newSingleThreadExecutor().submit(read).get();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** A balance on the stand-in's chain 1: the coin ("") or a token (its balanceOf). */
    private static BigInteger balance(String address, String token) {
        Web3j ledger = Web3j.build(new HttpService(WalletHosts.INSTANCE.getRpc() + "user/rpc/1"));
        try {
            if (token.isEmpty()) return ledger.ethGetBalance(address, DefaultBlockParameterName.LATEST).send().getBalance();
            String call = "0x70a08231" + Numeric.toHexStringNoPrefixZeroPadded(Numeric.toBigInt(address), 64);
            return Numeric.toBigInt(ledger.ethCall(Transaction.createEthCallTransaction(address, token, call),
                    DefaultBlockParameterName.LATEST).send().getValue());
        } catch (Exception e) {
            throw new AssertionError(e);
        } finally {
            ledger.shutdown();
        }
    }

    /**
     * The swap page's network fee settings saved at once, before their fees load: the stored level stays, and the
     * stored custom price (wei) shows in GWEI and is saved unchanged.
     */
    @Test
    public void gasSettingsSavedAtOnceKeepTheStoredGas() throws Exception {
        FragmentActivity home = home();
        View swap = tradePage(home, 1);
        until(() -> text(swap, R.id.fromSymbol).equals("ETH"));
        STUser user = STManager.Companion.getInstance().getUser();
        user.setGasLevel("1", "fast");
        user.setGasCustom("1", "2000000000");
        swap.findViewById(R.id.netfee).performClick();
        WalletsJobsTest.last(home, POPGas.class).findViewById(R.id.ok).performClick();
        assertEquals("fast", user.getGasLevel("1"));
        swap.findViewById(R.id.netfee).performClick();
        POPGas gas = WalletsJobsTest.last(home, POPGas.class);
        gas.findViewById(R.id.customBox).performClick();
        assertEquals("2", ((EditText) gas.findViewById(R.id.et)).getText().toString());
        gas.findViewById(R.id.ok).performClick();
        assertEquals("2000000000", user.getGasCustom("1"));
    }
}
