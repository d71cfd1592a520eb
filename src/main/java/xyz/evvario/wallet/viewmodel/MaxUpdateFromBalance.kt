/*
 * Fills the from amount with the full from-asset balance, e.g. 1.500 becomes 1.5.
 */
package xyz.evvario.wallet.viewmodel

private suspend fun SwapBaseViewModel.maxUpdateFromBalance() = updateFromAmount(
            fromAsset.value!!.balance.stripTrailingZeros().toPlainString()
        )
