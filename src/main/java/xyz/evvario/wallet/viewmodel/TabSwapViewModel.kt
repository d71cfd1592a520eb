/*
 * Records a swap pair from a swap event: the event's token is stored as the swap source, the
 * counterpart returned by the config service is stored as the target, and the caller's listener
 * runs on the main thread once both writes are done.
 */
package xyz.evvario.wallet.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import xyz.evvario.wallet.service.ConfigService
import xyz.evvario.wallet.storage.STManager
import xyz.evvario.wallet.util.EventSwap
import xyz.evvario.wallet.util.LogUtil

class TabSwapViewModel
@Inject
constructor(
    val configService: ConfigService
) : ViewModel() {

    init {
        LogUtil.d("TabSwapViewModel init")
    }

    fun setSwapParams(e: EventSwap,listener: () -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            STManager.getInstance().user.setSwapFrom(e.chainId, e.contract) // base token
            val toToken = configService.getSwap(e.chainId, e.contract)
            STManager.getInstance().user.setSwapTo(e.chainId,toToken)  // target token
            // The listener is called on Main so it can touch the UI; if viewModelScope is
            // cancelled before this point, it is not called.
            withContext(Dispatchers.Main) {
                listener()
            }
        }
    }
}
