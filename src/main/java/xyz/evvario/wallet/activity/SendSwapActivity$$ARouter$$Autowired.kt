/*
 * Copies the "data" and "source" string extras from the launching intent of a SendSwapActivity
 * into its fields, after looking up the router's serialization service.
 */
package xyz.evvario.wallet.activity

import android.annotation.SuppressLint
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `SendSwapActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    @SuppressLint("WrongConstant")
    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws ClassCastException if this injector is handed any object other than a
        // SendSwapActivity.
        val substitute = target as SendSwapActivity
        // Existing values are kept when the extra is absent
        substitute.intent.extras?.getString("data")?.let { substitute.data = it }
        substitute.intent.extras?.getString("source")?.let { substitute.source = it }
    }
}
