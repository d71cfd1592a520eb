package xyz.evvario.wallet.activity

import com.alibaba.android.arouter.facade.template.ISyringe

class `SelectTokenActivity$$ARouter$$Autowired` : ISyringe {
    override fun inject(target: Any?) {
        val substitute = target as SelectTokenActivity
        // An absent extra leaves the lateinit type unset.
        substitute.intent.extras?.getString("type")?.let { substitute.type = it }
    }
}
