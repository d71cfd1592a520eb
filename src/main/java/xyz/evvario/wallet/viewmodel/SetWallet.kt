/*
 * Publishes the wallet; passing null throws NullPointerException before any update.
 */
package xyz.evvario.wallet.viewmodel

import xyz.evvario.wallet.database.user.entity.WalletEntity

/**
 * 设置钱包
 */
fun SwapBaseViewModel.setWallet(w: WalletEntity?) {
    _wallet.value = w!!
}
