/*
 * Reads a wallet's cached token balances and hands them on only if the user state they came from
 * is still in place. A caller takes a Scope with capture, builds the list with read, then passes a
 * publishing lambda to publishIfCurrent. capture and publishIfCurrent both lock on AppUtil, so
 * each sees one consistent view of session, stores, wallet and chain. read uses the Scope's own
 * database and preferences, so a switch during the read is caught when publishing.
 */
package xyz.evvario.wallet.service

import java.util.concurrent.Callable
import java.math.BigDecimal
import java.util.Locale
import javax.inject.Inject
import xyz.evvario.wallet.database.DBManager
import xyz.evvario.wallet.database.user.DBUser
import xyz.evvario.wallet.database.user.entity.WalletAddressBalanceEntity
import xyz.evvario.wallet.storage.STManager
import xyz.evvario.wallet.storage.user.STUser
import xyz.evvario.wallet.util.AppUtil
import xyz.evvario.wallet.util.AssetBalance
import xyz.evvario.wallet.util.Web3Util

class HomeTokenCacheService @Inject constructor(
    private val users: UserService
) {
    data class Scope(
        val session: UserService.SessionSnapshot,
        val database: DBUser,
        val preferences: STUser,
        val walletId: String,
        val chainId: String
    ) {
        /**
         * User, database and preferences compare by reference, so a rebuilt store with equal
         * contents counts as a different scope; the ids and login compare by value.
         */
        fun sameAs(other: Scope): Boolean =
            session.user === other.session.user &&
                session.loginId == other.session.loginId &&
                database === other.database &&
                preferences === other.preferences &&
                walletId == other.walletId &&
                chainId == other.chainId
    }

    internal fun capture(): Scope? = synchronized(AppUtil) {
        val session = users.captureSession()
        // Without a signed-in user there is nothing to scope, so callers get null.
        session.user ?: return null
        val preferences = STManager.getInstance().user
        Scope(session, DBManager.getInstance().user, preferences, preferences.getCurrentWallet(), preferences.getCurrentChain())
    }

    /**
     * Returns false and skips publish when anything captured has changed; publish runs while the
     * lock is still held.
     */
    internal fun publishIfCurrent(scope: Scope, publish: () -> Unit): Boolean = synchronized(AppUtil) {
        if (!users.isSessionCurrent(scope.session) ||
            DBManager.getInstance().user !== scope.database ||
            STManager.getInstance().user !== scope.preferences ||
            scope.preferences.getCurrentWallet() != scope.walletId ||
            scope.preferences.getCurrentChain() != scope.chainId
        ) return false
        publish()
        true
    }

    internal fun read(scope: Scope): List<AssetBalance> {
        val chains = DBManager.getInstance().common.chainDao.get()
            .let { all -> all.firstOrNull { it.chainId == scope.chainId }?.let(::listOf) ?: all }
        return scope.database.runInTransaction(Callable {
            // A wallet deleted since capture yields an empty list rather than an error.
            if (scope.database.walletDao.get(scope.walletId) == null) return@Callable emptyList()
            val balances = ArrayList<AssetBalance>()
            chains.forEach { chain ->
                val ownAddress = scope.database.walletAddressDao.get(scope.walletId, chain.type) ?: return@forEach
                val address = ownAddress.address ?: return@forEach
                val cached = scope.database.walletAddressBalanceDao.get(chain.chainId, address).toMutableList()
                // Unless this address's auto-add flag is "1", tagged tokens missing from both the
                // cached list (contract compared ignoring case) and the table are added as
                // zero-balance rows so they still show.
                if (scope.preferences.getAutoAddAsset(chain.chainId, address) != "1") {
                    DBManager.getInstance().common.chainAssetsDao.getTokensByTag(chain.chainId, ",AUTO-ADD,").forEach { token ->
                        if (!cached.any { it.contract.equals(token.address, true) } &&
                            scope.database.walletAddressBalanceDao.exist(chain.chainId, address, token.address) == 0L
                        ) {
                            cached.add(WalletAddressBalanceEntity("", chain.chainId, address, token.address, token.symbol, token.name, token.decimals, token.logoURI, "0", "", "0", 0, token.groupValue, "1"))
                        }
                    }
                }
                NativeAssetCacheRows.visible(cached).forEach { row ->
                    val decimals = row.decimal.toInt()
                    // A bad decimal, negative balance or negative price makes require throw, which
                    // aborts the transaction and the whole read.
                    require(decimals in 0..255)
                    val raw = BigDecimal(row.balance)
                    require(raw.signum() >= 0)
                    // Raw integer units become token units: balance "1500000" with decimals 6
                    // gives 1.5.
                    val balance = raw.movePointLeft(decimals)
                    // A blank price gives null, and the row's value then falls back to zero.
                    val price = row.price.takeIf(String::isNotBlank)?.let(::BigDecimal)?.also { require(it.signum() >= 0) }
                    // Skip empty BUSD on BNB Chain and dust balances of tokens that are neither main assets nor auto-added
                    if (chain.chainId == "56" && row.contract.equals("0xe9e7cea3dedca5984780bafc599bd69add087d56", true) && balance.signum() == 0) return@forEach
                    if (!Web3Util.isMainAsset(chain.type, row.contract) && row.autoAdd != "1" && balance < BigDecimal("0.000001")) return@forEach
                    balances.add(AssetBalance(chain.chainId, chain.name, chain.icon, row.logo, address, row.contract, row.name, row.symbol, row.decimal, row.price, row.rise, balance, price?.multiply(balance) ?: BigDecimal.ZERO, row.groupValue, 0, row.name + " " + row.symbol + " " + row.contract, row.autoAdd))
                }
            }
            // Rows sort by a fixed chain rank, then a fixed symbol rank ignoring case, then by
            // symbol and contract. For example, ETH on chain "1" comes before USDT on chain "1",
            // which comes before any row on chain "56".
            balances.sortedWith(compareBy<AssetBalance> { when(it.chainId){"1"->0;"56"->1;"501","900"->2;else->3} }.thenBy { when(it.symbol.uppercase(Locale.ROOT)){"BNB","ETH","SOL"->0;"USDT"->1;"USDC"->2;else->3} }.thenBy { it.symbol }.thenBy { it.contract })
        })
    }
}
