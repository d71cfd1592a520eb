/*
 * Verifies the source side first: the network, the token and messenger addresses the contract
 * reports, and that the token reports 6 decimals.
 */
package xyz.evvario.wallet.trading.perps

import java.math.BigInteger

internal suspend fun CctpFundingService.routeSourceCheck() {
    checkSourceNetwork()
    checkAddress(
        api.call(false, "0xA95d9c1F655341597C94393fDdc30cf3c08E4fcE", CctpFundingCodec.selector("token()")),
        "0xaf88d065e77c8cC2239327C5EDb3A432268e5831",
    )
    checkAddress(
        api.call(false, "0xA95d9c1F655341597C94393fDdc30cf3c08E4fcE", CctpFundingCodec.selector("tokenMessenger()")),
        "0x28b5a0e9C621a5BadaA536219b3a228C8168cf5d",
    )
    if (callUint(false, "0xaf88d065e77c8cC2239327C5EDb3A432268e5831", "decimals()") != BigInteger.valueOf(6)) {
        throw IllegalStateException("USDC 精度异常")
    }
}
