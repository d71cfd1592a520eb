package xyz.evvario.wallet.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import java.math.BigInteger
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import xyz.evvario.wallet.R
import xyz.evvario.wallet.database.common.entity.ChainEntity
import xyz.evvario.wallet.network.common.model.ChainGasModel
import xyz.evvario.wallet.network.common.model.SwapModel
import xyz.evvario.wallet.service.WalletService
import xyz.evvario.wallet.storage.STManager
import xyz.evvario.wallet.util.AppUtil
import xyz.evvario.wallet.util.SwapQuoteRenewal
import xyz.evvario.wallet.util.TradeFailureMessage
import xyz.evvario.wallet.util.Web3Util

class SendSwapViewModel : ViewModel() {
    lateinit var fChain: ChainEntity
    private var gasItem: ChainGasModel? = null
    private val walletService = WalletService()
    lateinit var data: SwapModel
    private val quoteFailure = MutableLiveData<String>()
    private val busy = MutableLiveData<Boolean>()
    private var actionInProgress = false
    private var reviewSessionOwner: Any? = null
    var completedSubmission = false
    var status = MutableLiveData<String>()
    private var gasLimit: String? = null

    fun selectGas() {
        if (actionInProgress) return
        // Gas is not selectable on chain 900
        if (!::fChain.isInitialized || fChain.chainId == "900") return
        invalidateVerification()
        AppUtil.hideKeyboard()
        AppUtil.showGas(fChain.chainId, gasLimit, "transfer") {
            updateGas()
        }
    }

    private suspend fun estimateLimit() {
        try {
            // A limit that was already estimated is not recomputed; a "fail" or "process" status
            // runs the estimate again.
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

    private suspend fun validateReviewedSolQuote() {
        requireCurrentReviewSession()
        val quoteRequest = requireNotNull(data.quoteRequest)
        val walletId = wallet.wid
        val currentWallet = walletService.getCurrentWallet()
        require(currentWallet.wid == walletId && sendFrom.wid == walletId)
        require(quoteRequest.address == sendFrom.address)
        require(data.tx!!.from == sendFrom.address)
        // A blank recipient is allowed; any other recipient must be the sending address.
        require(quoteRequest.recipient.isBlank() || quoteRequest.recipient == sendFrom.address)

        // Validate the quote request against the reviewed swap data
        SwapQuoteRenewal.validate(quoteRequest, data)

        // Verify balances against the quote
        val fromAsset = requireNotNull(walletService.syncAssetBalance("900", quoteRequest.address, quoteRequest.fromToken))
        require(fromAsset.decimals == data.routerResult!!.fromToken.decimal)

        // A blank, zero or negative maxSpendAmount falls back to the router's fromTokenAmount,
        // e.g. "0" uses fromTokenAmount. A non-numeric value throws here.
        val amountRequired = data.tx!!.maxSpendAmount
            ?.takeUnless { it.isBlank() || BigInteger(it).signum() <= 0 }
            ?.let(::BigInteger)
            ?: BigInteger(data.routerResult!!.fromTokenAmount)

        val gas = requireNotNull(gasItem)
        val networkFee = BigInteger(gas.getGasPriceByChainId("900"))
        require(networkFee.signum() >= 0)
        val sellingNativeAsset = quoteRequest.fromToken.isBlank() ||
            quoteRequest.fromToken == "11111111111111111111111111111111" || Web3Util.isMainAsset("sol", quoteRequest.fromToken)
        // The fee is added to the source requirement only when the native asset is sold; a token
        // sale checks the fee against the native balance below.
        val fee = if (sellingNativeAsset) networkFee else BigInteger.ZERO

        // The source balance must cover the spend, plus the fee when selling the native asset
        require(BigInteger(fromAsset.balance) >= amountRequired.add(fee))

        // When selling a token, the network fee is paid from the native balance.
        if (!sellingNativeAsset) {
            val mainSymbol = Web3Util.getMainAsset("900")
            val mainAsset = requireNotNull(walletService.syncAssetBalance("900", quoteRequest.address, mainSymbol))
            require(mainAsset.decimals == "9")
            require(BigInteger(mainAsset.balance) >= networkFee)
        }

        // The balance syncs above suspend, so the current wallet is checked again before the quote
        // counts as validated.
        require(walletService.getCurrentWallet().wid == walletId)
    }

    internal fun requireCurrentReviewSession(): Any {
        val owner = requireNotNull(reviewSessionOwner)
        // Identity comparison: the session stays valid only while the stored owner is the same
        // object as the current user entry.
        require(STManager.instance.userEntry === owner && AppUtil.getLoginUser() != null) {
            AppUtil.getString(R.string.aex_trade10_wallet_changed)
        }
        return owner
    }

    internal fun releaseAction() {
        // A completed submission keeps actionInProgress and busy true, so selectGas stays blocked
        // after sending; otherwise both reset to false.
        actionInProgress = completedSubmission
        busy.value = actionInProgress
    }

    internal fun showPreparationFailure(message: String) {
        quoteFailure.value = TradeFailureMessage.visible(message, AppUtil.getString(R.string.aex_swap_prepare_failed))
    }
}
