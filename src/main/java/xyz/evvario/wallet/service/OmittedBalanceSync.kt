/*
 * Refreshes cached balances for omitted wallet address entries in parallel, one coroutine per
 * entry, all awaited together. Each entry fetches through the guard's request path and passes the
 * outcome to OmittedAssetBalanceRefresh.verify, which may fall back to an EVM chain read. A
 * non-null result is applied through the guard's local path. Cancellation is rethrown, while other
 * exceptions end only that entry's work.
 */
package xyz.evvario.wallet.service

import java.util.concurrent.CancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.withTimeoutOrNull
import xyz.evvario.wallet.database.common.entity.ChainEntity
import xyz.evvario.wallet.database.user.entity.WalletAddressBalanceEntity

/**
 * Refreshes the balances of omitted address entries. Runs concurrently with a bounded per-address
 * request timeout and isolates per-address failures inside the coroutine loop.
 */
internal class OmittedBalanceSync(
    private val omitted: List<WalletAddressBalanceEntity>,
    private val session: BalanceSyncGuard,
    private val chains: List<ChainEntity>,
    private val service: WalletService,
) {
    // Bounded (3) + per-address timeouts (3s request, 9s total): at most 3 refreshes in flight.
    suspend operator fun invoke() = coroutineScope {
        val perAddressGate = Semaphore(3)
        omitted.map { cached ->
            async {
                // Acquired before the try, so the finally block releases only a permit that is
                // actually held.
                perAddressGate.acquire()
                try {
                    // If the whole sequence runs past this limit, the block yields null and
                    // nothing is applied for this entry.
                    withTimeoutOrNull(9_000) {
                        try {
                            // A fetch timeout and any non-cancellation fetch failure both give a
                            // null model, which verify then sees as provider unavailable.
                            val model = withTimeoutOrNull(3_000) {
                                try {
                                    session.request { FetchAddressBalance(cached)() }
                                } catch (e: CancellationException) {
                                    throw e
                                } catch (e: Exception) {
                                    null
                                }
                            }.also { ensureActive() }
                            session.local(EmptyAction)
                            // For example, isSuccess true with null data still counts as
                            // unavailable.
                            val apiSucceeded = model?.isSuccess == true && model.data != null
                            // The fallback reads the chain only when a chain with the same chainId
                            // has type evm in any letter case; otherwise it yields null.
                            val verification = OmittedAssetBalanceRefresh.verify(
                                cached = cached,
                                providerAvailable = apiSucceeded,
                                fresh = model?.data,
                                fallback = {
                                    chains.find { it.chainId == cached.chainId && it.type.equals("evm", ignoreCase = true) }
                                        ?.let { service.readOmittedEvmBalance(it, cached, session) }
                                },
                            )
                            // Without a verification result the balance is left untouched.
                            verification?.let { ensureActive(); session.local(ApplyVerifiedBalance(cached, it)) }
                        } catch (e: CancellationException) {
                            throw e
                        } catch (e: Exception) {
                            // Failures are isolated per address.
                        }
                    }
                } finally {
                    // Runs even on timeout, failure or cancellation, so a waiting entry can start.
                    perAddressGate.release()
                }
            }
        }.awaitAll()
    }
}
