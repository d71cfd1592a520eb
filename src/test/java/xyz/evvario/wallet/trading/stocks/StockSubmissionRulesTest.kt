/*
 * Covers the stock buy path around a quote JSON built by quote(): parse checks the provider
 * threshold against the slippage floor, RPC batch replies are matched by id, a submission attempt
 * maps failures by stage, quotes and reviews expire, and the stored trade record reads back for a
 * receipt. quote() fixes an input of 1,000,000,000 SOL base units and an output of 1,000,000 of
 * the catalog's first stock, varying only the threshold and the slippage. The receipt test builds
 * a real JupiterStockTradeService over fresh services and reads back the entity it records.
 */
package xyz.evvario.wallet.trading.stocks

import com.google.gson.JsonParser
import java.math.BigDecimal
import java.math.BigInteger
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import xyz.evvario.wallet.markets.XStockCatalog
import xyz.evvario.wallet.service.ChainAssetsService
import xyz.evvario.wallet.service.ChainService
import xyz.evvario.wallet.service.TxService
import xyz.evvario.wallet.service.WalletAddressBalanceService
import xyz.evvario.wallet.service.WalletAddressService
import xyz.evvario.wallet.service.WalletService
import xyz.evvario.wallet.trading.TradeReview

class StockSubmissionRulesTest {
    /**
     * The first catalog stock is the output mint of every quote, so parse sees a stock that
     * matches it.
     */
    private val stock = XStockCatalog.stocks.first()

    /**
     * threshold becomes the quote's otherAmountThreshold; slippage is in basis points and defaults
     * to 50.
     */
    private fun quote(threshold: String, slippage: Int = 50) = JsonParser.parseString(
        """{"inputMint":"${StockPaymentAsset.SOL.mint}","outputMint":"${stock.mint}","swapMode":"ExactIn",
        "slippageBps":$slippage,"router":"metis","inAmount":"1000000000","outAmount":"1000000",
        "otherAmountThreshold":"$threshold","feeBps":10,"feeMint":"${StockPaymentAsset.SOL.mint}","requestId":"r-1"}"""
    ).asJsonObject

    @Test
    fun quoteDecodingKeepsTheSlippageFloor() {
        // The null stands where a wallet would go; the last argument is the quote time used later
        // by fresh.
        val order = JupiterStockOrder.parse(quote("995001"), stock, BigInteger.valueOf(1_000_000_000), null, 7L)
        // 50 bps off an outAmount of 1,000,000 gives the 995,000 floor; the provider's 995,001 is
        // kept apart as providerMinimum.
        assertEquals(BigInteger.valueOf(995_000), order.minimum)
        assertEquals(BigInteger.valueOf(995_001), order.providerMinimum)
        // Without a wallet there is no transaction, and the order says why.
        assertEquals(StockTradeIssue.WALLET, order.unavailable)
        // 995,002 and 994,999 both fail, and so does 995,000 at 100 bps, where the floor becomes
        // 990,000; of the thresholds tried only 995,000 and 995,001 pass at 50 bps.
        for (bad in listOf(quote("995002"), quote("994999"), quote("995000", 100))) {
            assertTrue(runCatching { JupiterStockOrder.parse(bad, stock, BigInteger.valueOf(1_000_000_000), null, 7L) }.isFailure)
        }
    }

    @Test
    fun rpcRepliesAreMatchedByIdAndEveryServiceReadIsAllowed() {
        // Replies arrive out of order, one id a number and one a string; values come back in the
        // order of the method list, so index 0 holds id 1's result 5 and index 1 holds id 2's
        // object.
        val raw = """[{"jsonrpc":"2.0","id":2,"result":{"value":true}},{"jsonrpc":"2.0","id":"1","result":5}]"""
        val values = StockRpc.decodeBatch(raw, listOf("getBlockHeight", "isBlockhashValid"))
        assertEquals("5", values[0].toString())
        assertTrue((values[1] as JSONObject).getBoolean("value"))
        // A reply carrying an error instead of a result is raised as NETWORK.
        val error = """[{"jsonrpc":"2.0","id":1,"error":{"code":-32005}}]"""
        assertEquals(StockTradeIssue.NETWORK,
            (runCatching { StockRpc.decodeBatch(error, listOf("getSlot")) }.exceptionOrNull() as StockTradeException).issue)
        // stockHolding reads the owner's token accounts.
        StockRpc.validateMethods(listOf("getTokenAccountsByOwner", "getAccountInfo", "getMultipleAccounts"))
    }

    @Test
    fun attemptIsPendingOnceItsTransactionIsStored() {
        // Before any stage a StockTradeException keeps its own issue and any other error maps to
        // NETWORK; after SIGNING is entered, other errors map to SIGNATURE and there is still no
        // pending result.
        val attempt = StockSubmissionAttempt()
        assertEquals(StockTradeIssue.DEVICE, attempt.failureIssue(StockTradeException(StockTradeIssue.DEVICE)))
        assertEquals(StockTradeIssue.NETWORK, attempt.failureIssue(IllegalStateException()))
        attempt.enter(StockSubmissionAttempt.Stage.SIGNING)
        assertEquals(StockTradeIssue.SIGNATURE, attempt.failureIssue(IllegalStateException()))
        assertEquals(null, attempt.pendingResult())
        // With a transaction id stored, even a DEVICE failure reports PENDING and pendingResult is
        // marked pending; storing a second id throws.
        attempt.persisted("tx1")
        assertEquals(StockTradeIssue.PENDING, attempt.failureIssue(StockTradeException(StockTradeIssue.DEVICE)))
        assertTrue(attempt.pendingResult()!!.pending)
        assertTrue(runCatching { attempt.persisted("tx2") }.isFailure)
    }

    @Test
    fun quotesAndOrdersExpireByTheirRules() {
        // Quoted at 1,000 ms: still fresh at 46,000, 45 seconds later, but not at 46,001 and not
        // at 999, before the quote time.
        val order = JupiterStockOrder.parse(quote("995000"), stock, BigInteger.valueOf(1_000_000_000), null, 1_000L)
        assertTrue(order.fresh(46_000L))
        assertFalse(order.fresh(46_001L) || order.fresh(999L))
        val status = JSONObject("""{"context":{"slot":500},"value":[null]}""")
        // Holds for 100, 101 and 500 against a status whose context slot is 500 and whose one
        // value is null; it fails when the second argument is not past the first or when the third
        // is 501, beyond that slot.
        assertTrue(stockExpiryProven(100, 101, 500, status))
        assertFalse(stockExpiryProven(100, 100, 500, status) || stockExpiryProven(100, 101, 501, status))
        // publish for the current revision succeeds; expire with the same revision and value
        // clears it, so current returns null and a second expire finds nothing and returns false.
        val review = TradeReview<String>()
        val revision = review.revision
        assertTrue(review.publish(revision, "quote", 46_000L))
        assertTrue(review.expire(revision, "quote"))
        assertEquals(null, review.current(0L))
        assertFalse(review.expire(revision, "quote"))
    }

    @Test
    fun theStoredTradeRecordReadsBackForItsReceipt() {
        val chains = ChainService()
        val service = JupiterStockTradeService(OkxStockClient(),
            WalletService(chains, ChainAssetsService(), WalletAddressBalanceService(), WalletAddressService()), chains, TxService(chains))
        // The copy sets the taker to the stock mint, the last valid block height to 300 and the
        // provider to OKX, so each shows up in the stored record.
        val order = JupiterStockOrder.parse(quote("995000"), stock, BigInteger.valueOf(1_000_000_000), null, 1L)
            .copy(taker = stock.mint, lastValidBlockHeight = 300L, provider = StockRouteProvider.OKX)
        val entity = service.record(StockBuyPreview(order, 8, null, BigInteger.valueOf(5_000),
            tokenUnits = StockTokenUnits(8, BigDecimal("1.5"))), "sig")
        // The record's data reads back height 300, the input 1,000,000,000 and the minimum 995,000
        // as strings, the stock mint and the multiplier 1.5 from StockTokenUnits; its contract is
        // the OKX program.
        val report = StockExecutionReport.read(entity.data)!!
        assertEquals(listOf(300L, "1000000000", "995000", stock.mint, "1.5"),
            listOf(report.height, report.expectedInput, report.minimumOutput, report.displayMint, report.displayMultiplier))
        assertEquals(StockRouteProvider.OKX.program, entity.contract)
    }
}
