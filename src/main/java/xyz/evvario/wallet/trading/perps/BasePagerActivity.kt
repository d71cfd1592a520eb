package xyz.evvario.wallet.trading.perps

import androidx.viewbinding.ViewBinding
import xyz.evvario.wallet.activity.BaseActivity

/**
 * Base of the trading pages that host one fragment in a container of their layout; everything
 * else (binding, title, account check) comes from BaseActivity.
 */
abstract class BasePagerActivity<B : ViewBinding> : BaseActivity<B>()
