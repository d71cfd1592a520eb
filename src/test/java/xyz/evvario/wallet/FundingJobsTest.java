package xyz.evvario.wallet;

import static xyz.evvario.wallet.JobsTest.follow;
import static xyz.evvario.wallet.JobsTest.until;

import android.app.Activity;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * Issue 22's perps funding through the app, from the launcher: a new wallet's perps page, its account button, the
 * funding page (trading/perps/PerpetualFundingActivity).
 */
@RunWith(HostRunner.UntilAppBuilt.class)
public class FundingJobsTest {

    /** The funding page renders the wallet's address and the perps account's margin (not "Cash invalid"). */
    @Test
    public void theFundingPageShowsTheAccount() throws Exception {
        Activity funding = openFunding();
        TextView address = funding.findViewById(R.id.fundingAddress), margin = funding.findViewById(R.id.fundingMargin);
        until(() -> address.getText().toString().matches("Wallet: 0x[0-9a-fA-F]{40}"));
        until(() -> margin.getText().toString().equals("Margin: 10000 USDC"));
    }

    /** From the launch, a new wallet's perps page, then its account button. */
    static Activity openFunding() throws Exception {
        Activity perps = PerpsJobsTest.openPerps();
        until(() -> perps.findViewById(R.id.officialAccount) != null);
        perps.findViewById(R.id.officialAccount).performClick();
        return follow(perps, "PerpetualFundingActivity", 10_000);
    }
}
