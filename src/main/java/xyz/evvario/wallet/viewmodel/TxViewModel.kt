/*
 * Loads the transactions of the current wallet addresses and exposes them to a screen as LiveData,
 * along with the icon of the selected network. The screen sets the type, source, ca and chainId
 * filters and then calls refresh. Refresh works on the IO dispatcher, picks one of eight TxService
 * queries from those filters, reconciles each result and posts the list on the main thread.
 * toNetwork switches the chain and refreshes, and the suspend helpers reconcile or sync a single
 * transaction or build its explorer URL and fee text.
 */
package xyz.evvario.wallet.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import xyz.evvario.wallet.database.user.entity.TxEntity
import xyz.evvario.wallet.service.ChainService
import xyz.evvario.wallet.service.TxService
import xyz.evvario.wallet.service.WalletService
import xyz.evvario.wallet.util.AppUtil
import xyz.evvario.wallet.util.MathUtils
import xyz.evvario.wallet.util.RouteUtil

class TxViewModel @Inject constructor(
    private val walletService: WalletService,
    private val transactionService: TxService,
    private val chainService: ChainService,
) : ViewModel() {

    private val _txs = MutableLiveData<List<TxEntity>>()
    private val _netIcon = MutableLiveData<String>()

    val txs: LiveData<List<TxEntity>> get() = _txs
    val netIcon: LiveData<String> get() = _netIcon

    /**
     * An empty string means unfiltered, and type "all" also means unfiltered. Type and source hold
     * dash-separated lists, so "a-b" is queried as ["a", "b"].
     */
    var type: String = ""
    var source: String  = ""
    var ca: String  = ""
    /**
     * When chainId is empty, refresh loads the current chain into it. The value "-1" queries every
     * chain.
     */
    var chainId = ""

    /**
     * Holds the comma-joined addresses from the last refresh, including a trailing comma, so two
     * wallets A and B give "A,B,".
     */
    var adStr = ""

    private var refreshJob: Job? = null

    fun refresh() {
        // Cancelling the previous job before the 300 ms delay means that, of several calls within
        // 300 ms, only the last one queries.
        refreshJob?.cancel()
        refreshJob = viewModelScope.launch(Dispatchers.IO) {
            delay(300)
            if(chainId == "") {
                val net = chainService.getCurrentChain()
                // chainId is written on Main, and the query below reads it afterwards from this
                // same coroutine.
                withContext(Dispatchers.Main) {
                    _netIcon.value = net.icon
                    chainId = net.chainId
                }
            }
            val wallets = walletService.getCurrentWalletAddress()
            val ads = ArrayList<String>()
            var addresses = ""
            for (wallet in wallets) {
                addresses += "${wallet.address},"
                ads.add(wallet.address)
            }
            withContext(Dispatchers.Main) {
                adStr = addresses
            }
            // chainId "-1" queries across all chains
            val txs = if (chainId != "" && chainId != "-1") {
                if (type == "" || type == "all") {
                    if(source == "") {
                        transactionService.get(chainId, ads)
                    } else {
                        transactionService.getSource(chainId, ads, source.split("-"))
                    }
                } else {
                    if(source == "") {
                        transactionService.get(chainId, ads, type.split("-"))
                    } else {
                        // ca is passed to the query only when both type and source are set.
                        transactionService.getCaSource(chainId, ads, type.split("-"), source.split("-"), ca)
                    }
                }
            } else {
                if (type == "" || type == "all") {
                    if(source == "") {
                        transactionService.get(ads)
                    } else {
                        transactionService.getSource(ads, source.split("-"))
                    }
                } else {
                    if(source != "") {
                        transactionService.getCaSource(ads, type.split("-"), source.split("-"), ca)
                    } else {
                        transactionService.get(ads, type.split("-"))
                    }
                }
            }
            // Every transaction is reconciled before publishing, so the list shows the state that
            // reconcile returns rather than the raw stored rows.
            val result = txs.map { transactionService.reconcile(it) }
            withContext(Dispatchers.Main) {
                _txs.value = result
            }
        }
    }


    fun toNetwork() {
        // The callback receives the picked network, stores its chainId and icon, and reloads the
        // list for that chain.
        AppUtil.showNetwork(false) {
            chainId = it.chainId
            _netIcon.value = it.icon
            refresh()
        }
    }

    fun detail(tx: TxEntity) {
        viewModelScope.launch(Dispatchers.IO) {
            val chain = chainService.getChain(tx.chainId)
            withContext(Dispatchers.Main) {
                // Opens the in-app web page with the chain's explorer URL for this transaction.
                RouteUtil.navgation("/app/h5?url=${chain.getTxUrl(tx.txId)}")
            }
        }
    }

    suspend fun refreshSettlement(tx: TxEntity): TxEntity {
        return withContext(Dispatchers.IO) { transactionService.reconcile(tx) }
    }

    suspend fun settlementFee(tx: TxEntity): String {
        return withContext(Dispatchers.IO) {
            val chain = chainService.getChain(tx.chainId)
            "${MathUtils.divPow(tx.gas, chain.decimals).stripTrailingZeros().toPlainString()} ${chain.symbol}"
        }
    }

    suspend fun refreshBridge(tx: TxEntity): TxEntity {
        return withContext(Dispatchers.IO) {
            transactionService.syncStatus(tx)
            // Re-reads the transaction by chain and id after the sync, and falls back to the
            // passed tx when no row is found.
            transactionService.get(tx.chainId, tx.txId) ?: tx
        }
    }

    suspend fun receiptUrl(chainId: String, hash: String): String {
        return withContext(Dispatchers.IO) { chainService.getChain(chainId).getTxUrl(hash) }
    }
}
