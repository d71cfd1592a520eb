/*
 * Runs JSON-RPC reads and raw-transaction broadcasts against one of two endpoints, chosen by a
 * boolean, and GET queries to a fee and message service. The public methods check their inputs
 * against allowlists and patterns before any traffic is sent. They then pass to rpc, which wraps
 * the call in a JSON-RPC 2.0 envelope with a rising id and checks the reply. Both rpc and the GET
 * methods go through request, which turns OkHttp's async callback into a suspending call and
 * reports failures as IOException.
 */
package xyz.evvario.wallet.trading.perps

import java.io.IOException
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicLong

import javax.inject.Inject
import javax.inject.Singleton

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
import org.json.JSONTokener

import xyz.evvario.wallet.network.WalletHosts
import xyz.evvario.wallet.network.WalletTls

@Singleton
class CctpFundingApi @Inject constructor() {
    /**
     * With redirects and retries disabled, each call reaches only the configured host, once;
     * callTimeout caps the whole exchange at 20 s.
     */
    private val client: OkHttpClient = WalletTls.builder()
        .connectTimeout(8, TimeUnit.SECONDS)
        .readTimeout(15, TimeUnit.SECONDS)
        .callTimeout(20, TimeUnit.SECONDS)
        .followRedirects(false)
        .followSslRedirects(false)
        .retryOnConnectionFailure(false)
        .build()
    /**
     * Shared by concurrent calls so each request id is unique; the first id is 1.
     */
    private val ids = AtomicLong()

    /**
     * Setting destination true selects WalletHosts.hyperEvm and false selects
     * WalletHosts.arbitrum. A method outside the set throws IllegalArgumentException before any
     * request. The raw result is returned as it is, so it may be a String, JSONObject or
     * JSONObject.NULL.
     */
    suspend fun read(destination: Boolean, method: String, params: JSONArray = JSONArray()): Any {
        require(method in setOf("eth_chainId", "eth_getBalance", "eth_call", "eth_getCode", "eth_gasPrice", "eth_getTransactionCount", "eth_getTransactionReceipt", "eth_getBlockByNumber", "eth_estimateGas"))
        return rpc(destination, method, params)
    }

    /**
     * This always goes to the Arbitrum endpoint and needs 100 to 4096 hex digits after 0x; a
     * result that is not a string raises an error.
     */
    suspend fun broadcast(encoded: String): String {
        require(encoded.matches(Regex("0x[0-9a-fA-F]{100,4096}")))
        return rpc(false, "eth_sendRawTransaction", JSONArray().put(encoded)) as? String
            ?: error("发送结果待确认")
    }

    /**
     * Contract membership is an exact, case-sensitive string match; data needs 8 to 256 hex
     * digits. The query runs at the latest block, and the cast throws if the result is not a
     * string.
     */
    suspend fun call(destination: Boolean, contract: String, data: String): String {
        require(contract in setOf("0xaf88d065e77c8cC2239327C5EDb3A432268e5831", "0xA95d9c1F655341597C94393fDdc30cf3c08E4fcE", "0xb21D281DEdb17AE5B501F6AA8256fe38C4e45757", "0x6B9E773128f453f5c2C60935Ee2DE2CBc5390A24", "0xb88339CB7199b77E23DB6E890353E22632Ba630f", "0x28b5a0e9C621a5BadaA536219b3a228C8168cf5d"))
        require(data.matches(Regex("0x[0-9a-fA-F]{8,256}")))
        return read(destination, "eth_call", JSONArray().put(JSONObject().put("to", contract).put("data", data)).put("latest")) as String
    }

    suspend fun fees(): JSONArray {
        val request = Request.Builder()
            .url("${WalletHosts.circle}/v2/burn/USDC/fees/3/19?forward=true&hyperCoreDeposit=true")
            .get()
            .build()
        // Any body that does not parse to a JSON array, such as an object, raises an error.
        return JSONTokener(request(request)).nextValue() as? JSONArray ?: error("跨链费率返回异常")
    }

    suspend fun messages(hash: String): JSONObject {
        require(CctpFundingCodec.HASH.matches(hash))
        // With missingEmpty, a 404 becomes an empty messages list instead of an error.
        return JSONObject(request(Request.Builder().url("${WalletHosts.circle}/v2/messages/3?transactionHash=$hash").get().build(), missingEmpty = true))
    }

    private suspend fun rpc(destination: Boolean, method: String, params: JSONArray): Any {
        val id = ids.incrementAndGet()
        val payload = JSONObject().put("jsonrpc", "2.0").put("id", id).put("method", method).put("params", params)
        val request = Request.Builder().url(if (destination) WalletHosts.hyperEvm else WalletHosts.arbitrum)
            .post(payload.toString().toRequestBody("application/json".toMediaType()))
            .build()
        val json = JSONObject(request(request))
        // The id check ties the reply to this request, so a reply carrying id 7 to request 8 is
        // rejected.
        if (json.optString("jsonrpc") != "2.0" || json.optLong("id", -1) != id) error("链上响应不匹配")
        // An error member takes precedence over result, and eth_sendRawTransaction gets its own
        // message.
        if (json.has("error")) error(if (method == "eth_sendRawTransaction") "发送结果待确认，请查询充值记录" else "链上查询或模拟未通过（$method）")
        if (!json.has("result")) error("链上查询返回空响应")
        return json.get("result")
    }

    private suspend fun request(request: Request, missingEmpty: Boolean = false): String = suspendCancellableCoroutine { cont ->
        val call = client.newCall(request)
        // Cancelling the coroutine cancels the call; the callbacks then find the continuation
        // inactive and do nothing.
        cont.invokeOnCancellation { call.cancel() }
        call.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                // The original exception is replaced, so its message and cause are dropped.
                if (cont.isActive) cont.resumeWithException(IOException("网络请求未完成，请稍后查询状态"))
            }

            override fun onResponse(call: Call, response: Response) {
                try {
                    val value = response.use {
                        // A 404 means no messages are known yet
                        if (missingEmpty && it.code == 404) {
                            """{"messages":[]}"""
                        } else {
                            if (!it.isSuccessful) error("充值服务暂不可用（HTTP ${it.code}）")
                            val source = it.body?.source() ?: error("充值服务返回空响应")
                            // Reject bodies larger than 1 MiB
                            if (source.request(1_048_577)) error("充值服务响应过大")
                            source.readUtf8()
                        }
                    }
                    if (cont.isActive) cont.resume(value)
                } catch (error: Exception) {
                    // Status, size and empty-body errors thrown above are all rewrapped as
                    // IOException carrying their message.
                    if (cont.isActive) cont.resumeWithException(IOException(error.message ?: "充值查询失败"))
                }
            }
        })
    }
}
