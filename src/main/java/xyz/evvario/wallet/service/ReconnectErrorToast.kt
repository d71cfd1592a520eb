/*
 * Error callback that ignores the Core error's details and shows one fixed connection-failure
 * toast.
 */
package xyz.evvario.wallet.service

import com.reown.android.Core
import xyz.evvario.wallet.util.AppUtil

internal object ReconnectErrorToast : (Core.Model.Error) -> Unit {
    override fun invoke(error: Core.Model.Error) {
        AppUtil.showToast("WalletConnect 连接失败，请检查网络后重试")
    }
}
