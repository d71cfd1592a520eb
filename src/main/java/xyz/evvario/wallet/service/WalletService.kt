/*
 * Stores MPC wallets with their key shares and addresses, reads wallets, addresses and cached
 * balances from the user database, and refreshes those balances from the remote API. Each refresh
 * first takes a BalanceSyncGuard from balanceSyncGuard(). Database and storage work then runs in
 * session.local and network calls in session.request. syncWalletBalance fetches per-chain totals,
 * asks for per-asset proof before accepting a suspect zero total, and writes through the shared
 * walletBalanceRefreshes gate. syncAddressBalance saves the returned asset rows, reads some
 * omitted EVM balances over JSON-RPC, then refreshes the remaining rows one by one. The read
 * methods turn cached rows into AssetBalance lists; for "-1" (all networks) they merge rows that
 * share a groupValue.
 */
package xyz.evvario.wallet.service

import android.text.TextUtils
import java.io.IOException
import java.math.BigDecimal
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import org.json.JSONArray
import org.json.JSONObject
import xyz.evvario.wallet.R
import xyz.evvario.wallet.database.DBManager
import xyz.evvario.wallet.database.common.entity.ChainEntity
import xyz.evvario.wallet.database.user.DBUser
import xyz.evvario.wallet.database.user.entity.WalletAddressBalanceEntity
import xyz.evvario.wallet.database.user.entity.WalletAddressEntity
import xyz.evvario.wallet.database.user.entity.WalletBalanceEntity
import xyz.evvario.wallet.database.user.entity.WalletEntity
import xyz.evvario.wallet.mpc.MPCMShare
import xyz.evvario.wallet.network.ApiManager
import xyz.evvario.wallet.network.common.model.AddressBalanceModel
import xyz.evvario.wallet.network.common.model.asAddressBalanceEntity
import xyz.evvario.wallet.network.common.model.AddressModel
import xyz.evvario.wallet.network.common.model.ShareModel
import xyz.evvario.wallet.network.common.model.WalletModel
import xyz.evvario.wallet.network.common.model.WalletSynModel
import xyz.evvario.wallet.storage.STManager
import xyz.evvario.wallet.util.AddressInfo
import xyz.evvario.wallet.util.AppUtil
import xyz.evvario.wallet.util.AssetBalance
import xyz.evvario.wallet.util.AssetInfo
import xyz.evvario.wallet.util.ChainAddress
import xyz.evvario.wallet.util.ChainBalance
import xyz.evvario.wallet.util.LogUtil
import xyz.evvario.wallet.util.MathUtils
import xyz.evvario.wallet.util.WalletBalance

/**
 * Only the four injected services are held per instance; wallets, shares, balances and API access
 * come from the DBManager, STManager and ApiManager singletons, so two instances see the same
 * data.
 */
class WalletService @Inject constructor(
    private val chainService: ChainService,
    internal val chainAssetsService: ChainAssetsService,
    internal val walletAddressBalanceService: WalletAddressBalanceService,
    internal val walletAddressService: WalletAddressService
) {
    companion object {
        @JvmField
        internal val missingPriceChecks = ConcurrentHashMap<String, Long>()

        /**
         * The gate lives in the companion, so every WalletService instance shares it. begin hands
         * out a ticket for a database and wallet id, and publish runs its block only when the gate
         * accepts that ticket.
         */
        @JvmField
        internal val walletBalanceRefreshes = WalletBalanceRefreshGate()
    }

    /**
     * Saves a newly created MPC wallet in three steps: key shares, then addresses, then the wallet
     * row. A failure part way leaves the earlier steps stored. Each entry of ads must hold type,
     * crypto, address and path, or the !! throws NullPointerException.
     */
    fun saveMpcWallet(
        key: String, model: WalletModel, ads: List<Map<String, String>>, shares: Array<MPCMShare>
    ) {
        try {
            // A key that differs from the stored MPC key aborts before anything is written, with
            // the localized pk_error text as the message.
            if (key != STManager.getInstance().getUserEntry().getMPCkey()) {
                throw Exception(AppUtil.getString(R.string.pk_error))
            }
            // The whole JSON text is lowercased, so keys and sid values both become lowercase:
            // {"BTC":"Ab"} is read as {"btc":"ab"}. The lookup below lowercases the crypto to
            // match, but the share is stored under the crypto as given.
            val jsonObject = JSONObject(model.sids.lowercase())
            for (share in shares) {
                // getString throws JSONException when sids has no entry for a share's crypto.
                // Shares saved before that stay stored.
                val sid = jsonObject.getString(share.type.crypto.lowercase())
                STManager.getInstance().getUserEntry()
                    .setWalletShare(model.wid, share.type.crypto, "$sid-" + share.share)
            }
            val data = mutableListOf<WalletAddressEntity>()
            for (it in ads) {
                data.add(
                    WalletAddressEntity(
                        wid = model.wid,
                        type = it["type"]!!,
                        crypto = it["crypto"]!!,
                        address = it["address"]!!,
                        path = it["path"]!!,
                    ).gemId()
                )
            }
            walletAddressService.save(data)
            DBManager.getInstance().getUser().getWalletDao().save(
                WalletEntity(
                    wid = model.wid,
                    name = model.name,
                    photo = model.photo,
                )
            )

        } catch (e: Exception) {
            // The error is logged and then rethrown, so callers still see the failure.
            e.printStackTrace()
            throw e
        }
    }

    /**
     * Restores wallets from synced server models. Every share carries its own wid and sid, and
     * both addresses and wallets keep their dr field. The wallet rows go through the DAO's insert
     * with a list, unlike the save used by the other overload.
     */
    fun saveMpcWallet(
        key: String, was: List<WalletSynModel>,
        ads: List<AddressModel>, shares: List<ShareModel>
    ) {
        try {
            if (key != STManager.getInstance().getUserEntry().getMPCkey()) {
                throw Exception(AppUtil.getString(R.string.pk_error))
            }
            for (share in shares) {
                STManager.getInstance().getUserEntry()
                    .setWalletShare(share.wid, share.crypto, share.sid + "-" + share.share)
            }
            val data = mutableListOf<WalletAddressEntity>()
            for (it in ads) {
                data.add(
                    WalletAddressEntity(
                        wid = it.wid,
                        type = it.type,
                        crypto = it.crypto,
                        address = it.address,
                        path = it.path,
                        dr = it.dr
                    ).gemId()
                )
            }
            walletAddressService.save(data)
            val wallets = mutableListOf<WalletEntity>()
            for (it in was) {
                wallets.add(
                    WalletEntity(
                        wid = it.wid,
                        name = it.name,
                        photo = it.photo,
                        dr = it.dr
                    )
                )
            }
            DBManager.getInstance().getUser().getWalletDao().insert(wallets)

        } catch (e: Exception) {
            e.printStackTrace()
            throw e
        }
    }

    /**
     * Captures the caller's coroutine context and, while holding the lock on AppUtil, snapshots
     * the logged-in user and the current user database and storage objects. With no login it
     * throws CancellationException, which every caller rethrows instead of logging. The condition
     * given to the guard compares the user with == but the stores with ===, so a switch that
     * creates new store objects makes the condition false even for the same user.
     */
    private suspend fun balanceSyncGuard() = coroutineContext.let { context ->
        synchronized(AppUtil) {
            val user =
                AppUtil.getLoginUser() ?: throw CancellationException("Balance refresh requires an account")
            val dbUser = DBManager.getInstance().getUser()
            val data = STManager.getInstance().getUser()
            // The session only stays usable while the same account and stores are active
            BalanceSyncGuard(AppUtil, context) {
                AppUtil.getLoginUser() == user && DBManager.getInstance().getUser() === dbUser &&
                    STManager.getInstance().getUser() === data
            }
        }
    }

    /**
     * One session covers every wallet. For each wallet it syncs the totals and then the address
     * balances for all chains ("-1"). An ordinary error in one wallet is logged and the loop moves
     * on. CancellationException is rethrown at every level, so cancellation stops the whole loop.
     */
    suspend fun syncAllWallet() {
        val session = balanceSyncGuard()
        try {
            for (wallet in session.local { DBManager.getInstance().getUser().getWalletDao().getAll() }) {
                try { syncWalletBalance(wallet.wid, session) } catch (e: CancellationException) { throw e } catch (e: Exception) { e.printStackTrace() }
                try { syncAddressBalance("-1", wallet.wid, session) } catch (e: CancellationException) { throw e } catch (e: Exception) { e.printStackTrace() }
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * When the stored current wallet id has no row, the first wallet becomes current and its id is
     * saved. With no wallets at all, getAll()[0] throws IndexOutOfBoundsException.
     */
    suspend fun getCurrentWallet(): WalletEntity {
        val current = STManager.getInstance().getUser().getCurrentWallet()
        return DBManager.getInstance().getUser().getWalletDao().get(current) ?: DBManager.getInstance().getUser()
            .getWalletDao().getAll()[0].also { STManager.getInstance().getUser().setCurrentWallet(it.wid) }
    }

    suspend fun getCurrentWalletAddress(): MutableList<WalletAddressEntity> {
        val wallet = getCurrentWallet()
        return walletAddressService.get(wallet.wid).toMutableList()
    }

    /**
     * Lists, for every wallet, its address of the given chain's type, with the wallet's photo and
     * name. Wallets without such an address are skipped.
     */
    suspend fun getWalletAddresses(chainId: String): MutableList<AddressInfo> {
        val currentAddress = mutableListOf<AddressInfo>()
        val chain = chainService.getChain(chainId)
        for (wallet in DBManager.getInstance().getUser().getWalletDao().getAll()) {
            walletAddressService.get(wallet.wid, chain.type)?.also {
                currentAddress.add(AddressInfo(wallet.photo, wallet.name, it.address))
            }
        }
        return currentAddress
    }

    fun setCurrentWallet(wid: String) {
        STManager.getInstance().getUser().setCurrentWallet(wid)
    }

    suspend fun getWalletAddress(wid: String, type: String): WalletAddressEntity? {
        return walletAddressService.get(wid, type)
    }

    suspend fun getCurrentWalletAddressByChainId(chainId: String): WalletAddressEntity? {
        val chain = chainService.getChain(chainId)
        return getCurrentWallet().let {
            walletAddressService.get(it.wid, chain.type)
        }

    }

    suspend fun getWallet(wid: String): WalletEntity? {
        return DBManager.getInstance().getUser().getWalletDao().get(wid)
    }

    suspend fun getWas(): MutableList<WalletEntity> {
        return DBManager.getInstance().getUser().getWalletDao().getAll().toMutableList()
    }

    /**
     * An unknown wid gives an empty list. Otherwise it pairs each chain from getChains with the
     * wallet's address of that chain's type, leaving out chains without one.
     */
    suspend fun getChainAndAddress(wid: String): MutableList<ChainAddress> {
        val chainAddress = mutableListOf<ChainAddress>()
        val chains = chainService.getChains()
        val wallet = getWallet(wid) ?: return chainAddress
        for (chain in chains) {
            getWalletAddress(wallet.wid, chain.type)?.also {
                chainAddress.add(ChainAddress(chain, it))
            }
        }
        return chainAddress
    }

    /**
     * Each wallet's balance is the DAO sum over its per-chain totals. The flag marks the current
     * wallet, and getCurrentWallet may switch that to the first wallet first.
     */
    suspend fun getWallets(incloudHidden: Boolean = false): List<WalletBalance> {
        val wBalance = mutableListOf<WalletBalance>()
        val was = if (incloudHidden) {
            DBManager.getInstance().getUser().getWalletDao().getAll()
        } else {
            DBManager.getInstance().getUser().getWalletDao().getNotHidden()
        }
        val currentWallet = getCurrentWallet()
        for (w in was) {
            val balance = DBManager.getInstance().getUser().getWalletBalanceDao().sum(w.wid)
            wBalance.add(WalletBalance(w, balance, w.wid == currentWallet.wid))
        }
        return wBalance
    }

    suspend fun getCurrentChainWalletBalance(): WalletBalance {
        val wallet = getCurrentWallet()
        val chain = chainService.getCurrentChain()
        // When the current chain is the all-networks entry "-1", this sums over every chain.
        val balance = getWalletTotalBalance(wallet.wid, chain.chainId)
        return WalletBalance(wallet = wallet, balance, false)
    }

    suspend fun getAllNetworkWalletBalance(wid: String): WalletBalance {
        val wallet = getWallet(wid)
        // The !! throws NullPointerException when no wallet has this wid.
        val balance = getWalletTotalBalance(wallet!!.wid, "-1")
        return WalletBalance(wallet = wallet, balance, false)
    }

    /**
     * True only when a cached row exists and its hiden flag is 0; a hidden row counts as not
     * added.
     */
    private suspend fun existWalletAddressBalance(chainId: String, address: String, contract: String): Boolean {
        val balance = walletAddressBalanceService.get(chainId, address, contract) ?: return false
        return balance.hiden == 0
    }

    suspend fun addWalletAddressBalance(w: WalletAddressBalanceEntity) {
        walletAddressBalanceService.save(w)
    }

    /**
     * Under a balance session, it flips hiden on an existing cached row. When no row exists,
     * showing the asset creates one from its metadata, while hiding it does nothing.
     */
    suspend fun setAssetVisibility(asset: AssetInfo, visible: Boolean) {
        val session = balanceSyncGuard()
        withContext(Dispatchers.IO) {
            session.local {
                val dao = DBManager.getInstance().getUser().getWalletAddressBalanceDao()
                val cached = walletAddressBalanceService.get(asset.chainId, asset.address, asset.contract)
                if (cached != null) {
                    cached.hiden = if (visible) 0 else 1
                    dao.save(cached)
                } else if (visible) {
                    dao.save(
                        WalletAddressBalanceEntity(
                            "", asset.chainId, asset.address, asset.contract, asset.symbol, asset.name,
                            asset.decimals, asset.assetLogo, "0", "", "0", 0, asset.groupValue, "0"
                        )
                    )
                }
            }
        }
    }

    /**
     * The row is only flagged hidden and stays in the database, so setAssetVisibility can show it
     * again later.
     */
    suspend fun del(chainId: String, address: String, contract: String) {
        walletAddressBalanceService.get(chainId, address, contract)?.also {
            it.hiden = 1
            walletAddressBalanceService.save(it)
        }
    }

    private suspend fun getWalletTotalBalance(walletId: String, chainId: String): Double {
        // "-1" stands for all networks
        return if (chainId == "-1") {
            DBManager.getInstance().getUser().getWalletBalanceDao().sum(walletId)
        } else {
            DBManager.getInstance().getUser().getWalletBalanceDao().sum(walletId, chainId)
        }
    }

    /**
     * Builds one entry per chain in the common chain table with the wallet's stored total. The
     * entry is 0 when there is no row or the wid is unknown. The totals are summed as BigDecimal
     * for the all-networks entry, which goes in front, at index 0, when includAllNetwork is set.
     * An entry counts as current when its chainId equals the current chain's, including "-1" for
     * the all-networks entry.
     */
    suspend fun getChains(wid: String, includAllNetwork: Boolean = true): MutableList<ChainBalance> {
        val chainBalances = mutableListOf<ChainBalance>()
        val wallet = DBManager.getInstance().getUser().getWalletDao().get(wid)
        val chains = DBManager.getInstance().getCommon().getChainDao().get()
        var sumBalance = BigDecimal.ZERO
        val currentChain = chainService.getCurrentChain()
        for (chain in chains) {
            var balance = BigDecimal.ZERO
            wallet?.also {
                DBManager.getInstance().getUser().getWalletBalanceDao().get(it.wid, chain.chainId)?.also { walletBalance ->
                    balance = BigDecimal(walletBalance.balance)
                }
            }
            chainBalances.add(ChainBalance(chain, balance.toDouble(), currentChain.chainId == chain.chainId))
            sumBalance = sumBalance.add(balance)
        }
        if (includAllNetwork) {
            val allNetwork = chainService.getAllNetwork()
            chainBalances.add(0, ChainBalance(allNetwork, sumBalance.toDouble(), currentChain.chainId == "-1"))
        }

        return chainBalances
    }

    /**
     * Returns null when the token is found neither locally nor remotely, or on any exception.
     * Otherwise it starts from a zero balance and value with empty price and rise. A cached row
     * for this address then replaces them with its price and rise, its balance scaled by
     * MathUtils.divPow with the row's decimal, and that balance times the price.
     */
    suspend fun getAddressBalance(
        chainId: String,
        contract: String,
        address: String
    ): AssetBalance? {
        try {
            val chainInfo = chainService.getChain(chainId)
            val token = chainAssetsService.getLocalAndRemote(chainId, contract) ?: return null
            val balance = AssetBalance(
                chainId = chainInfo.chainId, chainName = chainInfo.name, chainLogo = chainInfo.icon,
                assetLogo = token.logoURI, address = address, contract = token.address,
                name = token.name, symbol = token.symbol, decimals = token.decimals,
                price = "", rise = "",
                balance = BigDecimal.ZERO, value = BigDecimal.ZERO, groupValue = token.groupValue,
                groupCount = 0, search = ""
            )
            walletAddressBalanceService.get(chainId, address, contract)?.also {
                val balanceBigDecimal = MathUtils.divPow(it.balance, it.decimal)
                val value = MathUtils.mul(balanceBigDecimal, it.price)
                balance.price = it.price
                balance.balance = balanceBigDecimal
                balance.rise = it.rise
                balance.value = value

            }
            return balance
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

    /**
     * The same address may serve several chains, so addresses are collected without repeats before
     * all cached rows for them are read and passed through NativeAssetCacheRows.visible.
     */
    suspend fun getAssetBalance(): List<WalletAddressBalanceEntity> {
        val wid = getCurrentWallet().wid
        val chains = chainService.getChains()
        val addresses = mutableListOf<String>()
        for (chain in chains) {
            val walletAddress = getWalletAddress(wid, chain.type)
            if (walletAddress != null && !addresses.contains(walletAddress.address)) {
                addresses.add(walletAddress.address)
            }
        }
        return NativeAssetCacheRows.visible(
            walletAddressBalanceService.getByAddresses(addresses)
        )
    }

    /**
     * Builds the asset list of the current wallet for one chain, or for every chain when chainId
     * is "-1". Before reading, each chain goes through assetAutoAdd, so tokens it seeds already
     * appear in this result. Chains where the wallet has no address add nothing.
     */
    suspend fun getAssetBalance(
        chainId: String, group: String = "",
        mergeAcrossChains: Boolean = true
    ): MutableList<AssetBalance> {
        val assetBalances = mutableListOf<AssetBalance>()
        val chain = if (chainId == "-1") {
            chainService.getAllNetwork()
        } else {
            chainService.getChain(chainId)
        }
        val walletId = getCurrentWallet().wid
        if (chain.chainId == "-1") {
            val chains = chainService.getChains()
            for (c in chains) {
                val walletAddress = getWalletAddress(walletId, c.type)
                if (walletAddress != null) {
                    assetAutoAdd(c.chainId, walletAddress.address)
                    assetBalances.addAll(assetBalanceOfChain(c, walletAddress.address, group))
                }
            }
        } else {
            val address = getWalletAddress(walletId, chain.type)
            if (address != null) {
                assetAutoAdd(chain.chainId, address.address)
                assetBalances.addAll(assetBalanceOfChain(chain, address.address, group))
            }
        }
        var result = mutableListOf<AssetBalance>()
        // Merging happens only without a group filter, with mergeAcrossChains set, and, through
        // the check below, only for "-1". The first row of a groupValue, compared
        // case-insensitively, becomes the accumulator and is changed in place. The local map hides
        // the group parameter, which is known to be empty here.
        if (group.isEmpty() && mergeAcrossChains) {
            val group = linkedMapOf<String, AssetBalance>()
            for (assetBalance in assetBalances) {
                if (chainId == "-1" && assetBalance.groupValue.isNotEmpty()) {
                    val groupKey = assetBalance.groupValue.lowercase()
                    val b = group[groupKey]
                    if (b == null) group[groupKey] = assetBalance else {
                        // Example: group rows of balance 5 (value 5) and 3 (value 3) on two chains
                        // end as one row with balance 8, value 8 and groupCount 1, and their
                        // search texts joined with a space.
                        b.groupCount++
                        b.search += " " + assetBalance.search
                        b.balance = MathUtils.plus(b.balance, assetBalance.balance)
                        b.value = MathUtils.plus(b.value, assetBalance.value)
                        // The price is taken from a later row only while the accumulator has an
                        // empty price or one equal in value to BigDecimal.ZERO.
                        if (b.price.isEmpty() || BigDecimal(b.price).compareTo(BigDecimal.ZERO) == 0) {
                            b.price = assetBalance.price
                        }
                    }
                    continue
                }
                result.add(assetBalance)
            }
            for (assetBalance in group.values) {
                // A groupCount above 0 means two or more rows were merged, so the row is shown as
                // "-1" with no chain logo. A group with a single row keeps its chain and has its
                // groupValue cleared.
                if (assetBalance.groupCount > 0) {
                    assetBalance.chainLogo = ""
                    assetBalance.chainId = "-1"
                } else assetBalance.groupValue = ""
                result.add(assetBalance)
            }
        } else {
            result = assetBalances
        }

        // Sorted by BigDecimal value, highest first. The sort is stable, so rows of equal value
        // keep the order they were added in.
        result.sortByDescending { it.value }

        return result
    }

    /**
     * An empty group reads every cached row for the chain and address; a non-empty one reads only
     * that group's rows. Any error is logged and gives the rows converted so far, which may be
     * none.
     */
    private suspend fun assetBalanceOfChain(
        chain: ChainEntity,
        address: String,
        group: String
    ): MutableList<AssetBalance> {
        val assetBalances = mutableListOf<AssetBalance>()
        try {
            val walletAddressBalances = if (TextUtils.isEmpty(group)) {
                walletAddressBalanceService.get(chain.chainId, address)
            } else {
                walletAddressBalanceService.getByGroup(chain.chainId, address, group)
            }
            for (it in NativeAssetCacheRows.visible(walletAddressBalances)) {
                assetBalances.add(transferAssetBalance(chain, address, it))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return assetBalances
    }

    /**
     * A missing row makes the !! throw, which is caught and logged, so both a missing row and any
     * other error give null.
     */
    suspend fun assetBalanceOfChainAndContract(
        chain: ChainEntity,
        address: String,
        contract: String
    ): AssetBalance? {
        try {
            val entity =
                walletAddressBalanceService.get(chain.chainId, address, contract)!!
            return transferAssetBalance(chain, address, entity)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    suspend fun assetBalance(
        chainId: String,
        address: String,
        contract: String
    ): WalletAddressBalanceEntity? {
        try {
            return walletAddressBalanceService.get(chainId, address, contract)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Scales the raw balance by the row's decimal with MathUtils.divPow and multiplies the result
     * by the price for the value. The search text is name, symbol and contract joined by spaces;
     * the merge in getAssetBalance appends to it.
     */
    private fun transferAssetBalance(
        chain: ChainEntity,
        address: String,
        it: WalletAddressBalanceEntity
    ): AssetBalance {
        val balance = MathUtils.divPow(it.balance, it.decimal)
        val value = MathUtils.mul(balance, it.price)
        return AssetBalance(
            chainId = chain.chainId, chainName = chain.name, chainLogo = chain.icon,
            assetLogo = it.logo, address = address, contract = it.contract,
            name = it.name, symbol = it.symbol, decimals = it.decimal,
            balance = balance, value = value, groupValue = it.groupValue,
            price = it.price, rise = it.rise, autoAdd = it.autoAdd, groupCount = 0,
            search = it.name + " " + it.symbol + " " + it.contract
        )
    }

    /**
     * Runs at most once per chain and address, using a flag kept in user storage. The tokens
     * tagged ",AUTO-ADD," are passed to seedIfMissing, and the flag is set only after every token,
     * so an exception part way leaves the flag unset and a later call tries again.
     */
    private suspend fun assetAutoAdd(chainId: String, address: String) {
        try {
            if (STManager.getInstance().getUser().getAutoAddAsset(chainId, address) != "1") {
                LogUtil.d("auto-add")
                val tokens = DBManager.getInstance().getCommon().getChainAssetsDao()
                    .getTokensByTag(chainId, ",AUTO-ADD,")
                for (token in tokens) {
                    walletAddressBalanceService.seedIfMissing(
                        WalletAddressBalanceEntity(
                            "", chainId, address, token.address, token.symbol, token.name, token.decimals,
                            token.logoURI, "0", "", "0", 0, token.groupValue, "1"
                        )
                    )
                }
                STManager.getInstance().getUser().setAutoAddAsset(chainId, address)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * A cached "1" answers without any network call. Otherwise the server status is fetched, and
     * only a success with mpc and account both above 0 caches "1" and returns true. A network
     * error, missing data or any other answer returns false and caches nothing, so the next call
     * asks again.
     */
    suspend fun walletStatusEnable(): Boolean {
        if (STManager.getInstance().getUserEntry().getSecurityStatus() == "1") {
            return true
        }
        val req = try {
            ApiManager.getInstance().getCommon().securityStatus()
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
        try {
            if (req.isSuccess && req.data!!.mpc > 0 && req.data!!.account > 0) {
                STManager.getInstance().getUserEntry().setSecurityStatus("1")
                return true
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return false
    }

    fun upWallet(wallet: WalletEntity) {
        DBManager.getInstance().getUser().getWalletDao().save(wallet)
    }

    /**
     * Finds the current wallet inside the session with the same first-wallet fallback as
     * getCurrentWallet. Errors other than cancellation are logged instead of thrown.
     */
    suspend fun syncAddressBalance(chainId: String) {
        val session = balanceSyncGuard()
        val wallet = session.local {
            val current = STManager.getInstance().getUser().getCurrentWallet()
            DBManager.getInstance().getUser().getWalletDao().get(current) ?: DBManager.getInstance().getUser()
                .getWalletDao().getAll()[0].also { setCurrentWallet(it.wid) }
        }
        try { syncAddressBalance(chainId, wallet.wid, session) } catch (e: CancellationException) { throw e } catch (e: Exception) { e.printStackTrace() }
    }

    suspend fun syncAddressBalance(chainId: String, wid: String) {
        val session = balanceSyncGuard()
        try { syncAddressBalance(chainId, wid, session) } catch (e: CancellationException) { throw e } catch (e: Exception) { e.printStackTrace() }
    }

    /**
     * A chainId of "-1" covers every enabled chain, and chains where the wallet has no address
     * drop out. The cached rows are read before the request, so
     * OmittedAssetBalanceRefresh.candidates can compare them with what comes back. Returned rows
     * are saved first. Omitted EVM rows are then read over RPC, and finally each cached row still
     * uncovered gets its own asset request.
     */
    private suspend fun syncAddressBalance(chainId: String, wid: String, session: BalanceSyncGuard) {
        val chains = if (chainId != "-1") listOf(chainService.getChain(chainId)) else chainService.getChains()
        val addresses = session.local {
            chains.mapNotNull { chain -> walletAddressService.get(wid, chain.type)?.let { chain to it } }
        }
        if (addresses.isEmpty()) {
            return
        }
        val requestAddresses = addresses.map { (chain, address) -> chain.chainId to address.address }
        val beforeBalances = session.local {
            DBManager.getInstance().getUser().getWalletAddressBalanceDao().gets(requestAddresses)
        }
        val address = JSONArray()
        for ((chain, s) in addresses) {
            address.put(JSONObject().put("chainId", chain.chainId).put("address", s.address))
        }
        // A failed response throws with the server message. The public wrappers catch and log it,
        // while syncAllWallet's per-wallet catch logs it and moves on.
        val res = session.request { ApiManager.getInstance().getCommon().balanceAddress(address.toString()) }
        if (!res.isSuccess) {
            throw Exception(res.msg)
        }
        // Rows for chain and address pairs not asked for are dropped, and null data ends the sync
        // with nothing saved.
        val returnedBalances = res.data?.filter { returned ->
            requestAddresses.any { (chainId, walletAddress) ->
                OmittedAssetBalanceRefresh.sameAddress(
                    chainId, walletAddress, returned.chainId, returned.address,
                )
            }
        } ?: return
        val omitted = OmittedAssetBalanceRefresh.candidates(
            beforeBalances,
            returnedBalances,
            requestAddresses,
        )
        for (it in returnedBalances) {
            // Each row is saved in its own local block instead of one block around the loop.
            session.local { SaveAddressBalance(this, it)() }
        }
        val rpcRefreshedKeys = mutableSetOf<Triple<String, String, String>>()
        // After 15000 ms the remaining RPC reads are cancelled and the block yields null. Keys
        // added before that stay in rpcRefreshedKeys, and rows not reached fall to the per-asset
        // refresh below.
        withTimeoutOrNull(15000) {
            omitted.forEach { cached ->
                val network = chains.firstOrNull { it.chainId == cached.chainId } ?: return@forEach
                val omittedBalance = readOmittedEvmBalance(
                    network = network,
                    cached = cached,
                    session = session,
                ) ?: return@forEach
                session.local {
                    DBManager.getInstance().getUser().getWalletAddressBalanceDao().updateBalance(
                        cached.chainId,
                        cached.address,
                        cached.contract,
                        omittedBalance.first,
                        omittedBalance.second,
                    )
                }
                rpcRefreshedKeys.add(OmittedAssetBalanceRefresh.key(cached.chainId, cached.address, cached.contract))
            }
        }
        // The keys come from the returned rows and from rows updated by the RPC pass, so those
        // are left out of the per-asset refresh below.
        val returnedAssetKeys = returnedBalances.map {
            OmittedAssetBalanceRefresh.key(it.chainId, it.address, it.contract)
        }.toSet() + rpcRefreshedKeys
        for ((chain, address) in addresses) {
            val missingAssets = session.local {
                walletAddressBalanceService.get(chain.chainId, address.address).filter { asset ->
                    OmittedAssetBalanceRefresh.key(asset.chainId, asset.address, asset.contract) !in
                        returnedAssetKeys
                }
            }
            for (asset in missingAssets) {
                // A row is refreshed only when synRefresh returns true for it. A failed asset is
                // logged and the loop goes on with the next one.
                if (session.local { DBManager.getInstance().getUser().getWalletAddressBalanceDao().synRefresh(chain.chainId, address.address, asset.contract) }) {
                    try {
                        syncAssetBalance(chain.chainId, address.address, asset.contract, session)
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    /**
     * Returns null without any request when OmittedAssetBalanceRefresh.validEvmRequest rejects the
     * chain, address and contract, when the row belongs to another chain, or when the chain has no
     * RPC URL. A new OkHttpClient is built for each call, and every RPC call from readEvm runs
     * through session.request.
     */
    internal suspend fun readOmittedEvmBalance(
        network: ChainEntity,
        cached: WalletAddressBalanceEntity,
        session: BalanceSyncGuard,
    ): Pair<String, String>? {
        if (!OmittedAssetBalanceRefresh.validEvmRequest(network.chainId, cached.address, cached.contract) ||
            network.chainId != cached.chainId || network.rpc.isBlank()
        ) return null
        val client = session.local { OkHttpClient() }
        return OmittedAssetBalanceRefresh.readEvm(network.chainId, cached) { method, params ->
            session.request { readBalanceRpc(client, network.rpc, method, params) }
        }
    }

    /**
     * Sends one JSON-RPC 2.0 request with id 1, and only for eth_chainId or eth_call; any other
     * method gives null. Cancelling the coroutine cancels the OkHttp call, an IOException resumes
     * with null, and response.use closes the body after reading it.
     */
    internal suspend fun readBalanceRpc(client: OkHttpClient, url: String, method: String, params: JSONArray): String? {
        if (method != "eth_chainId" && method != "eth_call") return null
        val text = JSONObject().put("jsonrpc", "2.0").put("id", 1).put("method", method)
            .put("params", params).toString()
        val request =
            Request.Builder().url(url).post(text.toRequestBody("application/json".toMediaType())).build()
        val body = suspendCancellableCoroutine<String?> { continuation ->
            val call = client.newCall(request)
            continuation.invokeOnCancellation { call.cancel() }
            call.enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    continuation.resume(null)
                }

                override fun onResponse(call: Call, response: Response) {
                    continuation.resume(response.use { it.body?.string() })
                }
            })
        } ?: return null
        // Only an envelope with jsonrpc "2.0", id 1, no non-null error and a string result passes.
        // {"jsonrpc":"2.0","id":1,"result":"0x1"} gives "0x1"; a numeric result, another id or
        // unparsable text gives null.
        return try {
            val envelope = JSONObject(body)
            if (envelope.optString("jsonrpc") == "2.0" && envelope.optInt("id", -1) == 1 &&
                (!envelope.has("error") || envelope.isNull("error"))
            ) envelope.opt("result") as? String else null
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Logs every error except cancellation, so callers never see a failed refresh.
     */
    suspend fun syncWalletBalance(wid: String) {
        try {
            syncWalletBalanceWithOutcome(wid)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The snapshot taken in one local block before the network call: the database instance, the
     * request JSON, chainId-to-address in enabled-chain order, the gate ticket, the stored totals
     * and the cached asset rows for those addresses.
     */
    internal data class AggregateRequest(
        val database: DBUser,
        val params: String,
        val addresses: Map<String, String>,
        val ticket: WalletBalanceRefreshGate.Request,
        val cachedTotals: Map<String, Double>,
        val assets: List<WalletAddressBalanceEntity>,
    )

    internal suspend fun syncWalletBalanceWithOutcome(wid: String): List<WalletBalanceSyncOutcome> {
        val session = balanceSyncGuard()
        return syncWalletBalance(wid, session)
    }

    /**
     * The wallet list holds at most one wallet, and none for an unknown wid. The steps are:
     * snapshot, request totals, check zero totals, gather proofs, then publish through the gate.
     * The result has one outcome per wallet handled.
     */
    internal suspend fun syncWalletBalance(
        wid: String,
        session: BalanceSyncGuard,
    ): List<WalletBalanceSyncOutcome> {
        val context = coroutineContext
        val enabledChains = chainService.getChains()
        val wallets = session.local {
            listOfNotNull(DBManager.getInstance().getUser().getWalletDao().get(wid))
        }
        val outcomes = mutableListOf<WalletBalanceSyncOutcome>()
        for (wallet in wallets) {
            val request = session.local {
                context.ensureActive()
                val database = DBManager.getInstance().getUser()
                val addresses = linkedMapOf<String, String>()
                for (chain in enabledChains) {
                    walletAddressService.get(wallet.wid, chain.type)?.also { addresses[chain.chainId] = it.address }
                }
                val params = JSONArray()
                for ((chainId, address) in addresses) {
                    params.put(JSONObject().put("chainId", chainId).put("address", address))
                }
                // A chain with no stored total counts as 0.0.
                val cachedTotals = addresses.keys.associateWith { chainId ->
                    database.getWalletBalanceDao().get(wallet.wid, chainId)?.balance ?: 0.0
                }
                // The ticket is taken before the request goes out, so the gate compares refreshes
                // by when they started, not by when their answers arrive.
                AggregateRequest(
                    database = database,
                    params = params.toString(),
                    addresses = addresses,
                    ticket = walletBalanceRefreshes.begin(database, wallet.wid),
                    cachedTotals = cachedTotals,
                    assets = walletAddressBalanceService.getByAddresses(addresses.values.distinct()),
                )
            }
            val res = session.request {
                ApiManager.getInstance().getCommon().balanceWallet(request.params)
            }
            if (!res.isSuccess) {
                throw Exception(res.msg)
            }
            // WalletBalanceBatch.validate checks the response against the requested chain ids, and
            // a null result rejects the whole batch.
            val balances = WalletBalanceBatch.validate(request.addresses.keys, res.data)
                ?: throw IllegalArgumentException("Invalid wallet balance response")
            // Only chains reported as exactly 0.0 become candidates. For each one,
            // WalletBalanceZeroGuard.candidates picks from the snapshot's asset rows for that
            // chain and address.
            val candidates = balances.filter { it.value == 0.0 }.associate { balance ->
                balance.chainId to WalletBalanceZeroGuard.candidates(
                    balance.chainId, request.addresses.getValue(balance.chainId), request.assets,
                )
            }
            val suspicious = candidates.filter { (chainId, assets) ->
                WalletBalanceZeroGuard.needsProof(request.cachedTotals[chainId], assets)
            }
            val proofs = ConcurrentHashMap<Triple<String, String, String>, WalletBalanceZeroGuard.Proof>()
            // Proofs are fetched concurrently, one async per suspect asset, and the batch is
            // capped at 15 seconds. A failed response, missing data or a proof whose chain,
            // address or contract differs (ignoring case) is skipped. Writes come from several
            // coroutines, hence the concurrent map.
            withTimeoutOrNull(15_000) {
                coroutineScope {
                    suspicious.values.flatten()
                        .map { asset -> async {
                            val proof = session.request {
                                ApiManager.getInstance().getCommon().balanceAsset(asset.chainId, asset.address, asset.contract)
                            }.takeIf { it.isSuccess }?.data ?: return@async
                            if (!proof.chainId.equals(asset.chainId, true) ||
                                !proof.address.equals(asset.address, true) ||
                                !proof.contract.equals(asset.contract, true)
                            ) return@async
                            proofs[OmittedAssetBalanceRefresh.key(asset.chainId, asset.address, asset.contract)] =
                                WalletBalanceZeroGuard.proof(asset, proof)
                        } }
                        .forEach { proof -> proof.await() }
                }
            }
            // withTimeoutOrNull absorbs only its own timeout; this still stops the sync if the
            // caller was cancelled meanwhile.
            context.ensureActive()
            val proofsByChain = suspicious.mapValues { (_, assets) ->
                assets.mapNotNull {
                    proofs[OmittedAssetBalanceRefresh.key(it.chainId, it.address, it.contract)]
                }
            }
            // Chains that were not suspect are ACCEPTED outright. Suspect ones are decided by
            // WalletBalanceZeroGuard.decide from their candidate count and the proofs that arrived
            // in time.
            val totalsByChain = balances.associate { balance ->
                balance.chainId to if (balance.chainId in suspicious) {
                    WalletBalanceZeroGuard.decide(
                        candidates.getValue(balance.chainId).size,
                        proofsByChain[balance.chainId].orEmpty(),
                    )
                } else WalletBalanceZeroGuard.Decision.ACCEPTED
            }.toMutableMap()
            // These start at the snapshot totals, so if the gate skips the publish block the
            // outcome reports the cached totals as both before and committed.
            var beforeTotals: Map<String, Double> = request.cachedTotals
            var committedTotals: Map<String, Double> = request.cachedTotals
            var rejectedChains: List<String> = emptyList()
            val committed = session.local {
                context.ensureActive()
                // Only the wallet's latest refresh writes: an older one whose answer comes in last
                // writes nothing over the newer totals, and committed is false.
                walletBalanceRefreshes.publish(request.ticket) {
                    // Totals are read again inside the publish block, because other writes may
                    // have landed since the snapshot.
                    beforeTotals = request.addresses.keys.associateWith { chainId ->
                        request.database.getWalletBalanceDao().get(wallet.wid, chainId)?.balance ?: 0.0
                    }
                    val accepted = balances.filter {
                        totalsByChain[it.chainId] == WalletBalanceZeroGuard.Decision.ACCEPTED
                    }
                    // Chains not ACCEPTED keep their stored totals and are left out of the applied
                    // rows in the outcome.
                    rejectedChains = balances.map { it.chainId } - accepted.map { it.chainId }.toSet()
                    for (row in accepted) {
                        request.database.getWalletBalanceDao().save(
                            WalletBalanceEntity(wid = wallet.wid, chainId = row.chainId, balance = row.value)
                        )
                    }
                    // Example: before {"1": 10.0, "56": 4.0}, with chain 1 accepted at 12.0 and
                    // chain 56 rejected, gives {"1": 12.0, "56": 4.0}.
                    committedTotals = beforeTotals + accepted.associate { it.chainId to it.value }
                }
            }
            // The applied list is empty whenever the gate refused the publish, since committed is
            // then false.
            outcomes.add(
                WalletBalanceSyncOutcome(request.addresses.keys, balances, totalsByChain, proofsByChain,
                    suspicious.mapValues { it.value.size }, beforeTotals, committedTotals, balances.filter { committed && it.chainId !in rejectedChains },
                    committed, System.currentTimeMillis())
            )
        }
        return outcomes
    }

    /**
     * Returns null on any error except cancellation, which is rethrown.
     */
    suspend fun syncAssetBalance(chainId: String, address: String, contract: String): AddressBalanceModel? {
        val session = balanceSyncGuard()
        try { return syncAssetBalance(chainId, address, contract, session) } catch (e: CancellationException) { throw e } catch (e: Exception) { e.printStackTrace() }
        return null
    }

    private suspend fun syncAssetBalance(
        chainId: String, address: String, contract: String, session: BalanceSyncGuard,
    ): AddressBalanceModel? {
        val res = session.request { ApiManager.getInstance().getCommon().balanceAsset(chainId, address, contract) }
        // The row is saved only for a successful response with data, but res.data is returned even
        // when the response failed.
        return session.local { if (res.isSuccess && res.data != null) SaveAddressBalance(this, res.data!!)(); res.data }
    }

    /**
     * Lists the token catalogue, for every chain with "-1" or one chain otherwise. Chains are
     * cached by chainId, and assets of a chain whose chainId is "-1" are skipped. With includCheck
     * false, each asset has an empty address and isAdded false.
     */
    suspend fun getWalletAssets(chainId: String, includCheck: Boolean): MutableList<AssetInfo> {
        val assets = mutableListOf<AssetInfo>()
        val chainAssets =
            if (chainId == "-1") chainAssetsService.get() else chainAssetsService.get(chainId)

        val chainMap = mutableMapOf<String, ChainEntity>()
        val addressMap = mutableMapOf<String, WalletAddressEntity>()
        val currentWallet = getCurrentWallet()

        for (asset in chainAssets) {
            val chain: ChainEntity = chainMap[asset.chainId] ?: chainService.getChain(asset.chainId)

            if (chain.chainId == "-1") continue
            chainMap[asset.chainId] = chain
            var address = ""
            var hasAdd = false
            if (includCheck) {
                val type = chain.type.lowercase()
                // Addresses are cached by lowercased chain type, so chains of the same type do one
                // lookup. A type without an address is not cached and is looked up again for each
                // asset.
                var walletAddress = addressMap[type]
                if (walletAddress == null) walletAddress =
                    getWalletAddress(currentWallet.wid, chain.type)

                if (walletAddress != null) {
                    addressMap[type] = walletAddress
                    address = walletAddress.address
                    hasAdd = existWalletAddressBalance(asset.chainId, walletAddress.address, asset.address)
                }
            }
            val info = AssetInfo(
                chainId = chain.chainId, chainName = chain.name, chainLogo = chain.icon,
                assetLogo = asset.logoURI, contract = asset.address, name = asset.name,
                symbol = asset.symbol, decimals = asset.decimals,
                search = asset.name + " " + asset.symbol + " " + asset.address, isAdded = hasAdd,
                address = address, groupValue = asset.groupValue
            )
            // Added assets are inserted at index 0, so they come before the rest in reverse
            // catalogue order: for A, B, C with A and C added, the list is C, A, B.
            if (hasAdd) {
                assets.add(0, info)
            } else {
                assets.add(info)
            }
        }
        return assets
    }
}
