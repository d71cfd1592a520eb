/*
 * Commits a batch of per-chain wallet balance rows as one callable step, run under the request's
 * refresh ticket through walletBalanceRefreshes.publish. Inside one database transaction it
 * records the stored balances, re-checks each zero row against fresh address balances, saves only
 * rows whose decision is ACCEPTED or CONFIRMED_ZERO, and then re-reads the stored balances.
 * Results go back through the before, committedRows and after references and the shared decisions
 * map, so callers read them once invoke returns.
 */
package xyz.evvario.wallet.service

import java.util.concurrent.Callable
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.ensureActive

import xyz.evvario.wallet.database.user.entity.WalletAddressBalanceEntity
import xyz.evvario.wallet.database.user.entity.WalletBalanceEntity
import xyz.evvario.wallet.database.user.entity.WalletEntity
import xyz.evvario.wallet.service.WalletBalanceZeroGuard.Decision

private class SyncWalletBalanceCommit(
    private val callerContext: CoroutineContext,
    private val request: WalletService.AggregateRequest,
    private val before: Ref.ObjectRef<Map<String, Double?>>,
    private val rows: List<WalletBalanceBatch.Row>,
    private val candidates: Map<String, List<WalletAddressBalanceEntity>>,
    private val decisions: MutableMap<String, WalletBalanceZeroGuard.Decision>,
    private val committedRows: Ref.ObjectRef<List<WalletBalanceBatch.Row>>,
    private val wallet: WalletEntity,
    private val after: Ref.ObjectRef<Map<String, Double?>>,
) : () -> Boolean {
    override fun invoke(): Boolean {
        // Throws if the caller's coroutine is no longer active, before any ticket or transaction
        // work starts.
        callerContext.ensureActive()
        val applied = WalletService.walletBalanceRefreshes.publish(request.ticket) {
            request.database.runInTransaction {
                // Chains with no stored balance map to null here, unlike the 0.0 default used when
                // the request was built.
                before.element = request.addresses.keys.associateWith { chainId ->
                    request.database.walletBalanceDao.get(wallet.wid, chainId)?.balance
                }
                // Each zero row is compared against these address balances, read in the same
                // transaction as the saves.
                val current = request.database.walletAddressBalanceDao
                    .getByAddresses(request.addresses.values.distinct())
                // A zero row is no longer trusted once the positive snapshot it was judged on has moved.
                rows.filter { it.value == 0.0 }.forEach { row ->
                    val fresh = WalletBalanceZeroGuard.candidates(
                        row.chainId,
                        request.addresses.getValue(row.chainId),
                        current,
                    )
                    // A chain missing from candidates compares as an empty list, so any fresh
                    // positive snapshot can still demote its zero.
                    if (WalletBalanceZeroGuard.positiveSnapshotChanged(
                            candidates[row.chainId].orEmpty(),
                            fresh,
                        )
                    ) {
                        decisions[row.chainId] = Decision.UNKNOWN_ZERO
                    }
                }
                // Rows with UNKNOWN_ZERO or no decision at all are dropped; for example, with
                // chain 1 ACCEPTED and chain 2 UNKNOWN_ZERO, only chain 1's row is saved.
                committedRows.element = rows.filter {
                    decisions[it.chainId] == Decision.ACCEPTED ||
                        decisions[it.chainId] == Decision.CONFIRMED_ZERO
                }
                committedRows.element.forEach {
                    // The check runs before each save, so a cancelled caller stops mid-batch by
                    // throwing inside the transaction.
                    callerContext.ensureActive()
                    request.database.walletBalanceDao.save(
                        WalletBalanceEntity(
                            wid = wallet.wid,
                            chainId = it.chainId,
                            balance = it.value,
                        ),
                    )
                }
                after.element = request.addresses.keys.associateWith { chainId ->
                    request.database.walletBalanceDao.get(wallet.wid, chainId)?.balance
                }
                callerContext.ensureActive()
                Unit
            }
        }
        // When publish reports false, after is read again in its own transaction so callers still
        // see the stored balances.
        if (!applied) {
            after.element = request.database.runInTransaction(Callable {
                request.addresses.keys.associateWith { chainId ->
                    request.database.walletBalanceDao.get(wallet.wid, chainId)?.balance
                }
            })
        }
        return applied
    }
}
