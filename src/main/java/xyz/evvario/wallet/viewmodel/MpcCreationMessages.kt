/*
 * Picks the message resource for a failed creation and shows it in an error popup that back press
 * and outside taps cannot dismiss.
 */
package xyz.evvario.wallet.viewmodel

import android.app.Activity
import com.lxj.xpopup.XPopup
import xyz.evvario.wallet.R
import xyz.evvario.wallet.mpc.MpcCreationFailure
import xyz.evvario.wallet.pop.POPConfirm

/**
 * Branch order matters: saveStarted wins over any diagnostic. For example, true with
 * "MPC_CONNECT_TIMEOUT" gives create_save_uncertain. A null failure with no save gives
 * create_setup_failed.
 */
fun creationFailureMessage(saveStarted: Boolean, failure: MpcCreationFailure?): Int = when {
    saveStarted -> R.string.create_save_uncertain
    failure?.diagnostic == "MPC_CONNECT_TIMEOUT" -> R.string.create_mpc_connect_timeout
    failure?.diagnostic == "MPC_SESSION_TIMEOUT" -> R.string.create_mpc_session_timeout
    failure?.isRetryable() == true -> R.string.create_mpc_interrupted
    failure != null -> R.string.create_mpc_unavailable
    else -> R.string.create_setup_failed
}

/**
 * The cancel label is only supplied when retry is allowed. The retry flag from the popup is passed
 * to respond only if the activity is still alive.
 */
fun Activity.showCreationIssue(issue: CreationIssue, respond: (Boolean) -> Unit) {
    if (isFinishing || isDestroyed) return
    XPopup.Builder(this)
        .dismissOnBackPressed(false)
        .dismissOnTouchOutside(false)
        .asCustom(POPConfirm(
            this,
            getString(R.string.error),
            getString(issue.message),
            if (issue.canRetry) getString(R.string.cancel) else "",
            getString(if (issue.canRetry) R.string.retry else R.string.okay),
            { retry -> if (!isFinishing && !isDestroyed) respond(retry) }
        ))
        .show()
}
