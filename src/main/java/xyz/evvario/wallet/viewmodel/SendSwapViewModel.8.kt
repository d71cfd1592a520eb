package xyz.evvario.wallet.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import xyz.evvario.wallet.database.common.entity.ChainEntity
import xyz.evvario.wallet.database.user.entity.WalletAddressEntity
import xyz.evvario.wallet.database.user.entity.WalletEntity
import xyz.evvario.wallet.network.common.model.ChainGasModel
import xyz.evvario.wallet.network.common.model.SwapModel
import xyz.evvario.wallet.service.AddressService
import xyz.evvario.wallet.service.ChainService
import xyz.evvario.wallet.service.TxService
import xyz.evvario.wallet.service.WalletService

class SendSwapViewModel(
    val walletService: WalletService,
    val chainService: ChainService,
    val addressService: AddressService,
    val txService: TxService
) : ViewModel() {
    /**
     * Each lateinit value below must be assigned before its first read. Reading one earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var data: SwapModel
    lateinit var fChain: ChainEntity
    /**
     * Null until assigned, so every reader must handle its absence.
     */
    var gasItem: ChainGasModel? = null
    lateinit var sendFrom: WalletAddressEntity
    lateinit var source: String
    lateinit var wallet: WalletEntity

    var fullAmounts: String = ""

    /** 卖出侧：金额、代币图标、链图标、符号。 */
    var fAmount = MutableLiveData<String>()
    var fLogo = MutableLiveData<String>()
    var fcLogo = MutableLiveData<String>()
    var fSymbol = MutableLiveData<String>()

    /** 买入侧：金额、代币图标、链图标、符号。 */
    var tAmount = MutableLiveData<String>()
    var tLogo = MutableLiveData<String>()
    var tcLogo = MutableLiveData<String>()
    var tSymbol = MutableLiveData<String>()

    /**
     * These LiveData, like the ones above them and status, start without a value. Observers get
     * nothing and value reads return null until the first set.
     */
    var netfeeTip = MutableLiveData<String>()
    var netfee = MutableLiveData<String>()
    var sendAddr = MutableLiveData<String>()
    var sendName = MutableLiveData<String>()
    var reciverAddr = MutableLiveData<String>()
    var reciverName = MutableLiveData<String>()
    var swaprate = MutableLiveData<String>()

    /** 对外展示的最小接收额。 */
    var minReciver = MutableLiveData<String>()
    /**
     * 接收资产名称的展示文本。
     */
    val receiveTargetText = MutableLiveData<String>()

    /** 钱包服务费，独立展示。 */
    val walletFee = MutableLiveData<String>()

    var status = MutableLiveData<String>()

    /** 报价是否需要刷新。 */
    val quoteNeedsRefresh = MutableLiveData<Boolean>(false)

    /**
     * 换价失败信息。
     */
    val quoteFailure = MutableLiveData<String?>(null)

    /**
     * 本轮报价是否需要用户复核。
     */
    val quoteReviewRequired = MutableLiveData<Boolean>(false)

    /** 提交是否进行中。 */
    val busy = MutableLiveData<Boolean>(false)
    /** 操作按钮的文字资源。 */
    val actionLabel = MutableLiveData<Int>(com.gplay.logmapper.R.string.confirm)
    /**
     * 提交结果是否未确认。
     */
    val submissionUncertain = MutableLiveData(false)
    /**
     * 安全校验是否已通过。
     */
    val securityVerified = MutableLiveData(false)

    var gasLimit: String = ""

}
