/*
 * Retries a fixed set of read-only JSON-RPC calls after transient network failures. Before the
 * first attempt and before each retry, it checks for cancellation and then runs the guard, so
 * callers can abort between attempts. It reports every IOException before it decides to rethrow or
 * to back off.
 */
package xyz.evvario.wallet.service

import java.io.EOFException
import java.io.IOException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.security.cert.CertPathValidatorException
import java.security.cert.CertificateException
import javax.net.ssl.SSLException
import javax.net.ssl.SSLPeerUnverifiedException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive

internal object InviteReadRetry {
    private val methods = setOf(
        "eth_chainId",
        "eth_getBlockByNumber",
        "eth_getCode",
        "eth_call",
        "eth_getTransactionReceipt"
    )

    suspend fun <T> run(
        method: String,
        guard: suspend () -> Unit,
        axonTestnet: Boolean = false,
        request: () -> T
    ): T {
        require(method in methods) { "Invitation retry supports reads only" }
        // The Axon testnet gets two retries and other networks get one, so there are at most three
        // or two attempts in total.
        val max = if (axonTestnet) 2 else 1
        coroutineContext.ensureActive()
        guard()
        var attempt = 0
        while (true) {
            try {
                return request()
            } catch (error: IOException) {
                // Diagnostics carry only the RPC method name.
                InviteTestProfile.failure("rpc.failed.$method", error)
                if (attempt == max || !isTransient(error)) throw error
                InviteTestProfile.trace("rpc.retry.$method")
                // Backoff grows linearly: 300 ms before the first retry and 600 ms before the
                // second.
                delay(300L * (attempt + 1))
                attempt += 1
                coroutineContext.ensureActive()
                guard()
            }
        }
    }


    // TLS and certificate failures are never retried; socket and EOF failures are.
    private fun isTransient(error: IOException): Boolean {
        // The cause chain is capped at eight throwables, which also bounds a cause chain that
        // loops back on itself.
        val chain = generateSequence<Throwable>(error) { it.cause }
            .take(8)
            .toList()
        // This runs first, so a socket failure elsewhere in the chain cannot override a TLS
        // failure.
        if (chain.any {
                it is SSLException ||
                    it is SSLPeerUnverifiedException ||
                    it is CertificateException ||
                    it is CertPathValidatorException
            }
        ) {
            return false
        }
        return chain.any {
            it is SocketTimeoutException ||
                it is SocketException ||
                it is EOFException
        }
    }
}
