package xyz.evvario.wallet;

import static org.junit.Assert.assertFalse;
import static xyz.evvario.wallet.JobsTest.follow;
import static xyz.evvario.wallet.JobsTest.until;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * Issue 22's perps funding through the app, from the launcher: a new wallet's perps page, its account button, the
 * funding page (trading/perps/PerpetualFundingActivity).
 */
@RunWith(HostRunner.UntilAppBuilt.class)
public class FundingJobsTest {

    /**
     * The page shows the wallet's Arbitrum USDC and the account's margin; an amount above the balance is refused; 25
     * USDC: the fee quote, the MPC-signed burn on Arbitrum, the forward followed to "arrived", and the account's margin
     * grown by 25 less the fee (0.01% and the 0.2 forward fee).
     */
    @Test
    public void aDepositArrivesInThePerpsAccount() throws Exception {
        Activity funding = openFunding();
        untilShows(funding, "100", "10000");
        EditText amount = funding.findViewById(R.id.fundingAmount);
        TextView fees = funding.findViewById(R.id.fundingFees), progress = funding.findViewById(R.id.fundingProgress);
        amount.setText("500");
        until(() -> fees.getText().toString().equals(funding.getString(R.string.x_cash_insufficient)));
        assertFalse(funding.findViewById(R.id.submitFunding).isEnabled());
        amount.setText("25");
        until(() -> fees.getText().toString().startsWith("At least 24.7975 USDC arrives of 25 USDC"));
        until(() -> funding.findViewById(R.id.submitFunding).isEnabled());
        funding.findViewById(R.id.submitFunding).performClick();
        until(() -> progress.getText().toString().equals("Arrived: 24.7975 USDC"));
        untilShows(funding, "75", "10024.7975");
    }

    /** Idles until the page shows the wallet's Arbitrum USDC and the account's margin. */
    static void untilShows(Activity funding, String usdc, String margin) throws Exception {
        TextView balance = funding.findViewById(R.id.fundingBalance), shown = funding.findViewById(R.id.fundingMargin);
        until(() -> balance.getText().toString().equals("Available: " + usdc + " USDC")
                && shown.getText().toString().equals("Margin: " + margin + " USDC"));
    }

    /** From the launch, a new wallet's perps page, then its account button. */
    static Activity openFunding() throws Exception {
        Activity perps = PerpsJobsTest.openPerps();
        until(() -> perps.findViewById(R.id.officialAccount) != null);
        perps.findViewById(R.id.officialAccount).performClick();
        return follow(perps, "PerpetualFundingActivity", 10_000);
    }
}
