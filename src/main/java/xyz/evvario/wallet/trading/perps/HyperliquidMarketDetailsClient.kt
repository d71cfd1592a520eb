package xyz.evvario.wallet.trading.perps

import java.io.IOException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runInterruptible
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import xyz.evvario.wallet.network.WalletHosts
import xyz.evvario.wallet.network.WalletTls

/**
 * Public market reads for the chart (candles, order book, stats) from the exchange's info
 * endpoint; the strict checks are HyperliquidMarketDetailsParser's. An HTTP error status comes
 * back as MarketDataHttpException so retryPublicMarketRead can tell 429 and 5xx apart.
 */
internal object HyperliquidMarketDetailsClient {
    private val INFO_URL get() = "${WalletHosts.hyperliquid}info"
    private val client = WalletTls.builder().connectTimeout(10, TimeUnit.SECONDS)
        .readTimeout(15, TimeUnit.SECONDS).callTimeout(20, TimeUnit.SECONDS).build()

    /** The last 60 intervals up to now. */
    suspend fun candles(coin: String, interval: PerpetualCandleInterval): List<PerpetualCandle> {
        val end = System.currentTimeMillis()
        val request = JSONObject().put("coin", coin).put("interval", interval.wireName)
            .put("startTime", end - interval.durationMs * 60).put("endTime", end)
        val body = JSONObject().put("type", "candleSnapshot").put("req", request)
        return HyperliquidMarketDetailsParser.candles(post(body), coin, interval)
    }

    suspend fun orderBook(coin: String): PerpetualOrderBook =
        HyperliquidMarketDetailsParser.orderBook(post(JSONObject().put("type", "l2Book").put("coin", coin)), coin)

    /** A "dex:COIN" market is read from its own dex. */
    suspend fun stats(coin: String): PerpetualMarketStats {
        val body = JSONObject().put("type", "metaAndAssetCtxs")
        if (coin.contains(':')) body.put("dex", coin.substringBefore(':'))
        return HyperliquidMarketDetailsParser.stats(post(body), coin)
    }

    private suspend fun post(body: JSONObject): String = runInterruptible(Dispatchers.IO) {
        val request = Request.Builder().url(INFO_URL)
            .post(body.toString().toRequestBody("application/json".toMediaType())).build()
        client.newCall(request).execute().use { response ->
            if (!response.isSuccessful) throw MarketDataHttpException(response.code)
            response.body?.string() ?: throw IOException("Market data unavailable")
        }
    }
}
