/*
 * Fetches perpetual market lists over HTTP and merges them into a catalog, caching the catalog
 * briefly behind a mutex. catalog() checks the cache and otherwise calls fetchAll(). fetchAll()
 * loads the base dex while it discovers other dexes, then loads each discovered dex through
 * loadDex and fetchDex. Each fetch goes through request(), which turns an OkHttp callback into a
 * suspension. A failed load becomes a failure entry in the catalog rather than an exception.
 */
package xyz.evvario.wallet.network

import android.os.SystemClock
import java.io.IOException
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.sync.withPermit
import kotlinx.coroutines.withContext
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Request
import okhttp3.Response
import org.json.JSONObject
import xyz.evvario.wallet.util.PerpetualCatalog
import xyz.evvario.wallet.util.PerpetualCatalogFailure
import xyz.evvario.wallet.util.PerpetualDex
import xyz.evvario.wallet.util.PerpetualMarket
import xyz.evvario.wallet.util.PerpetualMarketParser

/** Reads Hyperliquid perpetual market metadata and live prices. */
object PerpetualMarketClient {
    private val http = WalletTls.builder()
        .connectTimeout(10, TimeUnit.SECONDS)
        .readTimeout(12, TimeUnit.SECONDS)
        .callTimeout(15, TimeUnit.SECONDS)
        .followRedirects(false)
        .followSslRedirects(false)
        .build()
    private val catalogLock = Mutex()
    private const val CATALOG_CONCURRENCY = 3
    /**
     * Written only while catalogLock is held, and marked volatile so lastCatalog() can read it
     * without taking the lock; catalogAt is read and written only under the lock.
     */
    @Volatile private var cachedCatalog: PerpetualCatalog? = null
    private var catalogAt = 0L

    /** Base market list only; all discovered dexes are in [catalog]. */
    suspend fun fetch(): List<PerpetualMarket> = fetchDex(PerpetualDex.BASE)

    /** A complete catalog is reused for up to 30 seconds. */
    suspend fun catalog(): PerpetualCatalog = catalogLock.withLock {
        val now = SystemClock.elapsedRealtime()
        // The range check also rejects a negative gap. For example, with catalogAt = 100_000 and
        // now = 125_000 the gap is 25_000, so a complete cached catalog is returned; at 131_000 it
        // is refetched. An incomplete catalog is never reused.
        if (now - catalogAt in 0L..30_000L) cachedCatalog?.takeIf { it.isComplete }?.let { return@withLock it }
        fetchAll().also {
            cachedCatalog = it
            catalogAt = SystemClock.elapsedRealtime()
        }
    }

    /**
     * Cancellation or a non-failure exception in any child cancels the whole scope, because
     * attempt rethrows only cancellation.
     */
    suspend fun fetchAll(): PerpetualCatalog = coroutineScope {
        val base = async { loadDex(PerpetualDex.BASE) }
        // Discovery runs in this coroutine while the base load runs in parallel; if it fails,
        // discovered is empty and only the base dex is loaded.
        val discovery = attempt {
            withContext(Dispatchers.Default) {
                PerpetualMarketParser.parseDexs(request(JSONObject().put("type", "perpDexs")))
            }
        }

        val discovered = discovery.getOrDefault(emptyList())
        // Caps discovered-dex loads at three at a time; the base load started above does not take
        // a permit.
        val loadSlots = Semaphore(CATALOG_CONCURRENCY)
        val loaded = discovered.filterNotNull().map { dex ->
            async {
                loadSlots.withPermit { loadDex(dex) }
            }
        }.awaitAll()
        val allLoads = listOf(base.await()) + loaded
        val failures = allLoads.mapNotNull { it.failure }.toMutableList()
        if (discovery.isFailure) {
            // Null name and index mark this as a discovery failure rather than a failure of one
            // dex.
            failures += PerpetualCatalogFailure(null, null, "交易市场目录发现失败")
        }

        PerpetualCatalog(
            markets = allLoads.flatMap { it.markets },
            loadedDexs = allLoads.filter { it.failure == null }.map { it.dex },
            failures = failures,
            discoveredDexs = discovered.filterNotNull(),
            discoveryComplete = discovery.isSuccess,
        )
    }

    private suspend fun loadDex(dex: PerpetualDex): DexLoad {
        val result = attempt { fetchDex(dex) }
        // A failed fetch yields no markets plus a failure entry, so the other dexes' results are
        // still kept.
        return if (result.isSuccess) DexLoad(dex, result.getOrThrow())
        else DexLoad(
            dex,
            markets = emptyList(),
            failure = PerpetualCatalogFailure(
                                dex.name,
                                dex.index,
                                if (dex.name.isEmpty()) "基础永续市场加载失败" else "${dex.name} 市场加载失败",
                            ),
        )
    }

    private suspend fun fetchDex(dex: PerpetualDex): List<PerpetualMarket> = withContext(Dispatchers.Default) {
        val payload = JSONObject().put("type", "metaAndAssetCtxs")
        // The base dex has an empty name and is requested without a dex field.
        if (dex.name.isNotEmpty()) payload.put("dex", dex.name)
        PerpetualMarketParser.parseAll(
            json = request(payload),
            dexName = dex.name,
            dexIndex = dex.index,
        )
    }

    private data class DexLoad(
        val dex: PerpetualDex,
        val markets: List<PerpetualMarket>,
        val failure: PerpetualCatalogFailure? = null,
    )

    /**
     * Cancellation is rethrown so structured cancellation still works; any other Exception becomes
     * a failed Result.
     */
    private suspend fun <T> attempt(block: suspend () -> T): Result<T> = try {
        Result.success(block())
    } catch (error: CancellationException) {
        throw error
    } catch (error: Exception) {
        Result.failure(error)
    }

    private suspend fun request(payload: JSONObject): String = suspendCancellableCoroutine { resume ->
        val call = http.newCall(
            Request.Builder()
                .url("${WalletHosts.hyperliquid}info")
                .post(payload.toString().toRequestBody("application/json".toMediaType()))
                .build()
        )
        // Cancelling the coroutine aborts the in-flight HTTP call; the isActive checks below stop
        // a late callback from resuming a cancelled continuation.
        resume.invokeOnCancellation { call.cancel() }
        call.enqueue(object : Callback {
            override fun onFailure(call: Call, error: IOException) {
                if (resume.isActive) resume.resumeWithException(error)
            }

            override fun onResponse(call: Call, response: Response) {
                val result = runCatching {
                    response.use {
                        check(it.isSuccessful) { "Market service unavailable" }
                        val source = checkNotNull(it.body) { "Empty market response" }.source()
                        // Refuse bodies larger than about 2 MB
                        check(!source.request(2_000_001L)) { "Market response too large" }
                        source.readUtf8()
                    }
                }
                // Non-2xx status, missing body or size errors arrive here as a failed result and
                // resume the caller with that exception.
                if (resume.isActive) resume.resumeWith(result)
            }
        })
    }

    /**
     * Returns whatever catalog was last stored, even one that is incomplete or older than 30
     * seconds, without triggering a fetch.
     */
    fun lastCatalog(): PerpetualCatalog? = cachedCatalog
}
