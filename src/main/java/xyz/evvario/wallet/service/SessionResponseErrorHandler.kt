/*
 * Shows a toast when a session response fails to send, asking the user to send the request again.
 */
package xyz.evvario.wallet.service

import com.reown.walletkit.client.Wallet
import xyz.evvario.wallet.util.AppUtil

internal object SessionResponseErrorHandler : (Wallet.Model.Error) -> Unit {
    override fun invoke(error: Wallet.Model.Error) = AppUtil.showToast("DApp 响应发送失败，请重新请求")
}
