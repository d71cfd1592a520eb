package xyz.evvario.wallet.activity

import com.alibaba.android.arouter.facade.template.ISyringe

class `EmailValidActivity$$ARouter$$Autowired` : ISyringe {
    override fun inject(target: Any?) {
        val substitute = target as EmailValidActivity
        // An absent extra leaves the lateinit flag unset.
        substitute.intent.extras?.getString("flag")?.let { substitute.flag = it }
    }
}
