/*
 * Records one buy submission's stage and, once set, its persisted transaction id; failureIssue
 * maps errors to PENDING after persistence, else to a StockTradeException's issue, else SIGNATURE
 * during signing stages, else NETWORK.
 */
package xyz.evvario.wallet.trading.stocks

class StockSubmissionAttempt {
    var persistedTxId: String? = null
        private set
    var stage = Stage.PREPARING
        private set

    enum class Stage {
        PREPARING, DEVICE, VALIDATING, SIGNING, SIGNATURE, PERSISTING, BROADCASTING, RECEIPT
    }

    fun persisted(txId: String) {
        // Only one non-blank id may be recorded; a second call throws.
        require(txId.isNotBlank() && persistedTxId == null)
        persistedTxId = txId
    }

    fun pendingResult(): StockBuyResult? =
        persistedTxId?.let { StockBuyResult(it, false, false, StockTradeIssue.PENDING) }

    fun failureIssue(error: Exception) = when {
        persistedTxId != null -> StockTradeIssue.PENDING
        error is StockTradeException -> error.issue
        stage in setOf(Stage.SIGNING, Stage.SIGNATURE) -> StockTradeIssue.SIGNATURE
        else -> StockTradeIssue.NETWORK
    }

    fun enter(next: Stage) { stage = next }
}
