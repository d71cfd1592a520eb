/*
 * Works out token-unit amounts for a swap that must deliver a target amount. It validates unit
 * strings, estimates a starting input from prices, reserves fees from a balance, then repeatedly
 * quotes through the supplied fetch, raising the input until the quoted minimum receive reaches
 * the target.
 */
package xyz.evvario.wallet.util

import java.math.BigDecimal
import java.math.BigInteger
import java.math.RoundingMode
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import xyz.evvario.wallet.network.common.model.SwapModel
import xyz.evvario.wallet.network.common.model.SwapQuoteRequest

object SwapReceiveTargetQuote {
    /**
     * Cap on fetches in resolve; exhausting it without reaching the target throws
     * IllegalStateException.
     */
    const val MAX_CALLS = 6

    /**
     * 2^64-1 has 20 digits, which matches the regex length limit in units.
     */
    private val maxUnits = BigInteger.ONE.shiftLeft(64) - BigInteger.ONE

    // Parses a Solana token unit integer (1..2^64-1).
    fun units(value: String): BigInteger {
        // Signs, decimal points and spaces fail here; leading zeros pass, but zero fails the
        // signum check below.
        require(value.matches(Regex("[0-9]{1,20}"))) { "Invalid Solana token units" }
        return BigInteger(value).also { require(it.signum() > 0 && it <= maxUnits) }
    }

    // Estimates the input units for the target from the prices, rounded toward +infinity,
    // then lifted to at least one unit and capped at the maximum input.
    fun seed(
        target: String,
        fromDecimals: String,
        toDecimals: String,
        fromPrice: String,
        toPrice: String,
        maximum: String,
    ): String {
        // toInt throws NumberFormatException for a non-integer decimals string.
        val sourceDecimals = fromDecimals.toInt()
        require(sourceDecimals in 0..18)
        val outputDecimals = toDecimals.toInt()
        require(outputDecimals in 0..18)
        val inputPrice = BigDecimal(fromPrice)
        require(inputPrice.signum() > 0)
        val outputPrice = BigDecimal(toPrice)
        require(outputPrice.signum() > 0)
        // Example: target 2000000 with 6 output decimals is 2.0 tokens; times price 1.5 gives 3.0;
        // shifted to 9 input decimals gives 3000000000; divided by input price 150 gives 20000000.
        return BigDecimal(units(target))
            .movePointLeft(outputDecimals).multiply(outputPrice).movePointRight(sourceDecimals)
            .divide(inputPrice, 0, RoundingMode.CEILING).toBigIntegerExact()
            .max(BigInteger.ONE).min(units(maximum)).toString()
    }

    // Balance left to spend. Native SOL reserves the 5000-lamport base fee plus the priority fee;
    // other tokens spend the whole balance. The remainder must stay positive.
    fun spendable(balance: String, nativeSol: Boolean, microLamportsPerUnit: String): String {
        val units = units(balance)
        val feeReservedLamports = if (!nativeSol) BigInteger.ZERO else {
            // A blank price counts as zero; the bit-length check keeps it within the non-negative
            // Long range.
            val price = BigInteger(microLamportsPerUnit.ifBlank { "0" })
            require(price.signum() >= 0 && price.bitLength() <= Long.SIZE_BITS - 1)
            // ceil(1_400_000 units * price / 1_000_000) lamports
            val priorityReserve = (price * BigInteger.valueOf(1_400_000L) + BigInteger.valueOf(999_999L))
                .divide(BigInteger.valueOf(1_000_000L))
            BigInteger.valueOf(5_000L) + priorityReserve
        }
        return (units - feeReservedLamports).also {
            // A balance at or below the reserve, for example 5400 lamports at price 1000, throws
            // IllegalArgumentException.
            require(it.signum() > 0) { "Insufficient available balance" }
        }.toString()
    }

    suspend fun resolve(
        request: SwapQuoteRequest,
        fetch: suspend (SwapQuoteRequest) -> SwapModel,
    ): SwapModel {
        require(request.fromChain == "900")
        require(request.toChain == "900")
        require(request.mode == "exactIn")
        require(request.recipient.isBlank() || request.recipient == request.address)
        requireNotNull(request.fromDecimals)
        requireNotNull(request.toDecimals)
        val target = units(requireNotNull(request.receiveTargetAmount))
        val maximumInput = units(requireNotNull(request.maxInputAmount))
        // The first probe uses the requested amount, capped at the maximum input.
        var amount = units(request.amount).min(maximumInput)

        repeat(MAX_CALLS) {
            // Cancellation is checked before and after each fetch, so a cancelled caller never
            // validates or returns a late response.
            currentCoroutineContext().ensureActive()
            val candidate = request.copy(amount = amount.toString(), receiveTargetAmount = null)
            val response = fetch(candidate)
            currentCoroutineContext().ensureActive()
            SwapQuoteRenewal.validate(candidate, response)
            val actual = response.tx?.minReceiveAmount ?: throw IllegalArgumentException("Required value was null.")
            val observed = units(actual)
            if (observed >= target) {
                // The probe omitted the target; the committed copy restores it, is validated
                // again, and is written into the returned response.
                val committed = request.copy(amount = amount.toString())
                SwapQuoteRenewal.validate(committed, response)
                return response.apply { quoteRequest = committed }
            }
            // Example: amount 100, target 50, observed 40 gives 5039 / 40 = 125, which equals
            // ceil(5000 / 40).
            val scaledNumerator = amount * target + observed - BigInteger.ONE
            // ceil(amount * target / observed), always advancing by at least one unit
            val refined = (scaledNumerator / observed).max(amount + BigInteger.ONE)
            // A refined amount above the maximum input throws IllegalArgumentException instead of
            // quoting again.
            require(refined.compareTo(maximumInput) <= 0) {
                "Receive target exceeds available balance"
            }
            amount = refined
        }
        throw IllegalStateException("Unable to verify receive target within quote limit")
    }
}
