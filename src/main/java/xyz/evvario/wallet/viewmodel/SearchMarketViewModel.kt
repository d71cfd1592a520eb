/*
 * Drives a market search screen for one chain at a time. `search` trims the query, cancels the
 * running job and starts a coroutine. An empty query shows cached global market data, refreshes it
 * and then reloads it. Any other query waits, calls the remote search, orders the results and may
 * fill catalog matches. Each request carries a generation number, so only the newest one writes
 * `datas`, `failed` and `loading`. `toNetwork` switches the chain and reruns the search, and
 * `collect` marks one token as collected while blocking repeat taps for the same token.
 */
package xyz.evvario.wallet.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import java.util.concurrent.CancellationException

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import xyz.evvario.wallet.database.common.entity.ChainAssetsEntity
import xyz.evvario.wallet.network.ApiManager
import xyz.evvario.wallet.network.common.model.MarketDataModel
import xyz.evvario.wallet.service.ChainAssetsService
import xyz.evvario.wallet.service.ChainService
import xyz.evvario.wallet.service.MarketService
import xyz.evvario.wallet.service.isCollected
import xyz.evvario.wallet.util.AppUtil
import xyz.evvario.wallet.util.MarketPresentation
import xyz.evvario.wallet.util.MarketSearchOrder

class SearchMarketViewModel @Inject constructor(
    private val chainService: ChainService,
    private val marketService: MarketService,
    private val chainAssetsService: ChainAssetsService
) : ViewModel() {
    val catalogResults = MutableLiveData<List<ChainAssetsEntity>>(emptyList())
    val datas = MutableLiveData<List<MarketDataModel>>()
    val netIcon = MutableLiveData<String>()
    val loading = MutableLiveData(false)
    val failed = MutableLiveData(false)
    var allowCatalogResults = false
    var chainId = ""
    private var query = ""
    /**
     * Bumped once per search and captured by the coroutine. If search "a" gets 1 and search "ab"
     * gets 2, any late write from request 1 is dropped because 1 != 2.
     */
    private var generation = 0
    private var job: Job? = null
    /**
     * Identities of tokens whose collect call is still running; `add` returns false for one
     * already present, so a second tap is ignored.
     */
    private val collecting = mutableSetOf<String>()

    fun refreshMarkets() {
        search(query)
    }

    fun search(txt: String) {
        if (catalogResults.value?.isNotEmpty() == true) catalogResults.value = emptyList()
        // The list is cleared only when the trimmed query changes, so `refreshMarkets` keeps the
        // current rows visible while reloading.
        if (query != txt.trim()) {
            datas.value = emptyList()
        }
        query = txt.trim()
        // Cancelling here also interrupts the 350 ms delay, so fast typing never reaches the
        // search endpoint for the discarded text.
        job?.cancel()
        val request = ++generation
        val needle = query
        loading.value = true
        failed.value = false
        job = viewModelScope.launch {
            try {
                // The chain is resolved lazily from the first chain only once; later searches
                // reuse the stored `chainId`.
                if (chainId.isEmpty()) {
                    val chain = withContext(Dispatchers.IO) { chainService.getFirst() }
                    chainId = chain.chainId
                    netIcon.value = chain.icon
                }
                val scope = chainId
                if (needle.isEmpty()) {
                    val cached = withContext(Dispatchers.IO) {
                        marketService.fetchCachedGlobal(scope)
                    }
                    // Cached rows are shown right away. If the refresh then fails, the exception
                    // sets `failed` but leaves these rows in place.
                    if (cached.isNotEmpty()) publish(cached, request)
                    val refreshed = withContext(Dispatchers.IO) {
                        marketService.refreshGlobal()
                    }
                    if (!refreshed) throw IllegalStateException("refresh_failed")
                    val data = withContext(Dispatchers.IO) {
                        marketService.requestGlobalData(scope)
                    }
                    publish(data, request)
                } else {
                    // debounce typing before hitting the search endpoint
                    delay(350)
                    // A blank scope or "-1" becomes null, so the search runs without a chain
                    // filter.
                    val chainCondition = scope.takeIf { it.isNotBlank() && it != "-1" }
                    val res = withContext(Dispatchers.IO) {
                        ApiManager.getInstance().common.marketSearch(
                            needle, chainCondition, "main_pair_tvl"
                        )
                    }
                    if (!res.isSuccess || res.data == null) {
                        throw IllegalStateException("search_failed")
                    }
                    val chainMap = withContext(Dispatchers.IO) {
                        chainService.requestAllActiveChain().associateBy { it.chainId }
                    }
                    val catalog = withContext(Dispatchers.IO) {
                        MarketSearchOrder.verifiedCatalog(chainAssetsService.get())
                    }
                    val localTokenKeys = catalog
                        .map { MarketPresentation.identity(it.chainId, it.address) }
                        .toSet()
                    val list = MarketSearchOrder.order(
                        res.data!!, needle, scope, chainMap.keys, localTokenKeys
                    )
                    // Catalog matches are offered only when the remote search returns nothing, the
                    // caller allowed them, and this is still the newest request.
                    if (list.isEmpty() && allowCatalogResults && request == generation) {
                        catalogResults.value = MarketSearchOrder.catalogMatches(
                            catalog, needle, scope, chainMap.keys
                        )
                    }
                    // Tokens on chains missing from the active chain map get an empty icon.
                    list.forEach { it.chainIcon = chainMap[it.chainId]?.icon ?: "" }
                    publish(list, request)
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                if (request == generation) {
                    failed.value = true
                    // An empty list is set only when nothing was ever published, so earlier
                    // results survive an error.
                    if (datas.value == null) datas.value = emptyList()
                }
            } finally {
                // An older, cancelled request must not clear `loading`, because the newer request
                // that replaced it is still running.
                if (request == generation) loading.value = false
            }
        }
    }

    private suspend fun publish(items: List<MarketDataModel>, request: Int) {
        val ready = markCollected(items)
        if (request == generation) datas.value = ready
    }

    private suspend fun markCollected(items: List<MarketDataModel>): List<MarketDataModel> =
        withContext(Dispatchers.IO) {
            val collected = marketService.collectedIdentities()
            for (item in items) {
                item.isCollected = MarketPresentation.identity(item.chainId, item.token) in collected
            }
            items
        }

    fun toNetwork() {
        AppUtil.showNetwork(false) {
            // Rows are cleared only when the picked chain differs from the current one.
            if (chainId != it.chainId) datas.value = emptyList()
            chainId = it.chainId
            netIcon.value = it.icon
            search(query)
        }
    }

    fun collect(item: MarketDataModel, pos: Int, listener: (Int) -> Unit) {
        val key = MarketPresentation.identity(item.chainId, item.token)
        if (!collecting.add(key)) return
        viewModelScope.launch {
            try {
                val ok = withContext(Dispatchers.IO) {
                    marketService.collectGlobalToken(item)
                }
                if (ok) {
                    // A fresh copy is posted so observers see a new list instance. The flagged
                    // item itself is shared with the old list.
                    val all = datas.value?.toMutableList() ?: mutableListOf()
                    val index = all.indexOfFirst {
                        MarketPresentation.identity(
                            it.chainId,
                            it.token
                        ) == key
                    }
                    if (index > -1) {
                        all[index].isCollected = true
                        datas.value = ArrayList(all)
                    }
                    // The listener gets `pos` after any successful collect, even when the token is
                    // no longer in the current list.
                    listener(pos)
                }
            } finally {
                // Releasing the key in `finally` lets the token be collected again after either
                // success or failure.
                collecting.remove(key)
            }
        }
    }
}
