/*
 * Drives the confirmation screen for a swap or bridge quote. It renders the quote into LiveData,
 * loads network fees, optionally requires a device security check, and submits through MPC signing
 * on either an EVM-style path or a path for chains whose type is "sol". initialize stores the
 * quote once, and refresh then runs renderQuote followed by updateGas. On non-"sol" chains,
 * estimateLimit moves status to "success", which send requires. The review session owner captured
 * at initialize, the current wallet and the chain chosen at review are rechecked around long
 * steps, and any mismatch aborts with an exception. Plain "sol" swaps that carry a quoteRequest
 * can be renewed, and each renewal is staged in quoteReviewGate so a later send can check its
 * permit against the displayed snapshot.
 */
package xyz.evvario.wallet.viewmodel

import android.os.SystemClock
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import java.math.BigInteger
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.web3j.utils.Numeric
import xyz.evvario.wallet.R
import xyz.evvario.wallet.database.common.entity.ChainEntity
import xyz.evvario.wallet.database.user.entity.TxEntity
import xyz.evvario.wallet.database.user.entity.WalletAddressEntity
import xyz.evvario.wallet.database.user.entity.WalletEntity
import xyz.evvario.wallet.mpc.MPCService
import xyz.evvario.wallet.network.ApiManager
import xyz.evvario.wallet.network.common.model.ChainGasModel
import xyz.evvario.wallet.network.common.model.SwapModel
import xyz.evvario.wallet.service.AddressService
import xyz.evvario.wallet.service.ChainService
import xyz.evvario.wallet.service.TxService
import xyz.evvario.wallet.service.WalletService
import xyz.evvario.wallet.storage.STManager
import xyz.evvario.wallet.trading.WalletTradingFee
import xyz.evvario.wallet.util.AppUtil
import xyz.evvario.wallet.util.DeviceValidUtil
import xyz.evvario.wallet.util.MathUtils
import xyz.evvario.wallet.util.SwapBroadcastException
import xyz.evvario.wallet.util.SwapQuoteRenewal
import xyz.evvario.wallet.util.SwapQuoteReviewGate
import xyz.evvario.wallet.util.SwapReceiveTargetQuote
import xyz.evvario.wallet.util.SwapSubmissionState
import xyz.evvario.wallet.util.TradeAmountDetails
import xyz.evvario.wallet.util.TradeAmountPresentation
import xyz.evvario.wallet.util.TradeFailureMessage
import xyz.evvario.wallet.util.TradeVerificationState
import xyz.evvario.wallet.util.Web3Util

/**
 * Holds state for one quote. The lateinit fields are filled by initialize and renderQuote, so
 * reading them before a render has succeeded throws UninitializedPropertyAccessException.
 */
class SendSwapViewModel @Inject constructor(
    internal val walletService: WalletService,
    internal val chainService: ChainService,
    private val addressService: AddressService,
    private val txService: TxService
) : ViewModel() {
    /**
     * Resolved in renderQuote from sendFrom.wid; renderQuote throws if no wallet is found.
     */
    internal lateinit var wallet: WalletEntity
    /**
     * The current wallet's address on the quote's source chain, set in renderQuote, which throws
     * when there is none.
     */
    internal lateinit var sendFrom: WalletAddressEntity
    /**
     * Set once by initialize and replaced only by renewSolQuote after its session and wallet
     * rechecks pass.
     */
    internal lateinit var data: SwapModel
    internal lateinit var fChain: ChainEntity
    /**
     * Stays null until a fee has loaded. Paths that use it with !! or requireNotNull fail before
     * that point.
     */
    internal var gasItem: ChainGasModel? = null
    internal lateinit var source: String
    /**
     * Monotonic elapsedRealtime of the last fetch, passed to quoteReviewGate.stage so the gate can
     * judge the quote's age.
     */
    private var quoteFetchedAt = 0L
    /**
     * Captured at initialize and compared by identity in requireCurrentReviewSession. A user entry
     * object that is replaced, even one with equal contents, ends the session.
     */
    private var reviewSessionOwner: Any? = null
    /**
     * Blocks re-entry into refresh, selectGas, send and retry. releaseAction leaves it true once
     * completedSubmission is set.
     */
    private var actionInProgress = false
    /**
     * Recorded after the first successful renderQuote. sendSol compares the current chain against
     * it before requesting a code, after the code and before signing.
     */
    internal var selectedNetworkAtReview: String? = null
    /**
     * Built by renderQuote, so it is empty until the first render completes.
     */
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
    /**
     * Shows the loading text until the fee has been fetched.
     */
    var netfee: MutableLiveData<String> = MutableLiveData(AppUtil.getString(R.string.loading_data))
    var sendAddr: MutableLiveData<String> = MutableLiveData("")
    var sendName: MutableLiveData<String> = MutableLiveData("")
    var reciverAddr: MutableLiveData<String> = MutableLiveData("")
    var reciverName: MutableLiveData<String> = MutableLiveData("")
    var swaprate: MutableLiveData<String> = MutableLiveData("")
    var minReciver: MutableLiveData<String> = MutableLiveData("")
    val receiveTargetText = MutableLiveData("")

    val walletFee = MutableLiveData("")

    /**
     * Moves through "", "process", "success" and "fail". send proceeds only on "success", and
     * estimateLimit does nothing once it is "success".
     */
    internal var status = MutableLiveData("")
    internal val quoteNeedsRefresh = MutableLiveData(false)
    val quoteFailure = MutableLiveData("")
    internal val quoteReviewRequired = MutableLiveData(false)
    /**
     * Holds the staged quote snapshot. It is cleared by renewSolQuote and by a failed send, and
     * checked against a permit in sendSol.
     */
    internal val quoteReviewGate = SwapQuoteReviewGate()

    internal val busy = MutableLiveData(false)
    /**
     * Holds a string resource id rather than text.
     */
    internal val actionLabel = MutableLiveData(R.string.swap_quote_updating)
    /**
     * While true, send shows a message and retry returns without doing anything.
     */
    internal val submissionUncertain = MutableLiveData(false)
    /**
     * begin returns false to refuse another EVM submission. signingStarted, saved and failed
     * record how far the submission got.
     */
    internal val evmSubmission = SwapSubmissionState()
    internal val verification = TradeVerificationState()
    internal val securityVerified = MutableLiveData(false)
    /**
     * Starts as the quote's gas and may be replaced by estimateLimit. It is part of quoteSnapshot,
     * so a change forces a new security check.
     */
    internal var gasLimit: String = ""
    internal var completedSubmission = false

    /**
     * A check is required when either biometric or password protection is enabled.
     */
    fun getRequiresSecurityCheck(): Boolean {
        val user = STManager.getInstance().userEntry
        return user.isEnableBiometric() || user.isEnablePassword()
    }

    /**
     * Joins the JSON of the quote and the gas choice with the gas limit and wallet id, separated
     * by "|". If the user picks other gas after verifying, the gasItem JSON changes, the snapshot
     * changes, and verification.isValid rejects the earlier verification.
     */
    internal fun quoteSnapshot(): String {
        return Gson().toJson(data) + "|" + Gson().toJson(gasItem) + "|$gasLimit|${wallet.wid}"
    }

    /**
     * Called whenever the quote, gas or wallet may change, so a stale device check is never
     * reused.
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
     * The isInitialized guard makes later calls no-ops, such as a call after a configuration
     * change. The first quote, session owner and fetch time are kept, and any other quote passed
     * later is ignored.
     */
    fun initialize(quote: SwapModel, origin: String) {
        if (!::data.isInitialized) {
            data = quote
            source = origin
            reviewSessionOwner = STManager.getInstance().userEntry
            quoteFetchedAt = SystemClock.elapsedRealtime()
        }
    }

    /**
     * Skipped while an action runs. Verification is dropped first because the rendered quote may
     * differ.
     */
    fun refresh() {
        if (actionInProgress) {
            return
        }
        invalidateVerification()
        viewModelScope.launch(Dispatchers.IO) {
            try {
                renderQuote()
                // Remember the network that was selected when the quote was first reviewed
                if (selectedNetworkAtReview == null) {
                    selectedNetworkAtReview = chainService.getCurrentChain().chainId
                }
                // updateGas launches its own coroutine, so its failures are handled there and
                // never reach the catch below.
                updateGas()
            } catch (error: CancellationException) {
                throw error
            } catch (_: Exception) {
                // Resets every flag to the refresh-required state so the user can retry.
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
     * Resolves both chains, the sender address and its wallet, and confirms the quote's tx.from is
     * still that sender. It checks the fee through WalletTradingFee, scales the raw amounts by
     * each token's decimals, and publishes them on Main. Any mismatch throws, and callers treat
     * that as a failed preparation.
     */
    private suspend fun renderQuote() {
        // Throws NullPointerException when the quote has no route.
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
            // For example, "0xAbC" and "0xabc" match when the chain type is not "sol", but on a
            // "sol" chain they do not match and the quote is rejected.
            throw IllegalArgumentException(AppUtil.getString(R.string.aex_trade10_wallet_changed))
        }
        // Direct (non-bridged) quotes on chain 900 must still belong to the current sender
        if (data.bridge == null && fromChainId == "900") {
            // Quotes without a quoteRequest skip this ownership check.
            val request = data.quoteRequest
            if (request != null) {
                if (request.address != sendFrom.address || data.tx!!.from != sendFrom.address) {
                    throw IllegalArgumentException("Failed requirement.")
                }
                SwapQuoteRenewal.validate(request, data)
            }
        }
        // A null result leaves walletFee empty below.
        val fee = WalletTradingFee.validate(data, fromChainId)
        val fromAmount = MathUtils.divPow(route.fromTokenAmount, fromToken.decimal)
        val expectedAmount = MathUtils.divPow(route.toTokenAmount, toToken.decimal)
        val minimumAmount = MathUtils.divPow(data.tx!!.minReceiveAmount, toToken.decimal)
        // Three blocks, for payment, estimated receipt and minimum receipt, each a label and a
        // full amount with its symbol, shown by showFullAmounts.
        fullAmounts =
            AppUtil.getString(R.string.aex_trade10_payment) + "\n" + TradeAmountPresentation.of(fromAmount).full + " " + fromToken.tokenSymbol + "\n\n" + AppUtil.getString(
                R.string.aex_trade10_receive_estimate
            ) + "\n" + TradeAmountPresentation.of(expectedAmount).full + " " + toToken.tokenSymbol + "\n\n" + AppUtil.getString(
                R.string.min_get
            ) + "\n" + TradeAmountPresentation.of(minimumAmount).full + " " + toToken.tokenSymbol
        // LiveData.value may only be set on the main thread, so every UI field is assigned inside
        // this Main block.
        withContext(Dispatchers.Main) {
            fAmount.value = TradeAmountPresentation.of(fromAmount).full
            fSymbol.value = fromToken.tokenSymbol
            fcLogo.value = fChain.icon
            tAmount.value = TradeAmountPresentation.of(expectedAmount).full
            tSymbol.value = toToken.tokenSymbol
            tcLogo.value = toChain.icon
            sendAddr.value = sendFrom.address
            minReciver.value = TradeAmountPresentation.of(minimumAmount).full + " " + toToken.tokenSymbol
            // The service fee is computed by inputFee from the raw fromTokenAmount, then scaled by
            // the source token's decimals for display.
            walletFee.value = if (fee == null) "" else String.format(AppUtil.getString(R.string.aex_swap_service_fee), TradeAmountPresentation.of(MathUtils.divPow(WalletTradingFee.inputFee(BigInteger(route.fromTokenAmount)).toString(), fromToken.decimal)).full + " " + fromToken.tokenSymbol)
        }
    }


    fun copySend() {
        AppUtil.copyClipboard(
            sendFrom.address, AppUtil.getString(R.string.wallet_address_has_copied)
        )
    }

    /** Copy the bridge recipient, or the transaction's target when there is no bridge */
    fun copyReciver() {
        AppUtil.copyClipboard(
            data.bridge?.recipient ?: data.tx!!.to,
            AppUtil.getString(R.string.contrace_address_has_copied)
        )
    }

    /**
     * On "sol" chains the fee comes from the quote's serialized message. Other chains fetch gas
     * prices through a callback and then estimate the limit. On failure a plain "sol" swap with a
     * quoteRequest tries one renewal, and everything else ends in an error status.
     */
    private fun updateGas() {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                if (fChain.type.lowercase() == "sol") {
                    withContext(Dispatchers.Main) { updateGasProcessing(this@SendSwapViewModel) }
                    loadSolFee()
                    // The displayed quote is staged in the gate before the UI is told it is shown.
                    rememberDisplayedSolQuote()
                    withContext(Dispatchers.Main) { displayedSolQuoteOnMain() }
                    return@launch
                }
                // Seeds gasLimit from the quote so the gas picker and quoteSnapshot have a value
                // before estimateLimit runs.
                gasLimit = data.tx!!.gas
                chainService.getGas(fChain.chainId) { UpdateNetfee(this@SendSwapViewModel)(it) }
                // estimateLimit returns at once when status is already "success", so a later gas
                // change keeps the earlier limit.
                estimateLimit()
            } catch (e: CancellationException) {
                throw e
            } catch (_: Exception) {
                // A plain Solana swap can still recover by fetching a fresh quote
                if (fChain.type.lowercase() == "sol" && data.bridge == null && data.quoteRequest != null) {
                    // A renewal that also fails falls through to the error status below.
                    try {
                        renewSolQuote()
                        rememberDisplayedSolQuote()
                        withContext(Dispatchers.Main) { displayedSolQuoteOnMain() }
                        return@launch
                    } catch (e: CancellationException) {
                        throw e
                    } catch (_: Exception) {
                    }
                }
                withContext(Dispatchers.Main) { SetErrorStatus(this@SendSwapViewModel)() }
            }
        }
    }

    /**
     * Decodes the hex message, requires it to be non-empty, and asks the RPC for that message's
     * fee. It then builds gasItem from the user's price and that fee and publishes the computed
     * info on Main. Empty data throws IllegalArgumentException.
     */
    private suspend fun loadSolFee() {
        val ixs = Numeric.hexStringToByteArray(data.tx!!.dataHex)!!
        require(ixs.isNotEmpty())
        val fee = Web3Util.solMessageNetworkFee(fChain.rpc, ixs)
        val feeStr = fee.toString()
        gasLimit = data.tx!!.gas
        // The user's saved gas for this chain takes precedence over the chain's current gas.
        val userGas = STManager.getInstance().user.getGas(fChain.chainId)
            ?: chainService.getCurrentGas(fChain.chainId)
        // The fee string is passed in four of the positional arguments, with the price taken from
        // userGas.
        gasItem = ChainGasModel(userGas.price, "", feeStr, feeStr, feeStr, feeStr, "")
        val info = gasItem!!.calculateSol(fChain.chainId)
        withContext(Dispatchers.Main) { solFeeOnMain(info) }
    }

    /**
     * Only plain swaps that carry a quoteRequest are staged. requireCurrentReviewSession throws
     * here if the session changed.
     */
    private fun rememberDisplayedSolQuote() {
        if (data.bridge == null && data.quoteRequest != null) {
            quoteReviewGate.stage(
                wallet.wid,
                requireCurrentReviewSession(),
                reviewSnapshot(),
                quoteFetchedAt
            )
        }
    }

    /**
     * Clears the gate first, so a renewal that fails leaves nothing staged. It checks the wallet
     * and address, caps a receive-target request by the spendable balance, and renews. It then
     * rechecks session and wallet before replacing data, re-renders, reloads the fee, checks the
     * main-asset balance, and stages the new quote.
     */
    internal suspend fun renewSolQuote() {
        requireCurrentReviewSession()
        quoteReviewGate.clear()
        withContext(Dispatchers.Main) {
            quoteReviewRequired.value = false
            quoteFailure.value = ""
        }
        val request = requireNotNull(data.quoteRequest)
        val walletId = wallet.wid
        require(walletService.getCurrentWallet().wid == walletId)
        require(sendFrom.address == request.address)
        var solBalance: BigInteger? = null
        // Without a receive target the original request is reused unchanged.
        val targetQuoteRequest = if (request.receiveTargetAmount == null) {
            request
        } else {
            val balance = requireNotNull(
                walletService.syncAssetBalance(
                    request.fromChain,
                    request.address,
                    request.fromToken
                )
            )
            // The balance and the request must use the same decimals, or the unit conversions
            // below would disagree.
            require(balance.decimals == request.fromDecimals)
            val isMainAsset = Web3Util.isMainAsset(fChain.type, request.fromToken)
            // Only a main-asset sale records a balance, so the balance check after the fee loads
            // runs only then.
            solBalance = if (isMainAsset) SwapReceiveTargetQuote.units(balance.balance) else null
            val spendable = SwapReceiveTargetQuote.spendable(
                balance.balance,
                isMainAsset,
                request.gasPrice
            )
            // maxInputAmount becomes the smaller of the spendable balance and the request's own
            // cap. For example, spendable 900 and a cap of 1000 units gives "900".
            request.copy(
                maxInputAmount = BigInteger(spendable)
                    .min(SwapReceiveTargetQuote.units(requireNotNull(request.maxInputAmount)))
                    .toString()
            )
        }
        // Optional fields are given non-null defaults for renew: a blank isBuy becomes "1", and
        // the others become "".
        val renewedData = SwapQuoteRenewal.renew(
            data.copy(
                isBuy = data.isBuy.orEmpty().ifEmpty { "1" },
                pair = data.pair.orEmpty(),
                swapPrice = data.swapPrice.orEmpty(),
                mev = data.mev.orEmpty(),
                quoteRequest = targetQuoteRequest,
            ),
            { renewSolQuoteFresh(it) },
        )
        // The fetch time is taken right after the network call, before the rechecks.
        val fetchedAt = SystemClock.elapsedRealtime()
        // The renew call may take a while, so the session and wallet are checked again before data
        // is replaced.
        requireCurrentReviewSession()
        require(walletService.getCurrentWallet().wid == walletId)
        data = renewedData
        quoteFetchedAt = fetchedAt
        // renderQuote re-checks the new quote against the sender, and loadSolFee then sets the
        // gasItem used by the balance check.
        renderQuote()
        loadSolFee()
        // The main-asset balance must cover the quoted input plus the network fee.
        solBalance?.let { balance ->
            require(
                balance >= BigInteger(data.routerResult!!.fromTokenAmount).add(
                    BigInteger(gasItem!!.getGasPriceByChainId(fChain.chainId))
                )
            )
        }
        withContext(Dispatchers.Main) {
            rememberDisplayedSolQuote()
        }
    }

    /**
     * Requires gasItem, so it throws IllegalArgumentException before any fee has loaded.
     */
    internal fun reviewSnapshot(): List<String> = SwapQuoteReviewGate.snapshot(
        data,
        requireNotNull(gasItem).getGasPriceByChainId(fChain.chainId),
    )

    /**
     * The snapshot is built on the caller's thread. The gate is then staged on Main, the UI is
     * flagged for a fresh review, and status is set to "success" so the reviewed quote can be
     * sent.
     */
    internal suspend fun stageQuoteReview() {
        val snapshot = reviewSnapshot()
        withContext(Dispatchers.Main) {
            quoteReviewGate.stage(wallet.wid, requireCurrentReviewSession(), snapshot, quoteFetchedAt)
            quoteReviewRequired.value = true
            quoteNeedsRefresh.value = false
            quoteFailure.value = AppUtil.getString(R.string.swap_quote_changed)
            status.value = "success"
        }
    }

    /**
     * Gas cannot be chosen during an action, before renderQuote has set fChain, or on chain "900".
     */
    fun selectGas() {
        if (actionInProgress) return
        // Gas is not selectable on chain 900
        if (!::fChain.isInitialized || fChain.chainId == "900") return
        invalidateVerification()
        AppUtil.hideKeyboard()
        // After a choice, updateGas reloads the fee and limit.
        AppUtil.showGas(fChain.chainId, gasLimit, "transfer") {
            updateGas()
        }
    }

    /**
     * Sets status to "process", estimates the limit over RPC, and then sets "success". On failure
     * it sets "fail" and shows the exception's message.
     */
    private suspend fun estimateLimit() {
        try {
            if (status.value == "success") {
                return
            }
            withContext(Dispatchers.Main) {
                status.value = "process"
            }
            val address = sendFrom.address
            val to = data.tx!!.to
            val callData = data.tx!!.data
            val value = data.tx!!.value
            // The estimate replaces the gas limit that came with the quote.
            gasLimit = Web3Util.estimateGasLimit(fChain.rpc, address, to, value, callData).toString()
            withContext(Dispatchers.Main) {
                status.value = "success"
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            e.printStackTrace()
            withContext(Dispatchers.Main) {
                status.value = "fail"
                showPreparationFailure(e.message.orEmpty())
            }
        }
    }

    /**
     * Last balance and ownership checks before signing a reviewed quote. For example, a native
     * sale with fromTokenAmount 1000, no usable maxSpendAmount and a fee of 5000 requires a source
     * balance of at least 6000.
     */
    private suspend fun validateReviewedSolQuote() {
        requireCurrentReviewSession()
        val quoteRequest = requireNotNull(data.quoteRequest)
        val walletId = wallet.wid
        val currentWallet = walletService.getCurrentWallet()
        require(currentWallet.wid == walletId && sendFrom.wid == walletId)
        require(quoteRequest.address == sendFrom.address)
        require(data.tx!!.from == sendFrom.address)
        require(quoteRequest.recipient.isBlank() || quoteRequest.recipient == sendFrom.address)

        // Validate the quote request against the reviewed swap data
        SwapQuoteRenewal.validate(quoteRequest, data)

        // Verify balances against the quote
        val fromAsset = requireNotNull(walletService.syncAssetBalance("900", quoteRequest.address, quoteRequest.fromToken))
        require(fromAsset.decimals == data.routerResult!!.fromToken.decimal)

        // maxSpendAmount is used only when it is present, non-blank and positive. Otherwise the
        // route's input amount applies, so "0" falls back.
        val amountRequired = data.tx!!.maxSpendAmount
            ?.takeUnless { it.isBlank() || BigInteger(it).signum() <= 0 }
            ?.let(::BigInteger)
            ?: BigInteger(data.routerResult!!.fromTokenAmount)

        val gas = requireNotNull(gasItem)
        val networkFee = BigInteger(gas.getGasPriceByChainId("900"))
        require(networkFee.signum() >= 0)
        // The sale counts as native when fromToken is blank, equals this fixed string, or is a
        // main asset by Web3Util.isMainAsset.
        val sellingNativeAsset = quoteRequest.fromToken.isBlank() ||
            quoteRequest.fromToken == "11111111111111111111111111111111" || Web3Util.isMainAsset("sol", quoteRequest.fromToken)
        // Only a native sale adds the fee to the source requirement.
        val fee = if (sellingNativeAsset) networkFee else BigInteger.ZERO

        // The source balance must cover the spend, plus the fee when selling the native asset
        require(BigInteger(fromAsset.balance) >= amountRequired.add(fee))

        // When selling a token, the network fee is paid from the native balance.
        if (!sellingNativeAsset) {
            val mainSymbol = Web3Util.getMainAsset("900")
            val mainAsset = requireNotNull(walletService.syncAssetBalance("900", quoteRequest.address, mainSymbol))
            // The main asset must report "9" decimals before its balance is compared with the fee.
            require(mainAsset.decimals == "9")
            require(BigInteger(mainAsset.balance) >= networkFee)
        }

        // The balance syncs may take a while, so the wallet is checked once more.
        require(walletService.getCurrentWallet().wid == walletId)
    }

    /**
     * Passes only while the stored user entry is the very object captured at initialize and a user
     * is logged in. Otherwise it throws IllegalArgumentException.
     */
    internal fun requireCurrentReviewSession(): Any {
        val owner = requireNotNull(reviewSessionOwner)
        require(STManager.instance.userEntry === owner && AppUtil.getLoginUser() != null) {
            AppUtil.getString(R.string.aex_trade10_wallet_changed)
        }
        return owner
    }

    /**
     * After a completed submission the action stays locked and busy, so the screen cannot submit
     * again.
     */
    internal fun releaseAction() {
        actionInProgress = completedSubmission
        busy.value = actionInProgress
    }

    internal fun showPreparationFailure(message: String?) {
        quoteFailure.value = TradeFailureMessage.visible(message, AppUtil.getString(R.string.aex_swap_prepare_failed))
    }

    /**
     * Runs on the main dispatcher. It validates any bridge on IO and, when required, starts a
     * device check and stops. Otherwise it consumes the verification and takes one of three paths:
     * plain "sol" swaps go through SendReviewFlow, "sol" bridges go through sendSol, and every
     * other chain goes through sendEvm. Any exception clears the review and asks for a refresh.
     */
    fun send() {
        if (actionInProgress) return
        if (submissionUncertain.value == true) {
            quoteFailure.value = AppUtil.getString(R.string.swap_submission_uncertain)
            return
        }
        // Repeats the current failure text, or the generic preparation message when there is none.
        if (status.value != "success") {
            showPreparationFailure(quoteFailure.value)
            return
        }
        actionInProgress = true
        busy.value = true
        actionLabel.value = R.string.swap_quote_updating
        viewModelScope.launch {
            try {
                withContext(Dispatchers.IO) {
                    validateBridge()
                }
                val snapshot = quoteSnapshot()
                // A check is skipped when none is required, or when the earlier verification still
                // holds for this exact snapshot at this time.
                if (getRequiresSecurityCheck() && !verification.isValid(snapshot, SystemClock.elapsedRealtime())) {
                    securityVerified.value = false
                    actionLabel.value = R.string.aex_trade10_next_security
                    // The challenge ties the result to this snapshot. The flow resumes only
                    // through the callbacks, so the action stays locked after the return.
                    val challenge = verification.begin(snapshot)
                    DeviceValidUtil.validate(
                        onSuccess = { VerificationCompleteAction(this@SendSwapViewModel, challenge)() },
                        onFailure = { VerificationFailedAction(this@SendSwapViewModel)(it) },
                    )
                    return@launch
                }
                quoteFailure.value = ""
                // Each submission consumes the verification, so the next one needs a fresh check.
                invalidateVerification()
                if (fChain.type.lowercase() == "sol" && data.bridge == null) {
                    withContext(Dispatchers.IO) {
                        SendReviewFlow(this@SendSwapViewModel)()
                    }
                } else if (fChain.type.lowercase() == "sol") {
                    sendSol()
                } else {
                    sendEvm()
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                invalidateVerification()
                quoteReviewGate.clear()
                quoteReviewRequired.value = false
                quoteNeedsRefresh.value = true
                showPreparationFailure(e.message)
                releaseAction()
            }
        }
    }

    /**
     * A plain "sol" swap with a quoteRequest renews and stages a fresh review under the action
     * lock. Any other case resets to "process" and reruns updateGas, or a full refresh if
     * renderQuote never set fChain.
     */
    fun retry() {
        if (actionInProgress || submissionUncertain.value == true) return
        invalidateVerification()
        if (::fChain.isInitialized && fChain.type.lowercase() == "sol" && data.bridge == null && data.quoteRequest != null) {
            actionInProgress = true
            busy.value = true
            viewModelScope.launch(Dispatchers.IO) {
                try {
                    renewSolQuote()
                    stageQuoteReview()
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    withContext(Dispatchers.Main) {
                        retryFailure()
                    }
                } finally {
                    // Runs whether renewal succeeded or failed.
                    withContext(Dispatchers.Main) {
                        ReleaseActionAfterRetry(this@SendSwapViewModel)()
                    }
                }
            }
            return
        }
        quoteNeedsRefresh.value = false
        quoteFailure.value = ""
        status.value = "process"
        if (::fChain.isInitialized) updateGas() else refresh()
    }

    /**
     * Does nothing for non-bridge quotes. It checks the provider and expiry, the wallet, and for
     * source chain "900" the unsigned data and fee fields. It then checks that the chains match
     * the route and that both addresses belong to the wallet, and for a token source on other
     * chains that the allowance covers the amount.
     */
    internal suspend fun validateBridge() {
        val bridge = data.bridge ?: return
        require(bridge.provider == "lifi" && bridge.validUntil > System.currentTimeMillis()) { "跨链报价已过期，请返回重新获取" }
        require(walletService.getCurrentWallet().wid == wallet.wid) { "当前钱包已切换，请重新获取报价" }
        if (bridge.sourceChainId == "900") {
            val unsignedData = data.tx!!.dataHex
            // The data must be an even number of hex digits, at most 1232 bytes, or 2464
            // characters. "0aFF" passes, while "abc" fails on odd length.
            require(unsignedData.matches(Regex("(?:[0-9a-fA-F]{2})+")) && unsignedData.length <= 1232 * 2) { "Solana 跨链签名数据无效" }
            require(bridge.programs?.isNotEmpty() == true && bridge.networkFee.toString().matches(Regex("[0-9]+"))
            ) { "Solana 跨链费用未核实" }
        }
        val route = data.routerResult!!
        require(
            bridge.sourceChainId == route.fromToken.chainId &&
                bridge.destinationChainId == route.toToken.chainId,
        ) { "跨链网络不匹配" }
        val destinationAddress = checkNotNull(
            walletService.getCurrentWalletAddressByChainId(bridge.destinationChainId),
        ) { "接收地址不存在" }
        // The second argument of equals is ignoreCase, so addresses compare case-insensitively
        // except on chain "900".
        require(
            destinationAddress.address.equals(bridge.recipient, bridge.destinationChainId != "900") &&
                sendFrom.address.equals(data.tx!!.from, bridge.sourceChainId != "900"),
        ) { "跨链地址不匹配" }
        // An empty contract address means no allowance is needed, so native sources skip this
        // check.
        if (bridge.sourceChainId != "900" && route.fromToken.tokenContractAddress.isNotEmpty()) {
            val allowance = Web3Util.allowance(
                fChain.rpc,
                route.fromToken.tokenContractAddress,
                bridge.approvalAddress,
                sendFrom.address,
            ).toBigInteger()
            val requiredAllowance = route.fromTokenAmount.toBigInteger()
            require(allowance >= requiredAllowance) { "请先授权本次跨链金额" }
        }
    }

    private fun sendEvm() {
        // A refused begin unlocks the action without doing anything else.
        if (!evmSubmission.begin()) {
            releaseAction()
            return
        }

        AppUtil.showLoading()
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // Checked again on IO because time has passed since send's own check.
                validateBridge()

                val fAction = data.routerResult!!
                val tx = data.tx!!
                val fromTempToken = fAction.fromToken
                val toTempToken = fAction.toToken
                val fromAddress = tx.from
                val toAddress = tx.to
                val data = tx.data
                val value = tx.value

                // The stored share is "<clientShare>-<serverShare>"
                val localShare = STManager.getInstance()
                    .userEntry.getWalletShare(wallet.wid, sendFrom.crypto)
                // A stored share without "-" makes the index below throw, which lands in the
                // catch.
                val clientShare = localShare.split("-")[0]
                val serverShare = localShare.split("-")[1]
                var code = ApiManager.getInstance().common
                    .requestMpcCode("sign", wallet.wid, clientShare, fromAddress)
                // A failed code request aborts before any signing state is recorded.
                if (!code.isSuccess) throw Exception(code.msg)
                val price = gasItem!!.getGasPriceByChainId(fChain.chainId)
                val priorityGasPrice = gasItem!!.base
                // Marked before the MPC call, so the state records that signing may have started
                // even if the call throws.
                evmSubmission.signingStarted()
                val hash = MPCService().sendEvm(
                    code.data as String, sendFrom.crypto, sendFrom.type, serverShare,
                    sendFrom.path,
                    fChain.rpc,
                    fChain.chainId,
                    fromAddress,
                    toAddress,
                    price,
                    gasLimit,
                    priorityGasPrice,
                    value,
                    data,
                    "",
                    this@SendSwapViewModel.data.mev
                )
                // The recorded fee is price × gasLimit. For example, 20 × 21000 gives "420000"
                // after trailing zeros are stripped.
                val fee = MathUtils.mul(
                    price, gasLimit
                ).stripTrailingZeros().toPlainString()
                // Recorded as "BRIDGE" when the quote has a bridge and "SWAP" otherwise, together
                // with both token legs and the source.
                val colorModel = TxEntity(
                    fChain.chainId,
                    hash,
                    if (this@SendSwapViewModel.data.bridge != null) "BRIDGE" else "SWAP",
                    fromAddress,
                    toAddress,
                    toAddress,
                    value,
                    data,
                    gasItem!!.price,
                    fee,
                    "",
                    "",
                    "",
                    System.currentTimeMillis(),
                    fChain.chainId,
                    fromTempToken.tokenSymbol,
                    fromTempToken.logo,
                    fromTempToken.tokenContractAddress,
                    fromTempToken.decimal,
                    fAction.fromTokenAmount,
                    toTempToken.chainId,
                    toTempToken.tokenSymbol,
                    toTempToken.logo,
                    toTempToken.tokenContractAddress,
                    toTempToken.decimal,
                    fAction.toTokenAmount,
                    source,
                    this@SendSwapViewModel.data.isBuy,
                    this@SendSwapViewModel.data.pair,
                    this@SendSwapViewModel.data.swapPrice
                )
                txService.save(colorModel)
                evmSubmission.saved()
                withContext(Dispatchers.Main) { sendEvmCompleted(this@SendSwapViewModel, colorModel) }
            } catch (e: Exception) {
                e.printStackTrace()
                evmSubmission.failed()
                // NonCancellable lets the failure callback run on Main even when the scope is
                // being cancelled.
                withContext(Dispatchers.Main + NonCancellable) { sendEvmFailed(this@SendSwapViewModel, e) }
            } finally {
                withContext(Dispatchers.Main + NonCancellable) { sendEvmFinished(this@SendSwapViewModel) }
            }
        }
    }

    /**
     * Checks session, wallet and chain, the bridge, and, when a permit is given, the reviewed
     * balances and the permit. It requests an MPC code, rechecks everything, and for plain swaps
     * confirms the message blockhash is still valid. Only then does it sign and save. A stale
     * permit or an expired blockhash renews and restages the quote instead of signing.
     */
    internal fun sendSol(reviewPermit: SwapQuoteReviewGate.Permit? = null) {
        viewModelScope.launch(Dispatchers.IO) {
            // Passed to sendSolFailed to show whether MPC signing had been reached.
            var signingStarted = false
            try {

                withContext(Dispatchers.Main) { sendSolStarted(this@SendSwapViewModel) }

                requireCurrentReviewSession()
                val walletStillSelected =
                    walletService.getCurrentWallet().wid == wallet.wid
                val sourceNetworkStillSelected =
                    walletStillSelected && chainService.getCurrentChain().chainId == selectedNetworkAtReview
                if (!sourceNetworkStillSelected) {
                    throw IllegalArgumentException(AppUtil.getString(R.string.aex_trade10_wallet_changed))
                }

                validateBridge()
                if (reviewPermit != null) {
                    validateReviewedSolQuote()
                    // A permit that no longer matches the current snapshot leads to a renewal and
                    // a fresh review, with no signing.
                    if (!quoteReviewGate.isValid(
                            permit = reviewPermit,
                            walletId = wallet.wid,
                            sessionOwner = requireCurrentReviewSession(),
                            snapshot = reviewSnapshot(),
                            now = SystemClock.elapsedRealtime()
                        )
                    ) {
                        renewSolQuote()
                        stageQuoteReview()
                        return@launch
                    }
                }

                val swapResultItem = data.routerResult!!
                val txItem = data.tx!!
                val fromToken = swapResultItem.fromToken
                val toToken = swapResultItem.toToken
                val from = txItem.from
                val to = txItem.to
                val ethHash = txItem.data
                val ethValue = txItem.value
                val ethGasLimit = gasItem!!.getGasPriceByChainId(fChain.chainId)
                // Bridged quotes skip this, because validateBridge already checked their
                // addresses.
                if (data.bridge == null) {
                    // A swap quote must still belong to the sending address before signing
                    data.quoteRequest?.let { quoteRequest ->
                        require(quoteRequest.address == sendFrom.address && txItem.from == sendFrom.address)
                        SwapQuoteRenewal.validate(quoteRequest, data)
                    }
                }

                // Same "<first>-<second>" share format as the EVM path. A value without "-" throws
                // IndexOutOfBoundsException.
                val accountInfo = STManager.getInstance().userEntry.getWalletShare(wallet.wid, sendFrom.crypto).split("-")
                val accountId = accountInfo[0]
                val accountPwd = accountInfo[1]

                val requestMpcCode = ApiManager.getInstance().common.requestMpcCode("sign", wallet.wid, accountId, from)

                if (requestMpcCode.isSuccess.not()) {
                    throw Exception(requestMpcCode.msg)
                }
                // The code request is a network round trip, so session, wallet and network are
                // checked again.
                requireCurrentReviewSession()
                val walletSelectedAfterCode =
                    walletService.getCurrentWallet().wid == wallet.wid
                val networkSelectedAfterCode =
                    walletSelectedAfterCode && chainService.getCurrentChain().chainId == selectedNetworkAtReview
                if (!networkSelectedAfterCode) {
                    throw IllegalArgumentException(AppUtil.getString(R.string.aex_trade10_wallet_changed))
                }
                if (reviewPermit != null && !quoteReviewGate.isValid(
                        permit = reviewPermit,
                        walletId = wallet.wid,
                        sessionOwner = requireCurrentReviewSession(),
                        snapshot = reviewSnapshot(),
                        now = SystemClock.elapsedRealtime()
                    )
                ) {
                    renewSolQuote()
                    stageQuoteReview()
                    return@launch
                }
                if (data.bridge == null) {
                    // An expired blockhash means the serialized message can no longer be sent, so
                    // the quote is renewed.
                    val txValid =
                        fChain.rpc.let { Web3Util.solMessageBlockhashValid(it, Numeric.hexStringToByteArray(txItem.dataHex)) }
                    requireCurrentReviewSession()
                    val walletSelectedBeforeSign =
                        walletService.getCurrentWallet().wid == wallet.wid
                    val networkSelectedBeforeSign =
                        walletSelectedBeforeSign && chainService.getCurrentChain().chainId == selectedNetworkAtReview
                    if (!networkSelectedBeforeSign) {
                        throw IllegalArgumentException(AppUtil.getString(R.string.aex_trade10_wallet_changed))
                    }
                    if (!txValid) {
                        renewSolQuote()
                        stageQuoteReview()
                        withContext(Dispatchers.Main) { sendSolQuoteExpired(this@SendSwapViewModel) }
                        return@launch
                    }
                    // A permit that fails here has no renewal and aborts with
                    // IllegalStateException.
                    if (reviewPermit != null && !quoteReviewGate.isValid(
                            permit = reviewPermit,
                            walletId = wallet.wid,
                            sessionOwner = requireCurrentReviewSession(),
                            snapshot = reviewSnapshot(),
                            now = SystemClock.elapsedRealtime()
                        )
                    ) {
                        throw IllegalStateException("Check failed.")
                    }
                }

                // Set just before the MPC call, so failures before this line report that no
                // signing happened.
                signingStarted = true
                val sendSol = MPCService().sendSol(
                    fromToken.chainId,
                    sendFrom.address,
                    requestMpcCode.data!!,
                    sendFrom.crypto,
                    sendFrom.type,
                    accountPwd,
                    sendFrom.path,
                    txItem.dataHex,
                    data.mev
                )

                // The fee slot stores the value read from getGasPriceByChainId, which for "sol"
                // chains comes from the fee loaded from the message.
                val sendTx = TxEntity(
                    fChain.chainId, sendSol, if (data.bridge!=null) "BRIDGE" else "SWAP", from, to, to, ethValue, ethHash,
                    gasItem!!.price, ethGasLimit, "", "", "",
                    System.currentTimeMillis(),
                    fChain.chainId, fromToken.tokenSymbol, fromToken.logo, fromToken.tokenContractAddress, fromToken.decimal, swapResultItem.fromTokenAmount,
                    toToken.chainId, toToken.tokenSymbol, toToken.logo, toToken.tokenContractAddress, toToken.decimal, swapResultItem.toTokenAmount,
                    source, data.isBuy, data.pair, data.swapPrice
                )

                txService.save(sendTx)
                withContext(Dispatchers.Main) { sendSolCompleted(this@SendSwapViewModel, sendTx) }
            } catch (cancellation: CancellationException) {
                throw cancellation
            } catch (throwable: Exception) {
                // Only a SwapBroadcastException asking for a new quote, on a plain swap with a
                // quoteRequest, leads to renewal. Every other failure is reported as it is.
                val swapFailure = throwable as? SwapBroadcastException
                if (swapFailure?.needsNewQuote != true || data.bridge != null || data.quoteRequest == null) {
                    withContext(Dispatchers.Main) {
                        sendSolFailed(this@SendSwapViewModel, signingStarted, swapFailure, throwable)
                    }
                    return@launch
                }
                withContext(Dispatchers.Main) { sendSolQuoteExpired(this@SendSwapViewModel) }

                try {
                    renewSolQuote()
                    stageQuoteReview()
                } catch (cancellation: CancellationException) {
                    throw cancellation
                } catch (renewFailure: Exception) {
                    withContext(Dispatchers.Main) { sendSolQuoteUpdateFailed(this@SendSwapViewModel) }
                }
            } finally {
                // Runs after success, failure, or an early return for renewal.
                withContext(Dispatchers.Main) { sendSolFinished(this@SendSwapViewModel) }
            }
        }
    }

}
