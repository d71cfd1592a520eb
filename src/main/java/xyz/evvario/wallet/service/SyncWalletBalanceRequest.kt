/*
 * Builds the aggregate request for a wallet balance refresh. It begins a refresh ticket, then in
 * one transaction resolves each chain's address and serialises the chain and address pairs as a
 * JSON array for params. It also snapshots the cached totals and the address asset rows. Chains
 * without an address are skipped, so addresses can hold fewer entries than chains.
 */
package xyz.evvario.wallet.service

import java.util.concurrent.Callable
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ensureActive

import org.json.JSONArray
import org.json.JSONObject

import xyz.evvario.wallet.database.DBManager
import xyz.evvario.wallet.database.common.entity.ChainEntity
import xyz.evvario.wallet.database.user.entity.WalletEntity

private class SyncWalletBalanceRequest(
    private val callerContext: CoroutineContext,
    private val wallet: WalletEntity,
    private val chains: List<ChainEntity>,
    private val service: WalletService,
) : () -> WalletService.AggregateRequest {
    override fun invoke(): WalletService.AggregateRequest {
        callerContext.ensureActive()
        val database = DBManager.getInstance().user
        // The ticket is taken outside the transaction and before any reads, and it is carried in
        // the returned request.
        val ticket = WalletService.walletBalanceRefreshes.begin(database, wallet.wid)
        return database.runInTransaction(Callable {
            val lock = JSONArray()
            val addresses = linkedMapOf<String, String>()
            chains.forEach { chain ->
                val account = service.walletAddressService.get(wallet.wid, chain.type)
                    ?: return@forEach
                // put returns the previous value, so a second chain with the same chainId throws
                // IllegalArgumentException and aborts the transaction.
                require(addresses.put(chain.chainId, account.address) == null) {
                    "Duplicate requested balance chain"
                }
                lock.put(
                    JSONObject()
                        .put("chainId", chain.chainId)
                        .put("address", account.address),
                )
            }
            // cachedTotals turns a missing balance into 0.0, and each asset row is copied so the
            // request keeps its own instances.
            WalletService.AggregateRequest(
                database = database,
                params = lock.toString(),
                addresses = addresses,
                ticket = ticket,
                cachedTotals = addresses.keys.associateWith { chainId ->
                    database.walletBalanceDao.get(wallet.wid, chainId)?.balance ?: 0.0
                },
                assets = database.walletAddressBalanceDao
                    .getByAddresses(addresses.values.distinct())
                    .map { it.copy() },
            )
        })
    }
}
