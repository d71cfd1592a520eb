/*
 * Loads market rows for one chain, tab, period and sort selection, and merges public quotes into
 * them for display through LiveData. Each refreshMarkets run takes a generation number, and every
 * step after a suspension checks it, so a run stops writing once stopRefresh or a newer refresh
 * raises it. A run shows cached rows, then a quote snapshot, then streams quotes while it syncs
 * and refetches, and finally sets the verification and failure flags.
 */
package xyz.evvario.wallet.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import xyz.evvario.wallet.database.common.dao.SortType
import xyz.evvario.wallet.network.common.model.MarketDataModel
import xyz.evvario.wallet.service.MarketService
import xyz.evvario.wallet.service.PublicMarketStream

class MarketViewModel @Inject constructor(
    private val marketService: MarketService
) : ViewModel() {

    /**
     * Data-class equality on these four values decides whether the rows on screen belong to the
     * current selection.
     */
    private data class Query(
        val chain: String,
        val type: String,
        val period: String,
        val order: SortType
    )

    val markets = MutableLiveData<List<MarketDataModel>>()
    val loading = MutableLiveData(false)
    val failed = MutableLiveData(false)
    val requiresVerification = MutableLiveData(false)
    /** Time of the last live public quote update, or 0 when there is none. */
    val publicQuoteTime = MutableLiveData(0L)
    /** Number of public quotes applied to [markets]. */
    val publicQuoteCount = MutableLiveData(0)
    /** Number of public quotes that are currently live. */
    val liveQuoteCount = MutableLiveData(0)
    var chainId = "-1"
    var tabType = ""
    var time = "1440"
    var sort = SortType.MARKET_CAP_DOWN
    private var refreshJob: Job? = null
    private var displayedQuery: Query? = null
    /**
     * Raised by both stopRefresh and refreshMarkets; a launched run only writes while its captured
     * value still matches.
     */
    private var generation = 0

    fun stopRefresh() {
        // Raising the generation first means a run that is still finishing a step sees a mismatch
        // and writes nothing.
        generation++
        refreshJob?.cancel()
        refreshJob = null
        loading.value = false
        liveQuoteCount.value = 0
    }

    fun refreshMarkets(force: Boolean) {
        refreshJob?.cancel()
        val request = ++generation
        // Copies the public selection fields so that later changes to them do not alter this run's
        // query.
        val chain = chainId
        val type = tabType
        val period = time
        val order = sort
        val query = Query(chain, type, period, order)
        val showingCached = displayedQuery == query && !markets.value.isNullOrEmpty()
        // Refresh silently when the same non-favourite list is already on screen
        val background = showingCached && !force && type != "collect"
        // A new selection clears the rows and quote counters so old rows never show under it.
        if (displayedQuery != query) {
            markets.value = emptyList()
            publicQuoteTime.value = 0L
            publicQuoteCount.value = 0
            liveQuoteCount.value = 0
            displayedQuery = query
        }
        loading.value = !background
        failed.value = false
        refreshJob = viewModelScope.launch {
            var referenceRows = emptyList<MarketDataModel>()
            var liveQuotes = emptyMap<String, PublicMarketStream.Quote>()

            // Rebuilds the displayed rows from the latest reference rows and quotes; both are
            // replaced whole, so each call uses the newest pair.
            fun publishPublic() {
                if (request != generation) return
                val quotes = liveQuotes
                publicQuoteCount.value = quotes.size
                liveQuoteCount.value = quotes.values.count { it.live }
                markets.value = MarketLiveQuotes.apply(referenceRows, quotes, period, order)
            }

            // A timeout gives null, which orEmpty turns into an empty list.
            val cached = withTimeoutOrNull(3_000) {
                marketService.fetchMarketData(chain, type, period, order)
            }.orEmpty()
            if (request != generation) return@launch
            if (cached.isNotEmpty()) {
                referenceRows = cached
                publishPublic()
            }
            // The snapshot gets only 100 ms; on timeout the run goes on without it.
            val snapshot = withTimeoutOrNull(100) {
                marketService.publicMarketSnapshot(type, cached)
            }
            if (request != generation) return@launch
            if (snapshot != null) {
                liveQuotes = snapshot.quotes
                publishPublic()
            }
            // A child coroutine, so quotes keep streaming during the sync and stop when the parent
            // job is cancelled; conflate plus the one-second delay limit updates to about one per
            // second and drop the ones in between.
            launch {
                marketService.livePublicQuotes(type, cached)
                    .conflate()
                    .collect { update ->
                        if (request == generation) {
                            // A disconnected update clears the quotes so rows fall back to
                            // reference values.
                            liveQuotes = if (update.connected) update.quotes else emptyMap()
                            publishPublic()
                            if (update.connected && liveQuoteCount.value != 0) {
                                publicQuoteTime.value = System.currentTimeMillis()
                            }
                        }
                        delay(1_000)
                    }
            }
            val ok = withTimeoutOrNull(12_000) {
                marketService.syncMarketData(type)
            }
            if (request != generation) return@launch
            val fresh = withTimeoutOrNull(3_000) {
                marketService.fetchMarketData(chain, type, period, order)
            }
            if (request != generation) return@launch
            if (fresh != null) {
                referenceRows = fresh
                publishPublic()
            }
            // For example, if the sync times out and no rows are shown, verification is required.
            requiresVerification.value = when (ok) {
                true -> false
                false -> true
                null -> markets.value.isNullOrEmpty()
            }
            // A failure is reported only when verification is needed and no quote is live.
            failed.value =
                requiresVerification.value == true &&
                    liveQuotes.values.none { it.live }
            loading.value = false
        }
    }
}
