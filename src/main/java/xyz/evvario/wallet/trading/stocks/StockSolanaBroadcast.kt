/*
 * Builds a JSON-RPC sendTransaction request and posts it on the IO dispatcher through RpcHttp's
 * client. An HTTP failure or an RPC error object becomes a StockTradeException of kind NETWORK,
 * and the returned signature is then checked.
 */
package xyz.evvario.wallet.trading.stocks

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject
import xyz.evvario.wallet.network.RpcHttp

/** Sends one signed stock transaction to the wallet's Solana RPC, once, without retries. */
internal object StockSolanaBroadcast {
    suspend fun send(rpc: String, transaction: String, signature: String) {
        val sendValue = JSONObject()
        sendValue.put(
            "preflightCommitment",
            "processed"
        )
        sendValue.put("encoding", "base64")
        // Zero tells the node not to rebroadcast the transaction itself.
        sendValue.put("maxRetries", 0)
        val sendParams = JSONArray()
        sendParams.put(transaction)
        sendParams.put(sendValue)
        val body = JSONObject().put("jsonrpc", "2.0").put("id", 1)
            .put("method", "sendTransaction").put("params", sendParams)
        // The blocking call runs on the IO dispatcher, and use closes the response on every path.
        val reply = withContext(Dispatchers.IO) {
            RpcHttp.client().newCall(
                Request.Builder().url(rpc)
                    .post(body.toString().toRequestBody("application/json".toMediaType())).build()
            ).execute().use { response ->
                if (!response.isSuccessful) {
                    // A 503 reply gives the message "rpc:sendTransaction:http:503".
                    throw StockTradeException(StockTradeIssue.NETWORK, "rpc:sendTransaction:http:${response.code}")
                }
                JSONObject(requireNotNull(response.body).string())
            }
        }
        // An error object without a code reports code 0, because optInt defaults to 0.
        reply.optJSONObject("error")?.let {
            throw StockTradeException(StockTradeIssue.NETWORK, "rpc:sendTransaction:code:${it.optInt("code")}")
        }
        // The RPC must return the transaction's own signature.
        require(reply.getString("result") == signature) {
            "RPC response does not match dWallet transaction signature."
        }
    }
}
