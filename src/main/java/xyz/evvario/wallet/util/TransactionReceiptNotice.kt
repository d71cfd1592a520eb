/*
 * Turns swap and bridge transaction updates into receipt notices, at most one per distinct result
 * for each chain and transaction id. take skips other types, and skips events whose status differs
 * from the row's status or is not "0" or "1". It then builds a notice from
 * TransactionResultPresentation.present and records it in a map shared by all calls under the
 * instance lock.
 */
package xyz.evvario.wallet.util

import xyz.evvario.wallet.database.user.entity.TxEntity

/** Delivers a receipt notice for swap and bridge transactions once per distinct result. */
class TransactionReceiptNotice {
    private val delivered = mutableMapOf<Pair<String, String>, Notice>()

    @Synchronized
    fun take(tx: TxEntity, eventStatus: String): Notice? {
        if (!tx.type.equals("SWAP", true) && !tx.type.equals("BRIDGE", true)) return null
        if (eventStatus != tx.status || eventStatus !in setOf("0", "1")) return null

        val model = TransactionResultPresentation.present(tx)
        val notice = Notice(
            model.state,
            when (model.state) {
                TransactionResultPresentation.State.CONFIRMED -> Tone.SUCCESS
                TransactionResultPresentation.State.FAILED -> Tone.ERROR
                TransactionResultPresentation.State.PARTIAL,
                TransactionResultPresentation.State.REFUNDED,
                -> Tone.WARN

                TransactionResultPresentation.State.PENDING,
                TransactionResultPresentation.State.SETTLING,
                -> Tone.PENDING
            },
            model.spent,
            model.received,
            model.receivedSymbol,
        )
        val key = tx.chainId to tx.txId
        // Data class equality covers state, tone and every amount, so a change in the received
        // amount alone still yields a new notice.
        if (delivered[key] == notice) return null
        val previous = delivered[key]
        // A CONFIRMED notice is never followed by PENDING or SETTLING, so a stale event cannot
        // step a finished receipt back. FAILED, PARTIAL or REFUNDED still replace it.
        if (
            previous?.state == TransactionResultPresentation.State.CONFIRMED &&
            notice.state in setOf(
                TransactionResultPresentation.State.PENDING,
                TransactionResultPresentation.State.SETTLING,
            )
        ) return null
        delivered[key] = notice
        return notice
    }

    enum class Tone { SUCCESS, PENDING, WARN, ERROR }

    data class Notice(
        val state: TransactionResultPresentation.State,
        val tone: Tone,
        val spent: String?,
        val received: String?,
        val receivedSymbol: String,
    )
}
