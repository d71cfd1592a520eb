/*
 * Bridges JSON request envelopes from a page in a WebView to wallet actions and sends back JSON
 * replies keyed by the page's token. Requests marked "read" go to DappReadRpc on the IO
 * dispatcher. Other requests connect accounts, switch chains or sign through the parent,
 * confirmation dialogs and DappActionService. Each request captures the generation counter, and
 * navigation() bumps it, clears connected origins and cancels running jobs. receiveResponse drops
 * any reply whose generation or WebView origin no longer matches. The busy flag allows only one
 * non-read request at a time.
 */
package xyz.evvario.wallet.util

import android.net.Uri
import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import java.math.BigInteger
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject
import xyz.evvario.wallet.network.DappReadRpc
import xyz.evvario.wallet.service.DappActionService

/**
 * AEX bridge scoped to the exact HTTPS origin observed by Android WebView. Navigation invalidates
 * every pending request, connected account, confirmation, and reply callback from the old page.
 */
class WebAppInterface(
    val context: FragmentActivity, val parent: WebParent, val webView: WebView,
    private var chainId: String, private var rpc: String, val actions: DappActionService
) {
    fun getChainId() = chainId
    fun getRpc() = rpc
    fun setChainId(chainId: String) { this.chainId = chainId }
    fun setRpc(rpc: String) { this.rpc = rpc }

    /**
     * Maps each origin to the address approved for it. A repeat requestAccounts from the same
     * origin skips the dialog until navigation() clears the map.
     */
    private val accounts = mutableMapOf<String, String>()
    /**
     * Running request jobs, kept so that navigation() can cancel them. Each job removes itself
     * when it completes.
     */
    private val active = mutableSetOf<kotlinx.coroutines.Job>()
    private var generation = 0
    private var busy = false

    /**
     * Cancelled jobs cannot reset busy in their finally block, because the generation has changed.
     * So busy is cleared here for the new page.
     */
    fun navigation() {
        generation++
        accounts.clear()
        // Cancels a snapshot of the jobs so that the set can be cleared right after without
        // iterating it during cancellation.
        active.toList().forEach(kotlinx.coroutines.Job::cancel)
        active.clear()
        busy = false
    }

    fun manualSwitchNetwork() {
        // Converts the decimal chain id to hex for the page. For example, "56" becomes "0x38". A
        // non-decimal chainId makes BigInteger throw.
        val value = "0x${BigInteger(chainId).toString(16)}"
        webView.evaluateJavascript(
            "if(window.ethereum){window.ethereum.chainId=${JSONObject.quote(value)};" +
                "window.ethereum.emit('chainChanged',${JSONObject.quote(value)});}", null
        )
    }

    fun receive(json: String, origin: String, reply: (String) -> Unit) {
        // Oversized messages are dropped with no reply.
        if (json.length > 262144) return
        val envelope = try { JSONObject(json) } catch (_: Exception) { return }
        val token = envelope.optString("token")
        // A token must be 1 to 20 digits. Anything else is ignored, since the reply could not be
        // matched.
        if (!token.matches("[0-9]{1,20}".toRegex())) return
        val requestGeneration = generation
        val read = envelope.optString("kind") == "read"
        // A second non-read request while one is pending is refused at once with -32002. Reads
        // never set or check busy.
        if (!read && busy) return receiveResponse(
            requestGeneration, origin, token, reply, message = "Another wallet request is pending",
            code = -32002
        )
        if (!read) busy = true
        val job = context.lifecycleScope.launch {
            try {
                if (read) {
                    val payload = envelope.getJSONObject("payload")
                    // Snapshots the chain before the thread switch, so the read uses the network
                    // that was active at launch.
                    val current = chainId
                    val value = withContext(Dispatchers.IO) {
                        DappReadRpc.execute(current, payload.toString())
                    }
                    return@launch receiveResponse(
                        requestGeneration, origin, token, reply, JSONObject(value)
                    )
                }
                val payload = envelope.getJSONObject("payload")
                // Failed require/check calls land in the generic catch below and become -32000
                // replies.
                require(payload.optString("network") == "ethereum") { "Unsupported wallet network" }
                val method = payload.getString("name")
                if (method == "requestAccounts") {
                    require(chainId != "900") { "Select an EVM network first" }
                    if (!accounts.containsKey(origin)) {
                        // Suspends until the dialog answers. The isActive guard avoids resuming a
                        // continuation that navigation() already cancelled.
                        val approved = suspendCancellableCoroutine<Boolean> { continuation ->
                            AppUtil.showConfirm(
                                "连接 AEX 钱包", "$origin\n允许此网站查看当前地址并发起需要你确认的签名请求？",
                                "取消", "连接", false
                            ) { if (continuation.isActive) continuation.resume(it) }
                        }
                        if (!approved) error("User rejected request")
                        val address = suspendCancellableCoroutine<String> { continuation ->
                            parent.getAddressByChainId(chainId, false) {
                                if (continuation.isActive) continuation.resume(it)
                            }
                        }
                        require(Web3Util.isEvmAddress(address)) { "Wallet unavailable" }
                        // If the page navigated during the dialog or address lookup, the address
                        // is not stored and no reply is sent.
                        if (requestGeneration != generation) return@launch
                        accounts[origin] = address
                    }
                    return@launch receiveResponse(
                        requestGeneration, origin, token, reply, JSONArray().put(accounts.getValue(origin))
                    )
                }
                // Every method other than requestAccounts needs this origin to be connected first.
                val account = accounts[origin] ?: error("Connect the wallet first")
                val requested = payload.getJSONObject("object")
                if (method == "switchEthereumChain" || method == "addEthereumChain") {
                    val text = requested.getString("chainId")
                    // Accepts "0x" hex or decimal. For example, "0x38" gives 56, which normalizes
                    // to "56".
                    val value = if (text.startsWith("0x")) BigInteger(text.drop(2), 16)
                    else BigInteger(text)
                    val normalized = value.toString()
                    // Only chains 1 and 56 pass, before the parent is even asked.
                    require(normalized in listOf("1", "56")) { "Unsupported network" }
                    val supported = suspendCancellableCoroutine<Boolean> { continuation ->
                        parent.supportChain(normalized) {
                            if (continuation.isActive) continuation.resume(it)
                        }
                    }
                    check(supported) { "Unsupported network" }
                    setChainId(normalized)
                    // The rpc field is unchanged here, so the parent receives the current rpc with
                    // the new chain.
                    parent.update(normalized, getRpc())
                    receiveResponse(
                        requestGeneration, origin, token, reply,
                        JSONObject().put("isDebug", false).put(
                            "ethereum", JSONObject().put("chainId", normalized.toLong())
                        )
                    )
                    // After replying, pushes the new chainId and a chainChanged event into the
                    // page.
                    return@launch manualSwitchNetwork()
                }
                val arguments = JSONArray()
                val nativeMethod = when (method) {
                    "signPersonalMessage" -> {
                        arguments.put(requested.getString("data")).put(account)
                        "personal_sign"
                    }
                    "signTransaction" -> {
                        // A supplied "from" must equal the connected account, ignoring case. It is
                        // then overwritten so the service always sees the connected account.
                        require(!requested.has("from") ||
                            requested.getString("from").equals(account, true)) { "Failed requirement." }
                        arguments.put(requested.put("from", account))
                        "eth_sendTransaction"
                    }
                    "signTypedMessage" -> {
                        // Argument order differs by method: personal_sign takes data then account,
                        // while typed data takes account then the raw payload.
                        arguments.put(account).put(requested.getString("raw"))
                        "eth_signTypedData_v4"
                    }
                    else -> throw UnsupportedOperationException("Unsupported signing method")
                }
                // Restricts the action to the one connected account and forwards its result
                // unchanged.
                val result = actions.execute(
                    chainId, nativeMethod, arguments.toString(), origin, setOf(account)
                )
                receiveResponse(requestGeneration, origin, token, reply, result)
            } catch (error: CancellationException) {
                // Rethrown so that cancellation ends the job without sending a reply.
                throw error
            } catch (error: Exception) {
                // Classifies errors by message text. "User rejected request" maps to 4001, an
                // unsupported method maps to 4200, and everything else maps to -32000.
                val rejected = error.message.orEmpty().contains("reject", true) ||
                    error.message.orEmpty().contains("cancel", true)
                receiveResponse(
                    requestGeneration, origin, token, reply,
                    code = if (rejected) 4001 else
                        if (error is UnsupportedOperationException) 4200 else -32000,
                    message = if (rejected) "User rejected request"
                        else "Wallet request failed; check the network and connect the account"
                )
            } finally {
                // Clears busy only when the generation is unchanged. After navigation, busy may
                // belong to the new page's request.
                if (!read && requestGeneration == generation) busy = false
            }
        }
        active += job
        // Removal is posted to the WebView's thread, because the completion handler may run on
        // another thread.
        job.invokeOnCompletion { webView.post { active -= job } }
    }

    private fun receiveResponse(
        requestGeneration: Int,
        origin: String,
        token: String,
        reply: (String) -> Unit,
        result: Any? = null,
        code: Int? = null,
        message: String = ""
    ) {
        // Drops replies for an older page or for a WebView whose current origin differs from the
        // requester's.
        if (requestGeneration != generation || originOf(webView.url) != origin) return
        val response = JSONObject().put("token", token)
        // A null result is sent as JSON null.
        if (code == null) response.put("result", result ?: JSONObject.NULL)
        else response.put("error", JSONObject().put("code", code).put("message", message))
        reply(response.toString())
    }

    companion object {
        // Reduces an HTTPS URL to its origin; other schemes, missing hosts and user info yield null.
        fun originOf(url: String?): String? {
            val uri = try { Uri.parse(url) } catch (_: Exception) { return null }
            if (uri?.scheme != "https" || uri.host.isNullOrEmpty() || uri.userInfo != null) return null
            return "https://${uri.host!!.lowercase()}" +
                if (uri.port > 0 && uri.port != 443) ":${uri.port}" else ""
        }
    }
}
