/*
 * Copies the chainId, contract and address string extras of a SendFinishActivity intent into its
 * lateinit fields, so it must run before those fields are read.
 */
package xyz.evvario.wallet.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// Fills the activity's fields from the intent extras; a missing or null extra keeps the current value.
class `SendFinishActivity$$ARouter$$Autowired` :ISyringe{
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws ClassCastException for any target other than SendFinishActivity.
        val substitute = target as SendFinishActivity
        val extras = substitute.intent.extras
        // With no extras bundle at all, every field stays as it was.
        if (extras != null) {
            extras.getString("chainId")?.let { substitute.chainId = it }
            extras.getString("contract")?.let { substitute.contract = it }
            extras.getString("address")?.let { substitute.address = it }
        }
    }
}
