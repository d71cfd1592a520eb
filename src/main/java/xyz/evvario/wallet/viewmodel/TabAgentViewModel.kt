/*
 * Tracks the current chain's icon for this tab and exposes its navigation actions. refresh loads
 * the chain on the IO dispatcher and publishes its icon on the main thread. Picking a network
 * stores the chosen chain and then refreshes, so the icon follows the choice.
 */
package xyz.evvario.wallet.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import xyz.evvario.wallet.service.ChainService
import xyz.evvario.wallet.util.AppUtil
import xyz.evvario.wallet.util.RouteUtil

class TabAgentViewModel @Inject constructor(
    private val chainService: ChainService
) : ViewModel() {
    private val _netIcon = MutableLiveData<String>()
    val netIcon: LiveData<String> = _netIcon

    fun refresh() {
        viewModelScope.launch(Dispatchers.IO) {
            val chainEntity = chainService.getCurrentChain()
            // Switching to Main is required because LiveData's value setter must run on the main
            // thread.
            withContext(Dispatchers.Main) {
                _netIcon.value = chainEntity.icon
            }
        }
    }

    fun toSetting() {
        RouteUtil.navgation("/app/setting")
    }

    fun toNetwork() {
        AppUtil.showNetwork {
            // The chain is stored before refresh so the icon reload reads the newly chosen chain.
            chainService.setCurrentChain(it.chainId)
            refresh()
        }
    }
}
