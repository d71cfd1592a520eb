/*
 * Sends JSON-RPC 2.0 read requests by HTTP POST to one endpoint, either singly or as a batch, and
 * accepts only allowlisted method names in lists of 1 to 8. request turns OkHttp's asynchronous
 * callback into a suspending call inside StockReadRetry.run, and maps every failure to a
 * StockTradeException. result checks each response envelope and returns its raw result.
 * decodeBatch matches batch responses back to the order of the requests by id.
 */
package xyz.evvario.wallet.trading.stocks

import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import org.json.JSONArray
import org.json.JSONObject
import xyz.evvario.wallet.network.RpcHttp

class StockRpc(private val endpoint: String) {
    /**
     * A getter, so each use asks RpcHttp.client() rather than holding a client in this object.
     */
    private val http: OkHttpClient get() = RpcHttp.client()

    /**
     * The single request always uses id 1, and result requires the reply to echo it; the returned
     * value is untyped and callers must cast it.
     */
    suspend fun call(method: String, params: JSONArray = JSONArray()): Any {
        validateMethods(listOf(method))
        return result(
            json = JSONObject(request(envelope(1, method, params).toString(), method)),
            id = 1,
            method = method
        )
    }

    /**
     * Ids run from 1 to n in list order. For example, replies [{id:2},{id:1}] to [getSlot,
     * getBlockHeight] are returned as [getSlot result, getBlockHeight result].
     */
    suspend fun batch(reads: List<Pair<String, JSONArray>>): List<Any> {
        validateMethods(reads.map { it.first })
        return decodeBatch(
            raw = request(
                body = JSONArray().apply { reads.forEachIndexed { index, read -> put(envelope(index + 1, read.first, read.second)) } }.toString(),
                method = "batch"
            ),
            methods = reads.map { it.first }
        )
    }

    private fun envelope(id: Int, method: String, params: JSONArray) = JSONObject()
        .put("jsonrpc", "2.0").put("id", id).put("method", method).put("params", params)
    private suspend fun request(body: String, method: String): String = StockReadRetry.run {
        suspendCancellableCoroutine { cancellation ->
            if (!cancellation.isActive) return@suspendCancellableCoroutine
            val call = http.newCall(Request.Builder().url(endpoint).post(body.toRequestBody("application/json".toMediaType())).build())
            // Cancelling the coroutine cancels the in-flight OkHttp call.
            cancellation.invokeOnCancellation { call.cancel() }
            call.enqueue(object : Callback {
                override fun onFailure(call: Call, error: IOException) {
                    // The isActive checks stop a resume after cancellation; only the exception's
                    // class name goes into the message.
                    if (cancellation.isActive) cancellation.resumeWithException(
                        StockTradeException(StockTradeIssue.NETWORK, "rpc:$method:transport:${error.javaClass.simpleName}")
                    )
                }
                override fun onResponse(call: Call, response: Response) {
                    try {
                        val text = response.use {
                            // 401/403 map to ACCESS, 429 to RATE_LIMIT and others to NETWORK.
                            // Retry-After is used only in integer seconds: "120" gives 120000 ms,
                            // while "-5" or a date gives null, and 100000 is capped to 86400,
                            // giving 86400000 ms.
                            if (!response.isSuccessful)
                                throw StockTradeException(
                                    when (response.code) {
                                        401, 403 -> StockTradeIssue.ACCESS
                                        429 -> StockTradeIssue.RATE_LIMIT
                                        else -> StockTradeIssue.NETWORK
                                    },
                                    "rpc:$method:http:${response.code}",
                                    response.header("Retry-After")?.toLongOrNull()?.takeIf { it >= 0 }?.coerceAtMost(86_400L)
                                        ?.times(1_000)
                                )
                            // Bodies above 2 MiB are rejected.
                            val source = requireNotNull(response.body?.source()); source.request(2_097_153L)
                            // Asking to buffer one byte past the cap makes an oversized body show
                            // a buffer size of 2097153 and fail check; a missing body fails
                            // requireNotNull. Both are caught below.
                            check(source.buffer.size <= 2_097_152L); source.readUtf8()
                        }
                        // The response is already closed by use before the text is handed back.
                        if (cancellation.isActive) cancellation.resume(text)
                    } catch (error: Exception) {
                        // Other exceptions are wrapped as NETWORK, tagged transport for
                        // IOException and decode for anything else.
                        if (cancellation.isActive) cancellation.resumeWithException(
                            (error as? StockTradeException) ?: StockTradeException(
                                StockTradeIssue.NETWORK,
                                "rpc:$method:${if (error is IOException) "transport" else "decode"}:${error.javaClass.simpleName}"
                            )
                        )
                    }
                }
            })
        }
    }

    companion object {
        private val METHODS = setOf(
            "getLatestBlockhash", "getGenesisHash", "getMultipleAccounts",
            "getAccountInfo", "getFeeForMessage", "getMinimumBalanceForRentExemption", "getBlockHeight",
            "getSlot", "getSignatureStatuses", "isBlockhashValid", "simulateTransaction", "getTransaction",
            "getTokenAccountsByOwner"
        )

        fun validateMethods(methods: List<String>) {
            // Empty lists or more than 8 methods throw IllegalArgumentException; duplicate names
            // are allowed.
            require(methods.size in 1..8 && methods.all { it in METHODS })
        }

        private fun result(json: JSONObject, id: Int, method: String): Any {
            // The ids are compared as strings, so both 1 and "1" match.
            require(json.getString("jsonrpc") == "2.0" && json.get("id").toString() == id.toString())
            // An explicit null error counts as no error; a missing code shows as 0, or as null
            // when error is not an object.
            if (json.has("error") && !json.isNull("error")) {
                val code = json.optJSONObject("error")?.optInt("code")
                throw StockTradeException(StockTradeIssue.NETWORK, "rpc:$method:code:$code")
            }
            require(json.has("result"))
            // A JSON null result comes back as JSONObject.NULL, not as Kotlin null.
            return json.get("result")
        }

        fun decodeBatch(raw: String, methods: List<String>): List<Any> {
            validateMethods(methods)
            val responses = JSONArray(raw)
            require(responses.length() == methods.size)
            val byId = buildMap {
                for (index in 0 until responses.length()) {
                    val item = responses.getJSONObject(index)
                    val id = item.get("id").toString().toIntOrNull() ?: error("Invalid RPC response id")
                    // put returns the earlier entry for a repeated id, so duplicates are rejected.
                    // With equal lengths, this means every id from 1 to n is present.
                    require(id in 1..methods.size && put(id, item) == null)
                }
            }
            // A single failing element throws, and the whole batch is dropped.
            return methods.mapIndexed { index, method -> result(requireNotNull(byId[index + 1]), index + 1, method) }
        }
    }
}
