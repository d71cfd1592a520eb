/*
 * Suspends on the service's ready value and returns whatever its await yields.
 */
package xyz.evvario.wallet.service

internal class ReadyAwaiter(private val service: ReownService) {
    suspend fun await() = service.ready.await()
}
