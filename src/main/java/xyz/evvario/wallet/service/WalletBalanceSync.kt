/*
 * Probes the balance of each wallet row that needs a zero-balance proof, and records the result in
 * the shared evidence map. Rows are first capped per chain. They are then probed concurrently
 * through the session, three at a time, with a six-second limit on each probe.
 */
package xyz.evvario.wallet.service

import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withPermit
import kotlinx.coroutines.withTimeoutOrNull
import xyz.evvario.wallet.database.user.entity.WalletAddressBalanceEntity

/** Builds zero-balance proofs for the given rows, at most three requests at a time. */
internal suspend fun syncWalletBalances(
	needsProof: Map<String, List<WalletAddressBalanceEntity>>,
	evidence: ConcurrentHashMap<Triple<String, String, String>, WalletBalanceZeroGuard.Proof>,
	session: BalanceSyncGuard,
	) = coroutineScope {
	// Every row gets its own async job at once, but only three can hold a permit and run a probe
	// at the same time.
	val limiter = Semaphore(3)
	// At most eight probes per chain, native rows (empty contract) first.
	val bounded = needsProof.values.flatten()
		.groupBy { it.chainId }
		.values
		.flatMap { rows -> rows.sortedBy { it.contract.isNotEmpty() }.take(8) }
	// Any failure other than cancellation becomes a null response, which is passed on to the proof
	// builder. A timeout makes the block return null, so UNKNOWN evidence is stored under the key
	// built from the row's chain, address and contract.
	val jobs = bounded.map { item -> async { limiter.withPermit { val serialized = withTimeoutOrNull(6_000) { val response = try { session.request { FetchAddressBalance(item)() } } catch (e: CancellationException) { throw e } catch (e: Exception) { null }; currentCoroutineContext().ensureActive(); session.local { SyncWalletBalanceProof() }; val payload = response?.takeIf { it.isSuccess }?.data; WalletBalanceZeroGuard.proof(item, payload) }; evidence[OmittedAssetBalanceRefresh.key(item.chainId, item.address, item.contract)] = serialized ?: WalletBalanceZeroGuard.Proof(item.contract, WalletBalanceZeroGuard.Evidence.UNKNOWN) } } }
	// The function returns only after every probe has finished, and awaitAll rethrows the first
	// failure from any job.
	jobs.awaitAll()
}
