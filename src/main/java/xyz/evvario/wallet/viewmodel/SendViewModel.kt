/*
 * Backs a send screen that checks a recipient, either an ENS name or a typed address, before
 * navigating to the send-finish route. resolveName turns a .eth name into an address on chain "1"
 * and publishes the pair through resolved. next checks the address format for the current chain,
 * blocked while securityReady is false. refresh publishes "1" or "0" to status from the wallet
 * service. chainId is lateinit, and contract is too, so both must be assigned before resolveName
 * or next runs, or an UninitializedPropertyAccessException is thrown.
 */
package xyz.evvario.wallet.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.web3j.ens.EnsResolver
import org.web3j.protocol.Web3j
import org.web3j.protocol.http.HttpService
import unnamed.QRUtil
import xyz.evvario.wallet.R
import xyz.evvario.wallet.network.RpcHttp
import xyz.evvario.wallet.service.ChainService
import xyz.evvario.wallet.service.WalletService
import xyz.evvario.wallet.util.AppUtil
import xyz.evvario.wallet.util.RouteUtil
import xyz.evvario.wallet.util.Web3Util
import xyz.evvario.wallet.widgets.ToastView

class SendViewModel @Inject constructor(
        private val chainService: ChainService,
        private val walletService: WalletService
) : ViewModel()
{
    lateinit var chainId: String
    lateinit var contract: String

    /**
     * next refuses to proceed while this stays false; nothing here sets it to true.
     */
    var securityReady = false

    val status = MutableLiveData<String>()
    val resolved = MutableLiveData<Pair<String, String>>()

    fun resolveName(input: String)
    {
        val name = input.trim().lowercase()
        // Accepts only on chain "1" with a name ending in .eth and no '/' or ':'; e.g. "Name.eth "
        // becomes "name.eth" and passes, while "a.eth/x" is rejected.
        if(chainId != "1" || !name.endsWith(".eth") || name.contains('/') || name.contains(':'))
        {
            AppUtil.showToast(AppUtil.getString(R.string.address_resolve_ethereum))
            return
        }
        // The finally below dismisses this loading indicator on every path, including failures.
        AppUtil.showLoading()
        viewModelScope.launch {
            try
            {
                val address = withContext(Dispatchers.IO)
                {
                    val chain = chainService.getChain("1")
                    // A fresh client per call; the inner finally shuts it down even when resolve
                    // throws.
                    val web3j = Web3j.build(HttpService(chain.rpc, RpcHttp.client(), false))
                    try
                    {
                        EnsResolver(web3j).resolve(name)
                    }
                    finally
                    {
                        web3j.shutdown()
                    }
                }
                // An unregistered name resolves to the zero address
                if(!Web3Util.isEvmAddress(address) || address == "0x0000000000000000000000000000000000000000")
                {
                    throw IllegalStateException("Check failed.")
                }
                // viewModelScope runs on the main thread here, so setting value directly is
                // allowed.
                resolved.value = name to address
            }
            catch(exception: Exception)
            {
                AppUtil.showToast(AppUtil.getString(R.string.address_resolve_failed))
            }
            finally
            {
                AppUtil.dismissLoading()
            }
        }
    }

    fun next(address: String)
    {
        if(!securityReady)
        {
            AppUtil.showToast(AppUtil.getString(R.string.backup_check_failed))
            return
        }

        val target = address.trim()
        // Chain lookup runs on IO; each toast and the navigation switch back to Main.
        viewModelScope.launch(Dispatchers.IO) {
            val chain = chainService.getChain(chainId)
            // Only a chain type of "sol", in any case, uses the Solana check; every other type
            // uses the EVM check.
            val valid = when(chain.type.lowercase())
            {
                "sol" -> Web3Util.isSolAddress(target)
                else -> Web3Util.isEvmAddress(target)
            }

            if(!valid)
            {
                withContext(Dispatchers.Main)
                {
                    AppUtil.showToast(AppUtil.getString(R.string.receive_address_pattern_error), ToastView.Type.ERROR)
                }
                return@launch
            }

            withContext(Dispatchers.Main)
            {
                RouteUtil.navgation("/app/wallet/sendFinish?chainId=$chainId&contract=$contract&address=$target")
            }
        }
    }

    fun scan()
    {
        QRUtil.startScan()
    }

    fun refresh()
    {
        viewModelScope.launch(Dispatchers.IO) {
            // status becomes "1" when enabled and "0" otherwise, set on Main because
            // LiveData.setValue requires the main thread.
            if(walletService.walletStatusEnable())
            {
                withContext(Dispatchers.Main)
                {
                    status.value = "1"
                }
            }
            else
            {
                withContext(Dispatchers.Main)
                {
                    status.value = "0"
                }
            }
        }
    }
}
