/*
 * Shows a DApp list whose rows come only from the view model's datas LiveData. Typing calls search
 * with the box text. Pull-to-refresh and the first start call refreshDapps with the current query.
 * Each emission stops the refresh spinner, picks the heading from whether the box is empty, and
 * replaces the adapter's rows. A tap reads the URL back from datas by position, so the adapter and
 * datas must keep the same rows in the same order.
 */
package xyz.evvario.wallet.activity

import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.widget.doAfterTextChanged
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lxj.easyadapter.MultiItemTypeAdapter
import com.lxj.easyadapter.ViewHolder
import dagger.hilt.android.AndroidEntryPoint
import xyz.evvario.wallet.R
import xyz.evvario.wallet.adapter.CEasyAdapter
import xyz.evvario.wallet.database.common.entity.DappEntity
import xyz.evvario.wallet.databinding.ActivitySearchDappBinding
import xyz.evvario.wallet.util.DappFeaturedSelection
import xyz.evvario.wallet.util.ImageUtil
import xyz.evvario.wallet.util.RouteUtil
import xyz.evvario.wallet.util.click
import xyz.evvario.wallet.viewmodel.SearchDappViewModel

/**
 * /app/search/dapp: searches the DApps by name or site as the text changes (hot DApps while the
 * box is empty); pull refreshes the catalogue, a row opens the DApp in the browser.
 */
@AndroidEntryPoint
class SearchDAppActivity : Hilt_SearchDAppActivity() {
    private lateinit var binding: ActivitySearchDappBinding
    private val viewModel: SearchDappViewModel by viewModels()

    override fun getViewBinding(): ActivitySearchDappBinding = binding

    override fun initBinding() {
        binding = ActivitySearchDappBinding.inflate(layoutInflater)
        binding.viewModel = viewModel
    }

    override fun getNavTitle() = getString(R.string.search_dapp)

    override fun initUI() {
        super.initUI()
        // The adapter starts with no rows and is filled only by the datas observer below.
        val adapter = object : CEasyAdapter<DappEntity>(this, arrayListOf(), R.layout.item_aex_dapp_list) {
            override fun bind(holder: ViewHolder, t: DappEntity, position: Int) {
                holder.setText(R.id.tvName, t.localName)
                holder.getView<TextView>(R.id.tvIntro).apply {
                    text = t.localIntr
                    // A blank intro hides its line, so the row shows just the name and icon.
                    visibility = if (t.localIntr.isBlank()) View.GONE else View.VISIBLE
                }
                ImageUtil.loadDappIcon(holder.getView(R.id.dappIcon), t.img, t.localName)
            }
        }
        adapter.setOnItemClickListener(object : MultiItemTypeAdapter.OnItemClickListener {
            override fun onItemClick(view: View, holder: RecyclerView.ViewHolder, position: Int) {
                // The row is read from the view model's list, not the adapter, by the same
                // position. A null list or a position past its end ends the tap with nothing
                // opened.
                val url = viewModel.datas.value?.getOrNull(position)?.url ?: return
                // browserRoute can give null, and then no navigation happens.
                DappFeaturedSelection.browserRoute(url)?.let(RouteUtil::navgation)
            }

            // Returning false leaves long presses unhandled.
            override fun onItemLongClick(view: View, holder: RecyclerView.ViewHolder, position: Int) = false
        })
        binding.list.layoutManager = LinearLayoutManager(this)
        binding.list.setAdapter(adapter)
        binding.search.doAfterTextChanged {
            val text = it?.toString() ?: ""
            // Pressing clear empties the box, which runs this listener again with "" and hides the
            // clear button.
            binding.clear.visibility = if (text.isEmpty()) View.GONE else View.VISIBLE
            viewModel.search(text)
        }
        binding.clear.click { binding.search.setText("") }
        // A pull refresh keeps the typed query, so the list that returns still matches the box.
        binding.refresh.setOnRefreshListener { viewModel.refreshDapps(binding.search.text.toString()) }
        viewModel.datas.observe(this) {
            binding.refresh.isRefreshing = false
            binding.titleTextView.text =
                getString(if (binding.search.text.isEmpty()) R.string.hot_app else R.string.search_result)
            // The empty state is turned on only once an emission has arrived.
            adapter.setShowEmpty(true)
            adapter.updateData(it)
        }
        // The first load uses an empty query, which matches the empty box, so the hot-app heading
        // shows.
        viewModel.refreshDapps("")
    }
}
