/*
 * Picks the visible cached balances of one address on one chain whose price is missing,
 * unparseable, zero or negative and whose key is not in omittedKeys, keeping at most twelve.
 */
package xyz.evvario.wallet.service

import java.math.BigDecimal
import xyz.evvario.wallet.database.common.entity.ChainEntity
import xyz.evvario.wallet.database.user.entity.WalletAddressBalanceEntity
import xyz.evvario.wallet.database.user.entity.WalletAddressEntity

class SyncAddressBalanceMissing(
    private val walletService: WalletService,
    private val network: ChainEntity,
    private val address: WalletAddressEntity,
    private val omittedKeys: Set<Triple<String, String, String>>,
) : () -> List<WalletAddressBalanceEntity> {
    /**
     * The filters keep the service's list order, so take(12) returns the first twelve matches in
     * that order.
     */
    override fun invoke(): List<WalletAddressBalanceEntity> =
        walletService.walletAddressBalanceService
            .get(network.chainId, address.address)
            .filter { it.hiden == 0 }
            .filter { balance ->
                val price = balance.price.toBigDecimalOrNull() ?: BigDecimal.ZERO
                price.signum() <= 0 &&
                    OmittedAssetBalanceRefresh.key(
                        balance.chainId,
                        balance.address,
                        balance.contract,
                    ) !in omittedKeys
            }
            .take(12)
}
