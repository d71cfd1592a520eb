package xyz.evvario.wallet.viewmodel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun SendTransferViewModel.showGasCoroutine(limit: String) {
    // No gas limit means a Solana fee, otherwise an EVM fee for the given limit
    val calculatedGas = if (limit.isEmpty()) {
        // Throws if gasItem is still null, so the gas model must be stored first.
        gasItem!!.calculateSol(chainId)
    } else {
        gasItem!!.calculateEvm(chainId, limit)
    }
    withContext(Dispatchers.Main) {
        showGasUpdate(calculatedGas)
    }
}
