/*
 * Fills a KLineActivity's chainId and ca from the string extras of the intent that launched it.
 * Each field is set only when its extra is present.
 */
package xyz.evvario.wallet.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `KLineActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance()
            .navigation(SerializationService::class.java)
        // The cast throws ClassCastException if the target is any other type.
        val substitute: KLineActivity = target as KLineActivity
        // A missing extra keeps the current value.
        substitute.intent.extras?.getString("chainId")?.let { substitute.chainId = it }
        substitute.intent.extras?.getString("ca")?.let { substitute.ca = it }
    }
}
