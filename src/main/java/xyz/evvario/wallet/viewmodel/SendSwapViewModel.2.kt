package xyz.evvario.wallet.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.web3j.utils.Numeric
import xyz.evvario.wallet.R
import xyz.evvario.wallet.network.common.model.ChainGasModel
import xyz.evvario.wallet.service.ChainService
import xyz.evvario.wallet.storage.STManager
import xyz.evvario.wallet.util.AppUtil
import xyz.evvario.wallet.util.Web3Util

class SendSwapViewModel : ViewModel() {
    val chainService = ChainService()
    private var gasLimit: String? = null
    private var gasItem: ChainGasModel? = null

    /** Copy the bridge recipient, or the transaction's target when there is no bridge */
    fun copyReciver() {
        AppUtil.copyClipboard(
            data.bridge?.recipient ?: data.tx!!.to,
            AppUtil.getString(R.string.contrace_address_has_copied)
        )
    }

    private fun updateGas() {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // Solana returns early and skips the gas-limit estimate below.
                if (fChain.type.lowercase() == "sol") {
                    withContext(Dispatchers.Main) { solQuoteOnMain() }
                    loadSolFee()
                    rememberDisplayedSolQuote()
                    withContext(Dispatchers.Main) { displayedSolQuoteOnMain() }
                    return@launch
                }
                setGasLimit(data.tx!!.gas)
                chainService.getGas(fChain.chainId) { gasLoaded(it) }
                estimateLimit()
            } catch (e: CancellationException) {
                // Rethrow cancellation so a cleared ViewModel stops this work instead of falling
                // into the generic handler below.
                throw e
            } catch (_: Exception) {
                // A plain Solana swap can still recover by fetching a fresh quote
                if (fChain.type.lowercase() == "sol" && data.bridge == null && data.quoteRequest != null) {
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
                // Reached when the normal path failed and either no fallback applies or the
                // fallback also failed.
                withContext(Dispatchers.Main) { gasFailedOnMain() }
            }
        }
    }

    private suspend fun loadSolFee() {
        val ixs = Numeric.hexStringToByteArray(data.tx!!.dataHex)!!
        // An empty instruction payload throws here, which sends a plain Solana swap to the
        // fresh-quote fallback.
        require(ixs.isNotEmpty())
        val fee = Web3Util.solMessageNetworkFee(fChain.rpc, ixs)
        val feeStr = fee.toString()
        gasLimit = data.tx!!.gas
        // A gas setting the user saved for this chain takes precedence over the current network
        // gas.
        val userGas = STManager.getInstance().user.getGas(fChain.chainId)
            ?: chainService.getCurrentGas(fChain.chainId)
        // The single network fee fills all four fee slots, and only the price comes from the user
        // or current gas.
        gasItem = ChainGasModel(userGas.price, "", feeStr, feeStr, feeStr, feeStr, "")
        val info = gasItem!!.calculateSol(fChain.chainId)
        withContext(Dispatchers.Main) { solFeeOnMain(info) }
    }
}
