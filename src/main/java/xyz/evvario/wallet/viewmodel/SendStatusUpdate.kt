/*
 * After suspending 1.5 seconds, handles an approval or swap send event: status "0" resets the
 * matching button label, and any other status stores the event's transaction id.
 */
package xyz.evvario.wallet.viewmodel

import kotlinx.coroutines.delay
import xyz.evvario.wallet.database.user.entity.TxType
import xyz.evvario.wallet.util.EventSend

internal suspend fun SwapMemeViewModel.updateSendStatusAfterDelay(event: EventSend) {
    delay(1500)
    if (event.type == TxType.APPROVAL) {
        if (event.status == "0") {
            changeExcuteBtn("approve", "")
        } else {
            approveData?.txId = event.txId
        }
    } else if (event.type == TxType.SWAP) {
        if (event.status == "0") {
            changeExcuteBtn("excute", "")
        } else {
            txsExcute.add(event.txId)
            // Clears the stored input and pushes the empty value before refreshing.
            input = ""
            mInput.value = input
            refreshInput(0)
        }
    }
}
