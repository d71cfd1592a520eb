/*
 * Formats swap history rows whose tokens may be catalogued stocks, and stores the display
 * multiplier those rows need. A stock amount is shown only when the transaction's stored execution
 * report names the same mint and carries a multiplier; otherwise a dash is shown. Tokens outside
 * the catalog get ordinary decimal formatting. withCurrentUnits writes those report fields, and
 * adjusted reads the flag it sets.
 */
package xyz.evvario.wallet.trading.stocks

import java.math.BigDecimal
import java.math.BigInteger

import xyz.evvario.wallet.database.user.entity.TxEntity
import xyz.evvario.wallet.markets.XStock
import xyz.evvario.wallet.markets.XStockCatalog
import xyz.evvario.wallet.util.MathUtils
import xyz.evvario.wallet.util.SwapHistoryPresentation

object StockHistoryPresentation {
    fun receivedText(tx: TxEntity): String {
        val received = SwapHistoryPresentation.received(tx)
        if (received.isCredit && XStockCatalog.find(tx.ttChainId, tx.ttAddress) != null) {
            // Turns the decimal credit back into raw base units so amount can rescale it; with 8
            // decimals, 1.5 becomes "150000000", and a leftover fraction makes toBigIntegerExact
            // throw.
            val raw = requireNotNull(received.amount).movePointRight(tx.ttDecimal.toInt()).toBigIntegerExact().toString()
            val amount = amount(tx.copy(ttValue = raw), input = false)
            return if (amount == "—") "— ${tx.ttSymbol}" else "+ $amount ${tx.ttSymbol}"
        }
        return received.rowText(tx.ttSymbol)
    }

    fun adjusted(tx: TxEntity): Boolean =
        StockExecutionReport.read(tx.data)?.adjustedCurrentUnits == true

    fun amount(tx: TxEntity, input: Boolean, exact: Boolean = false): String {
        val chain = if (input) tx.ftChainId else tx.ttChainId
        val mint = if (input) tx.ftAddress else tx.ttAddress
        val raw = if (input) tx.ftValue else tx.ttValue
        val decimals = if (input) tx.ftDecimal else tx.ttDecimal
        // Tokens outside the catalog skip the report: exact mode gives the full value with
        // trailing zeros stripped, otherwise the balance formatter is used.
        val stock = XStockCatalog.find(chain, mint) ?: return if (exact) {
            MathUtils.divPow(raw, decimals).stripTrailingZeros().toPlainString()
        } else {
            MathUtils.formatBalance(MathUtils.divPow(raw, decimals))
        }
        val report = StockExecutionReport.read(tx.data)
        return if (report?.displayMint == mint && report.displayMultiplier != null) {
            // Any failure building or applying the units falls back to the dash.
            runCatching {
                StockTokenUnits(decimals.toInt(), report.displayMultiplier.toBigDecimal())
                    .display(raw.toBigInteger()).toPlainString()
            }.getOrDefault("—")
        } else {
            "—"
        }
    }

    fun icon(chain: String, mint: String, existing: String): String =
        existing.ifBlank { XStockCatalog.find(chain, mint)?.logoUrl.orEmpty() }

    fun withCurrentUnits(tx: TxEntity, units: StockTokenUnits, mint: String): TxEntity {
        val report = StockExecutionReport.read(tx.data) ?: return tx
        // Reports that already carry either display field are returned unchanged, so earlier units
        // are never overwritten.
        if (report.displayMint != null || report.displayMultiplier != null) return tx
        // Both checks throw IllegalArgumentException when the mint is not catalogued for chain
        // "900" or the transaction is not on that chain with the mint on either side.
        require(XStockCatalog.find("900", mint) != null)
        require(tx.chainId == "900" && (tx.ftAddress == mint || tx.ttAddress == mint))
        return tx.copy(
            data = report.copy(
                displayMint = mint,
                displayMultiplier = units.multiplier.toPlainString(),
                adjustedCurrentUnits = true
            ).json()
        )
    }
}
