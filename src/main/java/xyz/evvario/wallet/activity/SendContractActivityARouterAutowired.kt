/*
 * Copies the chainId, contract, address and amount string extras of the launching intent onto a
 * SendContractActivity's fields.
 */
package xyz.evvario.wallet.activity

import androidx.annotation.Keep
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// ARouter finds this injector by its class name
@Keep
class `SendContractActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    /**
     * When the intent carries no extras, all four assignments are skipped and every field keeps
     * its current value.
     */
    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // A target that is not a SendContractActivity fails this cast with ClassCastException.
        val substitute = target as SendContractActivity
        // a missing extra leaves the current value untouched
        substitute.intent.extras?.getString("chainId")?.let { substitute.chainId = it }
        substitute.intent.extras?.getString("contract")?.let { substitute.contract = it }
        substitute.intent.extras?.getString("address")?.let { substitute.address = it }
        substitute.intent.extras?.getString("amount")?.let { substitute.amount = it }
    }
}
