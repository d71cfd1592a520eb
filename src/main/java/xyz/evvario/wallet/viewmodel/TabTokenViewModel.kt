/*
 * Loads the home token list from a cache service and exposes it as LiveData state. Each refresh
 * captures the current cache scope, opens a request in the state holder, reads rows on the IO
 * dispatcher, and then publishes the result only if that scope is still current.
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
import xyz.evvario.wallet.service.HomeTokenCacheService
import xyz.evvario.wallet.util.AssetBalance
import xyz.evvario.wallet.util.ScopedAssetListState

/**
 * Presentation coordinator for the home token list.
 *
 * Reads the cached token rows for the captured scope and hands them to
 * [ScopedAssetListState] only while that scope is still current.
 */
class TabTokenViewModel
@Inject
constructor(
    private val cache: HomeTokenCacheService,
) : ViewModel() {
    private val state = ScopedAssetListState<HomeTokenCacheService.Scope, AssetBalance>(
        sameScope = HomeTokenCacheService.Scope::sameAs
    )
    private val _presentation = MutableLiveData(state.state)
    internal val presentation: LiveData<ScopedAssetListState.State<AssetBalance>> = _presentation

    private var readJob: Job? = null

    fun refreshAssetList() {
        // Cancelling the previous read stops an older, slower request from completing after a
        // newer one has started.
        readJob?.cancel()
        val scope = cache.capture()
        // With no capturable scope there is nothing to show, so the state is cleared and pushed at
        // once instead of keeping stale rows.
        if (scope == null) {
            state.clear()
            _presentation.value = state.state
            return
        }
        // The handle returned here is passed back to finish, which reports whether the state
        // changed. LiveData is updated only when it did.
        val request = state.begin(scope)
        _presentation.value = state.state
        readJob = viewModelScope.launch {
            try {
                val tokens = withContext(Dispatchers.IO) { cache.read(scope) }
                cache.publishIfCurrent(scope) {
                    if (state.finish(request, current = true, rows = tokens)) {
                        _presentation.value = state.state
                    }
                }
            } catch (error: CancellationException) {
                throw error
            } catch (error: Exception) {
                // Any other error is recorded as a failed finish with no rows, under the same
                // current-scope check.
                cache.publishIfCurrent(scope) {
                    val changed = state.finish(request, current = true, rows = null, failed = true)
                    if (changed) {
                        _presentation.value = state.state
                    }
                }
            }
        }
    }
}
