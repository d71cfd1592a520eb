package xyz.evvario.wallet.viewmodel

import android.os.SystemClock
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import xyz.evvario.wallet.R
import xyz.evvario.wallet.database.common.entity.ChainEntity
import xyz.evvario.wallet.database.user.entity.WalletEntity
import xyz.evvario.wallet.service.WalletService
import xyz.evvario.wallet.util.AppUtil
import xyz.evvario.wallet.util.DeviceValidUtil
import xyz.evvario.wallet.util.SwapQuoteReviewGate
import xyz.evvario.wallet.util.TradeVerificationState
import xyz.evvario.wallet.util.Web3Util

// Excerpt: part of SendSwapViewModel. This part covers sending a swap, retrying a failed
// quote, and validating a cross-chain bridge quote. Members used here but declared elsewhere:
//   fun getRequiresSecurityCheck(): Boolean
//   fun quoteSnapshot(): String
//   fun invalidateVerification()
//   fun getWallet(): WalletEntity
//   fun getSendFrom(): WalletAddressEntity
//   fun getData(): SwapModel
//   fun getFChain(): ChainEntity
//   fun refresh()
//   private fun updateGas()
//   suspend fun renewSolQuote()
//   suspend fun stageQuoteReview()
//   fun releaseAction()
//   fun showPreparationFailure(message: String?)
//   private fun sendEvm()
//   fun sendSol(permit: SwapQuoteReviewGate.Permit? = null)
//   fun getActionLabel(): MutableLiveData<Int>
//   fun getQuoteFailure(): MutableLiveData<String>
//   fun getQuoteNeedsRefresh(): MutableLiveData<Boolean>
//   fun getQuoteReviewRequired(): MutableLiveData<Boolean>
//   fun getSecurityVerified(): MutableLiveData<Boolean>
class SendSwapViewModel : ViewModel() {

    private var actionInProgress = false

    private val walletService = WalletService()

    lateinit var fChain: ChainEntity
    lateinit var wallet: WalletEntity
    private var status = MutableLiveData<String>()
    val quoteNeedsRefresh = MutableLiveData<Boolean>()
    val quoteFailure = MutableLiveData<String>()
    private val quoteReviewGate = SwapQuoteReviewGate()
    private val busy = MutableLiveData<Boolean>()
    val actionLabel = MutableLiveData<Int>()
    private val submissionUncertain = MutableLiveData<Boolean>()
    private val verification = TradeVerificationState()

    /**
     * Guards run in order: a running action, a submission whose outcome is unknown (resending
     * could double-submit), then a quote whose status is not "success".
     */
    fun send() {
        if (actionInProgress) return
        if (submissionUncertain.value == true) {
            quoteFailure.value = AppUtil.getString(R.string.swap_submission_uncertain)
            return
        }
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
                // Verification is bound to the current quote snapshot and to elapsedRealtime, so a
                // changed quote or an aged check forces a new device challenge. The send then
                // continues only through the verification callbacks.
                if (requiresSecurityCheck && !verification.isValid(snapshot, SystemClock.elapsedRealtime())) {
                    securityVerified.value = false
                    actionLabel.value = R.string.aex_trade10_next_security
                    val challenge = verification.begin(snapshot)
                    DeviceValidUtil.validate(
                        onSuccess = { onVerified(challenge) },
                        onFailure = { onVerificationFailed() },
                    )
                    return@launch
                }
                quoteFailure.value = ""
                // Passing verification is spent here, so each send needs its own check.
                invalidateVerification()
                // Solana without a bridge quote goes through checkSolBridge off the main thread.
                // Solana with a bridge uses sendSol, and every other chain uses EVM.
                if (fChain.type.lowercase() == "sol" && data.bridge == null) {
                    withContext(Dispatchers.IO) {
                        checkSolBridge()
                    }
                } else if (fChain.type.lowercase() == "sol") {
                    sendSol()
                } else {
                    sendEvm()
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // Any failure drops the verification and the staged review and marks the quote
                // stale, so the next send must start from a fresh quote.
                invalidateVerification()
                quoteReviewGate.clear()
                quoteReviewRequired.value = false
                quoteNeedsRefresh.value = true
                showPreparationFailure(e.message)
                releaseAction()
            }
        }
    }

    fun retry() {
        if (actionInProgress || submissionUncertain.value == true) return
        invalidateVerification()
        if (::fChain.isInitialized && fChain.type.lowercase() == "sol" && data.bridge == null && data.quoteRequest != null) {
            actionInProgress = true
            busy.value = true
            // A direct Solana quote is renewed and restaged off the main thread. finishRetry
            // always runs on Main, even after a failure.
            viewModelScope.launch(Dispatchers.IO) {
                try {
                    renewSolQuote()
                    stageQuoteReview()
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    withContext(Dispatchers.Main) {
                        showRetryFailure()
                    }
                } finally {
                    withContext(Dispatchers.Main) {
                        finishRetry()
                    }
                }
            }
            return
        }
        quoteNeedsRefresh.value = false
        quoteFailure.value = ""
        status.value = "process"
        // Before fChain is set there is no chain to price gas on, so a full refresh is done
        // instead.
        if (::fChain.isInitialized) updateGas() else refresh()
    }

    private suspend fun validateBridge() {
        val bridge = data.bridge ?: return
        // validUntil is epoch milliseconds. Each require throws, and send shows its message
        // through showPreparationFailure.
        require(bridge.provider == "lifi" && bridge.validUntil > System.currentTimeMillis()) { "跨链报价已过期，请返回重新获取" }
        require(walletService.getCurrentWallet().wid == wallet.wid) { "当前钱包已切换，请重新获取报价" }
        if (bridge.sourceChainId == "900") {
            val unsignedData = data.tx!!.dataHex
            // Even-length hex of at most 1232 bytes, which is the Solana transaction size limit
            // (2464 hex chars).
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
        require(
            destinationAddress.address.equals(bridge.recipient, bridge.destinationChainId != "900") &&
                sendFrom.address.equals(data.tx!!.from, bridge.sourceChainId != "900"),
        ) { "跨链地址不匹配" }
        // Only token transfers on non-"900" chains need approval. For an amount of 1000000, the
        // allowance must be at least 1000000.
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
}
