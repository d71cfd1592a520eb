/*
 * Holds the chain list for the network-management screen and saves the order the user picks.
 * loadChains reads the current wallet's chains off the main thread and publishes them. It then
 * syncs balances and publishes again, so the screen shows cached values first and refreshed ones
 * after. updateChain writes the given order back through the common database's chain DAO.
 */
package xyz.evvario.wallet.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import xyz.evvario.wallet.database.DBManager
import xyz.evvario.wallet.database.common.entity.ChainEntity
import xyz.evvario.wallet.service.WalletService
import xyz.evvario.wallet.util.ChainBalance
import xyz.evvario.wallet.util.LogUtil
import xyz.evvario.wallet.util.RouteUtil

class NetWorkManageViewModel @Inject constructor(private val walletService: WalletService) : ViewModel() {
    /**
     * Starts as an empty list so observers get no null before the first load.
     */
    val chainList = MutableLiveData<List<ChainBalance>>(ArrayList())

    init {
        LogUtil.d("NetWorkManageViewModel init")
    }

    fun loadChains() {

        viewModelScope.launch(Dispatchers.IO) {
            reload()
            walletService.syncWalletBalance(walletService.getCurrentWallet().wid)
            reload()
        }
    }

    private suspend fun reload() {
        val list : MutableList<ChainBalance> = walletService
            .getChains(walletService.getCurrentWallet().wid)
            .filter { it.chain.chainId != "-1" }
            .toMutableList()
        // LiveData.value must be set on the main thread, so the list built on the IO dispatcher is
        // handed over through withContext.
        withContext(Dispatchers.Main) {
            chainList.value = list
        }
    }

    fun updateChain(datas: List<ChainBalance>) {
        viewModelScope.launch(Dispatchers.IO) {
            val list = ArrayList<ChainEntity>()
            // Each chain's sorts counts down from the top of datas, so the DAO's "sorts desc" reads
            // the list's order back; the passed entities are changed in place.
            datas.forEachIndexed { index, chainBalance ->
                chainBalance.chain.sorts = datas.size - index
                list.add(chainBalance.chain)
            }
            // All rows go in one insert call; for example, three chains get sorts 3, 2 and 1.
            DBManager.getInstance().getCommon().chainDao.insert(list)
        }
    }

    fun toAddChain() {
        RouteUtil.navgation("/app/network/add")
    }

}
