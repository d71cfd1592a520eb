package xyz.evvario.wallet.viewmodel

import android.os.SystemClock
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import xyz.evvario.wallet.R
import xyz.evvario.wallet.database.common.entity.ChainEntity
import xyz.evvario.wallet.database.user.entity.WalletAddressEntity
import xyz.evvario.wallet.database.user.entity.WalletEntity
import xyz.evvario.wallet.network.common.model.ChainGasModel
import xyz.evvario.wallet.network.common.model.SwapModel
import xyz.evvario.wallet.service.AddressService
import xyz.evvario.wallet.service.ChainService
import xyz.evvario.wallet.service.TxService
import xyz.evvario.wallet.service.WalletService
import xyz.evvario.wallet.storage.STManager
import xyz.evvario.wallet.trading.WalletTradingFee
import xyz.evvario.wallet.util.AppUtil
import xyz.evvario.wallet.util.MathUtils
import xyz.evvario.wallet.util.SwapQuoteRenewal
import xyz.evvario.wallet.util.SwapQuoteReviewGate
import xyz.evvario.wallet.util.SwapSubmissionState
import xyz.evvario.wallet.util.TradeAmountDetails
import xyz.evvario.wallet.util.TradeAmountPresentation
import xyz.evvario.wallet.util.TradeVerificationState

class SendSwapViewModel @Inject constructor(
    private val walletService: WalletService,
    private val chainService: ChainService,
    private val addressService: AddressService,
    private val txService: TxService
) : ViewModel() {
    /**
     * These lateinit fields are filled by renderQuote, so their getters throw until one render has
     * succeeded.
     */
    private lateinit var wallet: WalletEntity
    private lateinit var sendFrom: WalletAddressEntity
    private lateinit var data: SwapModel
    private lateinit var fChain: ChainEntity
    private var gasItem: ChainGasModel? = null
    private lateinit var source: String
    private var quoteFetchedAt = 0L
    private var reviewSessionOwner: Any? = null
    private var actionInProgress = false
    internal var selectedNetworkAtReview: String? = null
    private var fullAmounts: String = ""

    fun showFullAmounts() {
        TradeAmountDetails.show(fullAmounts)
    }

    var fAmount: MutableLiveData<String> = MutableLiveData("")
    var fLogo: MutableLiveData<String> = MutableLiveData("")
    var fcLogo: MutableLiveData<String> = MutableLiveData("")
    var fSymbol: MutableLiveData<String> = MutableLiveData("")

    var tAmount: MutableLiveData<String> = MutableLiveData("")
    var tLogo: MutableLiveData<String> = MutableLiveData("")
    var tcLogo: MutableLiveData<String> = MutableLiveData("")
    var tSymbol: MutableLiveData<String> = MutableLiveData("")

    var netfeeTip: MutableLiveData<String> = MutableLiveData(AppUtil.getString(R.string.network_fee))
    var netfee: MutableLiveData<String> = MutableLiveData(AppUtil.getString(R.string.loading_data))
    var sendAddr: MutableLiveData<String> = MutableLiveData("")
    var sendName: MutableLiveData<String> = MutableLiveData("")
    var reciverAddr: MutableLiveData<String> = MutableLiveData("")
    var reciverName: MutableLiveData<String> = MutableLiveData("")
    var swaprate: MutableLiveData<String> = MutableLiveData("")
    var minReciver: MutableLiveData<String> = MutableLiveData("")
    val receiveTargetText = MutableLiveData("")

    val walletFee = MutableLiveData("")

    private var status = MutableLiveData("")
    private val quoteNeedsRefresh = MutableLiveData(false)
    private val quoteFailure = MutableLiveData("")
    private val quoteReviewRequired = MutableLiveData(false)
    internal val quoteReviewGate = SwapQuoteReviewGate()

    private val busy = MutableLiveData(false)
    private val actionLabel = MutableLiveData(R.string.swap_quote_updating)
    private val submissionUncertain = MutableLiveData(false)
    internal val evmSubmission = SwapSubmissionState()
    internal val verification = TradeVerificationState()
    private val securityVerified = MutableLiveData(false)
    private var gasLimit: String = ""
    internal var completedSubmission = false

    /**
     * True when either biometric or password protection is enabled.
     */
    fun getRequiresSecurityCheck(): Boolean {
        val user = STManager.getInstance().getUserEntry()
        return user.isEnableBiometric || user.isEnablePassword
    }

    /**
     * Any change to the quote, gas model, gas limit or wallet id gives a different string. It
     * throws before the first successful render, because wallet is unset until then.
     */
    internal fun quoteSnapshot(): String {
        return Gson().toJson(data) + "|" + Gson().toJson(gasItem) + "|$gasLimit|${wallet.wid}"
    }

    /**
     * Both the verification state and the exposed flag are reset together so they cannot disagree.
     */
    fun invalidateVerification() {
        verification.invalidate()
        securityVerified.value = false
    }

    fun getWallet(): WalletEntity {
        return this.wallet
    }

    fun getSendFrom(): WalletAddressEntity {
        return this.sendFrom
    }

    fun getData() = this.data

    fun getFChain(): ChainEntity {
        return this.fChain
    }

    fun getSource(): String {
        return this.source
    }

    /**
     * Only the first call takes effect; later calls keep the original quote, origin, owner and
     * fetch time.
     */
    fun initialize(quote: SwapModel, origin: String) {
        if (!::data.isInitialized) {
            setData(quote)
            setSource(origin)
            reviewSessionOwner = STManager.getInstance().getUserEntry()
            // Elapsed realtime is monotonic, so quote age is unaffected by wall-clock changes.
            quoteFetchedAt = SystemClock.elapsedRealtime()
        }
    }

    fun refresh() {
        // Ignored while an action runs, so the quote under an in-flight action is not swapped out.
        if (actionInProgress) {
            return
        }
        // A previous biometric or password check never carries over to a re-rendered quote;
        // verification is cleared before any new data is shown.
        invalidateVerification()
        viewModelScope.launch(Dispatchers.IO) {
            try {
                renderQuote()
                // Remember the network that was selected when the quote was first reviewed
                if (selectedNetworkAtReview == null) {
                    selectedNetworkAtReview = chainService.getCurrentChain().chainId
                }
                // Gas is fetched only for a quote that passed every check in renderQuote.
                updateGas()
            } catch (error: CancellationException) {
                throw error
            } catch (_: Exception) {
                // LiveData values are set on the main thread; every failure leaves the screen
                // idle, flagged for refresh and not under review.
                withContext(Dispatchers.Main) {
                    actionInProgress = false
                    busy.value = false
                    quoteNeedsRefresh.value = true
                    quoteReviewRequired.value = false
                    quoteFailure.value = AppUtil.getString(R.string.aex_card_error)
                    submissionUncertain.value = false
                }
            }
        }
    }

    /**
     * Throws when the quote has no route or tx, when no sender or wallet is found, or when a check
     * fails. Nothing is posted to LiveData until every check has passed.
     */
    private suspend fun renderQuote() {
        val route = data.routerResult!!
        val fromToken = route.fromToken
        val toToken = route.toToken
        val fromChainId = fromToken.chainId
        val toChainId = toToken.chainId
        fChain = chainService.getChain(fromChainId)
        val toChain = chainService.getChain(toChainId)
        sendFrom = walletService.getCurrentWalletAddressByChainId(fromChainId)
            ?: throw Exception(AppUtil.getString(R.string.wallet_not_found))

        wallet = walletService.getWallet(sendFrom.wid)
            ?: throw Exception(AppUtil.getString(R.string.wallet_not_found))
        // Addresses are compared case-insensitively except on Solana
        if (!sendFrom.address.equals(data.tx!!.from, ignoreCase = fChain.type.lowercase() != "sol")) {
            throw IllegalArgumentException(AppUtil.getString(R.string.aex_trade10_wallet_changed))
        }
        // Direct (non-bridged) quotes on chain 900 must still belong to the current sender
        if (data.bridge == null && fromChainId == "900") {
            val request = data.quoteRequest
            if (request != null) {
                // This comparison is exact, with no case folding, and only runs when a quote
                // request is present.
                if (request.address != sendFrom.address || data.tx!!.from != sendFrom.address) {
                    throw IllegalArgumentException("Failed requirement.")
                }
                SwapQuoteRenewal.validate(request, data)
            }
        }
        // The fee is validated before any amount is formatted, so a rejected fee leaves the
        // previous values on screen.
        val fee = WalletTradingFee.validate(data, fromChainId)
        val fromAmount = MathUtils.divPow(route.fromTokenAmount, fromToken.decimal)
        val expectedAmount = MathUtils.divPow(route.toTokenAmount, toToken.decimal)
        val minimumAmount = MathUtils.divPow(data.tx!!.minReceiveAmount, toToken.decimal)
        // The full text holds payment, estimated receive and minimum receive, each followed by its
        // token symbol.
        fullAmounts =
            AppUtil.getString(R.string.aex_trade10_payment) + "\n" + TradeAmountPresentation.of(fromAmount).full + " " + fromToken.tokenSymbol + "\n\n" + AppUtil.getString(
                R.string.aex_trade10_receive_estimate
            ) + "\n" + TradeAmountPresentation.of(expectedAmount).full + " " + toToken.tokenSymbol + "\n\n" + AppUtil.getString(
                R.string.min_get
            ) + "\n" + TradeAmountPresentation.of(minimumAmount).full + " " + toToken.tokenSymbol
        withContext(Dispatchers.Main) {
            fAmount.value = TradeAmountPresentation.of(fromAmount).full
            fSymbol.value = fromToken.tokenSymbol
            fcLogo.value = fChain.logo
            tAmount.value = TradeAmountPresentation.of(expectedAmount).full
            tSymbol.value = toToken.tokenSymbol
            tcLogo.value = toChain.logo
            sendAddr.value = sendFrom.address
            minReciver.value = TradeAmountPresentation.of(minimumAmount).full + " " + toToken.tokenSymbol
            walletFee.value = fee.toString()
        }
    }


    fun copySend() {
        AppUtil.copyClipboard(
            sendFrom.address, AppUtil.getString(R.string.wallet_address_has_copied)
        )
    }

}
