/*
 * Shows the stored chains with their balances in a reorderable list and lets the user open each
 * chain's network edit screen. The view model's chainList feeds the adapter, first directly in
 * initUI and then through an observer that swaps in each new list. The adapter also acts as the
 * drag listener handed to ItemTouchHelperCallback: moves reorder its own data, and finishing a
 * drag sends that order to the view model. Chains are reloaded on every resume after the UI
 * exists.
 */
package xyz.evvario.wallet.activity

import android.view.View
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lxj.easyadapter.EasyAdapter
import com.lxj.easyadapter.MultiItemTypeAdapter
import com.lxj.easyadapter.ViewHolder
import dagger.hilt.android.AndroidEntryPoint
import java.util.Collections
import xyz.evvario.wallet.R
import xyz.evvario.wallet.databinding.ActivityNetworkManageBinding
import xyz.evvario.wallet.util.ChainBalance
import xyz.evvario.wallet.util.DragFinishListener
import xyz.evvario.wallet.util.ImageUtil
import xyz.evvario.wallet.util.ItemMoveListener
import xyz.evvario.wallet.util.ItemTouchHelperCallback
import xyz.evvario.wallet.util.MathUtils
import xyz.evvario.wallet.util.RouteUtil
import xyz.evvario.wallet.viewmodel.NetWorkManageViewModel

@AndroidEntryPoint
class NetworkManageActivity : Hilt_NetworkManageActivity<ActivityNetworkManageBinding>() {
    private lateinit var binding: ActivityNetworkManageBinding
    override fun getViewBinding() = binding
    override fun getNavTitle() = getString(R.string.network_settings)

    private lateinit var adapter: EasyAdapter<ChainBalance>
    private val viewModel by viewModels<NetWorkManageViewModel>()
    override fun initBinding() {
        binding = ActivityNetworkManageBinding.inflate(layoutInflater)
        // Hands the view model to the layout so bound expressions in it can read from it.
        binding.viewModel = viewModel
    }

    override fun initUI() {
        binding.rvChainList.layoutManager = LinearLayoutManager(this)
        // chainList must already hold a value when initUI runs, because the non-null assertion
        // throws otherwise.
        val list = viewModel.chainList.value!!
        val layoutId = R.layout.item_network_manage
        adapter = object : EasyAdapter<ChainBalance>(list,layoutId), ItemMoveListener,DragFinishListener{
            override fun bind(holder: ViewHolder, item: ChainBalance, position: Int) {
                ImageUtil.loadChainIcon(holder.getView(R.id.iv_wallet_avatar) as ImageView,item.chain.icon,item.chain.chainId)
                holder.setText(R.id.tvChainName,item.chain.name)
                holder.setText(R.id.tvValue,MathUtils.formatPrice(item.balance))
                holder.getView<View>(R.id.tvEdit).setOnClickListener {
                    RouteUtil.navgation("/app/network/add?chainId=${item.chain.chainId}")
                }
            }

            override fun onItemMove(fromPosition: Int, toPosition: Int) {
                // Swaps the two entries in the adapter's own list in place, then notifyItemMoved
                // animates the row instead of rebinding the whole list.
                Collections.swap(this.data, fromPosition, toPosition)
                notifyItemMoved(fromPosition, toPosition)
            }

            // Persist the new chain order once dragging ends
            override fun onDragFinished() {
                // Sends the adapter's current list, in its dragged order, to the view model so the
                // new order is kept.
                viewModel.updateChain(data)
            }
        }
        adapter.setOnItemClickListener(object :MultiItemTypeAdapter.SimpleOnItemClickListener(){
            override fun onItemClick(view: View, holder: RecyclerView.ViewHolder, position: Int) {
                super.onItemClick(view, holder, position)
                // Reads the chain id from the view model's list at the tapped position, so it
                // opens the same edit route as the tvEdit click.
                viewModel.chainList.value?.get(position)?.chain?.chainId?.let {
                    RouteUtil.navgation("/app/network/add?chainId=${it}")
                }
            }
        })
        viewModel.chainList.observe(this){
            // Replaces the adapter's whole list, so notifyDataSetChanged redraws every row.
            adapter.data = it
            adapter.notifyDataSetChanged()
        }
        val callBack: ItemTouchHelper.Callback = ItemTouchHelperCallback(adapter)
        val touchHelper = ItemTouchHelper(callBack)
        touchHelper.attachToRecyclerView(binding.rvChainList)
        binding.rvChainList.adapter = adapter


    }

    override fun onResume() {
        super.onResume()
        // Skips the reload until the UI is set up, so the first resume before initUI does not
        // load; later resumes reload so changes made elsewhere appear.
        if(!uiInitialized){
            return
        }
        viewModel.loadChains()
    }

}
