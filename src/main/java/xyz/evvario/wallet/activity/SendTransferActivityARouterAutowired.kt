/*
 * Fills a SendTransferActivity's chainId, contract, address and amount from string extras on its
 * intent. Each inject call also looks up ARouter's SerializationService.
 */
package xyz.evvario.wallet.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `SendTransferActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast fails with ClassCastException if inject is given any object that is not a
        // SendTransferActivity.
        val substitute = target as SendTransferActivity

        // A missing bundle or extra leaves the current value in place
        substitute.intent.extras?.getString("chainId")?.let { substitute.chainId = it }
        substitute.intent.extras?.getString("contract")?.let { substitute.contract = it }
        substitute.intent.extras?.getString("address")?.let { substitute.address = it }
        substitute.intent.extras?.getString("amount")?.let { substitute.amount = it }
    }
}
