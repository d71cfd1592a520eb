/*
 * Stores the gas model in gasItem before showGasCoroutine reads it through a non-null assertion.
 */
package xyz.evvario.wallet.viewmodel

import xyz.evvario.wallet.network.common.model.ChainGasModel

internal suspend fun SendTransferViewModel.updateEvmGasCallback(it: ChainGasModel, limit: String) {
    it.let {
        this.gasItem = it
        showGasCoroutine(limit)
    }
}
