/*
 * Runs refresh repeatedly in the given scope, pausing intervalMillis after each run completes,
 * until stop() cancels the loop.
 */
package xyz.evvario.wallet.util

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

internal class PagePoller(
    private val scope: CoroutineScope,
    private val intervalMillis: Long,
    private val refresh: suspend CoroutineScope.() -> Unit,
) {
    private var job: Job? = null

    fun start() {
        // A second start() while the loop runs is ignored, so only one loop exists.
        if (job?.isActive == true) return
        job = scope.launch(start = CoroutineStart.LAZY) {
            while (isActive) {
                // Children launched by refresh finish before the delay.
                coroutineScope(refresh)
                delay(intervalMillis)
            }
        }.also(Job::start)
    }

    fun stop() {
        job?.cancel()
        job = null
    }
}
