/*
 * Polls the holder list for one token every 30 seconds and publishes it as a KLineHolderState
 * through state. startTick resets any earlier loop and marks the model active, and stopTick clears
 * that flag and cancels both jobs. Each refresh captures the generation, chainId and ca at launch,
 * and its result is written only if all three still match when it returns. This drops the
 * responses of stale requests.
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
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

import xyz.evvario.wallet.network.ApiManager
import xyz.evvario.wallet.util.KLineHolderRows
import xyz.evvario.wallet.util.KLineHolderState

class KLine1Tab3ViewModel @Inject constructor() : ViewModel() {
    lateinit var chainId: String
    lateinit var ca: String
    val state = MutableLiveData(KLineHolderState())

    private var tickJob: Job? = null
    private var refreshJob: Job? = null
    /**
     * Gates both refresh and the writing of results, and only startTick sets it to true.
     */
    private var active = false
    // 每次刷新及停止时递增，丢弃过期请求返回的结果
    private var generation = 0L

    fun startTick() {
        stopTick()
        active = true
        tickJob = viewModelScope.launch {
            while (isActive) {
                // refresh launches its own job and returns at once, so the 30-second wait counts
                // from the launch and not from the response.
                refresh()
                delay(30_000L)
            }
        }
    }

    fun stopTick() {
        active = false
        generation++
        tickJob?.cancel()
        tickJob = null
        refreshJob?.cancel()
        refreshJob = null
        // Existing rows stay visible and only the loading flag is cleared, which relies on state
        // never holding null.
        state.value = state.value!!.copy(loading = false)
    }

    fun refresh() {
        // Does nothing until startTick has run and both ids are assigned. A direct call cancels
        // the request that is in flight.
        if (!active || !::chainId.isInitialized || !::ca.isInitialized) return
        refreshJob?.cancel()
        // If two refreshes run back to back, they get generations 1 and 2, and the first result
        // sees generation 2 and is discarded.
        val gen = ++generation
        val requestChainId = chainId
        val requestCa = ca
        refreshJob = viewModelScope.launch {
            state.value = state.value!!.copy(loading = true, failed = false)
            try {
                val rows = withContext(Dispatchers.IO) {
                    val result = withTimeoutOrNull(20_000L) {
                        val model = ApiManager.getInstance().common.holder(requestChainId, requestCa)
                        if (!model.isSuccess) error("Holder service unavailable")
                        KLineHolderRows.parse(model.data)
                    } ?: error("Holder service timed out")
                    result
                }
                ensureActive()
                if (active && gen == generation && requestChainId == chainId && requestCa == ca) {
                    // Replacing the whole state clears loading and failed together.
                    state.value = KLineHolderState(rows = rows, loaded = true)
                }
            } catch (e: CancellationException) {
                // Cancellation is rethrown so that a cancelled request is never shown as a
                // failure.
                throw e
            } catch (e: Exception) {
                if (active && gen == generation && requestChainId == chainId && requestCa == ca) {
                    state.value = state.value!!.copy(loading = false, failed = true)
                }
            }
        }
    }
}
