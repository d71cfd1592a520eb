/*
 * Shows or hides one asset inside the guard's local block by building a placeholder balance row
 * from the asset info, with zero balances and an id from gemId(), then setting its hidden flag.
 */
package xyz.evvario.wallet.service

import xyz.evvario.wallet.database.DBManager
import xyz.evvario.wallet.database.user.entity.WalletAddressBalanceEntity
import xyz.evvario.wallet.util.AssetInfo

private class AssetVisibilityUpdate(

    private val session: BalanceSyncGuard,

    private val asset: AssetInfo,

    private val visible: Boolean,

    ) {

    fun update() {
        session.local {
            val entity = WalletAddressBalanceEntity(
                "",
                asset.chainId,
                asset.address,
                asset.contract,
                asset.symbol,
                asset.name,
                asset.decimals,
                asset.assetLogo,
                "0",
                "",
                "0",
                0,
                asset.groupValue,
            ).gemId()
            val dao = DBManager.instance.user.walletAddressBalanceDao
            // Only showing seeds the row; hiding just writes the flag for that id.
            if (visible) dao.seedIfMissing(entity)
            dao.setHidden(entity.id, if (visible) 0 else 1)
        }
    }

}
