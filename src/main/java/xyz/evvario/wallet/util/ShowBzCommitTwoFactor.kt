/*
 * Shows the two-factor dialog for the result's data and reports success when the dialog calls
 * back.
 */
package xyz.evvario.wallet.util

import xyz.evvario.wallet.network.common.model.BZModel
import xyz.evvario.wallet.network.utils.ResultModel

fun showBzCommitTwoFactor(result: ResultModel<BZModel>, listener: (status: Boolean, msg: String) -> Unit) {
    // All five callback values are ignored; any callback counts as success.
    AppUtil.show2FA(result.data) { _, _, _, _, _ ->
        listener(true, "")
    }
}
