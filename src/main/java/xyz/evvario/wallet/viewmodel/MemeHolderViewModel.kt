/*
 * Builds the list of token holdings for the wallet, each with bought and sold totals and profit
 * figures, optionally narrowed to one chain and contract. refresh copies cid and ca and starts an
 * IO coroutine that loads the stored balances, calls walletService.syncAddressBalance, and then
 * loads again. Each load publishes a new list to holders on the main thread. transfer turns one
 * balance row into a TokenHolder by summing the row's swap transactions. pausePage cancels the
 * running refresh before pausing the page request scope.
 */
package xyz.evvario.wallet.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.math.BigDecimal
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import xyz.evvario.wallet.database.user.entity.WalletAddressBalanceEntity
import xyz.evvario.wallet.service.ChainService
import xyz.evvario.wallet.service.TxService
import xyz.evvario.wallet.service.WalletService
import xyz.evvario.wallet.util.AppUtil
import xyz.evvario.wallet.util.HoldingProfit
import xyz.evvario.wallet.util.MathUtils
import xyz.evvario.wallet.util.TokenHolder
import xyz.evvario.wallet.util.VisiblePageRequests
import xyz.evvario.wallet.util.Web3Util
import xyz.evvario.wallet.widgets.ToastView

class MemeHolderViewModel @Inject constructor(
    val walletService: WalletService,
    val chainService: ChainService,
    val txService: TxService
) : ViewModel() {

    private val pageRequests = VisiblePageRequests(viewModelScope)
    /**
     * Holds the running refresh so that a new refresh or pausePage can cancel it first.
     */
    private var refreshJob: Job? = null
    private val _holders = MutableLiveData<List<TokenHolder>>()
    val holders: LiveData<List<TokenHolder>> get() = _holders

    /**
     * An empty cid turns filtering off, and loadData then keeps every balance row.
     */
    var cid: String = ""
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
        // Copied into locals so both loads filter the same way even if cid or ca change while the
        // job runs.
        val selectedChain = cid
        val selectedContract = ca
        // Show cached balances first, then sync and reload
        refreshJob = pageRequests.launch(Dispatchers.IO) {
            // The first load shows the stored balances at once, and the second shows them after
            // the sync.
            loadData(selectedChain, selectedContract)
            walletService.syncAddressBalance("-1")
            loadData(selectedChain, selectedContract)
        }
    }

    private suspend fun loadData(selectedChain: String, selectedContract: String) {
        try {
            val list = ArrayList<TokenHolder>()
            for (w in walletService.getAssetBalance()) {
                // transfer returns null for a row it skips, and that row is left out of the list.
                if (selectedChain.isEmpty()) {
                    val item = transfer(w)
                    if (item != null) {
                        list.add(item)
                    }
                } else if (w.chainId == selectedChain && w.contract.equals(selectedContract, ignoreCase = selectedChain != "900")) {
                    // Contract comparison is case-sensitive only on chain "900"
                    val item = transfer(w)
                    if (item != null) {
                        list.add(item)
                    }
                }
            }
            // The whole list replaces the old value, so an empty result clears rows shown before.
            withContext(Dispatchers.Main) {
                _holders.value = list
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            e.printStackTrace()
            withContext(Dispatchers.Main) {
                AppUtil.showToast(e.message.toString(), ToastView.Type.ERROR)
            }
        }
    }

    suspend fun transfer(w: WalletAddressBalanceEntity): TokenHolder? {
        // A failed or null getSource result makes transfer return null, so the row is dropped.
        val txList = try {
            txService.getSource(
                w.chainId,
                w.contract,
                arrayListOf(w.address),
                arrayListOf("SWAP"),
                arrayListOf("one", "market")
            )
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            e.printStackTrace()
            null
        } ?: return null

        val holder: TokenHolder?
        try {
            val chain = chainService.getChain(w.chainId)
            // The chain's main asset is never listed.
            if (Web3Util.isMainAsset(chain.type, w.contract)) {
                return null
            }
            val balance = MathUtils.divPow(w.balance, w.decimal)
            // Dust is dropped. For example, a balance of 0.0000005 is skipped, while 0.000001 is
            // kept.
            if (balance < BigDecimal("0.000001")) {
                return null
            }
            val balanceUsd = MathUtils.mul(balance, w.price)

            var totalIn = BigDecimal.ZERO
            var totalInUsd = BigDecimal.ZERO
            var totalOut = BigDecimal.ZERO
            var totalOutUsd = BigDecimal.ZERO
            var allPriced = true

            for (t in txList) {
                // A buy adds its tt quantity to totalIn and any other type adds its ft quantity to
                // totalOut. A missing or non-positive swapPrice sets allPriced to false so
                // HoldingProfit is told the USD totals are incomplete.
                if (t.isbuy == "1") {
                    val qty = MathUtils.divPow(t.ttValue, t.ttDecimal)
                    totalIn += qty
                    // A swapPrice that is not a number makes BigDecimal throw. The catch below
                    // then drops the whole row.
                    if (t.swapPrice.isNotEmpty() && BigDecimal(t.swapPrice) > BigDecimal.ZERO) {
                        totalInUsd += MathUtils.mul(qty, t.swapPrice)
                    } else {
                        allPriced = false
                    }
                } else {
                    val qty = MathUtils.divPow(t.ftValue, t.ftDecimal)
                    totalOut += qty
                    if (t.swapPrice.isNotEmpty() && BigDecimal(t.swapPrice) > BigDecimal.ZERO) {
                        totalOutUsd += MathUtils.mul(qty, t.swapPrice)
                    } else {
                        allPriced = false
                    }
                }
            }

            // Totals of zero or less become empty strings rather than "0".
            val totalInText = if (totalIn <= BigDecimal.ZERO) "" else totalIn.toPlainString()
            val totalInUsdText = if (totalInUsd <= BigDecimal.ZERO) "" else totalInUsd.toPlainString()
            val totalOutText = if (totalOut <= BigDecimal.ZERO) "" else totalOut.toPlainString()
            val totalOutUsdText = if (totalOutUsd <= BigDecimal.ZERO) "" else totalOutUsd.toPlainString()

            val profit = HoldingProfit.calculate(
                balance,
                balanceUsd,
                totalIn,
                totalInUsd,
                totalOut,
                totalOutUsd,
                allPriced
            )

            // If calculate returns null, the average buy price, profit and percent fields are
            // empty strings.
            holder = TokenHolder(
                w.chainId, w.contract, w.symbol, w.logo, chain.icon,
                balance.toPlainString(), balanceUsd.toPlainString(),
                profit?.averageBuyPrice ?: "",
                totalInText, totalInUsdText, totalOutText, totalOutUsdText,
                profit?.profit ?: "",
                profit?.percent ?: ""
            )
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
        return holder
    }
}
