/*
 * Works out the amount a swap received from a stored transaction, for list rows and detail text.
 * received takes its fallback fields from TransactionSettlement.nativeDecimals and prefers a JSON
 * settlement receipt that passes the checks. It returns an empty Received unless the settled
 * status is "1".
 */
package xyz.evvario.wallet.util

import com.google.gson.Gson
import java.math.BigDecimal
import xyz.evvario.wallet.database.user.entity.TxEntity
import xyz.evvario.wallet.network.common.model.ChainSettlement

object SwapHistoryPresentation {
    data class Received(val amount: BigDecimal?) {
        val isCredit: Boolean get() = amount?.signum() == 1
        fun rowText(symbol: String):String {
            val rendered = amount?.let {
                // Positive amounts below minimum show as "<0.000001", so 0.0000005 with symbol S
                // gives "+ <0.000001 S". A null amount shows "—".
                if (isCredit && it < minimum) "<0.000001" else MathUtils.formatBalance(it)
            } ?: "—"
            return listOf(if (isCredit) "+ $rendered" else rendered, symbol).filter(String::isNotBlank).joinToString(" ")
        }

        /**
         * Shows the exact value without trailing zeros, so 0.1200 becomes "0.12". A blank symbol
         * is dropped.
         */
        fun detailText(symbol: String): String = amount?.stripTrailingZeros()?.toPlainString()?.let {
            listOf(it, symbol).filter(String::isNotBlank).joinToString(" ")
        } ?: "—"
    }

    private val minimum = BigDecimal("0.000001")
    private val gson = Gson()
    private val rawAmount = Regex("[0-9]+(?:\\.0+)?")
    private val rawBlock = Regex("[0-9]+")
    private val precision = Regex("[0-9]{1,3}")

    fun received(tx: TxEntity, requireReceipt: Boolean = false): Received {
        if (!tx.type.equals("SWAP", ignoreCase = true)) return Received(null)
        val fallback = TransactionSettlement.nativeDecimals(tx)
        // This runs before fallback.ttDecimal is read below, so the receipt is applied to fallback
        // first.
        val receipt = verifiedReceipt(fallback)
        if (requireReceipt && receipt == null) return Received(null)
        val status = receipt?.status ?: fallback.status
        if (status != "1") return Received(null)
        return Received(amount(if (receipt != null) receipt.receivedRaw else fallback.ttValue, fallback.ttDecimal))
    }

    private fun amount(raw: String?, decimals: String): BigDecimal? {
        // Accepts only integer text, optionally followed by zero decimals. For example "1500000"
        // with decimals "6" gives 1.500000.
        if (raw == null || raw.length !in 1..160 || !raw.matches(rawAmount)) return null
        if (!decimals.matches(precision)) return null
        val fraction = decimals.toIntOrNull()?.takeIf { it in 0..255 } ?: return null
        return raw.toBigDecimalOrNull()?.movePointLeft(fraction)
    }

    // Accepts a stored receipt only for a settled transaction with a positive block number, and applies it to tx.
    private fun verifiedReceipt(tx: TxEntity): ChainSettlement? = try {
        val receipt = gson.fromJson(tx.settlementReceipt, ChainSettlement::class.java) ?: return null
        // The status must be "0" or "1" and the block a digit string of at most 160 characters;
        // otherwise the result is null.
        val block = receipt.block?.takeIf { receipt.status in setOf("0", "1") && tx.txId.isNotBlank() && tx.fromAddress.isNotBlank() && it.length <= 160 && it.matches(rawBlock) }?.toBigIntegerOrNull() ?: return null
        if (block.signum() != 1) null else receipt.also { TransactionSettlement.apply(tx, it) }
    } catch (e: Exception) { null }
}
