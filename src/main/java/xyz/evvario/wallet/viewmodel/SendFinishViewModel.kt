/*
 * Drives the amount-entry step of a send flow. refresh loads the chain, the current wallet address
 * and the asset balance on the IO dispatcher, then shows the symbol and the available balance on
 * the main thread. inputNum and max edit the raw text amout, and updateAmount mirrors it to amt,
 * the fiat value and the error message. next checks the amount, converts it to atomic units and
 * routes to the transfer screen. chainId, contract and address must be set before refresh, and
 * editing stays inert until asset, and for max and next also chain, are loaded.
 */
package xyz.evvario.wallet.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.math.BigDecimal
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import xyz.evvario.wallet.R
import xyz.evvario.wallet.database.common.entity.ChainEntity
import xyz.evvario.wallet.database.user.entity.WalletAddressBalanceEntity
import xyz.evvario.wallet.network.common.model.GasLevel
import xyz.evvario.wallet.service.ChainService
import xyz.evvario.wallet.service.WalletService
import xyz.evvario.wallet.util.AppUtil
import xyz.evvario.wallet.util.MathUtils
import xyz.evvario.wallet.util.RouteUtil
import xyz.evvario.wallet.util.TransferAmountInput
import xyz.evvario.wallet.util.Web3Util
import xyz.evvario.wallet.widgets.ToastView

class SendFinishViewModel @Inject constructor(
    val walletService: WalletService,
    val chainService: ChainService,
) :
    ViewModel() {

    /* view models */
    val amt = MutableLiveData("0")
    val balance = MutableLiveData(AppUtil.getString(R.string.able_bls).plus(":—"))
    val symbol = MutableLiveData("")
    val usd = MutableLiveData("")
    val error = MutableLiveData("")

    /**
     * Raw amount text that all edits change and all checks read; amt only mirrors it for display.
     */
    var amout = "0"

    /* params */
    lateinit var chainId: String
    lateinit var contract: String
    lateinit var address: String

    /* inner */
    lateinit var walletAddress: String
    lateinit var chain: ChainEntity
    lateinit var asset: WalletAddressBalanceEntity
    /**
     * Set before next launches its work and cleared in its finally block, so inputNum, max and a
     * second next are ignored while a confirmation is being prepared.
     */
    private var preparingConfirmation = false

    fun refresh() {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // get chain
                chain = chainService.getChain(chainId)
                // get wallet
                val wallet = walletService.getCurrentWalletAddressByChainId(chainId)
                    ?: throw Exception("Wallet not found")
                walletAddress = wallet.address
                // get asset
                val walletAsset =
                    walletService.assetBalance(chainId, walletAddress, contract)
                        ?: throw Exception("Asset not found")
                asset = walletAsset

                // set symbol
                withContext(Dispatchers.Main) {
                    symbol.value = asset.symbol
                    balance.value = AppUtil.getString(R.string.able_bls)
                        .plus(":")
                        .plus(MathUtils.formatBalance(MathUtils.divPow(asset.balance, asset.decimal)))
                        .plus(" ")
                        .plus(asset.symbol)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                withContext(Dispatchers.Main) {
                    AppUtil.showToast(e.message.toString(), ToastView.Type.ERROR)
                }
            }
        }
    }

    fun inputNum(num: Char) {
        // decimal is parsed from the asset; if it does not parse as an Int, the keypress is
        // dropped.
        if (!::asset.isInitialized || preparingConfirmation) return

        amout = TransferAmountInput.edit(amout, num, asset.decimal.toIntOrNull() ?: return)
        updateAmount()
    }

    /**
     * Returns the balance in whole units minus the fee at the FAST gas level, or null if fetching
     * gas or computing the fee throws. For example, a balance of 1.5 and a fee of 0.002 give
     * 1.498. The result can be zero or negative when the fee exceeds the balance.
     */
    private suspend fun maxAmount(): BigDecimal? {
        // estimate gas
        val gas = try {
            chainService.getGas(chain.chainId)
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }

        // fee
        val max = try {
            // The chain type is compared case-insensitively, so "SOL" and "sol" both take the
            // Solana fee path, and any other type takes the EVM path.
            val fee = if (chain.type.lowercase() == "sol") {
                Web3Util.getSolMainGas(gas.getGasPrice(GasLevel.FAST.value))
            } else {
                Web3Util.getEvmMainGas(gas.getGasPrice(GasLevel.FAST.value))
            }
            MathUtils.divPow(asset.balance, asset.decimal).subtract(fee)
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }

        return max
    }

    fun max() {
        if (!::asset.isInitialized || !::chain.isInitialized || preparingConfirmation) return


        // For the main asset, max leaves room for the network fee. Token balances are used whole,
        // with no fee taken off.
        if (Web3Util.isMainAsset(chain.type, contract)) { // 如果主资产
            viewModelScope.launch(Dispatchers.IO) {
                val max = maxAmount() ?: return@launch
                // When the fee uses up the whole balance, the amount is left as it was.
                if (max.compareTo(BigDecimal.ZERO) <= 0) return@launch

                withContext(Dispatchers.Main) {
                    // Assigned on the main thread because updateAmount sets LiveData values
                    // directly.
                    amout = TransferAmountInput.maximum(max, BigDecimal.ZERO, asset.decimal.toInt()) ?: return@withContext
                    updateAmount()
                }
            }
        } else { // token资产
            // balance
            val bls = MathUtils.divPow(asset.balance, asset.decimal)
            amout = TransferAmountInput.maximum(bls, BigDecimal.ZERO, asset.decimal.toInt()) ?: return

            updateAmount()
        }
    }

    /**
     * Sets LiveData with value, so it must run on the main thread.
     */
    private fun updateAmount() {
        amt.value = amout
        usd.value = MathUtils.formatPrice(MathUtils.mul(amout, asset.price))

        checkAmount()
    }

    private fun checkAmount() {
        // The comparison is in whole units. With a raw balance of 1000000 and 6 decimals, the
        // balance is 1, so entering 1.5 shows the not-enough message.
        val amt = BigDecimal(amout)
        val bls = MathUtils.divPow(asset.balance, asset.decimal)

        if (amt.compareTo(bls) > 0) {
            error.value = AppUtil.getString(R.string.bls_not_enough)
        } else {
            error.value = ""
        }
    }

    fun next() {
        if (!::asset.isInitialized || !::chain.isInitialized || preparingConfirmation) return

        // This snapshot of the amount is both validated and converted, so the route gets exactly
        // the checked value.
        val amtValue = amout
        preparingConfirmation = true

        viewModelScope.launch(Dispatchers.IO) {
            try {
                // check amount
                val amt = BigDecimal(amtValue)

                if (amt.compareTo(BigDecimal.ZERO) <= 0) {
                    throw Exception(AppUtil.getString(R.string.pls_enter_amt))
                }

                // Reuses the balance check that checkAmount stored, rather than redoing it here.
                if (error.value != "") {
                    throw Exception(error.value.toString())
                }

                // check amount with fee
                if (Web3Util.isMainAsset(chain.type, contract)) {
                    // A main-asset transfer must also fit under the balance minus the fee. A
                    // failed gas lookup stops the flow with the gas fee error.
                    val maxAmount = maxAmount() ?: throw Exception(
                        AppUtil.getString(
                            R.string.gas_fee_error
                        )
                    )
                    if (amt.compareTo(maxAmount) > 0) {
                        throw Exception(AppUtil.getString(R.string.bls_not_for_fee))
                    }
                }

                // A null conversion is reported the same way as a missing amount.
                val amountAtomic = TransferAmountInput.atomic(
                    amtValue,
                    asset.decimal.toInt()
                ) ?: throw Exception(AppUtil.getString(R.string.pls_enter_amt))

                withContext(Dispatchers.Main) {
                    // The route carries the original parameters plus the amount in atomic units.
                    RouteUtil.navgation("/app/wallet/send/transfer?chainId=$chainId&contract=$contract&address=$address&amount=$amountAtomic")
                }
            } catch (e: Exception) {
                e.printStackTrace()
                withContext(Dispatchers.Main) {
                    AppUtil.showToast(e.message.toString(), ToastView.Type.ERROR)
                }
            } finally {
                // Resets on the main thread whether navigation happened or an error was shown.
                withContext(Dispatchers.Main) {
                    preparingConfirmation = false
                }
            }
        }
    }


}
