package xyz.evvario.wallet.trading.perps

import org.junit.Assert.assertEquals
import org.junit.Test
import xyz.evvario.wallet.R

class PerpDisplayTextTest {
    /** The trading service's "no such market" failure reads as the catalog being unavailable, not a failed validation. */
    @Test
    fun anUnavailableMarketReadsAsTheCatalogUnavailable() {
        assertEquals(R.string.x_perps_trade_catalog_unavailable, PerpDisplayText.errorText("合约市场不可用").resource)
        assertEquals(R.string.x_trade_validation_failed, PerpDisplayText.errorText("unknown").resource)
    }
}
