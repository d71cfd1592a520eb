/*
 * Adapts OkHttp's WebSocket listener to abstract open, message, close and error callbacks for
 * subclasses. connect starts one connection. Once close() sets the closed flag, callbacks are
 * dropped and the socket is cancelled or closed. Failures reach onError as IOExceptions carrying
 * an MPC_* diagnostic.
 */
package xyz.evvario.wallet.mpc

import java.io.IOException
import java.net.URI
import java.nio.ByteBuffer
import java.util.concurrent.atomic.AtomicBoolean

import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener

import okio.ByteString
import okio.ByteString.Companion.toByteString

abstract class MpcWebSocket(
    uri: URI,
    headers: Map<String, String>,
    private val client: WebSocket.Factory = transport
) {
    companion object {
        /**
         * Shared lazy client limited to HTTP/1.1, used unless another factory is passed.
         */
        internal val transport by lazy {
            OkHttpClient.Builder()
                .protocols(listOf(Protocol.HTTP_1_1))
                .build()
        }
    }

    /**
     * Volatile because it is written from OkHttp's listener thread and read by send and close.
     */
    @Volatile
    private var socket: WebSocket? = null
    private val request = Request.Builder().url(uri.toString()).apply {
        headers.forEach { (name, value) -> header(name, value) }
    }.build()
    /**
     * Once set, every listener callback below is suppressed.
     */
    private val closed = AtomicBoolean(false)
    private val started = AtomicBoolean(false)
    /**
     * Lets classify tell a session timeout from a connect timeout.
     */
    private val upgraded = AtomicBoolean(false)

    abstract fun onOpen()
    abstract fun onMessage(message: String)
    abstract fun onMessage(bytes: ByteBuffer)
    abstract fun onClose(code: Int, reason: String, remote: Boolean)
    abstract fun onError(ex: Exception?)

    fun connect() {
        // connect runs at most once per instance, and never after close.
        if (closed.get() || !started.compareAndSet(false, true)) return
        val webSocket = client.newWebSocket(request, object : WebSocketListener() {
            // onClosing and onClosed may both fire, and this flag reports the close only once.
            private val closeReported = AtomicBoolean(false)

            override fun onOpen(webSocket: WebSocket, response: Response) {
                socket = webSocket
                upgraded.set(true)
                // close() may have run during the handshake.
                if (closed.get()) webSocket.cancel() else this@MpcWebSocket.onOpen()
            }

            override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
                if (!closed.get()) this@MpcWebSocket.onMessage(ByteBuffer.wrap(bytes.toByteArray()))
            }

            override fun onMessage(webSocket: WebSocket, text: String) {
                if (!closed.get()) this@MpcWebSocket.onMessage(text)
            }

            override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
                // The peer's reason text is replaced by the diagnostic from closed().
                if (!closed.get() && closeReported.compareAndSet(false, true)) this@MpcWebSocket.onClose(code, MpcTransportFailure.closed(code), true)
                // Answer with the same code to complete the closing handshake; a close frame with no
                // code (1005, which may not be sent) is answered with 1000.
                webSocket.close(if (code == 1005) 1000 else code, null)
            }

            override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
                if (!closed.get() && closeReported.compareAndSet(false, true)) this@MpcWebSocket.onClose(code, MpcTransportFailure.closed(code), true)
            }

            override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
                val diagnostic = MpcTransportFailure.classify(t, response?.code, upgraded.get())
                response?.close()
                if (!closed.get()) this@MpcWebSocket.onError(IOException(diagnostic))
            }
        })
        socket = webSocket
        // close() may have run before the socket was assigned
        if (closed.get()) webSocket.cancel()
    }

    @Throws(IOException::class)
    fun send(bytes: ByteArray) {
        val webSocket = socket
        // OkHttp's send returns false once the socket is closing or over its buffer limit, and
        // both that case and a null socket throw.
        if (closed.get() || webSocket?.send(bytes.toByteString()) != true) {
            throw IOException("MPC_CONNECTION_CLOSED")
        }
    }

    fun close(graceful: Boolean = false) {
        if (!closed.compareAndSet(false, true)) return
        // If connect has not yet assigned the socket, connect sees the flag and cancels.
        val webSocket = socket ?: return
        // If OkHttp refuses the 1000 close frame, or graceful is false, the socket is cancelled.
        if (!graceful || !webSocket.close(1000, null)) webSocket.cancel()
    }
}
