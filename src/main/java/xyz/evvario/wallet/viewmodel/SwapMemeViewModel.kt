/*
 * Runs a swap page that trades one token, given by chain id `cid` and contract `ca`, against that
 * chain's main asset. setMemeParams stores the pair. initByDefault or reload then opens a new
 * request generation in `requests`, wraps it in a Selection, loads both balances, and starts a
 * 3-second poll of price and fills. Each result that comes back from IO is applied on Main only
 * after requireCurrent confirms that its Selection is still the live one; otherwise a
 * CancellationException drops it. Amount entry runs through refreshInput and fetch to get a quote,
 * and a tap runs through excute, needApprove and swapEvm to reach the confirmation screen.
 */
package xyz.evvario.wallet.viewmodel

import android.os.SystemClock
import android.view.View

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.google.gson.Gson

import java.math.BigDecimal
import java.util.concurrent.CancellationException

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

import retrofit2.HttpException

import xyz.evvario.wallet.R
import xyz.evvario.wallet.network.ApiManager
import xyz.evvario.wallet.network.common.model.ChainGasModel
import xyz.evvario.wallet.network.common.model.MarketDataModel
import xyz.evvario.wallet.network.common.model.MarketPriceModel
import xyz.evvario.wallet.network.common.model.SwapApproveModel
import xyz.evvario.wallet.network.common.model.SwapModel
import xyz.evvario.wallet.network.common.model.SwapQuoteRequest
import xyz.evvario.wallet.network.common.model.TokenData
import xyz.evvario.wallet.service.ChainService
import xyz.evvario.wallet.service.ConfigService
import xyz.evvario.wallet.service.WalletService
import xyz.evvario.wallet.storage.STManager
import xyz.evvario.wallet.trading.WalletTradingFee
import xyz.evvario.wallet.util.AppUtil
import xyz.evvario.wallet.util.AssetBalance
import xyz.evvario.wallet.util.EventMarketTx
import xyz.evvario.wallet.util.EventSend
import xyz.evvario.wallet.util.MarketPresentation
import xyz.evvario.wallet.util.MarketTradeSide
import xyz.evvario.wallet.util.MathUtils
import xyz.evvario.wallet.util.PagePoller
import xyz.evvario.wallet.util.PageRequestGate
import xyz.evvario.wallet.util.RouteUtil
import xyz.evvario.wallet.util.ToastUtil
import xyz.evvario.wallet.util.TradeAmountInput
import xyz.evvario.wallet.util.TradeItem
import xyz.evvario.wallet.util.TradeRecord
import xyz.evvario.wallet.util.Web3Util

/**
 * Page state lives in LiveData for the layout and in plain fields, and every write to either
 * happens on Main. Work done on Dispatchers.IO switches back with withContext(Dispatchers.Main)
 * before it touches any of them.
 */
class SwapMemeViewModel @Inject constructor(
    val walletService: WalletService,
    val chainService: ChainService,
    val configService: ConfigService
) : ViewModel() {
    /**
     * fromAsset always holds the page token (contract `ca`) and toAsset the chain's main asset, on
     * both trade sides. tradeMode only decides which of the two is spent: toAsset on a buy,
     * fromAsset on a sell.
     */
    internal val _fromAsset = MutableLiveData<AssetBalance>()
    val fromAsset: LiveData<AssetBalance> = _fromAsset
    internal val _toAsset = MutableLiveData<AssetBalance>()
    val toAsset: LiveData<AssetBalance> = _toAsset
    /**
     * The quick-pick buttons for the "one" trade type; refreshMode rebuilds them whenever the side
     * or the trade type changes.
     */
    internal val _tradeItems = MutableLiveData<List<TradeItem>>()
    /**
     * refreshAsset sets this to the page token's symbol in upper case.
     */
    val pair = MutableLiveData("")

    val tradeItems: LiveData<List<TradeItem>> = _tradeItems
    /**
     * The label and the formatted balance of the asset the trade spends, which refreshAsset and
     * fetchBalance refresh.
     */
    val enableName = MutableLiveData(AppUtil.getString(R.string.able_bls))
    val enableValue = MutableLiveData("")
    /**
     * The label and value of the amount the trade receives; estimateValue is "-" whenever there is
     * no valid quote.
     */
    val estimateName = MutableLiveData(AppUtil.getString(R.string.estimated))
    val estimateValue = MutableLiveData("")
    val payCoin = MutableLiveData("")


    /**
     * Fills, newest first. This is a plain list, so listeners learn about changes through
     * EventMarketTx and not through LiveData.
     */
    val txItems = mutableListOf<TradeRecord>()
    /**
     * These market figures stay "-" until refreshPrice or fetchTokenPair fills them, and they go
     * back to "-" on a feed reset.
     */
    val capValue = MutableLiveData("-")
    val lqtValue = MutableLiveData("-")
    val holdercnt = MutableLiveData("-")
    val volValue = MutableLiveData("-")
    val priceUsd = MutableLiveData("-")
    val priceChange = MutableLiveData("-")
    /**
     * The 24h change as a plain number string, kept separate from the formatted text so the view
     * can read its sign; it is "0" when the change is unknown.
     */
    val priceChangeValue = MutableLiveData("0")


    val priceTitle = MutableLiveData(AppUtil.getString(R.string.price_usdt))
    val volTitle = MutableLiveData(AppUtil.getString(R.string.amt))
    /**
     * The text shown in the amount field. `input` is the value that quotes and balance checks
     * actually use.
     */
    val mInput = MutableLiveData("")
    val tradeTypeText = MutableLiveData(AppUtil.getString(R.string.mkp_price_trade))

    /**
     * View visibility values for the three input panels; refreshMode makes exactly one of them
     * VISIBLE.
     */
    val tradeOneVisiable = MutableLiveData<Int>(View.GONE)
    val tradeMarketVisiable = MutableLiveData<Int>(View.GONE)
    val tradeLimitVisiable = MutableLiveData<Int>(View.GONE)
    /**
     * The settings summary, which shows "—" until refreshSlippage, refreshMev or refreshGas has
     * run.
     */
    val slippage = MutableLiveData("—")
    val gas = MutableLiveData("—")
    val mev = MutableLiveData("—")

    /**
     * The action button's parts, set together by changeExcuteBtn: the enabled button, the disabled
     * button, its spinner and its text.
     */
    val btnDisableVisiable = MutableLiveData<Int>(View.VISIBLE)
    val btnVisiable = MutableLiveData<Int>(View.GONE)
    val progressVisiable = MutableLiveData<Int>(View.GONE)
    val btnTxtVisiable = MutableLiveData<Int>(View.VISIBLE)
    val btnTxt = MutableLiveData(AppUtil.getString(R.string.buy_in))
    val excuteTxt = MutableLiveData(AppUtil.getString(R.string.buy_in))
    /**
     * updateSynStatus looks up transaction ids here; a confirmed one schedules reload(2000).
     */
    val txsExcute = mutableListOf<String>()


    /**
     * The chosen chain and page-token contract, written by setMemeParams. The chainId and
     * fromToken getters below read them live.
     */
    var cid = ""
    var ca = ""
    /**
     * tradeType is "one", "market", or any other value for the limit panel. tradeMode is "buy" or
     * "sell".
     */
    var tradeType = "market"
    var tradeMode = "buy"

    /**
     * The working amount, in units of the spent asset: a main-asset amount on a buy, a page-token
     * amount on a sell.
     */
    var input = ""
    /**
     * The gas limit handed to the gas dialog; refreshMode and reloadGas clear it.
     */
    var limit = ""

    /**
     * Maps each visible label to a tradeType value. setTradeType searches it by value to find the
     * label to show.
     */
    val opts = mapOf(
        AppUtil.getString(R.string.onekey_buy_sell) to "one",
        AppUtil.getString(R.string.mkp_price_trade) to "market"
    )

    /** The chosen trade method; with [showLabel], the page's method switch shows its label (its key in [opts]). */
    fun setTradeType(type: String, showLabel: Boolean) {
        tradeType = type
        // A type with no entry in opts, such as a limit value, leaves the label as it was.
        if (showLabel) opts.entries.firstOrNull { it.value == type }?.let { tradeTypeText.value = it.key }
    }

    /**
     * The last price response accepted by publishMarketPrice. It is non-null only when that
     * response carried a positive price.
     */
    internal var marketPrice: MarketPriceModel? = null
    var gasItem: ChainGasModel? = null
    /**
     * marketToken and mainPair cache the token-info lookup for the current contract, so
     * fetchTokenPair asks the server once per page token.
     */
    var marketToken: MarketDataModel? = null
    var approveData: SwapApproveModel? = null
    var mainPair = ""
    /**
     * The fills cursor. It is "" after a reset, and updateTxs replaces it with the tx_time of the
     * newest fill it receives.
     */
    var fromTime = ""

    /**
     * One job per kind of work: initial or reload loading, the gas read, the quote, and trade
     * preparation. cancelPageRequests cancels all of them.
     */
    private var pageJob: Job? = null
    private var gasJob: Job? = null
    private var fetchJob: Job? = null
    internal var preparationJob: Job? = null
    /**
     * True from excute until preparation finishes or fails, or until a send status arrives. While
     * it is set, quote and approval results leave the button in "process" so a second tap can't
     * start again.
     */
    internal var preparingConfirmation = false
    /**
     * marketFeedNotice holds the string resource id of the feed banner, or 0 for none.
     * lastPriceFetch holds the wall-clock time of the last accepted price, or null before the
     * first one.
     */
    val marketFeedNotice = MutableLiveData(0)
    val lastPriceFetch = MutableLiveData<Long?>(null)
    /**
     * The latest notice from each of the two feeds; updateFeedNotice merges them into
     * marketFeedNotice.
     */
    private var priceNotice = 0
    private var fillsNotice = 0

    private val tickRate = 3000L

    /**
     * The gate hands out request ids through begin. A Selection keeps its id, and isCurrent tells
     * whether a result still belongs to the live request.
     */
    internal val requests = PageRequestGate()
    /**
     * On each tick the poller reads the selection on Main, and it polls only while
     * hasCurrentSelection holds. Price is polled before fills, in sequence, on the poller's own
     * context.
     */
    private val ticker = PagePoller(viewModelScope, tickRate) {
        val expected = withContext(Dispatchers.Main) {
            selection?.takeIf { hasCurrentSelection() }
        }
        if (expected != null) {
            updatePrice(expected)
            updateTxs(expected)
        }
    }
    /**
     * Set false by pausePage. Every load path and requireCurrent check it, so results that arrive
     * while the page is out of focus are dropped.
     */
    var isFocus = false

    /**
     * Merges the two feed notices, and spot_verify_market from either feed wins. For example,
     * price = spot_price_cached with fills = spot_verify_market gives spot_verify_market, while
     * price = 0 with fills = spot_no_fills gives spot_no_fills.
     */
    internal fun updateFeedNotice(isPrice: Boolean, value: Int) {
        if (isPrice) priceNotice = value else fillsNotice = value
        val next = if (
            priceNotice == R.string.spot_verify_market ||
            fillsNotice == R.string.spot_verify_market
        ) R.string.spot_verify_market
        else priceNotice.takeIf { it != 0 } ?: fillsNotice
        // The value is written only when it changes, so observers are not called again for the
        // same banner.
        if (marketFeedNotice.value != next) marketFeedNotice.value = next
    }

    /**
     * Picks the failure notice. An expired session (an HTTP 401 or a body code "401") gives the
     * verify notice. A fills failure gives fills_unavailable. A price failure gives
     * price_unavailable if no price was ever accepted, or price_cached if an older price is still
     * on screen.
     */
    internal fun recordFeedFailure(selection: Selection, isPrice: Boolean, error: Exception) {
        requireCurrent(selection)
        val refreshing = error is MarketSessionExpired ||
            (error as? HttpException)?.code() == 401
        updateFeedNotice(
            isPrice,
            if (refreshing) R.string.spot_verify_market else when {
                !isPrice -> R.string.spot_fills_unavailable
                lastPriceFetch.value == null -> R.string.spot_price_unavailable
                else -> R.string.spot_price_cached
            }
        )
    }

    /**
     * Throws CancellationException so that every caller's catch block rethrows it and the
     * coroutine ends without showing an error. It must run on Main, because it reads fields that
     * only Main writes.
     */
    internal fun requireCurrent(selection: Selection) {
        if (!isFocus || !requests.isCurrent(selection.request) ||
            this.selection != selection
        ) throw CancellationException("Market selection changed")
    }

    /**
     * Stops all page work. With resetFeed it also wipes the market data, the amount and the fills,
     * so nothing from the previous token stays on screen.
     */
    internal fun cancelPageRequests(resetFeed: Boolean = false) {
        requests.cancel(resetFeed)
        // Clearing the selection makes any result still in flight fail requireCurrent.
        selection = null
        pageJob?.cancel(); pageJob = null
        gasJob?.cancel(); gasJob = null
        fetchJob?.cancel(); fetchJob = null
        preparationJob?.cancel(); preparationJob = null
        // A cancelled preparationJob never reaches its own reset, so the flag is cleared here to
        // keep excute usable.
        preparingConfirmation = false
        ticker.stop()
        if (resetFeed) {
            priceNotice = 0; fillsNotice = 0
            marketFeedNotice.value = 0
            lastPriceFetch.value = null
            marketPrice = null
            marketToken = null
            mainPair = ""
            fromTime = ""
            estimateValue.value = "-"
            input = ""
            mInput.value = ""
            // Called after input is cleared, so the disabled button shows the enter-amount text.
            changeExcuteBtn("disable","")
            priceUsd.value = "-"
            priceChange.value = "-"
            priceChangeValue.value = "0"
            holdercnt.value = "-"
            capValue.value = "-"
            lqtValue.value = "-"
            volValue.value = "-"
            txItems.clear()
            // EventMarketTx(false) tells the fills list that its items were removed.
            EventBus.getDefault()
                .post(EventMarketTx(false))
        }
    }

    /**
     * True only with focus, a finished initialization, and a selection whose request id is still
     * the live one.
     */
    private fun hasCurrentSelection(): Boolean =
        isFocus && !requests.needsInitialization && selection?.let { item ->
            requests.isCurrent(item.request)
        } == true

    /**
     * Identifies the running load by request id, chain and contract. reload and initByDefault set
     * it; cancelPageRequests clears it, and setMemeParams clears it when the pair changes.
     */
    internal var selection: Selection? = null
    /**
     * Set only by changeExcuteBtn, and true only while the button is in the "quoteRetry" state
     * after a failed quote.
     */
    private var canRetryQuote = false


    /**
     * The action for a tap on the disabled button: after a failed quote it retries through reload,
     * otherwise it tries the receive screen.
     */
    fun retryOrReceive() {
        if (canRetryQuote) reload() else receiveFunds()
    }

    /**
     * Opens the receive screen for the asset the trade spends, and only while the button is
     * disabled for an insufficient balance.
     */
    fun receiveFunds() {
        if (receiveNeeded.value != true) return
        viewModelScope.launch(Dispatchers.IO) {
            val asset = (if (tradeMode == "buy") toAsset else fromAsset).value ?: return@launch
            RouteUtil.navgation("/app/wallet/reciver?chainId=${asset.chainId}&contract=${asset.contract}")
        }
    }

    /**
     * Returns the USD estimate for a quick pick. On a buy, value is a main-asset amount. On a
     * sell, value is a fraction of the page-token balance, so sell "0.5" with balance 200 and
     * price 0.01 gives 100 × 0.01 = 1, shown as "≈" plus the formatted 1. It returns "" when the
     * asset or its price is missing, the price is not positive, or value doesn't parse.
     */
    fun optionUsd(value: String): String {
        val isBuy = this.tradeMode == "buy"
        val state = if (isBuy) toAsset else fromAsset
        val token = state.value ?: return ""
        val price = token.price?.toBigDecimalOrNull() ?: return ""
        if (price.signum() <= 0) return ""
        val tokenAmount = if (isBuy) value.toBigDecimalOrNull() else {
            value.toBigDecimalOrNull()?.multiply(token.balance)
        } ?: return ""
        return "≈" + MathUtils.formatPrice(tokenAmount.multiply(price))
    }

    /**
     * These getters read cid and ca each time, so comparing them with a Selection shows whether
     * setMemeParams has since moved the page.
     */
    private val chainId: String get() = cid
    private val fromToken: String get() = ca
    private val toToken: String get() = Web3Util.getMainAsset(chainId)

    /**
     * Formats marketPrice into the price, change, liquidity, volume and cap fields. A change that
     * MarketPresentation can't read shows the review text, and only a positive change gets a "+".
     */
    private fun refreshPrice() {
        if (marketPrice == null) return

        priceUsd.value =
            MathUtils.formatPriceZero(marketPrice!!.current_price_usd)

        val change =
            MarketPresentation.change(marketPrice!!.price_change_24h)

        when {
            change == null -> priceChange.value =
                AppUtil.getString(R.string.market_data_review)

            change > BigDecimal(0) -> priceChange.value =
                "+" + MathUtils.formatPrice(marketPrice!!.price_change_24h, false) + "%"

            else -> priceChange.value =
                MathUtils.formatPrice(marketPrice!!.price_change_24h, false) + "%"
        }

        priceChangeValue.value = change?.toPlainString() ?: "0"
        lqtValue.value = MathUtils.formatNum(marketPrice!!.tvl)
        volValue.value = MathUtils.formatNum(marketPrice!!.tx_volume_u_24h)
        capValue.value = MathUtils.formatNum(marketPrice!!.market_cap)

    }

    /**
     * The labels follow the spent side. On a buy the available balance is the main asset's and the
     * estimate is in the page token; on a sell it is the reverse. Nothing happens until both
     * assets have loaded.
     */
    internal fun refreshAsset() {

        if (fromAsset.value == null || toAsset.value == null) return

        val from = fromAsset.value!!
        val to = toAsset.value!!
        pair.value = from.symbol.uppercase()
        volTitle.value = AppUtil.getCurrentActivity()?.getString(R.string.amt_s, from.symbol)
        if (tradeMode == "buy") {
            enableName.value = AppUtil.getCurrentActivity()?.getString(R.string.able_s, to.symbol)
            enableValue.value = MathUtils.formatBalance(to.balance)
            estimateName.value = AppUtil.getCurrentActivity()
                ?.getString(R.string.eslimate_s, from.symbol)
            payCoin.value = to.symbol
        } else {
            enableName.value = AppUtil.getCurrentActivity()?.getString(R.string.able_s, from.symbol)
            enableValue.value = MathUtils.formatBalance(from.balance)
            estimateName.value = AppUtil.getCurrentActivity()
                ?.getString(R.string.eslimate_s, to.symbol)
            payCoin.value = from.symbol.uppercase()
        }

    }

    /**
     * Resets the amount, the quote and the limit, then shows the panel for tradeType and rebuilds
     * the quick picks for the side. It cancels any pending quote first, so an old estimate can't
     * arrive after the reset.
     */
    fun refreshMode() {
        fetchJob?.cancel(); fetchJob = null
        input = ""
        mInput.value = ""
        estimateValue.value = "-"
        if (tradeType == "one") {
            tradeOneVisiable.value = View.VISIBLE
            tradeMarketVisiable.value = View.GONE
            tradeLimitVisiable.value = View.GONE
            if (toAsset.value != null) {

                if (tradeMode == "buy") {
                    val to = toAsset.value!!
                    val toSymbol = to.symbol.uppercase()
                    // On a buy the picks are fixed main-asset amounts, which oneInput uses as
                    // given.
                    val fastItems = arrayListOf(
                        TradeItem(
                            name = "0.05 ${toSymbol}",
                            value = "0.05",
                            check = false
                        ),
                        TradeItem(
                            name = "0.1 ${toSymbol}",
                            value = "0.1",
                            check = false
                        ),
                        TradeItem(
                            name = "0.5 ${toSymbol}",
                            value = "0.5",
                            check = false
                        ),
                        TradeItem(
                            name = "1 ${toSymbol}",
                            value = "1",
                            check = false
                        ),
                        TradeItem(
                            name = "2 ${toSymbol}",
                            value = "2",
                            check = false
                        ),
                        TradeItem(
                            name = "5 ${toSymbol}",
                            value = "5",
                            check = false
                        )

                    )
                    _tradeItems.value = fastItems
                } else {
                    // On a sell the picks are fractions of the page-token balance, which oneInput
                    // passes to TradeAmountInput.fraction.
                    val fastItems = arrayListOf(
                        TradeItem(
                            name = "15%",
                            value = "0.15",
                            check = false
                        ),
                        TradeItem(
                            name = "25%",
                            value = "0.25",
                            check = false
                        ),
                        TradeItem(
                            name = "50%",
                            value = "0.5",
                            check = false
                        ),

                        TradeItem(
                            name = "70%",
                            value = "0.7",
                            check = false
                        ),
                        TradeItem(
                            name = "85%",
                            value = "0.85",
                            check = false
                        ),
                        TradeItem(
                            name = "100%",
                            value = "1",
                            check = false
                        )
                    )
                    _tradeItems.value = fastItems
                }
            }
        } else if (tradeType == "market") {
            tradeOneVisiable.value = View.GONE
            tradeMarketVisiable.value = View.VISIBLE
            tradeLimitVisiable.value = View.GONE
        } else {
            tradeOneVisiable.value = View.GONE
            tradeMarketVisiable.value = View.GONE
            tradeLimitVisiable.value = View.VISIBLE
        }

        if (tradeMode == "buy") {
            excuteTxt.value = AppUtil.getString(R.string.buy_in)
        } else {
            excuteTxt.value = AppUtil.getString(R.string.sell_out)
        }
        limit = ""
        changeExcuteBtn("disable","")
        refreshAsset()
        // refreshSlippage and refreshMev dereference fromAsset, so they run only once it has
        // loaded.
        if (fromAsset.value != null) {
            refreshSlippage()
            refreshMev()
        }

        // refreshGas returns at once when there is no selection.
        refreshGas()

    }

    /**
     * A buy pick is used as the amount itself, while a sell pick becomes that fraction of the
     * page-token balance. If fromAsset hasn't loaded on a sell, input keeps its old value.
     */
    fun oneInput(value: String) {

        if (tradeMode == "buy") {
            input = value
        } else {
            if (fromAsset.value != null) {
                val asset = fromAsset.value!!
                input = TradeAmountInput.fraction(
                    balance = asset.balance,
                    fraction = value,
                    decimals = asset.decimals.toInt()
                )
            }
        }
        // Quick picks request a quote at once, without the debounce used for typing.
        refreshInput(0)
    }

    /**
     * A slider fraction of the spent asset's balance, on both sides. It also writes mInput, so the
     * text field shows the computed amount.
     */
    fun segInput(value: Double) {
        val targetAsset = if (tradeMode == "buy") toAsset.value else fromAsset.value
        if(targetAsset == null) return

        input = TradeAmountInput.fraction(
            balance = targetAsset.balance,
            fraction = value.toString(),
            decimals = targetAsset.decimals.toInt()
        )
        mInput.value = input
        refreshInput(0)
    }

    /**
     * Typed input waits 1500 ms before quoting. Each keystroke calls refreshInput, which cancels
     * the pending quote, so only the last value within the window is sent.
     */
    fun marketInput(value: String) {
        input = value
        mInput.value = value
        refreshInput(1500)
    }



    /**
     * Sets the button for one of these states: "excute", "approve", "process", "disable" or
     * "quoteRetry". A non-empty txt overrides the default text. receiveNeeded turns true only for
     * "disable" with the bls_not_enough text.
     */
    internal fun changeExcuteBtn(type: String,txt: String) {
        canRetryQuote = type == "quoteRetry"
        receiveNeeded.value = type == "disable" &&
                txt == AppUtil.getString(R.string.bls_not_enough)
        val txt1 = txt.ifEmpty {
            if (tradeMode == "buy") AppUtil.getString(R.string.buy_in)
            else AppUtil.getString(R.string.sell_out)
        }
        if (type == "excute") {
            btnVisiable.value = View.VISIBLE
            btnDisableVisiable.value = View.GONE
            excuteTxt.value = txt1
        } else if (type == "approve") {
            btnVisiable.value = View.VISIBLE
            btnDisableVisiable.value = View.GONE
            excuteTxt.value = AppUtil.getString(R.string.grant)
        } else if (type == "process") {
            btnVisiable.value = View.GONE
            btnDisableVisiable.value = View.VISIBLE
            progressVisiable.value = View.VISIBLE
            btnTxtVisiable.value = View.GONE
        } else if (type == "disable" || type == "quoteRetry") {
            btnVisiable.value = View.GONE
            btnDisableVisiable.value = View.VISIBLE
            progressVisiable.value = View.GONE
            btnTxtVisiable.value = View.VISIBLE
            // The disabled text is chosen in this order: the insufficient-balance receive hint,
            // then the given txt, then enter-amount when input isn't positive, then loading. For
            // example, ("disable", "") with input "" shows spot_enter_amount, and with input "0.2"
            // it shows loading_data.
            btnTxt.value = when {
                receiveNeeded.value == true ->
                    AppUtil.getString(R.string.spot_receive_insufficient)
                txt.isNotEmpty() -> txt
                TradeAmountInput.positiveAmount(input) == null ->
                    AppUtil.getString(R.string.spot_enter_amount)
                else -> AppUtil.getString(R.string.loading_data)
            }
        }
    }

    /**
     * Debounced quote request. It cancels the previous quote and disables the button when there is
     * no live selection, no positive amount or a missing asset. Otherwise it snapshots the
     * selection, amount and side, shows progress, and quotes on IO.
     */
    internal fun refreshInput(delayTime: Long) {
        fetchJob?.let {
            if (!it.isCancelled) fetchJob?.cancel()
            fetchJob = null
        }
        val amount = TradeAmountInput.positiveAmount(input)
        if (!hasCurrentSelection() || amount == null ||
            fromAsset.value == null || toAsset.value == null
        ) {
            changeExcuteBtn("disable","")
            estimateValue.value = "-"
            return
        }
        val entry = fromAsset.value!!
        val toEntry = toAsset.value!!
        val expected = selection!!
        // These snapshots let requireInput drop a quote whose amount or side changed while it was
        // in flight.
        val submitted = input
        val submittedMode = tradeMode

        // The quote only applies while the page, the amount and the side are unchanged.
        fun requireInput() {
            requireCurrent(expected)
            if (input != submitted || tradeMode != submittedMode) {
                throw CancellationException("Trade input changed")
            }
        }

        changeExcuteBtn("process","")
        fetchJob = viewModelScope.launch(Dispatchers.IO) {
            if (delayTime > 0) delay(delayTime)
            try {
                fetch(submitted, expected, submittedMode)
                withContext(Dispatchers.Main) {
                    requireInput()
                    // The amount is compared with the spent side's balance. For example, a buy of
                    // 0.5 with a main-asset balance of 0.3 disables the button with
                    // bls_not_enough.
                    val available = if (submittedMode == "buy") toEntry.balance else entry.balance
                    if (amount > available) {
                        changeExcuteBtn("disable", AppUtil.getString(R.string.bls_not_enough))
                    } else {
                        // fetch has already written estimateValue; this step only sets the button.
                        changeExcuteBtn(if (preparingConfirmation) "process" else "excute", "")
                    }
                }
            } catch (error: CancellationException) {
                // Rethrown so a cancelled or stale quote never shows the retry state.
                throw error
            } catch (error: Exception) {
                error.printStackTrace()
                withContext(Dispatchers.Main) {
                    // A stale failure throws here too, so it can't overwrite the state of a newer
                    // quote.
                    requireInput()
                    estimateValue.value = "-"
                    changeExcuteBtn("quoteRetry", "")
                }
            }
        }


    }

    /**
     * Decides whether an approval is needed before the swap. Chains whose type is "sol", and cases
     * where Web3Util.getAllow reports true, skip the check. Otherwise it loads approval data and
     * compares the on-chain allowance for the DEX contract with input scaled to the spent asset's
     * decimals. For example, input "1.5" with 18 decimals needs 1.5×10^18, and any smaller
     * allowance returns true.
     */
    internal suspend fun needApprove(): Boolean {

        val chain = chainService.getChain(fromAsset.value!!.chainId)
        // The side the trade spends: the main asset on a buy, the page token on a sell.
        val spent = (if (tradeMode == "buy") toAsset else fromAsset).value!!
        if (chain.type.lowercase() == "sol" || Web3Util.getAllow(spent.chainId, spent.contract)) {
            return false
        } else {

            // Fills approveData, whose dexContractAddress is the spender used in the allowance
            // read below.
            refreshApprove()
            val userAddr = walletService.getCurrentWalletAddressByChainId(chainId)
                ?: throw Exception("Wallet not found")


            val getAllowance = Web3Util.allowance(
                chain.rpc,
                spent.contract,
                approveData!!.dexContractAddress,
                userAddr.address
            )
            val need =
                MathUtils.mulPow(input, spent.decimals)
            val getAllowanceB = BigDecimal(getAllowance)

            if (getAllowanceB.compareTo(need) < 0) {
                return true
            } else {
                return false
            }

        }
    }

    /**
     * Loads approval data for the current selection unless getAllow already reports true for the
     * main asset. The request asks for the maximum uint256 amount. Success stores approveData and
     * offers the grant button; other errors are only printed, and approveData keeps its previous
     * value.
     */
    private suspend fun refreshApprove() {
        val expected = withContext(Dispatchers.Main) {
            selection ?: throw CancellationException("Market selection changed")
        }
        try {
            val currentAllowance = withContext(Dispatchers.Main) {
                requireCurrent(expected)
                val mainToken = Web3Util.getMainAsset(chainId)
                // The live chain and contract must still match the snapshot before the stored
                // allowance is trusted as current.
                chainId == expected.chainId && fromToken == expected.contract &&
                    mainToken.isNotEmpty() &&
                    Web3Util.getAllow(fromAsset.value!!.chainId, mainToken)
            }
            if (currentAllowance) return

            val response = ApiManager.getInstance().common.sawpApprove(
                expected.chainId,
                expected.contract,
                MathUtils.maxUint256().toString()
            )
            if (!response.isSuccess) throw Exception(response.msg)
            withContext(Dispatchers.Main) {
                requireCurrent(expected)
                approveData = response.data
                // While excute is preparing, the button stays in "process" instead of switching to
                // grant.
                changeExcuteBtn(if (preparingConfirmation) "process" else "approve", "")
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Opens the chart page for the current chain and contract.
     */
    fun toMarket() {
        RouteUtil.navgation("/app/kline?chainId=${cid}&ca=${ca}")
    }

    /**
     * The poller starts only with focus and a loaded page token; cancelPageRequests stops it
     * again.
     */
    internal fun startTick() {
        if (isFocus && fromAsset.value != null) ticker.start()
    }

    /**
     * One price poll. A body code "401" becomes MarketSessionExpired, so it is treated like an
     * HTTP 401. Failures are recorded only while the selection is still current.
     */
    internal suspend fun updatePrice(expected: Selection) {
        try {
            val response = ApiManager.getInstance().common
                .marketPrice(expected.chainId, expected.contract)
            if (response.code == "401") throw MarketSessionExpired()
            if (!response.isSuccess) throw Exception(response.msg)
            // A poll cancelled during the network call stops here, before it switches to Main.
            currentCoroutineContext().ensureActive()
            withContext(Dispatchers.Main) {
                requireCurrent(expected)
                publishMarketPrice(expected, response.data!!)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            withContext(Dispatchers.Main) {
                requireCurrent(expected)
                recordFeedFailure(expected, true, e)
            }
        }
    }

    /**
     * Accepts a price only if current_price_usd parses as a positive number. Otherwise require
     * throws IllegalArgumentException, which updatePrice records as a price failure. For example,
     * "0" leaves the old price and shows price_cached, or price_unavailable if no price was ever
     * accepted.
     */
    internal fun publishMarketPrice(expected: Selection, data: MarketPriceModel) {
        requireCurrent(expected)
        val price = data.current_price_usd?.toBigDecimalOrNull()
        require(price != null && price.signum() > 0)
        marketPrice = data
        refreshPrice()
        lastPriceFetch.value = System.currentTimeMillis()
        updateFeedNotice(true, 0)
    }

    /**
     * One fills poll. It gets the main pair (cached after the first call), asks for up to 20 fills
     * in "desc" order after the fromTime cursor, keeps the fills whose side MarketTradeSide can
     * resolve, and prepends them to txItems.
     */
    internal suspend fun updateTxs(expected: Selection) {

        try {
            val pair = fetchTokenPair(expected)
            // The cursor is read on Main, and the same value is compared again before the write
            // below, so two overlapping polls don't add the same fills twice.
            val since = withContext(Dispatchers.Main) {
                requireCurrent(expected)
                fromTime
            }
            val response = ApiManager.getInstance().common.marketTxs(
                expected.chainId,
                pair,
                since,
                "",
                "desc",
                "20"
            )
            // A body code "401" counts as an expired session, like an HTTP 401.
            if (response.code == "401") throw MarketSessionExpired()
            if (!response.isSuccess) throw Exception(response.msg)
            currentCoroutineContext().ensureActive()
            val items = response.data
            //parse data:
            val jsonObject = JSONObject(items!!)
            val txs = jsonObject.getJSONArray("txs")

            val data = mutableListOf<TradeRecord>()
            for (i in 0 until txs.length()) {
                val txObj = txs.getJSONObject(i)
                val tokenACA = txObj.getString("from_token_address")
                val tokenBCA = txObj.getString("to_token_address")
                val txType = MarketTradeSide.resolve(
                    expected.chainId,
                    expected.contract,
                    tokenACA,
                    tokenBCA
                ) ?: continue
                // A sell fill records the from-side price and amount and a buy fill the to-side
                // ones, so each record describes the side that resolve picked.
                if (txType == MarketTradeSide.Side.SELL) {
                    data.add(
                        TradeRecord(
                            txObj.getString("from_token_price_usd"),
                            txObj.getString("from_token_amount"),
                            "sell"
                        )
                    )
                } else {
                    data.add(
                        TradeRecord(
                            txObj.getString("to_token_price_usd"),
                            txObj.getString("to_token_amount"),
                            "buy"
                        )
                    )

                }
            }
            // Drop fills without a positive amount
            data.removeAll { it.vol.toBigDecimalOrNull()?.signum() != 1 }
            if (data.isNotEmpty()) {
                withContext(Dispatchers.Main) {
                    requireCurrent(expected)
                    // Another poll has moved fromTime since this one asked: it has added these fills already.
                    if (fromTime != since) return@withContext
                    // New fills are prepended, so txItems stays newest first; the next poll asks for fills after the newest.
                    fromTime = txs.getJSONObject(0).getString("tx_time")
                    txItems.addAll(0, data)
                    // EventMarketTx(true) tells the list that new rows were added at its top.
                    EventBus.getDefault().post(EventMarketTx(true))
                    updateFeedNotice(false, 0)
                }
            } else {
                withContext(Dispatchers.Main) {
                    requireCurrent(expected)
                    // With nothing new, the no-fills banner appears only if the list is still
                    // empty, so earlier fills keep their banner state.
                    if (txItems.isEmpty()) updateFeedNotice(false, R.string.spot_no_fills)
                }
            }
        } catch (error: CancellationException) {
            throw error
        } catch (error: Exception) {
            withContext(Dispatchers.Main) {
                requireCurrent(expected)
                recordFeedFailure(expected, false, error)
            }
        }


    }

    /**
     * Shows the refreshing banner and restarts the page. The banner check ignores repeated taps
     * while a retry is already running.
     */
    fun retryMarketFeed() {
        if (isFocus && marketFeedNotice.value != R.string.spot_refreshing) {
            marketFeedNotice.value = R.string.spot_refreshing
            reload()
        }
    }

    /**
     * Fast path for a page that has already loaded: it opens a new generation and Selection,
     * restarts the poller, then refreshes balances, price and fills in sequence after delayMillis.
     * Without a loaded page it falls back to initByDefault. The two methods test opposite
     * conditions, so they can't call each other in a loop.
     */
    fun reload(delayMillis: Long = 0) {
        if (!isFocus) return
        if (!requests.needsInitialization && fromAsset.value != null && toAsset.value != null) {
            // This cancels the previous page work and sets selection to null before the new
            // Selection is assigned.
            cancelPageRequests()
            val expected = Selection(requests.begin(false), cid, ca)
            selection = expected
            // The button stays disabled until a quote or a balance check sets it again.
            changeExcuteBtn("disable","")
            refreshSlippage()
            refreshMev()
            startTick()
            pageJob = viewModelScope.launch(Dispatchers.IO) {
                if (delayMillis > 0) delay(delayMillis)
                fetchBalance(true, expected)
                fetchBalance(false, expected)
                updatePrice(expected)
                updateTxs(expected)
            }
            return
        }
        // initByDefault also runs when the page has not yet loaded, so it returns at once when
        // focus is off.
        initByDefault()
    }

    /**
     * Full load. It clears all page data, opens a new generation marked for initialization, and
     * waits for any pending setMemeParams write so cid and ca are final. Then it creates the
     * Selection, loads both assets, marks the generation initialized, applies the mode, and runs
     * the first price and fills polls.
     */
    fun initByDefault() {
        if (!requests.needsInitialization && fromAsset.value != null && toAsset.value != null) {
            reload()
            return
        }
        cancelPageRequests(true)
        // The reset above happens even without focus; only the load is skipped.
        if (!isFocus) return
        changeExcuteBtn("disable", "")
        val generation = requests.begin(true)
        val job = selectionJob
        pageJob = viewModelScope.launch(Dispatchers.IO) {
            try {
                job?.join()
                // Nothing chosen: the stored pair or the built-in one.
                if (withContext(Dispatchers.Main) { cid.isEmpty() }) return@launch initByDefaultSelection(null, generation)
                val selected = withContext(Dispatchers.Main) {
                    // The generation check comes before the Selection is created, so a newer load
                    // or a pause stops this one before it is published.
                    if (!isFocus || !requests.isCurrent(generation)) {
                        throw CancellationException("Market selection changed")
                    }
                    Selection(generation, cid, ca).also { selection = it }
                }
                val from = fetchToken(true, selected)
                val to = fetchToken(false, selected)
                withContext(Dispatchers.Main) {
                    requireCurrent(selected)
                    _fromAsset.value = from
                    _toAsset.value = to
                    requests.markInitialized(selected.request)
                    // The generation is marked initialized first, because hasCurrentSelection
                    // stays false until then and refreshMode's gas read, like later quotes,
                    // depends on it.
                    refreshMode()
                    startTick()
                }
                updatePrice(selected)
                updateTxs(selected)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                e.printStackTrace()
                withContext(Dispatchers.Main) {
                    // After a failed load, the generation is marked as needing initialization
                    // again. refreshMode then clears the amount and disables the button, and the
                    // next reload takes the full path again.
                    if (requests.isCurrent(generation)) {
                        requests.markPendingInitialization()
                        refreshMode()
                    }
                }
            }
        }

    }

    /**
     * Focus is dropped before the cancel, so any result still in flight fails requireCurrent. The
     * feed is not reset, so reload can reuse the loaded assets.
     */
    fun pausePage() {
        isFocus = false
        cancelPageRequests()
    }

    /**
     * Stops only the poller; the selection and the other jobs keep running.
     */
    fun stopTick() {
        ticker.stop()
    }

    /**
     * A changed gas setting clears the custom limit before gas is read again.
     */
    internal fun reloadGas() {
        limit = ""
        refreshGas()
    }

    /**
     * Reads the chain's gas for the current selection and cancels any earlier read. The display
     * uses mevGas when the user's MEV setting is "1" and maxGas otherwise, with up to 18 decimals
     * followed by chainMain. A failure shows "—" only while the selection is still current.
     */
    internal fun refreshGas() {
        val expected = selection ?: return
        gasJob?.cancel()
        gasJob = viewModelScope.launch(Dispatchers.IO) {
            try {
                val value = chainService.getCurrentGas(expected.chainId)
                withContext(Dispatchers.Main) {
                    requireCurrent(expected)
                    gasItem = value
                    if (chainId == expected.chainId) {
                        val userConfig =
                            STManager.getInstance().user.getGasMev(chainId)
                        if (userConfig == "1")
                            gas.value = MathUtils.bigToMaxDecimal(
                                BigDecimal(value.mevGas),
                                18
                            ) + value.chainMain
                        else
                            gas.value = MathUtils.bigToMaxDecimal(
                                BigDecimal(value.maxGas),
                                18
                            ) + value.chainMain
                    }
                }


            } catch (e: CancellationException) {
                throw e
            } catch (error: Exception) {
                withContext(Dispatchers.Main) {
                    if (requests.isCurrent(expected.request) &&
                        hasCurrentSelection()
                    ) {
                        gas.value = "—"
                        error.printStackTrace()
                    }
                }
            }
        }
    }

    /**
     * Reads the page token when isFrom is true and the chain's main asset when it is false. It
     * throws IllegalStateException when there is no wallet address or no balance row.
     */
    internal suspend fun fetchToken(isFrom: Boolean, expected: Selection): AssetBalance {
        val userAddr = walletService.getCurrentWalletAddressByChainId(expected.chainId)
            ?: throw IllegalStateException("Wallet not found")
        val contract = (if (isFrom) expected.contract else Web3Util.getMainAsset(expected.chainId))
        val entry = walletService.getAddressBalance(expected.chainId, contract, userAddr.address)
        currentCoroutineContext().ensureActive()
        return entry ?: throw IllegalStateException("Token not found")
    }

    /**
     * Refreshes only the spent side: the page token on a sell and the main asset on a buy. It
     * syncs the balance and reads the row again. Failures are only printed, and the shown balance
     * stays as it was.
     */
    internal suspend fun fetchBalance(isFrom: Boolean, expected: Selection) {
        try {
            val wanted = withContext(Dispatchers.Main) {
                requireCurrent(expected)
                val sellingFrom = tradeMode == "sell" && isFrom
                val buyingTo = tradeMode == "buy" && !isFrom
                (sellingFrom || buyingTo) && chainId == expected.chainId && fromToken == expected.contract
            }
            if (!wanted) return
            // The wallet and balance rows are read off the main thread (Room refuses it there), the
            // entry again once the sync has saved its balance.
            val synced = fetchToken(isFrom, expected)
            val balance = walletService.syncAssetBalance(
                expected.chainId,
                synced.address,
                synced.contract
            ) ?: return
            val entry = fetchToken(isFrom, expected)
            // The raw balance is scaled down by its decimals; for example, 2500000 with 6 decimals
            // becomes 2.5.
            val tokenAmount = MathUtils.divPow(balance.balance, balance.decimals)
            val value = MathUtils.mul(tokenAmount, balance.price)
            withContext(Dispatchers.Main) {
                requireCurrent(expected)
                if (tradeMode == "sell" && isFrom && chainId == expected.chainId &&
                    fromToken == expected.contract
                ) {
                    _fromAsset.value = entry
                    enableValue.value = MathUtils.formatBalance(tokenAmount)
                    // A sell with an amount entered is checked again against the new balance. For
                    // example, input "150" against a balance of 100 disables the button with
                    // bls_not_enough.
                    if (TradeAmountInput.positiveAmount(input) != null) {
                        changeExcuteBtn(
                            if (MathUtils.compare(
                                    input,
                                    entry.balance
                                ) > 0
                            ) "disable" else "excute",
                            if (MathUtils.compare(
                                    input,
                                    entry.balance
                                ) > 0
                            ) AppUtil.getString(R.string.bls_not_enough) else ""
                        )
                    }
                }
                if (tradeMode == "buy" && !isFrom) {
                    _toAsset.value = entry
                    enableValue.value = MathUtils.formatBalance(tokenAmount)
                }
            }
        } catch (error: CancellationException) {
            throw error
        } catch (error: Exception) {
            error.printStackTrace()
        }
    }

    /**
     * Serialises setMemeParams writes, so overlapping calls apply cid, ca and the stored choice
     * one after another. selectionJob holds the latest write, which initByDefault waits for.
     */
    internal val selectionWrites = Mutex()
    private var selectionJob: Job? = null
    /**
     * Switches the page to a new pair. It resets the feed, cancels an earlier write, and writes
     * cid and ca on Main under the lock. Then it stores the choice through setFrom and calls
     * listener on Main.
     */
    fun setMemeParams(chainId: String, ca: String, listener: () -> Unit) {
        cancelPageRequests(true)
        selectionJob?.cancel()
        val user = STManager.getInstance().user
        selectionJob = viewModelScope.launch(Dispatchers.IO) {
            selectionWrites.withLock {
                currentCoroutineContext().ensureActive()
                withContext(Dispatchers.Main) {
                    this@SwapMemeViewModel.cid = chainId
                    this@SwapMemeViewModel.ca = ca
                    // The selection is kept only when it already names this pair on an initialized
                    // page.
                    if (requests.needsInitialization || selection?.chainId != chainId ||
                        selection?.contract != ca
                    ) {
                        selection = null
                    }
                }
                user.setFrom("swap", chainId, ca)
                withContext(Dispatchers.Main) { listener.invoke() }
            }
        }
    }

    /**
     * Returns the main pair address. It uses the cache when marketToken names the same contract,
     * ignoring case. Otherwise it reads token info, takes token.main_pair, maps the token JSON
     * through Gson into a MarketDataModel, and publishes the holder count.
     */
    private suspend fun fetchTokenPair(expected: Selection): String {
        val cached = withContext(Dispatchers.Main) {
            requireCurrent(expected)
            val cachedToken = marketToken
            if (cachedToken != null &&
                cachedToken.token.equals(expected.contract, ignoreCase = true)
            ) mainPair else ""
        }
        if (cached.isNotEmpty()) return cached

        val response = ApiManager.getInstance().common.marketTokenInfo(
            expected.chainId,
            expected.contract
        )
        // A body code "401" counts as an expired session, like an HTTP 401.
        if (response.code == "401") throw MarketSessionExpired()
        if (!response.isSuccess) throw Exception(response.msg)
        currentCoroutineContext().ensureActive()
        val annotatedJson = JSONObject(response.data!!)
        val pairAddress = annotatedJson.getJSONObject("token").getString("main_pair")
        val token = Gson().fromJson(
            annotatedJson.getJSONObject("token").toString(),
            TokenData::class.java
        )
        val holder = MathUtils.formatNum(token.holders.toString(), false)
        val mkValue = MarketDataModel(
            "token", token.token, token.chain,
            "${token.decimal}", token.name, token.symbol,
            token.logo_url, token.current_price_usd,
            token.token_price_change_24h, token.fdv,
            token.tvl, token.total, token.market_cap,
            token.has_mint_method.toString(),
            token.is_lp_not_locked.toString(),
            token.has_not_renounced.toString(),
            token.has_not_audited.toString(),
            token.has_not_open_source.toString(),
            token.is_in_blacklist.toString(),
            token.is_honeypot.toString(),
            token.launch_at.toString(),
            token.created_at.toString(),
            token.token_price_change_5m,
            token.token_price_change_1h,
            token.token_price_change_4h,
            token.token_price_change_24h, token.token_tx_volume_usd_5m,
            token.token_tx_volume_usd_1h,
            token.token_tx_volume_usd_4h,
            token.token_tx_volume_usd_24h,
            "0",
            ""
        )
        // The cache and the holder count are written only for the still-current selection, so a
        // late response can't label another token.
        withContext(Dispatchers.Main) {
            requireCurrent(expected)
            mainPair = pairAddress
            holdercnt.value = holder
            marketToken = mkValue
        }
        return pairAddress

    }


    /**
     * Gets a swap quote for amt. It snapshots the selection, both assets and the side on Main. On
     * a buy it spends the main asset (to) to receive the page token; on a sell it spends the page
     * token. The amount goes out exactIn, in the spent asset's smallest units, with the user's
     * slippage, gas price and MEV setting.
     */
    internal suspend fun fetch(
        amt: String,
        expectedSelection: Selection? = null,
        expectedMode: String? = null
    ): SwapModel {
        val input = withContext(Dispatchers.Main) {
            // Callers that pass a snapshot have it checked. Without one, the live selection is
            // required, and requireNotNull throws IllegalArgumentException when it is null.
            val current = expectedSelection ?: requireNotNull(selection) {
                "Market selection changed"
            }
            val mode = expectedMode ?: tradeMode
            requireCurrent(current)
            QuoteInput(
                selection = current,
                from = fromAsset.value!!,
                to = toAsset.value!!,
                mode = mode
            )
        }
        val from = input.from
        val to = input.to
        val userAddr = walletService.getCurrentWalletAddressByChainId(input.selection.chainId)
            ?: throw Exception("Wallet not found")
        val user = STManager.getInstance().user
        val slippage = user.getSlippage(from.chainId)
        val gasItem = chainService.getCurrentGas(from.chainId)
        currentCoroutineContext().ensureActive()
        // nftaddr is the spent asset and need is the received one.
        val isBuy = input.mode == "buy"
        val nftaddr = if (isBuy) to else from
        // toBigIntegerExact throws ArithmeticException when amt has more decimals than the asset.
        // For example, "0.1" with 9 decimals becomes "100000000", but "0.0000000001" throws, and
        // the caller shows the retry state.
        val need = if (isBuy) from else to
        val needAmt = MathUtils.mulPow(amt, nftaddr.decimals).toBigIntegerExact().toString()
        val gasPrice = gasItem.getGasPriceByChainId(from.chainId)
        val swap = WalletTradingFee.swap(
            fChainId = nftaddr.chainId,
            tChainId = need.chainId,
            from = nftaddr.contract,
            to = need.contract,
            amount = needAmt,
            mode = "exactIn",
            address = userAddr.address,
            slippage = slippage,
            computeUnitPrice = gasPrice,
            computeUnitLimit = "",
            mev = gasItem.mev
        )
        if (!swap.isSuccess) throw Exception(swap.msg)
        val items = swap.data
        val model = items
            ?: throw  Exception("No Router")
        // A quote without a route or a transaction counts as a failure.
        if (model.routerResult == null || model.tx == null) {
            throw  Exception("No Router")
        }
        // elapsedRealtime is monotonic, so the quote's age can be measured even if the wall clock
        // changes.
        model.spotFetchedElapsedMs = SystemClock.elapsedRealtime()
        // The exact request parameters are kept on the model together with the quote.
        model.quoteRequest = SwapQuoteRequest(
            fromChain = nftaddr.chainId,
            toChain = need.chainId,
            fromToken = nftaddr.contract,
            toToken = need.contract,
            amount = needAmt,
            mode = "exactIn",
            address = userAddr.address,
            slippage = slippage,
            gasPrice = gasPrice,
            mev = gasItem.mev
        )
        withContext(Dispatchers.Main) {
            requireCurrent(input.selection)
            // check throws IllegalStateException if the pair, the assets or the side changed
            // during the request, so no estimate is shown for an old state.
            check(input.selection.chainId == chainId &&
                input.selection.contract == fromToken &&
                input.from == fromAsset.value && input.to == toAsset.value &&
                input.mode == tradeMode)
            // The received amount is scaled down by the received token's decimals.
            estimateValue.value = MathUtils.formatBalance(
                MathUtils.divPow(model.routerResult!!.toTokenAmount, model.routerResult!!.toToken.decimal),
                false
            )
        }
        return model
    }

    /**
     * Handles a tap on the action button. It proceeds only with a current selection, no
     * preparation running, the enabled button visible and a positive amount. It snapshots the
     * amount and side, then checks approval and either offers approval or goes on to the swap.
     */
    fun excute() {
        val expected = if (hasCurrentSelection()) selection else null
        if (expected == null || preparingConfirmation ||
            btnVisiable.value != View.VISIBLE ||
            TradeAmountInput.positiveAmount(input) == null
        ) return
        preparingConfirmation = true
        val confirmedInput = input
        val confirmedMode = tradeMode
        // A tap on the grant button opens the approval screen once the allowance is still short.
        val granting = excuteTxt.value == AppUtil.getString(R.string.grant)
        // The button shows progress during preparation; preparingConfirmation keeps later quote
        // results from switching it back.
        changeExcuteBtn("process", "")
        preparationJob = viewModelScope.launch(Dispatchers.IO) {
            try {
                val approve = needApprove()
                if (approve) {
                    withContext(Dispatchers.Main) {
                        requireCurrent(expected)
                        preparingConfirmation = false
                        // The approval step applies only if the amount and side are unchanged. A
                        // tap on "Buy" with a short allowance only switches the button to grant; a
                        // tap that was already on grant opens the approval screen for the amount
                        // in smallest units.
                        if (confirmedInput == input && confirmedMode == tradeMode) {
                            val from = fromAsset.value!!
                            if (granting) navigateToApprove(expected, from, MathUtils.mulPow(confirmedInput, from.decimals).toBigInteger().toString())
                            changeExcuteBtn("approve", "")
                        }
                    }
                    return@launch
                }
                // No approval is needed, so the trade goes straight to quoting and confirmation.
                swapEvm(expected, confirmedInput, confirmedMode)
            } catch (error: CancellationException) {
                throw error
            } catch (error: Exception) {
                error.printStackTrace()
                withContext(Dispatchers.Main) {
                    // After a failure the button comes back only for the same request, amount and
                    // side, so a newer state keeps its own button.
                    if (requests.isCurrent(expected.request) && confirmedInput == input &&
                        confirmedMode == tradeMode
                    ) {
                        preparingConfirmation = false
                        changeExcuteBtn("excute", "")
                    }
                }
            }
        }
    }

    /**
     * Gets a fresh quote for the confirmed amount and side and checks that nothing has changed. It
     * fills the router tokens' chain ids and logos for display, tags the side, pair, price and
     * MEV, and hands the model to the send screen from Main.
     */
    private suspend fun swapEvm(expected: Selection, amount: String, mode: String) {
        try {
            val key = "$chainId:$ca"
            val model = fetch(amount, expected, mode)
            // check throws IllegalStateException when the amount, the side or the pair changed
            // during the quote; the catch below then resets the button.
            check(input == amount && tradeMode == mode && "$chainId:$ca" == key)
            val token = model.routerResult!!
            val from = fromAsset.value!!
            val to = toAsset.value!!
            // On a buy the router's fromToken is the main asset (to) and its toToken is the page
            // token (from); on a sell it is the other way round. isBuy is "1" or "0".
            if (tradeMode == "buy") {
                token.fromToken.chainId = to.chainId
                token.fromToken.logo = to.assetLogo
                token.toToken.chainId = from.chainId
                token.toToken.logo = from.assetLogo
                model.isBuy = "1"
            } else {
                token.fromToken.chainId = from.chainId
                token.fromToken.logo = from.assetLogo
                token.toToken.chainId = to.chainId
                token.toToken.logo = to.assetLogo
                model.isBuy = "0"
            }
            // The pair is always written as the page token's symbol over the main asset's symbol,
            // in upper case, on both sides.
            model.pair = "${from.symbol.uppercase()}/${to.symbol.uppercase()}"
            model.swapPrice = marketPrice?.current_price_usd ?: ""
            model.mev = STManager.getInstance().user.getGasMev(fromAsset.value!!.chainId)
            withContext(Dispatchers.Main) {
                requireCurrent(expected)
                // A final check on Main, right before navigation.
                check(
                    input == amount && tradeMode == mode &&
                        chainId == expected.chainId && fromToken == expected.contract &&
                        fromAsset.value!!.chainId == expected.chainId
                )
                preparingConfirmation = false
                model.netError = false
                // The finished model reaches the send screen (source = tradeType, which the
                // fragment's EventSend filter expects), and only after the final check on Main.
                SwapNavigation(this@SwapMemeViewModel, expected, model).run()
            }
        } catch (error: CancellationException) {
            throw error
        } catch (error: Exception) {
            error.printStackTrace()
            withContext(Dispatchers.Main) {
                if (requests.isCurrent(expected.request) && input == amount &&
                    tradeMode == mode && chainId == expected.chainId &&
                    fromToken == expected.contract
                ) {
                    preparingConfirmation = false; changeExcuteBtn("excute", "")
                }
            }
        }
    }

    /**
     * Clears preparingConfirmation for every status and handles each one on Main. "approve" and
     * "claim" enable the button again, "success" reloads the page, and unknown values show the
     * error toast.
     */
    fun updateSendStatus(event: EventSend){
        preparingConfirmation = false
        viewModelScope.launch {
            when(event.status){
                "approve" ->{
                    ToastUtil.showToast(AppUtil.getString(R.string.tips_approve_broadcasted))
                    changeExcuteBtn("excute","")
                }
                "claim" -> changeExcuteBtn("excute","")
                "success" -> {
                    reload()
                    ToastUtil.showToast(AppUtil.getString(R.string.tips_order_confirmed))
                }
                "broadcasted" -> ToastUtil.showToast(AppUtil.getString(R.string.tips_order_broadcasted))
                "error" -> ToastUtil.showToast(AppUtil.getString(R.string.tips_order_error))
                // The send screens post "0" (left without sending) or "1" (sent).
                "0", "1" -> updateSendStatusAfterDelay(event)

                else -> ToastUtil.showToast(AppUtil.getString(R.string.tips_order_error))

            }
        }

    }

    /**
     * Reacts to a synced transaction. When the approval transaction is confirmed with status "1",
     * it refreshes the page-token balance (this acts only on a sell) and enables the button if the
     * selection hasn't changed. When a listed trade is confirmed, the page reloads after 2 s.
     */
    fun updateSynStatus(chainId: String, txId: String, status: String) {
        if (!hasCurrentSelection()) return
        if (approveData != null && approveData!!.txId == txId && status == "1") {
            viewModelScope.launch(Dispatchers.IO) {
                val expected = withContext(Dispatchers.Main) { selection } ?: return@launch
                fetchBalance(true, expected)
                withContext(Dispatchers.Main) {
                    if (hasCurrentSelection() && selection == expected) {
                        changeExcuteBtn("excute", "")
                    }
                }
            }
        }
        if (txsExcute.indexOf(txId) != -1 && status == "1") {
            reload(2000)
        }

    }

    /**
     * After the dialog closes, slippage, MEV and gas are re-read, and the gas limit is cleared.
     * Until the page's token has loaded there is no chain to set, and a tap does nothing.
     */
    fun settings() {
        AppUtil.showGas((fromAsset.value ?: return).chainId, limit, "swap") { _ ->
            refreshSlippage()
            refreshMev()
            reloadGas()
        }
    }

    /**
     * True only while the button is disabled for an insufficient balance. changeExcuteBtn sets it,
     * and receiveFunds and the button text read it.
     */
    val receiveNeeded = MutableLiveData(false)

    /**
     * Slippage is stored as type-value. A type of "auto" shows the auto label; any other type
     * shows the value with "%", so a stored "x-0.5" shows "0.5%". The stored string must contain
     * "-", or index 1 throws.
     */
    internal fun refreshSlippage() {
        val user = STManager.getInstance().user
        val slippage = user.getSlippage(fromAsset.value!!.chainId)
        val type = slippage.split("-")[0]
        val value = slippage.split("-")[1]
        if (type == "auto") {
            this.slippage.value = AppUtil.getString(R.string.auto)
        } else
            this.slippage.value = "$value%"

    }

    /**
     * A stored "1" means anti-sniffing is on; any other value shows it as off.
     */
    internal fun refreshMev() {
        val user = STManager.getInstance().user
        val isAntiSnip = user.getGasMev(fromAsset.value!!.chainId)
        if (isAntiSnip == "1") {
            mev.value = AppUtil.getString(R.string.anti_sniffing)
        } else
            mev.value = AppUtil.getString(R.string.un_anti_sniffing)
    }

    /**
     * Marks a response with body code "401", so recordFeedFailure treats it the same way as an
     * HTTP 401.
     */
    private class MarketSessionExpired : Exception()

    /**
     * A data class, so equality compares the request id, the chain and the contract;
     * requireCurrent relies on this to tell a live selection from an old one.
     */
    internal data class Selection(val request: Long, val chainId: String, val contract: String)
    /**
     * The state fetch read on Main before quoting, compared again with the live state after the
     * quote returns.
     */
    internal data class QuoteInput(
        val selection: Selection,
        val from: AssetBalance,
        val to: AssetBalance,
        val mode: String
    )

}
