/*
 * Shows one asset's balance and transaction history as a list whose header holds the balance, the
 * address, action buttons and a history status notice. The asset travels in the fragment
 * arguments, and inflateBinding passes it to AssetViewModel. onPageCreated builds the adapter and
 * header, then observes the view model's txs, historyStatus, updateBls and address LiveData to
 * redraw them. Pull-to-refresh calls loadData, which asks the view model to refresh, and
 * renderHistory stops the spinner once the status leaves LOADING.
 */
package xyz.evvario.wallet.fragments

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lxj.easyadapter.EasyAdapter
import com.lxj.easyadapter.MultiItemTypeAdapter

import dagger.hilt.android.AndroidEntryPoint

import org.greenrobot.eventbus.EventBus

import xyz.evvario.wallet.R
import xyz.evvario.wallet.database.user.entity.TxEntity
import xyz.evvario.wallet.databinding.FragmentAssetBinding
import xyz.evvario.wallet.service.AxonNativeBalance
import xyz.evvario.wallet.util.AppUtil
import xyz.evvario.wallet.util.AssetBalance
import xyz.evvario.wallet.util.AssetHistoryStatus
import xyz.evvario.wallet.util.click
import xyz.evvario.wallet.util.EventSwap
import xyz.evvario.wallet.util.MathUtils
import xyz.evvario.wallet.util.RouteUtil
import xyz.evvario.wallet.viewmodel.AssetViewModel
import xyz.evvario.wallet.viewmodel.LoginViewModel

@AndroidEntryPoint
class AssetFragment : Hilt_AssetFragment() {

    companion object {
        /**
         * Stores the asset as a Serializable under the key "asset". The asset getter reads the
         * same key, so the two must stay in step.
         */
        fun newInstance(asset: AssetBalance) = AssetFragment().apply {
            arguments = Bundle().apply {
                putSerializable("asset", asset)
            }
        }
    }

    /**
     * The asset is read back from the arguments on every access. requireArguments throws when no
     * arguments were set, and the cast fails when the key is missing or holds another type.
     */
    val asset: AssetBalance
        get() = requireArguments().getSerializable("asset") as AssetBalance

    private val viewModel: AssetViewModel by viewModels()
    /**
     * Used only by the history retry button, to reauthenticate before history is fetched again.
     */
    private val sessionLogin: LoginViewModel by viewModels()
    private lateinit var binding: FragmentAssetBinding
    private lateinit var adapter: EasyAdapter<TxEntity>
    private lateinit var header: View

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentAssetBinding {
        binding = FragmentAssetBinding.inflate(inflater, container, false)
        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner
        // Set here so that the swap and bridge handlers, which read viewModel.asset, act on the
        // same asset the header shows.
        viewModel.asset = asset

        return binding
    }

    override fun onPageCreated() {
        // The adapter starts empty, and rows arrive only through the txs observer.
        adapter = TxAdapter(this, arrayListOf(), R.layout.item_tx)
        binding.refresh.setOnRefreshListener { loadData() }
        binding.list.setLayoutManager(LinearLayoutManager(context))
        binding.list.setAdapter(adapter)

        // The header is inflated without a parent, so it gets explicit match-parent/wrap-content
        // layout params before it is added as the adapter's header view.
        header = LinearLayout.inflate(context, R.layout.fragment_asset_header, null)
        header.findViewById<ImageView>(R.id.copy).click {
            AppUtil.copyClipboard(asset.address, getString(R.string.address_has_copied_copyboard))
        }
        header.findViewById<View>(R.id.send).click {
            RouteUtil.navgation("/app/wallet/send?chainId=${asset.chainId}&contract=${asset.contract}")
        }
        header.findViewById<View>(R.id.reciver).click {
            RouteUtil.navgation("/app/wallet/reciver?chainId=${asset.chainId}&contract=${asset.contract}")
        }
        header.findViewById<View>(R.id.swap).click {
            // Posts the chain id and contract as an EventSwap for an EventBus subscriber, then
            // finishes the current activity so the user leaves this screen.
            EventBus.getDefault().post(EventSwap(viewModel.asset.chainId, viewModel.asset.contract))
            AppUtil.currentActivity?.finish()
        }
        header.findViewById<View>(R.id.bridge).click {
            // Bridge opens the same swap flow for this asset
            EventBus.getDefault().post(EventSwap(viewModel.asset.chainId, viewModel.asset.contract))
            AppUtil.currentActivity?.finish()
        }
        header.findViewById<View>(R.id.goScan).click {
            viewModel.goScan()
        }
        // Draws the balance before any updateBls value exists. For an asset that AxonNativeBalance
        // supports, this first shows "—".
        updateBalance()
        header.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT)
        adapter.addHeaderView(header)
        header.findViewById<View>(R.id.historyRetry).click {
            // Hands the view model a lambda that gives a retry action to
            // sessionLogin.reauthenticate; the view model decides when to call it.
            viewModel.retryHistory { retry -> sessionLogin.reauthenticate(retry) }
        }

        adapter.setOnItemClickListener(object : MultiItemTypeAdapter.OnItemClickListener {
            override fun onItemClick(view: View, holder: RecyclerView.ViewHolder, position: Int) {
                viewModel.detail(adapter.data[position])
            }

            override fun onItemLongClick(view: View, holder: RecyclerView.ViewHolder, position: Int): Boolean {
                return false
            }

        })

        // Each emission replaces all rows. renderHistory runs next because the notice and empty
        // view depend on whether rows exist.
        viewModel.txs.observe(viewLifecycleOwner) {
            adapter.setData(it)
            adapter.notifyDataSetChanged()
            renderHistory()
        }
        viewModel.historyStatus.observe(viewLifecycleOwner) { renderHistory() }

        viewModel.updateBls.observe(viewLifecycleOwner) {
            updateBalance()
        }

        viewModel.address.observe(viewLifecycleOwner) {
            // An empty address hides the address box. Otherwise the box shows asset.address, not
            // the observed value.
            if (TextUtils.isEmpty(it)) {
                header.findViewById<TextView>(R.id.address).text = ""
                header.findViewById<View>(R.id.addbox).visibility = View.GONE
            } else {
                header.findViewById<TextView>(R.id.address).text = asset.address
                header.findViewById<View>(R.id.addbox).visibility = View.VISIBLE
            }
        }
    }

    private fun renderHistory() {
        // A null status counts as LOADING, which shows the loading notice and leaves the refresh
        // spinner alone.
        val status = viewModel.historyStatus.value ?: AssetHistoryStatus.LOADING
        val hasRows = adapter.data.isNotEmpty()
        // With cached rows, FAILED shows the failed-cache notice above them; with none it shows
        // the plain failure text. LOADED with rows gives null, which hides the notice.
        val noticeRes = when (status) {
            AssetHistoryStatus.PUBLIC_NATIVE_TRANSFERS -> R.string.aex_asset_history_explorer_native
            AssetHistoryStatus.LOADING -> R.string.aex_asset_history_loading
            AssetHistoryStatus.LOADED -> if (hasRows) null else R.string.aex_asset_history_empty
            AssetHistoryStatus.FAILED -> if (hasRows)
                R.string.aex_asset_history_failed_cache else R.string.aex_asset_history_failed
            AssetHistoryStatus.NEEDS_VERIFICATION -> if (hasRows)
                R.string.aex_asset_history_auth_cache else R.string.aex_asset_history_auth
        }

        header.findViewById<TextView>(R.id.historyNotice).apply {
            visibility = if (noticeRes == null) View.GONE else View.VISIBLE
            if (noticeRes != null) setText(noticeRes)
        }
        header.findViewById<TextView>(R.id.historyRetry).apply {
            // The retry button shows for NEEDS_VERIFICATION, FAILED and PUBLIC_NATIVE_TRANSFERS,
            // and reads "verify" only for NEEDS_VERIFICATION.
            visibility = if (status == AssetHistoryStatus.NEEDS_VERIFICATION ||
                status == AssetHistoryStatus.FAILED ||
                status == AssetHistoryStatus.PUBLIC_NATIVE_TRANSFERS
            ) View.VISIBLE else View.GONE
            setText(if (status == AssetHistoryStatus.NEEDS_VERIFICATION)
                R.string.aex_asset_history_verify else R.string.aex_asset_history_retry)
        }
        header.findViewById<View>(R.id.empty).visibility =
            if (status.showEmpty(adapter.data.size)) View.VISIBLE else View.GONE
        // The spinner is cleared for every settled status, including failures, so it never stays
        // on after an error.
        if (status != AssetHistoryStatus.LOADING) binding.refresh.isRefreshing = false
    }

    private fun updateBalance() {
        val asset = asset
        // For assets AxonNativeBalance supports, the balance counts as available only once
        // updateBls holds a non-empty value, and other assets always show their stored balance.
        // For example, a supported asset with updateBls null shows "—" in both fields.
        val supports = AxonNativeBalance.supports(asset.chainId, asset.contract)
        val nativeBalanceAvailable = !supports ||
            !viewModel.updateBls.value.isNullOrEmpty()
        header.findViewById<TextView>(R.id.balance).text = if (nativeBalanceAvailable)
            MathUtils.formatBalance(asset.balance) else "—"
        val price = asset.price.toBigDecimalOrNull()
        // The price must parse and be strictly positive. A price of "0" or text that won't parse
        // gives false, so a supported asset shows "—" for its value, while unsupported assets
        // ignore the price.
        val hasPrice = price != null && price.signum() == 1
        header.findViewById<TextView>(R.id.usd)
            .text = if (nativeBalanceAvailable && (!supports || hasPrice))
                "≈ ${MathUtils.formatPrice(asset.value)}" else "—"
    }

    override fun loadData() {
        // Pull-to-refresh and the base class both come through here, and only the view model
        // refreshes; the observers redraw the list and header.
        viewModel.refresh()
    }
}
