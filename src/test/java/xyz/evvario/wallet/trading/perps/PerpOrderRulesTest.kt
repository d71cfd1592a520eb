/*
 * Covers the perp pre-trade rules. These are the minimum size and step precision, the maximum size
 * after margin and fees, the leverage confirmation, fee upper bounds, account eligibility,
 * order-book sanity, consistency between reduce-only and protection orders and the held position,
 * and how an interrupted submission is reported depending on whether the exchange was reached.
 */
package xyz.evvario.wallet.trading.perps

import java.math.BigDecimal
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import xyz.evvario.wallet.trading.TradeAmountMath
import xyz.evvario.wallet.util.PerpetualMarket

class PerpOrderRulesTest {
    private fun d(value: String) = BigDecimal(value)

    @Test
    fun sizeMustMeetStepAndTenDollarMinimumUnlessReduceOnly() {
        // 10 / 3 = 3.333…, rounded up at 2 decimals to 3.34.
        assertEquals(d("3.34"), PerpOrderMinimum.minimumSize(d("3"), 2))
        // 3.33 × 3 = 9.99, just under the ten-dollar minimum.
        assertEquals(PerpOrderMinimum.Issue.BELOW_MINIMUM, PerpOrderMinimum.check(d("3.33"), d("3"), 2, false).issue)
        // The same size passes when reduce-only, because the minimum does not apply.
        assertNull(PerpOrderMinimum.check(d("3.33"), d("3"), 2, true).issue)
        // Three decimals on a two-decimal step is a precision issue, checked before the minimum.
        assertEquals(PerpOrderMinimum.Issue.PRECISION, PerpOrderMinimum.check(d("3.345"), d("3"), 2, false).issue)
        // "4.500" passes a one-decimal step because trailing zeros are ignored, and 4.5 × 3 =
        // 13.5.
        assertNull(PerpOrderMinimum.check(d("4.500"), d("3"), 1, false).issue)
        // A zero size is reported as NON_POSITIVE even with no price given.
        assertEquals(PerpOrderMinimum.Issue.NON_POSITIVE, PerpOrderMinimum.check(d("0"), null, 2, false).issue)
    }

    @Test
    fun maximumSizeCoversMarginAndFeeAtTheChosenLeverage() {
        // Margin plus fee per unit of notional is 1/10 + 0.001 = 0.101. 100 / 0.101 ≈ 990.1 of
        // notional, ÷ 50 ≈ 19.802, rounded down to 19.8.
        assertEquals(d("19.8"), TradeAmountMath.perpMaximum(d("100"), d("50"), 10, d("0.001"), null, 2))
        // A cap of 5 bounds the result below the computed 19.8.
        assertEquals(d("5"), TradeAmountMath.perpMaximum(d("100"), d("50"), 10, d("0.001"), d("5"), 2))
        // 33% of 10.5 is 3.465, rounded down to 3.46.
        assertEquals(d("3.46"), TradeAmountMath.portion(d("10.5"), 33, 2))
    }

    @Test
    fun leverageMustBeConfirmedAsPreviewed() {
        // Passes only when the leverage matches its preview, both flags are true, and it is within
        // the maximum of 10.
        PerpOrderStateGuard.requireConfirmedLeverage(5, 5, true, true, 10)
        // Each case breaks one of those conditions: a changed leverage, an unconfirmed flag, or 20
        // above 10.
        for (case in listOf(
            { PerpOrderStateGuard.requireConfirmedLeverage(5, 3, true, true, 10) },
            { PerpOrderStateGuard.requireConfirmedLeverage(5, 5, true, false, 10) },
            { PerpOrderStateGuard.requireConfirmedLeverage(20, 20, true, true, 10) },
        )) {
            assertEquals(IllegalStateException::class.java, runCatching(case).exceptionOrNull()?.javaClass)
        }
    }

    @Test
    fun feeUpperBoundScalesTakerRateOnDeployedDexes() {
        // userCrossRate is the rate these cases scale. For the main market it is returned
        // unchanged.
        val fees = JSONObject().put("userCrossRate", "0.00045").put("userAddRate", "0.00015")
        val main = PerpetualMarket("BTC", d("1"), null, null)
        assertEquals(d("0.00045"), HyperliquidFeePolicy.estimate(fees, main).estimatedFeeUpperBound)
        val dex = main.copy(dexIndex = 1, deployerFeeScale = d("0.5"))
        // A deployer scale of 0.5 gives 0.000675, 1.5 times the cross rate. compareTo ignores
        // scale differences.
        assertEquals(0, d("0.000675").compareTo(HyperliquidFeePolicy.estimate(fees, dex).estimatedFeeUpperBound))
        val high = main.copy(dexIndex = 1, deployerFeeScale = d("2"))
        // A scale of 2 gives 0.0018, 4 times the cross rate.
        assertEquals(0, d("0.0018").compareTo(HyperliquidFeePolicy.estimate(fees, high).estimatedFeeUpperBound))
    }

    @Test
    fun onlyAllowedMainAccountsWithAcceptedTermsMayTrade() {
        val legal = JSONObject().put("userAllowed", true).put("restrictions", "n").put("acceptedTerms", true)
        // A null reason means the account may trade.
        assertNull(HyperliquidEligibility.reason(legal, "user", "unifiedAccount", 0))
        // Each variant copies `legal` through its JSON text, so the original stays unchanged for
        // the later cases.
        val blocked = listOf(
            HyperliquidEligibility.reason(JSONObject(legal.toString()).put("restrictions", "x"), "user", "default", 0),
            HyperliquidEligibility.reason(JSONObject(legal.toString()).put("acceptedTerms", false), "user", "default", 0),
            HyperliquidEligibility.reason(legal, "agent", "default", 0),
            HyperliquidEligibility.reason(legal, "missing", "default", 0),
        )
        // The four blocked cases must each give a distinct, non-null reason.
        assertEquals(4, blocked.filterNotNull().distinct().size)
    }

    @Test
    fun crossedOrderBookIsRejected() {
        // The best bid of 101 is above the best ask of 100, so the book is crossed.
        val crossed = """{"coin":"BTC","time":1,"levels":[[{"px":"101","sz":"1","n":1}],[{"px":"100","sz":"1","n":1}]]}"""
        assertEquals(IllegalArgumentException::class.java,
            runCatching { HyperliquidMarketDetailsParser.orderBook(crossed, "BTC") }.exceptionOrNull()?.javaClass)
        // A bid of 99 below the ask of 100 parses normally.
        val book = HyperliquidMarketDetailsParser.orderBook(crossed.replace("\"101\"", "\"99\""), "BTC")
        assertEquals(d("99"), book.bids.single().price)
    }

    @Test
    fun reduceOnlyAndProtectionFollowTheHeldPosition() {
        // A short of 2 reduced by a buy of 2 passes.
        PerpOrderStateGuard.requirePositionReduction(d("-2"), true, d("2"))
        PerpOrderStateGuard.requireProtectionOpeningSide(d("1"), true, true)
        // 1.0 and 1.00 count as the same position, compared by value.
        PerpOrderStateGuard.requireProtectionPosition(d("1.0"), d("1.00"))
        // Rejected cases: a sell against a short, a sell larger than the long, a protection on the
        // wrong side, and a protection size whose sign differs from the position.
        for (case in listOf(
            { PerpOrderStateGuard.requirePositionReduction(d("-2"), false, d("1")) },
            { PerpOrderStateGuard.requirePositionReduction(d("2"), false, d("3")) },
            { PerpOrderStateGuard.requireProtectionOpeningSide(d("1"), false, true) },
            { PerpOrderStateGuard.requireProtectionPosition(d("1"), d("-1")) },
        )) {
            assertEquals(IllegalStateException::class.java, runCatching(case).exceptionOrNull()?.javaClass)
        }
    }

    @Test
    fun anInterruptionIsUncertainOnlyOnceTheExchangeWasReached() {
        val progress = PerpSubmissionProgress()
        // Before `beforeExchange`, an interruption reports the not-sent message with an empty hash
        // and a false uncertainty flag.
        assertEquals(PerpSubmission("not sent", "", null, false), progress.interrupted("0x1", "not sent", "uncertain"))
        progress.beforeExchange()
        // After `beforeExchange`, the same interruption reports "uncertain" with the hash and the
        // flag set.
        assertEquals(PerpSubmission("uncertain", "0x1", null, true), progress.interrupted("0x1", "not sent", "uncertain"))
        val done = PerpSubmission("filled", "0x1", 7, false)
        progress.completed(done)
        // Once a result has been recorded, an interruption returns that result unchanged.
        assertEquals(done, progress.interrupted("0x1", "not sent", "uncertain"))
    }
}
