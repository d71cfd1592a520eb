package xyz.evvario.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import xyz.evvario.wallet.trading.stocks.StockMarketPanel;

/**
 * Issue 23's jobs: the equities page from home's More sheet, against the backend stand-in (its chain 900 and quotes)
 * and the Kraken stand-in (stubs/server).
 */
@RunWith(HostRunner.UntilAppBuilt.class)
public class EquitiesJobsTest {

    /** The page opens with the xStock list, the selected stock's book and its chart. */
    @Test
    public void theEquitiesPageShowsTheStocksTheBookAndTheChart() throws Exception {
        Activity page = openEquities();
        StockMarketPanel panel = page.findViewById(R.id.xStockMarketPanel);
        JobsTest.until(() -> panel.getBookValue() != null && !panel.getBookValue().getValue().getBids().isEmpty());
        page.findViewById(R.id.xBuySelectStock).performClick();
        ShadowLooper.idleMainLooper();
        ListView stocks = ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        assertEquals(8, stocks.getAdapter().getCount());
        assertTrue(stocks.getAdapter().getItem(0).toString().startsWith("AAPLx"));
        ShadowDialog.getLatestDialog().dismiss();
        page.findViewById(R.id.xBuyMarket).performClick();
        ViewGroup chart = page.findViewById(R.id.xStockChart);
        JobsTest.until(() -> chart.getChildCount() > 2 && chart.getChildAt(2).getVisibility() == View.VISIBLE);
    }

    /** Home, More, then the all-apps sheet's "Trade equities" tile. */
    static Activity openEquities() throws Exception {
        Activity home = JobsTest.follow(JobsTest.logIn(), JobsTest.PKG + "activity.HomeActivity", 60_000);
        JobsTest.untilAssetsShow(home);
        home.findViewById(R.id.actionMore).performClick();
        ShadowLooper.idleMainLooper();
        Dialog apps = ShadowDialog.getLatestDialog();
        tapText(apps.getWindow().getDecorView(), home.getString(R.string.aex_trade_equities));
        return JobsTest.follow(home, "XStockBuyActivity", 10_000);
    }

    /** Taps the clickable parent of the text view that shows the given text. */
    static void tapText(View root, String text) {
        View found = findText(root, text);
        assertTrue("no view shows " + text, found != null);
        while (!found.isClickable()) found = (View) found.getParent();
        found.performClick();
    }

    static View findText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = findText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
