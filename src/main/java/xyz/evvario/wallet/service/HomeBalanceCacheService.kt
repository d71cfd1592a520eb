/*
 * Reads the home screen's cached wallet balance and per-network balance rows from the local user
 * database, and only lets results be published while they still match the current session and
 * selection. read captures a Scope under the AppUtil lock, then loads chains, wallet, addresses
 * and balances inside one database transaction. readNetworks reuses that Snapshot's scope to build
 * one row per active chain, optionally led by an all-networks row. isCurrent compares a captured
 * Scope with live state, and refreshGuard and publishIfCurrent build on it so stale reads are
 * dropped.
 */
package xyz.evvario.wallet.service

import java.math.BigDecimal
import java.util.concurrent.Callable
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext

import xyz.evvario.wallet.database.DBManager
import xyz.evvario.wallet.database.common.entity.ChainEntity
import xyz.evvario.wallet.database.user.DBUser
import xyz.evvario.wallet.database.user.entity.WalletEntity
import xyz.evvario.wallet.storage.STManager
import xyz.evvario.wallet.storage.user.STUser
import xyz.evvario.wallet.util.AppUtil
import xyz.evvario.wallet.util.CachedHomeBalance
import xyz.evvario.wallet.util.NetworkBalancePresentation

class HomeBalanceCacheService @Inject constructor(
    private val userService: UserService,
    private val chainService: ChainService
) {

    /**
     * Captures the state a read was taken against; isCurrent compares the database and preferences
     * by reference, so a replaced instance makes the scope stale even when the selected ids are
     * unchanged.
     */
    data class Scope(
        val session: UserService.SessionSnapshot,
        val database: DBUser,
        val preferences: STUser,
        val selectedWallet: String,
        val selectedChain: String
    )

    /**
     * wallet is null when the selected wallet id has no row; read then leaves address and balance
     * null as well.
     */
    data class Snapshot(
        val scope: Scope,
        val wallet: WalletEntity?,
        val chain: ChainEntity,
        val address: String?,
        val balance: CachedHomeBalance.Display?,
        val evmAddress: String? = null
    )

    data class NetworkRow(
        val chain: ChainEntity,
        val balance: CachedHomeBalance.Display?,
        val selected: Boolean
    )

    data class NetworkSnapshot(
        val owner: Snapshot,
        val rows: List<NetworkRow>
    )

    internal fun read(): Snapshot? {
        /**
         * Taken under the same lock as isCurrent and publishIfCurrent, so session, database,
         * preferences and selection form one consistent view; no session user makes read return
         * null.
         */
        val scope = synchronized(AppUtil) {
            val session = userService.captureSession()
            session.user ?: return null
            val preferences = STManager.getInstance().user
            Scope(
                session = session,
                database = DBManager.getInstance().user,
                preferences = preferences,
                selectedWallet = preferences.getCurrentWallet(),
                selectedChain = preferences.getCurrentChain()
            )
        }
        return try {
            val chains = DBManager.getInstance().common.chainDao.get()
            // An unknown stored chain id falls back to the all-network chain from chainService.
            val selectedChain = chains.firstOrNull { it.chainId == scope.selectedChain }
                ?: chainService.getAllNetwork()
            scope.database.runInTransaction(Callable {
                val wallet = scope.database.walletDao.get(scope.selectedWallet)
                    ?: return@Callable Snapshot(scope, null, selectedChain, null, null)
                // With chain id "-1" every chain with dr == 0 is included, otherwise only the
                // selected chain if its dr is 0; a missing stored row counts as 0.0, e.g. chains A
                // and B, B unstored, gives {A: stored, B: 0.0}.
                val balances = chains.filter {
                    it.dr == 0 && (selectedChain.chainId == "-1" || it.chainId == selectedChain.chainId)
                }.associate { chain ->
                    chain.chainId to (scope.database.walletBalanceDao.get(wallet.wid, chain.chainId)
                        ?.balance ?: 0.0)
                }
                val addresses = scope.database.walletAddressDao.get(wallet.wid)
                val address = addresses.firstOrNull {
                    it.type.equals(selectedChain.type, ignoreCase = true)
                }?.address
                // Address balances are only needed when some network has no stored balance.
                val networkBalances = if (balances.values.any { it == 0.0 } && addresses.isNotEmpty()) {
                    scope.database.walletAddressBalanceDao.getByAddresses(
                        addresses.map { it.address }.distinct()
                    )
                } else emptyList()
                // The stored map goes to combine together with a per-network estimator over the
                // address balances loaded above.
                val balance = CachedHomeBalance.combine(balances) { network ->
                    CachedHomeBalance.estimate(
                        wallet.wid,
                        network,
                        chains,
                        addresses,
                        networkBalances
                    )
                }
                val evmAddress = addresses.firstOrNull {
                    it.dr == 0 && it.type.equals("evm", ignoreCase = true)
                }?.address
                Snapshot(scope, wallet, selectedChain, address, balance, evmAddress)
            })
        } catch (throwable: Exception) {
            // A failure after the session changed is treated as a discarded read and yields null;
            // otherwise it is rethrown.
            if (!userService.isSessionCurrent(scope.session)) null else throw throwable
        }
    }

    /**
     * owner defaults to a fresh read(); callers already holding a snapshot can pass it and skip a
     * second read.
     */
    internal fun readNetworks(
        includeAll: Boolean,
        owner: Snapshot? = read()
    ): NetworkSnapshot? {
        val loadedOwner = owner ?: return null
        val scope = loadedOwner.scope
        // Stops before querying if the selection or session moved since the owner snapshot was
        // taken.
        if (!isCurrent(scope)) return null
        return try {
            val chains = DBManager.getInstance().common.chainDao.get().filter { it.dr == 0 }
            scope.database.runInTransaction(Callable {
                // The wallet may have been removed since the owner snapshot; then no rows are
                // produced.
                val wallet = scope.database.walletDao.get(scope.selectedWallet)
                    ?: return@Callable null
                val addresses = scope.database.walletAddressDao.get(wallet.wid)
                val networkBalances = if (addresses.isEmpty()) emptyList() else {
                    scope.database.walletAddressBalanceDao.getByAddresses(
                        addresses.map { it.address }.distinct()
                    )
                }
                val rows = chains.map { chain ->
                    val stored = scope.database.walletBalanceDao
                        .get(wallet.wid, chain.chainId)?.balance
                    // Without a non-zero stored balance, estimate from address balances.
                    val fallback = if (stored != null && stored != 0.0) {
                        BigDecimal.ZERO
                    } else {
                        CachedHomeBalance.estimate(
                            wallet.wid,
                            chain.chainId,
                            chains,
                            addresses,
                            networkBalances
                        )
                    }
                    NetworkRow(
                        chain = chain,
                        balance = NetworkBalancePresentation.chain(stored, fallback),
                        selected = scope.selectedChain == chain.chainId
                    )
                }.toMutableList()
                // Added after the per-chain rows because its balance aggregates theirs; it goes to
                // index 0 and is selected when the stored chain id is "-1".
                if (includeAll) {
                    val allChain = chainService.getAllNetwork()
                    rows.add(
                        0,
                        NetworkRow(
                            chain = allChain,
                            balance = NetworkBalancePresentation.all(rows.map { it.balance }),
                            selected = scope.selectedChain == "-1"
                        )
                    )
                }
                NetworkSnapshot(loadedOwner, rows)
            })
        } catch (throwable: Exception) {
            // Uses the full isCurrent check, unlike read, so a failure after any scope change
            // yields null.
            if (!isCurrent(scope)) null else throw throwable
        }
    }

    /**
     * True only if the session, both storage instances and the selected wallet and chain all still
     * equal what the scope captured.
     */
    internal fun isCurrent(scope: Scope): Boolean {
        synchronized(AppUtil) {
            return userService.isSessionCurrent(scope.session) &&
                DBManager.getInstance().user === scope.database &&
                STManager.getInstance().user === scope.preferences &&
                scope.preferences.getCurrentWallet() == scope.selectedWallet &&
                scope.preferences.getCurrentChain() == scope.selectedChain
        }
    }

    /**
     * The guard's check re-runs isCurrent, so a background refresh can detect that its scope went
     * stale.
     */
    internal fun refreshGuard(scope: Scope, context: CoroutineContext): BalanceSyncGuard =
        BalanceSyncGuard(AppUtil, context) { isCurrent(scope) }

    internal fun publishIfCurrent(snapshot: Snapshot, publish: () -> Unit): Boolean =
        publishIfCurrent(snapshot.scope, publish)

    /**
     * publish runs inside the lock, so no scope change can slip between the check and the publish;
     * returns whether publish ran.
     */
    internal fun publishIfCurrent(scope: Scope, publish: () -> Unit): Boolean {
        synchronized(AppUtil) {
            if (!isCurrent(scope)) return false
            publish()
            return true
        }
    }

}
