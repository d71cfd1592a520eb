package xyz.evvario.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;
import java.util.concurrent.TimeUnit;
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

    /**
     * Buy: 10 USDC of the first stock (AAPLx at the stand-in router's 229.35, less the 0.2% wallet fee) is quoted,
     * confirmed, signed with the MPC server and sent to the stand-in's Solana; the receipt confirms, the holding shows
     * and the history lists the swap.
     */
    @Test
    public void buyTenUsdcOfAStock() throws Exception {
        Activity page = openEquities();
        untilAvailable(page);
        trade(page, "10");
        TextView holding = page.findViewById(R.id.xBuyHoldingStatus);
        JobsTest.until(() -> holding.getText().toString().equals("Holding: 0.04351427 AAPLx"));
        page.findViewById(R.id.xBuyHistory).performClick();
        Activity history = JobsTest.follow(page, "TxActivity", 10_000);
        JobsTest.until(() -> findText(history.findViewById(R.id.list), "+ 0.043514 AAPLx") != null);
    }

    /** Sell: part of a bought holding goes back for USDC; the holding shrinks by it. */
    @Test
    public void sellPartOfAHolding() throws Exception {
        Activity page = openEquities();
        untilAvailable(page);
        trade(page, "10");
        page.findViewById(R.id.xStockSellSide).performClick();
        TextView available = page.findViewById(R.id.xBuyAvailable), holding = page.findViewById(R.id.xBuyHoldingStatus);
        JobsTest.until(() -> available.getText().toString().equals("Available: 0.04351427 AAPLx"));
        trade(page, "0.01");
        JobsTest.until(() -> holding.getText().toString().equals("Holding: 0.03351427 AAPLx"));
    }

    /** An amount above the USDC balance (100 granted) is refused with the app's message and sends nothing. */
    @Test
    public void anAmountAboveTheBalanceIsRefused() throws Exception {
        Activity page = openEquities();
        untilAvailable(page);
        ((EditText) page.findViewById(R.id.xBuyAmount)).setText("100.5");
        TextView confirm = page.findViewById(R.id.xBuyConfirm);
        JobsTest.until(() -> confirm.getText().toString().equals(page.getString(R.string.bls_not_enough)) && !confirm.isEnabled());
        confirm.performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(View.INVISIBLE, page.findViewById(R.id.xBuyOrderStatus).getVisibility());
        assertEquals("Available: 100 USDC", ((TextView) page.findViewById(R.id.xBuyAvailable)).getText().toString());
    }

    /** Waits for the wallet's USDC on the buy side (the stand-in grants 100). */
    static void untilAvailable(Activity page) throws Exception {
        TextView available = page.findViewById(R.id.xBuyAvailable);
        JobsTest.until(() -> available.getText().toString().equals("Available: 100 USDC"));
    }

    /** Types the amount, waits for the quote, confirms it and waits for a confirmed receipt. */
    static void trade(Activity page, String amount) throws Exception {
        TextView review = page.findViewById(R.id.xBuyReview), receipt = page.findViewById(R.id.xBuyOrderStatus);
        ((EditText) page.findViewById(R.id.xBuyAmount)).setText(amount);
        JobsTest.until(() -> review.getText().length() > 0);
        page.findViewById(R.id.xBuyConfirm).performClick();
        JobsTest.until(() -> receipt.getVisibility() == View.VISIBLE
                && receipt.getText().toString().equals(page.getString(R.string.x_exchange_receipt_confirmed)));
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

    /** A key on the amount slider (right: 5%) fills 5% of the 100 USDC into the amount, as a drag does. */
    @Test
    public void aKeyOnTheSliderFillsTheAmount() throws Exception {
        Activity page = openEquities();
        untilAvailable(page);
        SeekBar slider = JobsTest.find(page.findViewById(R.id.xBuyPercent), SeekBar.class);
        slider.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        ShadowLooper.idleMainLooper();
        assertEquals(5, slider.getProgress());
        assertEquals("5", ((EditText) page.findViewById(R.id.xBuyAmount)).getText().toString());
    }
}
