/*
 * Maps a stored transaction row to the state and amounts a result view shows. present first
 * normalises the row through TransactionSettlement.nativeDecimals and then branches: failed
 * non-bridge rows, bridges judged by their decoded receipt, unconfirmed rows, plain confirmed
 * transfers, and swaps whose amounts come only from a verified settlement receipt. amount turns
 * raw integer strings into plain decimal text, and executionRate divides confirmed swap amounts
 * into a price.
 */
package xyz.evvario.wallet.util

import com.google.gson.Gson
import xyz.evvario.wallet.database.user.entity.TxEntity
import xyz.evvario.wallet.network.common.model.ChainSettlement
import java.math.BigDecimal
import java.math.MathContext
import java.math.RoundingMode

object TransactionResultPresentation {
    enum class State {
        PENDING,
        CONFIRMED,
        /** Swap confirmed on chain, but a verified settlement is not yet available. */
        SETTLING,
        FAILED,
        PARTIAL,
        REFUNDED,
    }

    data class Result(
        val state: State,
        val isSwap: Boolean,
        val requested: String?,
        val spent: String?,
        val received: String?,
        val receivedSymbol: String,
        val feeRaw: String?,
    )

    /**
     * Returns null unless raw is all ASCII digits and decimals parses to 0..255. For example, raw
     * "2500" with decimals "2" gives 25.00, which is stripped to "25".
     */
    fun amount(raw: String?, decimals: String?): String? {
        if (raw == null || !raw.matches(Regex("[0-9]+")) || decimals == null) return null
        val scale = decimals.toIntOrNull()?.takeIf { it in 0..255 } ?: return null
        return runCatching {
            BigDecimal(raw).movePointLeft(scale).stripTrailingZeros().toPlainString()
        }.getOrNull()
    }

    fun present(original: TxEntity): Result {
        val tx = TransactionSettlement.nativeDecimals(original)
        val isSwap = tx.type.equals("SWAP", ignoreCase = true)
        val isBridge = tx.type.equals("BRIDGE", ignoreCase = true)
        val requested = amount(tx.ftValue, tx.ftDecimal)
        // Status "0" fails transfers and swaps at once. Bridges go on to their receipt, which may
        // still report PARTIAL or REFUNDED.
        if (tx.status == "0" && !isBridge) {
            return Result(State.FAILED, isSwap, requested, null, null, tx.ttSymbol, null)
        }
        if (isBridge) {
            val receipt = BridgePresentation.receipt(tx.bridgeReceipt)
            // A bridge counts as credited only when status is "1", the receipt is a credit on the
            // destination chain with an actual amount, and its token matches the expected
            // destination token. That token match ignores case except on chain "900".
            val credited = tx.status == "1" &&
                BridgePresentation.isCredit(receipt) &&
                receipt?.destinationChainId == tx.ttChainId &&
                receipt.tokenAddress.equals(
                    BridgePresentation.destinationToken(tx.ttChainId, tx.ttAddress),
                    ignoreCase = tx.ttChainId != "900",
                ) &&
                BridgePresentation.actualAmount(receipt) != null
            // A credit wins over any receipt state, and receipt states win over chain status, so a
            // status "0" bridge with a REFUNDED receipt reports REFUNDED.
            val state = when {
                credited -> State.CONFIRMED
                receipt?.state == "PARTIAL" -> State.PARTIAL
                receipt?.state == "REFUNDED" -> State.REFUNDED
                receipt?.state == "FAILED" -> State.FAILED
                tx.status == "0" -> State.FAILED
                else -> State.PENDING
            }
            // Bridges report isSwap true and no spent amount. The received amount and its symbol
            // come from the receipt only when credited.
            return Result(
                state, true, requested, null,
                if (credited) BridgePresentation.actualAmount(receipt) else null,
                if (credited) receipt!!.tokenSymbol else tx.ttSymbol,
                null,
            )
        }
        if (tx.status != "1") {
            return Result(State.PENDING, isSwap, requested, null, null, tx.ttSymbol, null)
        }
        if (!isSwap) {
            // Non-swap transactions report the requested amount as spent.
            return Result(State.CONFIRMED, false, requested, requested, null, tx.ttSymbol, null)
        }
        // Until the settlement verifies, a confirmed swap stays SETTLING with no spent or received
        // amounts.
        val verified = verifiedSettlement(tx)
            ?: return Result(State.SETTLING, true, requested, null, null, tx.ttSymbol, null)
        return Result(
            State.CONFIRMED,
            true,
            requested,
            amount(verified.spentRaw, tx.ftDecimal),
            amount(verified.receivedRaw, tx.ttDecimal),
            tx.ttSymbol,
            verified.feeRaw,
        )
    }

    /** Execution price derived from the confirmed spent and received amounts. */
    fun executionRate(tx: TxEntity, result: Result = present(tx)): String? {
        if (result.state != State.CONFIRMED || !tx.type.equals("SWAP", true)) return null
        val spent = result.spent?.toBigDecimalOrNull()?.takeIf { it.signum() > 0 }
            ?: return null
        val received = result.received?.toBigDecimalOrNull()?.takeIf { it.signum() > 0 }
            ?: return null
        // With isbuy "1", spent is divided by received and quoted as ftSymbol/ttSymbol; otherwise
        // received is divided by spent as ttSymbol/ftSymbol. For example, a buy spending 150 and
        // receiving 3 gives "50 ftSymbol/ttSymbol".
        val buy = tx.isbuy == "1"
        val payment = if (buy) spent else received
        val output = if (buy) received else spent
        val base = if (buy) tx.ftSymbol else tx.ttSymbol
        val quoteAsset = if (buy) tx.ttSymbol else tx.ftSymbol
        // Divide to 12 significant digits, rounding down.
        val price = payment.divide(output, MathContext(12, RoundingMode.DOWN))
            .stripTrailingZeros().toPlainString()
        return "$price $base/$quoteAsset"
    }

    /**
     * Any failed require, parse error or exception from apply becomes null. The parsed settlement
     * is returned, not the applied row, and only if applying it keeps status "1" and
     * settlementComplete 1.
     */
    private fun verifiedSettlement(tx: TxEntity): ChainSettlement? = runCatching {
        require(tx.settlementComplete == 1 && tx.settlementReceipt.length in 2..16_384)
        val settlement = Gson()
            .fromJson(tx.settlementReceipt, ChainSettlement::class.java)
            ?: return@runCatching null
        require(settlement.status == "1")
        TransactionSettlement.apply(tx, settlement)
            .takeIf { it.status == "1" && it.settlementComplete == 1 }
            ?.let { settlement }
    }.getOrNull()
}
