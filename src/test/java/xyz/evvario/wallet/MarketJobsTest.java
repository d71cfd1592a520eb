package xyz.evvario.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static xyz.evvario.wallet.JobsTest.PKG;
import static xyz.evvario.wallet.JobsTest.follow;
import static xyz.evvario.wallet.JobsTest.logIn;
import static xyz.evvario.wallet.JobsTest.until;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.tabs.TabLayout;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import xyz.evvario.wallet.database.DBManager;
import xyz.evvario.wallet.database.user.entity.WalletAddressEntity;
import xyz.evvario.wallet.mpc.MPCService;
import xyz.evvario.wallet.network.ApiManager;
import xyz.evvario.wallet.network.WalletHosts;
import xyz.evvario.wallet.network.common.ApiCommon;
import xyz.evvario.wallet.network.common.model.SwapModel;
import xyz.evvario.wallet.network.common.model.SwapTx;
import xyz.evvario.wallet.pop.POPMenu;
import xyz.evvario.wallet.storage.STManager;
import xyz.evvario.wallet.trading.WalletFeeConfiguration;
import xyz.evvario.wallet.viewmodel.KLine1ViewModel;

/**
 * Issue 19's market jobs through the app from the launcher, against the backend stand-in (stubs/server): home's first
 * page lists the markets, the k-line screen shows a token. The screen is a tall one, so that home's list pager, below
 * the page's header, has room for its rows.
 */
@RunWith(HostRunner.UntilAppBuilt.class)
@Config(qualifiers = "w400dp-h4000dp")
public class MarketJobsTest {

    /**
     * Markets: home's Hot list shows the stand-in's hot tokens with prices, ordered by market cap, then by each column
     * tapped (volume, price, change): each order differs from the one before and follows the values the rows show. The
     * search, opened from there on its first network, finds USDT by its name.
     */
    @Test
    public void hotListShowsItsTokensInEachSortOrder() throws Exception {
        Fragment markets = homeMarkets();
        RecyclerView hot = openTab(markets, 1);
        until(() -> rows(hot, R.id.name).size() == 4);
        assertEquals(Set.of("ETH", "BNB", "SOL", "USDT"), new HashSet<>(rows(hot, R.id.name)));
        for (String price : rows(hot, R.id.price)) assertTrue(price, price.matches(".*[1-9].*"));
        until(() -> sortedBy(hot, R.id.subtitle, 1));
        int[] sorts = {R.id.vol, R.id.pri, R.id.risk}, columns = {R.id.subtitle, R.id.price, R.id.rise};
        for (int i = 0; i < sorts.length; i++) {
            List<String> before = rows(hot, R.id.name);
            int column = columns[i];
            markets.requireView().findViewById(sorts[i]).performClick();
            until(() -> !rows(hot, R.id.name).equals(before) && sortedBy(hot, column, 0));
        }
        markets.requireView().findViewById(R.id.searchBoxContainer).performClick(); // the search, on its first network
        Activity search = follow(markets.requireActivity(), "SearchMarketActivity", 10_000);
        ((EditText) search.findViewById(R.id.search)).setText("tether");
        RecyclerView found = search.findViewById(R.id.list);
        until(() -> rows(found, R.id.name).contains("USDT"));
    }

    /**
     * Live quotes: back on the Hot list (the feed follows the rows the list held when it refreshed), the Coinbase
     * stand-in's ticker moves USDT's price, the row marked with its venue.
     */
    @Test
    public void aTickerMovesARowsPrice() throws Exception {
        Fragment markets = homeMarkets();
        RecyclerView first = openTab(markets, 1);
        until(() -> rows(first, R.id.name).size() == 4);
        openTab(markets, 2);
        RecyclerView hot = openTab(markets, 1);
        until(() -> "Coinbase".equals(cell(hot, "USDT", R.id.quoteVenue)));
        String price = cell(hot, "USDT", R.id.price);
        until(() -> !price.equals(cell(hot, "USDT", R.id.price)) && "Coinbase".equals(cell(hot, "USDT", R.id.quoteVenue)));
    }

    /** The text of the view with the id in the token's row, if shown. */
    static String cell(RecyclerView list, String symbol, int id) {
        int row = rows(list, R.id.name).indexOf(symbol);
        return row < 0 ? null : rows(list, id).get(row);
    }

    /** Whether the rows go from highest to lowest by the number shown in the column (its part between " · "); "—" last. */
    static boolean sortedBy(RecyclerView list, int column, int part) {
        List<String> shown = rows(list, column);
        BigDecimal last = null;
        for (int i = 0; i < shown.size(); i++) {
            String text = shown.get(i).split(" · ")[part].replaceAll("[$,+%]", "");
            if (text.equals("—")) return shown.subList(i, shown.size()).stream().allMatch(t -> t.split(" · ")[part].equals("—"));
            int unit = "KMBT".indexOf(text.charAt(text.length() - 1)) + 1;
            BigDecimal value = new BigDecimal(unit == 0 ? text : text.substring(0, text.length() - 1)).movePointRight(3 * unit);
            if (last != null && value.compareTo(last) > 0) return false;
            last = value;
        }
        return shown.size() == 4;
    }

    /**
     * A market tab refreshes after the others were visited: the user leaves Hot for the other tabs (the pager drops its
     * page), picks the 1 h window from the header's time menu, and back on Hot its rows load again for that window.
     */
    @Test
    public void aTabRefreshesAfterTheOthersWereVisited() throws Exception {
        Fragment markets = homeMarkets();
        RecyclerView hot = openTab(markets, 1);
        until(() -> rows(hot, R.id.name).size() == 4);
        for (int tab : new int[] {4, 0, 3}) openTab(markets, tab);
        ((View) markets.requireView().findViewById(R.id.time).getParent()).performClick(); // the time window
        RecyclerView windows = JobsTest.find(markets.requireActivity().findViewById(android.R.id.content), POPMenu.class)
                .findViewById(R.id.recyclerView);
        until(() -> windows.getChildCount() == 4);
        windows.getChildAt(1).performClick(); // 1 h
        until(() -> ((TextView) markets.requireView().findViewById(R.id.time)).getText().toString().equals(markets.getString(R.string.hour_1)));
        RecyclerView again = openTab(markets, 1);
        until(() -> rows(again, R.id.name).size() == 4);
    }

    /**
     * K-line: USDT on chain 1, tapped on the Hot list, opens with its title, price and chart (the stand-in's 48 hourly
     * candles), its holders with their share, amount and value (the new wallet holds USDT on the stand-in's ledger), info
     * and security.
     */
    @Test
    public void theKLineShowsTheToken() throws Exception {
        Activity kline = openKLine(homeMarkets(), "USDT");
        until(() -> ((TextView) kline.findViewById(R.id.tvSymbol)).getText().toString().equals("USDT/USDT"));
        Fragment market = page(kline, ((FragmentActivity) kline).getSupportFragmentManager(), 0);
        until(() -> ((TextView) market.requireView().findViewById(R.id.tvPrice)).getText().toString().matches(".*[1-9].*"));
        KLine1ViewModel chart = new ViewModelProvider(market).get(KLine1ViewModel.class);
        until(() -> chart.getKlinePointList().getValue() != null && chart.getKlinePointList().getValue().size() == 48);

        Fragment holders = page(market.requireView(), market.getChildFragmentManager(), 1);
        RecyclerView holderRows = holders.requireView().findViewById(R.id.list);
        until(() -> rows(holderRows, R.id.tvAddr).size() > 0);
        for (int column : new int[] {R.id.tvPercent, R.id.tvAmt, R.id.tvValue}) {
            for (String cell : rows(holderRows, column)) assertTrue(cell, cell.matches(".*[0-9].*")); // share, amount, value
        }

        Fragment info = page(kline, ((FragmentActivity) kline).getSupportFragmentManager(), 1);
        until(() -> ((TextView) info.requireView().findViewById(R.id.tvCa)).getText().toString().equals(USDT));
        assertEquals("USDT", ((TextView) info.requireView().findViewById(R.id.symbol)).getText().toString());
        assertTrue(((TextView) info.requireView().findViewById(R.id.tvMkp)).getText().toString().matches(".*[1-9].*"));

        Fragment security = page(kline, ((FragmentActivity) kline).getSupportFragmentManager(), 2);
        until(() -> ((TextView) security.requireView().findViewById(R.id.tvScore)).getText().length() > 0);
    }

    /** Favourites: the star on ETH's k-line adds it, and home's Favorites tab lists it. */
    @Test
    public void aStarredTokenShowsInTheFavourites() throws Exception {
        Fragment markets = homeMarkets();
        Activity kline = openKLine(markets, "ETH");
        until(() -> ((TextView) kline.findViewById(R.id.tvSymbol)).getText().toString().equals("ETH/USDT"));
        android.widget.ImageView star = kline.findViewById(R.id.ivCollect);
        star.performClick();
        until(() -> org.robolectric.Shadows.shadowOf(star.getDrawable()).getCreatedFromResId() == R.drawable.ic_colloct_1);
        kline.finish();
        RecyclerView favourites = openTab(markets, 0);
        until(() -> rows(favourites, R.id.name).equals(List.of("ETH")));
    }

    /** Trades: a swap the wallet made on the stand-in's router (ETH for USDT) shows on USDT's latest trades as a buy. */
    @Test
    public void theTradesTabShowsThePairsTrades() throws Exception {
        Fragment markets = homeMarkets();
        swapEthForUsdt("10000000000000000");
        Activity kline = openKLine(markets, "USDT");
        Fragment market = page(kline, ((FragmentActivity) kline).getSupportFragmentManager(), 0);
        Fragment trades = page(market.requireView(), market.getChildFragmentManager(), 0);
        RecyclerView list = trades.requireView().findViewById(R.id.list);
        until(() -> rows(list, R.id.tvFlag).contains("B")); // other wallets' swaps on the pair may stand beside it
        assertTrue(rows(list, R.id.tvAmt).get(rows(list, R.id.tvFlag).indexOf("B")).matches("\\+.*[1-9].*"));
    }

    /** A trade on the stand-in's router, made with the app's own requests and MPC signing: wei of ETH for USDT on chain 1. */
    static void swapEthForUsdt(String wei) throws Exception {
        ApiCommon api = ApiManager.Companion.getInstance().getCommon();
        String wid = STManager.Companion.getInstance().getUser().getCurrentWallet();
        WalletAddressEntity me = (WalletAddressEntity) BuildersKt.runBlocking(Dispatchers.getIO(),
                (scope, c) -> DBManager.Companion.getInstance().getUser().getWalletAddressDao().get(wid, "evm"));
        WalletFeeConfiguration fee = (WalletFeeConfiguration) JobsTest.call(c -> api.walletFeeConfig(c)).getData();
        SwapTx tx = ((SwapModel) JobsTest.call(c -> api.swap("1", "1", "", USDT, wei, "", me.getAddress(), "1", "", "", "0", "",
                fee.getPolicy(), "input", fee.getRevision(), c)).getData()).getTx();
        String[] share = STManager.Companion.getInstance().getUserEntry().getWalletShare(wid, me.getCrypto()).split("-");
        String code = (String) JobsTest.call(c -> api.requestMpcCode("sign", wid, share[0], me.getAddress(), null, c)).getData();
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> new MPCService().sendEvm(code, me.getCrypto(), me.getType(),
                share[1], me.getPath(), WalletHosts.INSTANCE.getRpc() + "user/rpc/1", "1", me.getAddress(), tx.getTo(), tx.getGasPrice(),
                tx.getGas(), "", tx.getValue(), tx.getData(), "", "", c));
    }

    static final String USDT = "0xdac17f958d2ee523a2206206994597c13d831ec7";

    /** From home's Hot list, taps the token's row and returns its k-line screen. */
    static Activity openKLine(Fragment markets, String symbol) throws Exception {
        RecyclerView hot = openTab(markets, 1);
        until(() -> rows(hot, R.id.name).contains(symbol));
        hot.getChildAt(rows(hot, R.id.name).indexOf(symbol)).performClick();
        return follow(markets.requireActivity(), "KLineActivity", 10_000);
    }

    /** Taps the tab at the index of the first tab row in the view and returns the pager's page once it shows. */
    static Fragment page(Object in, androidx.fragment.app.FragmentManager pages, int index) throws Exception {
        View root = in instanceof Activity ? ((Activity) in).findViewById(android.R.id.content) : (View) in;
        until(() -> root.findViewById(R.id.tabLayout) != null && ((TabLayout) root.findViewById(R.id.tabLayout)).getTabAt(index) != null);
        ((TabLayout) root.findViewById(R.id.tabLayout)).getTabAt(index).view.performClick();
        Fragment[] page = new Fragment[1];
        until(() -> (page[0] = pages.findFragmentByTag("f" + index)) != null && page[0].getView() != null && page[0].getView().isShown());
        return page[0];
    }

    /** Logs in with a new account, creates its wallet and returns home's first page (the markets). */
    static Fragment homeMarkets() throws Exception {
        Activity home = follow(logIn(), PKG + "activity.HomeActivity", 60_000);
        Fragment page = ((FragmentActivity) home).getSupportFragmentManager().findFragmentByTag("f0");
        until(() -> ((TabLayout) page.requireView().findViewById(R.id.tabLayout)).getTabCount() == 5);
        return page;
    }

    /** Taps the market tab at the index and returns its page's list once the page shows. */
    static RecyclerView openTab(Fragment markets, int index) throws Exception {
        return page(markets.requireView(), markets.getChildFragmentManager(), index).requireView().findViewById(R.id.list);
    }

    /** The text of the view with the id in each row shown. */
    static List<String> rows(RecyclerView list, int id) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i).findViewById(id);
            if (row != null) out.add(((TextView) row).getText().toString());
        }
        return out;
    }
}
