/*
 * Sets an error status and passes the exception message to showPreparationFailure.
 */
package xyz.evvario.wallet.viewmodel

private fun SendSwapViewModel.estimateLimitError(e: Exception) {
    status.value = "error"
    showPreparationFailure(e.message)
}
