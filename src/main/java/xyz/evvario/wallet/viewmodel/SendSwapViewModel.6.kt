package xyz.evvario.wallet.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import xyz.evvario.wallet.database.user.entity.TxEntity
import xyz.evvario.wallet.mpc.MPCService
import xyz.evvario.wallet.network.ApiManager
import xyz.evvario.wallet.network.common.model.ChainGasModel
import xyz.evvario.wallet.network.common.model.SwapModel
import xyz.evvario.wallet.service.TxService
import xyz.evvario.wallet.storage.STManager
import xyz.evvario.wallet.util.AppUtil
import xyz.evvario.wallet.util.MathUtils
import xyz.evvario.wallet.util.SwapSubmissionState

// The EVM send flow of SendSwapViewModel: it validates the bridge, requests an
// MPC signature, saves the transaction and reports the outcome. Members it uses
// that are declared in the other sections of the class:
//   val wallet: WalletEntity
//   val sendFrom: WalletAddressEntity
//   val fChain: ChainEntity
//   fun releaseAction()
//   suspend fun validateBridge()
class SendSwapViewModel() : ViewModel() {
    lateinit var data: SwapModel
    var gasItem: ChainGasModel? = null
    lateinit var source: String
    lateinit var txService: TxService
        private set
    internal lateinit var evmSubmission: SwapSubmissionState
    lateinit var gasLimit: String
        private set

    private fun sendEvm() {
        // When begin() refuses, nothing is launched and the finally cleanup never runs, so the
        // action is released here.
        if (!evmSubmission.begin()) {
            releaseAction()
            return
        }

        AppUtil.showLoading()
        viewModelScope.launch(Dispatchers.IO) {
            try {
                validateBridge()

                // A missing route or tx throws here and is reported as a failure.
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
                // A share without "-" throws here, and the catch reports it as a failed send.
                val clientShare = localShare.split("-")[0]
                val serverShare = localShare.split("-")[1]
                var code = ApiManager.getInstance().common
                    .requestMpcCode("sign", wallet.wid, clientShare, fromAddress)
                // A refused code request fails the send with the server's message.
                if (!code.isSuccess) throw Exception(code.msg)
                val price = gasItem!!.getGasPriceByChainId(fChain.chainId)
                val priorityGasPrice = gasItem!!.base
                // Marked only after the MPC code request succeeded, just before signing.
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
                // The fee is price times gasLimit, e.g. "20" × "21000" = "420000".
                // stripTrailingZeros alone could give "4.2E+5", and toPlainString keeps it in
                // plain digits.
                val fee = MathUtils.mul(
                    price, gasLimit
                ).stripTrailingZeros().toPlainString()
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
                // saved() is marked only after save returns, so a failing save goes through
                // failed() instead.
                evmSubmission.saved()
                withContext(Dispatchers.Main) { sendEvmSaved(this@SendSwapViewModel, colorModel) }
            } catch (e: Exception) {
                e.printStackTrace()
                evmSubmission.failed()
                // NonCancellable ensures the failure is still reported when the scope was
                // cancelled mid-send.
                withContext(Dispatchers.Main + NonCancellable) { sendEvmFailed(this@SendSwapViewModel, e) }
            } finally {
                // NonCancellable lets cleanup reach the main thread even if viewModelScope is
                // cancelled. It runs after both success and failure.
                withContext(Dispatchers.Main + NonCancellable) { sendEvmCleanup(this@SendSwapViewModel) }
            }
        }
    }
}
