/*
 * Turns a swap quote JSON object into a checked stock order for buying or selling a catalog stock
 * against a payment asset, and later turns the order's unsigned transaction back into a parsed
 * message. The companion parses and bounds integer amounts and checks every quote field against
 * the requested stock, side, amount and payer before it builds the order. An order holds either a
 * transaction or the reason there is none in unavailable. message() should only be called on an
 * order that has a transaction and a taker.
 */
package xyz.evvario.wallet.trading.stocks

import com.google.gson.JsonObject
import org.bitcoinj.core.Base58
import xyz.evvario.wallet.markets.XStock
import xyz.evvario.wallet.markets.XStockCatalog
import xyz.evvario.wallet.util.SolanaDappTransaction
import java.math.BigDecimal
import java.math.BigInteger
import java.util.Base64

/**
 * All amounts are integer base units; minimum is the minimum recomputed locally from output, while
 * providerMinimum keeps the quote's own threshold.
 */
data class JupiterStockOrder(
    val stock: XStock,
    val input: BigInteger,
    val output: BigInteger,
    val minimum: BigInteger,
    val feeBps: Int,
    val feeMint: String,
    val requestId: String,
    val taker: String?,
    val transaction: String?,
    val lastValidBlockHeight: Long?,
    val createdAt: Long,
    val unavailable: StockTradeIssue?,
    val providerMinimum: BigInteger = minimum,
    val payment: StockPaymentAsset = StockPaymentAsset.SOL,
    val side: StockSide = StockSide.BUY,
    val provider: StockRouteProvider = StockRouteProvider.JUPITER,
    val feeRecipient: String? = null,
) {
    /**
     * Buys spend the payment asset for the stock, and sells do the reverse, so the two mints and
     * the two programs below swap with side.
     */
    val inputMint: String get() = if (side == StockSide.BUY) payment.mint else stock.mint
    val outputMint: String get() = if (side == StockSide.BUY) stock.mint else payment.mint
    val inputProgram: String get() = if (side == StockSide.BUY) "TokenkegQfeZyiNwAJbNbGKPFXCWuBvf9Ss623VQ5DA" else "TokenzQdBNbLqP5VEhdkAS6EPFLC1PHnBqCXEpPxuEb"
    val outputProgram: String get() = if (side == StockSide.BUY) "TokenzQdBNbLqP5VEhdkAS6EPFLC1PHnBqCXEpPxuEb" else "TokenkegQfeZyiNwAJbNbGKPFXCWuBvf9Ss623VQ5DA"
    /**
     * True only for sells whose nonzero fee is taken in the mint being received.
     */
    val outputFee: Boolean get() = side == StockSide.SELL && feeBps > 0 && feeMint == outputMint
    val receivedOutput: BigInteger get() = output

    /**
     * Decodes the stored Base64 transaction, bounds its size and requires exactly one empty
     * signature before parsing the rest for the taker.
     */
    fun message(): SolanaDappTransaction.Message {
        // With no transaction, the recorded issue is thrown, or WALLET when none was recorded.
        val encoded = transaction ?: throw StockTradeException(unavailable ?: StockTradeIssue.WALLET)
        require(encoded.length in 1 until 1645) { "Invalid transaction encoding" }
        val bytes = Base64.getDecoder().decode(encoded)
        // Re-encoding must match the input, so Base64 text that does not round-trip exactly is
        // rejected.
        require(Base64.getEncoder().encodeToString(bytes) == encoded)
        require(bytes.size in 135 until 1233)
        // Exactly one signature slot, and it must still be empty (unsigned)
        require(bytes[0].toInt() == 1 && bytes.sliceArray(1..64).all { it.toInt() == 0 }) {
            "Pre-signed or multisigner order"
        }
        // The message starts at offset 65: one count byte plus one 64-byte signature slot.
        val message = SolanaDappTransaction.parse(bytes.copyOfRange(65, bytes.size), requireNotNull(taker))
        require(message.version == "v0" || message.version == "legacy")
        return message
    }

    /**
     * A clock reading earlier than createdAt counts as stale; otherwise the order stays fresh for
     * 45,000 units of that clock.
     */
    fun fresh(now: Long): Boolean = now >= createdAt && now - createdAt <= 45_000L

    companion object {
        const val SLIPPAGE_BPS = 50
        private val U64_MAX = BigInteger.ONE.shiftLeft(64).subtract(BigInteger.ONE)
        /**
         * Rounds down; for example, output 1001 at 50 bps gives 1001 × 9950 / 10000 = 995.
         */
        fun minimumFor(output: BigInteger, slippageBps: Int = SLIPPAGE_BPS): BigInteger =
            output.multiply(10_000.toBigInteger().subtract(slippageBps.toBigInteger())).divide(10_000.toBigInteger())

        /**
         * Accepts at most 20 digits with no leading zeros, caps the value at 2^64 − 1, and rejects
         * zero unless positive is false.
         */
        fun units(value: String, positive: Boolean = true): BigInteger {
            require(Regex("0|[1-9][0-9]{0,19}").matches(value)) { "Invalid integer amount" }
            return BigInteger(value).also {
                require(it <= U64_MAX && (!positive || it.signum() > 0))
            }
        }
        /**
         * For example, "1.5" with 8 decimals becomes 150000000, while a fraction longer than
         * decimals makes toBigIntegerExact throw.
         */
        fun stockAmount(text: String, decimals: Int): BigInteger {
            require(decimals in 0..18 && text.length in 1..32 && Regex("[0-9]+(?:\\.[0-9]+)?").matches(text))
            return units(BigDecimal(text).movePointRight(decimals).toBigIntegerExact().toString())
        }
        // Subtracts the fee, rounding the fee up
        fun netAfterFee(amount: BigInteger, bps: Int): BigInteger =
            amount - (amount * bps.toBigInteger() + 9_999.toBigInteger()) / 10_000.toBigInteger()

        /**
         * Allows up to nine integer digits and at most payment.decimals fraction digits, so the
         * scaled value is always exact.
         */
        fun inputAmount(sol: String, payment: StockPaymentAsset = StockPaymentAsset.SOL): BigInteger {
            require(Regex("(?:0|[1-9][0-9]{0,8})(?:\\.[0-9]{1,${payment.decimals}})?").matches(sol))
            return units(BigDecimal(sol).movePointRight(payment.decimals).toBigIntegerExact().toString())
        }

        /**
         * Any mismatch between the quote and the request throws IllegalArgumentException instead
         * of returning an order.
         */
        fun parse(
            json: JsonObject,
            stock: XStock,
            amount: BigInteger,
            payer: String?,
            now: Long,
            payment: StockPaymentAsset = StockPaymentAsset.SOL,
            side: StockSide = StockSide.BUY,
        ): JupiterStockOrder {
            require(XStockCatalog.find("900", stock.mint) == stock)
            // Only buys may pay with an asset other than USDC; sells must settle in USDC.
            require(side == StockSide.BUY || payment == StockPaymentAsset.USDC)
            require(json.text("inputMint") == if (side == StockSide.BUY) payment.mint else stock.mint)
            require(json.text("outputMint") == if (side == StockSide.BUY) stock.mint else payment.mint)
            require(json.text("swapMode") == "ExactIn" && json.text("slippageBps")?.toIntOrNull() == SLIPPAGE_BPS)
            require(json.text("router") == "metis") { "Unsupported Jupiter route" }
            require(json.text("maker").isNullOrBlank() && json.text("expireAt").isNullOrBlank()) { "RFQ is unsupported" }

            val inAmount = units(requireNotNull(json.text("inAmount")))
            val outAmount = units(requireNotNull(json.text("outAmount")))
            val threshold = units(requireNotNull(json.text("otherAmountThreshold")))
            // The quote must spend exactly the requested amount and cannot promise a threshold
            // above its own output.
            require(inAmount == amount && threshold <= outAmount)
            val expectedMinimum = minimumFor(outAmount)
            // Leaves room for one unit of rounding; for outAmount 1001, only thresholds 995 or 996
            // pass.
            require(expectedMinimum.signum() > 0 && threshold >= expectedMinimum && threshold - expectedMinimum <= BigInteger.ONE)

            val fee = requireNotNull(json.text("feeBps")?.toIntOrNull())
            require(fee in 0..100)
            val feeMint = requireNotNull(json.text("feeMint"))
            require(feeMint == payment.mint || feeMint == stock.mint)

            val requestId = requireNotNull(json.text("requestId"))
            require(requestId.matches(Regex("[A-Za-z0-9_-]{1,128}")))
            // Both may be null, which gives a quote that has no wallet.
            require(json.text("taker") == payer)

            val transaction = json.text("transaction")?.takeIf(String::isNotBlank)
            val lastValidBlockHeight = json.text("lastValidBlockHeight")?.toLongOrNull()
            // The payer checks only apply when a transaction is present: the payer must be a
            // 32-byte key and must pay every fee the quote names.
            if (transaction != null) {
                require(json.text("gasless") != "true") { "Sponsored orders are unsupported" }
                require(payer != null && Base58.decode(payer).size == 32)
                require(json.text("transactionVersion") in setOf(null, "0"))
                require(json.text("signatureFeePayer") == payer && lastValidBlockHeight != null && lastValidBlockHeight > 0)
                require(listOf("prioritizationFeePayer", "rentFeePayer").all {
                    json.text(it) == null || json.text(it) == payer
                }) {
                    "Sponsored orders are unsupported"
                }
                // A nonzero fee must be repeated exactly in the platformFee object.
                if (fee > 0) {
                    val platform = requireNotNull(json.getAsJsonObject("platformFee"))
                    require(platform["feeBps"]?.asInt == fee &&
                        platform["feeMint"]?.asString == feeMint)
                }
            }

            // The quote's threshold goes into providerMinimum, while minimum holds the locally
            // computed value.
            return JupiterStockOrder(
                stock,
                inAmount,
                outAmount,
                expectedMinimum,
                fee,
                feeMint,
                requestId,
                payer,
                transaction,
                lastValidBlockHeight,
                now,
                when {
                    // When there is no transaction, a missing payer takes priority, and error
                    // codes "1" or "2" map to BALANCE.
                    transaction != null -> null
                    payer == null -> StockTradeIssue.WALLET
                    json.text("errorCode") in setOf("1", "2") -> StockTradeIssue.BALANCE
                    else -> StockTradeIssue.UNSUPPORTED
                },
                threshold,
                payment,
                side,
            )
        }

        /**
         * A field that is absent and one set to JSON null both give null.
         */
        private fun JsonObject.text(name: String): String? =
            get(name)?.takeUnless { it.isJsonNull }?.asString
    }
}
