/*
 * Keeps a LiveData list of dapps matching the latest search text. search waits 300 ms before
 * querying and cancels any search still waiting, while refreshDapps shows local results, runs
 * dappService.sync and reloads if sync reports changes. Both paths go through loadData, which
 * queries on IO and publishes on the main thread only when its query still equals the shared
 * currentQuery, so a slow older query cannot overwrite newer results.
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
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import xyz.evvario.wallet.database.common.entity.DappEntity
import xyz.evvario.wallet.service.DappService
import xyz.evvario.wallet.util.AppUtil
import xyz.evvario.wallet.widgets.ToastView

class SearchDappViewModel @Inject constructor(
    val dappService: DappService
) : ViewModel() {

    var job: Job? = null
    private val _datas = MutableLiveData<List<DappEntity>>()
    private var refreshJob: Job? = null

    // Оголошуємо @Volatile, щоб статус пошуку був видимим
    // для всіх корутин одразу без затримок
    @Volatile
    private var currentQuery: String = ""

    val datas: LiveData<List<DappEntity>>
        get() = _datas

    fun refreshDapps(search: String) {
        currentQuery = search
        // Only one refresh runs at a time, so a new call stops the previous load and sync.
        refreshJob?.cancel()
        refreshJob = viewModelScope.launch(Dispatchers.IO) {
            try {
                loadData(search)
                val isUpdated = dappService.sync()
                // The reload reads currentQuery instead of search, so if search() ran during sync
                // the refreshed list matches the newer text.
                if (isUpdated) {
                    // Після синхронізації перезавантажуємо дані для поточного запиту
                    loadData(currentQuery)
                }
            } catch (e: CancellationException) {
                throw e // Завжди прокидаємо CancellationException
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Returns the result count, or 0 when the search fails with anything but cancellation, which
     * is rethrown so the calling job stops.
     */
    suspend fun loadData(search: String): Int {
        return try {
            val list = dappService.search(search)
            withContext(Dispatchers.Main) {
                // Оновлюємо дані лише якщо запит не застарів
                if (search == currentQuery) _datas.value = list
            }
            list.size
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            e.printStackTrace()
            0
        }
    }

    fun search(txt: String) {
        // Мітимо, що зараз шукаємо саме цей текст
        currentQuery = txt
        doSearch(txt)
    }

    private fun doSearch(txt: String) {
        if (job != null && job?.isCancelled != true) {
            job?.cancel()
            job = null
        }
        job = viewModelScope.launch(Dispatchers.IO){
            try {
                // A new call within 300 ms cancels this job during the delay, so only the last
                // text of a burst is queried.
                delay(300)
                loadData(txt)
            } catch (e: CancellationException) {
                throw e // Скасування прокидаємо далі
            } catch (e: Exception) {
                e.printStackTrace()
                withContext(Dispatchers.Main) {
                    AppUtil.showToast(e.message.toString(), ToastView.Type.ERROR)
                }
            }
        }
    }

}
