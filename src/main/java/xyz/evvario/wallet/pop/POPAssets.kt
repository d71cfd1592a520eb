/*
 * Shows a centered popup that lists asset balances for one chain and group, and reports the row
 * the user taps. Each time the popup is shown, it fetches balances from walletService on the IO
 * dispatcher, then swaps them into the adapter on the main thread. A tap only records the asset
 * and dismisses. onDismiss cancels any load still running and passes the recorded asset to the
 * listener, if there is one. The listener therefore runs after the popup closes, and a dismiss
 * without a tap never calls it.
 */
package xyz.evvario.wallet.pop

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lxj.easyadapter.EasyAdapter
import com.lxj.easyadapter.MultiItemTypeAdapter
import com.lxj.easyadapter.ViewHolder
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.util.XPopupUtils
import dagger.hilt.android.AndroidEntryPoint
import java.math.BigDecimal
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import xyz.evvario.wallet.R
import xyz.evvario.wallet.service.WalletService
import xyz.evvario.wallet.util.AssetBalance
import xyz.evvario.wallet.util.ImageUtil
import xyz.evvario.wallet.util.MathUtils
import xyz.evvario.wallet.widgets.AexRollingAmountView

@AndroidEntryPoint
class POPAssets(
    context: Context,
    val chainId: String,
    val group: String,
    val listener: (AssetBalance) -> Unit
) : Hilt_POPAssets(context) {

    /**
     * Injected by Hilt, so it must be set before onShow triggers refreshData.
     */
    @Inject lateinit var walletService: WalletService


    override fun getImplLayoutId(): Int {
        return R.layout.pop_assets
    }

    lateinit var adapter: EasyAdapter<AssetBalance>

    override fun onCreate() {
        super.onCreate()


        // Starts with no pick, so closing the popup without tapping a row reports nothing.
        asset = null

        recyclerView = findViewById(R.id.recyclerView)

        val data = ArrayList<AssetBalance>()

        // The list starts empty and is replaced wholesale by refreshData once the fetch returns.
        adapter = object : EasyAdapter<AssetBalance>(data, R.layout.item_token_asset) {


            override fun bind(holder: ViewHolder, t: AssetBalance, position: Int) {
                // All three rolling amount views share one identity string, built as
                // chainId:contract:symbol, so they are keyed to the same asset.
                listOf(
                    R.id.balance, R.id.price, R.id.value
                ).forEach { id ->
                    (holder.getView<AexRollingAmountView>(id))
                        .setAmountIdentity("${t.chainId}:${t.contract}:${t.symbol}")

                }


                holder.setText(R.id.name, t.symbol.uppercase(Locale.ROOT))
                holder.setText(R.id.balance, MathUtils.formatBalance(t.balance))
                holder.setText(R.id.price, MathUtils.formatPrice(t.price))
                holder.setText(R.id.value, MathUtils.formatPrice(t.value))
                // An empty rise leaves the label blank instead of showing a lone "%".
                if (t.rise.isEmpty()) {
                    holder.setText(R.id.rise, "")
                } else {
                    holder.setText(R.id.rise, "${t.rise}%")
                }

                ImageUtil.loadAssetIcon(
                    holder.getView(R.id.assetLogo), t.assetLogo, t.symbol, t.chainId, t.contract
                )
                ImageUtil.loadChainIcon(holder.getView(R.id.chainLogo), t.chainLogo)
                holder.getView<View>(R.id.chainLogo).visibility = VISIBLE

                // Negative change is shown in red, anything else in green
                try {
                    // BigDecimal throws on an empty or non-numeric rise. The catch then skips
                    // setting a color, so the recycled row keeps whatever color it had before. For
                    // example, "-2.1" turns red, while "0" and "3" turn green.
                    if (BigDecimal(t.rise) < BigDecimal.ZERO) {
                        holder.getView<TextView>(R.id.rise).setTextColor(context!!.getColor(R.color.red))
                    } else {
                        holder.getView<TextView>(R.id.rise).setTextColor(context!!.getColor(R.color.green))
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }

        }

        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter
        adapter.setOnItemClickListener(object : MultiItemTypeAdapter.OnItemClickListener {
            override fun onItemClick(view: View, holder: RecyclerView.ViewHolder, position: Int) {
                // The position indexes the adapter's current list, and select defers the listener
                // call to onDismiss.
                select(adapter.data[position])
            }

            override fun onItemLongClick(
                view: View,
                holder: RecyclerView.ViewHolder,
                position: Int
            ): Boolean {
                // Returning false leaves long presses unconsumed.
                return false
            }

        })


    }

    lateinit var recyclerView: RecyclerView


    /**
     * Holds the tapped asset between select and onDismiss.
     */
    var asset: AssetBalance? = null
    private fun select(t: AssetBalance) {
        asset = t
        dismiss()
    }

    private var loadJob: Job? = null

    private fun refreshData() {
        // Cancelling the previous load makes its withContext call throw instead of applying an
        // outdated list, so only the newest fetch fills the adapter.
        loadJob?.cancel()
        // GlobalScope is not tied to the popup, which is why onDismiss cancels this job
        // explicitly.
        loadJob = GlobalScope.launch(Dispatchers.IO) {

            val assetsList = walletService.getAssetBalance(
                chainId,
                group
            )
            withContext(Dispatchers.Main) {
                // Replaces the whole list, and notifyDataSetChanged rebinds every row.
                adapter.data = assetsList
                adapter.notifyDataSetChanged()
            }
        }
    }

    override fun onShow() {
        super.onShow()
        // Reloads on every show, so reopening the popup fetches fresh balances.
        refreshData()
    }

    override fun onDismiss() {
        super.onDismiss()
        loadJob?.cancel()
        loadJob = null

        // The pick is copied and cleared before the callback, so a later dismiss cannot report the
        // same asset again.
        val picked = asset
        asset = null
        if (picked != null) {
            listener(picked)
        }
    }


    override fun getMaxHeight(): Int {
        // Limits the popup to 70% of the screen, for example 2000 px becomes 1400 px.
        return (XPopupUtils.getScreenHeight(context) * 0.7f).toInt()
    }


}
