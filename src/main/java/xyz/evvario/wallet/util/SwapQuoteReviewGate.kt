/*
 * Holds at most one pending swap-review permit and hands it out once, only while it still matches
 * the caller's wallet, session object and quote snapshot. stage records a permit stamped with a
 * fresh generation number. clear drops it and bumps the generation. take removes the pending
 * permit whether or not it passes isValid. The companion snapshot flattens a quote into the string
 * list that both sides compare.
 */
package xyz.evvario.wallet.util

import xyz.evvario.wallet.network.common.model.SwapModel

class SwapQuoteReviewGate {
    data class Permit(
        val walletId: String,
        val sessionOwner: Any,
        val snapshot: List<String>,
        val fetchedAt: Long,
        internal val generation: Long,
    )
    /**
     * hadPendingReview true with a null permit means a permit existed but was rejected; false
     * means nothing was staged.
     */
    data class Decision(val hadPendingReview: Boolean, val permit: Permit?)

    private var pending: Permit? = null
    /**
     * Each stage and clear bumps this, so any permit stamped before the latest bump fails the
     * generation check in isValid.
     */
    private var generation: Long = 0

    @Synchronized
    fun stage(walletId: String, sessionOwner: Any, snapshot: List<String>, fetchedAt: Long) {
        // toList stores a separate copy, so later changes to the caller's list cannot alter the
        // staged snapshot.
        pending = Permit(walletId, sessionOwner, snapshot.toList(), fetchedAt, ++generation)
    }

    @Synchronized
    fun clear() { pending = null; generation += 1 }

    @Synchronized
    fun take(walletId: String, sessionOwner: Any, snapshot: List<String>, now: Long): Decision {
        val candidate = pending ?: return Decision(false, null)
        // Cleared before validation, so a rejected permit is still consumed and a second take
        // reports nothing pending.
        pending = null
        return Decision(true, candidate.takeIf { isValid(it, walletId, sessionOwner, snapshot, now) })
    }

    @Synchronized
    fun isValid(permit: Permit, walletId: String, sessionOwner: Any, snapshot: List<String>, now: Long): Boolean =
        permit.generation == generation && permit.walletId == walletId && permit.sessionOwner === sessionOwner &&
            permit.snapshot == snapshot && now >= permit.fetchedAt

    companion object {
        fun snapshot(quote: SwapModel, networkFee: String): List<String> {
            // A missing request, route or tx throws IllegalArgumentException; the later orEmpty
            // calls make null and empty fields indistinguishable in the snapshot.
            val request = requireNotNull(quote.quoteRequest) { "Required value was null." }
            val route = requireNotNull(quote.routerResult) { "Required value was null." }
            val tx = requireNotNull(quote.tx) { "Required value was null." }
            return listOf(
                request.toString(), route.chainId.orEmpty(), route.swapMode.orEmpty(), route.fromToken.chainId.orEmpty(), route.fromToken.tokenContractAddress,
                route.fromToken.decimal, route.toToken.chainId.orEmpty(), route.toToken.tokenContractAddress, route.toToken.decimal,
                route.fromTokenAmount, route.toTokenAmount, tx.from, tx.to, tx.dataHex, tx.minReceiveAmount, tx.maxSpendAmount.orEmpty(),
                tx.value.orEmpty(), tx.gas.orEmpty(), tx.gasPrice.orEmpty(), tx.maxPriorityFeePerGas.orEmpty(), quote.mev.orEmpty(),
                networkFee, quote.walletFee.toString(), quote.feeConfiguration.toString(),
            )
        }
    }
}
