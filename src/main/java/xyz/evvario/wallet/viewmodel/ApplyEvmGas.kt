/*
 * Records an EVM gas quote and when it was fetched on the send view model. It then writes the fee
 * label from an optional calculateEvm name, the native amount and chain symbol, and a fiat value,
 * and sets status to success.
 */
package xyz.evvario.wallet.viewmodel

import android.os.SystemClock

import java.math.BigDecimal

import xyz.evvario.wallet.R
import xyz.evvario.wallet.network.common.model.ChainGasModel
import xyz.evvario.wallet.util.AppUtil
import xyz.evvario.wallet.util.MathUtils

fun SendTransferViewModel.applyEvmGas(gas: ChainGasModel, limit: String, usd: BigDecimal?, nativeAmount: BigDecimal) {
    gasItem = gas
    gasLimit = limit
    evmFeeFetchedAt = SystemClock.elapsedRealtime()
    // The calculateEvm name and its separator are left out whenever no USD rate is given.
    val gasPrice = if (usd == null) "" else "${gas.calculateEvm(chainId, limit).name}｜"
    // For example, 0.00021000 becomes 0.00021, and toPlainString avoids scientific notation such
    // as 2.1E-4.
    val native = nativeAmount.stripTrailingZeros().toPlainString()
    val symbol = chain.symbol.uppercase()
    val fiat = usd
        ?.let { nativeAmount.multiply(it) }
        ?.toPlainString()
        ?.let(MathUtils::formatPrice4)
        ?: AppUtil.getString(R.string.transfer_fiat_unavailable)
    netfee.value = "$gasPrice$native $symbol · $fiat"
    status.value = "success"
}
