/*
 * Builds a callback that stores each gas model, then redraws the fee with the captured limit.
 */
package xyz.evvario.wallet.viewmodel

import xyz.evvario.wallet.network.common.model.ChainGasModel

@Suppress("FunctionName")
internal fun SendApproveViewModel.gasUpdateHandler(limit: String): (ChainGasModel) -> Unit =
 { gas ->
            gasItem = gas
            showGas(limit)
          }
