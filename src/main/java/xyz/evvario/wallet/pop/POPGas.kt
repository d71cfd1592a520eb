/*
 * Lets the user pick a gas level (slow, middle, fast or custom), a slippage setting and an MEV
 * flag for one chain, and saves them through STManager's user store when the ok button is pressed.
 * onCreate binds the views and their listeners, then refreshData loads the stored slippage, MEV
 * and custom gas, fetches the chain and gas quotes on the IO dispatcher, fills the fee labels and
 * finally calls select with the stored level. The choices live in selectLevel, selectSlippage and
 * selectMev; the click handlers change them, and refreshSlip and select redraw the views from
 * them. The listener gets true only after a save that reaches dismiss.
 */
package xyz.evvario.wallet.pop

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import com.lxj.xpopup.util.XPopupUtils
import dagger.hilt.android.AndroidEntryPoint
import java.math.BigDecimal
import java.math.RoundingMode
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import xyz.evvario.wallet.R
import xyz.evvario.wallet.database.common.entity.ChainEntity
import xyz.evvario.wallet.network.common.model.ChainGasModel
import xyz.evvario.wallet.network.common.model.GasLevel
import xyz.evvario.wallet.service.ChainService
import xyz.evvario.wallet.storage.STManager
import xyz.evvario.wallet.util.AppUtil
import xyz.evvario.wallet.util.MathUtils
import xyz.evvario.wallet.util.SolanaFees
import xyz.evvario.wallet.util.click
import xyz.evvario.wallet.widgets.ToastView

/**
 * limit is the gas limit string used for non-sol fee estimates, and an empty value falls back to
 * "21000"; only type "swap" shows swapLayout.
 */
@AndroidEntryPoint
class POPGas(context: Context, val chainId: String,val limit:String,val type:String, val listener:(Boolean) -> Unit) : Hilt_POPGas(context) {

    lateinit var switchMev:SwitchCompat
    lateinit var switchSlip:SwitchCompat
    lateinit var c1:TextView
    lateinit var c2:TextView
    lateinit var c3:TextView
    lateinit var c4:TextView
    lateinit var slow:TextView
    lateinit var slowLabel:TextView
    lateinit var agv:TextView
    lateinit var agvLabel:TextView
    lateinit var fast:TextView
    lateinit var fastLabel:TextView
    lateinit var c5:ConstraintLayout
    lateinit var c5Tip:TextView
    lateinit var inputTip:TextView

    override fun getImplLayoutId(): Int {
        return R.layout.pop_gas
    }

    override fun getMaxHeight(): Int {
        // The popup is capped at 70% of the screen height, so a 2400 px screen gives 1680 px.
        return (XPopupUtils.getScreenHeight(context) * 0.7f).toInt()
    }

    @Inject
    lateinit var chainService: ChainService

    var chain: ChainEntity?=null
    var gs:ChainGasModel?=null
    /**
     * Stays empty until select runs, which happens only after the gas callback or a user tap.
     */
    var selectLevel = ""
    var selectMev = ""
    /**
     * Holds "auto-N" or "custom-N", where the part after the hyphen is the value that is saved;
     * selectMev is "1" when the switch is on and empty otherwise.
     */
    var selectSlippage = ""
    /**
     * edit is the custom slippage input; et below is the custom gas input.
     */
    lateinit var edit: EditText

    lateinit var et:EditText


    override fun onCreate() {
        super.onCreate()


        // 初始化视图
        switchMev = findViewById(R.id.mev)
        switchSlip = findViewById(R.id.slippage)
        slow = findViewById(R.id.txSlow)
        slowLabel = findViewById(R.id.txSlowLabel)

        agv = findViewById(R.id.txAgv)
        agvLabel = findViewById(R.id.txAgvLabel)

        fast = findViewById(R.id.txFast)
        fastLabel = findViewById(R.id.txFastLabel)

        inputTip = findViewById(R.id.inputTip)
        c5Tip = findViewById(R.id.c5Tip)

        c5 = findViewById(R.id.c5)
        c1 = findViewById(R.id.c1)
        c2 = findViewById(R.id.c2)
        c3 = findViewById(R.id.c3)
        c4 = findViewById(R.id.c4)

        et = findViewById(R.id.et)

        edit = findViewById(R.id.edit)

        // 设置点击监听
        c1.click { selectSlippage = "custom-3";refreshSlip() }
        // Each preset writes a full "custom-N". c5 writes a bare "custom", which has no value
        // part, so refreshSlip clears edit, its watcher turns the state into "custom-", and saving
        // is refused until a value is typed.
        c2.click { selectSlippage = "custom-5";refreshSlip() }
        c3.click { selectSlippage = "custom-10";refreshSlip() }
        c4.click { selectSlippage = "custom-15";refreshSlip() }
        c5.click { selectSlippage = "custom";refreshSlip() }

        edit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Every text change, including edit.setText inside refreshSlip, rebuilds the state
            // from the trimmed text, so typing "7" gives "custom-7".
            override fun afterTextChanged(s: Editable?) {
                c5Tip.text = edit.text.toString().trim()
                selectSlippage = "custom-" + c5Tip.text
            }

        })

        // 设置点击监听
        findViewById<View>(R.id.slow).click { select("slow") }
        findViewById<View>(R.id.agv).click { select("middle") }
        findViewById<View>(R.id.fast).click { select("fast") }
        findViewById<View>(R.id.customBox).click { select("custom") }

        switchMev.setOnClickListener {
            // For chain id "900" the switch cannot stay on: it is reset, selectMev is cleared and
            // a warning is shown.
            if (chainId == "900" && switchMev.isChecked) {
                switchMev.isChecked = false
                selectMev = ""
                AppUtil.showToast(AppUtil.getString(R.string.hopp_sol_mev_unavailable), ToastView.Type.WARN)
                return@setOnClickListener
            }
            selectMev = if (switchMev.isChecked) { "1" } else { "" }
        }
        switchSlip.setOnClickListener {
            // Turning the switch on stores "auto-1"; turning it off falls back to "custom-5", and
            // refreshSlip then redraws the preset buttons to match.
            selectSlippage = if (switchSlip.isChecked){
                "auto-1"
            }else{
                "custom-5"
            }
            refreshSlip()
        }

        // 保存按钮事件处理
        findViewById<View>(R.id.ok).click {
            // Saving runs in order: custom gas is validated and stored, then the level, then the
            // slippage check. A slippage without a value stops the save after the gas values are
            // written but before slippage and MEV are stored.
            val newData = et.text.toString().trim()

            if (selectLevel == "custom") {
                if(!MathUtils.isNumeric(newData)){
                    AppUtil.showToast(AppUtil.getString(R.string.pls_enter_cus_gas),ToastView.Type.WARN)
                    return@click
                }

                val newGas = if (chainId == "900") {
                    // Accepts only a whole, non-negative number that fits in a signed 64-bit long:
                    // "1500" and "2.0" pass, while "1.5" and "-2" show the warning.
                    runCatching { BigDecimal(newData).toBigIntegerExact() }.getOrNull()
                        ?.takeIf { it.signum() >= 0 && it.bitLength() <= 63 }
                        ?.toString()
                        ?: run {
                            AppUtil.showToast(AppUtil.getString(R.string.pls_enter_cus_gas), ToastView.Type.WARN)
                            return@click
                        }
                } else {
                    // The input is scaled with mulPow using exponent "9" and cut to an integer.
                    // stripTrailingZeros followed by toPlainString keeps plain digits, so the
                    // result is "1500000000" rather than "1.5E+9".
                    MathUtils.mulPow(newData, "9").setScale(0, RoundingMode.DOWN).stripTrailingZeros().toPlainString()
                }
                //自定义gas
                STManager.getInstance().user.setGasCustom(chainId,newGas)
            }

            // The level is skipped while selectLevel is still empty, for example when ok is
            // pressed before the gas quotes arrive.
            if (selectLevel.isNotEmpty()) STManager.getInstance().user.setGasLevel(chainId,selectLevel)
            // "custom-5" splits into ["custom","5"] and passes; "custom-" gives an empty second
            // part and is rejected.
            val split = selectSlippage.split("-")
            if(split.size<2 || split[1].isEmpty()){
                AppUtil.showToast(AppUtil.getString(R.string.pls_enter_cus_slippage),ToastView.Type.WARN)
                return@click
            }

            STManager.getInstance().user.setSlippage(chainId,selectSlippage)
            STManager.getInstance().user.setGasMev(chainId,selectMev)

            dismiss()
            listener(true)
        }

        // 输入框文本变化监听
        et.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                inputTip.text = et.text.toString().trim()
            }

        })

        if(type == "swap"){
            findViewById<View>(R.id.swapLayout).visibility = VISIBLE
        }else{
            findViewById<View>(R.id.swapLayout).visibility = GONE
        }

        // 刷新数据
        refreshData()
    }

    private fun refreshSlip(){
        // Setting isChecked in code does not fire the click listener, so redrawing here never
        // changes selectSlippage.
        if(selectSlippage.startsWith("auto")){
            findViewById<TextView>(R.id.auto).text = AppUtil.getString(R.string.auto)
            findViewById<View>(R.id.segLayout).visibility = GONE
            switchSlip.isChecked = true
        }else{
            switchSlip.isChecked = false
            val split = selectSlippage.split("-")
            // The value after the hyphen picks the highlighted button: 3, 5, 10 and 15 map to c1
            // to c4, and any other value, including an empty one, selects c5 with the value in
            // edit.
            val s = if(split.size > 1)split[1] else ""
            findViewById<TextView>(R.id.auto).text = ""
            findViewById<View>(R.id.segLayout).visibility = VISIBLE

            // 重置所有按钮背景为未选中状态
            c1.setBackgroundResource(R.drawable.aex_option_unselected)
            c2.setBackgroundResource(R.drawable.aex_option_unselected)
            c3.setBackgroundResource(R.drawable.aex_option_unselected)
            c4.setBackgroundResource(R.drawable.aex_option_unselected)
            c5.setBackgroundResource(R.drawable.aex_option_unselected)

            // 默认自定义输入
            c5Tip.visibility = VISIBLE
            edit.visibility = GONE

            // 根据当前选中的级别设置对应按钮为选中状态
            when(s){
                "3" -> c1.setBackgroundResource(R.drawable.aex_option_selected)
                "5" -> c2.setBackgroundResource(R.drawable.aex_option_selected)
                "10" -> c3.setBackgroundResource(R.drawable.aex_option_selected)
                "15" -> c4.setBackgroundResource(R.drawable.aex_option_selected)
                else -> {
                    c5.setBackgroundResource(R.drawable.aex_option_selected)
                    // This setText fires edit's watcher, which writes the same value back, so
                    // "custom-7" stays "custom-7".
                    edit.setText(s)
                    c5Tip.visibility = GONE
                    edit.visibility = VISIBLE
                    edit.requestFocus()
                    edit.setSelection(edit.text.length)
                }
            }
        }
    }

    /**
     * 设置选择数据
     */
    fun select(type: String) {
        // 重置所有选项背景为未选中状态
        findViewById<View>(R.id.slow).setBackgroundResource(R.drawable.aex_option_unselected)
        // A type outside the four cases leaves every option unselected, but it is still stored in
        // selectLevel.
        findViewById<View>(R.id.agv).setBackgroundResource(R.drawable.aex_option_unselected)
        findViewById<View>(R.id.fast).setBackgroundResource(R.drawable.aex_option_unselected)
        findViewById<View>(R.id.customBox).setBackgroundResource(R.drawable.aex_option_unselected)

        // 默认自定义输入
        et.visibility = GONE
        inputTip.visibility = VISIBLE

        // 根据选中类型设置对应选项的背景
        when (type) {
            "slow" -> findViewById<View>(R.id.slow).setBackgroundResource(R.drawable.aex_option_selected)
            "middle" -> findViewById<View>(R.id.agv).setBackgroundResource(R.drawable.aex_option_selected)
            "fast" -> findViewById<View>(R.id.fast).setBackgroundResource(R.drawable.aex_option_selected)
            "custom" -> {
                findViewById<View>(R.id.customBox).setBackgroundResource(R.drawable.aex_option_selected)
                // Only "custom" swaps the inputTip label for the editable et field and puts the
                // cursor at the end.
                et.visibility = VISIBLE
                inputTip.visibility = GONE
                et.requestFocus()
                et.setSelection(et.text.length)
            }
        }

        // 更新选中级别
        selectLevel = type
    }

    /**
     * 刷新数据
     */
    private fun refreshData() {
        selectSlippage = STManager.getInstance().user.getSlippage(chainId)
        selectMev = STManager.getInstance().user.getGasMev(chainId)

        val gasCustom = STManager.getInstance().user.getGasCustom(chainId)
        if(gasCustom.isNotEmpty()){
            // For chain "900" the stored custom gas is shown as stored; for other chains it is
            // converted with weiToG before display.
            val shown = if (chainId == "900") gasCustom else MathUtils.weiToG(gasCustom).toString()
            et.setText(shown)
            inputTip.text = shown
        }

        refreshSlip()

        // The chain and stored level are read on the IO dispatcher and the view updates switch to
        // Main. chain!! requires getChain to return a chain.
        GlobalScope.launch(Dispatchers.IO) {
            chain = chainService.getChain(chainId)
            val limit = if(this@POPGas.limit.isEmpty())"21000" else this@POPGas.limit
            val level = STManager.getInstance().user.getGasLevel(chainId)
            val tmpType = chain!!.type
            val gasCustom = STManager.getInstance().user.getGasCustom(chainId)
            withContext(Dispatchers.Main){
                // The switch is set from the stored value without firing its click listener, so
                // the "900" check does not run here.
                switchMev.isChecked = selectMev == "1"

                if(chain!!.type.lowercase() == "sol"){
                    // The unit label for the custom field depends on the chain type: "sol" gets
                    // the per-CU label and the rest get GWEI.
                    findViewById<TextView>(R.id.customLabel).text = "\u03bc-lamports / CU"
                }else{
                    findViewById<TextView>(R.id.customLabel).text = "GWEI"
                }

                findViewById<TextView>(R.id.title).text = "${chain!!.name} ${context.getString(R.string.network_settings)}"
            }

            chainService.getGas(chainId) { gas ->
                gs = gas
                // gs.custom takes the stored custom gas, or the high quote when none is stored.
                gs!!.custom = gasCustom
                if(gs!!.custom.isEmpty()) gs!!.custom = gs!!.high

                when(tmpType.lowercase()){
                    "sol" -> {
                        // For "sol" chains each label shows SolanaFees.estimatedSol for that
                        // level's price, and the second line multiplies it by gas.price. fast uses
                        // the FAST price and agv uses the MIDDLE price.
                        val solReserve = SolanaFees.estimatedSol(gas.getGasPrice(GasLevel.SLOW.value))
                        slow.text = MathUtils.formatBalance(solReserve).toString()
                        slowLabel.text = MathUtils.formatPrice4(MathUtils.mul(solReserve, gas.price))

                        val solDefault = SolanaFees.estimatedSol(gas.getGasPrice(GasLevel.FAST.value))
                        fast.text = MathUtils.formatBalance(solDefault).toString()
                        fastLabel.text = MathUtils.formatPrice4(MathUtils.mul(solDefault, gas.price))

                        val solMax = SolanaFees.estimatedSol(gas.getGasPrice(GasLevel.MIDDLE.value))
                        agv.text = MathUtils.formatBalance(solMax).toString()
                        agvLabel.text = MathUtils.formatPrice4(MathUtils.mul(solMax, gas.price))

                        val customPrice = gas.getGasPrice(GasLevel.CUSTOM.value)
                        inputTip.text = customPrice
                        et.setText(customPrice)
                    }
                    else -> {
                        //慢
                        val slowAmount = MathUtils.formatBalance(MathUtils.divPow(MathUtils.mul(gas.getGasPrice(GasLevel.SLOW.value), limit), "18"))
                        slow.text = "${MathUtils.weiToG(gas.getGasPrice(GasLevel.SLOW.value))} GWEI"
                        slowLabel.text = "${MathUtils.formatPrice4(MathUtils.mul(slowAmount, gas.price))}"

                        //快
                        val fastAmount = MathUtils.formatBalance(MathUtils.divPow(MathUtils.mul(gas.getGasPrice(GasLevel.FAST.value), limit), "18"))
                        fast.text = "${MathUtils.weiToG(gas.getGasPrice(GasLevel.FAST.value))} GWEI"
                        fastLabel.text = "${MathUtils.formatPrice4(MathUtils.mul(fastAmount, gas.price))}"


                        //平均
                        val middle = MathUtils.formatBalance(MathUtils.divPow(MathUtils.mul(gas.getGasPrice(GasLevel.MIDDLE.value), limit), "18"))
                        agv.text = "${MathUtils.weiToG(gas.getGasPrice(GasLevel.MIDDLE.value))} GWEI"
                        agvLabel.text = "${MathUtils.formatPrice4(MathUtils.mul(middle, gas.price))}"

                        //自定义
                        inputTip.text = MathUtils.weiToG(gas.getGasPrice(GasLevel.CUSTOM.value)).toString()
                        // This setText fires et's watcher, which copies the trimmed text back into
                        // inputTip.
                        et.setText(inputTip.text)
                    }
                }

                // 根据当前选择设置选中状态
                select(level)
            }
        }
    }
}
