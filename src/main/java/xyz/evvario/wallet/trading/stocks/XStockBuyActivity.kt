/*
 * Screen that hosts the stock buy fragment and forwards the mint extra from its launching intent
 * to it; the binding is inflated in initBinding and the title comes from resources.
 */
package xyz.evvario.wallet.trading.stocks

import android.os.Bundle

import dagger.hilt.android.AndroidEntryPoint

import xyz.evvario.wallet.R
import xyz.evvario.wallet.databinding.ActivityXStockBuyBinding

@AndroidEntryPoint
class XStockBuyActivity : Hilt_XStockBuyActivity<ActivityXStockBuyBinding>() {
    companion object { const val EXTRA_MINT = "x_stock_mint" }

    private lateinit var binding: ActivityXStockBuyBinding
    override val requiresAccount = false

    override fun getViewBinding() = binding
    override fun getNavTitle() = getString(R.string.aex_trade_equities)
    override fun initBinding() { binding = ActivityXStockBuyBinding.inflate(layoutInflater) }

    override fun initUI() {
        // Skipping when a fragment already exists keeps the restored one after recreation instead
        // of replacing it with a fresh instance.
        if (supportFragmentManager.findFragmentById(R.id.xBuyHost) == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.xBuyHost, XStockBuyFragment().apply {
                    // A missing extra is passed on as null.
                    arguments = Bundle().apply { putString(EXTRA_MINT, intent.getStringExtra(EXTRA_MINT)) }
                })
                .commit()
        }
    }
}
