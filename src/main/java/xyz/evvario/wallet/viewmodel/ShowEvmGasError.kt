/*
 * Sets status to error and shows an insufficient-funds message when the error text contains that
 * phrase, or a fee-unavailable message otherwise.
 */
package xyz.evvario.wallet.viewmodel

import xyz.evvario.wallet.R
import xyz.evvario.wallet.util.AppUtil

fun SendTransferViewModel.showEvmGasError(error: Exception) {
    status.value = "error"
    netfee.value = AppUtil.getString(
        if (error.message?.contains("insufficient funds", ignoreCase = true) == true) R.string.x_cash_insufficient else R.string.transfer_live_fee_unavailable,
    )
}
