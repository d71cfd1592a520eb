package xyz.evvario.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static xyz.evvario.wallet.JobsTest.follow;
import static xyz.evvario.wallet.JobsTest.logIn;
import static xyz.evvario.wallet.JobsTest.until;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import xyz.evvario.wallet.network.WalletHosts;

/**
 * Issue 21's perps jobs through the app, from the launcher, against the Hyperliquid stand-in (stubs/server
 * Hyperliquid): a new account's wallet opens the perps page from home's all-apps sheet and trades there.
 */
@RunWith(HostRunner.UntilAppBuilt.class)
public class PerpsJobsTest {

    /**
     * The perps page lists the stand-in's markets with their mark prices, and shows the selected market's book; a market
     * picked from the list brings its own book and leverage limit.
     */
    @Test
    public void thePerpsPageListsMarketsWithPricesAndABook() throws Exception {
        Activity perps = openPerps();
        TextView mark = perps.findViewById(R.id.markPrice);
        until(() -> mark.getText().toString().equals("100000"));
        ViewGroup asks = perps.findViewById(R.id.asks), bids = perps.findViewById(R.id.bids);
        until(() -> asks.getChildCount() > 0 && String.valueOf(asks.getChildAt(0).getContentDescription()).contains("100001 / 2")
                && String.valueOf(bids.getChildAt(0).getContentDescription()).startsWith("99999 / 2"));
        perps.findViewById(R.id.pairSelector).performClick();
        RecyclerView markets = ShadowDialog.getLatestDialog().findViewById(R.id.markets);
        until(() -> markets.getAdapter().getItemCount() == 3 && rows(markets).size() > 1);
        assertEquals(List.of("BTC 100,000.00", "ETH 3,000.00"), rows(markets).subList(0, 2));
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.search)).setText("SOL");
        until(() -> rows(markets).equals(List.of("SOL 150.00")));
        markets.getChildAt(0).performClick(); // picking SOL: its leverage limit once its account state loads, and its book
        View leverage = perps.findViewById(R.id.leverageSelector);
        until(leverage::isEnabled);
        leverage.performClick();
        assertTrue(text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "SOL leverage: up to 20×") != null);
        until(() -> String.valueOf(asks.getChildAt(0).getContentDescription()).contains("150.01 / 500"));
    }

    /** A market order fills against the stand-in's book and the position shows on the page and on the exchange. */
    @Test
    public void aMarketOrderFillsAndShowsThePosition() throws Exception {
        Activity perps = openPerps();
        buy(perps, "0.01");
        until(() -> text(perps.findViewById(R.id.accountRows), "0.01 BTC") != null);
        JsonObject position = state(perps).getAsJsonArray("assetPositions").get(0).getAsJsonObject().getAsJsonObject("position");
        assertEquals("0.01", position.get("szi").getAsString());
        assertEquals("100001", position.get("entryPx").getAsString());
    }

    /** A limit order under the book rests in the open orders, and its cancel takes it off the exchange. */
    @Test
    public void aLimitOrderRestsAndCancels() throws Exception {
        Activity perps = openPerps();
        ((Spinner) perps.findViewById(R.id.orderTypeSpinner)).setSelection(0);
        ((EditText) perps.findViewById(R.id.limitPriceInput)).setText("99000");
        order(perps, "0.001");
        TextView status = perps.findViewById(R.id.actionStatus);
        until(() -> status.getText().toString().equals("Order placed and waiting to fill"));
        assertEquals("99000", openOrders(perps).get(0).getAsJsonObject().get("limitPx").getAsString());
        perps.findViewById(R.id.ordersTab).performClick();
        ViewGroup rows = perps.findViewById(R.id.accountRows);
        until(() -> described(rows, "Cancel order") != null);
        described(rows, "Cancel order").performClick();
        until(() -> status.getText().toString().equals("Order cancelled"));
        assertEquals(0, openOrders(perps).size());
    }

    /** A take profit set on the position from its card rests on the exchange as a reduce-only trigger for the whole position. */
    @Test
    public void aTakeProfitIsSetOnThePosition() throws Exception {
        Activity perps = openPerps();
        buy(perps, "0.01");
        ViewGroup rows = perps.findViewById(R.id.accountRows);
        until(() -> described(rows, "Edit TP/SL for") != null);
        described(rows, "Edit TP/SL for").performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ShadowLooper.idleMainLooper(); // shown: the save button takes its own listener, the kind its field
        ((EditText) JobsTest.find(dialog.getWindow().getDecorView(), EditText.class)).setText("110000");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TextView status = perps.findViewById(R.id.actionStatus);
        until(() -> status.getText().toString().equals("TP/SL set"));
        JsonObject trigger = openOrders(perps).get(0).getAsJsonObject();
        assertEquals("Take Profit Market", trigger.get("orderType").getAsString());
        assertEquals("110000", trigger.get("triggerPx").getAsString());
        assertEquals("0.01", trigger.get("sz").getAsString());
        assertTrue(trigger.get("reduceOnly").getAsBoolean());
    }

    /** Closing the position from its card (PerpPositionCloseDialog) sells it back into the book: the exchange holds none. */
    @Test
    public void closingThePositionLeavesNone() throws Exception {
        Activity perps = openPerps();
        buy(perps, "0.01");
        ViewGroup rows = perps.findViewById(R.id.accountRows);
        until(() -> described(rows, "Close long") != null);
        described(rows, "Close long").performClick();
        Dialog close = ShadowDialog.getLatestDialog();
        Button submit = JobsTest.find(close.getWindow().getDecorView(), Button.class);
        until(submit::isEnabled);
        submit.performClick();
        TextView status = perps.findViewById(R.id.actionStatus);
        until(() -> status.getText().toString().equals("Filled 0.01 BTC at 99999 USDC"));
        assertEquals(0, state(perps).getAsJsonArray("assetPositions").size());
    }

    /** The order's query lists its fills with price and fee, as the exchange recorded them. */
    @Test
    public void theOrderQueryListsItsFills() throws Exception {
        Activity perps = openPerps();
        buy(perps, "0.01");
        perps.findViewById(R.id.queryOrder).performClick();
        TextView status = perps.findViewById(R.id.actionStatus);
        until(() -> status.getText().toString().contains("Filled 0.01 at 100001, fee 0.450005 USDC"));
    }

    /** A leverage picked before an order is set on the exchange first; the position opens at it. */
    @Test
    public void theLeverageChangesWithTheOrder() throws Exception {
        Activity perps = openPerps();
        View leverage = perps.findViewById(R.id.leverageSelector);
        until(leverage::isEnabled);
        leverage.performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        ((EditText) JobsTest.find(picker.getWindow().getDecorView(), EditText.class)).setText("20");
        JobsTest.find(picker.getWindow().getDecorView(), Button.class).performClick();
        buy(perps, "0.01");
        JsonObject position = state(perps).getAsJsonArray("assetPositions").get(0).getAsJsonObject().getAsJsonObject("position");
        assertEquals(20, position.getAsJsonObject("leverage").get("value").getAsInt());
    }

    /** A size above what the account's margin allows is refused with the app's message, and nothing reaches the exchange. */
    @Test
    public void anOversizeOrderIsRefused() throws Exception {
        Activity perps = openPerps();
        EditText size = perps.findViewById(R.id.sizeInput);
        TextView summary = perps.findViewById(R.id.orderSummary);
        View preview = perps.findViewById(R.id.previewOrder);
        size.setText("0.01");
        until(preview::isEnabled);
        size.setText("5");
        until(() -> summary.getText().toString().equals("The order couldn't be validated"));
        assertTrue(!preview.isEnabled());
        assertEquals(0, state(perps).getAsJsonArray("assetPositions").size());
    }

    /** Home's total is the wallet's assets plus the perps account's equity (the stand-in's starting USDC). */
    @Test
    public void homeTotalAddsTheAccountEquity() throws Exception {
        Activity home = follow(logIn(), JobsTest.PKG + "activity.HomeActivity", 60_000);
        TextView breakdown = home.findViewById(R.id.balanceBreakdown), total = home.findViewById(R.id.tvUsd);
        until(() -> breakdown.getText().toString().matches("Assets .*[1-9].* · account \\$10,000\\.00"));
        String[] parts = breakdown.getText().toString().split(" · account ");
        assertEquals(amount(parts[0]).add(amount(parts[1])), amount(total.getText().toString()));
    }

    /** From the launch, a new wallet's home, then More, the all-apps sheet's "Trade perpetuals". */
    static Activity openPerps() throws Exception {
        return openPerps(follow(logIn(), JobsTest.PKG + "activity.HomeActivity", 60_000));
    }

    static Activity openPerps(Activity home) throws Exception {
        home.findViewById(R.id.actionMore).performClick();
        Dialog apps = ShadowDialog.getLatestDialog();
        View entry = text(apps.getWindow().getDecorView(), "Trade perpetuals");
        while (!entry.isClickable()) entry = (View) entry.getParent();
        entry.performClick();
        return follow(home, "PerpetualTradeActivity", 10_000);
    }

    /** Enters the size, waits for the review, taps the order button. */
    static void order(Activity perps, String size) throws Exception {
        ((EditText) perps.findViewById(R.id.sizeInput)).setText(size);
        View preview = perps.findViewById(R.id.previewOrder);
        until(preview::isEnabled);
        preview.performClick();
    }

    /** A market buy of the page's market (BTC) that fills. */
    static void buy(Activity perps, String size) throws Exception {
        order(perps, size);
        TextView status = perps.findViewById(R.id.actionStatus);
        until(() -> status.getText().toString().startsWith("Filled " + size + " BTC at "));
    }

    /** The page account's clearinghouse state, read from the stand-in. */
    static JsonObject state(Activity perps) throws Exception {
        return info("clearinghouseState", perps).getAsJsonObject();
    }

    static JsonArray openOrders(Activity perps) throws Exception {
        return info("frontendOpenOrders", perps).getAsJsonArray();
    }

    static JsonElement info(String type, Activity perps) throws Exception {
        String user = ((TextView) perps.findViewById(R.id.accountAddress)).getText().toString();
        String body = "{\"type\":\"" + type + "\",\"user\":\"" + user + "\"}";
        return JsonParser.parseString(new OkHttpClient().newCall(new Request.Builder().url(WalletHosts.INSTANCE.getHyperliquid() + "info")
                .post(RequestBody.create(body, MediaType.get("application/json"))).build()).execute().body().string());
    }

    static View described(View v, String prefix) {
        if (String.valueOf(v.getContentDescription()).startsWith(prefix)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = described(((ViewGroup) v).getChildAt(i), prefix);
                if (found != null) return found;
            }
        }
        return null;
    }

    static View text(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = text(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The market picker's rows as "symbol mark". */
    static List<String> rows(RecyclerView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            rows.add(((TextView) row.findViewById(R.id.symbol)).getText() + " " + ((TextView) row.findViewById(R.id.markPrice)).getText());
        }
        return rows;
    }

    static BigDecimal amount(String text) {
        return new BigDecimal(text.replaceAll("[^0-9.]", ""));
    }
}
