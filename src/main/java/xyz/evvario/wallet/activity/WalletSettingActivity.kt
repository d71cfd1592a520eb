/*
 * Shows the user's wallets in a drag-reorderable list and opens a wallet's management route when a
 * row is tapped. initBinding must run first, because binding is lateinit, and initUI then builds
 * the adapter from the view model's current wallet list. Each later emission of walletList
 * replaces the adapter data and redraws the list. Dragging swaps entries in the adapter, and the
 * finished order is handed to updateWalletSort. Adding a wallet goes through a confirm dialog,
 * then device validation, before it navigates.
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
import xyz.evvario.wallet.databinding.ActivityWalletSettingBinding
import xyz.evvario.wallet.util.AppUtil
import xyz.evvario.wallet.util.DeviceValidUtil
import xyz.evvario.wallet.util.DragFinishListener
import xyz.evvario.wallet.util.ImageUtil
import xyz.evvario.wallet.util.ItemMoveListener
import xyz.evvario.wallet.util.ItemTouchHelperCallback
import xyz.evvario.wallet.util.MathUtils
import xyz.evvario.wallet.util.RouteUtil
import xyz.evvario.wallet.util.click
import xyz.evvario.wallet.viewmodel.WalletSettingItem
import xyz.evvario.wallet.viewmodel.WalletSettingViewModel

/**
 * 钱包管理页
 */
@AndroidEntryPoint
class WalletSettingActivity : Hilt_WalletSettingActivity() {

	private lateinit var binding: ActivityWalletSettingBinding
	internal val viewModel by viewModels<WalletSettingViewModel>()

	override fun getViewBinding(): ActivityWalletSettingBinding {
		// Throws UninitializedPropertyAccessException if it is called before initBinding has
		// assigned binding.
		return binding
	}

	override fun getNavTitle(): String {
		return getString(R.string.wallet_settings)
	}

	override fun initBinding() {
		binding = ActivityWalletSettingBinding.inflate(layoutInflater)
		binding.viewModel = viewModel
	}

	override fun initUI() {
		binding.rvWalletList.layoutManager = LinearLayoutManager(this)
		// The !! means walletList must already hold a value when initUI runs, or the adapter
		// cannot be built.
		val adapter = object : EasyAdapter<WalletSettingItem>(
			viewModel.walletList.value!!,
			R.layout.item_wallet_setting
		), ItemMoveListener, DragFinishListener {
			override fun bind(holder: ViewHolder, t: WalletSettingItem, position: Int) {
				ImageUtil.loadWalletIcon(
						holder.getView<ImageView>(R.id.iv_wallet_avatar),
						t.wallet.photo,
						"wallet:${t.wallet.wid}"
				)
				holder.setText(R.id.tv_wallet_name, t.wallet.name)
				// A null balance shows a dash, and estimated values get a prefix, so a null
				// estimated balance reads "≈ —".
				val priceTxt = t.balance?.let { MathUtils.formatPrice(it) } ?: "—"
				holder.setText(R.id.tv_wallet_value, if (t.estimated) "≈ $priceTxt" else priceTxt)
			}

			override fun onItemMove(fromPosition: Int, toPosition: Int) {
				// Swapping in the data list keeps it in the same order as the rows on screen, so
				// onDragFinished can save the list as it is.
				Collections.swap(data, fromPosition, toPosition)
				notifyItemMoved(fromPosition, toPosition)
			}

			override fun onDragFinished() {
				// The order is saved once, when the drag ends, rather than on every intermediate
				// move.
				viewModel.updateWalletSort(data)
			}
		}
		adapter.setOnItemClickListener(object : MultiItemTypeAdapter.SimpleOnItemClickListener() {
			override fun onItemClick(view: View, holder: RecyclerView.ViewHolder, position: Int) {
				super.onItemClick(view, holder, position)
				// The tapped position is used as an index into the LiveData's current list.
				val wallet = viewModel.walletList.value!![position]
				RouteUtil.navgation("/app/wallet/manage?wid=${wallet.wallet.wid}")
			}
		})
		viewModel.walletList.observe(this) {
			// Replaces the whole list and redraws every row, so the order saved after a drag
			// stands until new data arrives.
			adapter.data = it
			adapter.notifyDataSetChanged()
		}
		val ithc = ItemTouchHelper(ItemTouchHelperCallback(adapter))
		ithc.attachToRecyclerView(binding.rvWalletList)
		binding.rvWalletList.adapter = adapter
		click(binding.add) {
			AppUtil.showConfirm(
					getString(R.string.tip),
					getString(R.string.wallet_add_confirm),
					getString(R.string.cancel),
					getString(R.string.wallet_add_ok)
			) {
				if (it) {
					// Navigation happens only if the user confirmed and validation reports
					// success.
					DeviceValidUtil.validate(onSuccess = {
						RouteUtil.navgation("/app/wallet/add")
					})
				}
			}
		}
	}

	override fun onResume() {
		super.onResume()
		// Reloading is skipped until the base class reports the UI as initialized.
		if(!uiInitialized){
			return
		}
		viewModel.loadWallets()
	}
}
