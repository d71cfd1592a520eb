/*
 * Carries a priced stock buy order with its derived amounts, wallet context, built message and any
 * trade issue. canSubmit decides from these fields whether submission may proceed.
 */
package xyz.evvario.wallet.trading.stocks

import java.math.BigInteger
import xyz.evvario.wallet.util.SolanaDappTransaction

data class StockBuyPreview(
    val order: JupiterStockOrder,
    val decimals: Int?,
    val issue: StockTradeIssue?,
    val fee: BigInteger? = null,
    val rent: BigInteger? = null,
    val debit: BigInteger? = null,
    val simulatedOutput: BigInteger? = null,
    internal val account: StockWalletContext? = null,
    internal val message: SolanaDappTransaction.Message? = null,
    val instructionReview: String = "",
    internal val validationDiagnostic: String? = null,
    internal val refreshableQuote: Boolean = false,
    internal val preflightAttempts: List<String> = emptyList(),
    val tokenUnits: StockTokenUnits? = null,
) {
    /**
     * Needs no issue plus a known account, message, decimals and fee. Debit and simulatedOutput
     * are not checked here.
     */
    val canSubmit: Boolean
        get() = issue == null && account != null && message != null && decimals != null && fee != null
}
