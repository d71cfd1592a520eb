/*
 * Confirms the destination chain and forwarding contract against fixed addresses and flags, then
 * returns the new-account fee divided by 100. Any mismatch throws IllegalStateException.
 */
package xyz.evvario.wallet.trading.perps

import java.math.BigInteger

internal suspend fun CctpFundingService.routeDestinationFee(): BigInteger {
    // A chain id other than 999 stops the check before any contract is read.
    if (readUint(true, "eth_chainId") != BigInteger.valueOf(999)) {
        throw IllegalStateException("目标网络不匹配")
    }
    // The token lookup and the forwarder's token() must point at each other, so the pairing is
    // checked in both directions.
    checkAddress(
        api.call(
            true,
            "0xb21D281DEdb17AE5B501F6AA8256fe38C4e45757",
            CctpFundingCodec.call(
                "tokenToForwardingAddress(address)",
                CctpFundingCodec.addressWord("0xb88339CB7199b77E23DB6E890353E22632Ba630f"),
            ),
        ),
        "0x6B9E773128f453f5c2C60935Ee2DE2CBc5390A24",
    )
    checkAddress(
        api.call(true, "0x6B9E773128f453f5c2C60935Ee2DE2CBc5390A24", CctpFundingCodec.selector("token()")),
        "0xb88339CB7199b77E23DB6E890353E22632Ba630f",
    )
    // The route is open only when both flags read zero and destination index zero reads exactly
    // one.
    if (callUint(true, "0x6B9E773128f453f5c2C60935Ee2DE2CBc5390A24", "paused()") != BigInteger.ZERO ||
        callUint(true, "0x6B9E773128f453f5c2C60935Ee2DE2CBc5390A24", "isDexForwardingDisabled()") != BigInteger.ZERO ||
        callUint(
            true,
            "0x6B9E773128f453f5c2C60935Ee2DE2CBc5390A24",
            "enabledDestinationDexes(uint32)",
            CctpFundingCodec.word(BigInteger.ZERO),
        ) != BigInteger.ONE
    ) {
        throw IllegalStateException("合约充值通道暂未开放")
    }
    val activationFee = callUint(true, "0x6B9E773128f453f5c2C60935Ee2DE2CBc5390A24", "newCoreAccountFee()")
    // Fees above 1000000000 are rejected; a fee of 150 gives (150 + 99) / 100 = 2, and 100 gives
    // 1.
    if (activationFee > BigInteger.valueOf(1000000000)) throw IllegalStateException("新账户费用异常")
    // Divide by 100, rounding up.
    return (activationFee + BigInteger.valueOf(99)) / BigInteger.valueOf(100)
}
