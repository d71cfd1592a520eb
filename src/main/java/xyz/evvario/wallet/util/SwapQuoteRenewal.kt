/*
 * Refreshes a same-chain Solana swap quote and checks the new quote against its request before it
 * is used. renew takes the request stored on the previous quote. It refetches directly, or through
 * SwapReceiveTargetQuote.resolve when a receive target is set, then runs validate and carries the
 * previous quote's decimals, logos and display fields over. validate reports every mismatch by
 * throwing from require or requireNotNull. needsReview compares two quotes and their fees so the
 * caller can tell whether the terms got worse.
 */
package xyz.evvario.wallet.util

import java.math.BigInteger
import xyz.evvario.wallet.network.common.model.SwapModel
import xyz.evvario.wallet.network.common.model.SwapQuoteRequest

object SwapQuoteRenewal {
    private const val WRAPPED_SOL_MINT = "So11111111111111111111111111111111111111112"

    /**
     * Throws IllegalArgumentException when the previous quote has no request or router result, has
     * a bridge, or either chain is not "900". The decimals check runs only after validate has
     * passed on the new quote.
     */
    suspend fun renew(
        previous: SwapModel,
        fetch: suspend (SwapQuoteRequest) -> SwapModel,
    ): SwapModel {
        val request = requireNotNull(previous.quoteRequest)
        require(previous.bridge == null &&
            request.fromChain == "900" &&
            request.toChain == "900")
        // With a receive target, resolve produces its own request on the fresh quote, and that
        // request is the one validated and stored.
        val fresh = if (request.receiveTargetAmount == null) fetch(request) else SwapReceiveTargetQuote.resolve(request, fetch)
        val resolvedRequest = if (request.receiveTargetAmount != null) {
            requireNotNull(fresh.quoteRequest)
        } else {
            request
        }
        validate(resolvedRequest, fresh)
        val old = requireNotNull(previous.routerResult)
        val normalized = requireNotNull(fresh.routerResult)
        // Amounts are integer strings, so unchanged decimals keep them comparable with the
        // previous quote; at 9 decimals, 1000000000 is one token.
        require(normalized.fromToken.decimal == old.fromToken.decimal &&
            normalized.toToken.decimal == old.toToken.decimal)
        // validate accepts "", "900" or "501" as chain ids and several native-SOL addresses, so
        // these fields are rewritten to the request's own values.
        normalized.fromToken.chainId = request.fromChain
        normalized.toToken.chainId = request.toChain
        normalized.fromToken.tokenContractAddress = request.fromToken
        normalized.toToken.tokenContractAddress = request.toToken
        normalized.fromToken.logo = old.fromToken.logo ?: ""
        normalized.toToken.logo = old.toToken.logo ?: ""
        // isBuy becomes "1" when the previous value is null or empty.
        return fresh.copy(
            isBuy = previous.isBuy.orEmpty().ifEmpty { "1" },
            pair = previous.pair.orEmpty(),
            swapPrice = previous.swapPrice.orEmpty(),
            mev = request.mev,
            quoteRequest = resolvedRequest,
        )
    }

    /**
     * Amount strings are parsed with toBigInteger, so a non-numeric amount throws
     * NumberFormatException instead of IllegalArgumentException.
     */
    fun validate(request: SwapQuoteRequest, quote: SwapModel) {
        require(quote.bridge == null &&
            request.fromChain == "900" &&
            request.toChain == "900" &&
            request.mode in setOf("exactIn", "exactOut") &&
            request.amount.toBigInteger().signum() > 0)

        val result = requireNotNull(quote.routerResult)
        val tx = requireNotNull(quote.tx)
        val solanaChains = setOf("", "900", "501")
        require(result.chainId.orEmpty() in solanaChains &&
            result.fromToken.chainId.orEmpty() in solanaChains &&
            result.toToken.chainId.orEmpty() in solanaChains &&
            sameToken(request.fromToken, result.fromToken.tokenContractAddress, result.fromToken.decimal) &&
            sameToken(request.toToken, result.toToken.tokenContractAddress, result.toToken.decimal) &&
            tx.from == request.address &&
            (result.swapMode.isNullOrBlank() || result.swapMode == request.mode) &&
            result.fromTokenAmount.toBigInteger().signum() > 0 &&
            result.toTokenAmount.toBigInteger().signum() > 0)

        // The fixed side of the quote must equal the requested amount
        val settledAmount = if (request.mode == "exactIn") result.fromTokenAmount else result.toTokenAmount
        // The comparison is numeric, so for exactIn with amount "1000", a fromTokenAmount of
        // "01000" passes.
        require(settledAmount.toBigInteger() == request.amount.toBigInteger())

        // With toTokenAmount 500, minReceiveAmount may be anything from 1 to 500.
        require(tx.minReceiveAmount.toBigInteger().signum() > 0 &&
            tx.minReceiveAmount.toBigInteger() <= result.toTokenAmount.toBigInteger())

        // Decimals are checked only when the request states them.
        request.fromDecimals?.let { require(result.fromToken.decimal == it) }
        request.toDecimals?.let { require(result.toToken.decimal == it) }
        request.maxInputAmount?.let { maxInput ->

            // Neither the input amount nor the maximum spend may exceed the limit
            val limit = SwapReceiveTargetQuote.units(maxInput)
            val settled = SwapReceiveTargetQuote.units(result.fromTokenAmount)
            require(settled <= limit)

            // A blank maxSpendAmount skips this check.
            tx.maxSpendAmount?.takeIf { it.isNotBlank() }?.let {
                require(SwapReceiveTargetQuote.units(it) <= limit)
            }
        }
        request.receiveTargetAmount?.let { target ->
            require(request.mode == "exactIn" && result.swapMode == "exactIn")
            requireNotNull(request.maxInputAmount)

            // The guaranteed output must reach the receive target
            val minReceiveAmount = SwapReceiveTargetQuote.units(tx.minReceiveAmount)
            val tokenAmount = SwapReceiveTargetQuote.units(target)
            require(minReceiveAmount >= tokenAmount)
        }

        // The data must be a non-empty, even-length hex string of at most 2464 characters, which
        // is 1232 bytes.
        require(tx.dataHex.matches(Regex("(?:[0-9a-fA-F]{2})+")) && tx.dataHex.length <= 2464)
    }

    /**
     * Returns true if the new quote takes more input, may spend more, guarantees less output or
     * costs a higher fee. For example, a drop in minReceiveAmount from 900 to 850 returns true.
     * Fees compare as BigDecimal, so "0.5" and "0.50" count as equal.
     */
    fun needsReview(previous: SwapModel, fresh: SwapModel, oldFee: String, newFee: String): Boolean {
        // Maximum spend of a quote, falling back to its input amount
        fun spend(model: SwapModel): BigInteger {
            val tx = model.tx!!
            return tx.maxSpendAmount?.takeIf { it.isNotBlank() }?.toBigInteger()
                ?: model.routerResult!!.fromTokenAmount.toBigInteger()
        }

        val oldResult = requireNotNull(previous.routerResult)
        val newResult = requireNotNull(fresh.routerResult)
        val oldTx = requireNotNull(previous.tx)
        val newTx = requireNotNull(fresh.tx)
        return newResult.fromTokenAmount.toBigInteger() > oldResult.fromTokenAmount.toBigInteger() ||
            spend(fresh) > spend(previous) ||
            newTx.minReceiveAmount.toBigInteger() < oldTx.minReceiveAmount.toBigInteger() ||
            newFee.toBigDecimal() > oldFee.toBigDecimal()
    }

    /**
     * Matches three forms, and ignores case only for the last one.
     */
    private fun isNativeSol(token: String): Boolean {
        return token.isEmpty() ||
            token == "11111111111111111111111111111111" ||
            token.equals("so11111111111111111111111111111111111111111", ignoreCase = true)
    }

    // Native SOL also matches wrapped SOL with 9 decimals
    private fun sameToken(expected: String, actual: String, actualDecimals: String): Boolean {
        // A non-native expected token needs an exact, case-sensitive address match, and decimals
        // are then ignored.
        return if (isNativeSol(expected)) {
            isNativeSol(actual) ||
                actual == WRAPPED_SOL_MINT && actualDecimals == "9"
        } else {
            expected == actual
        }
    }
}
