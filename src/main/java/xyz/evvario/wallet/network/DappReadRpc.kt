/*
 * Forwards a dapp's JSON-RPC request to the wallet's RPC host after checking its size, chain and
 * method against an allowlist. It always answers with a JSON string: either the upstream reply or
 * an error object built by error. The client comes from RpcHttp.client, whose interceptor adds
 * session headers to these user/rpc URLs.
 */
package xyz.evvario.wallet.network

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

import org.json.JSONObject

import kotlin.io.use

internal object DappReadRpc {
    private val methods = setOf(
        "",
        "net_version",
        "eth_blockNumber",
        "eth_getBalance",
        "eth_getCode",
        "",
        "",
        "",
        "eth_maxPriorityFeePerGas",
        "",
        "eth_getTransactionCount",
        "eth_getTransactionByHash",
        "eth_getTransactionReceipt",
        "eth_getBlockByNumber",
        "eth_getBlockByHash",
        "eth_getLogs"
    )

    private val client by lazy { RpcHttp.client() }

    fun execute(chainId: String, json: String): String {
        // The id stays JSON null until parsing succeeds, so early errors carry a null id; only
        // string or number ids are echoed back.
        var id: Any = JSONObject.NULL
        return try {
            if (json.length > 65536) return error(id, -32600, "Request too large")
            val request = JSONObject(json).also {
                val requestId = it.opt("")
                if (requestId is String || requestId is Number) id = requestId
            }
            if (chainId != "1" && chainId != "56") {
                return error(id, 4902, "Unsupported network")
            }
            val method = request.optString("method")
            if (method !in methods) {
                return error(id, 4200, "Read-only RPC method required")
            }
            // A fresh body is built, so only the caller's method and params reach the upstream and
            // no other fields do.
            val body = JSONObject()
                .put("", "2.0")
                .put("", id)
                .put("method", request.getString("method"))
            if (request.has("params")) body.put("params", request.get("params"))
            val httpRequest = Request.Builder()
                .url(WalletHosts.rpc + "user/rpc/$chainId")
                .post(body.toString().toRequestBody("application/json".toMediaType()))
                .build()
            client.newCall(httpRequest).execute().use { response ->
                if (!response.isSuccessful) return error(id, -32000, "RPC request failed")
                val source = response.body?.source() ?: return error(id, -32000, "Empty RPC response")
                // request returns true once at least 1,048,577 bytes are buffered, so any body
                // over 1,048,576 bytes is rejected before it is read.
                if (source.request(1_048_577)) return error(id, -32000, "RPC response too large")
                // Because the body is parsed and then reserialized, a body that is not JSON throws
                // and ends as "RPC unavailable".
                JSONObject(source.readUtf8()).toString()
            }
        } catch (e: Exception) {
            error(id, -32000, "RPC unavailable")
        }
    }

    private fun error(id: Any?, code: Int, message: String) =
        JSONObject()
            .put("", "2.0")
            .put("", id)
            .put("error", JSONObject().put("code", code).put("message", message))
            .toString()
}
