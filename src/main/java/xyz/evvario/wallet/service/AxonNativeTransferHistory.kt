/*
 * Fetches an address's transaction list from a block explorer's JSON API and keeps only plain
 * native-coin transfers that involve that address, turning each into a TxModel. recent reads at
 * most two pages, following the next_page_params cursor, and passes each row to nativeTransfer.
 * nativeTransfer returns null for any row that is malformed or is not a pure coin transfer.
 * detailUrl builds an explorer link only for entities this source produced on chain 2967.
 */
package xyz.evvario.wallet.service

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import xyz.evvario.wallet.database.user.entity.TxEntity
import xyz.evvario.wallet.network.common.model.TxModel

object AxonNativeTransferHistory {
    private const val explorer = "https://explorer-testnet.axonfinance.xyz"
    /**
     * Redirects are not followed, so a 3xx response fails check(isSuccessful) instead of being
     * chased; each call is limited to 10 seconds.
     */
    private val client = OkHttpClient.Builder().followRedirects(false).followSslRedirects(false)
        .callTimeout(10, TimeUnit.SECONDS).build()
    private val evmAddress = Regex("0x[0-9A-Fa-f]{40}")
    private val transactionHash = Regex("0x[0-9A-Fa-f]{64}")
    /**
     * Up to 78 decimal digits, which covers any unsigned 256-bit amount.
     */
    private val unsigned = Regex("[0-9]{1,78}")
    private val utc = Regex("(\\d{4}-\\d{2}-\\d{2}T\\d{2}:\\d{2}:\\d{2})(?:\\.(\\d{1,9}))?Z")
    /**
     * Returns null unless the entity is on chain 2967, carries this explorer's source tag and has
     * a 64-hex-digit hash.
     */
    fun detailUrl(tx: TxEntity) =
        "https://explorer-testnet.axonfinance.xyz/tx/${tx.txId}".takeIf {
            tx.chainId == "2967" && tx.source == "axon_explorer" && transactionHash.matches(tx.txId)
        }

    fun recent(address: String): List<TxModel> {
        // A malformed address throws IllegalArgumentException before any request is sent.
        require(evmAddress.matches(address))
        val base = "$explorer/api/v2/addresses/$address/transactions".toHttpUrl()
        var url = base
        val result = mutableListOf<TxModel>()
        // Reads at most two pages; the second page is built from the first page's cursor.
        repeat(2) { page ->
            val body = client.newCall(Request.Builder().url(url).get().build()).execute().use {
                check(it.isSuccessful)
                JsonParser.parseString(requireNotNull(it.body).string()).asJsonObject
            }
            val items = requireNotNull(body.getAsJsonArray("items"))
            // A page with more than 50 rows aborts the whole call rather than being truncated.
            require(items.size() <= 50)
            items.forEach { item -> nativeTransfer(item.asJsonObject, address)?.let(result::add) }
            val next = body.get("next_page_params")?.takeUnless { it.isJsonNull }
            // On the second page (index 1) any further cursor is ignored, so the result never
            // spans more than two pages.
            if (next == null || page == 1) return result.distinctBy(TxModel::txId)
            val builder = base.newBuilder()
            // Each cursor entry becomes a query parameter on the base URL, but only if it has a
            // short lowercase key and a primitive value of at most 256 characters.
            next.asJsonObject.entrySet().forEach { (k, v) ->
                require(k.matches(Regex("[a-z_]{1,40}")) && v.isJsonPrimitive && v.asString.length <= 256)
                builder.addQueryParameter(k, v.asString)
            }
            val nextUrl = builder.build()
            // Rejects a cursor that would lead back to the current page or to the first page.
            check(nextUrl != url && nextUrl != base)
            url = nextUrl
        }
        return result.distinctBy(TxModel::txId)
    }

    internal fun nativeTransfer(row: JsonObject, wallet: String): TxModel? {
        // Only rows with empty call data count as native transfers.
        if (row.get("raw_input")?.asString != "0x") return null
        val types = row.getAsJsonArray("transaction_types") ?: return null
        if (types.size() != 1 || types[0].asString != "coin_transfer") return null
        val from = row.getAsJsonObject("from")?.get("hash")?.asString ?: return null
        val to = row.getAsJsonObject("to")?.get("hash")?.asString ?: return null
        if (!evmAddress.matches(from) || !evmAddress.matches(to) ||
            !(from.equals(wallet, true) || to.equals(wallet, true))
        ) return null
        val hash = row.get("hash")?.asString ?: return null
        if (!transactionHash.matches(hash)) return null
        val value = row.get("value")?.asString ?: return null
        // Zero-value transfers are dropped.
        if (!unsigned.matches(value) || value.toBigInteger().signum() <= 0) return null
        val block = row.get("block_number")?.takeUnless { it.isJsonNull }?.asString ?: return null
        if (!unsigned.matches(block)) return null
        // "ok" maps to "1" and "error" to "0". Any other status, null or missing, skips the row.
        val status = when (row.get("status")?.takeUnless { it.isJsonNull }?.asString) {
            "ok" -> "1"
            "error" -> "0"
            else -> return null
        }
        val fee = row.getAsJsonObject("fee") ?: return null
        if (fee.get("type")?.asString != "actual") return null
        val feeValue = fee.get("value")?.asString ?: return null
        if (!unsigned.matches(feeValue)) return null
        val match = utc.matchEntire(row.get("timestamp")?.asString.orEmpty()) ?: return null
        val date = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US)
            .apply { isLenient = false; timeZone = TimeZone.getTimeZone("UTC") }
            .parse(match.groupValues[1]) ?: return null
        // The fraction is cut or padded to milliseconds: ".5" gives 500 and ".123456" gives 123.
        val milliseconds = match.groupValues[2].take(3).padEnd(3, '0').toLong()
        // The hash is lowercased. The chain id "2967" and the "axon_explorer" source match what
        // detailUrl checks.
        return TxModel(
            "2967", hash.lowercase(Locale.ROOT), "TRANSFER", from, to, "", value, "0x", "", feeValue, "",
            block, status, date.time + milliseconds, "2967", "AXON", "", "", "18", value,
            "", "", "", "", "", "", "axon_explorer"
        )
    }
}
