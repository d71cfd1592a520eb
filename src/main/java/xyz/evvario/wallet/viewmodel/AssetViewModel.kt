/*
 * Backs an asset detail screen. It shows one asset's transaction list, history sync status,
 * balance and address, and opens explorer pages in the in-app browser. `asset` must be set before
 * `refresh`, `goScan` or `detail` is called. `refresh` cancels any earlier run, then on the IO
 * dispatcher loads stored transactions, syncs history, refreshes the address and then the balance.
 * Every LiveData write switches to Main first.
 */
package xyz.evvario.wallet.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import java.math.BigDecimal
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import xyz.evvario.wallet.database.user.entity.TxEntity
import xyz.evvario.wallet.service.AxonNativeBalance
import xyz.evvario.wallet.service.AxonNativeTransferHistory
import xyz.evvario.wallet.service.ChainAssetsService
import xyz.evvario.wallet.service.ChainService
import xyz.evvario.wallet.service.TxService
import xyz.evvario.wallet.service.WalletService
import xyz.evvario.wallet.storage.STManager
import xyz.evvario.wallet.util.AppUtil
import xyz.evvario.wallet.util.AssetBalance
import xyz.evvario.wallet.util.AssetHistoryStatus
import xyz.evvario.wallet.util.MathUtils
import xyz.evvario.wallet.util.RouteUtil

@HiltViewModel
class AssetViewModel @Inject constructor(
        val chainService: ChainService,
        val chainAssetsService: ChainAssetsService,
        val txService: TxService,
        val walletService: WalletService
) : ViewModel() {
    /**
     * Read by every method; it is also mutated in place when a new balance arrives.
     */
    lateinit var asset: AssetBalance
    /**
     * Holds the latest refresh run, so a new refresh cancels it before an older run can overwrite
     * newer results.
     */
    private var refreshJob: Job? = null

    private val _txs = MutableLiveData<List<TxEntity>>()
    val txs: LiveData<List<TxEntity>> get() = _txs
    /**
     * Balance as a plain string; an empty string means no balance is shown yet.
     */
    val updateBls = MutableLiveData("")
    /**
     * Empty when wallet status is disabled, otherwise the asset's address.
     */
    val address = MutableLiveData("")
    val historyStatus = MutableLiveData(AssetHistoryStatus.LOADING)

    /**
     * Records the login user code and wallet before handing `verify` to the current status's
     * `retry`. Without a logged-in user it returns and does nothing.
     */
    fun retryHistory(verify: (Function0<Unit>) -> Unit) {
        val code = AppUtil.getLoginUser()?.code ?: return
        val wallet = STManager.getInstance().user.getCurrentWallet()
        historyStatus.value?.retry(verify) {
            // Only refresh if the same user and wallet are still active
            if (AppUtil.getLoginUser()?.code == code && STManager.getInstance().user.getCurrentWallet() == wallet) {
                refresh()
            }
        }
    }

    fun refresh() {
        refreshJob?.cancel()
        historyStatus.value = AssetHistoryStatus.LOADING
        // Clears the shown balance for Axon native assets so a stale value is not displayed while
        // loading.
        if (AxonNativeBalance.supports(asset.chainId, asset.contract)) {
            updateBls.value = ""
        }
        refreshJob = viewModelScope.launch(Dispatchers.IO) {
            try {
                reload()

                // An empty contract marks the chain's native coin.
                val nativeTransfer = asset.contract.isEmpty()
                val loadHistory = txService.syncHistory(asset.chainId, asset.address, nativeTransfer)
                // The list is reloaded only when the sync produced data; other statuses keep the
                // list from the first `reload`.
                if (loadHistory == AssetHistoryStatus.LOADED || loadHistory == AssetHistoryStatus.PUBLIC_NATIVE_TRANSFERS) reload()
                withContext(Dispatchers.Main) {
                    historyStatus.value = loadHistory
                }
            } catch (ex: CancellationException) {
                throw ex
            } catch (ex: Exception) {
                withContext(Dispatchers.Main) {
                    historyStatus.value = AssetHistoryStatus.FAILED
                }
            }

            // Runs even when the history sync failed.
            if (walletService.walletStatusEnable()) {
                withContext(Dispatchers.Main) {
                    address.value = asset.address
                }
            } else {
                withContext(Dispatchers.Main) {
                    address.value = ""
                }
            }
            try {
                val loads = walletService.syncAssetBalance(asset.chainId, asset.address, asset.contract)
                if (loads != null) {
                    withContext(Dispatchers.Main) {
                        asset.balance = MathUtils.divPow(loads.balance, loads.decimals)
                        asset.price = loads.price
                        val p = asset.price.toBigDecimalOrNull();
                        // A price that does not parse gives a value of zero; a price of "2.5" and
                        // a balance of 1.5 give 3.75.
                        asset.value = p?.multiply(asset.balance) ?: BigDecimal.ZERO
                        updateBls.value = asset.balance.toPlainString()
                    }
                }
            } catch (ex: CancellationException) {
                throw ex
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }

    fun goScan() {
        viewModelScope.launch(Dispatchers.IO) {
            val scan = chainService.getChain(asset.chainId)
            withContext(Dispatchers.Main) {
                RouteUtil.navgation("/app/h5?url=${scan.getAddressUrl(asset.address)}")
            }
        }
    }

    private suspend fun reload() {
        val list = txService.get(asset.chainId, asset.contract, asset.address)
        withContext(Dispatchers.Main) {
            _txs.value = list
        }
    }

    fun detail(tx: TxEntity) {
        viewModelScope.launch(Dispatchers.IO) {
            // The Axon detail URL takes precedence. When it is null, the chain explorer's
            // transaction URL is used.
            val url = AxonNativeTransferHistory.detailUrl(tx) ?: chainService.getChain(tx.chainId).getTxUrl(tx.txId)
            withContext(Dispatchers.Main) {
                RouteUtil.navgation("/app/h5?url=${url}")
            }
        }
    }
}
