package xyz.evvario.wallet.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Copies the "chainId" string extra onto ReciverActivity. Any other target fails the cast with
 * ClassCastException.
 */
class `ReciverActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val activity = target as ReciverActivity
        // A missing or null extra keeps the current value, so an unset field stays unset
        activity.intent.extras?.getString("chainId")?.let { activity.chainId = it }
    }
}
