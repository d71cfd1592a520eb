/*
 * Sets status to success; the counterpart of estimateLimitError.
 */
package xyz.evvario.wallet.viewmodel

private fun SendSwapViewModel.estimateLimitSuccess() {
    status.value = "success"
}
