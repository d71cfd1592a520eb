/*
 * Switches to the main dispatcher to call the view model's releaseAction from a suspending caller.
 */
package xyz.evvario.wallet.viewmodel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ReleaseActionAfterRetry(private val viewModel: SendSwapViewModel) {
    suspend operator fun invoke() {
        withContext(Dispatchers.Main) { viewModel.releaseAction() }
    }
}
