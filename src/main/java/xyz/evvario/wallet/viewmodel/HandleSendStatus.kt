/*
 * After a 1.5-second delay, applies a send event: status "0" clears excuting and sets status 4 for
 * approvals or 3 for swaps and bridges; otherwise an approval stores its txId, and a swap or
 * bridge clears the sync status and both amounts and adds the txId to txsExcute.
 */
package xyz.evvario.wallet.viewmodel

import kotlinx.coroutines.delay

import xyz.evvario.wallet.database.user.entity.TxType
import xyz.evvario.wallet.util.EventSend

/**
 * 处理发送状态
 */
suspend fun SwapBaseViewModel.handleSendStatus(event: EventSend) {
    delay(1500)
    if (event.type == TxType.APPROVAL) {
        if (event.status == "0") {
            excuting = false
            changeStatus(4, "")
            return
        }
        approveData?.txId = event.txId
    } else if (event.type == TxType.SWAP || event.type == TxType.BRIDGE) {
        if (event.status == "0") {
            excuting = false
            changeStatus(3, "")
            return
        }
        updateSynStatus("", "", "")
        excuting = false
        txsExcute.add(event.txId)
        updateToAmount("", true)
        updateFromAmount("", false)
    }
}
