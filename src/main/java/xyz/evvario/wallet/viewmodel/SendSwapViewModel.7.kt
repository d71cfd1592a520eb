package xyz.evvario.wallet.viewmodel

import android.os.SystemClock
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.java.KoinJavaComponent
import org.web3j.utils.Numeric
import xyz.evvario.wallet.R
import xyz.evvario.wallet.database.user.entity.TxEntity
import xyz.evvario.wallet.database.user.entity.WalletEntity
import xyz.evvario.wallet.mpc.MPCService
import xyz.evvario.wallet.network.ApiManager
import xyz.evvario.wallet.network.common.model.ChainGasModel
import xyz.evvario.wallet.network.common.model.SwapModel
import xyz.evvario.wallet.service.ChainService
import xyz.evvario.wallet.service.TxService
import xyz.evvario.wallet.service.WalletService
import xyz.evvario.wallet.storage.STManager
import xyz.evvario.wallet.util.AppUtil
import xyz.evvario.wallet.util.SwapBroadcastException
import xyz.evvario.wallet.util.SwapQuoteRenewal
import xyz.evvario.wallet.util.SwapQuoteReviewGate
import xyz.evvario.wallet.util.Web3Util

// This excerpt is one part of SendSwapViewModel. It holds the send-swap flow that
// runs on the view model scope, checking the wallet and chain, validating the quote,
// submitting the signed transaction and recording it. Members used here but declared
// elsewhere in the class:
//   val sendFrom: WalletAddressEntity
//   val fChain: ChainEntity
//   suspend fun renewSolQuote()
//   fun reviewSnapshot(): List<String>
//   suspend fun stageQuoteReview()
//   private suspend fun validateReviewedSolQuote()
//   fun requireCurrentReviewSession(): Any
//   suspend fun validateBridge()
class SendSwapViewModel : ViewModel() {

    val walletService: WalletService = KoinJavaComponent.getKoin().get()

    val chainService: ChainService = KoinJavaComponent.getKoin().get()

    val txService: TxService = KoinJavaComponent.getKoin().get()

    lateinit var wallet: WalletEntity

    var gasItem: ChainGasModel? = null

    internal var selectedNetworkAtReview: String? = null

    internal val quoteReviewGate = SwapQuoteReviewGate()

    lateinit var source: String

    lateinit var data: SwapModel

    /**
     * Runs the whole send on IO and hops to Main only for UI callbacks. A null reviewPermit skips
     * every quote-gate check, but the wallet and network checks still run.
     */
    internal fun sendSol(reviewPermit: SwapQuoteReviewGate.Permit? = null) {
        viewModelScope.launch(Dispatchers.IO) {
            // Tells the failure handler whether the error came before or after the MPC send call
            // began.
            var signingStarted = false
            try {

                withContext(Dispatchers.Main) { sendSolMainPrepare() }

                // The selected wallet and chain are checked again before the code request, after
                // it and before signing. Each network call is a suspension point where the user
                // may switch, so one early check would not cover the later steps.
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
                    // Uses elapsedRealtime so permit expiry follows a monotonic clock that is
                    // unaffected by wall-clock changes.
                    if (!quoteReviewGate.isValid(
                            permit = reviewPermit,
                            walletWid = wallet.wid,
                            sourceChainId = requireCurrentReviewSession(),
                            envelopeSnapshot = reviewSnapshot(),
                            nowMillis = SystemClock.elapsedRealtime()
                        )
                    ) {
                        // A stale or mismatched permit never sends. The quote is renewed and put
                        // back up for review, and this run ends without calling the fail callback.
                        renewSolQuote()
                        stageQuoteReview()
                        return@launch
                    }
                }

                // A missing route, tx or gas item throws here, and the catch below reports it as a
                // failure before signing.
                val swapResultItem = data.routerResult!!
                val txItem = data.tx!!
                val fromToken = swapResultItem.fromToken
                val toToken = swapResultItem.toToken
                val from = txItem.from
                val to = txItem.to
                val ethHash = txItem.data
                val ethValue = txItem.value
                val ethGasLimit = gasItem!!.getGasPriceByChainId(fChain.chainId)
                if (data.bridge == null) {
                    // A swap quote must still belong to the sending address before signing
                    data.quoteRequest?.let { quoteRequest ->
                        require(quoteRequest.address == sendFrom.address && txItem.from == sendFrom.address)
                        SwapQuoteRenewal.validate(quoteRequest, data)
                    }
                }

                // The stored share is read as "<accountId>-<password>". A value with no '-' makes
                // index 1 throw, and that is handled by the catch below.
                val accountInfo = STManager.getInstance().userEntry.getWalletShare(wallet.wid, sendFrom.crypto).split("-")
                val accountId = accountInfo[0]
                val accountPwd = accountInfo[1]

                val requestMpcCode = ApiManager.getInstance().common.requestMpcCode("sign", wallet.wid, accountId, from)

                if (requestMpcCode.isSuccess.not()) {
                    throw Exception(requestMpcCode.msg)
                }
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
                        walletWid = wallet.wid,
                        sourceChainId = requireCurrentReviewSession(),
                        envelopeSnapshot = reviewSnapshot(),
                        nowMillis = SystemClock.elapsedRealtime()
                    )
                ) {
                    renewSolQuote()
                    stageQuoteReview()
                    return@launch
                }
                // Only swaps check the message blockhash. Bridge transactions go straight to
                // signing.
                if (data.bridge == null) {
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
                    // An expired blockhash is handled like an expired quote: renew, review again
                    // and show the retry state.
                    if (!txValid) {
                        renewSolQuote()
                        stageQuoteReview()
                        withContext(Dispatchers.Main) { sendSolMainRetry() }
                        return@launch
                    }
                    // This is the last gate before signing. Here a failed permit throws instead of
                    // renewing, so it is reported as a failure with signingStarted still false.
                    if (reviewPermit != null && !quoteReviewGate.isValid(
                            permit = reviewPermit,
                            walletWid = wallet.wid,
                            sourceChainId = requireCurrentReviewSession(),
                            envelopeSnapshot = reviewSnapshot(),
                            nowMillis = SystemClock.elapsedRealtime()
                        )
                    ) {
                        throw IllegalStateException("Check failed.")
                    }
                }

                // This is set just before the MPC call, so any later error is treated as possibly
                // signed or broadcast.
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

                // The chain id appears both as the tx chain and as the from-token chain. The row
                // is saved with wall-clock time, not the gate's elapsedRealtime.
                val sendTx = TxEntity(
                    fChain.chainId, sendSol, if (data.bridge!=null) "BRIDGE" else "SWAP", from, to, to, ethValue, ethHash,
                    gasItem!!.price, ethGasLimit, "", "", "",
                    System.currentTimeMillis(),
                    fChain.chainId, fromToken.tokenSymbol, fromToken.logo, fromToken.tokenContractAddress, fromToken.decimal, swapResultItem.fromTokenAmount,
                    toToken.chainId, toToken.tokenSymbol, toToken.logo, toToken.tokenContractAddress, toToken.decimal, swapResultItem.toTokenAmount,
                    source, data.isBuy, data.pair, data.swapPrice
                )

                txService.save(sendTx)
                withContext(Dispatchers.Main) { sendSolMainRecord(sendTx) }
            } catch (cancellation: CancellationException) {
                throw cancellation
            } catch (throwable: Exception) {
                val swapFailure = throwable as? SwapBroadcastException
                // Only a broadcast failure flagged needsNewQuote on a non-bridge swap with a
                // quoteRequest is renewed. Everything else goes to the fail callback.
                if (swapFailure?.needsNewQuote != true || data.bridge != null || data.quoteRequest == null) {
                    withContext(Dispatchers.Main) {
                        sendSolMainFail(signingStarted, swapFailure, throwable)
                    }
                    return@launch
                }
                withContext(Dispatchers.Main) { sendSolMainRetry() }

                try {
                    renewSolQuote()
                    stageQuoteReview()
                } catch (cancellation: CancellationException) {
                    throw cancellation
                } catch (renewFailure: Exception) {
                    // If renewal fails, the staged state is shown rather than a send failure.
                    withContext(Dispatchers.Main) { sendSolMainStage() }
                }
            } finally {
                // Runs after success, early returns and handled failures.
                withContext(Dispatchers.Main) { sendSolMainFinish() }
            }
        }
    }

}
