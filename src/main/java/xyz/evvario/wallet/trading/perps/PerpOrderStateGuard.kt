/*
 * Checks that the account, market, leverage and position still agree with what an order was
 * previewed or set up against. Each check throws `IllegalStateException` through `error` with a
 * user-facing message.
 */
package xyz.evvario.wallet.trading.perps

import java.math.BigDecimal

internal object PerpOrderStateGuard {
    fun requireIdentity(
        expectedMarket: PerpMarketIdentity,
        actualMarket: PerpMarketIdentity,
        expectedUser: String,
        actualUser: String,
        expectedWallet: String,
        actualWallet: String,
        expectedAddress: String,
        actualAddress: String
    ) {
        // The expected values must be well formed (non-blank IDs and a 0x-prefixed 40-hex-digit
        // address) as well as equal to the actual ones. A change of account is reported before a
        // change of market.
        if (
            expectedUser.isBlank() || expectedWallet.isBlank() ||
            !expectedAddress.matches(Regex("0x[0-9a-fA-F]{40}")) ||
            expectedUser != actualUser || expectedWallet != actualWallet ||
            !expectedAddress.equals(actualAddress, ignoreCase = true)
        ) error("账户已切换，请重新预览")
        if (expectedMarket != actualMarket) error("合约元数据已改变，请重新预览")
    }

    fun requireConfirmedLeverage(
        expected: Int,
        actual: Int,
        expectedCross: Boolean,
        actualCross: Boolean,
        marketMaximum: Int
    ) {
        // The confirmed leverage must lie between 1 and the market maximum, which itself must lie
        // between 1 and 1000. The margin mode must also match.
        if (marketMaximum !in 1..1000 || expected !in 1..marketMaximum || expected != actual ||
            expectedCross != actualCross
        ) {
            error("实际杠杆与已确认订单不一致，请重新预览")
        }
    }

    fun requirePositionReduction(position: BigDecimal, isBuy: Boolean, size: BigDecimal) {
        if (position.signum() == 0 || size.signum() <= 0) {
            error("只减仓方向或数量与当前持仓不一致")
        }
        // A buy may only reduce a short position, and the size may not exceed it. For a position
        // of -2, a buy of 1.5 passes and a buy of 3 fails.
        if (isBuy != (position.signum() < 0) || size > position.abs()) {
            error("只减仓方向或数量与当前持仓不一致")
        }
    }

    fun requireProtectionPosition(expected: BigDecimal, actual: BigDecimal) {
        // `compareTo` ignores scale, so 1.0 matches 1.00. A flat expected position always fails.
        if (expected.signum() == 0 || expected.compareTo(actual) != 0) error("持仓数量或方向已改变，请重新设置")
    }

    fun requireProtectionOpeningSide(
        position: BigDecimal,
        isBuy: Boolean,
        hasProtection: Boolean
    ) {
        // Placing protection while holding a position requires an order on the same side as that
        // position. A flat position passes.
        if (hasProtection && position.signum() != 0 && isBuy != (position.signum() > 0)) {
            error("反向委托请先平仓，再设置新仓止盈止损")
        }
    }

    fun mayReleaseUnknownLeverage(
        expiresAfter: Long,
        localNow: Long,
        serverNow: Long
    ): Boolean {
        // Both the local and the server clock must pass expiry plus 60 seconds. For example,
        // expiresAfter 1000 requires both clocks to be above 61000, and an expiresAfter of zero or
        // below always returns false.
        val confirmedAfter = expiresAfter + 60_000
        // The upper bound keeps the 60s grace addition from overflowing.
        return expiresAfter in 1..Long.MAX_VALUE - 60_000 &&
            localNow > confirmedAfter &&
            serverNow > confirmedAfter
    }
}
