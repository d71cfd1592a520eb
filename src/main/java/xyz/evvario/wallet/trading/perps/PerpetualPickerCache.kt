/*
 * Saves the symbols of a complete perpetual market catalog to one atomic file in the app cache,
 * and reads them back as placeholder markets with a zero price and no quote. read and write run on
 * the IO dispatcher and share one mutex for file access. write also skips a snapshot older than
 * the last one it stored in this process. decode returns an empty list for any payload it rejects,
 * so callers treat empty as "no cache". merge fills gaps in a partial live catalog with markets
 * shown earlier.
 */
package xyz.evvario.wallet.trading.perps

import android.content.Context
import android.util.AtomicFile
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.math.BigDecimal
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import org.json.JSONArray
import org.json.JSONObject
import xyz.evvario.wallet.util.PerpetualCatalog
import xyz.evvario.wallet.util.PerpetualDex
import xyz.evvario.wallet.util.PerpetualMarket
import xyz.evvario.wallet.util.PerpetualMarketParser

internal object PerpetualPickerCache {
    /**
     * Holds the savedAt of the last successful write in this process and is changed only under
     * lock. It starts at 0, so the first write is never skipped.
     */
    private var writtenAt = 0L
    private val lock = Mutex()
    private const val VERSION = 1
    const val MAX_BYTES = 256 * 1024
    const val MAX_MARKETS = 2_000
    /**
     * Seven days in milliseconds, 604,800,000; decode drops older snapshots.
     */
    const val MAX_AGE = 7L * 24 * 60 * 60 * 1_000

    suspend fun read(context: Context): List<PerpetualMarket> = withContext(Dispatchers.IO) {
        lock.withLock {
            try {
                val file = file(context)
                val json = file.openRead().use { input ->
                    val output = ByteArrayOutputStream()
                    val buffer = ByteArray(8 * 1024)
                    var read = input.read(buffer)
                    while (read >= 0) {
                        // Stops once the buffered bytes would pass MAX_BYTES, so an oversized file
                        // yields an empty list without being read in full.
                        if (output.size() + read > MAX_BYTES) return@withContext emptyList()
                        output.write(buffer, 0, read); read = input.read(buffer)
                    }
                    output.toString(Charsets.UTF_8.name())
                }
                decode(json, System.currentTimeMillis())
            } catch (error: CancellationException) { throw error }
            catch (_: Exception) { emptyList() }
        }
    }

    suspend fun write(context: Context, catalog: PerpetualCatalog, savedAt: Long) = withContext(Dispatchers.IO) {
        // Encoding runs outside the lock. An incomplete catalog, or one that fails encode's
        // checks, is never written.
        val json = encode(catalog, savedAt) ?: return@withContext
        lock.withLock {
            // Never overwrite a newer snapshot with an older one
            if (savedAt < writtenAt) return@withLock
            val file = file(context)
            var output: FileOutputStream? = null
            try {
                output = file.startWrite()
                output.write(json.toByteArray(Charsets.UTF_8))
                file.finishWrite(output)
                // Set only after finishWrite succeeds, so a failed write does not block a retry
                // with the same savedAt.
                writtenAt = savedAt
            } catch (error: CancellationException) { file.failWrite(output); throw error }
            catch (_: Exception) { file.failWrite(output) }
        }
    }

    private fun file(context: Context) =
        AtomicFile(File(context.cacheDir, "perpetual-picker-v$VERSION.json"))

    internal fun encode(catalog: PerpetualCatalog, savedAt: Long): String? {
        if (!catalog.isComplete || savedAt <= 0) return null
        val coins = catalog.markets.map { it.symbol }
        return JSONObject().put("version", VERSION).put("savedAt", savedAt)
            .put("coins", JSONArray(coins)).toString()
            .takeIf { it.toByteArray(Charsets.UTF_8).size <= MAX_BYTES && valid(coins) }
    }

    internal fun decode(json: String, now: Long): List<PerpetualMarket> = try {
        require(json.length <= MAX_BYTES && json.toByteArray(Charsets.UTF_8).size <= MAX_BYTES)
        val root = JSONObject(json)
        require(root.get("version") == VERSION)
        val savedAt = root.get("savedAt")
        // Only integral JSON numbers pass this check; a value such as 1.5 or a string fails it.
        require(savedAt is Int || savedAt is Long)
        val time = (savedAt as Number).toLong()
        // For example, with now at ten days in milliseconds, a savedAt of two days gives an age of
        // eight days, which is over MAX_AGE, so the list is empty.
        require(time in 1..now && now - time <= MAX_AGE)
        val array = root.getJSONArray("coins")
        require(array.length() in 1..MAX_MARKETS)
        val coins = buildList(array.length()) {
            // A single non-string entry throws, and decode then returns an empty list.
            repeat(array.length()) { add(array.get(it) as? String ?: error("Invalid coin")) }
        }
        require(valid(coins))
        coins.map { displayMarket(it) }
    } catch (error: Exception) { emptyList() }

    fun display(markets: List<PerpetualMarket>) = markets.map { displayMarket(it.symbol) }

    fun merge(
        previous: List<PerpetualMarket>,
        latest: PerpetualCatalog
    ): List<PerpetualMarket> {
        if (latest.isComplete) return latest.markets
        val loaded = latest.loadedDexs.map(PerpetualDex::name).toHashSet()
        val live = latest.markets.mapTo(hashSetOf()) { it.symbol }
        // For a partial catalog, an earlier market is kept only if its dex was not loaded this
        // time and its symbol is not already live. With loaded dexs {A}, earlier markets from dex
        // B survive, reduced to placeholders.
        return latest.markets + previous.filter {
            it.dexName !in loaded && it.symbol !in live
        }.map { displayMarket(it.symbol) }
    }

    private fun valid(coins: List<String>) =
        coins.size in 1..MAX_MARKETS && coins.distinct().size == coins.size &&
            coins.all(PerpetualMarketParser::isValidCoin)

    /**
     * The dex name is the text before the first colon, or empty when there is none; "abc:XYZ"
     * gives "abc".
     */
    private fun displayMarket(coin: String) = PerpetualMarket(
        coin, BigDecimal.ZERO, null, null, coin.substringBefore(':', ""), quoteAvailable = false
    )
}
