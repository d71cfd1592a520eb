/*
 * Drives a review-and-submit screen for a token approve transaction, which lets a spender
 * `address` draw up to an amount from the sender's balance of `contract`. The caller sets
 * `chainId`, `contract`, `address`, `amount` and `source`, then calls `refresh`. `refresh` loads
 * the chain, sender, wallet and asset on the IO dispatcher, posts display values to LiveData, and
 * starts gas estimation, which caches `gasLimit` and fills `gasItem`. `send` runs only after
 * `status` reaches "success", and device validation and two wallet re-checks stand between review
 * and MPC signing. The `submission` guard blocks reloads and gas changes while a transaction is in
 * flight or unresolved, and the signed transaction is saved before the guard is marked done.
 */
package xyz.evvario.wallet.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import java.math.BigDecimal
import java.math.BigInteger
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import xyz.evvario.wallet.R
import xyz.evvario.wallet.database.common.entity.ChainEntity
import xyz.evvario.wallet.database.user.entity.TxEntity
import xyz.evvario.wallet.database.user.entity.WalletAddressBalanceEntity
import xyz.evvario.wallet.database.user.entity.WalletAddressEntity
import xyz.evvario.wallet.database.user.entity.WalletEntity
import xyz.evvario.wallet.mpc.MPCService
import xyz.evvario.wallet.network.ApiManager
import xyz.evvario.wallet.network.common.model.ChainGasModel
import xyz.evvario.wallet.service.AddressService
import xyz.evvario.wallet.service.ChainService
import xyz.evvario.wallet.service.TxService
import xyz.evvario.wallet.service.WalletService
import xyz.evvario.wallet.storage.STManager
import xyz.evvario.wallet.util.AppUtil
import xyz.evvario.wallet.util.ApprovalAmount
import xyz.evvario.wallet.util.DeviceValidUtil
import xyz.evvario.wallet.util.MathUtils
import xyz.evvario.wallet.util.TransactionSubmissionGuard
import xyz.evvario.wallet.util.Web3Util
import xyz.evvario.wallet.widgets.ToastView

class SendApproveViewModel @Inject constructor(
    val walletService: WalletService,
    val chainService: ChainService,
    val addressService: AddressService,
    val txService: TxService,
) : ViewModel() {

    /**
     * Must be assigned before `refresh`; `address` is the spender and `amount` is the raw integer
     * amount, shown after formatting with the asset's decimals.
     */
    lateinit var chainId: String
    lateinit var contract: String
    lateinit var address: String
    lateinit var amount: String
    lateinit var source: String

    /**
     * Filled by `refresh`; `copySend`, `max`, `send` and gas estimation read them, so calling
     * those first throws UninitializedPropertyAccessException.
     */
    lateinit var wallet: WalletEntity
    lateinit var sendFrom: WalletAddressEntity
    lateinit var asset: WalletAddressBalanceEntity
    lateinit var chain: ChainEntity
    /**
     * Stays null until the `getGas` callback runs; `showGas` and `send` do nothing while it is
     * null.
     */
    var gasItem: ChainGasModel? = null

    var symbol = MutableLiveData("")
    var balance = MutableLiveData("—")
    var netfeeTip = MutableLiveData(AppUtil.getString(R.string.network_fee))
    var netfee = MutableLiveData(AppUtil.getString(R.string.loading_data))
    var sendAddr = MutableLiveData("")
    var sendName = MutableLiveData("")
    var reciverAddr = MutableLiveData("")
    var reciverName = MutableLiveData("")
    var logo = MutableLiveData("")
    /**
     * Holds "process" during the first estimate, "success" once a fee is shown and "fail" after an
     * error; `send` requires "success" and `selectGas` is ignored during "process".
     */
    var status = MutableLiveData("")
    var approveAmt = MutableLiveData("")

    /**
     * While `isBusy` or `requiresHistoryReview` is set, `refresh`, `selectGas` and `retry` return
     * at once, so the reviewed fields are not rewritten during signing.
     */
    internal val submission = TransactionSubmissionGuard()
    /**
     * An empty string means not yet estimated; once set it is reused by `estimateLimit`,
     * serialized in the snapshot and passed to the signer.
     */
    var gasLimit: String = ""

    override fun onCleared() {
        submission.close()
        super.onCleared()
    }

    // Serialized review state; any change between review and signing aborts the submission.
    internal fun reviewSnapshot(): String {
        // `gasItem` is serialized too, so picking a new gas model after `begin` makes `verified`
        // see a different snapshot.
        return Gson().toJson(
            listOf(
                wallet.wid,
                chainId,
                contract,
                address,
                approveAmt.value ?: "",
                gasLimit,
                gasItem,
                sendFrom.address,
            )
        )
    }

    /**
     * Compares the chain's current address with the reviewed `wallet.wid` and `sendFrom.address`,
     * so switching wallets after review aborts with a review-changed error.
     */
    private suspend fun checkReviewedWallet() {
        val currentSender = walletService.getCurrentWalletAddressByChainId(chainId)
        if (currentSender == null
            || currentSender.wid != wallet.wid
            || currentSender.address != sendFrom.address
        ) {
            throw IllegalArgumentException(AppUtil.getString(R.string.transaction_review_changed))
        }
    }

    fun refresh() {
        if (submission.isBusy || submission.requiresHistoryReview) return
        viewModelScope.launch(Dispatchers.IO) {
            try {
                chain = chainService.getChain(chainId)
                sendFrom = walletService.getCurrentWalletAddressByChainId(chainId)
                    ?: throw Exception(AppUtil.getString(R.string.wallet_not_found))
                wallet = walletService.getWallet(sendFrom.wid)
                    ?: throw Exception(AppUtil.getString(R.string.wallet_not_found))
                asset = walletService.assetBalance(chainId, sendFrom.address, contract)
                    ?: throw Exception(AppUtil.getString(R.string.asset_not_found))
                // Captured once so the name lookup and the displayed receiver refer to the same
                // value.
                val currentAddress = address
                val addressName = addressService.getAddressName(currentAddress)
                withContext(Dispatchers.Main) {
                    sendAddr.value =
                        wallet.name.takeIf { it.isNotEmpty() } ?: AppUtil.addrShort(sendFrom.address)
                    logo.value = chain.icon
                    val displaySymbol = asset.symbol.ifEmpty { chain.symbol }
                    symbol.value = displaySymbol
                    // A non-integer `decimal` makes `parseInt` throw, which lands in the catch
                    // below as an error toast.
                    balance.value = AppUtil.formatBalance(asset.balance, Integer.parseInt(asset.decimal))
                    reciverAddr.value = currentAddress
                    reciverName.value =
                        if (addressName.isNullOrEmpty()) AppUtil.addrShort(currentAddress) else addressName
                    // This display value is what the user edits and what `parsedApproval` later
                    // turns back into a raw BigInteger.
                    approveAmt.value = AppUtil.formatAmount(amount, Integer.parseInt(asset.decimal))
                }
                // Runs only after `sendFrom`, `chain` and `asset` are set, because estimation
                // reads all three.
                updateGas()
            } catch (e: Exception) {
                e.printStackTrace()
                withContext(Dispatchers.Main) {
                    AppUtil.showToast(
                        AppUtil.errMsg(e),
                        ToastView.Type.ERROR,
                    )
                }
            }
        }
    }

    fun copySend() {
        AppUtil.copyClipboard(sendFrom.address, AppUtil.getString(R.string.from_address_has_copied))
    }

    fun copyReciver() {
        AppUtil.copyClipboard(address, AppUtil.getString(R.string.grant_address_has_copied))
    }

    private fun updateGas() {
        viewModelScope.launch(Dispatchers.IO) {
            updateEvmGas()
        }
    }

    private suspend fun estimateLimit(): String {
        try {
            // Returns the cached limit, so retries and gas reselection re-fetch prices without
            // re-estimating.
            if (gasLimit.length > 0) return gasLimit
            val from = sendFrom.address
            val spender = address
            val amt = parsedApproval().toString()
            val data = Web3Util.encodeApproveData(spender, amt)
            // Simulates a zero-value call from the sender to the token contract carrying the
            // approve calldata.
            gasLimit = Web3Util.estimateGasLimit(chain.rpc, from, contract, "0", data).toString()
            return gasLimit
        } catch (e: Exception) {
            e.printStackTrace()
            throw e
        }
    }

    private suspend fun updateEvmGas() {
        try {
            val limit: String
            // Only the first estimate shows "process"; later gas reselection keeps the current
            // status until the new fee arrives.
            if (gasLimit.length == 0) {
                withContext(Dispatchers.Main) { status.value = "process" }
            }
            limit = estimateLimit()
            // The fee is shown from the callback, because `gasItem` is only known once `getGas`
            // delivers it.
            this.chainService.getGas(this.chainId) { gasModel ->
                gasItem = gasModel
                showGas(limit)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            withContext(Dispatchers.Main) {
                netfee.value = AppUtil.errMsg(e)
                status.value = "fail"
            }
        }
    }

    internal fun showGas(limit: String) {
        if (gasItem == null) {
            return
        }
        viewModelScope.launch(Dispatchers.IO) {
            // The `gasItem` null check above happens before the launch, so this relies on it still
            // being set when the coroutine runs.
            val fee = this@SendApproveViewModel.gasItem!!.calculateEvm(this@SendApproveViewModel.chainId, limit)
            withContext(Dispatchers.Main) {
                netfee.value = fee.fee
                status.value = "success"
            }
        }
    }

    fun selectGas() {
        if (submission.isBusy || submission.requiresHistoryReview) return
        AppUtil.hideKeyboard()
        // Blocks opening the gas picker until the first estimate has a limit to pass.
        if (status.value == "process") {
            return
        }
        val limit = gasLimit
        // The picker's callback re-runs `updateGas`, which keeps the cached limit and fetches the
        // gas model again.
        AppUtil.showGas(this.chainId, limit, "approve") { updateGas() }
    }

    fun retry() {
        if (submission.isBusy || submission.requiresHistoryReview) return
        viewModelScope.launch(Dispatchers.IO) {
            updateEvmGas()
        }
    }

    fun send() {
        if (status.value != "success" || gasItem == null) {
            return
        }
        if (submission.requiresHistoryReview) {
            AppUtil.showToast(
                AppUtil.getString(R.string.transaction_submission_unknown),
                ToastView.Type.PENDING,
            )
            return
        }
        val amt: String
        try {
            // Parsed before `begin`, so an invalid amount shows a toast without opening a
            // submission.
            amt = parsedApproval().toString()
        } catch (e: Exception) {
            AppUtil.showToast(
                e.message ?: AppUtil.getString(R.string.pls_enter_amt),
                ToastView.Type.ERROR,
            )
            return
        }
        // "Unlimited" is detected by comparing the display text with the localized label set by
        // `limit`.
        val unlimited = approveAmt.value == AppUtil.getString(R.string.unlimit)
        // A null id means the guard refused a new submission, so nothing further happens.
        val submissionId = submission.begin(reviewSnapshot()) ?: return
        DeviceValidUtil.validate(
            onSuccess = {
                if (submission.verified(submissionId, reviewSnapshot())) {
                    sendEvm(submissionId, amt, unlimited)
                } else {
                    AppUtil.showToast(
                        AppUtil.getString(R.string.transaction_review_changed),
                        ToastView.Type.ERROR,
                    )
                }
            },
            onFailure = { submission.cancelVerification(submissionId) },
        )
    }

    private fun sendEvm(submissionId: Long, amt: String, unlimited: Boolean) {
        AppUtil.showLoading()
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val from = sendFrom.address
                val spender = address
                val amount = BigInteger(amt)
                val data = Web3Util.encodeApproveData(spender, amount.toString())
                // Records "-1" in the saved transaction for unlimited approvals; the calldata
                // itself still carries the parsed amount.
                val chainAmount = if (unlimited) "-1" else amount.toString()
                val transferValue = "0"
                checkReviewedWallet()
                val uid = wallet.wid
                val sh = STManager.getInstance().userEntry.getWalletShare(uid, sendFrom.crypto)
                // The stored share has the form server-client split on "-"; a value without "-"
                // makes the `[1]` index throw, which fails the submission.
                val server = sh.split("-")[0]
                val client = sh.split("-")[1]
                val signRes = ApiManager.getInstance().common.requestMpcCode("sign", wallet.wid, server, from)
                if (!signRes.isSuccess) {
                    throw Exception(signRes.msg)
                }
                val gasPrice = gasItem!!.getGasPriceByChainId(chainId)
                val base = gasItem!!.base
                // Checked again after the network round trip, just before the point of signing.
                checkReviewedWallet()
                // If the guard will not accept the signing-started report on the main thread, the
                // send stops before the MPC call.
                if (!withContext(Dispatchers.Main) { reportSigningStarted(submissionId) }) {
                    throw IllegalArgumentException(AppUtil.getString(R.string.transaction_review_changed))
                }
                val hash =
                    MPCService().sendEvm(signRes.data!! as String, sendFrom.crypto, sendFrom.type, client, sendFrom.path, chain.rpc, chain.chainId, from, contract, gasPrice, gasLimit, base, transferValue, data, "", "")
                // Trailing zeros are stripped so, for example, "0.0010" is stored as "0.001".
                val fee = MathUtils.mul(gasPrice, gasLimit).stripTrailingZeros().toPlainString()
                val tokenPrice = gasItem!!.price
                val timeMill = System.currentTimeMillis()
                val tx = TxEntity(
                    this@SendApproveViewModel.chainId, hash,
                    "APPROVAL", from, contract, contract,
                    transferValue, data, tokenPrice, fee,
                    "", "", "", timeMill,
                    this@SendApproveViewModel.chainId, asset.symbol, asset.logo, asset.contract, asset.decimal, chainAmount,
                    "", "", "", "", "",
                    "", source, "", "", ""
                )
                txService.save(tx)
                // Marked only after `txService.save` succeeds, so a crash between broadcasting and
                // saving does not look like a clean finish.
                submission.saved(submissionId)
                withContext(Dispatchers.Main) {
                    AppUtil.dismissLoading()
                    showSubmittedAndFinish(tx)
                }
            } catch (e: Exception) {
                // The guard is updated before a CancellationException is rethrown, so cancelling
                // the scope never leaves it busy.
                submission.failed(submissionId)
                if (e is CancellationException) throw e
                e.printStackTrace()
                withContext(Dispatchers.Main) {
                    AppUtil.showToast(
                        AppUtil.errMsg(e),
                        ToastView.Type.ERROR,
                    )
                }
            } finally {
                // Runs on success as well, repeating the earlier dismissal, so the loading view is
                // always closed.
                withContext(Dispatchers.Main) { AppUtil.dismissLoading() }
            }
        }
    }

    private fun parsedApproval(): BigInteger {
        // Converts the display amount to base units using the asset's decimals, and treats the
        // localized unlimited label as its own case.
        return ApprovalAmount.parse(
            approveAmt.value ?: "",
            Integer.parseInt(asset.decimal),
            AppUtil.getString(R.string.unlimit),
        )
    }

    fun limit() {
        approveAmt.value = AppUtil.getString(R.string.unlimit)
    }

    fun max() {
        // Shifts the raw balance left by the decimals, so balance "1500000" with decimal "6"
        // becomes "1.5".
        approveAmt.value = BigDecimal(asset.balance)
            .movePointLeft(Integer.parseInt(asset.decimal)).stripTrailingZeros().toPlainString()
    }

    fun hiddenKey() {
        AppUtil.hideKeyboard()
    }
}
