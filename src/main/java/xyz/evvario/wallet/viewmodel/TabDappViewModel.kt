/*
 * Backs the DApp tab: refresh reads the current chain, shows the DApp menu built from local data
 * for that chain, then syncs the DApp service and swaps in the rebuilt list if it differs. Each
 * refresh cancels the previous job and bumps a generation counter, and every LiveData write checks
 * that counter so a stale run cannot overwrite a newer one. toNetwork switches chain through a
 * picker, then clears the list and restarts refresh.
 */
package xyz.evvario.wallet.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber
import xyz.evvario.wallet.service.ChainService
import xyz.evvario.wallet.service.DappService
import xyz.evvario.wallet.service.MenuService
import xyz.evvario.wallet.util.AppUtil
import xyz.evvario.wallet.util.Dapp
import xyz.evvario.wallet.util.RouteUtil

class TabDappViewModel @Inject constructor(
    private val chainService: ChainService,
    private val menuService: MenuService,
    private val dappService: DappService
) : ViewModel() {
    private val _netIcon = MutableLiveData<String>()
    private val _dapps = MutableLiveData<List<Dapp>>()
    private val _loading = MutableLiveData(true)
    /**
     * Chain whose icon and list are on screen; a different chain clears the list before its menu
     * is read.
     */
    private var loadedChainId: String? = null
    private var refreshGeneration = 0L
    private var refreshJob: Job? = null
    val netIcon: LiveData<String> get() = _netIcon
    val dapps: LiveData<List<Dapp>> get() = _dapps
    val loading: LiveData<Boolean> get() = _loading

    fun refresh() {
        // Results from an older refresh are ignored once a newer one has started.
        val generation = ++refreshGeneration
        refreshJob?.cancel()
        refreshJob = viewModelScope.launch {
            _loading.value = true
            try {
                val (current, cached) = withContext(Dispatchers.IO) {
                    val current = chainService.getCurrentChain()
                    // LiveData.value may only be set on the main thread; clearing on a chain
                    // switch keeps the previous chain's DApps from showing while the new menu
                    // loads.
                    withContext(Dispatchers.Main) {
                        if (generation == refreshGeneration && loadedChainId != current.chainId) {
                            loadedChainId = current.chainId
                            _netIcon.value = current.icon
                            _dapps.value = emptyList()
                        }
                    }
                    // Pairs each MenuDapp menu entry with the service's data for this chain and
                    // that entry's tag.
                    current to menuService.get("MenuDapp").map {
                        Dapp(it, dappService.get(current.chainId, it.tag))
                    }
                }
                if (generation == refreshGeneration) {
                    _netIcon.value = current.icon
                    // Equal lists are skipped so observers are not notified again with the same
                    // content.
                    if (_dapps.value != cached) {
                        _dapps.value = cached
                    }
                    _loading.value = false
                }

                val updated = withContext(Dispatchers.IO) {
                    val synced = dappService.sync()
                    // A failed sync yields null, which leaves the list shown above unchanged.
                    if (!synced) return@withContext null
                    menuService.get("MenuDapp").map {
                        Dapp(it, dappService.get(current.chainId, it.tag))
                    }
                }
                if (updated != null && generation == refreshGeneration && _dapps.value != updated) {
                    _dapps.value = updated
                }
            } catch (error: CancellationException) {
                throw error
            } catch (error: Exception) {
                Timber.w(error, "Unable to load DApp catalog")
                // Only a list that was never set becomes empty; a list already shown stays.
                if (generation == refreshGeneration && dapps.value == null) {
                    _dapps.value = emptyList()
                }
            } finally {
                if (generation == refreshGeneration) _loading.value = false
            }
        }
    }

    fun toSetting() {
        RouteUtil.navgation("/app/setting")
    }

    fun toNetwork() {
        AppUtil.showNetwork {
            chainService.setCurrentChain(it.chainId)
            // The spinner and empty list appear at once, before refresh's coroutine runs.
            _loading.value = true
            _dapps.value = emptyList()
            refresh()
        }
    }
}
