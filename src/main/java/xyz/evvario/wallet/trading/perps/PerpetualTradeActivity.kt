/*
 * Hosts the perpetual trade screen. It inflates the view binding, sets the screen title, and
 * places a PerpetualTradeFragment for the intent's "symbol" extra into perpetualTradeHost.
 */
package xyz.evvario.wallet.trading.perps

import dagger.hilt.android.AndroidEntryPoint
import xyz.evvario.wallet.R
import xyz.evvario.wallet.databinding.ActivityPerpetualTradeBinding

@AndroidEntryPoint
class PerpetualTradeActivity :
    Hilt_PerpetualTradeActivity<ActivityPerpetualTradeBinding>() {

    private lateinit var binding: ActivityPerpetualTradeBinding
    override val requiresAccount = false

    override fun getNavTitle(): String = getString(R.string.aex_trade_perps)
    /**
     * binding is set only in initBinding, so that call must run before this one.
     */
    override fun getViewBinding(): ActivityPerpetualTradeBinding = binding

    override fun initBinding() {
        binding = ActivityPerpetualTradeBinding.inflate(layoutInflater)
    }

    override fun initUI() {
        // Adds the fragment only when none exists, so after the activity is recreated the restored
        // fragment is kept rather than replaced. A missing extra passes an empty symbol.
        if (supportFragmentManager.findFragmentById(R.id.perpetualTradeHost) == null) {
            supportFragmentManager.beginTransaction()
                .replace(
                    R.id.perpetualTradeHost,
                    PerpetualTradeFragment.newInstance(intent.getStringExtra("symbol").orEmpty())
                )
                .commit()
        }
    }
}
