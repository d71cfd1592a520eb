/*
 * Keeps one shared StateFlow per perpetual coin: observe subscribes to the public perps socket for
 * the book and asset-context channels and folds each frame into an immutable State. Flows are
 * cached in an access-ordered map capped at 32 entries. Each flow runs in the object's own scope.
 * After any failure other than cancellation, it publishes a blank State and resubscribes after two
 * seconds.
 */
package xyz.evvario.wallet.trading.perps

import java.math.BigDecimal
import java.math.RoundingMode
import java.util.concurrent.CancellationException
import kotlin.math.abs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.retryWhen
import kotlinx.coroutines.flow.stateIn
import org.json.JSONArray
import org.json.JSONObject
import xyz.evvario.wallet.trading.stream.PublicMarketSocket
import xyz.evvario.wallet.util.PerpetualMarketParser

internal object PerpMarketStream {
    data class State(
        val coin: String,
        val bids: List<PerpBookLevel> = emptyList(),
        val asks: List<PerpBookLevel> = emptyList(),
        val mark: BigDecimal? = null,
        val change: BigDecimal? = null,
        val funding: BigDecimal? = null,
        val receivedAt: Long = 0,
        val bookTime: Long = 0,
        val live: Boolean = false,
    )

    /**
     * SupervisorJob keeps one coin's failing stream from cancelling the streams of other coins in
     * this scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    /**
     * The access-order flag makes every get move its entry to the end, so the first entry is
     * always the least recently observed coin.
     */
    private val streams = LinkedHashMap<String, StateFlow<State>>(16, 0.75f, true)
    /**
     * Synchronized because even the lookup reorders the access-ordered map.
     */
    @Synchronized
    fun observe(coin: String): StateFlow<State> {
        require(PerpetualMarketParser.isValidCoin(coin))
        streams[coin]?.let { return it }
        /**
         * Removes the least recently observed coin before adding a new one, so the map never
         * exceeds 32 entries.
         */
        if (streams.size >= 32) streams.entries.firstOrNull()?.let { streams.remove(it.key) }
        /**
         * stateIn starts the socket on the first subscriber, keeps it 5 s after the last one
         * leaves, and starts from an empty, not-live State.
         */
        return flow<State> {
            var current = State(coin)
            PublicMarketSocket.frames(
                "perps",
                listOf("l2Book", "activeAssetCtx").map {
                    """{"method":"subscribe","subscription":{"type":"$it","coin":"$coin"}}"""
                },
            ).collect { frame ->
                val raw = frame.raw
                // A null frame marks a dropped connection: live goes false but the last book and
                // prices stay visible.
                if (raw == null) {
                    current = current.copy(live = false)
                    emit(current)
                    return@collect
                }
                val msg = JSONObject(raw)
                val receivedAt = System.currentTimeMillis()
                when (msg.optString("channel")) {
                    "l2Book" -> {
                        val data = msg.getJSONObject("data")
                        require(data.getString("coin") == coin)
                        val time = data.getLong("time")
                        // A book stamped more than 60 s from the local clock throws, which resets
                        // the stream through retryWhen.
                        require(abs(receivedAt - time) < 60_000L)
                        val levels = data.getJSONArray("levels")
                        // levels holds exactly two arrays: index 0 for bids and index 1 for asks.
                        require(levels.length() == 2)
                        val bids = parseSide(levels, 0)
                        val asks = parseSide(levels, 1)
                        // Rejects a crossed book by comparing the first bid with the first ask, so
                        // both sides must arrive best-first.
                        require(
                            bids.isEmpty() || asks.isEmpty() ||
                                BigDecimal(bids.first().price) < BigDecimal(asks.first().price),
                        )
                        current = current.copy(
                            bids = bids,
                            asks = asks,
                            bookTime = time,
                            receivedAt = receivedAt,
                            live = true,
                        )
                    }
                    "activeAssetCtx" -> {
                        val data = msg.getJSONObject("data")
                        require(data.getString("coin") == coin)
                        val ctx = data.getJSONObject("ctx")
                        val mark = BigDecimal(ctx.getString("markPx"))
                        val previous = BigDecimal(ctx.getString("prevDayPx"))
                        require(mark.signum() > 0 && previous.signum() > 0)
                        // change is a percentage at scale 4, e.g. mark 105 and prevDayPx 100 give
                        // 5.0000. Funding is also scaled by 100 into a percent.
                        current = current.copy(
                            mark = mark,
                            change = mark.subtract(previous).multiply(BigDecimal(100)).divide(previous, 4, RoundingMode.HALF_UP),
                            funding = BigDecimal(ctx.getString("funding")).multiply(BigDecimal(100)),
                            receivedAt = receivedAt,
                        )
                    }
                    "relayStatus" -> current = current.copy(live = false)
                    "error" -> error("Market subscription rejected")
                    else -> return@collect
                }
                emit(current)
            }
        }.retryWhen { error, _ ->
            if (error is CancellationException) return@retryWhen false
            // The blank State clears the book and prices and sets live to false during the
            // two-second wait.
            emit(State(coin))
            delay(2_000)
            true
        }.stateIn(
            scope,
            SharingStarted.WhileSubscribed(5_000),
            State(coin),
        ).also { streams[coin] = it }
    }

    // True when the stream is not live or its last update is older than 30 seconds.
    private fun StateFlow<State>.subscriptionCountOrNone(): Boolean =
        !value.live || System.currentTimeMillis() - value.receivedAt > 30_000L

    /**
     * Allows at most 100 levels per side and keeps the first five, with trailing zeros removed,
     * e.g. "1.500" becomes "1.5".
     */
    private fun parseSide(levels: JSONArray, index: Int): List<PerpBookLevel> {
        val side = levels.getJSONArray(index)
        require(side.length() <= 100)
        return (0 until minOf(5, side.length())).map {
            val level = side.getJSONObject(it)
            val price = BigDecimal(level.getString("px"))
            val size = BigDecimal(level.getString("sz"))
            require(price.signum() > 0 && size.signum() > 0)
            PerpBookLevel(price.stripTrailingZeros().toPlainString(), size.stripTrailingZeros().toPlainString())
        }
    }

}
