/*
 * Drives a transfer confirmation screen: `refresh` loads the chain, the current sender address,
 * the wallet and the asset balance on an IO coroutine, then `updateGas` picks a SOL or EVM fee
 * path. That path fills `gasItem`, `gasLimit` and `netfee`, and moves `status` through "process"
 * to "success" or "fail". `send` runs only after a successful quote, opens a
 * `TransactionSubmissionGuard` attempt keyed by a JSON snapshot, runs device validation and checks
 * the snapshot again before dispatching to `sendEvm` or `sendSol`. Those methods sign through
 * `MPCService` and save a `TxEntity`. `chainId`, `address`, `contract` and `amount` must be
 * assigned before `refresh`, and `refresh` must succeed before `send` or the copy actions read the
 * other lateinit fields.
 */
package xyz.evvario.wallet.viewmodel

import android.os.SystemClock
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import java.math.BigDecimal
import java.math.BigInteger
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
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
import xyz.evvario.wallet.util.DeviceValidUtil
import xyz.evvario.wallet.util.MathUtils
import xyz.evvario.wallet.util.SpotQuoteValidity
import xyz.evvario.wallet.util.TransactionSubmissionGuard
import xyz.evvario.wallet.util.Web3Util
import xyz.evvario.wallet.widgets.ToastView

class SendTransferViewModel @Inject constructor(
    val walletService: WalletService,
    val chainService: ChainService,
    val addressService: AddressService,
    val txService: TxService
) : ViewModel() {
    // 标题
    var send = MutableLiveData(AppUtil.getString(R.string.send))
    var amout = MutableLiveData("—")
    var value = MutableLiveData("—")

    // Gas费辅助提示
    var netfeeTip = MutableLiveData(AppUtil.getString(R.string.network_fee))
    /**
     * Shows loading text until a fee path writes either the formatted fee or the exception
     * message.
     */
    var netfee = MutableLiveData(AppUtil.getString(R.string.loading_data))

    // 转出地址
    var sendAddr = MutableLiveData("")
    var sendName = MutableLiveData("")

    // 收款地址
    var reciverAddr = MutableLiveData("")
    var reciverName = MutableLiveData("")

    // Logo
    var logo = MutableLiveData("")
    /**
     * Holds "process", "success" or "fail", set by the fee paths; `selectGas` and `send` read it
     * to decide whether they may proceed.
     */
    var status = MutableLiveData("")

    /**
     * One guard shared by `refresh`, `selectGas`, `retry` and `send`, so no new fee data or
     * attempt starts while an attempt is busy or its outcome needs history review.
     */
    val submission = TransactionSubmissionGuard()

    /**
     * Closes the guard before the scope is cleared.
     */
    override fun onCleared() {
        submission.close()
        super.onCleared()
    }

    // 链 ID
    lateinit var chainId: String

    // 链
    lateinit var chain: ChainEntity

    // 发送地址
    lateinit var sendFrom: WalletAddressEntity

    // 钱包
    lateinit var wallet: WalletEntity

    // 转账地址
    lateinit var address: String

    // 币种地址
    lateinit var contract: String

    // 转账资产
    lateinit var asset: WalletAddressBalanceEntity

    // 数量
    lateinit var amount: String
    /**
     * Decimal string from `estimateLimit`, reset to empty at the start of each EVM fetch; the SOL
     * path never assigns it.
     */
    var gasLimit = ""

    // Gas 费
    var gasItem: ChainGasModel? = null
    /**
     * Lamport fee from the last SOL quote, copied into the saved record as the fee total.
     */
    private var solNetworkFee = ""
    /**
     * `elapsedRealtime` of the last successful EVM quote; 0 means no current quote, which
     * `SpotQuoteValidity.isFresh` is given along with the current time.
     */
    internal var evmFeeFetchedAt = 0L
    /**
     * Kept so each `updateGas` call cancels the previous fee job and only the newest one reports.
     */
    private var feeJob: Job? = null

    // 刷新数据
    fun refresh() {
        // The screen is not reloaded under a pending or unresolved submission, so the fields a
        // snapshot was taken from stay fixed.
        if (submission.isBusy || submission.requiresHistoryReview) return
        // 异步线程，获取数据
        viewModelScope.launch(Dispatchers.IO) {
            // Each lookup that returns null throws with a localized message; the catch shows it as
            // an error toast, and later steps, including the fee update, are skipped.
            try {
                // 获取链
                chain = chainService.getChain(chainId)
                // 获取发送地址
                sendFrom = walletService.getCurrentWalletAddressByChainId(chainId)
                    ?: throw Exception(AppUtil.getString(R.string.wallet_not_found))
                // 获取钱包
                wallet = walletService.getWallet(sendFrom.wid)
                    ?: throw Exception(AppUtil.getString(R.string.wallet_not_found))
                // 获取资产余额
                asset = walletService.assetBalance(chainId, sendFrom.address, contract)
                    ?: throw Exception(AppUtil.getString(R.string.asset_not_found))
                // 获取地址名
                val name = addressService.getAddressName(address)
                // 切到主线程
                withContext(Dispatchers.Main) {
                    // 更新界面数据
                    applyRefreshedTransfer(name)
                }
                //更新Gas
                updateGas()
            } catch (e: Exception) {
                e.printStackTrace()
                withContext(Dispatchers.Main) {
                    AppUtil.showToast(e.message ?: "", ToastView.Type.ERROR)
                }
            }
        }
    }

    // 复制转出地址
    fun copySend() {
        // Reads `sendFrom`, which is assigned only in `refresh`; calling this before that succeeds
        // throws `UninitializedPropertyAccessException`.
        AppUtil.copyClipboard(
            sendFrom.address,
            AppUtil.getString(R.string.send_address_has_copied)
        )
    }

    // 复制收款地址
    fun copyReciver() {
        AppUtil.copyClipboard(
            address,
            AppUtil.getString(R.string.receive_address_has_copied)
        )
    }

    // 更新 Gas
    private fun updateGas() {
        // 取消
        feeJob?.cancel()
        // 异步线程，获取数据
        feeJob = viewModelScope.launch(Dispatchers.IO) {
            // 判断链类型
            val type = chain.type.lowercase()
            // 区分链类型
            if (type == "sol") {
                // The type is lowercased first, so "SOL" and "Sol" also take this branch; every
                // other chain type is treated as EVM.
                updateSolGas()
            } else {
                updateEvmGas()
            }
        }
    }

    // 预估 Gas Limit
    private suspend fun estimateLimit(): String {
        // 错误捕获
        try {
            // from
            val from = sendFrom.address
            // to
            val to: String
            // value
            val value: String
            // data
            val data: String
            // For the native asset the amount travels as `value` straight to the recipient; for a
            // token the recipient and amount are encoded into call data sent to the contract with
            // an empty value.
            if (Web3Util.isMainAsset(chain.type, contract)) {
                // 主网币
                to = address
                value = amount
                data = ""
            } else {
                data = Web3Util.encodeTransferData(address, amount)
                value = ""
                to = contract
            }
            // 预估
            val gasLimit = Web3Util.estimateGasLimit(
                chain.rpc,
                from,
                to,
                value,
                data
            )
            // The estimate is returned as a decimal string; `sendEvm` parses it back into a
            // `BigInteger`.
            return gasLimit.toString()
        } catch (e: Exception) {
            e.printStackTrace()
            // The exception is rethrown after logging so `updateEvmGas` can show it and set
            // "fail".
            throw e
        }
    }

    // EVM Gas
    private suspend fun updateEvmGas() {
        // The old quote is cleared on the main thread before estimating, so while this runs `send`
        // sees "process" and a null `gasItem` and cannot use stale numbers.
        withContext(Dispatchers.Main) {
            status.value = "process"
            gasItem = null
            gasLimit = ""
            evmFeeFetchedAt = 0L
        }

        try {
            val limit = estimateLimit()
            val item = chainService.liveEvmTransferGas(chain)
            // The fee is gas price times limit, shifted 18 decimal places from wei to the native
            // unit; a price of 2000000000 and a limit of 21000 give 42000000000000 wei, shown as
            // 0.000042.
            val networkFee = BigDecimal(item.getGasPriceByChainId(chainId))
                .multiply(BigDecimal(limit))
                .movePointLeft(18)
            val standardFeeWei = item.price
                ?.toBigDecimalOrNull()
                ?.takeIf { it.signum() > 0 }

            // Item, limit, timestamp and text are written together on the main thread so `send`
            // never sees a partial quote.
            withContext(Dispatchers.Main) {
                gasItem = item
                gasLimit = limit
                evmFeeFetchedAt = SystemClock.elapsedRealtime()
                netfee.value = networkFee.stripTrailingZeros().toPlainString()
                status.value = "success"
            }
        } catch (e: CancellationException) {
            // A cancelled job, for example one replaced by a newer `updateGas`, rethrows instead
            // of overwriting `status` with "fail".
            throw e
        } catch (e: Exception) {
            withContext(Dispatchers.Main) {
                netfee.value = e.message ?: ""
                status.value = "fail"
            }
        }
    }

    // Sol Gas
    private suspend fun updateSolGas() {
        // The SOL fee comes from building the actual transfer with the current gas price and
        // asking the RPC for the message fee in lamports.
        try {
            withContext(Dispatchers.Main) {
                status.value = "process"
            }
            // 获取 gas
            val item = chainService.getGas(chainId)
            // 获取交易
            val transaction = Web3Util.getTransactionSOL(
                chain.rpc,
                sendFrom.address,
                address,
                contract,
                amount,
                item.getGasPriceByChainId(chainId),
                ""
            )
            val lamports = Web3Util.solMessageNetworkFee(chain.rpc, transaction.serialize())
            // Unlike the EVM path, these two fields are assigned from the IO thread rather than
            // inside the main-thread block.
            gasItem = item
            solNetworkFee = lamports.toString()
            // 1 SOL is 10^9 lamports, so 5000 lamports display as 0.000005.
            val networkFee = BigDecimal(lamports).movePointLeft(9)
            withContext(Dispatchers.Main) {
                netfee.value = networkFee.stripTrailingZeros().toPlainString()
                status.value = "success"
            }
        } catch (e: Exception) {
            e.printStackTrace()
            withContext(Dispatchers.Main) {
                netfee.value = e.message ?: ""
                status.value = "fail"
            }
        }
    }

    // 选择gas
    fun selectGas() {
        // The picker is also blocked while a fee is loading, because `gasLimit` is empty or
        // outdated until the estimate finishes.
        if (submission.isBusy || submission.requiresHistoryReview || status.value == "process") return
        // The picker receives the current limit and the "transfer" kind; its callback fetches a
        // fresh quote after a choice.
        AppUtil.showGas(chainId, gasLimit, "transfer") {
            updateGas()
        }
    }

    // 重试
    fun retry() {
        if (submission.isBusy || submission.requiresHistoryReview) return
        updateGas()
    }

    /**
     * Serializes everything the user reviewed into one JSON string; changing the wallet, chain,
     * contract, recipient, amount, gas limit, gas item or sender yields a different string, which
     * the guard compares against the one given to `begin`.
     */
    internal fun reviewSnapshot(): String {
        return Gson().toJson(
            listOf(
                wallet.wid,
                chainId,
                contract,
                address,
                amount,
                gasLimit,
                gasItem,
                sendFrom.address
            )
        )
    }

    /**
     * Re-reads the current address for the chain and throws if the user switched wallet or address
     * since `refresh`, so a transfer is never signed for an account other than the one shown.
     */
    private suspend fun checkReviewedWallet() {
        val current = walletService.getCurrentWalletAddressByChainId(chainId)
        if (current == null || current.wid != wallet.wid || current.address != sendFrom.address) {
            throw IllegalArgumentException(
                AppUtil.getString(R.string.transaction_review_changed).toString()
            )
        }
    }

    // 发送
    fun send() {
        // Ignored until a quote succeeded; a tap during loading or after a failure does nothing.
        if (status.value != "success" || gasItem == null) return
        // Only EVM quotes expire here: a stale one triggers a refetch, and the user must press
        // send again once it returns.
        if (!chain.type.equals("sol", ignoreCase = true)) {
            val isFresh = SpotQuoteValidity.isFresh(
                evmFeeFetchedAt,
                SystemClock.elapsedRealtime()
            )
            if (!isFresh) {
                updateGas()
                return
            }
        }
        // If an earlier attempt's outcome is unknown, the user is told to check history instead of
        // being allowed to risk a duplicate transfer.
        if (submission.requiresHistoryReview) {
            AppUtil.showToast(
                AppUtil.getString(R.string.transaction_submission_unknown),
                ToastView.Type.PENDING
            )
            return
        }
        // A null return from `begin` means no attempt was opened, so nothing is sent.
        val attempt = submission.begin(reviewSnapshot()) ?: return
        // 验证权限
        DeviceValidUtil.validate("", {
            // A new snapshot is taken after validation because the screen state may have changed
            // while the prompt was shown.
            if (!submission.verified(attempt, reviewSnapshot())) {
                AppUtil.showToast(
                    AppUtil.getString(R.string.transaction_review_changed),
                    ToastView.Type.ERROR
                )
                return@validate
            }
            // 区分链类型
            val type = chain.type.lowercase()
            if (type == "sol") {
                sendSol(attempt)
            } else {
                sendEvm(attempt)
            }
        }, {
            // When validation does not pass, this callback releases the attempt so a later send
            // can begin.
            submission.cancelVerification(attempt)
        })
    }

    // 发送EVM
    private fun sendEvm(attempt: Long) {
        AppUtil.showLoading()
        // 异步线程，获取数据
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // 发送地址
                val fromAddress = sendFrom.address
                checkReviewedWallet()
                // The limit is re-estimated and the price fetched live again; the transfer aborts
                // only if the new limit exceeds the reviewed one or the price rose, so a limit of
                // 21000 re-estimated at 23000 throws, while a lower price still proceeds.
                val reviewedGasLimit = BigInteger(estimateLimit())
                val reviewedGas = requireNotNull(gasItem)
                val reviewedGasPrice = BigInteger(reviewedGas.getGasPriceByChainId(chainId))
                val liveGas = chainService.liveEvmTransferGas(chain)
                val liveGasPrice = BigInteger(liveGas.getGasPriceByChainId(chainId))
                if (reviewedGasLimit > BigInteger(gasLimit) || liveGasPrice > reviewedGasPrice) {
                    throw IllegalArgumentException(
                        AppUtil.getString(
                            R.string.transfer_live_fee_changed
                        ).toString()
                    )
                }
                // 钱包份额
                val shareCrypto = STManager.getInstance().userEntry.getWalletShare(
                    wallet.wid,
                    sendFrom.crypto
                )
                // The stored share is split on "-": the first part goes to the MPC code request,
                // and the second is handed to the signer.
                val shareCode = shareCrypto.split("-")[0]
                val shareST = shareCrypto.split("-")[1]
                // 请求 MPC 签名码
                val model =
                    ApiManager.getInstance().common.requestMpcCode(
                        "sign",
                        wallet.wid,
                        shareCode,
                        fromAddress
                    )
                // 判断是否成功
                if (!model.isSuccess) throw Exception(model.msg)
                // to
                val to: String
                // value
                val value: String
                // data
                val data: String
                if (Web3Util.isMainAsset(chain.type, contract)) {
                    // 主资产
                    data = ""
                    to = address
                    value = amount
                } else {
                    // 代币
                    data = Web3Util.encodeTransferData(address, amount)
                    to = contract
                    // Tokens are signed with value "0", whereas `estimateLimit` passed an empty
                    // value for the same case.
                    value = "0"
                }
                val gas = gasItem!!
                val gasPrice = gas.getGasPriceByChainId(chainId)
                // The priority fee given to the signer is read from the gas item's `base` field.
                val priorityFeePerGas = gas.base
                // The wallet and quote age are checked again right before signing, because the
                // network calls above take time.
                checkReviewedWallet()
                val isFresh = SpotQuoteValidity.isFresh(
                    evmFeeFetchedAt,
                    SystemClock.elapsedRealtime()
                )
                if (!isFresh) {
                    throw IllegalArgumentException(
                        AppUtil.getString(
                            R.string.transfer_live_fee_changed
                        ).toString()
                    )
                }
                // `markSigningStarted` runs on the main thread; a false result means the attempt
                // no longer matches and signing is abandoned.
                val verified = withContext(Dispatchers.Main) {
                    markSigningStarted(attempt)
                }
                if (!verified) {
                    throw IllegalArgumentException(
                        AppUtil.getString(R.string.transaction_review_changed).toString()
                    )
                }
                // 签名交易
                val signature = MPCService().sendEvm(
                    model.data!!,
                    sendFrom.crypto,
                    sendFrom.type,
                    shareST,
                    sendFrom.path,
                    chain.rpc,
                    chain.chainId,
                    fromAddress,
                    to,
                    gasPrice,
                    gasLimit,
                    priorityFeePerGas,
                    value,
                    data,
                    "",
                    ""
                )
                // 交易记录
                val total = MathUtils.mul(gasPrice, gasLimit).stripTrailingZeros()
                // Stored fee total is gasPrice times gasLimit, left in the same unit as the gas
                // price rather than shifted to the native unit.
                val totalStr = total.toPlainString()
                // Fields are positional; the user-entered `amount` is stored alongside the asset's
                // symbol, logo, contract and decimals.
                val tx = TxEntity(
                    chainId,
                    signature,
                    "TRANSFER",
                    fromAddress,
                    address,
                    contract,
                    value,
                    data,
                    gas.price,
                    totalStr,
                    "",
                    "",
                    "",
                    System.currentTimeMillis(),
                    chainId,
                    asset.symbol,
                    asset.logo,
                    asset.contract,
                    asset.decimal,
                    amount,
                    "",
                    "",
                    "",
                    "",
                    "",
                    "",
                    "send",
                    "",
                    "",
                    "",
                    0
                )
                // 保存
                txService.save(tx)
                // The attempt is marked saved only after the record is persisted.
                submission.saved(attempt)
                // 添加历史
                addressService.addHistory(chain.type, address)
                withContext(Dispatchers.Main) {
                    AppUtil.showToast(AppUtil.getString(R.string.send), ToastView.Type.PENDING)
                }
            } catch (e: Exception) {
                // Every failure, cancellation included, marks the attempt failed before
                // cancellation is rethrown.
                submission.failed(attempt)
                if (e is CancellationException) throw e
                e.printStackTrace()
                // 切到主线程
                withContext(Dispatchers.Main) {
                    AppUtil.showToast(e.message ?: "", ToastView.Type.ERROR)
                }
            } finally {
                // The loader shown at the start is dismissed on every exit path.
                withContext(Dispatchers.Main) {
                    AppUtil.dismissLoading()
                }
            }
        }
    }

    // 发送SOL
    private fun sendSol(attempt: Long) {
        AppUtil.showLoading()
        // 异步线程，获取数据
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // from
                val fromAddress = sendFrom.address
                val toAddress = address
                // This local copy shadows the field of the same name; the record below reads the
                // field through `this@SendTransferViewModel`, which holds the same value.
                val amount = amount
                checkReviewedWallet()
                // 钱包份额
                val shareCrypto = STManager.getInstance().userEntry.getWalletShare(
                    wallet.wid,
                    sendFrom.crypto
                )
                val shareCode = shareCrypto.split("-")[0]
                val shareST = shareCrypto.split("-")[1]
                // 请求 MPC 签名码
                val model = ApiManager.getInstance().common.requestMpcCode(
                    "sign",
                    wallet.wid,
                    shareCode,
                    fromAddress
                )
                // 判断是否成功
                if (!model.isSuccess) throw Exception(model.msg)
                // Despite its name, this holds the value returned by `getGasPriceByChainId` and is
                // passed to the signer as its fee argument.
                val gasLimit = gasItem!!.getGasPriceByChainId(chainId)
                // The wallet is checked again after the MPC request and before signing, as on the
                // EVM path.
                checkReviewedWallet()
                val verified = withContext(Dispatchers.Main) {
                    markSigningStarted(attempt)
                }
                if (!verified) {
                    throw IllegalArgumentException(
                        AppUtil.getString(R.string.transaction_review_changed).toString()
                    )
                }

                // 签名交易
                val signature = MPCService().sendSol(
                    model.data!!,
                    sendFrom.crypto,
                    sendFrom.type,
                    shareST,
                    sendFrom.path,
                    chain.rpc,
                    fromAddress,
                    toAddress,
                    asset.contract,
                    gasLimit,
                    amount
                )
                // Its `price` field is recorded, while the fee total comes from the lamports
                // stored by `updateSolGas`.
                val gas = gasItem!!
                // 交易记录
                val tx = TxEntity(
                    chainId,
                    signature,
                    "TRANSFER",
                    fromAddress,
                    address,
                    contract,
                    amount,
                    "",
                    gas.price,
                    solNetworkFee,
                    "",
                    "",
                    "",
                    System.currentTimeMillis(),
                    chainId,
                    asset.symbol,
                    asset.logo,
                    asset.contract,
                    asset.decimal,
                    this@SendTransferViewModel.amount,
                    "",
                    "",
                    "",
                    "",
                    "",
                    "",
                    "send",
                    "",
                    "",
                    "",
                    0
                )
                // 保存
                txService.save(tx)
                // As with EVM, the attempt becomes saved only after the record is written.
                submission.saved(attempt)
                // 添加历史
                addressService.addHistory(chain.type, address)
                withContext(Dispatchers.Main) {
                    AppUtil.showToast(AppUtil.getString(R.string.send), ToastView.Type.PENDING)
                }
            } catch (e: Exception) {
                // The attempt is released as failed for any exception, and cancellation is then
                // rethrown.
                submission.failed(attempt)
                if (e is CancellationException) throw e
                e.printStackTrace()
                // 切到主线程
                withContext(Dispatchers.Main) {
                    AppUtil.showToast(e.message ?: "", ToastView.Type.ERROR)
                }
            } finally {
                withContext(Dispatchers.Main) {
                    AppUtil.dismissLoading()
                }
            }
        }
    }
}
