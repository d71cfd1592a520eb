/*
 * Loads swap transaction history for the current wallet's addresses and publishes it as LiveData
 * for a screen. refresh reads the wallet addresses and asks txService for SWAP records tagged
 * "one" or "market", either across all chains or filtered by cid and ca. It pairs each record with
 * its chain as a ChainTx and posts the list on the main thread. Background work runs through
 * pageRequests, which the page drives with resumePage and pausePage.
 */
package xyz.evvario.wallet.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import xyz.evvario.wallet.database.user.entity.TxEntity
import xyz.evvario.wallet.service.ChainService
import xyz.evvario.wallet.service.TxService
import xyz.evvario.wallet.service.WalletService
import xyz.evvario.wallet.util.ChainTx
import xyz.evvario.wallet.util.RouteUtil
import xyz.evvario.wallet.util.VisiblePageRequests

@HiltViewModel
class MemeHistoryViewModel @Inject constructor(val chainService: ChainService, val walletService: WalletService, val txService: TxService): ViewModel() {
    /**
     * Holds only the latest refresh so that a new refresh or pausePage can cancel the previous one
     * before it publishes stale results.
     */
    private var refreshJob: Job? = null;
    private val pageRequests = VisiblePageRequests(viewModelScope)
    private val _txs = MutableLiveData<List<ChainTx>>()
    val txs: LiveData<List<ChainTx>> get() = _txs
    /**
     * Chain filter; when empty, refresh queries all chains and ignores ca.
     */
    var cid :String = ""
    var ca: String = ""

    fun resumePage() {
        pageRequests.resume()
    }

    fun pausePage() {
        refreshJob?.cancel()
        pageRequests.pause()
    }

    fun refresh() {
        refreshJob?.cancel()
        // Capture the current filter so later changes don't affect this refresh
        val selectedChain = cid
        val selectedContract = ca
        // Runs on the IO dispatcher for the wallet, transaction and chain lookups; _txs is set
        // only after switching back to Main.
        refreshJob = pageRequests.launch(Dispatchers.IO) {
            var adlist = walletService.getCurrentWalletAddress()
            var adstr = "";
            adlist.forEach {
                adstr += it.address+","
            }
            val listadr = adlist.map { it -> it.address }
            val list: List<TxEntity> = if(selectedChain.isEmpty()) {
                txService.getSource(listadr, arrayListOf("SWAP"), arrayListOf("one", "market"))
            } else {
                txService.getSource(selectedChain, selectedContract, listadr, arrayListOf("SWAP"), arrayListOf("one", "market"))
            }
            // Looks up each record's chain by its chainId, one getChain call per record.
            val chains = list.map { ChainTx(chainService.getChain(it.chainId), it) }
            withContext(Dispatchers.Main) {
                _txs.value = chains
            }
        }
    }

    /**
     * Resolves the chain off the main thread, then routes to /app/h5 with that chain's URL for
     * tx.txId.
     */
    fun detail(tx: TxEntity) {
        pageRequests.launch(Dispatchers.IO) {
            val chain = chainService.getChain(tx.chainId)
            withContext(Dispatchers.Main) {
                RouteUtil.navgation("/app/h5?url=${chain.getTxUrl(tx.txId)}")
            }
        }
    }

}
