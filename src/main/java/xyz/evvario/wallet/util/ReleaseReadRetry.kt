/*
 * Runs a blocking read and, for I/O failures, tries it a second time, checking for coroutine
 * cancellation before each attempt.
 */
package xyz.evvario.wallet.util

import java.io.IOException
import java.security.cert.CertPathValidatorException
import java.security.cert.CertificateException
import javax.net.ssl.SSLPeerUnverifiedException
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive

internal object ReleaseReadRetry {
    // Retries a failed read once after a short pause, unless the failure comes from certificate validation.
    suspend fun <T> read(block: () -> T): T {
        currentCoroutineContext().ensureActive()
        return try {
            block()
        } catch (error: IOException) {
            // Walks at most 16 links of the cause chain, so a chain that loops back on itself
            // cannot hang here. Any certificate-related cause rethrows the original error with no
            // retry.
            if (generateSequence<Throwable>(error) { it.cause }
                .take(16)
                .any { it is CertificateException || it is CertPathValidatorException || it is SSLPeerUnverifiedException }
            ) throw error
            currentCoroutineContext().ensureActive()
            delay(300)
            // If the second attempt fails, its exception propagates uncaught.
            block()
        }
    }
}
