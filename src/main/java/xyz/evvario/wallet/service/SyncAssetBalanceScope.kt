/*
 * Returns the currently selected wallet and chain as a pair, compared with == against captured
 * scopes.
 */
package xyz.evvario.wallet.service

import xyz.evvario.wallet.storage.STManager

internal object SyncAssetBalanceScope : () -> Pair<String, String> {
    override fun invoke(): Pair<String, String> {
        val user = STManager.instance.user
        return user.getCurrentWallet() to user.getCurrentChain()
    }
}
