/*
 * Shows the MEV row only when mev is exactly "1", and sets the fee text as the formatted coin
 * amount, the uppercased chain symbol and the formatted USD value in parentheses.
 */
package xyz.evvario.wallet.viewmodel

import android.view.View

import xyz.evvario.wallet.database.common.entity.ChainEntity
import xyz.evvario.wallet.network.common.model.GasInfo
import xyz.evvario.wallet.util.MathUtils

/**
 * 更新详情
 */
fun SwapBaseViewModel.updateDetail(mev: String, info: GasInfo, chain: ChainEntity) {
    mevVisable.value = if (mev == "1") View.VISIBLE else View.GONE
    fee.value = "${MathUtils.formatBalance(info.totalCoin)} ${chain.symbol.uppercase()}(${MathUtils.formatPrice4(info.totalUsd)})"
}
