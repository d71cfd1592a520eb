/*
 * Holds the home tab's observable state (network label, wallet name, total balance text and
 * breakdown, backup state, ads) and routes the tab's buttons to screens or background work.
 * refresh() first calls stopRefresh(), which bumps refreshEpoch, cancels both jobs and clears
 * cached results. It then captures the user session under AppUtil's lock and launches an IO job
 * that reads the balance cache, publishes it on Main, starts account-equity updates and runs the
 * backup and balance refreshes through HomeRefreshWork. reload and startEquityUpdates compare
 * their epoch with refreshEpoch on Main, so a stopped or superseded refresh publishes nothing.
 */
package xyz.evvario.wallet.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.math.BigDecimal
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import unnamed.QRUtil
import xyz.evvario.wallet.R
import xyz.evvario.wallet.database.DBManager
import xyz.evvario.wallet.database.common.entity.ChainEntity
import xyz.evvario.wallet.database.common.entity.MenuEntity
import xyz.evvario.wallet.portfolio.AccountEquityIssue
import xyz.evvario.wallet.portfolio.AccountEquityService
import xyz.evvario.wallet.portfolio.AccountEquitySnapshot
import xyz.evvario.wallet.service.ChainService
import xyz.evvario.wallet.service.HomeBalanceCacheService
import xyz.evvario.wallet.service.MenuService
import xyz.evvario.wallet.service.UserService
import xyz.evvario.wallet.service.WalletService
import xyz.evvario.wallet.storage.STManager
import xyz.evvario.wallet.util.AppUtil
import xyz.evvario.wallet.util.EventSwap
import xyz.evvario.wallet.util.HomeBackupStatus
import xyz.evvario.wallet.util.HomeRefreshWork
import xyz.evvario.wallet.util.HoppBrand
import xyz.evvario.wallet.util.MathUtils
import xyz.evvario.wallet.util.RouteUtil
import xyz.evvario.wallet.util.WalletTotalPresentation

class TabHomeViewModel @Inject constructor(
    internal val walletService: WalletService,
    internal val chainService: ChainService,
    internal val menuService: MenuService,
    internal val homeBalanceCache: HomeBalanceCacheService,
    internal val accountEquityService: AccountEquityService
) : ViewModel() {

    /**
     * Starts as the all-network label; reload derives the same label as its fallback when the
     * snapshot has no address.
     */
    val address = MutableLiveData<String?>(AppUtil.getString(R.string.allnetwork))

    val walletName = MutableLiveData<String?>("\u2014")

    /**
     * The dash stays until publishTotal runs, and it comes back whenever the combined total is
     * null.
     */
    val totalBalance = MutableLiveData<String>("\u2014")

    /**
     * True only when the snapshot balance reports usesAssetCache; a null balance gives false.
     */
    val balanceUsesAssetCache = MutableLiveData(false)

    /**
     * Empty until publishTotal picks one of its four breakdown sentences.
     */
    val balanceBreakdown = MutableLiveData("")

    internal val _network = MutableLiveData<ChainEntity>()
    val network: LiveData<ChainEntity> = _network

    var walletAvatarIdentity: String = "wallet:"
        internal set

    internal val _walletIcon = MutableLiveData<String>()
    val walletIcon: LiveData<String> = _walletIcon

    internal val _refresh = MutableLiveData<Boolean>()
    val refresh: LiveData<Boolean> = _refresh

    internal val _ads = MutableLiveData<List<MenuEntity>>()
    val ads: LiveData<List<MenuEntity>> = _ads

    /**
     * begin() yields the token that refreshBackupState receives, and clear() yields the state that
     * stopRefresh publishes.
     */
    internal val backupStatus = HomeBackupStatus()
    internal val _backupState =
        MutableLiveData<HomeBackupStatus.State>(HomeBackupStatus.State.LOADING)
    internal val backupState: LiveData<HomeBackupStatus.State> = _backupState

    // Bumped on every stop so that results of older refreshes are ignored.
    @Volatile
    internal var refreshEpoch = 0L

    private var refreshJob: Job? = null

    /**
     * Cancelled before a new EquityUpdatesPublish starts and on every stop.
     */
    internal var equityJob: Job? = null

    internal var homeSnapshot: HomeBalanceCacheService.Snapshot? = null

    /**
     * publishTotal ignores it unless its owner matches the snapshot's evmAddress, ignoring case.
     */
    internal var accountEquity: AccountEquitySnapshot? = null

    /**
     * The epoch is bumped before the jobs are cancelled, so work that is already past a
     * cancellation point still sees a mismatch. It sets LiveData values directly, so it must be
     * called on the main thread, like refresh.
     */
    fun stopRefresh() {
        refreshEpoch += 1L
        refreshJob?.cancel()
        refreshJob = null
        equityJob?.cancel()
        equityJob = null
        homeSnapshot = null
        accountEquity = null
        _backupState.value = backupStatus.clear()
    }

    fun refresh() {
        stopRefresh()
        // Read after stopRefresh, so this is the new epoch that this refresh owns.
        val epoch = refreshEpoch
        val userService = UserService()
        // The return leaves refresh entirely when no user is logged in, and the backup state stays
        // as stopRefresh cleared it. Otherwise the session and the user-scoped database and
        // storage instances are kept together.
        val scope = synchronized(AppUtil) {
            val session = userService.captureSession()
            if (session.user == null) return
            Triple(session, DBManager.getInstance().user, STManager.getInstance().user)
        }
        // True while the refresh epoch and the captured user session are still the active ones.
        fun isCurrentScope(epoch: Long) = synchronized(AppUtil) {
            epoch == refreshEpoch && userService.isSessionCurrent(scope.first) &&
                DBManager.getInstance().user === scope.second &&
                STManager.getInstance().user === scope.third
        }
        // The token is taken before the job launches, so a later stop can invalidate it.
        val backupLoad = backupStatus.begin()
        _backupState.value = HomeBackupStatus.State.LOADING
        refreshJob = viewModelScope.launch(Dispatchers.IO) {
            // A null result means the cache was empty or the epoch is stale, and the job ends
            // without starting equity updates.
            val snapshot = reload(epoch) ?: return@launch
            startEquityUpdates(epoch, snapshot)
            HomeRefreshWork.run(
                { refreshBackupState(backupLoad, epoch, userService, scope) },
                { refreshBalances(snapshot, epoch, userService, scope) }
            )
        }
    }

    /**
     * The cache read and the label run on the calling dispatcher. The epoch check and the publish
     * run together on Main, where stopRefresh bumps the epoch, so a stop cannot slip between them.
     */
    internal suspend fun reload(epoch: Long): HomeBalanceCacheService.Snapshot? {
        val snapshot = homeBalanceCache.read() ?: return null
        val current = snapshot.address?.let { MathUtils.ellipsis(it, 12) }
            ?: AppUtil.getString(R.string.allnetwork)
        return withContext(Dispatchers.Main) {
                if (epoch != refreshEpoch) return@withContext null
                publishReloaded(epoch, snapshot, current)
        }
    }

    private suspend fun startEquityUpdates(epoch: Long, initial: HomeBalanceCacheService.Snapshot) {
        // Equity updates start only in all-network mode (chain id "-1") with a wallet and a
        // non-blank evmAddress. In every other case equityJob is left as it is.
        val owner = initial.evmAddress?.takeIf(String::isNotBlank) ?: return
        if (initial.chain.chainId != "-1" || initial.wallet == null) return
        withContext(Dispatchers.Main) {
            if (epoch != refreshEpoch) return@withContext
            // Any earlier publisher is cancelled before a new one is handed this ViewModel and the
            // owner address.
            equityJob?.cancel()
            EquityUpdatesPublish(epoch, this@TabHomeViewModel, initial, owner).run()
        }
    }

    /**
     * Sets LiveData values, so it must run on Main.
     */
    internal fun publishTotal(snapshot: HomeBalanceCacheService.Snapshot) {
        val assetBalance = snapshot.balance
        val assetAmount = assetBalance?.value
        val current = assetAmount?.let { MathUtils.formatPrice(it) } ?: "\u2014"
        val accountMode = snapshot.chain.chainId == "-1"
        val equity = accountEquity?.takeIf { it.owner.equals(snapshot.evmAddress, true) }
        // A blank evmAddress counts as zero account equity instead of waiting for it. In account
        // mode the breakdown then shows the asset part next to a formatted zero.
        val accountAmount = if (snapshot.evmAddress.isNullOrBlank()) BigDecimal.ZERO
        else equity?.amountUsd
        val total = WalletTotalPresentation.combined(assetAmount, accountAmount, accountMode)
        totalBalance.value = total?.let(MathUtils::formatPrice) ?: "\u2014"
        balanceUsesAssetCache.value = snapshot.balance?.usesAssetCache == true
        // The branches are checked in order: a non-account chain, then a known account amount
        // (with the cached suffix when stale), then an issue other than LOADING, and otherwise the
        // loading text.
        balanceBreakdown.value = when {
            !accountMode -> AppUtil.getString(R.string.aex_balance_network_only)
            accountAmount != null -> String.format(
                AppUtil.getString(R.string.aex_balance_parts),
                current,
                MathUtils.formatPrice(accountAmount)
            ) + if (equity?.stale == true) AppUtil.getString(R.string.aex_balance_account_cached) else ""
            equity?.issue != null && equity.issue != AccountEquityIssue.LOADING ->
                String.format(
                    AppUtil.getString(R.string.aex_balance_account_unavailable),
                    current
                )
            else -> String.format(
                AppUtil.getString(R.string.aex_balance_account_loading),
                current
            )
        }
    }

    /**
     * Reads the "MenuMarket" menu entries on IO.
     */
    suspend fun walletMarketTabs(): List<MenuEntity> =
        withContext(Dispatchers.IO) { menuService.get("MenuMarket") }

    fun toAdd() { RouteUtil.navgation("/app/search/token") }

    fun toSearch() { RouteUtil.navgation("/app/search/market?type=search") }

    /**
     * Runs the receive flow off the main thread.
     */
    fun toReciver() { viewModelScope.launch(Dispatchers.IO){ ToReceiverBlock().run() } }

    fun toSetting() { RouteUtil.navgation("/app/setting") }

    fun toNetwork() {
        AppUtil.showNetwork {
            chainService.setCurrentChain(it.chainId)
            // Refreshing after the switch discards results still pending for the previous chain. It is posted: the
            // popup calls this under AppUtil's lock, and the refresh cancels requests whose start takes that lock.
            viewModelScope.launch(Dispatchers.Main) { refresh() }
        }
    }

    fun toWallet() {
        AppUtil.showWallet {
            walletService.setCurrentWallet(it.wallet.wid)
            refresh()
        }
    }

    fun toSend() { viewModelScope.launch(Dispatchers.IO) { ToSendBlock().run() } }

    /**
     * doCopy runs only when the account check reports true.
     */
    fun toCopy() { viewModelScope.launch(Dispatchers.IO) { AppUtil.checkAccount { if (it) doCopy() } } }

    internal fun doCopy() {
        viewModelScope.launch(Dispatchers.IO){
            val chain = chainService.getCurrentChain()
            // In all-network mode the wallet itself is shown as copied. On a specific chain the
            // address for that chain type is copied, and a null address copies nothing and shows
            // nothing.
            if(chain.chainId == "-1"){
                val wallet = walletService.getCurrentWallet()
                withContext(Dispatchers.Main){ showWalletCopied(wallet) }
            } else {
                val wallet = walletService.getCurrentWallet()
                val address = walletService.getWalletAddress(wallet.wid, chain.type)
                if (address != null) {
                    withContext(Dispatchers.Main){ copyAddress(address) }
                }
            }
        }
    }

    fun toScan(){ QRUtil.startScan() }
    fun toTxs(){ RouteUtil.navgation("/app/wallet/tx?type=all&source=&ca=") }
    fun toMore(){ HoppBrand.showTools() }
    fun toInvite(){ RouteUtil.navgation("/app/user/invite") }
    fun toWalletSettings(){ RouteUtil.navgation("/app/wallet/setting") }
    /**
     * Posts an EventSwap with two empty arguments on the default EventBus.
     */
    fun toCrossChain(){
        EventBus.getDefault().post(EventSwap("",""))
    }

    /**
     * The allowance is fetched on IO and returned as a String.
     */
    suspend fun readTokenAllowance(chainId: String, token: String, spender: String): String =
        withContext(Dispatchers.IO) { chainService.getAllowance(chainId, token, spender) }
}
