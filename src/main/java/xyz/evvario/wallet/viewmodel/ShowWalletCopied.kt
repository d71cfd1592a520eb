/*
 * Hands the wallet's wid to AppUtil.showCopy and does nothing more.
 */
package xyz.evvario.wallet.viewmodel

import xyz.evvario.wallet.database.user.entity.WalletEntity
import xyz.evvario.wallet.util.AppUtil

internal fun TabHomeViewModel.showWalletCopied(wallet: WalletEntity){
    AppUtil.showCopy(wallet.wid)
}
