/*
 * Shows a bottom sheet that lists perpetual markets, filters them as the user types, and passes
 * the tapped symbol to `onSelected`. The list starts from the client's last in-memory catalog;
 * each time the sheet is shown, `refresh` may first restore a disk cache, then fetches a fresh
 * catalog, merges it in, re-filters and persists it. The `markets` variable is shared by the
 * search listener and the refresh coroutine. The sheet is tied to the fragment's view lifecycle:
 * destroying the view dismisses it, and dismissal cancels the fetch, detaches the adapter and
 * unregisters the observer.
 */
package xyz.evvario.wallet.trading.perps

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import java.math.RoundingMode
import java.text.DecimalFormat
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import xyz.evvario.wallet.R
import xyz.evvario.wallet.databinding.ItemPerpetualMarketBinding
import xyz.evvario.wallet.databinding.XPerpetualMarketPickerBinding
import xyz.evvario.wallet.network.PerpetualMarketClient
import xyz.evvario.wallet.util.MarketIcon
import xyz.evvario.wallet.util.PerpetualCatalog
import xyz.evvario.wallet.util.PerpetualMarket

object PerpetualMarketPicker {

    fun show(
        parent: Fragment,
        currentSymbol: String,
        onSelected: (String) -> Unit,
    ): BottomSheetDialog {
        val context = parent.requireContext()
        val lifecycleOwner = parent.viewLifecycleOwner
        val binding = XPerpetualMarketPickerBinding.inflate(parent.layoutInflater)
        val dialog = BottomSheetDialog(context)
        val initialCatalog: PerpetualCatalog? = PerpetualMarketClient.lastCatalog()
        var markets = PerpetualPickerCache.display(initialCatalog?.markets.orEmpty())
        // True when there is no in-memory catalog or it is incomplete, so the first refresh reads
        // the disk cache once before fetching.
        var restorePending = initialCatalog?.isComplete != true
        var job: Job? = null
        // Taps are ignored unless the fragment is resumed; the sheet is dismissed before the
        // callback runs.
        val adapter = MarketAdapter(currentSymbol) { coin ->
            if (parent.isResumed) {
                dialog.dismiss()
                onSelected(coin)
            }
        }
        binding.markets.layoutManager = LinearLayoutManager(context)
        binding.markets.adapter = adapter
        // The lambda captures `markets` by reference, so it filters whatever list the latest
        // refresh assigned.
        binding.search.doAfterTextChanged {
            filterMarkets(binding, adapter, markets)
        }
        filterMarkets(binding, adapter, markets)

        // Cancelling the previous job first means only one fetch at a time updates the views.
        fun refresh() {
            job?.cancel()
            job = lifecycleOwner.lifecycleScope.launch {
                binding.progress.visibility = View.VISIBLE
                binding.refresh.isEnabled = false
                binding.status.setText(R.string.x_perps_loading)
                try {
                    if (restorePending) {
                        val cached = PerpetualPickerCache.read(context)
                        // With an in-memory catalog, the cached list is merged with it and passed
                        // through `display`; without one, the cached list is used unchanged.
                        markets = initialCatalog
                            ?.let { PerpetualPickerCache.merge(cached, it) }
                            ?.let(PerpetualPickerCache::display)
                            ?: cached
                        restorePending = false
                        filterMarkets(binding, adapter, markets)
                    }
                    val catalog = PerpetualMarketClient.catalog()
                    val checkedAt = System.currentTimeMillis()
                    // The fresh catalog is merged into the list shown so far rather than replacing
                    // it.
                    markets = PerpetualPickerCache.merge(markets, catalog)
                    filterMarkets(binding, adapter, markets)
                    binding.status.text = context.getString(
                        if (catalog.isComplete) R.string.x_perps_catalog_complete
                        else R.string.x_perps_catalog_partial,
                        markets.size,
                    )
                    // Persisting happens only after a successful fetch; if the write throws, the
                    // status shows the error text even though the list was already updated.
                    PerpetualPickerCache.write(context, catalog, checkedAt)
                } catch (e: CancellationException) {
                    throw e
                } catch (_: Exception) {
                    binding.status.setText(R.string.x_perps_error)
                } finally {
                    binding.progress.visibility = View.GONE
                    binding.refresh.isEnabled = true
                }
            }
        }

        binding.refresh.setOnClickListener { refresh() }
        binding.close.setOnClickListener { dialog.dismiss() }
        dialog.setContentView(binding.root)
        // The sheet takes 86% of the screen height, for example 1720 px on a 2000 px display.
        // Reassigning `layoutParams` applies the new height.
        dialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
            ?.let { sheet ->
                sheet.layoutParams.height = (context.resources.displayMetrics.heightPixels * 0.86).toInt()
                sheet.layoutParams = sheet.layoutParams
                BottomSheetBehavior.from(sheet).apply {
                    state = BottomSheetBehavior.STATE_EXPANDED
                    // With `skipCollapsed`, dragging the sheet down dismisses it instead of
                    // leaving it half open.
                    skipCollapsed = true
                }
        }
        val lifecycleObserver = object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                dialog.dismiss()
            }
        }
        lifecycleOwner.lifecycle.addObserver(lifecycleObserver)
        dialog.setOnDismissListener {
            job?.cancel()
            binding.markets.adapter = null
            lifecycleOwner.lifecycle.removeObserver(lifecycleObserver)
        }
        // Refreshing on show rather than at creation means every fetch starts only once the sheet
        // is visible.
        dialog.setOnShowListener { refresh() }
        dialog.show()
        return dialog
    }

    private fun filterMarkets(
        binding: XPerpetualMarketPickerBinding,
        adapter: MarketAdapter,
        markets: List<PerpetualMarket>,
    ) {
        // An empty query matches every market, because `contains("")` is always true.
        val query = binding.search.text.toString().trim()
        adapter.replace(
            markets.filter {
                it.symbol.contains(query, ignoreCase = true) ||
                    it.dexName.contains(query, ignoreCase = true)
            }
        )
        // The empty-results view appears only when the search removes every market, not when no
        // markets are loaded yet.
        binding.empty.visibility =
            if (adapter.itemCount == 0 && markets.isNotEmpty()) View.VISIBLE else View.GONE
    }

    private class MarketAdapter(
        private val selected: String,
        private val onSelect: (String) -> Unit,
    ) : RecyclerView.Adapter<MarketAdapter.Holder>() {
        private var values: List<PerpetualMarket> = emptyList()

        fun replace(next: List<PerpetualMarket>) {
            values = next
            // Rebinds every row, since the filtered list is replaced wholesale.
            notifyDataSetChanged()
        }

        override fun getItemCount() = values.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
            val binding = ItemPerpetualMarketBinding.inflate(
                LayoutInflater.from(parent.context), parent, false,
            )
            return Holder(binding)
        }

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val market = values[position]
            val binding = holder.binding
            // Fall back to the generated perpetual icon when the market has no logo.
            MarketIcon.load(
                binding.assetLogo,
                market.iconUrl ?: MarketIcon.perpetualUrl(market.symbol),
                market.symbol,
            )
            binding.symbol.text = market.symbol
            binding.symbol.contentDescription = market.symbol
            binding.marketSource.text = binding.root.context.getString(R.string.x_perps_row_type)
            binding.markPrice.text = if (market.quoteAvailable) {
                // Keeps at least two and at most ten decimals, so 1234.5 shows as "1,234.50" and
                // 0.000012345 as "0.000012345".
                DecimalFormat("#,##0.00########").format(market.markPrice)
            } else {
                "—"
            }
            val percent = market.change24hPercent
            binding.change.text = percent?.let {
                // Only positive values get an explicit "+", because negatives already carry "-".
                // HALF_UP rounds away from zero, so 1.234 becomes "+1.23%" and -0.005 becomes
                // "-0.01%".
                val sign = if (it.signum() > 0) "+" else ""
                sign + it.setScale(2, RoundingMode.HALF_UP).toPlainString() + "%"
            } ?: "—"
            // A zero or missing change uses the neutral color.
            binding.change.setTextColor(binding.root.context.getColor(when {
                percent?.signum() == 1 -> R.color.rise_up
                percent?.signum() == -1 -> R.color.rise_down
                else -> R.color.t4
            }))
            // Highlights the row whose symbol exactly equals the symbol passed in when the sheet
            // opened.
            binding.root.isSelected = market.symbol == selected
            binding.root.setOnClickListener { onSelect(market.symbol) }
        }

        class Holder(val binding: ItemPerpetualMarketBinding) : RecyclerView.ViewHolder(binding.root)
    }
}
