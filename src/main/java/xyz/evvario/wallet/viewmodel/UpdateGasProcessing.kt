/*
 * Sets the model's status to the literal string "process" for its observers.
 */
package xyz.evvario.wallet.viewmodel

internal suspend fun updateGasProcessing(model: SendSwapViewModel) {
    model.status.value = "process"
}
