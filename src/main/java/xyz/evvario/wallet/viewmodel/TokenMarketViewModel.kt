/*
 * Holds the chain id and contract of a token. toTrade posts them as an EventMemeCa on the default
 * EventBus and then calls AppUtil.finishActivitysExcludeRoot.
 */
package xyz.evvario.wallet.viewmodel

import androidx.lifecycle.ViewModel
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus
import xyz.evvario.wallet.service.ChainAssetsService
import xyz.evvario.wallet.service.ChainService
import xyz.evvario.wallet.service.WalletService
import xyz.evvario.wallet.util.AppUtil
import xyz.evvario.wallet.util.EventMemeCa

class TokenMarketViewModel @Inject constructor(
    val chainService: ChainService,
    val chainAssetsService: ChainAssetsService,
    val walletService: WalletService
) : ViewModel() {

    /**
     * Both lateinit fields must be assigned before toTrade runs, or reading them throws
     * UninitializedPropertyAccessException.
     */
    lateinit var chainId: String
    lateinit var contract: String

    fun toTrade() {
        EventBus.getDefault().post(EventMemeCa(chainId, contract))
        AppUtil.finishActivitysExcludeRoot()
    }

}
