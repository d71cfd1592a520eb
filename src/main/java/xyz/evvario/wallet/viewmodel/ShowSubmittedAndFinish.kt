/*
 * Announces a submitted approval, tells the user it is pending, and closes the current screen.
 */
package xyz.evvario.wallet.viewmodel

import org.greenrobot.eventbus.EventBus
import xyz.evvario.wallet.R
import xyz.evvario.wallet.database.user.entity.TxEntity
import xyz.evvario.wallet.database.user.entity.TxType
import xyz.evvario.wallet.util.AppUtil
import xyz.evvario.wallet.util.EventSend
import xyz.evvario.wallet.widgets.ToastView

@Suppress("FunctionName")
internal fun SendApproveViewModel.showSubmittedAndFinish(tx: TxEntity) {
      // Posts on the default EventBus the source, approval type, chain id and tx id.
      EventBus.getDefault().post(EventSend(source, TxType.APPROVAL, tx.chainId, tx.txId, "1"))
      AppUtil.showToast(AppUtil.getString(R.string.tx_has_commited), ToastView.Type.PENDING)
      // Finishing comes after the event and toast; with no current activity, nothing closes.
      AppUtil.currentActivity?.finish()
    }
