/*
 * Gives launched coroutines a SupervisorJob that lives from resume until pause and is parented to
 * the scope's Job, so pause cancels all work launched since the last resume.
 */
package xyz.evvario.wallet.util

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/** Runs page work only between resume and pause. */
class VisiblePageRequests(private val scope: CoroutineScope) {
    private var active: Job? = null

    @Synchronized
    fun resume() {
        if (active == null || active?.isActive != true) {
            active = SupervisorJob(scope.coroutineContext[Job])
        }
    }

    @Synchronized
    fun pause() {
        active?.cancel()
        active = null
    }

    @Synchronized
    fun launch(
        context: CoroutineContext = EmptyCoroutineContext,
        block: suspend CoroutineScope.() -> Unit
    ): Job {
        // While paused, block never runs and the caller gets a Job that is already cancelled.
        val owner = active ?: return Job().also { it.cancel() }
        return scope.launch(context + owner, block = block)
    }
}
