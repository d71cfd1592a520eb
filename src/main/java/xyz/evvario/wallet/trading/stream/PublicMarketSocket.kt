/*
 * Streams public market WebSocket frames for the "perps" or "stocks" provider as one Flow that
 * keeps reconnecting while its collector is active. Each round of frames emits a reset frame,
 * forwards every frame from one session, then emits a disconnected frame and waits with backoff.
 * session wraps a single OkHttp socket in a callbackFlow, sends the subscriptions on open, and
 * runs a ping and silence check. Collectors should clear book state on each reset frame.
 */
package xyz.evvario.wallet.trading.stream

import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import xyz.evvario.wallet.network.WalletHosts
import xyz.evvario.wallet.network.WalletTls

// Backend first, direct exchanges fallback. Sockets reconnect with bounded backoff
// and reset book state on every reconnect.
object PublicMarketSocket {
    /**
     * A read timeout of 0 disables OkHttp's read timeout, so only the health loop in session ends
     * a silent socket.
     */
    private val http = WalletTls.builder()
        .connectTimeout(5, TimeUnit.SECONDS).readTimeout(0, TimeUnit.SECONDS)
        .pingInterval(20, TimeUnit.SECONDS).followRedirects(false).followSslRedirects(false).build()

    fun frames(provider: String, subscriptions: List<String>): Flow<Frame> = flow {
        require(provider in setOf("perps", "stocks")); val fallback = if (provider == "perps") WalletHosts.hyperliquid.replaceFirst("http", "ws") + "ws" else WalletHosts.krakenWs + "v2"
        val primary = "https://api.market-backend.example/v1/".replaceFirst("https://", "wss://").trimEnd('/') + "/market/ws/$provider"
        var attempt = 0
        while (currentCoroutineContext().isActive) {
            emit(Frame(reset = true))
            val started = System.nanoTime()
            // Even attempts use the primary URL when it is wss, and odd attempts use the fallback.
            // Other exceptions are swallowed so the loop retries, but cancellation is rethrown.
            try { session(if (attempt % 2 == 0 && primary.startsWith("wss://")) primary else fallback, provider, subscriptions).collect { emit(it) } } catch (e: CancellationException) { throw e } catch (_: Exception) {}
            emit(Frame(connected = false))
            // A session that lasted over 30 s sets attempt back to 1 rather than raising it
            // further.
            attempt = if (System.nanoTime() - started > 30_000_000_000L) 1 else attempt + 1
            // Delay is 500 ms shifted by attempt: 1 gives 1000 ms, 4 gives 8000 ms, and 5 or more
            // gives 16000 ms, which is capped at 15000 ms.
            delay((500L shl attempt.coerceAtMost(5)).coerceAtMost(15_000))
        }
    }.flowOn(Dispatchers.IO)

    private fun session(url: String, provider: String, subscriptions: List<String>): Flow<Frame> = callbackFlow {
        val lastMessage = AtomicLong(System.nanoTime())
        val socket = http.newWebSocket(Request.Builder().url(url).build(), object : WebSocketListener() {
            // The connected frame is sent only after every subscription is queued. A failed send
            // closes the flow with an error.
            override fun onOpen(ws: WebSocket, response: Response) { subscriptions.forEach { if (!ws.send(it)) { close(IllegalStateException("Subscribe failed")); return }; }; trySend(Frame(connected = true)) }
            // A message over 1,048,576 chars, or a full 128-frame buffer, cancels the socket and
            // fails the session.
            override fun onMessage(ws: WebSocket, text: String) { lastMessage.set(System.nanoTime()); if (text.length > 1_048_576 || !trySend(Frame(text, connected = true)).isSuccess) { ws.cancel(); close(IllegalStateException("Stream buffer exceeded")) } }
            override fun onFailure(ws: WebSocket, t: Throwable, response: Response?) { close(t) }
            override fun onClosed(ws: WebSocket, code: Int, reason: String) { close() }
            // Echoes the peer's close code, except that 1005 (no status) becomes 1000, because
            // 1005 may not be sent.
            override fun onClosing(ws: WebSocket, code: Int, reason: String) { ws.close(if (code == 1005) 1000 else code, null) }
        })
        val health = launch {
            while (isActive) {
                delay(20_000)
                // Only onMessage refreshes lastMessage, so 45 s without a message ends the
                // session, checked every 20 s.
                if (System.nanoTime() - lastMessage.get() > 45_000_000_000L) { socket.cancel(); close(IllegalStateException("Stream timeout")); return@launch }
                socket.send(if (provider == "perps") """{"method":"ping"}""" else """{"method":"ping","req_id":0}""")
            }
        }
        // Runs when the flow closes or the collector cancels, stopping both the pinger and the
        // socket.
        awaitClose { health.cancel(); socket.cancel() }
    }.buffer(128)

    /**
     * raw is null for status-only frames, such as reset, connected and disconnected.
     */
    data class Frame(val raw: String? = null, val reset: Boolean = false, val connected: Boolean = false)
}
