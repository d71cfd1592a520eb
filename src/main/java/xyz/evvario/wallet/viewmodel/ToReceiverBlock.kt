/*
 * When AppUtil.checkAccount reports true, shows the network picker and then routes to the receive
 * page.
 */
package xyz.evvario.wallet.viewmodel

import xyz.evvario.wallet.util.AppUtil
import xyz.evvario.wallet.util.RouteUtil

internal class ToReceiverBlock {
    suspend fun run() {
        AppUtil.checkAccount {
            if (!it) return@checkAccount
            // The chain id chosen in the picker goes into the route query.
            AppUtil.showNetwork(false, false) { data ->
                RouteUtil.navgation("/app/wallet/reciver?chainId=${data.chainId}")
            }
        }
    }
}
