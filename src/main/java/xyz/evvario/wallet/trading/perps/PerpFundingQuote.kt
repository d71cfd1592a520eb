/*
 * Holds a prepared funding quote for one owner, with its fees, nonce and authorization, and the
 * credit and network-fee bounds derived from them.
 */
package xyz.evvario.wallet.trading.perps

import java.math.BigInteger

data class PerpFundingQuote(
    val owner: PerpFundingOwner,
    val amount: BigInteger,
    val maxFee: BigInteger,
    val newAccountFee: BigInteger,
    val gasPriceCap: BigInteger,
    val nonce: BigInteger,
    val authorization: CctpFundingCodec.Authorization,
    val preparedAt: Long,
    val activationReserve: BigInteger = BigInteger.ZERO
) {
    /**
     * Amount minus all three deductions, not clamped; for example 1000 - 10 - 5 - 0 = 985.
     */
    val minimumCredit: BigInteger
        get() = amount - maxFee - newAccountFee - activationReserve
    /**
     * Gas price cap times the codec's fixed gas limit cap.
     */
    val maxNetworkFee: BigInteger get() = gasPriceCap * CctpFundingCodec.GAS_LIMIT_CAP
}
