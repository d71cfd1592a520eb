/*
 * A view model that feeds a candlestick chart for one chainId/ca pair: it polls bar data and
 * market price every five seconds for the selected period, pages older bars on request and tracks
 * which indicator toggles are on. startTick always calls stopTick first, so at most one polling
 * loop and one paging job run at a time. Each loop captures the period and chartGeneration when it
 * starts. toTime holds the oldest loaded bar time and is where loadMoreKLineData starts paging
 * back. chainId and ca must be assigned before startTick or loadMoreKLineData runs.
 */
package xyz.evvario.wallet.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.github.wangyiqian.stockchart.index.Index
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import xyz.evvario.wallet.network.ApiManager
import xyz.evvario.wallet.network.common.model.KLinePoint
import xyz.evvario.wallet.network.common.model.MarketPriceModel
import xyz.evvario.wallet.util.Period

class KLine1ViewModel @Inject constructor() : ViewModel() {
    /**
     * Reading either lateinit property before it is assigned throws
     * UninitializedPropertyAccessException inside the fetch coroutine.
     */
    lateinit var chainId: String
    lateinit var ca: String
    val period: MutableLiveData<Period> = MutableLiveData(Period.MIN_1)
    val index = MutableLiveData<Index>(Index.MA())

    val maSelect: MutableLiveData<Boolean> = MutableLiveData(false)
    val emaSelect: MutableLiveData<Boolean> = MutableLiveData(false)
    val bollSelect: MutableLiveData<Boolean> = MutableLiveData(false)
    val macdSelect: MutableLiveData<Boolean> = MutableLiveData(false)
    val kdjSelect: MutableLiveData<Boolean> = MutableLiveData(false)
    val rsiSelect: MutableLiveData<Boolean> = MutableLiveData(false)

    val marketPrice = MutableLiveData<MarketPriceModel>()
    val klinePointList: MutableLiveData<List<KLinePoint>> = MutableLiveData()
    val morePointList: MutableLiveData<List<KLinePoint>> = MutableLiveData()
    val chartLoading: MutableLiveData<Boolean> = MutableLiveData(false)
    val chartFailed: MutableLiveData<Boolean> = MutableLiveData(false)
    val chartEmpty: MutableLiveData<Boolean> = MutableLiveData(false)
    var tickJob: Job? = null
    private var moreJob: Job? = null
    /**
     * Each loop keeps its own copy of this counter, so the finally block of a cancelled loop
     * cannot turn off the spinner that a newer loop has just turned on.
     */
    private var chartGeneration: Int = 0

    /**
     * The oldest bar time from the latest load, or 0 when unknown; the paging arithmetic treats it
     * as seconds.
     */
    var toTime: Long = 0

    /**
     * MA, EMA and BOLL exclude each other: turning one on clears the other two. KDJ, RSI and MACD
     * toggle on their own. Any other string is ignored.
     */
    fun onIndexClick(idx: String) {
        when (idx) {
            "ma" -> {
                this.index.postValue(Index.MA())
                // The !! is safe here only because every select field gets an initial value of
                // false.
                if (!maSelect.value!!) {
                    this.emaSelect.postValue(false)
                    this.bollSelect.postValue(false)
                }
                maSelect.postValue(!maSelect.value!!)
            }

            "ema" -> {
                this.index.postValue(Index.EMA())
                if (!emaSelect.value!!) {
                    this.maSelect.postValue(false)
                    this.bollSelect.postValue(false)
                }
                emaSelect.postValue(!emaSelect.value!!)
            }

            "kdj" -> {
                this.index.postValue(Index.KDJ())
                kdjSelect.postValue(!kdjSelect.value!!)
            }

            "rsi" -> {
                this.index.postValue(Index.RSI())
                rsiSelect.postValue(!rsiSelect.value!!)
            }

            "boll" -> {
                this.index.postValue(Index.BOLL())
                if (!bollSelect.value!!) {
                    this.maSelect.postValue(false)
                    this.emaSelect.postValue(false)
                }
                bollSelect.postValue(!bollSelect.value!!)
            }

            "macd" -> {
                this.index.postValue(Index.MACD())
                macdSelect.postValue(!macdSelect.value!!)
            }
        }
    }

    /**
     * Converts a period to its bar length in minutes, for example HOUR_1 gives 60 and MONTH counts
     * as 30 days (43200). MIN_1 and any unlisted period give 1.
     */
    internal fun minutes(pd: Period): Int {
        return when (pd) {
            Period.HOUR_1 -> 60
            Period.MIN_5 -> 5
            Period.DAY -> 1440
            Period.WEEK -> 10080
            Period.MONTH -> 43200
            else -> 1
        }
    }

    /**
     * Clicking the current period does nothing. A real switch clears the paging anchor so the next
     * successful load sets it again for the new interval.
     */
    fun onTimeClick(pd: Period) {
        if (period.value == pd) return
        period.value = pd
        toTime = 0
        startTick()
    }

    fun stopTick() {
        chartGeneration++   // any in-flight response is treated as stale
        tickJob?.cancel()
        tickJob = null
        moreJob?.cancel()   // also drop "load more"
        moreJob = null
    }

    fun startTick() {
        stopTick()
        val selected = period.value ?: Period.MIN_1   // snapshot the interval for every fetch
        val generation = chartGeneration
        tickJob = viewModelScope.launch {
            var isFirstLoad = true
            while (isActive) {
                // The spinner shows only on the first pass, so background refreshes don't flash
                // it.
                if (isFirstLoad) chartLoading.value = true
                try {
                    val kdata = withContext(Dispatchers.IO) {
                        ApiManager.getInstance().common.kdata(chainId, ca, minutes(selected), "", "", "")
                    }
                    val data = kdata.data
                    if (kdata.isSuccess && data != null) {
                        // Sorting comes before distinctBy, which keeps the first point for each
                        // time: times [3,1,3] become [1,3].
                        val points = data.points.sortedBy { it.time }.distinctBy { it.time }
                        chartFailed.value = false
                        chartEmpty.value = points.isEmpty()
                        klinePointList.value = points
                        // The anchor is set only while it is 0, so later ticks never move it
                        // forward past bars already paged in.
                        if (toTime == 0L) toTime = points.firstOrNull()?.time ?: 0
                    } else {
                        // Throwing here sends a failed or empty response into the same catch path
                        // as a network error.
                        throw IllegalStateException("chart_unavailable")
                    }
                } catch (e: CancellationException) {
                    // Cancellation is rethrown so the loop ends instead of recording a chart
                    // failure.
                    throw e
                } catch (e: Exception) {
                    chartFailed.value = true
                    // Keep the last successful points rather than blanking the chart.
                } finally {
                    // Only the still-current generation may turn the spinner off.
                    if (generation == chartGeneration) {
                        chartLoading.value = false
                    }
                }
                // A failed price fetch is ignored and the last price stays shown.
                try {
                    val marketPriceModel = withContext(Dispatchers.IO) {
                        ApiManager.getInstance().common.marketPrice(chainId, ca)
                    }
                    if (marketPriceModel.isSuccess && marketPriceModel.data != null) {
                        marketPrice.value = marketPriceModel.data
                    }
                } catch (e: CancellationException) {
                    throw e
                } catch (_: Exception) {
                }
                // Tick every 5s regardless of failure; cancellation exits the loop
                // instead of waiting out the delay.
                delay(5_000)
                isFirstLoad = false
            }
        }
    }

    fun loadMoreKLineData() {
        // Only one page request runs at a time.
        if (moreJob?.isActive == true) return
        // Paging waits until the first load has set the anchor and the spinner is off.
        if (toTime <= 0 || chartLoading.value == true) return
        val selected = period.value ?: Period.MIN_1
        val until = toTime
        moreJob = viewModelScope.launch {
            try {
                val minutes = minutes(selected)
                // The window spans 300 bars: for HOUR_1 that is 60 × 300 × 60 = 1,080,000 seconds
                // before until.
                val from = (until - minutes * 300L * 60)
                    .coerceAtLeast(0)   // no pre-epoch
                val data = withContext(Dispatchers.IO) {
                    ApiManager.getInstance().common.kdata(
                        chainId,
                        ca,
                        minutes,
                        from.toString(),
                        until.toString(),
                        ""
                    )
                }
                // Drop points belonging to an interval switched away from while the request was
                // in flight.
                if (period.value != selected) return@launch
                // An unsuccessful response without an exception leaves the anchor and the lists as
                // they were.
                if (data.isSuccess) {
                    val list = (data.data?.points ?: emptyList())
                        .filter { it.time < until }   // drop the anchor bar we already have
                        .sortedBy { it.time }
                        .distinctBy { it.time }   // defensive: drop duplicate timestamps
                    if (list.isNotEmpty()) {
                        // Moving the anchor to the oldest new bar makes the next call fetch the
                        // page before it.
                        this@KLine1ViewModel.toTime = list.first().time
                        this@KLine1ViewModel.morePointList.value = list
                    }
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // Any other error marks the chart failed but keeps the bars already loaded.
                chartFailed.value = true
            }
        }
    }
}
