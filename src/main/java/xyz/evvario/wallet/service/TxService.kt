/*
 * Stores and reads wallet transaction rows in the signed-in user's database, pulls remote history
 * into it, and enriches rows with settlement and bridge results. syncHistory hands a fetch step
 * and a store step to syncWalletHistoryPage. The store step merges each fetched row with its local
 * copy in one transaction, then passes the rows TransactionSettlement flags to reconcile.
 * reconcile sends approvals to reconcileApprovalFee and same-chain swaps to the settlement API.
 * syncStatus reads a transaction's status from the chain, asks the bridge API for bridges, writes
 * the status, reconciles final results, posts an EventStatus and marks the row checked. Two shared
 * maps allow at most one remote poll per transaction key every 30 seconds, and most async steps
 * stop if the login user or database changed meanwhile.
 */
package xyz.evvario.wallet.service

import com.google.gson.Gson
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus
import xyz.evvario.wallet.database.DBManager
import xyz.evvario.wallet.database.user.DBUser
import xyz.evvario.wallet.database.user.entity.TxEntity
import xyz.evvario.wallet.network.ApiManager
import xyz.evvario.wallet.network.common.model.LoginUserModel
import xyz.evvario.wallet.network.common.model.asDatabaseModel
import xyz.evvario.wallet.storage.STManager
import xyz.evvario.wallet.util.AppUtil
import xyz.evvario.wallet.util.AssetHistoryStatus
import xyz.evvario.wallet.util.BridgePresentation
import xyz.evvario.wallet.util.EventStatus
import xyz.evvario.wallet.util.LogUtil
import xyz.evvario.wallet.util.TransactionSettlement
import xyz.evvario.wallet.util.Web3Util
import xyz.evvario.wallet.util.syncWalletHistoryPage

class TxService @Inject constructor(
    val chainService: ChainService
) {

    var isChecking = false
    /**
     * Maps a key to the time of the last settlement request in epoch millis. reconcile uses keys
     * of the form "chainId:txId", and reconcileApprovalFee adds a database identity hash and
     * "approval", so the two never share an entry.
     */
    private val settlementPolls = ConcurrentHashMap<String, Long>()
    /**
     * Maps "chainId:txId" to the time of the last bridge poll. syncStatus removes the entry once
     * it gets a non-empty status, so the next call is not throttled.
     */
    private val bridgePolls = ConcurrentHashMap<String, Long>()

    suspend fun save(tx: TxEntity) {
        DBManager.instance.user.txDao.save(tx)
    }

    /**
     * Only LOADED counts as success. A page served by the public native-transfer fallback returns
     * false here.
     */
    suspend fun sync(chainId: String, address: String): Boolean =
        syncHistory(chainId, address) == AssetHistoryStatus.LOADED

    suspend fun syncHistory(
        chainId: String,
        address: String,
        nativeAsset: Boolean = false
    ): AssetHistoryStatus {
        // Captures the user and database at the start so later steps can tell whether the account
        // switched. With no login user, this returns NEEDS_VERIFICATION before any network call.
        val capturedUserEntry = AppUtil.loginUser ?: return AssetHistoryStatus.NEEDS_VERIFICATION
        val capturedUserDB = DBManager.instance.user
        val recipientViewerStatus = syncWalletHistoryPage(
            { ApiManager.instance.common.txs(chainId, address) },
            { txs ->
            val owned = AppUtil.loginUser === capturedUserEntry &&
                DBManager.instance.user === capturedUserDB
            // Throws IllegalStateException instead of writing a page that arrived after an account
            // switch into another user's database.
            check(owned)
            val items = mutableListOf<TxEntity>()
            // Reads the local rows and saves the merged rows in one transaction, so a page is
            // stored whole or not at all. mergeHistory receives null for a transaction that is not
            // stored yet.
            capturedUserDB.runInTransaction {
                txs.asDatabaseModel().forEach {
                    val local = capturedUserDB.txDao.get(it.chainId, it.txId)
                    items.add(TransactionSettlement.mergeHistory(local, it))
                }
                capturedUserDB.txDao.save(items)
            }
            // Runs after the transaction commits, because reconcile may make network calls.
            // Ownership is checked again before each row, since every reconcile call can suspend
            // long enough for the user to switch.
            items.filter(TransactionSettlement::shouldReconcileHistory).forEach {
                check(
                    AppUtil.loginUser === capturedUserEntry &&
                        DBManager.instance.user === capturedUserDB
                )
                reconcile(it)
            }
            }
        )
        // The fallback applies only when all three conditions hold: history failed, the chain is
        // "2967", and nativeAsset is true. For example, a failure on chain "1" returns FAILED at
        // once.
        if (
            recipientViewerStatus != AssetHistoryStatus.FAILED ||
            chainId != "2967" ||
            !nativeAsset
        ) {
            return recipientViewerStatus
        }
        // The wallet captured here must still match the user, database and address before the
        // fetch, after the fetch, and again inside the write transaction.
        val capturedWallet = STManager.instance.user.getCurrentWallet()
        if (
            !sameWallet(
                capturedUserEntry,
                capturedUserDB,
                capturedWallet,
                address
            )
        ) {
            return recipientViewerStatus
        }
        // Fall back to public native transfers when the history service fails
        return try {
            // An empty list, or a wallet switch during the fetch, leaves the original failed
            // status.
            val items = AxonNativeTransferHistory.recent(address).asDatabaseModel()
            if (
                items.isEmpty() ||
                !sameWallet(
                    capturedUserEntry,
                    capturedUserDB,
                    capturedWallet,
                    address
                )
            ) {
                return recipientViewerStatus
            }
            capturedUserDB.runInTransaction {
                check(
                    sameWallet(
                        capturedUserEntry,
                        capturedUserDB,
                        capturedWallet,
                        address
                    )
                )
                // Inserts only transactions with no stored row, so rows already merged from the
                // history service keep their data. The lookup uses the chainId parameter, not each
                // item's own chain id.
                capturedUserDB.txDao.save(
                    items.filter { capturedUserDB.txDao.get(chainId, it.txId) == null }
                )
            }
            // This is reported as a separate status from LOADED, so callers can tell that the data
            // came from the fallback.
            AssetHistoryStatus.PUBLIC_NATIVE_TRANSFERS
        } catch (error: CancellationException) {
            throw error
        } catch (_: Exception) {
            recipientViewerStatus
        }
    }

    /**
     * Compares the user and database by identity and the current wallet by equality. It then
     * compares the wallet's stored "evm" address with address, ignoring case. If no address row
     * exists, the nullable equals compares null with address and gives false.
     */
    private fun sameWallet(
        capturedUserEntry: LoginUserModel,
        capturedUserDB: DBUser,
        capturedWallet: String,
        address: String
    ): Boolean =
        AppUtil.loginUser === capturedUserEntry &&
            DBManager.instance.user === capturedUserDB &&
            STManager.instance.user.getCurrentWallet() == capturedWallet &&
            capturedUserDB.walletAddressDao.get(capturedWallet, "evm")
                ?.address.equals(address, true)

    /**
     * On chain "900", when contract is the main SOL asset, rows stored with an empty contract are
     * included too. distinct avoids querying twice when contract is already empty. The results are
     * deduplicated by chainId:txId and sorted newest first.
     */
    suspend fun get(chainId: String, contract: String, address: String): List<TxEntity> {
        val assets = if (
            chainId == "900" &&
            Web3Util.isMainAsset(
                "sol",
                contract
            )
        ) {
            listOf(contract, "").distinct()
        } else {
            listOf(contract)
        }
        return assets.flatMap {
            DBManager.instance.user.txDao.get(chainId, it, address)
        }.distinctBy { "${it.chainId}:${it.txId}" }.sortedByDescending { it.date }
    }

    suspend fun get(address: List<String>): List<TxEntity> =
        DBManager.instance.user.txDao.get(address)

    suspend fun getSource(address: List<String>, sources: List<String>): List<TxEntity> =
        DBManager.instance.user.txDao.getSource(address, sources)

    suspend fun get(address: List<String>, types: List<String>): List<TxEntity> =
        DBManager.instance.user.txDao.get(address, types)

    suspend fun getSource(address: List<String>, types: List<String>, sources: List<String>): List<TxEntity> =
        DBManager.instance.user.txDao.getSource(address, types, sources)

    fun getCaSource(chainId: String, address: List<String>, types: List<String>, sources: List<String>, ca: String): List<TxEntity> =
        DBManager.instance.user.txDao.getSourceByCa(chainId, ca, address, types, sources)

    fun getCaSource(address: List<String>, types: List<String>, sources: List<String>, ca: String): List<TxEntity> =
        DBManager.instance.user.txDao.getSourceByCa(ca, address, types, sources)

    suspend fun get(chainId: String, txId: String): TxEntity? =
        DBManager.instance.user.txDao.get(chainId, txId)

    suspend fun get(chainId: String, address: List<String>): List<TxEntity> =
        DBManager.instance.user.txDao.get(chainId, address)

    suspend fun getSource(chainId: String, address: List<String>, sources: List<String>): List<TxEntity> =
        DBManager.instance.user.txDao.getSource(chainId, address, sources)

    suspend fun get(chainId: String, address: List<String>, types: List<String>): List<TxEntity> =
        DBManager.instance.user.txDao.get(chainId, address, types)

    suspend fun getSource(chainId: String, address: List<String>, types: List<String>, sources: List<String>): List<TxEntity> =
        DBManager.instance.user.txDao.getSource(chainId, address, types, sources)

    suspend fun get(chainId: String, ca: String, address: List<String>, types: List<String>): List<TxEntity> =
        DBManager.instance.user.txDao.get(chainId, ca, address, types)

    suspend fun getSource(chainId: String, ca: String, address: List<String>, types: List<String>, sources: List<String>): List<TxEntity> =
        DBManager.instance.user.txDao.getSource(chainId, ca, address, types, sources)

    suspend fun count(type: String, status: String): Long =
        DBManager.instance.user.txDao.count(type, status)

    /**
     * Approvals go to the fee path. Other non-swap rows and cross-chain swaps, where chainId
     * differs from ttChainId, are returned unchanged. Same-chain swaps get their decimals
     * corrected and then settled.
     */
    suspend fun reconcile(original: TxEntity): TxEntity {
        if (original.type.equals("APPROVAL", true)) return reconcileApprovalFee(original)
        if (!original.type.equals("SWAP", true)) return original
        if (original.chainId != original.ttChainId) return original
        val tx = TransactionSettlement.nativeDecimals(original)
        // Corrected decimals are saved as soon as they differ, even if the settlement lookup below
        // is skipped or fails.
        if (tx.ftDecimal != original.ftDecimal || tx.ttDecimal != original.ttDecimal) {
            DBManager.instance.user.txDao.decimals(
                tx.chainId,
                tx.txId,
                tx.ftDecimal,
                tx.ttDecimal
            )
        }
        if (tx.settlementComplete == 1) return tx
        val lookupKey = "${tx.chainId}:${tx.txId}"
        val now = System.currentTimeMillis()
        // Poll the settlement service at most once every 30 seconds per transaction
        if (now - (settlementPolls[lookupKey] ?: 0L) < 30_000L) {
            return DBManager.instance.user.txDao.get(tx.chainId, tx.txId) ?: tx
        }
        // The time is recorded before the request, so a failed request also blocks retries for 30
        // seconds.
        settlementPolls[lookupKey] = now
        // Captures the database so the result is written to the database that was active when the
        // request started.
        val capturedUserDB = DBManager.instance.user
        val result = try {
            ApiManager.instance.common.settlement(
                tx.chainId,
                tx.txId,
                tx.fromAddress,
                tx.ftAddress,
                tx.ttAddress
            )
        } catch (error: CancellationException) {
            throw error
        } catch (_: Exception) {
            return tx
        }
        return try {
            // A failed response or empty data returns tx, which keeps any corrected decimals.
            if (!result.isSuccess || result.data == null) return tx
            val settled = TransactionSettlement.apply(tx, result.data!!)
            // The settled values are saved only when a receipt is present. Otherwise they are
            // returned to the caller but not stored.
            if (settled.settlementReceipt.isNotEmpty()) {
                capturedUserDB.txDao
                    .settle(
                        settled.chainId,
                        settled.txId,
                        settled.ftValue,
                        settled.ttValue,
                        settled.gas,
                        settled.status,
                        settled.blockConfirm,
                        settled.settlementReceipt,
                        settled.settlementComplete
                    )
            }
            settled
        } catch (error: CancellationException) {
            throw error
        } catch (_: Exception) {
            tx
        }
    }

    private suspend fun reconcileApprovalFee(tx: TxEntity): TxEntity {
        // Only chain ids "1" and "56" with an EVM contract address get the approval fee lookup.
        // All other approvals are returned unchanged.
        if (tx.chainId !in setOf("1", "56") || !Web3Util.isEvmAddress(tx.contract)) return tx
        val capturedUserDB = DBManager.instance.user
        val capturedUserEntry = STManager.instance.userEntry
        // The database identity hash gives each user database its own throttle entry. The
        // "approval" segment keeps these keys apart from swap keys on the same txId.
        val lookupKey = "${System.identityHashCode(capturedUserDB)}:${tx.chainId}:approval:${tx.txId}"
        val now = System.currentTimeMillis()
        if (now - (settlementPolls[lookupKey] ?: 0L) < 30_000L) {
            return capturedUserDB.txDao.get(tx.chainId, tx.txId) ?: tx
        }
        settlementPolls[lookupKey] = now
        val result = try {
            // The approved contract is passed as both token addresses.
            ApiManager.instance.common.settlement(
                tx.chainId,
                tx.txId,
                tx.fromAddress,
                tx.contract,
                tx.contract
            )
        } catch (error: CancellationException) {
            throw error
        } catch (_: Exception) {
            return tx
        }
        return try {
            // Discard the result if the user or database changed while waiting
            if (
                !result.isSuccess ||
                result.data == null ||
                DBManager.instance.user !== capturedUserDB ||
                STManager.instance.userEntry !== capturedUserEntry
            ) return tx
            val settled = TransactionSettlement.applyApprovalFee(tx, result.data!!)
            if (settled.settlementReceipt.isNotEmpty()) {
                capturedUserDB.txDao.approvalFee(
                    settled.chainId,
                    settled.txId,
                    settled.gas,
                    settled.status,
                    settled.blockConfirm,
                    settled.settlementReceipt
                )
            }
            settled
        } catch (error: CancellationException) {
            throw error
        } catch (_: Exception) {
            tx
        }
    }

    suspend fun syncStatus(tx: TxEntity) {
        val lookupKey = "${tx.chainId}:${tx.txId}"
        // Only bridge transactions are throttled. Other types poll the chain on every call.
        if (tx.type == "BRIDGE") {
            val now = System.currentTimeMillis()
            if (now - (bridgePolls[lookupKey] ?: 0L) < 30_000L) return
            bridgePolls[lookupKey] = now
        }
        try {
            LogUtil.e("sync start ${tx.txId}")
            val chain = chainService.getChain(tx.chainId)
            // For a bridge, success on the source chain ("1") leads to the destination check
            // below. Its status then replaces the chain status.
            var status = Web3Util.checkStatus(chain.type, chain.rpc, tx.txId)
            if (tx.type == "BRIDGE" && status == "1") {
                val result = ApiManager.instance.common.bridgeStatus(tx.ftChainId, tx.ttChainId, tx.txId)
                // A missing bridge result throws, so the catch logs it and no status is written.
                // The row is still marked checked at the end.
                if (!result.isSuccess) throw Exception("Bridge status unavailable")
                val destination = result.data ?: throw Exception("Bridge status unavailable")
                if (destination.status == "1") {
                    val expectedToken = BridgePresentation.destinationToken(tx.ttChainId, tx.ttAddress)
                    // The destination must match the expected chain and token. The token
                    // comparison ignores case except on chain "900", where case must match
                    // exactly.
                    require(
                        destination.destinationChainId == tx.ttChainId &&
                            destination.tokenAddress.equals(
                                expectedToken,
                                ignoreCase = tx.ttChainId != "900"
                            )
                    ) { "Bridge delivered a different asset" }
                    // Only plain digits pass. For example "1500000" passes, but "1.5" or "" throws
                    // IllegalArgumentException, and the catch below logs it.
                    require(destination.receivedAmount.matches(Regex("[0-9]+"))) {
                        "Bridge output amount unavailable"
                    }
                    DBManager.instance.user.txDao.received(tx.chainId, tx.txId, destination.receivedAmount)
                }
                // The bridge receipt is saved whatever the destination status is. It is serialized
                // with Gson as JSON.
                DBManager.instance.user.txDao.bridgeReceipt(
                    tx.chainId,
                    tx.txId,
                    Gson().toJson(destination),
                    destination.status
                )
                status = destination.status
            }
            DBManager.instance.user.txDao.status(tx.chainId, tx.txId, status)
            // Only the final statuses "0" and "1" trigger reconcile. The copy carries the new
            // status, because the passed-in tx still holds the old one.
            if (status in setOf("0", "1")) {
                reconcile(tx.copy(status = status))
            }
            EventBus.getDefault().post(EventStatus(tx.source, tx.chainId, tx.txId, status))
            // An empty status keeps the bridge throttle entry, so the next poll still waits out
            // the 30 seconds.
            if (status.isNotEmpty()) bridgePolls.remove(lookupKey)
            if (status == "1") AppUtil.soundSuccess("success")
            else if (status == "0") AppUtil.soundSuccess("error")
            LogUtil.e("sync success ${tx.txId} $status")
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            LogUtil.e("sync error ${tx.txId} ${e.message}")
        }
        // Runs after both success and failure, not after cancellation.
        DBManager.instance.user.txDao.check(tx.chainId, tx.txId)
    }

}
