/*
 * Builds one Dapp entry for a tag on a background coroutine: it reads the current chain, the tag's
 * top menu and that chain's child items for the tag, then publishes the pair through dappObj for
 * observers.
 */
package xyz.evvario.wallet.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import xyz.evvario.wallet.service.ChainService
import xyz.evvario.wallet.service.DappService
import xyz.evvario.wallet.service.MenuService
import xyz.evvario.wallet.util.Dapp

class DappMoreViewModel @Inject constructor(
    private val chainService: ChainService,
    private val menuService: MenuService,
    private val dappService: DappService,
) :
    ViewModel() {
    val dappObj = MutableLiveData<Dapp>()

    /**
     * Each call launches its own coroutine, so overlapping calls each post a result and the last
     * one to finish is what observers keep.
     */
    fun loadData(tag: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val chain = chainService.getCurrentChain()
            val topMenu = menuService.getByTag(tag)
            // Children are looked up by chain id plus tag, so the same tag can yield different
            // items on different chains.
            val childMenu = dappService.get(chain.chainId, tag)
            val dapp = Dapp(topMenu, childMenu)
            withContext(Dispatchers.Main) {
                dappObj.postValue(dapp)
            }
        }
    }

}
