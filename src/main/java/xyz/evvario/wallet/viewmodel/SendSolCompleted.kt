/*
 * Wraps up a successful Solana submission: posts the transaction to the EventBus, marks the model
 * as completed, shows a pending toast and closes the current activity.
 */
package xyz.evvario.wallet.viewmodel

import org.greenrobot.eventbus.EventBus
import xyz.evvario.wallet.R
import xyz.evvario.wallet.database.user.entity.TxEntity
import xyz.evvario.wallet.database.user.entity.TxType
import xyz.evvario.wallet.util.AppUtil
import xyz.evvario.wallet.util.EventSend
import xyz.evvario.wallet.widgets.ToastView

internal suspend fun sendSolCompleted(model: SendSwapViewModel, tx: TxEntity) {
    // The type is BRIDGE when the model's data holds a bridge, otherwise SWAP, and the last
    // argument is always the string "1".
    EventBus.getDefault().post(
        EventSend(
            model.source,
            if (model.data.bridge != null) TxType.BRIDGE else TxType.SWAP,
            tx.chainId,
            tx.txId,
            "1",
        )
    )
    model.completedSubmission = true
    AppUtil.showToast(
        AppUtil.getString(R.string.tx_has_commited),
        ToastView.Type.PENDING
    )
    AppUtil.getCurrentActivity()?.finish()
}
