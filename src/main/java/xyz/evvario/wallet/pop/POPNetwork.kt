/*
 * Shows a bottom popup listing networks with their balances, and hands the picked chain to
 * listener after the popup is dismissed. onCreate builds the list and calls refreshData.
 * refreshData reads a cached snapshot off the main thread and shows it through publish, then syncs
 * the owning wallet's balance and reads and shows a second snapshot. Row updates, the click that
 * records a choice and the final listener call all go through balanceCacheService.publishIfCurrent
 * with the snapshot's owner. closeRequests sets closed and cancels popupScope, so results and
 * clicks that arrive late are ignored.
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
import xyz.evvario.wallet.database.common.entity.ChainEntity
import xyz.evvario.wallet.service.HomeBalanceCacheService
import xyz.evvario.wallet.service.HomeBalanceCacheService.NetworkRow
import xyz.evvario.wallet.service.HomeBalanceCacheService.NetworkSnapshot
import xyz.evvario.wallet.service.HomeBalanceCacheService.Snapshot
import xyz.evvario.wallet.service.WalletService
import xyz.evvario.wallet.util.ImageUtil
import xyz.evvario.wallet.util.MathUtils
import xyz.evvario.wallet.util.RouteUtil
import xyz.evvario.wallet.util.click

/**
 * showCheck set to false hides every row's check mark, and includAllNetwork is passed to each
 * readNetworks call.
 */
@AndroidEntryPoint
class POPNetwork(
    context: Context,
    val showCheck: Boolean = true,
    val includAllNetwork: Boolean = true,
    val listener: (ChainEntity) -> Unit
) : Hilt_POPNetwork(context) {

    private var adapter: EasyAdapter<NetworkRow>? = null
    /**
     * Cleared in onCreate, set by a row click and read once in onDismiss.
     */
    var chain: ChainEntity? = null
    private var recyclerView: VerticalRecyclerView? = null


    @Inject
    lateinit var walletService: WalletService

    @Inject
    lateinit var balanceCacheService: HomeBalanceCacheService
    /**
     * Main.immediate keeps adapter updates on the main thread. SupervisorJob lets the scope be
     * cancelled as a whole by closeRequests.
     */
    private val popupScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    private var closed = false
    /**
     * Makes sure listener is called at most once, even if onDismiss runs again.
     */
    private var selectionDelivered = false
    /**
     * Stays null until a snapshot has been shown, and clicks are ignored until then.
     */
    private var visibleSnapshot: NetworkSnapshot? = null
    internal var selectionOwner: Snapshot? = null

    override fun getImplLayoutId(): Int = R.layout.pop_network
    override fun onCreate() {
        super.onCreate()
        // Clears any earlier pick, so onDismiss only delivers a choice made after this point.
        chain = null
        recyclerView = findViewById(R.id.recyclerView)
        adapter =
            object : EasyAdapter<NetworkRow>(ArrayList(), R.layout.item_network) {
                override fun bind(holder: ViewHolder, item: NetworkRow, position: Int) {
                    holder.setText(R.id.name, item.chain.name)
                    // A row with no balance shows a dash. A value taken from the asset cache is
                    // wrapped in the cached-value string.
                    val priceText = item.balance?.let { MathUtils.formatPrice(it.value) } ?: "—"
                    holder.setText(
                        R.id.balance,
                        item.balance?.let {
                            if (it.usesAssetCache) {
                                context.getString(R.string.aex_network_cached_value, priceText)
                            } else {
                                priceText
                            }
                        } ?: "—"
                    )
                    // A row whose chainId is "-1" gets an empty icon path instead of its chain
                    // icon.
                    ImageUtil.loadChainIcon(holder.getView(R.id.icon), if(item.chain.chainId == "-1") "" else item.chain.icon)

                    holder.getView<ImageView>(R.id.check).visibility =
                        if (item.selected && showCheck ){
                            VISIBLE
                        } else {
                            GONE
                        }

                }
            }
        recyclerView!!.adapter = adapter
        adapter!!.setOnItemClickListener(object : MultiItemTypeAdapter.OnItemClickListener {
            override fun onItemClick(
                v: View,
                holder: RecyclerView.ViewHolder,
                position: Int
            ) {
                // Ignores clicks after closing and positions outside the current data.
                if (closed) return
                val network = adapter!!.data.getOrNull(position) ?: return
                val snapshot = visibleSnapshot ?: return
                // Chain and owner are recorded together, but only inside publishIfCurrent. The
                // popup is dismissed whether or not they were recorded.
                balanceCacheService.publishIfCurrent(snapshot.owner) {
                    chain = network.chain
                    selectionOwner = snapshot.owner
                }
                dismiss()
            }

            override fun onItemLongClick(
                view: View,
                holder: RecyclerView.ViewHolder,
                position: Int
            ): Boolean = false
        })
        click(findViewById<ImageView>(R.id.setting)) {
            RouteUtil.navgation("/app/network/manage")
        }
        refreshData()
    }

    /**
     * Returns false when closed or when publishIfCurrent returns false. The rows are copied into a
     * new list before the adapter gets them.
     */
    private fun publish(snapshot: NetworkSnapshot): Boolean {
        if (closed) return false
        return balanceCacheService.publishIfCurrent(snapshot.owner) {
            visibleSnapshot = snapshot
            adapter!!.setData(ArrayList(snapshot.rows))
            adapter!!.notifyDataSetChanged()
        }
    }

    private fun refreshData() {
        popupScope.launch {
            try {
                val cached =
                    withContext(Dispatchers.IO) { balanceCacheService.readNetworks(includAllNetwork) } ?: return@launch
                // If the cached rows were not shown, the balance sync is skipped entirely.
                if (!publish(cached)) return@launch

                // Without a wallet the popup keeps only the cached rows.
                val wallet = cached.owner.wallet ?: return@launch
                withContext(Dispatchers.IO) {
                    walletService.syncWalletBalance(
                        wallet.wid,
                        balanceCacheService.refreshGuard(cached.owner.scope, coroutineContext)
                    )
                }
                // The second read passes the first snapshot's owner, and its result goes through
                // publish like the first.
                val refreshed =
                    withContext(Dispatchers.IO) { balanceCacheService.readNetworks(includAllNetwork, cached.owner) } ?: return@launch
                publish(refreshed)
            } catch (error: CancellationException) {
                throw error
            } catch (_: Exception) {
                // keep cached rows visible when refresh or read fails
            }
        }
    }

    /**
     * Runs from three teardown callbacks. Repeating it only sets the flag again and cancels the
     * scope again.
     */
    private fun closeRequests() {
        closed = true
        popupScope.cancel()
    }

    override fun beforeDismiss() {
        closeRequests()
        super.beforeDismiss()
    }

    override fun onDetachedFromWindow() {
        closeRequests()
        super.onDetachedFromWindow()
    }

    override fun onDismiss() {
        closeRequests()
        super.onDismiss()
        val selected = chain
        val owner = selectionOwner
        // Delivers only when a click recorded both a chain and its owner.
        if (!selectionDelivered && selected != null && owner != null) {
            selectionDelivered = true
            balanceCacheService.publishIfCurrent(owner) { listener(selected) }
        }
    }

    /**
     * Limits the popup to 70% of the screen height. For example, a 2400 px screen gives 1680.
     */
    override fun getMaxHeight(): Int = (XPopupUtils.getScreenHeight(context) * .7f).toInt()

}
