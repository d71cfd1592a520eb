/*
 * Bottom popup that loads address types from AddressService, lists them with their chain icons,
 * marks the one matching currType, and passes the tapped entry to listener before dismissing.
 * onCreate builds the adapter and click handler, then starts refreshData, which fetches off the
 * main thread and fills the adapter on the main thread. A closed flag and the session captured at
 * construction guard both the click path and the load result. Nothing reaches the listener or
 * adapter after dismissal, after detach, or after the user session changes.
 */
package xyz.evvario.wallet.pop

import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.lxj.easyadapter.EasyAdapter
import com.lxj.easyadapter.MultiItemTypeAdapter
import com.lxj.easyadapter.ViewHolder
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.util.XPopupUtils
import com.lxj.xpopup.widget.VerticalRecyclerView
import dagger.hilt.android.AndroidEntryPoint
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import xyz.evvario.wallet.R
import xyz.evvario.wallet.network.common.model.AddressTypeModel
import xyz.evvario.wallet.service.AddressService
import xyz.evvario.wallet.service.ChainService
import xyz.evvario.wallet.service.UserService
import xyz.evvario.wallet.util.AppUtil
import xyz.evvario.wallet.widgets.COverlappingImageView

@AndroidEntryPoint
class POPAddressType(context: Context, val currType: String,val listener: (AddressTypeModel)->Unit) : Hilt_POPAddressType(context) {
    /**
     * Launched coroutines run on the main thread, and with SupervisorJob one failing child does
     * not cancel the scope itself.
     */
    private val popupScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    @Inject
    lateinit var addressService: AddressService
    @Inject
    lateinit var chainService: ChainService
    private val userService = UserService()
    /**
     * Captured once, so later isSessionCurrent checks drop clicks and load results that belong to
     * an older session.
     */
    private val owner = userService.captureSession()
    private var closed = false
    override fun getImplLayoutId(): Int {
        return R.layout.pop_address_type
    }
    lateinit var recyclerView: VerticalRecyclerView
    lateinit var adapter: EasyAdapter<AddressTypeModel>
    override fun onCreate() {
        super.onCreate()
        recyclerView = findViewById(R.id.recyclerView)
        adapter = object : EasyAdapter<AddressTypeModel>(mutableListOf(), R.layout.item_address_type) {
            override fun bind(holder: ViewHolder, item: AddressTypeModel, position: Int) {
                holder.setText(R.id.name, item.type.uppercase())
                val check = holder.getView<ImageView>(R.id.check)
                // The comparison ignores case, so a currType of "evm" still checks an item typed
                // "EVM".
                check.visibility = if(item.type.equals(currType,true)) View.VISIBLE else View.GONE
                val cit = holder.getView<COverlappingImageView>(R.id.cit)
                cit.loadImages(item.chainIcons)
            }
        }
        recyclerView.adapter = adapter
        adapter.setOnItemClickListener(object : MultiItemTypeAdapter.OnItemClickListener {
            override fun onItemClick(view: View, holder: RecyclerView.ViewHolder, position: Int) {
                if (closed || !userService.isSessionCurrent(owner)) return
                // getOrNull returns early for a position outside the current data, so neither the
                // listener nor dismiss runs.
                listener.invoke(adapter.data.getOrNull(position) ?: return)
                dismiss()
            }
            override fun onItemLongClick(view: View, holder: RecyclerView.ViewHolder, position: Int): Boolean {
                return false
            }
        })
        // Runs after the adapter is assigned, because the coroutine writes into it.
        refreshData()
    }
    override fun getMaxHeight(): Int {
        // Caps the popup at 70 percent of the screen, e.g. 2000 px becomes 1400 px.
        return (XPopupUtils.getScreenHeight(context) * 0.7f).toInt()
    }
    private fun refreshData(){
        popupScope.launch {
            try {
                val temp = withContext(Dispatchers.IO) { addressService.getAdderssTypes() }
                // The popup may have closed or the session changed while the request ran.
                if (closed || !userService.isSessionCurrent(owner)) return@launch
                adapter.run { setData(temp);notifyDataSetChanged() }
            }catch (e: CancellationException){
                throw e
            }catch (e: Exception){
                if (!closed) {
                    AppUtil.showToast(context.getString(R.string.aex_request_retry))
                }
            }
        }
    }

    override fun beforeDismiss() {
        // Set before cancelling, so any code still running sees the popup as closed.
        closed = true
        popupScope.cancel()
        super.beforeDismiss()
    }

    override fun onDetachedFromWindow() {
        // Detaching can happen without beforeDismiss, so both paths set the flag and cancel the
        // scope; a second cancel has no effect.
        closed = true
        popupScope.cancel()
        super.onDetachedFromWindow()
    }
}
