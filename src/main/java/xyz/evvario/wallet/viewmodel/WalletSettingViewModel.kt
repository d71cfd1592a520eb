/*
 * Builds wallet settings rows with estimated net balances and persists a user-chosen wallet order.
 * loadWallets cancels any earlier load and captures the session and user database together under a
 * lock on AppUtil. It then builds the rows in one database transaction on an IO coroutine. It
 * publishes them to walletList on the main thread only if that session and database are still
 * current. updateWalletSort writes each row's list position back as its sort value.
 */
package xyz.evvario.wallet.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import xyz.evvario.wallet.database.DBManager
import xyz.evvario.wallet.database.user.entity.WalletEntity
import xyz.evvario.wallet.service.UserService
import xyz.evvario.wallet.util.AppUtil
import xyz.evvario.wallet.util.CachedHomeBalance
import xyz.evvario.wallet.util.LogUtil

class WalletSettingViewModel @Inject constructor(
    private val userService: UserService
) : ViewModel() {

    /**
     * Holds the latest load so that a new loadWallets call can cancel an unfinished one.
     */
    private var loadJob: Job? = null
    val walletList = MutableLiveData<MutableList<WalletSettingItem>>(ArrayList())

    init {
        LogUtil.d("WalletSettingViewModel init")
    }

    fun loadWallets() {
        loadJob?.cancel()
        // Reading the session and the user database under the same lock keeps them paired. With no
        // user, the method returns before launching anything and leaves walletList unchanged.
        val (session, userDb) = synchronized(AppUtil) {
            val value = userService.captureSession()
            if (value.user == null) return
            value to DBManager.getInstance().user
        }
        loadJob = viewModelScope.launch(Dispatchers.IO) {
            try {
                val homeChains = DBManager.getInstance().common.chainDao.get()
                val loaded = userDb.runInTransaction<List<WalletSettingItem>> {
                    userDb.walletDao.getAll().map { wallet ->
                        coroutineContext.ensureActive()
                        // Only chains whose dr is 0 are counted, and a chain with no stored
                        // balance row counts as 0.0.
                        val walletBalanceList = homeChains.filter { chain ->
                            chain.dr == 0
                        }.map { chain ->
                            val balance = userDb.walletBalanceDao.get(wallet.wid, chain.chainId)
                            chain.chainId to (balance?.balance ?: 0.0)
                        }.toMap()

                        val addressList = userDb.walletAddressDao.get(wallet.wid)
                        // Per-address balances are queried only when some chain balance is nonzero
                        // and the wallet has addresses. Otherwise the estimate receives an empty
                        // list.
                        val addressBalances = if (
                            walletBalanceList.values.any { it != 0.0 } && addressList.isNotEmpty()
                        ) {
                            val addresses = addressList
                                .map { it.address }
                                .distinct()
                            userDb.walletAddressBalanceDao.getByAddresses(addresses)
                        } else {
                            emptyList()
                        }
                        val netBalance = CachedHomeBalance.combine(walletBalanceList) { chainId ->
                            CachedHomeBalance.estimate(
                                wallet.wid,
                                chainId,
                                homeChains,
                                addressList,
                                addressBalances
                            )
                        }
                        // A null netBalance yields a null balance and a false cache flag.
                        WalletSettingItem(
                            wallet,
                            netBalance?.value,
                            netBalance?.usesAssetCache == true
                        )
                    }
                }
                withContext(Dispatchers.Main) {
                    synchronized(AppUtil) {
                        coroutineContext.ensureActive()
                        // Publish only if the session and user database are still the ones captured at start
                        if (
                            userService.isSessionCurrent(session) &&
                            DBManager.getInstance().user === userDb
                        ) {
                            walletList.setValue(loaded.toMutableList())
                        }
                    }
                }
            } catch (e: CancellationException) {
                // Rethrown so the generic Exception handler below never swallows cancellation.
                throw e
            } catch (e: Exception) {
                // Errors from a session that has since been replaced are dropped silently.
                if (userService.isSessionCurrent(session)) {
                    LogUtil.e("Wallet settings cache read failed: ${e.javaClass.simpleName}")
                }
            }
        }
    }

    fun updateWalletSort(datas: List<WalletSettingItem>) {
        viewModelScope.launch(Dispatchers.IO) {
            val sorts = ArrayList<WalletEntity>()
            // Each row's position becomes its sorts value, so the third row gets 2. The wallet
            // entities are changed in place and then written in a single insert.
            datas.forEachIndexed { index, item ->
                item.wallet.sorts = index
                sorts.add(item.wallet)
            }
            DBManager.getInstance().user.walletDao.insert(sorts)
        }
    }
}
