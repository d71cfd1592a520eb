/*
 * Binds one TxEntity into an item_tx row. The row's type, counterpart line, signed amount and
 * colour are chosen by the lower-cased transaction type. For a transfer, whether the asset page's
 * address is the sender decides send or receive. The paid amount string is built once and reused
 * by every branch.
 */
package xyz.evvario.wallet.fragments

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.lxj.easyadapter.ViewHolder
import xyz.evvario.wallet.R
import xyz.evvario.wallet.adapter.CEasyAdapter
import xyz.evvario.wallet.database.user.entity.TxEntity
import xyz.evvario.wallet.util.ImageUtil
import xyz.evvario.wallet.util.MathUtils

/**
 * History rows (item_tx) of one asset page, as on the records screen: a transfer from the asset's
 * address is a red "send" to its target, any other transfer a green "receive" from its source; a
 * swap shows what was paid; other kinds show their type and contract. Status "0" shows the failure
 * label.
 */
class TxAdapter(
    private val fragment: AssetFragment,
    data: List<TxEntity>,
    layoutId: Int,
) : CEasyAdapter<TxEntity>(fragment.requireContext(), data, layoutId) {

    override fun bind(holder: ViewHolder, t: TxEntity, position: Int) {
        val ctx: Context = fragment.requireContext()
        // Only a status of exactly "0" shows the failure label; any other value hides it.
        holder.getView<TextView>(R.id.error).visibility = if (t.status == "0") View.VISIBLE else View.GONE
        // Rows are reused, so each bind clears tvalue and hides tLogo first; only the swap branch
        // shows tLogo again.
        holder.setText(R.id.error, ctx.getString(R.string.failer))
        holder.setText(R.id.tvalue, "")
        holder.getView<ImageView>(R.id.tLogo).visibility = View.GONE
        ImageUtil.loadAssetIcon(holder.getView<ImageView>(R.id.fLogo), t.ftLogo)
        // Built from ftValue and ftDecimal through divPow and formatBalance, then the symbol is
        // appended.
        val paid = MathUtils.formatBalance(MathUtils.divPow(t.ftValue, t.ftDecimal)) + " " + t.ftSymbol
        // Lower-casing makes "Transfer" and "SWAP" match; any other type falls to the else branch,
        // which shows it as received.
        when (t.type.lowercase()) {
            "transfer" -> {
                // Case-insensitive, so a mixed-case address still matches the same lowercase
                // address.
                val sent = t.fromAddress.equals(fragment.asset.address, true)
                holder.setText(R.id.type, ctx.getString(if (sent) R.string.send else R.string.receive))
                holder.setText(
                    R.id.hash,
                    if (sent) ctx.getString(R.string.to_target) + " " + MathUtils.ellipsis(t.toAddress, 12)
                    else ctx.getString(R.string.from_source) + " " + MathUtils.ellipsis(t.fromAddress, 12),
                )
                // A send shows "- " in red and a receive shows "+ " in green, both followed by the
                // same paid string.
                holder.setText(R.id.value, (if (sent) "- " else "+ ") + paid)
                holder.getView<TextView>(R.id.value).setTextColor(ctx.getColor(if (sent) R.color.red else R.color.green))
            }
            "swap" -> {
                holder.setText(R.id.type, ctx.getString(R.string.swap))
                holder.setText(R.id.hash, ctx.getString(R.string.contract) + " " + MathUtils.ellipsis(t.toAddress, 12))
                holder.setText(R.id.value, "- $paid")
                holder.getView<TextView>(R.id.value).setTextColor(ctx.getColor(R.color.t4))
                ImageUtil.loadAssetIcon(holder.getView<ImageView>(R.id.tLogo), t.ttLogo)
                holder.getView<ImageView>(R.id.tLogo).visibility = View.VISIBLE
            }
            else -> {
                holder.setText(R.id.type, t.type)
                holder.setText(R.id.hash, ctx.getString(R.string.address) + " " + MathUtils.ellipsis(t.contract, 12))
                holder.setText(R.id.value, paid)
                holder.getView<TextView>(R.id.value).setTextColor(ctx.getColor(R.color.t1))
            }
        }
    }
}
