/*
 * Loads the wallet's assets for one chain off the main thread, filters them through a search
 * state, and exposes the result and the chain icon as LiveData for a token list screen.
 * refreshTokenList cancels any earlier load and takes a new job token from searchState. Each later
 * write checks that token, so only the newest load changes assets, loading and failed. search
 * filters through the same state, and toNetwork clears the list and switches chain before
 * reloading. toggleAsset flips an asset's visibility and ignores repeat taps on the same asset.
 */
package xyz.evvario.wallet.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.util.LinkedHashSet
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import xyz.evvario.wallet.R
import xyz.evvario.wallet.service.ChainAssetsService
import xyz.evvario.wallet.service.ChainService
import xyz.evvario.wallet.service.WalletService
import xyz.evvario.wallet.util.AppUtil
import xyz.evvario.wallet.util.AssetInfo
import xyz.evvario.wallet.util.RouteUtil
import xyz.evvario.wallet.util.TokenSearchState

class SearchTokenViewModel @Inject constructor(
    val walletService: WalletService,
    val chainService: ChainService,
    private val chainAssetsService: ChainAssetsService,
) : ViewModel() {
    var sourceToken: List<AssetInfo>? = null
    private val _assets = MutableLiveData<List<AssetInfo>>()
    private val _netIcon = MutableLiveData<String>()

    val assets: LiveData<List<AssetInfo>> get() = _assets

    val netIcon: LiveData<String> get() = _netIcon

    var chainId: String = ""

    val loading: MutableLiveData<Boolean> = MutableLiveData(false)

    val failed: MutableLiveData<Boolean> = MutableLiveData(false)

    private val searchState = TokenSearchState<AssetInfo> { it.search }

    /**
     * Holds the identities of assets whose visibility change is still running; a second toggle for
     * the same identity is dropped until the first ends.
     */
    private val editingAssets = LinkedHashSet<String>()

    var includCheck = false

    private var refreshJob: Job? = null

    fun refreshTokenList() {
        refreshJob?.cancel()
        val job = searchState.begin()
        loading.value = true
        failed.value = false
        refreshJob = viewModelScope.launch {
            try {
                // An empty chainId means no chain has been picked yet, so the current chain is
                // fetched and its icon shown; later refreshes reuse the stored id.
                if (chainId.isEmpty()) {
                    val currentNetwork = withContext(Dispatchers.IO){
                        chainService.getCurrentChain()
                    }
                    // A newer refresh may have begun during the fetch, so this one stops before it
                    // can overwrite chainId.
                    if (!searchState.isCurrent(job)) {
                        return@launch
                    }
                    chainId = currentNetwork.chainId
                    _netIcon.value = currentNetwork.icon
                }
                val selectedChain = chainId
                val currentAssets = withContext(Dispatchers.IO) {
                    walletService.getWalletAssets(selectedChain, includCheck)
                }
                // publish returns null when this load is no longer current, and sourceToken and
                // assets then stay unchanged.
                val visibleAssets = searchState.publish(job, currentAssets)
                if (visibleAssets != null) {
                    sourceToken = currentAssets
                    _assets.value = visibleAssets
                }
            } catch (error: CancellationException) {
                // Rethrown so that a cancellation by a newer refresh is not reported as a failure.
                throw error
            } catch (error: Exception) {
                if (!searchState.isCurrent(job)) {
                    return@launch
                }
                failed.value = true
            } finally {
                // Only the current load clears loading, so a superseded job cannot end the newer
                // job's spinner.
                if (searchState.isCurrent(job)) {
                    loading.value = false
                }
            }
        }
    }

    fun toggleAsset(asset: AssetInfo, completed: () -> Unit) {
        val identity = "${asset.chainId}:${asset.address}:${asset.contract}"
        if (!editingAssets.add(identity)) {
            return
        }
        val nextVisible = !asset.isAdded
        viewModelScope.launch {
            try {
                walletService.setAssetVisibility(asset, nextVisible)
                // isAdded changes only after the service call succeeds; on failure a toast is
                // shown and the flag keeps its old value.
                asset.isAdded = nextVisible
                completed()
            } catch (error: CancellationException) {
                throw error
            } catch (error: Exception) {
                AppUtil.showToast(AppUtil.getString(R.string.refresh_failed_retry))
            } finally {
                editingAssets.remove(identity)
            }
        }
    }

    fun search(txt: String) {
        _assets.value = searchState.search(txt)
    }

    fun toNetwork() {
        AppUtil.showNetwork(false) { n ->
            sourceToken = null
            _assets.value = searchState.clear()
            chainId = n.chainId
            _netIcon.value = n.icon
            refreshTokenList()
        }
    }

    fun toAdd() {
        RouteUtil.navgation("/app/token/add?chainId=$chainId")
    }
}
