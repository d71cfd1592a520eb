package xyz.evvario.wallet.viewmodel

import xyz.evvario.wallet.util.RouteUtil

// Callback for the receive flow: opens the receive route for the current chain once granted.
internal class ReceiveFundsCallback(private val viewModel: SwapMemeViewModel) : (Boolean) -> Unit {

    override fun invoke(granted: Boolean) {
        // A denial does nothing. cid is read when invoked, not when the callback is built.
        if (granted) {
            RouteUtil.navgation("/app/wallet/reciver?chainId=" + viewModel.cid)
        }
    }
}
