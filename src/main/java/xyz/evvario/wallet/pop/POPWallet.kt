/*
 * Shows a bottom sheet listing the wallets and their balances, loaded from the injected service,
 * and reports the one the user taps. onCreate builds the adapter and starts a background refresh
 * that loads the list, waits, syncs all wallets and loads again. Tapping a row stores it in wallet
 * and dismisses the sheet. onDismiss cancels the refresh and passes the stored wallet, if any, to
 * the listener, so closing without a tap reports nothing.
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
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import xyz.evvario.wallet.R
import xyz.evvario.wallet.service.WalletService
import xyz.evvario.wallet.util.ImageUtil
import xyz.evvario.wallet.util.MathUtils
import xyz.evvario.wallet.util.RouteUtil
import xyz.evvario.wallet.util.WalletBalance
import xyz.evvario.wallet.util.click

@AndroidEntryPoint
class POPWallet(
    context: Context,
    val showCheck: Boolean =true,
    val listener: (WalletBalance) -> Unit) : Hilt_POPWallet(context){


    /**
     * Cleared in onCreate so that only a tap made during this showing is reported.
     */
    var wallet:WalletBalance? = null
    lateinit var recyclerView: VerticalRecyclerView
    lateinit var adapter: EasyAdapter<WalletBalance>
    private var refreshJob: Job? = null
    @Inject
    lateinit var walletService: WalletService

    override fun getImplLayoutId(): Int = R.layout.pop_wallet
    override fun onCreate() {
        super.onCreate()
        wallet = null
        recyclerView = findViewById<VerticalRecyclerView>(R.id.recyclerView)

        adapter = object: EasyAdapter<WalletBalance>(ArrayList(),R.layout.item_wallet){
            override fun bind(holder: ViewHolder, data: WalletBalance, position: Int) {
                holder.setText(R.id.name,data.wallet.name)
                holder.setText(R.id.balance, MathUtils.formatPrice(data.balance))
                ImageUtil.loadWalletIcon(
                    holder.getView<ImageView>(R.id.icon),
                    data.wallet.photo,"wallet:"+data.wallet.wid)
                // The check mark appears only on a wallet flagged selected, and never when
                // showCheck is false.
                if(data.selected && showCheck){
                    holder.getView<ImageView>(R.id.check).visibility = View.VISIBLE
                }else{
                    holder.getView<ImageView>(R.id.check).visibility = View.GONE
                }
            }
        }
        recyclerView.adapter = adapter;
        adapter.setOnItemClickListener(object: MultiItemTypeAdapter.OnItemClickListener {
            override fun onItemClick(view: View, holder: RecyclerView.ViewHolder, position: Int) {
                select(adapter.data[position]);
            }

            override fun onItemLongClick(view: View, holder: RecyclerView.ViewHolder, position: Int): Boolean {
                return false
            }
        })
        // The settings icon closes the sheet before navigating. wallet stays null, so the listener
        // is not called.
        findViewById<ImageView>(R.id.setting).click {
            dismiss()
            RouteUtil.navgation("/app/wallet/setting")
        }
        refreshData()
    }

    private fun select(wallet:WalletBalance){
        this.wallet = wallet
        dismiss()
    }

    private fun refreshData(){
        // Shows the current list first, then after 2000 ms syncs every wallet and reloads, so the
        // rows update once the sync returns.
        refreshJob = GlobalScope.launch(Dispatchers.IO){
            reload()
            delay(2000)
            walletService.syncAllWallet()
            reload()
        }
    }

    suspend fun reload(){
        val data = walletService.getWallets()
        // Data fetched on the IO dispatcher is handed to the adapter on the main thread, where
        // view updates must happen.
        withContext(Dispatchers.Main){
            adapter.setData(data)
            adapter.notifyDataSetChanged()
        }
    }

    override fun onShow() {
        super.onShow()
        // Restarts the refresh only when an earlier job was cancelled, as a previous dismiss does.
        // On first show, the job from onCreate is still running or has completed, so no restart
        // happens.
        if (refreshJob?.isCancelled == true) {
            refreshData()
        }
    }

    override fun onDismiss() {
        super.onDismiss()
        refreshJob?.cancel()
        wallet?.run{
            listener(this)
        }
    }

    override fun getMaxHeight(): Int {
        // Caps the sheet at 70% of the screen height, for example 1400 px on a 2000 px screen.
        return (XPopupUtils.getScreenHeight(context) * .7f).toInt()
    }
}
