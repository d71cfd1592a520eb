/*
 * Shows a popup listing the chain addresses of the wallet identified by wid, and copies the tapped
 * address to the clipboard. onCreate builds an adapter with an empty list and wires its click
 * handler, then calls refreshData. refreshData reads the addresses on the IO dispatcher and swaps
 * them into the adapter on the main thread. The adapter is shared by the click handler and
 * refreshData, so it must be assigned before either of them runs.
 */
package xyz.evvario.wallet.pop

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.lxj.easyadapter.EasyAdapter
import com.lxj.easyadapter.MultiItemTypeAdapter
import com.lxj.easyadapter.ViewHolder
import com.lxj.xpopup.util.XPopupUtils
import com.lxj.xpopup.widget.VerticalRecyclerView
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import xyz.evvario.wallet.R
import xyz.evvario.wallet.service.WalletService
import xyz.evvario.wallet.util.AppUtil
import xyz.evvario.wallet.util.ChainAddress
import xyz.evvario.wallet.util.ImageUtil
import xyz.evvario.wallet.util.MathUtils

// 多链地址弹窗
@AndroidEntryPoint
class POPCopy(
    context: Context,
    val wid: String
) : Hilt_POPCopy(context) {
    lateinit var recyclerView: VerticalRecyclerView
    @Inject
    lateinit var walletService: WalletService
    lateinit var adapter: EasyAdapter<ChainAddress>
    override fun getImplLayoutId(): Int = R.layout.pop_copy
    override fun onCreate() {
        super.onCreate()
        recyclerView = findViewById(R.id.recyclerView)
        // 适配器
        adapter = object : EasyAdapter<ChainAddress>(ArrayList(), R.layout.item_copy) {
            override fun bind(holder: ViewHolder, item: ChainAddress, position: Int) {
                holder.setText(R.id.name, item.chain.name)
                // Only the displayed text goes through MathUtils.ellipsis with limit 25; copy uses
                // the full address from the same item.
                holder.setText(R.id.address, MathUtils.ellipsis(item.address.address, 25))
                ImageUtil.loadChainIcon(holder.getView(R.id.icon), item.chain.icon)
            }
        }
        recyclerView.adapter = adapter
        // 设置点击事件回调
        adapter.setOnItemClickListener(object : MultiItemTypeAdapter.OnItemClickListener {
            override fun onItemClick(view: View, holder: RecyclerView.ViewHolder, position: Int) {
                // position indexes the adapter's current data, which refreshData replaced
                // wholesale, so it lines up with the rows on screen.
                var data = adapter.data[position]
                copy(data)
            }

            override fun onItemLongClick(
                view: View,
                holder: RecyclerView.ViewHolder,
                position: Int
            ): Boolean {
                // Returning false leaves long presses unconsumed; they trigger nothing here.
                return false
            }

        })
        refreshData()
    }

    private fun copy(chain: ChainAddress) {
        // The complete address is put on the clipboard, and the string resource is passed along as
        // the confirmation message; the popup closes right after.
        AppUtil.copyClipboard(chain.address.address, AppUtil.getString(R.string.address_has_copied_copyboard))
        dismiss()
    }

    private fun refreshData() {
        // The wallet lookup runs off the main thread; the adapter update then hops to Main because
        // RecyclerView adapters must be changed on the UI thread.
        GlobalScope.launch(Dispatchers.IO) {
            // 读取钱包地址
            val addresses = walletService.getChainAndAddress(wid)
            withContext(Dispatchers.Main) {
                // 更新ui
                adapter.data = addresses
                // A full refresh is signalled because the whole list is replaced in one step.
                adapter.notifyDataSetChanged()
            }
        }
    }


    override fun getMaxHeight(): Int {
        // Caps the popup at 70% of screen height; for example, a 2000-pixel screen gives 1400,
        // with toInt dropping any fraction.
        return (XPopupUtils.getScreenHeight(context) * .7f).toInt()
    }
}
