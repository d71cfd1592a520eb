/*
 * Copies a wallet address string to the clipboard, passing AppUtil the localized copied message.
 */
package xyz.evvario.wallet.viewmodel

import xyz.evvario.wallet.R
import xyz.evvario.wallet.database.user.entity.WalletAddressEntity
import xyz.evvario.wallet.util.AppUtil

internal fun TabHomeViewModel.copyAddress(address:WalletAddressEntity){
    AppUtil.copyClipboard(address.address, AppUtil.getString(R.string.address_has_copied_copyboard))
}
