/*
 * Binds market rows for the search screen. Each row shows icons, symbol, price, 24h change,
 * collect state, and a chain line with the shortened address and liquidity. Tapping the subtitle
 * opens a token identity notice. Tapping the collect icon asks the activity's view model to toggle
 * collecting, then redraws the affected row.
 */
package xyz.evvario.wallet.activity

import android.view.View
import android.widget.TextView
import com.lxj.easyadapter.ViewHolder
import java.util.ArrayList
import java.util.Locale
import xyz.evvario.wallet.R
import xyz.evvario.wallet.adapter.CEasyAdapter
import xyz.evvario.wallet.network.common.model.MarketDataModel
import xyz.evvario.wallet.util.AppUtil
import xyz.evvario.wallet.util.ImageUtil
import xyz.evvario.wallet.util.MarketPresentation
import xyz.evvario.wallet.util.MathUtils
import xyz.evvario.wallet.util.click
import xyz.evvario.wallet.widgets.AexRollingAmountView

class MarketListAdapter(
    private val activity: SearchMarketActivity,
    list: ArrayList<MarketDataModel>,
    layoutId: Int
) : CEasyAdapter<MarketDataModel>(activity, list, layoutId) {

    // The identity notice only informs: closing it does nothing further.
    private val tokenIdentityCallback: (Boolean) -> Unit = {}

    /**
     * Collects or uncollects the row's token, then redraws the row found again by chain and token
     * (the list may have been replaced meanwhile); a token no longer listed redraws nothing.
     */
    private fun collectClickHandler(
        activity: SearchMarketActivity,
        t: MarketDataModel,
        position: Int,
    ): (View) -> Unit = {
        activity.viewModel.collect(t, position) {
            val index = data.indexOfFirst {
                MarketPresentation.identity(it.chainId, it.token) ==
                    MarketPresentation.identity(t.chainId, t.token)
            }
            if (index >= 0) notifyItemChanged(index)
        }
    }

    override fun bind(holder: ViewHolder, t: MarketDataModel, position: Int) {
        ImageUtil.loadAssetIcon(holder.getView(R.id.assetLogo), t.logo_url, t.symbol)
        ImageUtil.loadChainIcon(holder.getView(R.id.chainLogo), t.chainIcon)
        holder.setText(R.id.name, t.symbol.uppercase(Locale.ROOT))
        // Tags each rolling view with the row's chain and token, e.g. chainId 1 and token 0xab
        // give "1:0xab" for the price and "1:0xab:24h" for the change.
        holder.getView<AexRollingAmountView>(R.id.price)
            .setAmountIdentity("${t.chainId}:${t.token}")
        holder.getView<AexRollingAmountView>(R.id.rise)
            .setAmountIdentity("${t.chainId}:${t.token}:24h")
        holder.setText(R.id.price, MathUtils.formatPriceZero(t.current_price_usd))
        // A null change shows a review message instead of a percentage and uses the t4 colour.
        val change = MarketPresentation.change(t.price_change_24h)
        holder.setText(
            R.id.rise,
            change?.let {
                // Only a positive change gets an added plus sign; zero and negative values get
                // none.
                val sign = if (it.signum() > 0) "+" else ""
                "$sign${MathUtils.formatPrice(it.toPlainString(), false)}%"
            } ?: activity.getString(R.string.market_data_review)
        )
        holder.getView<TextView>(R.id.rise).setTextColor(
            activity.getColor(
                when {
                    change == null -> R.color.t4
                    // Zero is not positive, so it falls through to red along with losses.
                    change.signum() > 0 -> R.color.green
                    else -> R.color.red
                }
            )
        )
        // Only the exact string "1" marks a collected token; any other value shows the empty icon.
        if (t.collect == "1") {
            holder.setImageResource(R.id.colloct, R.drawable.ic_colloct_1)
        } else {
            holder.setImageResource(R.id.colloct, R.drawable.ic_colloct)
        }
        // The dialog shows the chain name and the full token address, while the subtitle shows
        // only a shortened address.
        holder.getView<View>(R.id.subtitle).setOnClickListener {
            AppUtil.showConfirm(
                activity.getString(R.string.token_identity),
                MarketPresentation.chainName(t.chainId) + "\n" + t.token + "\n\n" + activity.getString(R.string.token_identity_notice),
                "",
                activity.getString(R.string.okay),
                listener = tokenIdentityCallback
            )
        }
        holder.setText(
            R.id.subtitle,
            "${MarketPresentation.chainName(t.chainId)} · ${MarketPresentation.shortAddress(t.token)}\n${activity.getString(R.string.liquidity)}: ${MathUtils.formatNum(t.tvl)}"
        )
        // A new handler is attached on every bind, so a recycled view acts on the model it
        // currently shows.
        holder.getView<View>(R.id.colloct).click(collectClickHandler(activity, t, position))
    }

}
