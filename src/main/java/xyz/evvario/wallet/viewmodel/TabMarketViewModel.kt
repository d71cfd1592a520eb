/*
 * Backs a market tab screen: it holds the current chain, the market tabs, the banner ads and a
 * summary of the current wallet as LiveData, and turns button actions into navigation, dialogs or
 * clipboard copies. Data is read from the services on the IO dispatcher and written to LiveData
 * only inside Main contexts. refresh() calls reload() twice, once right away and once after the
 * wallet and address balances are synced. The chain and network pickers both feed back into
 * refresh(), so a new selection updates the chain and the wallet summary.
 */
package xyz.evvario.wallet.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import unnamed.QRUtil
import xyz.evvario.wallet.R
import xyz.evvario.wallet.database.common.entity.ChainEntity
import xyz.evvario.wallet.database.common.entity.MenuEntity
import xyz.evvario.wallet.service.ChainService
import xyz.evvario.wallet.service.MarketService
import xyz.evvario.wallet.service.MenuService
import xyz.evvario.wallet.service.WalletService
import xyz.evvario.wallet.util.AppUtil
import xyz.evvario.wallet.util.EventSwap
import xyz.evvario.wallet.util.HoppBrand
import xyz.evvario.wallet.util.LogUtil
import xyz.evvario.wallet.util.MathUtils
import xyz.evvario.wallet.util.RouteUtil

class TabMarketViewModel @Inject constructor(
    private val walletService: WalletService,
    private val chainService: ChainService,
    private val marketService: MarketService,
    private val menuService: MenuService
) : ViewModel() {

    /**
     * Holds a minute count as a string. The default "1440" matches the hour_24 entry in times; any
     * value not found in times is labelled as 24 hours by getTimeName.
     */
    var currTime = MutableLiveData("1440")
    /**
     * Maps string resource ids to minute counts. mapOf keeps insertion order, so changeTime lists
     * the options from 5 minutes up to 24 hours.
     */
    private val times = mapOf(
        R.string.min_5 to "5",
        R.string.hour_1 to "60",
        R.string.hour_4 to "240",
        R.string.hour_24 to "1440",
    )

    var currChain = MutableLiveData<ChainEntity>()
    var tabs = MutableLiveData<List<MenuEntity>>()
    private val _ads = MutableLiveData<List<MenuEntity>>()
    val ads: LiveData<List<MenuEntity>> get() = _ads

    val totalBalance = MutableLiveData("$0.00")
    val address = MutableLiveData("MultiChain")
    val walletName = MutableLiveData("Wallet A")
    /**
     * Set together with the LiveData in reload() but is itself a plain field, so readers only see
     * the new wallet id if they read it after a reload.
     */
    var walletAvatarIdentity = "wallet:"
        private set
    private val _walletIcon = MutableLiveData<String>()
    val walletIcon: LiveData<String> get() = _walletIcon

    fun loadTabs() {
        viewModelScope.launch(Dispatchers.IO) {
            val icurrChain = chainService.getCurrentChain()
            val itabs = marketService.fetchMarketTabs()
            val iads = menuService.get("BannerMarket")
            // currChain and ads are set first, and tabs follows 150 ms later. The delay suspends
            // on Main without blocking it, so tab observers run after the chain and ads are
            // already in place.
            withContext(Dispatchers.Main) {
                currChain.value = icurrChain
                _ads.value = iads
                delay(150)
                tabs.value = itabs
            }
        }
    }

    // Reloads at once, then again after the balances have been synced
    fun refresh() {
        viewModelScope.launch(Dispatchers.IO) {
            val ichainEntity = chainService.getCurrentChain()
            // Posts the chain only when its id changes, which avoids re-emitting an unchanged
            // chain. A null current value always counts as a change.
            if (currChain.value?.chainId != ichainEntity.chainId) {
                withContext(Dispatchers.Main) {
                    currChain.value = ichainEntity
                }
            }
            reload()
            // After 2000 ms the wallet balance and then the address balance for the current chain
            // are synced, and the second reload shows the synced values.
            delay(2000)
            val walletEntity = walletService.getCurrentWallet()
            walletService.syncWalletBalance(walletEntity.wid)
            walletService.syncAddressBalance(chainService.getCurrentChain().chainId)
            reload()
        }
    }

    fun toWallet() {
        AppUtil.showWallet {
            walletService.setCurrentWallet(it.wallet.wid)
            refresh()
        }
    }

    /**
     * A chainId of "-1" is treated as all networks and keeps the allnetwork label. Otherwise the
     * address is shortened with MathUtils.ellipsis and a length of 12, or the label stays if the
     * wallet has no address on that chain type. Any exception is logged and swallowed, so the
     * LiveData keep their previous values.
     */
    private suspend fun reload() {
        try {
            val iasset = walletService.getCurrentChainWalletBalance()
            val itoken = chainService.getCurrentChain()
            var iaddress = AppUtil.getString(R.string.allnetwork)
            if (itoken.chainId != "-1") {
                val walletAddress = walletService.getWalletAddress(iasset.wallet.wid, itoken.type)
                walletAddress?.let {
                    iaddress = MathUtils.ellipsis(it.address, 12)
                }
            }
            withContext(Dispatchers.Main) {
                totalBalance.value = MathUtils.formatPrice(iasset.balance)
                address.value = iaddress
                walletName.value = iasset.wallet.name
                walletAvatarIdentity = "wallet:${iasset.wallet.wid}"
                _walletIcon.value = iasset.wallet.photo
            }
        } catch (e: Exception) {
            LogUtil.e(e.stackTraceToString())
        }
    }

    fun toSend() {
        RouteUtil.navgation("/app/wallet/seltoken?type=send")
    }

    fun toReciver() {
        viewModelScope.launch(Dispatchers.IO) {
            AppUtil.checkAccount {
                if (it) {
                    // The network picker's result gives the chainId passed to the receive route.
                    // Nothing happens if the account check fails.
                    AppUtil.showNetwork(false, false) {
                        RouteUtil.navgation("/app/wallet/reciver?chainId=${it.chainId}")
                    }
                }
            }
        }
    }

    fun toCopy() {
        viewModelScope.launch(Dispatchers.IO) {
            AppUtil.checkAccount {
                if (it) {
                    doCopy()
                }
            }
        }
    }

    /**
     * On the "-1" chain a copy dialog is shown for the whole wallet. On any other chain the
     * wallet's address for that chain type goes to the clipboard, and nothing is copied if there
     * is no address.
     */
    private fun doCopy() {
        viewModelScope.launch(Dispatchers.IO) {
            val itoken = chainService.getCurrentChain()
            if (itoken.chainId == "-1") {
                val currentWallet = walletService.getCurrentWallet()
                withContext(Dispatchers.Main) {
                    AppUtil.showCopy(currentWallet.wid)
                }
                return@launch
            }
            val currentWallet = walletService.getCurrentWallet()
            val walletAddress = walletService.getWalletAddress(currentWallet.wid, itoken.type)
            walletAddress?.let {
                withContext(Dispatchers.Main) {
                    AppUtil.copyClipboard(it.address, AppUtil.getString(R.string.address_has_copied_copyboard))
                }
            }
        }
    }

    fun toScan() {
        QRUtil.startScan()
    }

    fun toTxs() {
        RouteUtil.navgation("/app/wallet/tx?type=all&source=&ca=")
    }

    fun toGrant() {
        HoppBrand.showTools()
    }

    fun toMore() {
        HoppBrand.showTools()
    }

    fun toInvite() {
        RouteUtil.navgation("/app/user/invite")
    }

    fun toCrossChain(){
        EventBus.getDefault().post(EventSwap("", ""))
    }

    fun changeTime() {
        val title = AppUtil.getString(R.string.select_time)
        // A LinkedHashMap keeps the order of times, mapping each label to its minute count. The
        // chosen value is written back to currTime.
        val menu = LinkedHashMap<String, String>()
        times.entries.forEach {
            menu[AppUtil.getString(it.key)] = it.value
        }
        AppUtil.showMenu(title, menu, currTime.value) {
            currTime.value = it
        }
    }

    /**
     * Reverse lookup from minutes to label, for example "240" gives the hour_4 string and "15"
     * falls back to hour_24.
     */
    fun getTimeName(time: String): String {
        val itemEntity = times.entries.find { it.value == time }
        return itemEntity?.let { AppUtil.getString(it.key) } ?: run { AppUtil.getString(R.string.hour_24) }
    }

    fun toSearch() {
        RouteUtil.navgation("/app/search/market?type=search")
    }

    fun toWalletSettings() {
        RouteUtil.navgation("/app/wallet/setting")
    }

    fun toSetting() {
        RouteUtil.navgation("/app/setting")
    }

    fun toNetwork() {
        AppUtil.showNetwork {
            // The chosen chain is stored before refresh(), so refresh reads the new chain and
            // updates currChain.
            chainService.setCurrentChain(it.chainId)
            refresh()
        }
    }

}
