package xyz.evvario.wallet.fragments

import android.content.Context
import android.view.View
import java.util.Locale
import androidx.fragment.app.Fragment
import com.lxj.easyadapter.ViewHolder
import xyz.evvario.wallet.R
import xyz.evvario.wallet.adapter.CEasyAdapter
import xyz.evvario.wallet.util.AppUtil
import xyz.evvario.wallet.util.KLineHolderRow
import xyz.evvario.wallet.util.MathUtils
import xyz.evvario.wallet.util.click

/**
 * Top holders of a token (item_holder): rank, shortened address (a tap copies it), share of the
 * supply, amount and USD value. A missing amount shows "-".
 */
class KLine1Tab3Adapter(
    private val fragment: Fragment,
    context: Context,
    data: List<KLineHolderRow>,
    layoutId: Int,
) : CEasyAdapter<KLineHolderRow>(context, data, layoutId) {

    override fun bind(holder: ViewHolder, t: KLineHolderRow, position: Int) {
        holder.setText(R.id.tvRank, "${position + 1}")
        holder.setText(R.id.tvAddr, MathUtils.ellipsis(t.address, 13))
        // The ratio is a share of 1: 0.0123 shows as 1.23%.
        holder.setText(R.id.tvPercent, t.balance_ratio?.let { String.format(Locale.US, "%.2f%%", it * 100) } ?: "-")
        holder.setText(R.id.tvAmt, t.amount_cur?.let { MathUtils.formatNum(it.toBigDecimal().toPlainString(), false) } ?: "-")
        holder.setText(R.id.tvValue, t.balance_usd?.let { MathUtils.formatPrice(it) } ?: "-")
        holder.getView<View>(R.id.tvAddr).click {
            AppUtil.copyClipboard(t.address, fragment.getString(R.string.address_has_copied_copyboard))
        }
    }
}
