/*
 * Loads the balances of one token, given by chainId and contract, on the IO dispatcher and
 * publishes them through abs on the main thread. Both lateinit fields must be assigned before
 * refresh or toMarket runs, or reading them throws. A chainId of "-1" switches both methods into a
 * multi-chain mode. An empty result shows an error toast and finishes the current activity.
 * toMarket posts an EventMemeCa event and then finishes every activity except the root.
 */
package xyz.evvario.wallet.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.math.BigDecimal
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import xyz.evvario.wallet.R
import xyz.evvario.wallet.service.ChainAssetsService
import xyz.evvario.wallet.service.ChainService
import xyz.evvario.wallet.service.WalletService
import xyz.evvario.wallet.util.AppUtil
import xyz.evvario.wallet.util.AssetBalance
import xyz.evvario.wallet.util.EventMemeCa
import xyz.evvario.wallet.widgets.ToastView

class TokenViewModel @Inject constructor(
    val chainService: ChainService,
    val chainAssetsService: ChainAssetsService,
    val walletService: WalletService
) : ViewModel() {


    lateinit var chainId: String
    lateinit var contract: String
    private val _abs = MutableLiveData<List<AssetBalance>>()
    val abs: LiveData<List<AssetBalance>>
        get() = _abs

    /**
     * Single-chain path: the token must resolve through getLocalAndRemote, and the current wallet
     * must have an address for the chain's type. If either check fails, the list stays empty and
     * the not-found branch runs.
     */
    fun refresh() {
        viewModelScope.launch(Dispatchers.IO) {
            val list = mutableListOf<AssetBalance>()
            // "-1" stands for a lookup across all chains
            if (chainId != "-1") {
                val chainAssets = chainAssetsService.getLocalAndRemote(chainId, contract)
                if (chainAssets != null) {
                    val chain = chainService.getChain(chainAssets.chainId)
                    val wallet = walletService.getCurrentWallet()
                    val walletAddress = walletService.getWalletAddress(wallet.wid, chain.type)
                    if (walletAddress != null) {
                        val ab = walletService.assetBalanceOfChainAndContract(
                            chain,
                            walletAddress.address,
                            contract
                        )
                        if (ab != null) {
                            list.add(ab)
                        } else {
                            // With no balance returned, a zero-valued entry is built from the
                            // token metadata, so a known token still shows up.
                            list.add(
                                AssetBalance(
                                    chainAssets.chainId, chain.name, chain.icon, chainAssets.logoURI, walletAddress.address,
                                    chainAssets.address, chainAssets.name, chainAssets.symbol, chainAssets.decimals, "0","0", BigDecimal.ZERO, BigDecimal.ZERO, "", 0, ""
                                )
                            )
                        }
                    }
                }
            } else {
                // In multi-chain mode the "-1" id is passed straight to getAssetBalance.
                list.addAll(
                    walletService.getAssetBalance(chainId, contract)
                )
            }
            // Empty here means neither branch found the token, so the screen closes instead of
            // showing nothing.
            if (list.size == 0) {
                withContext(Dispatchers.Main) {
                    AppUtil.showToast(AppUtil.getString(R.string.token_not_found), ToastView.Type.ERROR)
                    AppUtil.getCurrentActivity()?.finish()
                }
            } else {
                withContext(Dispatchers.Main) {
                    _abs.value = list
                }
            }
        }
    }

    /**
     * In single-chain mode pos is ignored and the stored chainId and contract are posted. In
     * multi-chain mode the entry at pos supplies them. If abs has not been loaded yet, nothing is
     * posted and nothing is finished.
     */
    fun toMarket(pos: Int) {
        if (chainId != "-1") {
            EventBus.getDefault().post(EventMemeCa(chainId, contract))
            AppUtil.finishActivitysExcludeRoot()
        } else {
            val ab = abs.value?.get(pos)
            if (ab != null) {
                EventBus.getDefault().post(EventMemeCa(ab.chainId, ab.contract))
                AppUtil.finishActivitysExcludeRoot()
            }
        }
    }
}
