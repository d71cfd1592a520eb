/*
 * Re-reads the cached row by id and passes the cached row, the current row and the verified
 * balance, decimals and freshness to updateIfUnchanged to decide on a save.
 */
package xyz.evvario.wallet.service

import xyz.evvario.wallet.database.DBManager
import xyz.evvario.wallet.database.user.entity.WalletAddressBalanceEntity

internal class ApplyVerifiedBalance(

    private val cached: WalletAddressBalanceEntity,

    private val verified: OmittedAssetBalanceRefresh.Verification,

    ) : () -> Unit? {

    override fun invoke(): Unit? {
        val current = DBManager.instance.user.walletAddressBalanceDao.get(cached.id)
        return OmittedAssetBalanceRefresh.updateIfUnchanged(
            cached,
            current,
            verified.balance,
            verified.decimals,
            verified.fresh,
        )?.let {
            // Runs only for a non-null result; otherwise nothing is saved and invoke returns null.
            DBManager.instance.user.walletAddressBalanceDao.save(it.gemId())
        }
    }

}
