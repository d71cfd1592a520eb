/*
 * Backs a token swap screen: it keeps the wallet, the chosen from and to assets, the typed amounts
 * and the quote details as LiveData for the layout, and it drives quoting, approval and
 * confirmation. refresh and switchWallet load the wallet and the stored pair through loadAssets,
 * then refreshQuote feeds the current amount into inputFrom or inputTo, which validate it and call
 * fetch to launch a SwapQuoteFetch on IO. swap leads to excuteSwap, which quotes again through
 * fetchSwap, checks the balance and hands the result to excuteSwapConfirmed. quoteGeneration and
 * the wallet id mark which results are current: invalidateQuote bumps the counter and cancels
 * jobs, and requireCurrent turns stale work into a CancellationException. Background work runs on
 * IO, and LiveData is written back through Dispatchers.Main.
 */
package xyz.evvario.wallet.viewmodel

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.math.BigDecimal
import java.math.BigInteger
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import xyz.evvario.wallet.R
import xyz.evvario.wallet.database.user.entity.WalletEntity
import xyz.evvario.wallet.network.common.model.ChainGasModel
import xyz.evvario.wallet.network.common.model.GasInfo
import xyz.evvario.wallet.network.common.model.GasLevel
import xyz.evvario.wallet.network.common.model.SwapApproveModel
import xyz.evvario.wallet.network.common.model.SwapModel
import xyz.evvario.wallet.network.common.model.SwapQuoteRequest
import xyz.evvario.wallet.service.ChainService
import xyz.evvario.wallet.service.ConfigService
import xyz.evvario.wallet.service.TxService
import xyz.evvario.wallet.service.WalletService
import xyz.evvario.wallet.storage.STManager
import xyz.evvario.wallet.trading.WalletTradingFee
import xyz.evvario.wallet.util.AppUtil
import xyz.evvario.wallet.util.AssetBalance
import xyz.evvario.wallet.util.EventSend
import xyz.evvario.wallet.util.EventSwap
import xyz.evvario.wallet.util.MathUtils
import xyz.evvario.wallet.util.RouteUtil
import xyz.evvario.wallet.util.SwapInputBalance
import xyz.evvario.wallet.util.SwapPairSelection
import xyz.evvario.wallet.util.SwapQuoteRenewal
import xyz.evvario.wallet.util.SwapReceiveTargetQuote
import xyz.evvario.wallet.util.SwapRoutePresentation
import xyz.evvario.wallet.util.VisiblePageRequests
import xyz.evvario.wallet.util.Web3Util

/**
 * Receives its services through constructor injection and exposes them publicly, so code working
 * on this view model can reach the same instances.
 */
class SwapBaseViewModel @Inject constructor(
    val walletService: WalletService,
    val chainService: ChainService,
    val configService: ConfigService,
    val txService: TxService
) : ViewModel() {
    /**
     * Written only from this class and its module; the view sees it through the read-only
     * fromAsset, and toAsset and wallet follow the same pattern.
     */
    internal val _fromAsset = MutableLiveData<AssetBalance>()
    val fromAsset: LiveData<AssetBalance> get() = _fromAsset

    internal val _toAsset = MutableLiveData<AssetBalance>()
    val toAsset: LiveData<AssetBalance> get() = _toAsset

    internal val _wallet = MutableLiveData<WalletEntity>()
    val wallet: LiveData<WalletEntity> get() = _wallet

    /**
     * These visibility and text fields are set together by changeStatus, which keeps the swap
     * button, spinner and detail panel consistent with each other.
     */
    val btnDisableVisiable = MutableLiveData(View.VISIBLE)
    val btnVisiable = MutableLiveData(View.GONE)
    val progressVisiable = MutableLiveData(View.GONE)
    val btnTxtVisiable = MutableLiveData(View.VISIBLE)
    val detailVisiable = MutableLiveData(View.GONE)
    val btnTxt = MutableLiveData("")
    val dotVisiable = MutableLiveData(View.GONE)
    val mevVisable = MutableLiveData(View.GONE)

    /**
     * Fiat values, computed as asset price times typed amount; they are blanked when the amount is
     * invalid or the quote is cleared.
     */
    val fromValue = MutableLiveData("0")
    val toValue = MutableLiveData("0")
    val balance = MutableLiveData("0")
    val fromAmount = MutableLiveData("")
    val toAmount = MutableLiveData("")

    val priceImpact = MutableLiveData("")
    val rate = MutableLiveData("~")
    val fee = MutableLiveData("~")
    /**
     * Shows a placeholder until refreshSlippage replaces it with the stored value for the from
     * chain.
     */
    val slip = MutableLiveData("5%")
    val minRecive = MutableLiveData("~")
    val route = MutableLiveData("~")
    val routeIcon = MutableLiveData("~")

    /**
     * Holds transaction ids; updateSynStatus reloads balances when a listed id reports status "1".
     */
    val txsExcute: MutableList<String> = ArrayList()
    /**
     * Fallback pair in "chainId-contract" form, used when the stored from selection cannot be
     * read; loadAsset turns the "0x" contract into an empty one.
     */
    private val defFrom = "1-0x"

    private var selectionJob: Job? = null
    private var walletJob: Job? = null
    var inputJob: Job? = null
    var excuteJob: Job? = null

    /**
     * Wraps viewModelScope; pausePage pauses it and refresh resumes it, and most page work is
     * launched through it.
     */
    private val pageRequests = VisiblePageRequests(viewModelScope)
    /** Serializes writes of the stored swap pair. */
    private val selectionWrites = Mutex()
    /**
     * Set to true once the approval screen is opened, and cleared by updateSynStatus when the
     * approval transaction reports back; while it is true, refresh resumes requests but skips the
     * reload.
     */
    var excuting = false
    /**
     * Echo guards: updateFromAmount and updateToAmount set these when they write a value
     * themselves, so the next inputFrom or inputTo carrying that same value is ignored once.
     */
    var fromInpting = false
    var toInpting = false
    var slipValue = ""
    /**
     * Gas limit as a string; updateDetail replaces it with the quote's gas, and max and settings
     * read it.
     */
    var limit = "21000"
    var swapItem: SwapModel? = null
    var approveData: SwapApproveModel? = null
    /**
     * When non-empty and equal to the current from pair (compared case-insensitively), fetch keeps
     * the detail panel and approveData.
     */
    var lastFrom = ""
    /**
     * Cleared by invalidateQuote; excuteSwap passes them to fetchSwap to quote the same input
     * again.
     */
    var currentAmount = ""
    var currentMode = ""
    /**
     * Decides which field is authoritative: "exactIn" means the from amount was typed, "exactOut"
     * the to amount; refreshQuote and clearQuoteDisplay branch on it.
     */
    private var inputMode = "exactIn"
    val receiveTargetHint = MutableLiveData("")
    private var preparationJob: Job? = null
    /**
     * True while excuteSwap quotes again before confirmation; swap and excuteSwap refuse to start
     * a second preparation.
     */
    internal var preparingConfirmation = false
    var gasItem: ChainGasModel? = null
    /**
     * Cancels pending quote, fee and preparation work but leaves quoteGeneration alone; callers
     * that keep using the page call pageRequests.resume afterwards.
     */
    fun pausePage() {
        pageRequests.pause()
        preparationJob?.cancel()
        preparationJob = null
        preparingConfirmation = false
        inputJob?.cancel()
        excuteJob?.cancel()
    }
    // Bumped on every quote invalidation; background work compares it to detect stale results.
    @Volatile private var quoteGeneration = 0L
    /**
     * Checks cancellation before and after the storage read, then compares the captured generation
     * and wallet id with the current ones. Example: a quote starts at generation 5, the user
     * types, invalidateQuote makes it 6, and the next check throws. The CancellationException
     * passes through the catch blocks here without showing an error.
     */
    internal suspend fun requireCurrent(generation: Long, wid: String) {
        coroutineContext.ensureActive()
        val currentWalletId = STManager.getInstance().user.getCurrentWallet()
        coroutineContext.ensureActive()
        // Also compares the wallet stored as current, so a wallet change made outside this view
        // model stops the work too.
        if (generation != quoteGeneration || _wallet.value?.wid != wid || currentWalletId != wid) {
            throw CancellationException("Swap input or wallet changed")
        }
    }
    /**
     * Resumes first so the page stays live even when it returns early during an approval. It then
     * cancels everything, resumes again, drops the quote and approval, reloads the current wallet
     * and pair, and recounts the history dot.
     */
    fun refresh() {
        pageRequests.resume()
        if (excuting) return
        pausePage()
        pageRequests.resume()
        invalidateQuote()
        approveData = null
        switchWallet("")
        updateSynStatus("","","")
    }

    /**
     * Expects "mode-limit", with a '-' present. Example: "auto-5" gives slipValue "0.05" and the
     * smart-slippage label for 5; any other mode with limit 0.5 gives slipValue "0.005" and
     * "0.5%".
     */
    internal fun refreshSlippage(slippage: String, refresh: Boolean = false){
        val mode = slippage.split("-")[0]
        val limit = slippage.split("-")[1]
        // This local shadows the field; the next line copies it across.
        var slipValue = MathUtils.div(limit,"100").stripTrailingZeros().toPlainString()
        this.slipValue = slipValue
        if(mode == "auto"){
            this.slip.value = String.format(AppUtil.getString(R.string.smart_slippage_limit_s),limit)
        }else{
            this.slip.value = "$limit%"
        }
        // refreshQuote runs the current input again with no delay, so a new slippage takes effect
        // at once.
        if(refresh){
            refreshQuote()
        }
    }

    /**
     * An empty wid selects the wallet stored as current. The job first joins selectionJob, so a
     * pair written by setSwapParams is stored before getSwapFrom and getSwapTo read it.
     */
    private fun switchWallet(wid: String){
        invalidateQuote()
        walletJob?.cancel()
        walletJob = pageRequests.launch(Dispatchers.IO) {
            selectionJob?.join()
            val walletEntity = if(wid.isNotEmpty()){
                walletService.getWallet(wid)
            }else{
                walletService.getCurrentWallet()
            }
            withContext(Dispatchers.Main) {
                _wallet.value = walletEntity
            }
            // If either asset fails to load, no slippage or quote refresh follows.
            val assetsLoaded = loadAssets()
            if (!assetsLoaded) return@launch
            withContext(Dispatchers.Main) {
                // Slippage is stored per chain, so it is reread for the newly loaded from asset.
                refreshSlippage(STManager.getInstance().user.getSlippage(_fromAsset.value!!.chainId))
                refreshQuote()
            }
        }
    }

    /**
     * Reads the stored "chainId-contract" from selection; an empty chain id or any parse failure
     * falls back to defFrom, while cancellation is rethrown.
     */
    private fun getSwapFrom():String{
        try {
            var tfrom = STManager.getInstance().user.getSwapFrom()
            var cid = tfrom.split("-")[0]
            if(cid.isEmpty()){
                throw Exception("empty")
            }
            return tfrom
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            return defFrom
        }
    }

    /**
     * Returns the stored to selection unless it is empty or, on the same chain,
     * SwapPairSelection.same reports it as the from token. In those cases, or on any parse
     * failure, configService supplies a counter token on the from chain.
     */
    private suspend fun getSwapTo():String{
        val swapFrom = getSwapFrom()
        val fromCid = swapFrom.split("-")[0]
        val fromCa = swapFrom.split("-")[1]
        try {
            val swapTo = STManager.getInstance().user.getSwapTo()
            if (swapTo.isEmpty()) {
                throw Exception("chain error")
            }
            val toCid = swapTo.split("-")[0]
            // A value with no '-' throws here and lands in the fallback.
            val toCa = swapTo.split("-")[1]
            if (fromCid == toCid && SwapPairSelection.same(fromCid, toCa, fromCa)) {
                throw Exception("chain error")
            }
            return swapTo
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            val toCa = configService.getSwap(fromCid,fromCa)
            return "$fromCid-$toCa"
        }
    }

    /**
     * Splits at the first '-' and needs _wallet already set, which switchWallet does first. A
     * missing address or balance throws, and loadAssets catches it.
     */
    private suspend fun loadAsset(selection: String): AssetBalance {
        val cid = selection.substringBefore("-")
        var ca = selection.substringAfter("-")
        if (ca == "0x") {
            ca = ""
        }
        val chainEntity = chainService.getChain(cid)
        val walletEntity = requireNotNull(_wallet.value)
        val addressEntity = walletService.getWalletAddress(walletEntity.wid, chainEntity.type)
            ?: error("Address not found")
        return walletService.getAddressBalance(cid, ca, addressEntity.address)
            ?: error("Asset not found")
    }

    /**
     * Loads both assets before publishing them, so the two LiveData change together. It then syncs
     * both balances at once and waits for both inside coroutineScope. Any failure other than
     * cancellation is printed and reported as false.
     */
    private suspend fun loadAssets(): Boolean {
        return try {
            val from = loadAsset(getSwapFrom())
            val to = loadAsset(getSwapTo())
            withContext(Dispatchers.Main) {
                _fromAsset.value = from
                _toAsset.value = to
                balance.value = MathUtils.formatBalance(from.balance)
            }

            coroutineScope {
                launch { refreshAssetBalance(from, true) }
                launch { refreshAssetBalance(to, false) }
            }
            true
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            withContext(Dispatchers.Main) {
                e.printStackTrace()
            }
            false
        }
    }

    /**
     * Syncs the on-chain balance and scales it by decimals, e.g. raw 1500000 with 6 decimals gives
     * 1.5. A null sync result leaves the asset unchanged.
     */
    internal suspend fun refreshAssetBalance(asset: AssetBalance, isFrom: Boolean) {
        val address = walletService.syncAssetBalance(asset.chainId, asset.address, asset.contract) ?: return
        val balance = MathUtils.divPow(address.balance, address.decimals)
        withContext(Dispatchers.Main) {
            val target = if (isFrom) _fromAsset else _toAsset
            val current = target.value
            // Writes only if the side still holds the same chain and contract, so a switchCoin or
            // pair change during the sync is not overwritten.
            if (current != null && current.chainId == asset.chainId && current.contract == asset.contract) {
                target.value = asset.copy(balance = balance)
                if (isFrom) {
                    this@SwapBaseViewModel.balance.value = MathUtils.formatBalance(balance)
                }
            }
        }
    }

    /**
     * Swaps the two sides and stores the new pair. The old to amount becomes the new from amount,
     * e.g. to 12.5 becomes from 12.5 and is quoted exact-in.
     */
    fun switchCoin(){
        if(_fromAsset.value == null || _toAsset.value == null){
           return
        }
        // Read before invalidateQuote, because clearQuoteDisplay may blank the to field.
        var cv = (toAmount.value ?: "")
        pausePage()
        pageRequests.resume()
        invalidateQuote()
        approveData = null
        var tasset = _fromAsset.value!!.copy()
        _fromAsset.value = _toAsset.value!!.copy()
        _toAsset.value = tasset
        balance.value = MathUtils.formatBalance(_fromAsset.value!!.balance)
        var user = STManager.getInstance().user
        user.setSwapFrom(_fromAsset.value!!.chainId, _fromAsset.value!!.contract)
        user.setSwapTo(_toAsset.value!!.chainId, _toAsset.value!!.contract)
        // Clears the to side without quoting; updateFromAmount then runs the full inputFrom path
        // with its default delay.
        updateToAmount("", true)
        updateFromAmount(cv)
    }

    /**
     * Clears both echo guards so the unchanged value is not skipped, then runs the authoritative
     * side again with zero delay.
     */
    internal fun refreshQuote() {
        fromInpting = false
        toInpting = false
        if (inputMode == "exactOut") inputTo(toAmount.value ?: "", 0) else inputFrom(fromAmount.value ?: "", 0)
    }

    /**
     * Bumps the generation first, so any result already in flight fails its currency check. It
     * then cancels and forgets every job and resets the button to the idle swap state.
     */
    private fun invalidateQuote() {
        quoteGeneration += 1
        preparationJob?.cancel()
        preparationJob = null
        preparingConfirmation = false
        inputJob?.cancel()
        inputJob = null
        excuteJob?.cancel()
        excuteJob = null
        swapItem = null
        currentAmount = ""
        currentMode = ""
        clearQuoteDisplay()
        changeStatus(0, AppUtil.getString(R.string.swap))
    }

    internal fun clearQuoteDisplay() {
        // Clears only the derived side, keeping what the user typed.
        if (inputMode == "exactOut") updateFromAmount("", true) else updateToAmount("", true)
        fromValue.value = ""
        toValue.value = ""
        priceImpact.value = ""
        rate.value = "~"
        fee.value = "~"
        minRecive.value = "~"
        route.value = "~"
        routeIcon.value = ""
    }
    
    /**
     * Skips a programmatic echo, switches to exact-in and drops the old quote. Empty, unparsable,
     * zero or negative input clears the to side. A known pair gets its fiat value and a balance
     * check before fetch runs. Example: balance 2 and input "2.5" show bls_not_enough without any
     * request.
     */
    fun inputFrom(amount:String, delay: Long = 600){
        if(fromInpting && amount == fromAmount.value){
            fromInpting = false
            return
        }
        fromInpting = false
        fromAmount.value = amount
        inputMode = "exactIn"
        receiveTargetHint.value = ""
        invalidateQuote()
        val decimal = amount.toBigDecimalOrNull()
        if(decimal == null || decimal.signum() != 1){
            fromValue.value = ""
            updateToAmount("", true)
            changeStatus(0, AppUtil.getString(R.string.swap))
            return
        }
        // Assets may still be loading; the quote has already been invalidated, so nothing stale
        // stays on screen.
        if (_fromAsset.value == null || _toAsset.value == null) return
        fromValue.value = MathUtils.mul(_fromAsset.value!!.price,amount).toPlainString()
        if (BigDecimal(amount) > _fromAsset.value!!.balance) {
            changeStatus(0, AppUtil.getString(R.string.bls_not_enough))
            return
        }
        fetch(amount, "exactIn", delay)
    }

    /**
     * Same flow as inputFrom in exact-out mode, but with no balance check, because the input
     * amount is only known once the quote returns. The hint appears only when both assets are on
     * chain "900".
     */
    fun inputTo(amount: String, delay: Long = 600) {
        if (toInpting && amount == toAmount.value) {
            toInpting = false
            return
        }
        toInpting = false
        toAmount.value = amount
        inputMode = "exactOut"
        receiveTargetHint.value = if (fromAsset.value?.chainId == "900" &&
            toAsset.value?.chainId == "900"
        ) {
            AppUtil.getString(R.string.swap_receive_target_hint)
        } else ""
        invalidateQuote()
        val decimal = amount.toBigDecimalOrNull()
        if (decimal == null || decimal.signum() != 1) {
            toValue.value = ""
            updateFromAmount("", true)
            changeStatus(0, AppUtil.getString(R.string.swap))
            return
        }
        if (_fromAsset.value == null || _toAsset.value == null) return
        toValue.value = MathUtils.mul(_toAsset.value!!.price, amount).toPlainString()
        fetch(amount, "exactOut", delay)
    }
    /**
     * Checks currency before and after the network reads, and publishes gas and slippage on Main
     * only if the request is still current. Most requests need one fetchSwapOne call; an exact-out
     * request with both sides on chain "900" is turned into an exact-in search instead.
     */
    internal suspend fun fetchSwap(from: AssetBalance, to: AssetBalance, wid: String, amount: String, mode: String, generation: Long): SwapModel {
        requireCurrent(generation, wid)
        val chainEntity = chainService.getChain(from.chainId)
        val addressEntity = walletService.getWalletAddress(wid, chainEntity.type)
            ?: error("Address not found")
        val chainEntityTo = chainService.getChain(to.chainId)
        val addressEntityTo = walletService.getWalletAddress(wid, chainEntityTo.type)
            ?: error("Destination wallet address not found")
        val slippage = STManager.getInstance().user.getSlippage(from.chainId)
        val gasModel = chainService.getCurrentGas(chainEntity.chainId)
        val gasPrice = gasModel.getGasPriceByChainId(chainEntity.chainId)
        requireCurrent(generation, wid)
        withContext(Dispatchers.Main){
            if (generation == quoteGeneration && _wallet.value?.wid == wid) {
                gasItem = gasModel
                refreshSlippage(slippage)
            }
        }
        val sameChain = from.chainId == "900" && to.chainId == "900"
        val initialRequest = SwapQuoteRequest(
            from.chainId, to.chainId, from.contract, to.contract,
            amount, mode, addressEntity.address, slippage,
            gasPrice, gasModel.mev, addressEntityTo.address,
            fromDecimals = from.decimals, toDecimals = to.decimals
        )
        // Single-call path; with both sides on chain "900", SwapQuoteRenewal.validate checks the
        // model against the request.
        if (!sameChain || mode != "exactOut") {
            return fetchSwapOne(generation, wid, initialRequest).also { model ->
                if (from.chainId == "900" && to.chainId == "900") SwapQuoteRenewal.validate(initialRequest, model)
            }
        }
        // Exact-out on this chain: quote as exact-in, seeded from the spendable balance.
        val maximumSpendable = requireNotNull(
            walletService.syncAssetBalance(from.chainId, addressEntity.address, from.contract)
        )
        // The synced balance must use the snapshot's decimals, or the comparison below would be in
        // different units.
        require(maximumSpendable.decimals == from.decimals)
        requireCurrent(generation, wid)
        val spendableAmount = SwapReceiveTargetQuote.spendable(
            maximumSpendable.balance, Web3Util.isMainAsset(chainEntity.type, from.contract), gasPrice
        )
        // The request becomes exact-in with a seeded input, while the wanted output and the
        // spendable cap travel as receiveTargetAmount and maxInputAmount for resolve.
        val seededRequest = initialRequest.copy(
            amount = SwapReceiveTargetQuote.seed(
                amount, from.decimals, to.decimals, from.price, to.price, spendableAmount
            ),
            mode = "exactIn",
            receiveTargetAmount = amount,
            maxInputAmount = spendableAmount
        )
        return SwapReceiveTargetQuote.resolve(seededRequest) {
            fetchSwapOne(generation, wid, it)
        }
    }

    /**
     * Checks currency on both sides of the network call, so a response that arrives after
     * invalidation is dropped as cancellation. A failed result throws with the server message. The
     * request is attached to the model, because excuteSwap later reads its address and mev.
     */
    internal suspend fun fetchSwapOne(generation: Long, wid: String, request: SwapQuoteRequest): SwapModel {
        requireCurrent(generation, wid)
        val result = WalletTradingFee.swap(
            request.fromChain, request.toChain, request.fromToken, request.toToken,
            request.amount, request.mode, request.address, request.slippage,
            request.gasPrice, "", request.mev,
            request.recipient
        )
        requireCurrent(generation, wid)
        if (!result.isSuccess) throw IllegalStateException(result.msg)
        return requireNotNull(result.data).apply { quoteRequest = request }
    }

    /**
     * Shows the loading state and captures the generation before launching. Copies of both assets
     * and the wallet id are passed, so later UI changes cannot alter this request.
     */
    private fun fetch(amount:String, mode: String, delay: Long){
        excuting = false
        var generation = quoteGeneration
        changeStatus(1,"")
        // With no lastFrom, or a different from pair, the detail panel and the approval state are
        // reset.
        if(lastFrom != ""){
            val lastChain = lastFrom.lowercase()
            val currentChain = "${fromAsset.value!!.chainId}-${fromAsset.value!!.contract}".lowercase()
            if(lastChain != currentChain){
                detailVisiable.value = View.GONE
                approveData = null
            }
        }else{
            detailVisiable.value = View.GONE
            approveData = null
        }
        swapItem = null
        val from = requireNotNull(fromAsset.value).copy()
        val to = requireNotNull(toAsset.value).copy()
        val wid = requireNotNull(wallet.value).wid
        // Kept in inputJob so invalidateQuote can cancel it.
        inputJob = pageRequests.launch(Dispatchers.IO) {
            with(SwapQuoteFetch(delay, this@SwapBaseViewModel, generation, wid, from, amount, mode, to)) { fetch() }
        }
    }



    /**
     * Requires tx and routerResult. The rate is output over input, e.g. 2 A in and 5000 B out
     * shows "1 A ≈ 2500 B". Minimum receive is scaled by the to asset's decimals, and the fee is
     * computed on IO.
     */
    internal fun updateDetail(data:SwapModel){
        val tx = data.tx!!
        val routeModel = data.routerResult!!
        // The quote's gas limit replaces the previous one, so max and settings use it afterwards.
        limit = tx.gas
        val r1 = MathUtils.divPow(routeModel.fromTokenAmount,routeModel.fromToken.decimal)
        val r2 = MathUtils.divPow(routeModel.toTokenAmount,routeModel.toToken.decimal)
        rate.value = "1 ${fromAsset.value!!.symbol.uppercase()} ≈ ${ MathUtils.formatBalance(MathUtils.div(r2.toPlainString(),r1.toPlainString()))} ${toAsset.value!!.symbol}"
        val minReceive = MathUtils.divPow(tx.minReceiveAmount,toAsset.value!!.decimals)
        minRecive.value = "${MathUtils.formatBalance(minReceive)} ${toAsset.value!!.symbol.uppercase()}"
        priceImpact.value = routeModel.priceImpactPercentage
        val routeDetails = SwapRoutePresentation.details(routeModel)
        route.value = routeDetails.names ?: AppUtil.getString(R.string.swap_route_unavailable)
        routeIcon.value = routeDetails.iconUrl
        excuteJob?.cancel()
        excuteJob = pageRequests.launch(Dispatchers.IO) {
            try {
                val cid = fromAsset.value!!.chainId
                val chainEntity = chainService.getChain(cid)
                val feeStr: GasInfo
                val type = chainEntity.type.lowercase()
                // On "sol" chains, a bridge network fee overwrites every gasItem level and clears
                // base before the fee is computed. gasItem comes from fetchSwap; if it is null,
                // the exception is caught and printed and the fee stays as it was.
                if(type == "sol"){
                    data.bridge?.let {bridge ->
                        bridge.networkFee?.let {
                            gasItem!!.custom = it
                            gasItem!!.high = it
                            gasItem!!.middle = it
                            gasItem!!.low = it
                            gasItem!!.base = ""
                        }
                    }
                    if(data.bridge != null){
                        feeStr = gasItem!!.calculateSol(cid)
                    }else{
                        feeStr = gasItem!!.calculateSolPriority(cid)
                    }
                }else{
                    feeStr = gasItem!!.calculateEvm(cid,limit)
                }
                // A stored flag of "1" shows the MEV marker.
                val mev = STManager.getInstance().user.getGasMev(cid)
                withContext(Dispatchers.Main) {
                    fee.value = feeStr.fee
                    mevVisable.value = if (mev == "1") View.VISIBLE else View.GONE
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Codes: 1 loading (spinner, disabled); 2 error (disabled, message, details hidden); 3 ready
     * to swap; 4 needs approval (grant); any other value is idle and disabled with msg. swap acts
     * only in states 3 and 4, where btnVisiable is VISIBLE.
     */
    internal fun changeStatus(status: Int, msg: String){
        if(status == 1){
            btnDisableVisiable.value = View.VISIBLE
            btnVisiable.value = View.GONE
            btnTxtVisiable.value = View.GONE
            progressVisiable.value = View.VISIBLE
            btnTxt.value = msg
        }else if(status == 2){
            btnDisableVisiable.value = View.VISIBLE
            btnVisiable.value = View.GONE
            btnTxtVisiable.value = View.VISIBLE
            progressVisiable.value = View.GONE
            detailVisiable.value = View.GONE
            btnTxt.value = msg
        }else if(status == 3){
            btnDisableVisiable.value = View.GONE
            btnVisiable.value = View.VISIBLE
            btnTxtVisiable.value = View.VISIBLE
            progressVisiable.value = View.GONE
            detailVisiable.value = View.VISIBLE
            btnTxt.value = AppUtil.getString(R.string.swap)
        }else if(status == 4){
            btnDisableVisiable.value = View.GONE
            btnVisiable.value = View.VISIBLE
            btnTxtVisiable.value = View.VISIBLE
            progressVisiable.value = View.GONE
            detailVisiable.value = View.VISIBLE
            btnTxt.value = AppUtil.getString(R.string.grant)
        }else{
            btnDisableVisiable.value = View.VISIBLE
            btnVisiable.value = View.GONE
            btnTxtVisiable.value = View.VISIBLE
            progressVisiable.value = View.GONE
            detailVisiable.value = View.GONE
            btnTxt.value = msg
        }
    }

    /**
     * A token that isn't the main asset fills its whole balance. For the main asset, the estimated
     * gas at the FAST level is subtracted, with zero as the floor, e.g. balance 1.0 and gas 0.002
     * give 0.998.
     */
    fun max(){
        if(_fromAsset.value == null)return

        pageRequests.launch(Dispatchers.IO) {
            val chainEntity = chainService.getChain(_fromAsset.value!!.chainId)
            if(!Web3Util.isMainAsset(chainEntity.type,fromAsset.value!!.contract)){
                withContext(Dispatchers.Main){
                    updateFromAmount(_fromAsset.value!!.balance.toPlainString())
                }
                return@launch
            }
            val gasModel = chainService.getGas(chainEntity.chainId)
            val gas: BigDecimal
            val type = chainEntity.type.lowercase()
            if(type == "sol"){
                gas = Web3Util.getSolMainGas(gasModel.getGasPrice(GasLevel.FAST.value))
            }else{
                gas = Web3Util.getEvmMainGas(gasModel.getGasPrice(GasLevel.FAST.value),limit)
            }
            // max(BigDecimal.ZERO) stops gas larger than the balance from giving a negative
            // amount.
            val amount = _fromAsset.value!!.balance.subtract(gas).max(BigDecimal.ZERO)
            withContext(Dispatchers.Main){
                updateFromAmount(amount.toPlainString())
            }
        }
    }

    fun chooseFrom(){
        RouteUtil.navgation("/app/wallet/seltoken?type=swap-from")
    }

    fun chooseTo(){
        RouteUtil.navgation("/app/search/market?type=selectSwap")
    }

    /**
     * Invalidates before changing the current wallet, so in-flight work for the old wallet fails
     * its checks.
     */
    fun chooseWallet(){
        AppUtil.showWallet {wallet ->
            invalidateQuote()
            walletService.setCurrentWallet(wallet.wallet.wid)
            refresh()
        }
    }
    
    /**
     * With notRefresh false, it runs the full inputFrom path with its delay. With true, it writes
     * the display only and arms fromInpting, so the echoed value is skipped once.
     */
    internal fun updateFromAmount(amount: String, notRefresh: Boolean = false){
        if(!notRefresh){
            fromInpting = false
            inputFrom(amount)
        }else{
            fromInpting = notRefresh
            fromAmount.value = amount
            fromValue.value = MathUtils.mul(_fromAsset.value?.price ?: "", amount).toPlainString()
        }
    }

    /**
     * Mirror of updateFromAmount for the to side, using inputTo and toInpting.
     */
    internal fun updateToAmount(amount: String,notRefresh: Boolean = false){
        if(!notRefresh){
            toInpting = false
            inputTo(amount)
        }else{
            toInpting = notRefresh
            toAmount.value = amount
            toValue.value = MathUtils.mul(_toAsset.value?.price ?: "", toAmount.value!!).toPlainString()
        }
    }

    /**
     * Acts only when the enabled button is shown, which changeStatus does for states 3 and 4.
     */
    fun swap(){
        if(excuting || preparingConfirmation) return
        if(btnVisiable.value == View.VISIBLE){
            excuteSwap()
        }
    }

    /**
     * Checks the quote against the current balance and routes to approval if one is pending.
     * Otherwise it quotes again with the saved amount, mode and generation, checks a freshly
     * synced balance, and calls excuteSwapConfirmed on Main only if still current.
     */
    private fun excuteSwap(){
        if (excuting || preparingConfirmation) return
        val from = fromAsset.value ?: return
        val currentSwapItem = swapItem ?: return
        // Compares the balance with the quote's input amount and maxSpendAmount; if they aren't
        // covered, the quote is dropped.
        if (!SwapInputBalance.covers(
                from.balance, from.decimals, currentSwapItem.routerResult?.fromTokenAmount.orEmpty(),
                currentSwapItem.tx?.maxSpendAmount
            )
        ) {
            invalidateQuote()
            changeStatus(0, AppUtil.getString(R.string.bls_not_enough))
            return
        }
        if(approveData!=null && !approveData!!.excuted){
            excuteApprove()
            return
        }
        if (swapItem == null) return
        val generation = quoteGeneration
        val fromSnapshot = requireNotNull(fromAsset.value).copy()
        val toSnapshot = requireNotNull(toAsset.value).copy()
        val walletId = requireNotNull(wallet.value).wid
        // Captured before launching, because invalidateQuote would clear the fields.
        val amount = currentAmount
        val mode = currentMode
        changeStatus(1, AppUtil.getString(R.string.swaping))
        preparingConfirmation = true
        preparationJob = pageRequests.launch(Dispatchers.IO) {
            try {
                val data = fetchSwap(fromSnapshot, toSnapshot, walletId, amount, mode, generation)
                requireCurrent(generation, walletId)

                // These messages, like bls_not_enough below, reach the user through the status-2
                // branch.
                val routerResult = data.routerResult ?: throw IllegalArgumentException("Required value was null.")
                val prepared = data.quoteRequest ?: throw IllegalArgumentException("Required value was null.")
                val currentBalance = requireNotNull(
                    walletService.syncAssetBalance(fromSnapshot.chainId, prepared.address, fromSnapshot.contract)
                ) { AppUtil.getString(R.string.swap_quote_update_failed) }
                requireCurrent(generation, walletId)
                require(currentBalance.decimals == fromSnapshot.decimals)
                val currentAmount = MathUtils.divPow(currentBalance.balance, currentBalance.decimals)
                val requiredAmount = data.tx?.maxSpendAmount
                if (!SwapInputBalance.covers(
                        currentAmount, fromSnapshot.decimals, routerResult.fromTokenAmount, requiredAmount
                    )
                ) throw IllegalArgumentException(AppUtil.getString(R.string.bls_not_enough))

                // The router's token entries are stamped with the snapshot's chain, logo and
                // contract before confirmation.
                routerResult.fromToken.chainId = fromSnapshot.chainId
                routerResult.fromToken.logo = fromSnapshot.assetLogo
                routerResult.fromToken.tokenContractAddress = fromSnapshot.contract
                routerResult.toToken.chainId = toSnapshot.chainId
                routerResult.toToken.logo = toSnapshot.assetLogo
                routerResult.toToken.tokenContractAddress = toSnapshot.contract
                data.isBuy = "1"
                data.pair = "${fromSnapshot.symbol.uppercase()}/${toSnapshot.symbol.uppercase()}"
                data.swapPrice = ""
                data.mev = requireNotNull(data.quoteRequest).mev

                withContext(Dispatchers.Main) {
                    if (generation == quoteGeneration && _wallet.value?.wid == walletId) {
                        preparingConfirmation = false
                        swapItem = data
                        changeStatus(3, "")
                        excuteSwapConfirmed(generation, walletId, data)
                    }
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // If the request is already stale, this throws CancellationException and the error
                // status is not shown.
                requireCurrent(generation, walletId)
                withContext(Dispatchers.Main) {
                    if (generation == quoteGeneration && _wallet.value?.wid == walletId) {
                        preparingConfirmation = false
                        changeStatus(2, e.message ?: "")
                    }
                }
            } finally {
                withContext(Dispatchers.Main) {
                    AppUtil.hideKeyboard()
                }
            }
        }
    }

    /**
     * Compares the allowance and the amount as decimals in base units: below it shows state 4,
     * otherwise approveData is marked done and the swap state is shown. Example: allowance "0" and
     * amount "1000000" give state 4.
     */
    internal suspend fun validateApprove(rpc: String, token: String, dist: String, wallet: String, amount: String){
        val allo = Web3Util.allowance(rpc, token, dist, wallet)
        coroutineContext.ensureActive()
        if(BigDecimal(allo) < BigDecimal(amount)){
            withContext(Dispatchers.Main){
                changeStatus(4,"")
            }
            return
        }
        approveData?.excuted = true
        withContext(Dispatchers.Main){
            changeStatus(3,"")
        }
    }

    /**
     * The amount must be a positive integer string of base units. In that case the approval screen
     * opens and excuting is set, so refresh skips its reload while away; otherwise state 4 offers
     * a retry.
     */
    private fun excuteApprove(){
        changeStatus(1,AppUtil.getString(R.string.granting))
        val asset = fromAsset.value!!
        val cid = asset.chainId
        val dex = approveData!!.dexContractAddress
        val amount = swapItem?.routerResult?.fromTokenAmount.orEmpty()
        if (amount.matches(Regex("[0-9]+")) && BigInteger(amount).signum() > 0) {
            RouteUtil.navgation("/app/wallet/send/approve?source=swap&chainId=$cid&contract=${asset.contract}&address=$dex&amount=$amount")
            excuting = true
        } else {
            changeStatus(4, AppUtil.getString(R.string.retry))
        }
    }

    /**
     * Launched on viewModelScope directly, not through pageRequests.
     */
    fun updateSendStatus(e: EventSend){
        viewModelScope.launch { handleSendStatus(e) }
    }

    /**
     * For a matching approval tx it clears excuting and, on status "1", checks the allowance
     * again. It reloads assets 2 seconds after a listed swap tx reports "1", and it always
     * recounts SWAP and BRIDGE records for the dot.
     */
    fun updateSynStatus(chainId: String, txId: String,status: String){
        if(approveData != null && approveData!!.txId == txId){
            excuting = false
            if(status == "1"){
                pageRequests.launch(Dispatchers.IO) {
                    try {
                        val selectedChain = chainService.getChain(chainId)
                        val wallet = _wallet.value!!.wid
                        val selectedAddress = walletService.getWalletAddress(wallet, selectedChain.type)
                            ?: throw Exception("Address not found")
                        val inputAmount = fromAmount.value!!
                        // Scales the typed amount to base units, e.g. "1.5" with 6 decimals gives
                        // "1500000".
                        val amount = MathUtils.mulPow(inputAmount,fromAsset.value!!.decimals).stripTrailingZeros().toPlainString()
                        validateApprove(selectedChain.rpc,fromAsset.value!!.contract,approveData!!.dexContractAddress,selectedAddress.address,amount)
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Exception) {
                        e.printStackTrace()
                        withContext(Dispatchers.Main) {
                            changeStatus(4, AppUtil.getString(R.string.retry))
                        }
                    }
                }
            }
        }
        if(txsExcute.indexOf(txId) != -1 && status == "1"){
            pageRequests.launch(Dispatchers.IO) {
                kotlinx.coroutines.delay(2000)
                loadAssets()
            }
        }
        pageRequests.launch(Dispatchers.IO) {
            val d1 = txService.count("SWAP","")
            val d2 = txService.count("BRIDGE","")
            val total = d1.toLong()+d2.toLong()
            withContext(Dispatchers.Main){
                dotVisiable.value = if (total > 0) View.VISIBLE else View.GONE
            }
        }
    }

    /**
     * Stores an external choice as the from token, with configService's counterpart on the same
     * chain as the to token. The writes run under the mutex with cancellation checks, and the
     * listener runs on Main after the write. switchWallet joins this job before it reads the pair.
     */
    fun setSwapParams(e: EventSwap, listener: ()->Unit) {
        pausePage()
        invalidateQuote()
        selectionJob?.cancel()
        val user = STManager.getInstance().user
        selectionJob = viewModelScope.launch(Dispatchers.IO) {
            selectionWrites.withLock {
                coroutineContext.ensureActive()
                val tch = configService.getSwap(e.chainId,e.contract)
                coroutineContext.ensureActive()
                user.setSwapFrom(e.chainId,e.contract)
                user.setSwapTo(e.chainId,tch)
            }
            withContext(Dispatchers.Main) {
                listener()
            }
        }
    }

    fun toTxs(){
        RouteUtil.navgation("/app/wallet/tx?type=swap-bridge-one-market&source=swap-bridge-one-market&ca=")
    }

    /**
     * When the gas dialog reports back, slippage for the from chain is read again and the quote is
     * refreshed.
     */
    fun settings(){
        AppUtil.hideKeyboard()
        AppUtil.showGas(fromAsset.value!!.chainId,limit,"swap"){
            val slipStr = STManager.getInstance().user.getSlippage(fromAsset.value!!.chainId)
            refreshSlippage(slipStr,true)
        }
    }

}
