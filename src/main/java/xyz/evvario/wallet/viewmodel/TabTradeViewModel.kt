/*
 * Shows or hides a dot depending on whether any SWAP or BRIDGE transactions exist, and opens the
 * market and transaction routes for the current token. refresh checks the excuting flag.
 * updateSynStatus sets that flag, counts both transaction types on the IO dispatcher, then returns
 * to the main thread to publish dotVisiable and clear the flag.
 */
package xyz.evvario.wallet.viewmodel

import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import xyz.evvario.wallet.service.TxService
import xyz.evvario.wallet.util.LogUtil
import xyz.evvario.wallet.util.RouteUtil

class TabTradeViewModel @Inject constructor(
    val txService: TxService
) : ViewModel() {

    /**
     * Set by updateSynStatus and cleared on the main thread once both counts finish or one throws;
     * refresh does nothing while it is true.
     */
    var excuting: Boolean = false
    var cid: String = ""
    var ca: String = ""
    /**
     * Starts as GONE and becomes VISIBLE only when the combined count is above zero.
     */
    val dotVisiable = MutableLiveData<Int>(View.GONE)

    fun refresh() {
        if (excuting) {
            return
        }

        updateSynStatus()
    }

    fun toMarket() {
        RouteUtil.navgation("/app/kline?chainId=${cid}&ca=${ca}")
    }

    fun toTxs() {
        // For ca "0xabc" the route ends with source=swap-bridge-one-market&ca=0xabc.
        var querys = "type=swap-bridge-one-market&source=swap-bridge-one-market&ca=${ca}"
        RouteUtil.navgation("/app/wallet/tx?${querys}")
    }

    fun updateSynStatus() {
        excuting = true
        try {
            viewModelScope.launch(Dispatchers.IO) {
                try {
                //查询 SWAP 交易数量
                val swapCount = txService.count("SWAP", "")

                //查询 BRIDGE 交易数量
                val bridgeCount = txService.count("BRIDGE", "")

                // For example, 2 swaps and 0 bridges give a total of 2, so the dot is shown.
                val total = swapCount + bridgeCount
                LogUtil.e("updateSynStatus swapCount:${swapCount},bridgeCount:${bridgeCount},total:${total}")

                // LiveData.value may only be set on the main thread, so the result is written
                // after switching back.
                withContext(Dispatchers.Main) {
                    dotVisiable.value = if (total > 0) View.VISIBLE else View.GONE
                    excuting = false
                }
                } catch (e: Exception) {
                    // Clearing the flag on failure lets a later refresh query again; the dot keeps
                    // its previous value.
                    withContext(Dispatchers.Main) { excuting = false }
                }
            }

        } catch (e: Exception) {
            excuting = false
        }

    }

}
