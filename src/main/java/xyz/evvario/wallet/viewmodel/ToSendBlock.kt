/*
 * Routes to token selection in send mode, only when AppUtil.checkAccount reports true.
 */
package xyz.evvario.wallet.viewmodel

import xyz.evvario.wallet.util.AppUtil
import xyz.evvario.wallet.util.RouteUtil

internal class ToSendBlock {
    suspend fun run() {
        AppUtil.checkAccount {
            if (!it) return@checkAccount
            RouteUtil.navgation("/app/wallet/seltoken?type=send")
        }
    }
}
