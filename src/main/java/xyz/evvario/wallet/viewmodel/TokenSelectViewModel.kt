/*
 * Backs a token picker: it loads the current chain's asset balances off the main thread, exposes
 * them as LiveData and filters them by search text. refreshAssetList works out the chain on first
 * use, syncs and reads balances, then hands them to a shared search state. That state's generation
 * number lets only the newest refresh touch the UI. toNetwork swaps the chain and starts a fresh
 * refresh.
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
import xyz.evvario.wallet.service.ChainService
import xyz.evvario.wallet.service.WalletService
import xyz.evvario.wallet.util.AppUtil
import xyz.evvario.wallet.util.AssetBalance
import xyz.evvario.wallet.util.TokenSearchState

class TokenSelectViewModel @Inject constructor(
    private val walletService: WalletService,
    private val chainService: ChainService,
) : ViewModel() {
    private val _assets = MutableLiveData<List<AssetBalance>>()
    val assets: LiveData<List<AssetBalance>>
        get() = _assets
    private val _netIcon = MutableLiveData<String>()
    val netIcon: LiveData<String>
        get() = _netIcon

    val loading = MutableLiveData(false)
    val failed = MutableLiveData(false)
    private val searchState = TokenSearchState<AssetBalance> { it.search }
    var sourceAssets: List<AssetBalance>? = null
    /**
     * Empty means not yet resolved, so refreshAssetList first fetches the current chain and fills
     * this and the icon.
     */
    var chainId = ""

    private var refreshJob: Job? = null
    fun refreshAssetList() {
        refreshJob?.cancel()
        // Results of a superseded refresh are dropped via the generation check
        val generation = searchState.begin()
        loading.value = true
        failed.value = false
        refreshJob = viewModelScope.launch {
            try {
                if (chainId.isEmpty()) {
                    val currentChain = withContext(Dispatchers.IO) {
                        chainService.getCurrentChain()
                    }
                    if (!searchState.isCurrent(generation)) return@launch
                    chainId = currentChain.chainId
                    _netIcon.value = currentChain.icon
                }

                // Read once into a local so the IO block keeps this chain even if toNetwork
                // changes chainId meanwhile.
                val selectedChainId = chainId
                val assetList = withContext(Dispatchers.IO) {
                    walletService.syncAddressBalance(selectedChainId)
                    walletService.getAssetBalance(selectedChainId)
                }
                // Only a non-null result from publish is stored, and the UI gets the published
                // list rather than the raw one.
                searchState.publish(generation, assetList)?.let { currentAssets ->
                    sourceAssets = assetList
                    _assets.value = currentAssets
                }
            } catch (e: CancellationException) {
                // Rethrown so that cancellation by a newer refresh is not reported as a failure.
                throw e
            } catch (e: Exception) {
                if (searchState.isCurrent(generation)) failed.value = true
            } finally {
                // Guarded so an older job finishing late cannot clear the spinner of the refresh
                // that replaced it.
                if (searchState.isCurrent(generation)) {
                    loading.value = false
                }
            }
        }
    }

    fun search(txt: String) {
        _assets.value = searchState.search(txt)
    }

    fun toNetwork() {
        AppUtil.showNetwork(false) {
            // The new chainId is non-empty, so the refresh below skips the current-chain lookup.
            sourceAssets = null
            _assets.value = searchState.clear()
            chainId = it.chainId
            _netIcon.value = it.icon
            refreshAssetList()
        }
    }
}
