/*
 * Turns an account WebSocket into a flow of Unit signals that mark a change to the account's
 * orders or events. observe opens the socket and subscribes to orderUpdates and userEvents once it
 * opens. It then emits on each accepted subscription reply and on each frame that invalidates
 * judges relevant. A heartbeat coroutine pings and watches the activity time the listener updates.
 * Any failure, close or timeout fails the flow, and retryWhen reopens it after a growing delay.
 * Signals are conflated, so a slow collector sees at most one pending signal.
 */
package xyz.evvario.wallet.trading.perps

import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicLong

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.retryWhen
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.awaitClose

import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener

import org.json.JSONObject

import xyz.evvario.wallet.network.WalletHosts
import xyz.evvario.wallet.network.WalletTls

internal object PerpAccountEvents {
    /**
     * Created on first use and shared by every observe call; redirects are not followed.
     */
    private val client: OkHttpClient by lazy {
        WalletTls.builder()
            .connectTimeout(8, TimeUnit.SECONDS)
            // Idle detection is handled by the heartbeat, not by a read timeout.
            .readTimeout(0, TimeUnit.SECONDS)
            .followRedirects(false)
            .followSslRedirects(false)
            .build()
    }

    fun observe(address: String): Flow<Unit> {
        // Accepts only 0x plus exactly 40 hex digits; anything else throws
        // IllegalArgumentException before a socket exists.
        require(address.matches(Regex("0x[0-9a-fA-F]{40}")))
        return callbackFlow<Unit> {
            // Atomic because listener callbacks and the heartbeat run on different threads.
            val lastServerActivityNanos = AtomicLong(System.nanoTime())
            val socket = client.newWebSocket(
                Request.Builder().url(WalletHosts.hyperliquid.replaceFirst("http", "ws") + "ws").build(),
                object : WebSocketListener() {
                    override fun onOpen(webSocket: WebSocket, response: Response) {
                        // If a send returns false, the flow fails and the remaining channel is not
                        // attempted.
                        for (channel in listOf("orderUpdates", "userEvents")) {
                            val message = JSONObject()
                                .put("method", "subscribe")
                                .put(
                                    "subscription",
                                    JSONObject().put("type", channel).put("user", address),
                                )
                                .toString()
                            if (!webSocket.send(message)) {
                                close(IllegalStateException("Account subscription failed"))
                                break
                            }
                        }
                    }

                    override fun onMessage(webSocket: WebSocket, text: String) {
                        lastServerActivityNanos.set(System.nanoTime())
                        try {
                            // Frames longer than 1,048,576 characters are rejected. That
                            // rejection, a malformed frame, a missing field or an error channel
                            // all reach the catch below.
                            require(text.length <= 1 shl 20)
                            val message = JSONObject(text)
                            when (message.optString("channel")) {
                                "subscriptionResponse" -> {
                                    val subscription = message
                                        .getJSONObject("data")
                                        .getJSONObject("subscription")
                                    // A reply for another user or an unexpected type counts as a
                                    // failure, not as a frame to skip.
                                    require(
                                        subscription.getString("user")
                                            .equals(address, ignoreCase = true),
                                    )
                                    require(
                                        subscription.getString("type") in setOf(
                                            "orderUpdates",
                                            "userEvents",
                                        ),
                                    )
                                    // Emits even though nothing changed, so every connect or
                                    // reconnect signals the collector.
                                    trySend(Unit)
                                }

                                else -> if (invalidates(message)) trySend(Unit)
                            }
                        } catch (failure: Exception) {
                            // Drops the connection without a close handshake, then fails the flow
                            // so retryWhen reconnects.
                            webSocket.cancel()
                            close(failure)
                        }
                    }

                    override fun onFailure(
                        webSocket: WebSocket,
                        t: Throwable,
                        response: Response?,
                    ) {
                        close(t)
                    }

                    override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
                        // A normal close is still an error, so the flow never completes quietly
                        // and retryWhen reconnects.
                        close(IllegalStateException("Account stream closed"))
                    }

                    override fun onClosing(
                        webSocket: WebSocket,
                        code: Int,
                        reason: String,
                    ) {
                        // Echoes the server's close code (1000 for a frame with none, 1005, which may
                        // not be sent); onClosed then ends the flow.
                        webSocket.close(if (code == 1005) 1000 else code, null)
                    }
                },
            )
            // Checks every 20 s and fails when no frame has arrived for over 45 s or a ping cannot
            // be queued. With no frames since t=0, the check at 40 s passes and the check at 60 s
            // fails.
            val heartbeat = launch {
                while (isActive) {
                    delay(20_000)
                    val idle = System.nanoTime() - lastServerActivityNanos.get()
                    if (
                        idle > 45_000_000_000 ||
                        !socket.send("""{"method":"ping"}""")
                    ) {
                        socket.cancel()
                        close(IllegalStateException("Account stream timeout"))
                        break
                    }
                }
            }
            // Runs however the flow ends, including collector cancellation, so neither the
            // heartbeat nor the socket outlives it.
            awaitClose {
                heartbeat.cancel()
                socket.cancel()
            }
        }.buffer(Channel.CONFLATED).retryWhen { cause, attempt ->
            if (cause is CancellationException) return@retryWhen false
            // The delay doubles from 1 s: attempt 0 waits 1 s, attempt 3 waits 8 s, and attempt 4
            // or later gives 16 s, capped to 15 s. Only cancellation stops retrying.
            val exponent = attempt.toInt().coerceIn(0, 4)
            val delayMillis = 1_000L shl exponent
            delay(delayMillis.coerceAtMost(15_000L))
            true
        }.flowOn(Dispatchers.IO)
    }

    /**
     * An orderUpdates frame counts only with a non-empty data array. A user frame counts only if
     * its data has fills, funding, liquidation or nonUserCancel. Other channels are ignored.
     */
    internal fun invalidates(message: JSONObject): Boolean =
        when (message.optString("channel")) {
            "orderUpdates" -> message.getJSONArray("data").length() > 0
            "user" -> {
                val data = message.getJSONObject("data")
                data.has("fills") ||
                    data.has("funding") ||
                    data.has("liquidation") ||
                    data.has("nonUserCancel")
            }
            "error" -> throw IllegalStateException("Account subscription rejected")
            else -> false
        }
}
