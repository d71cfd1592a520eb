/*
 * Backs a dapp browser screen by resolving chains and wallet addresses on the IO dispatcher and
 * handing results to callbacks on the main thread. Each chain switch, whether from supportChain,
 * getAddressByChainId or the network picker in toNetwork, posts the new ChainEntity to the chain
 * LiveData and calls refresh, which stores it as current and then syncs balances. A chain whose
 * chainId is "-1" is treated as unknown and is never posted.
 */
package xyz.evvario.wallet.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import xyz.evvario.wallet.database.common.entity.ChainEntity
import xyz.evvario.wallet.database.user.entity.WalletAddressEntity
import xyz.evvario.wallet.service.ChainService
import xyz.evvario.wallet.service.WalletService
import xyz.evvario.wallet.storage.STManager
import xyz.evvario.wallet.util.AppUtil
import xyz.evvario.wallet.util.LogUtil

class DappBroswerViewModel @Inject constructor(
    private val chainService: ChainService,
    private val walletService: WalletService,
) : ViewModel() {
    /**
     * Written with postValue, so observers get updates on the main thread even when set from IO
     * coroutines.
     */
    var chain = MutableLiveData<ChainEntity>()

    init {
        LogUtil.d("DappBroswerViewModel init")
    }

    /**
     * return chain
     */
    fun getChain(chainId: String): ChainEntity {
        return chainService.getChain(chainId)
    }

    suspend fun getChainAddr(chainId: String): WalletAddressEntity? {
        return walletService.getCurrentWalletAddressByChainId(chainId)
    }

    fun supportChain(chainId: String, onResult: (isSupport: Boolean) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            val chainIdCurrent = STManager.getInstance().user.getCurrentChain()
            if (chainId != chainIdCurrent) {
                // requested chain differs from the current one, switch to it
                val chainNew = getChain(chainId)
                if (chainNew.chainId != "-1") {
                    chain.postValue(chainNew)
                    // refresh starts its own coroutine and is not awaited, so the callback below
                    // can fire before the switch and balance sync finish.
                    refresh(chainNew.chainId)
                }
            }
            // Looks the chain up again because chainNew is only loaded when the chain differs;
            // requesting the already-current chain skips the switch but still reports support.
            val isSupport = chainService.getChain(chainId).chainId != "-1"
            withContext(Dispatchers.Main) {
                onResult(isSupport)
            }
        }
    }

    fun toNetwork() {
        AppUtil.showNetwork {
            refresh(it.chainId)
            chain.postValue(it)
        }
    }

    fun refresh(chainId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // set the current chain
            chainService.setCurrentChain(chainId)
            // sync wallet all
            val wid = walletService.getCurrentWallet().wid
            walletService.syncWalletBalance(wid)
            // sync this wallet address of current chain
            val currentChainId = chainService.getCurrentChain().chainId
            walletService.syncAddressBalance(currentChainId)
        }
    }

    fun getAddressByChainId(
        chainId: String,
        needChangeChain: Boolean,
        onResult: (String) -> Unit,
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            if (needChangeChain) {
                val chainNew = getChain(chainId)
                if (chainNew.chainId != "-1") {
                    chain.postValue(chainNew)
                    refresh(chainNew.chainId)
                }
            }
            val entity = getChainAddr(chainId)
            // A chain with no wallet address gives the caller an empty string instead of null.
            val result = entity?.address ?: ""
            withContext(Dispatchers.Main) {
                onResult(result)
            }
        }
    }
}
