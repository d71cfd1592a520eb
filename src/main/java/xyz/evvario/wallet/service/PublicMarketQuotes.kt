/*
 * Fetches public DEX Screener pair data for market rows of the discovery types and overlays price,
 * change, volume, FDV and market cap onto each row. fetch groups rows by network, splits them into
 * batches, runs the requests in parallel through read, and merges every returned pair into one
 * array. For each row, select picks the matching pair with the most liquidity and overlay copies
 * its cleaned numbers onto the row; a row with no match goes through unavailable, which blanks
 * those fields. Snapshot carries the result and can expose it as non-live quotes. The companion
 * holds one shared client with short timeouts and redirects turned off.
 */
package xyz.evvario.wallet.service

import java.io.IOException
import java.math.BigDecimal
import java.util.concurrent.TimeUnit

import javax.inject.Inject

import kotlin.coroutines.resumeWithException

import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine

import okhttp3.Call
import okhttp3.Callback
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

import xyz.evvario.wallet.network.WalletHosts
import xyz.evvario.wallet.network.common.model.MarketDataModel
import xyz.evvario.wallet.util.MarketPresentation

/** Keyless DEX Screener enrichment for public market discovery only. */
class PublicMarketQuotes @Inject constructor() {
    /**
     * quoted counts rows that ended up with a non-empty price; receivedAt is epoch milliseconds,
     * or 0 when fetch returned early.
     */
    data class Snapshot(
        val rows: List<MarketDataModel>,
        val quoted: Int,
        val receivedAt: Long,
    ) {
        /** The priced rows as quotes by chain/token identity; they are not live. */
        val quotes: Map<String, PublicMarketStream.Quote>
            get() = rows.filter { it.current_price_usd.isNotEmpty() }.associate {
                // The timestamp is -1. If two rows share an identity, associate keeps the later
                // one.
                MarketPresentation.identity(it.chainId, it.token) to
                    PublicMarketStream.Quote(it.current_price_usd, it.price_change_24h, -1L, live = false)
            }
    }

    suspend fun fetch(type: String, rows: List<MarketDataModel>): Snapshot = coroutineScope {
        // An unsupported type or no rows yields an empty snapshot without any network call.
        if (type !in PUBLIC_TYPES || rows.isEmpty()) return@coroutineScope Snapshot(emptyList(), 0, 0L)
        val requested = rows.filter { it.type == type && addressAllowed(it.chainId, it.token) }
        // addressAllowed is false whenever network returns null, so every grouped row has a
        // network name here. For example, 65 distinct Ethereum tokens become three requests of 30,
        // 30 and 5 addresses.
        val jobs = requested.groupBy { network(it.chainId)!! }.flatMap { (network, part) ->
            part.distinctBy { MarketPresentation.identity(it.chainId, it.token) }
                .chunked(30)
                .map { batch ->
                    async {
                        // The path is tokens/v1/<network>/<comma-joined addresses> under the
                        // configured host.
                        val url = WalletHosts.dexScreener.toHttpUrl().newBuilder()
                            .addPathSegments("tokens/v1").addPathSegment(network)
                            .addPathSegment(batch.joinToString(",") { it.token }).build()
                        val request = Request.Builder().url(url).header("Accept", "application/json").build()
                        // A failed batch yields an empty array, so other batches still count and
                        // this batch's rows end up unavailable.
                        try {
                            read(request)
                        } catch (_: IOException) {
                            JSONArray()
                        } catch (_: JSONException) {
                            JSONArray()
                        }
                    }
                }
        }
        val pairs = JSONArray().also { combined ->
            jobs.awaitAll().forEach { array -> for (i in 0 until array.length()) combined.put(array.get(i)) }
        }
        // Every input row is returned, including rows of other types, because select gets the
        // whole array and filters by chain and address itself.
        val enriched = rows.map { row -> select(row, pairs)?.let { overlay(row, it) } ?: unavailable(row) }
        Snapshot(enriched, enriched.count { it.current_price_usd.isNotEmpty() }, System.currentTimeMillis())
    }

    /**
     * Bridges OkHttp's callback API to a suspend call, and cancelling the coroutine cancels the
     * HTTP call.
     */
    private suspend fun read(request: Request): JSONArray = suspendCancellableCoroutine { continuation ->
        val call = transport.newCall(request)
        continuation.invokeOnCancellation { call.cancel() }
        call.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                // A cancelled continuation is not resumed again.
                if (!continuation.isCancelled) continuation.resumeWithException(e)
            }

            override fun onResponse(call: Call, response: Response) {
                // runCatching also catches a JSONException from parsing, and resumeWith rethrows
                // it into the catch blocks in fetch.
                val result = runCatching {
                    response.use {
                        // A non-2xx status becomes an IOException, so fetch treats it like a
                        // network failure.
                        if (!it.isSuccessful) throw IOException("Public quote HTTP ${it.code}")
                        JSONArray(it.body?.string() ?: throw IOException("Empty public quote response"))
                    }
                }
                if (!continuation.isCancelled) continuation.resumeWith(result)
            }
        })
    }

    companion object {
        /**
         * Limits input length before it is parsed as a BigDecimal.
         */
        private const val MAX_NUMERIC_LENGTH = 80

        val PUBLIC_TYPES = setOf("hot", "new", "gainer", "loser", "meme", "depin", "ai")
        private val transport = OkHttpClient.Builder()
            .connectTimeout(8, TimeUnit.SECONDS).readTimeout(10, TimeUnit.SECONDS)
            .callTimeout(12, TimeUnit.SECONDS).followRedirects(false).followSslRedirects(false).build()

        /**
         * Chain ids 501, 900 and "sol" all map to solana; any other id gives null.
         */
        internal fun network(chain: String) = when (chain) {
            "1" -> "ethereum"; "56" -> "bsc"; "501", "900", "sol" -> "solana"; else -> null
        }

        /**
         * EVM addresses need 0x plus 40 hex digits. Solana addresses need 32 to 44 characters from
         * the base58 alphabet.
         */
        internal fun addressAllowed(chain: String, address: String) = when (network(chain)) {
            "ethereum", "bsc" -> address.matches(Regex("0x[0-9a-fA-F]{40}"))
            "solana" -> address.matches(Regex("[1-9A-HJ-NP-Za-km-z]{32,44}"))
            else -> false
        }

        /**
         * Returns a plain decimal string, or "" when the key is missing, too long, not numeric,
         * has a scale outside -30..40, or is not above zero when positive is set. For example,
         * "1.5e-3" becomes "0.0015".
         */
        private fun number(obj: JSONObject?, key: String, positive: Boolean = false): String =
            obj?.optString(key)?.takeIf { it.length <= MAX_NUMERIC_LENGTH }
                ?.toBigDecimalOrNull()
                ?.takeIf { it.scale() in -30..40 && (!positive || it > BigDecimal.ZERO) }
                ?.toPlainString().orEmpty()

        /**
         * A pair qualifies when its chainId, network and base token identity match the row and it
         * has a positive price and positive USD liquidity. Of pairs with liquidity 1000 and 50000,
         * the 50000 one wins; on a tie the first one wins.
         */
        internal fun select(row: MarketDataModel, pairs: JSONArray): JSONObject? {
            if (!addressAllowed(row.chainId, row.token)) return null
            return (0 until pairs.length())
                .mapNotNull(pairs::optJSONObject)
                .filter { pair ->
                    pair.optString("chainId") == network(row.chainId) &&
                        MarketPresentation.identity(row.chainId, pair.optJSONObject("baseToken")?.optString("address") ?: "") ==
                        MarketPresentation.identity(row.chainId, row.token) &&
                        number(pair, "priceUsd", positive = true).isNotEmpty() &&
                        number(pair.optJSONObject("liquidity"), "usd", positive = true).isNotEmpty()
                }
                .maxByOrNull { number(it.optJSONObject("liquidity"), "usd", true).toBigDecimal() }
        }

        /**
         * An empty object makes every overlaid field "".
         */
        internal fun unavailable(row: MarketDataModel): MarketDataModel = overlay(row, JSONObject())

        /**
         * The 4h change, 4h volume, tvl and total fields are always blanked, because the pair data
         * carries no values for them.
         */
        internal fun overlay(row: MarketDataModel, pair: JSONObject): MarketDataModel {
            val change = pair.optJSONObject("priceChange")
            val volume = pair.optJSONObject("volume")
            return row.copy(
                current_price_usd = number(pair, "priceUsd", true),
                price_change_24h = number(change, "h24"),
                token_price_change_5m = number(change, "m5"),
                token_price_change_1h = number(change, "h1"),
                token_price_change_4h = "",
                token_price_change_24h = number(change, "h24"),
                token_tx_volume_usd_5m = number(volume, "m5"),
                token_tx_volume_usd_1h = number(volume, "h1"),
                token_tx_volume_usd_4h = "",
                token_tx_volume_usd_24h = number(volume, "h24"),
                fdv = number(pair, "fdv", true),
                tvl = "",
                total = "",
                market_cap = number(pair, "marketCap", true),
            )
        }
    }
}
