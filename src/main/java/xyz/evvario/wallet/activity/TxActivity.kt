/*
 * Shows the wallet's transaction records in a list, rendering each row by its type: transfers as
 * send or receive against the wallet's addresses, swaps, bridges, token approvals, and a generic
 * contract call for anything else. initBinding hands the route extras to TxViewModel. initUI then
 * builds the adapter, wires pull-to-refresh and row clicks, and observes the txs and netIcon
 * LiveData. Every reload goes through viewModel.refresh(), and a shimmer placeholder stays up
 * until 300 ms after new data arrives. Tapping a swap or bridge row opens a dialog whose message a
 * coroutine fills in after refreshing that record, and dismissing the dialog cancels the
 * coroutine. EventStatus events on EventBus also trigger a refresh while the activity is
 * registered.
 */
package xyz.evvario.wallet.activity

import android.app.AlertDialog
import android.content.DialogInterface
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.google.gson.Gson
import com.lxj.easyadapter.MultiItemTypeAdapter
import com.lxj.easyadapter.ViewHolder
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import xyz.evvario.wallet.R
import xyz.evvario.wallet.adapter.CEasyAdapter
import xyz.evvario.wallet.database.user.entity.TxEntity
import xyz.evvario.wallet.databinding.ActivityTxBinding
import xyz.evvario.wallet.util.BridgePresentation
import xyz.evvario.wallet.util.EventStatus
import xyz.evvario.wallet.util.ImageUtil
import xyz.evvario.wallet.util.MathUtils
import xyz.evvario.wallet.util.RouteUtil
import xyz.evvario.wallet.util.SwapHistoryPresentation
import xyz.evvario.wallet.viewmodel.TxViewModel
import xyz.evvario.wallet.network.common.model.ChainSettlement

@AndroidEntryPoint
class TxActivity : Hilt_TxActivity() {

    /**
     * initBinding reads all three fields, so injection must run before it; reading an unset
     * lateinit throws UninitializedPropertyAccessException.
     */
    @Autowired(name = "type")
    lateinit var type: String

    @Autowired(name = "source")
    lateinit var source: String

    @Autowired(name = "ca")
    lateinit var ca: String

    private val viewModel: TxViewModel by viewModels()

    override fun getNavTitle(): String {
        return getString(R.string.trade_records)
    }

    private lateinit var binding: ActivityTxBinding
    /**
     * binding is only assigned in initBinding, so calling this earlier throws
     * UninitializedPropertyAccessException.
     */
    override fun getViewBinding(): ActivityTxBinding {
        return binding
    }

    override fun initBinding() {
        binding = ActivityTxBinding.inflate(layoutInflater).apply {
            viewModel = this@TxActivity.viewModel
        }
        viewModel.type = type
        viewModel.source = source
        viewModel.ca = ca
    }

    private lateinit var adapter: CEasyAdapter<TxEntity>
    override fun initUI() {
        super.initUI()

         // The adapter starts empty and receives rows through updateData from the txs observer.
         // Holders are reused, so each branch sets the text and the visibility of both logos
         // itself.
         adapter = object : CEasyAdapter<TxEntity>(this, ArrayList(),R.layout.item_tx){
            override fun bind(holder: ViewHolder, t: TxEntity, position: Int) {
                // Status "0" marks a failed record, and any other status hides the label. The
                // bridge branch hides it again whatever the status is.
                if (t.status == "0") {
                    holder.setText(R.id.error, getString(R.string.failer))
                    holder.getView<TextView>(R.id.error).visibility = View.VISIBLE
                } else {
                    holder.getView<TextView>(R.id.error).visibility = View.GONE
                }
                // Types are compared case-insensitively, so "transfer" and "Transfer" both take
                // this branch.
                if(t.type.lowercase() == "TRANSFER".lowercase()){
                    // A transfer counts as sent when its fromAddress occurs anywhere in
                    // viewModel.adStr, ignoring case. For example, a from address "0xABC…" inside
                    // an adStr holding "0xabc…" is shown as a red "- amount" to toAddress.
                    // Otherwise it is a green "+ amount" from fromAddress.
                    if(viewModel.adStr.lowercase().indexOf(t.fromAddress.lowercase()) != -1){
                        holder.setText(R.id.type,getString(R.string.send))
                        holder.setText(R.id.hash,getString(R.string.to_target)+" "+ MathUtils.ellipsis(t.toAddress, 12))
                        holder.setText(R.id.value,"- "+MathUtils.formatBalance(MathUtils.divPow(t.ftValue, t.ftDecimal)) +" "+t.ftSymbol)
                        holder.setText(R.id.tvalue,"")
                        holder.getView<TextView>(R.id.value).setTextColor(getColor(R.color.red))

                    }else{
                        holder.setText(R.id.type,getString(R.string.receive))
                        holder.setText(R.id.hash,getString(R.string.from_source)+" "+ MathUtils.ellipsis(t.fromAddress, 12))
                        holder.setText(R.id.value,"+ "+ MathUtils.formatBalance(MathUtils.divPow(t.ftValue, t.ftDecimal)) +" "+t.ftSymbol)
                        holder.setText(R.id.tvalue,"")
                        holder.getView<TextView>(R.id.value).setTextColor(getColor(R.color.green))
                    }
                    // Transfers show only the from-token logo.
                    ImageUtil.loadAssetIcon(holder.getView<ImageView>(R.id.fLogo), t.ftLogo)
                    holder.getView<ImageView>(R.id.fLogo).visibility = View.VISIBLE
                    holder.getView<ImageView>(R.id.tLogo).visibility = View.GONE
                }else if(t.type.lowercase() == "SWAP".lowercase()){
                    // The received text and the credit flag come from SwapHistoryPresentation. A
                    // credit is shown in green, otherwise t4. The tvalue line always shows the
                    // spent from-token amount with a minus sign.
                    val received = SwapHistoryPresentation.received(t)
                    holder.setText(R.id.type,getString(R.string.swap))
                    holder.setText(
                        R.id.hash,
                        getString(R.string.contract) + " " + MathUtils.ellipsis(t.toAddress, 12)
                    )
                    holder.setText(R.id.value, received.rowText(t.ttSymbol))
                    holder.setText(R.id.tvalue,"- "+ MathUtils.formatBalance(MathUtils.divPow(t.ftValue, t.ftDecimal)) +" "+t.ftSymbol)
                    holder.getView<TextView>(R.id.value).setTextColor(
                        getColor(if (received.isCredit) R.color.green else R.color.t4)
                    )
                    holder.getView<TextView>(R.id.tvalue).setTextColor(getColor(R.color.t4))
                    ImageUtil.loadAssetIcon(holder.getView<ImageView>(R.id.fLogo), t.ftLogo)
                    ImageUtil.loadAssetIcon(holder.getView<ImageView>(R.id.tLogo), t.ttLogo)
                    holder.getView<ImageView>(R.id.fLogo).visibility = View.VISIBLE
                    holder.getView<ImageView>(R.id.tLogo).visibility = View.VISIBLE
                }else if(t.type.lowercase() == "BRIDGE".lowercase()){
                    // The bridge receipt is parsed once, and its state label goes in the hash
                    // slot. The value shows the received to-token amount only for a credit and
                    // otherwise prompts to view details. tvalue carries the requested from-token
                    // amount.
                    val settlement = BridgePresentation.receipt(t.bridgeReceipt)
                    val credit = BridgePresentation.isCredit(settlement)
                    holder.setText(R.id.type, getString(R.string.swap))
                    holder.setText(R.id.hash, bridgeLabel(BridgePresentation.state(t.status, settlement)))
                    holder.setText(
                        R.id.value,
                        if (credit) {
                            "+ " + MathUtils.formatBalance(MathUtils.divPow(t.ttValue, t.ttDecimal)) + " " + t.ttSymbol
                        } else {
                            getString(R.string.bridge_view_details)
                        }
                    )
                    holder.setText(
                        R.id.tvalue,
                        getString(
                            R.string.bridge_requested_amount,
                            MathUtils.formatBalance(MathUtils.divPow(t.ftValue, t.ftDecimal)),
                            t.ftSymbol
                        )
                    )
                    holder.getView<TextView>(R.id.value).setTextColor(getColor(if (credit) R.color.green else R.color.t4))
                    // The error label set above is hidden here, so a bridge row shows its outcome
                    // only through the state label.
                    holder.getView<TextView>(R.id.error).visibility = View.GONE
                    holder.getView<TextView>(R.id.tvalue).setTextColor(getColor(R.color.t4))
                    ImageUtil.loadAssetIcon(holder.getView<ImageView>(R.id.fLogo), t.ftLogo)
                    ImageUtil.loadAssetIcon(holder.getView<ImageView>(R.id.tLogo), t.ttLogo)
                    holder.getView<ImageView>(R.id.fLogo).visibility = View.VISIBLE
                    holder.getView<ImageView>(R.id.tLogo).visibility = View.VISIBLE
                } else if(t.type.lowercase() == "APPROVAL".lowercase()){
                    holder.setText(R.id.type,getString(R.string.grant))
                    holder.setText(R.id.hash, getString(R.string.address) + " " + MathUtils.ellipsis(t.contract, 12))
                    // An ftValue of "-1" is shown as "Unlimited" instead of being scaled by
                    // ftDecimal.
                    if(t.ftValue == "-1"){
                        holder.setText(R.id.value,"Unlimited "+t.ftSymbol)
                    }else{
                        holder.setText(R.id.value,MathUtils.formatBalance(MathUtils.divPow(t.ftValue, t.ftDecimal))+" "+t.ftSymbol)
                    }
                    holder.setText(R.id.tvalue,"")
                    holder.getView<TextView>(R.id.value).setTextColor(getColor(R.color.t1))
                    holder.getView<TextView>(R.id.tvalue).setTextColor(getColor(R.color.t4))
                    ImageUtil.loadAssetIcon(holder.getView<ImageView>(R.id.fLogo), t.ftLogo)
                    holder.getView<ImageView>(R.id.fLogo).visibility = View.VISIBLE
                    holder.getView<ImageView>(R.id.tLogo).visibility = View.GONE
                }else{
                    // Every type not matched above, including an empty one, lands here with a
                    // fixed icon and blank amount lines.
                    holder.setText(R.id.type,getString(R.string.contract_call))
                    holder.setText(R.id.hash, getString(R.string.address) + " " + MathUtils.ellipsis(t.contract, 12))
                    holder.setText(R.id.value,"")
                    holder.setText(R.id.tvalue,"")
                    holder.setImageResource(R.id.fLogo, R.drawable.ic_setting_lan)
                    holder.getView<ImageView>(R.id.fLogo).visibility = View.VISIBLE
                    holder.getView<ImageView>(R.id.tLogo).visibility = View.GONE
                }
            }
        }
        // The swipe spinner is stopped at once, and the shimmer serves as the loading indicator
        // until the txs observer hides it.
        binding.refresh.setOnRefreshListener {
            binding.refresh.isRefreshing = false
            binding.list.showShimmerAdapter()
            viewModel.refresh()
        }
        binding.list.layoutManager = LinearLayoutManager(this)
        binding.list.setAdapter(adapter)
        adapter.setOnItemClickListener(object : MultiItemTypeAdapter.OnItemClickListener {
            override fun onItemClick(view: View, holder: RecyclerView.ViewHolder, position: Int) {
                // The position indexes adapter.data, which is the list last passed to updateData.
                val tx = adapter.data[position]
                // This matches types case-insensitively, like bind does. Bridge and swap rows open
                // a live dialog, and all other rows go straight to viewModel.detail.
                when {
                    tx.type.equals("BRIDGE", true) -> showBridge(tx)
                    tx.type.equals("SWAP", true) -> showSettlement(tx)
                    else -> viewModel.detail(tx)
                }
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

        // Each emission replaces the whole list. The shimmer is hidden 300 ms later through a
        // posted runnable.
        viewModel.txs.observe(this) {
            adapter.updateData(it)
            binding.list.postDelayed({ binding.list.hideShimmerAdapter() },300)
        }
        viewModel.netIcon.observe(this){
            ImageUtil.loadChainIcon(binding.neticon,it)
        }
        // This is the initial load, and it uses the same shimmer path as pull-to-refresh.
        binding.list.showShimmerAdapter()
        viewModel.refresh()

    }

    /**
     * Maps a bridge state string to its label. For example, "REFUNDED" gives bridge_refunded, and
     * "PENDING" or any unrecognised value falls through to bridge_pending.
     */
    private fun bridgeLabel(state: String): String = getString(
        when (state) {
            "COMPLETED" -> R.string.bridge_completed
            "FAILED" -> R.string.bridge_failed
            "REFUNDED" -> R.string.bridge_refunded
            "PARTIAL" -> R.string.bridge_partial
            else -> R.string.bridge_pending
        }
    )

    /**
     * The dialog opens at once with a checking message, and its positive button opens the explorer
     * detail for the tapped record. The coroutine then replaces the message with the refreshed
     * settlement.
     */
    private fun showSettlement(tx: TxEntity) {
        val dialog = AlertDialog.Builder(this)
            .setTitle(R.string.swap)
            .setMessage(R.string.settlement_checking)
            .setPositiveButton(R.string.settlement_explorer) { _, _ -> viewModel.detail(tx) }
            .setNegativeButton(android.R.string.cancel, null)
            .create()
        dialog.show()
        val job = lifecycleScope.launch {
            val current = viewModel.refreshSettlement(tx)
            // Gson returns null for a null string and throws on malformed JSON; both cases leave
            // settlement as null and the dependent fields as a dash.
            val settlement = try {
                Gson().fromJson(current.settlementReceipt, ChainSettlement::class.java)
            } catch (e: Exception) {
                null
            }
            // The fee is only computed when feeRaw is all digits. For example, "21000" passes,
            // while null, "" or "0x5208" show a dash.
            val fee = if (settlement?.feeRaw?.matches(Regex("[0-9]+")) == true) {
                viewModel.settlementFee(current)
            } else {
                "—"
            }
            // The dialog may have been dismissed, or the activity may be finishing, while the
            // refresh ran, so the coroutine stops before touching the dialog.
            if (!dialog.isShowing || isFinishing) return@launch
            // A status of "0" takes precedence, so a failed record reads as failed even if
            // settlementComplete is 1.
            val status = when {
                current.status == "0" -> getString(R.string.failer)
                current.settlementComplete == 1 -> getString(R.string.settlement_confirmed)
                else -> getString(R.string.settlement_checking)
            }
            // spentRaw only gates whether the paid line appears; the amount shown comes from
            // ftValue scaled by ftDecimal. stripTrailingZeros and toPlainString print a scaled
            // 1.500 as "1.5" without exponent notation.
            val paid = settlement?.spentRaw?.takeIf { it.matches(Regex("[0-9]+")) }?.let {
                MathUtils.divPow(current.ftValue, current.ftDecimal).stripTrailingZeros()
                    .toPlainString() + " " + current.ftSymbol
            } ?: "—"
            dialog.setMessage(
                buildString {
                    append(status)
                    append("\n\n").append(getString(R.string.settlement_paid)).append(": ").append(paid)
                    append("\n").append(getString(R.string.settlement_received)).append(": ")
                    append(SwapHistoryPresentation.received(current, true).detailText(current.ttSymbol))
                    append("\n").append(getString(R.string.settlement_fee)).append(": ").append(fee)
                    // The transaction id closes the message.
                    append("\n\n").append(current.txId)
                }
            )
            // Reloads the list so the tapped row reflects the refreshed record.
            viewModel.refresh()
        }
        // Cancel, back and the positive button all dismiss the dialog, so each of them stops a
        // coroutine that is still running.
        dialog.setOnDismissListener { job.cancel() }
    }

    /**
     * The neutral receiving-receipt button is created without a listener and hidden right after
     * show(). It becomes visible only once an https receipt URL has been resolved for the
     * receiving hash.
     */
    private fun showBridge(tx: TxEntity) {
        val dialog = AlertDialog.Builder(this)
            .setTitle(R.string.swap)
            .setMessage(R.string.bridge_refreshing)
            .setPositiveButton(R.string.bridge_source_receipt) { _, _ -> viewModel.detail(tx) }
            .setNeutralButton(R.string.bridge_receiving_receipt, null)
            .setNegativeButton(android.R.string.cancel, null)
            .create()
        dialog.show()
        // Button views exist only once the dialog has been shown, which is why this comes after
        // show().
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).visibility = View.GONE
        val job = lifecycleScope.launch {
            // If the refresh fails, the tapped record is used, so the dialog still shows the last
            // known state.
            val current = try {
                viewModel.refreshBridge(tx)
            } catch (e: Exception) {
                tx
            }
            if (!dialog.isShowing || isFinishing) return@launch
            val settlement = BridgePresentation.receipt(current.bridgeReceipt)
            val state = BridgePresentation.state(current.status, settlement)
            val message = buildString {
                append(bridgeLabel(state))
                // At most one extra note is added, and only for the PARTIAL, REFUNDED and PENDING
                // states.
                if (state == "PARTIAL") append("\n\n").append(getString(R.string.bridge_partial_note))
                if (state == "REFUNDED") append("\n\n").append(getString(R.string.bridge_refund_note))
                if (state == "PENDING") append("\n\n").append(getString(R.string.bridge_pending_note))
                BridgePresentation.actualAmount(settlement)?.let {
                    append("\n\n").append(getString(R.string.bridge_actual_amount, it, settlement!!.tokenSymbol))
                }
                // The contract line and the receiving-receipt block are skipped when their values
                // are null or empty.
                settlement?.tokenAddress?.takeIf { it.isNotEmpty() }?.let {
                    append("\n").append(getString(R.string.contract)).append(": ").append(it)
                }
                append("\n\n").append(getString(R.string.bridge_source_receipt)).append(":\n")
                append(current.txId)
                settlement?.receivingTxHash?.takeIf { it.isNotEmpty() }?.let {
                    append("\n\n").append(getString(R.string.bridge_receiving_receipt)).append(":\n")
                    append(it)
                }
            }
            dialog.setMessage(message)
            // Without a receiving hash there is nothing to link, so only the list is reloaded.
            val hash = settlement?.receivingTxHash?.takeIf { it.isNotEmpty() }
            if (hash == null) {
                viewModel.refresh()
                return@launch
            }
            // receipt links are only looked up for these chain ids
            val chainId = settlement!!.receiptChainId
            if (chainId !in setOf("1", "56", "900")) {
                viewModel.refresh()
                return@launch
            }
            // A failed lookup becomes an empty string, which fails the https check below and
            // leaves the button hidden.
            val url = try {
                viewModel.receiptUrl(chainId, hash)
            } catch (e: Exception) {
                ""
            }
            // Setting a listener directly on the Button replaces the dialog's own click handling,
            // so this handler dismisses the dialog itself. The dialog.isShowing check avoids
            // wiring a dialog that has already closed.
            if (url.startsWith("https://") && dialog.isShowing) {
                dialog.getButton(DialogInterface.BUTTON_NEUTRAL).setOnClickListener {
                    // The URL is encoded so that its own "?" and "&" stay inside the url parameter
                    // of the route.
                    RouteUtil.navgation("/app/h5?url=${Uri.encode(url)}")
                    dialog.dismiss()
                }
                dialog.getButton(DialogInterface.BUTTON_NEUTRAL).visibility = View.VISIBLE
            }
            viewModel.refresh()
        }
        dialog.setOnDismissListener { job.cancel() }
    }

    /**
     * Registration waits until the UI is built, because the handler calls viewModel.refresh(). The
     * isRegistered check matters because EventBus throws when the same subscriber registers twice,
     * and onStart runs on every return to the foreground.
     */
    override fun onStart() {
        super.onStart()
        if(!uiInitialized){
            return
        }
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this)
        }
    }

    /**
     * Unregistering only here means events that arrive while the activity is stopped still trigger
     * refreshes.
     */
    override fun onDestroy() {
        super.onDestroy()
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this)
        }
    }
    /**
     * Every EventStatus is delivered on the main thread and reloads the list, whatever its
     * content.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventSwap(event: EventStatus) {
        viewModel.refresh()
    }


}
