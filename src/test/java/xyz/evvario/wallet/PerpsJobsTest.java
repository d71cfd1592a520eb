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
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

/**
 * Issue 21's perps jobs through the app, from the launcher, against the Hyperliquid stand-in (stubs/server
 * Hyperliquid): a new account's wallet opens the perps page from home's all-apps sheet and trades there.
 */
@RunWith(HostRunner.UntilAppBuilt.class)
public class PerpsJobsTest {

    /** The perps page lists the stand-in's markets with their mark prices, and shows the selected market's book. */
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
        Activity home = follow(logIn(), JobsTest.PKG + "activity.HomeActivity", 60_000);
        home.findViewById(R.id.actionMore).performClick();
        Dialog apps = ShadowDialog.getLatestDialog();
        View entry = text(apps.getWindow().getDecorView(), "Trade perpetuals");
        while (!entry.isClickable()) entry = (View) entry.getParent();
        entry.performClick();
        return follow(home, "PerpetualTradeActivity", 10_000);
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
