/*
 * Suspends the caller until the service's ready signal completes.
 */
package xyz.evvario.wallet.service

internal suspend fun ReownService.awaitReady() {
    ready.await()
}
