/*
 * Produces a stream of equity snapshots for one account owner. Each collector first gets a loading
 * snapshot, then a loop of reads, each limited to 20 seconds, with a pause between them. A read
 * gets the account mode and two socket-delivered account slices through AccountEquityInputs.read.
 * When the mode is "disabled", it also fetches market metadata for each dex over HTTP and passes
 * everything to AccountEquityMath.parse. HTTP calls use OkHttp callbacks bridged into coroutines,
 * and socket messages reach callers through a callbackFlow. Any failure becomes a snapshot marked
 * NETWORK or INVALID_DATA, so the stream ends only on cancellation.
 */
package xyz.evvario.wallet.portfolio

import java.io.IOException
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import org.json.JSONObject
import org.json.JSONTokener
import xyz.evvario.wallet.network.WalletHosts

/**
 * Hyperliquid is the source of account equity. Account state arrives over its
 * WebSocket, and every slice is checked against the requested owner before use.
 * While observed, the account is re-read periodically and failures are reported
 * as unavailable snapshots.
 */
@Singleton
class AccountEquityService @Inject constructor() {
    /**
     * Redirects are not followed, so a 3xx reply counts as unsuccessful in info and becomes an
     * IOException, which the loop reports as NETWORK.
     */
    private val http = OkHttpClient.Builder()
        .connectTimeout(7, TimeUnit.SECONDS)
        .readTimeout(10, TimeUnit.SECONDS)
        .callTimeout(12, TimeUnit.SECONDS)
        .followRedirects(false)
        .followSslRedirects(false)
        .build()
    /**
     * Built from the HTTP client with the read timeout set to 0, which disables it, so a quiet
     * socket is not dropped while it waits for both slices.
     */
    private val socketHttp = http.newBuilder()
        .readTimeout(0, TimeUnit.SECONDS)
        .build()
    private val cache = AccountEquityCache()

    /**
     * A cold flow: each collector runs its own polling loop, and flowOn moves that loop onto the
     * IO dispatcher.
     */
    fun watch(owner: String): Flow<AccountEquitySnapshot> = flow {
        // The owner is passed through AccountEquityMath.owner once here, and the socket check in
        // accountSnapshots compares against this same form.
        val accountOwner = AccountEquityMath.owner(owner)
        emit(cache.unavailable(accountOwner, AccountEquityIssue.LOADING, elapsed()))
        while (currentCoroutineContext().isActive) {
            val snapshot = try {
                // The 20-second limit covers the whole read, including the socket handshake and
                // the wait for both slices.
                withTimeout(20_000) { snapshot(accountOwner) }
                    .also { cache.record(it, elapsed()) }
            } catch (_: TimeoutCancellationException) {
                if (currentCoroutineContext().isActive) {
                    cache.unavailable(accountOwner, AccountEquityIssue.NETWORK, elapsed())
                } else {
                    throw CancellationException()
                }
            } catch (cancelled: CancellationException) {
                // Cancellation is rethrown so the flow stops instead of emitting a snapshot.
                throw cancelled
            } catch (_: IOException) {
                cache.unavailable(accountOwner, AccountEquityIssue.NETWORK, elapsed())
            } catch (_: Exception) {
                // Any other failure becomes INVALID_DATA with sampledAt 0. Examples are a failed
                // require, a JSON parse error or error(), including an oversized HTTP body.
                AccountEquitySnapshot(
                    owner = accountOwner,
                    amountUsd = null,
                    sampledAt = 0,
                    issue = AccountEquityIssue.INVALID_DATA,
                ).also { cache.record(it, elapsed()) }
            }
            emit(snapshot)
            // A complete snapshot is refreshed after 30 s. Anything else, such as a NETWORK
            // failure, is retried after 10 s.
            delay(if (snapshot.complete) 30_000 else 10_000)
        }
    }.flowOn(Dispatchers.IO)

    /**
     * The accounts lambda receives awaitMode from AccountEquityInputs.read, and the socket
     * subscribes only after awaitMode returns.
     */
    private suspend fun snapshot(owner: String): AccountEquitySnapshot {
        val (mode, accounts) = AccountEquityInputs.read(
            mode = { info("userAbstraction", owner) as? String ?: error("Invalid account mode") },
            accounts = { awaitMode -> accountSnapshots(owner, awaitMode) },
        )
        // Only mode "disabled" goes on to equity math. Any other mode returns UNSUPPORTED_MODE
        // before the possibly null accounts are used.
        if (mode != "disabled") {
            return AccountEquitySnapshot(
                owner = owner,
                amountUsd = null,
                sampledAt = System.currentTimeMillis(),
                issue = AccountEquityIssue.UNSUPPORTED_MODE,
            )
        }
        val (clearinghouse, spot) = requireNotNull(accounts)
        // Dexes with empty names are dropped. More than 12 named dexes ends the read with
        // UNKNOWN_COLLATERAL, so a read sends at most 12 metadata requests.
        val scopes = AccountEquityMath.activeDexes(clearinghouse).filter { it.isNotEmpty() }
        if (scopes.size > 12) {
            return AccountEquitySnapshot(
                owner = owner,
                amountUsd = null,
                sampledAt = System.currentTimeMillis(),
                issue = AccountEquityIssue.UNKNOWN_COLLATERAL,
            )
        }
        // Dexes whose market metadata reports collateral token 0.
        val collateralDexes = scopes
            .mapNotNull { dex ->
                val market = info("meta", dex = dex) as? JSONObject ?: error("Invalid market metadata")
                // Keeps the dex name only when strictInt of collateralToken equals 0. For example,
                // a dex whose metadata reports 0 is kept, and one that reports 1 is left out.
                dex.takeIf { AccountEquityMath.strictInt(market.get("collateralToken")) == 0 }
            }
            .toSet()
        // The mode is fetched again after the metadata calls, and parse receives this later value
        // rather than the one checked above.
        val fetchedMode = info("userAbstraction", owner) as? String ?: error("Invalid account mode")
        return AccountEquityMath.parse(
            owner = owner,
            mode = fetchedMode,
            allDexsData = clearinghouse,
            spotData = spot,
            usdcDexes = collateralDexes,
            sampledAt = System.currentTimeMillis(),
        )
    }

    /**
     * An unsupported type or a dex name that is not 1 to 64 letters, digits, underscores or
     * hyphens fails require. The loop reports that as INVALID_DATA.
     */
    private suspend fun info(type: String, owner: String? = null, dex: String? = null): Any {
        require(type in setOf("userAbstraction", "meta"))
        val body = JSONObject().put("type", type).also { payload ->
            owner?.let { payload.put("user", AccountEquityMath.owner(it)) }
            dex?.let {
                require(it.matches(Regex("[A-Za-z0-9_-]{1,64}")))
                payload.put("dex", it)
            }
        }
        val response = suspendCancellableCoroutine<String> { continuation ->
            val call = http.newCall(
                Request.Builder()
                    .url(INFO_URL)
                    .post(body.toString().toRequestBody("application/json".toMediaType()))
                    .build(),
            )
            // Cancelling the coroutine, for example on the 20-second timeout, cancels the
            // in-flight HTTP call.
            continuation.invokeOnCancellation { call.cancel() }
            call.enqueue(object : Callback {
                override fun onFailure(call: Call, error: IOException) {
                    // The isActive check stops a cancelled continuation from being resumed a
                    // second time.
                    if (continuation.isActive) continuation.resumeWithException(error)
                }

                override fun onResponse(call: Call, response: Response) {
                    val result = try {
                        Result.success(
                            response.use { supplied ->
                                if (!supplied.isSuccessful) throw IOException("Account read unavailable")
                                val source = supplied.body?.source() ?: throw IOException("Empty account response")
                                // request returns true once more than MAX_RESPONSE_BYTES bytes are
                                // buffered. A body over 2 MiB therefore fails require, is caught
                                // below and is reported as INVALID_DATA.
                                require(!source.request(MAX_RESPONSE_BYTES + 1))
                                source.readUtf8()
                            },
                        )
                    } catch (failure: Exception) {
                        Result.failure(failure)
                    }
                    // resumeWith delivers both outcomes, so parse failures reach the caller as
                    // exceptions.
                    if (continuation.isActive) continuation.resumeWith(result)
                }
            })
        }
        // nextValue can return an object, array, string or other JSON value. Callers cast the
        // result with as? and raise an error if the type is wrong.
        return JSONTokener(response).nextValue() ?: error("Empty account data")
    }

    /** One socket normally carries both slices for the selected owner. A single slice cannot cross owners. */
    private suspend fun accountSnapshots(
        owner: String,
        awaitMode: suspend () -> Unit,
    ): Pair<JSONObject, JSONObject> {
        var clearinghouse: JSONObject? = null
        var spot: JSONObject? = null
        // first returns after the predicate sees both slices. That ends collection, which closes
        // the callbackFlow and cancels the socket.
        messages(owner, awaitMode)
            .first { message ->
                val data = message.getJSONObject("data")
                // A slice for any other user fails require and ends the read.
                require(AccountEquityMath.owner(data.getString("user")) == owner)
                when (message.getString("channel")) {
                    "allDexsClearinghouseState" -> clearinghouse = data
                    "spotState" -> spot = data
                }
                // A later message on the same channel replaces the earlier slice until both have
                // arrived.
                clearinghouse != null && spot != null
            }
        return requireNotNull(clearinghouse) to requireNotNull(spot)
    }

    private fun messages(owner: String, awaitMode: suspend () -> Unit): Flow<JSONObject> = callbackFlow {
        // Completes with the socket on open, or exceptionally on failure or close, so the await
        // below either gets the socket or throws.
        val opened = CompletableDeferred<WebSocket>()
        val socket = socketHttp.newWebSocket(
            Request.Builder().url(WS_URL).build(),
            object : WebSocketListener() {
                override fun onOpen(webSocket: WebSocket, response: Response) {
                    opened.complete(webSocket)
                }

                override fun onMessage(webSocket: WebSocket, text: String) {
                    try {
                        require(text.length <= MAX_STREAM_MESSAGE_CHARS)
                        val message = JSONObject(text)
                        when (message.optString("channel")) {
                            in setOf("allDexsClearinghouseState", "spotState") -> {
                                // trySend fails when the channel buffer is full or closed. The
                                // stream is then closed instead of silently dropping a slice.
                                if (trySend(message).isFailure) close(IOException("Account stream overflow"))
                            }

                            "error" -> close(IOException("Account subscription rejected"))
                        }
                    } catch (failure: Exception) {
                        close(failure)
                    }
                }

                override fun onFailure(webSocket: WebSocket, error: Throwable, response: Response?) {
                    // Errors that are not IOExceptions are wrapped, so the loop in watch reports
                    // them as NETWORK.
                    val failure = error as? IOException ?: IOException("Account stream unavailable", error)
                    opened.completeExceptionally(failure)
                    close(failure)
                }

                override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
                    // Even a normal close counts as a failure, because the reader needs both
                    // slices before the stream ends.
                    val failure = IOException("Account stream closed")
                    opened.completeExceptionally(failure)
                    close(failure)
                }
            },
        )
        try {
            val connected = opened.await()
            // awaitMode runs only after the socket has opened and before any subscription is sent.
            awaitMode()
            listOf("allDexsClearinghouseState", "spotState").forEach { channel ->
                val subscription = JSONObject()
                    .put("method", "subscribe")
                    .put("subscription", JSONObject().put("type", channel).put("user", owner))
                    .toString()
                // send returns false when the socket is closing or its outgoing queue is full.
                if (!connected.send(subscription)) throw IOException("Account subscription unavailable")
            }
            awaitClose { socket.cancel() }
        } finally {
            // This cancels the socket even when await, awaitMode or send throws before awaitClose
            // is reached.
            socket.cancel()
        }
    }

    /**
     * Monotonic milliseconds from nanoTime, which the cache uses for timing. This is not
     * wall-clock time.
     */
    private fun elapsed() = System.nanoTime() / 1_000_000

    private companion object {
        /**
         * These getters read WalletHosts.hyperliquid on every access. For WS_URL, the first "http"
         * becomes "ws", so https becomes wss.
         */
        val INFO_URL get() = "${WalletHosts.hyperliquid}info"
        val WS_URL get() = WalletHosts.hyperliquid.replaceFirst("http", "ws") + "ws"
        /**
         * 2 MiB, which is 2,097,152 bytes.
         */
        const val MAX_RESPONSE_BYTES = 2L * 1024 * 1024
        const val MAX_STREAM_MESSAGE_CHARS = 2 * 1024 * 1024
    }
}
