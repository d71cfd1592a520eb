/*
 * Shows a searchable list of tokens for the network picked in the switcher, and lets the user add
 * or remove each one. Edits to the search box and taps on the network switcher go to
 * SearchTokenViewModel. The screen observes its assets, loading, failed and netIcon LiveData to
 * redraw the list, the shimmer placeholder, the empty view and the retry banner. Tapping a row
 * passes the asset to toggleAsset, and its callback redraws only that row.
 */
package xyz.evvario.wallet.activity

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lxj.easyadapter.MultiItemTypeAdapter
import com.lxj.easyadapter.ViewHolder
import dagger.hilt.android.AndroidEntryPoint
import xyz.evvario.wallet.R
import xyz.evvario.wallet.adapter.CEasyAdapter
import xyz.evvario.wallet.databinding.ActivitySearchTokenBinding
import xyz.evvario.wallet.util.AppUtil
import xyz.evvario.wallet.util.AssetInfo
import xyz.evvario.wallet.util.ImageUtil
import xyz.evvario.wallet.util.MathUtils
import xyz.evvario.wallet.util.click
import xyz.evvario.wallet.viewmodel.SearchTokenViewModel

@AndroidEntryPoint
class SearchTokenActivity : Hilt_SearchTokenActivity<ActivitySearchTokenBinding>() {
    private lateinit var binding: ActivitySearchTokenBinding
    private val viewModel by viewModels<SearchTokenViewModel>()
    private lateinit var adapter: CEasyAdapter<AssetInfo>

    override fun getNavTitle(): String = ""

    /**
     * Returns the lateinit field, so it throws if called before initBinding assigns it.
     */
    override fun getViewBinding(): ActivitySearchTokenBinding = binding

    override fun initBinding() {
        binding = ActivitySearchTokenBinding.inflate(layoutInflater)
        binding.setViewModel(viewModel)
    }

    override fun initUI() {
        super.initUI()
        // includCheck is set to true just before it is tested, so the add button is always made
        // visible here.
        viewModel.includCheck = true
        if (viewModel.includCheck) {
            binding.add.visibility = View.VISIBLE
        }

        // The query is cleared first, so the old text does not filter the newly chosen network's
        // list.
        click(binding.networkSwitchContainer) {
            clearSearch()
            viewModel.toNetwork()
        }

        binding.search.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                val search = binding.search.text.toString()
                if (search.isNotEmpty()) {
                    binding.clear.visibility = View.VISIBLE
                } else {
                    binding.clear.visibility = View.GONE
                }
                // This runs after every edit, including the setText("") in clearSearch. So
                // clearing reaches search("") here as well as in clearSearch itself.
                viewModel.search(search)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        click(binding.clear) {
            clearSearch()
        }

        val assets = mutableListOf<AssetInfo>()

        val tokenAdapter = object : CEasyAdapter<AssetInfo>(this, assets, R.layout.item_token_info) {
            override fun bind(holder: ViewHolder, t: AssetInfo, position: Int) {
                holder.setText(R.id.name, t.symbol.uppercase())
                // Assets with an empty contract show their chain name. Any other asset shows its
                // contract, shortened by MathUtils.ellipsis with 30 as the limit.
                if (TextUtils.isEmpty(t.contract)) {
                    holder.setText(R.id.address, t.chainName)
                } else {
                    holder.setText(R.id.address, MathUtils.ellipsis(t.contract, 30))
                }
                ImageUtil.loadAssetIcon(
                    holder.getView(R.id.assetLogo), t.assetLogo, t.symbol, t.chainId, t.contract
                )
                ImageUtil.loadChainIcon(holder.getView(R.id.chainLogo), t.chainLogo)
                // Rows are recycled, so the visibility and both image branches are set on every
                // bind. Otherwise a row could keep an icon from another asset.
                holder.getView<ImageView>(R.id.add).visibility = View.VISIBLE
                if (t.isAdded) {
                    holder.getView<ImageView>(R.id.add).setImageResource(R.mipmap.delete)
                } else {
                    holder.getView<ImageView>(R.id.add).setImageResource(R.drawable.ic_asset_add)
                }
            }

        }

        binding.refresh.setOnRefreshListener {
            viewModel.refreshTokenList()
        }

        binding.list.layoutManager = LinearLayoutManager(this)
        binding.list.setAdapter(tokenAdapter)
        tokenAdapter.setOnItemClickListener(object : MultiItemTypeAdapter.OnItemClickListener {
            override fun onItemClick(view: View, holder: RecyclerView.ViewHolder, position: Int) {
                select(position)
            }

            override fun onItemLongClick(
                view: View,
                holder: RecyclerView.ViewHolder,
                position: Int
            ): Boolean {
                return false
            }

        })
        // The field is assigned only here, so select and the observers rely on initUI having run
        // first.
        adapter = tokenAdapter

        viewModel.assets.observe(this) {
            adapter.updateData(it)
            // The empty view is held back while loading, so it does not flash before the first
            // results arrive.
            adapter.setShowEmpty(viewModel.loading.value != true)
            if (binding.search.text.toString().isNotEmpty()) {
                binding.titleTextView.text = getString(R.string.search_result)
            } else {
                binding.titleTextView.text = getString(R.string.hot_tokens)
            }
            // While loading is still true, the loading observer decides whether the shimmer shows.
            if (viewModel.loading.value != true) {
                binding.list.hideShimmerAdapter()
            }
        }

        viewModel.netIcon.observe(this) {
            ImageUtil.loadSearchNetworkIcon(binding.neticon, it, viewModel.chainId)
        }
        viewModel.loading.observe(this) {
            binding.refresh.isRefreshing = it
            adapter.setShowEmpty(!it)
            // The shimmer appears only when loading with no rows. If rows already exist, as in a
            // pull-to-refresh, the real list stays visible.
            if (it) {
                if (adapter.data.isEmpty()) {
                    binding.list.showShimmerAdapter()
                } else {
                    binding.list.hideShimmerAdapter()
                }
            } else {
                binding.list.hideShimmerAdapter()
            }
        }
        viewModel.failed.observe(this) {
            binding.searchStatus.visibility = if (it) View.VISIBLE else View.GONE
        }
        click(binding.searchStatus) {
            viewModel.refreshTokenList()
        }
        // The first load is requested after every observer is attached, so its results reach them.
        viewModel.refreshTokenList()
    }

    fun select(pos: Int) {
        // A position past the end of the current data is ignored.
        val info = adapter.getData().getOrNull(pos) ?: return
        viewModel.toggleAsset(info) {
            // The callback can arrive after the screen is closing, and then no view is touched.
            if (isFinishing || isDestroyed) {
                return@toggleAsset
            }
            // The row is found again by chainId, address and contract, because the list may have
            // changed while toggleAsset ran. For example, if a search cuts 10 rows to 2, the old
            // position 5 is gone. Then index is -1 and no row is redrawn unless the asset is still
            // listed.
            val index = adapter.getData().indexOfFirst {
                it.chainId == info.chainId && it.address == info.address && it.contract == info.contract
            }
            if (index >= 0) {
                adapter.notifyItemChanged(index)
            }
        }
    }

    private fun clearSearch() {
        binding.search.setText("")
        binding.clear.visibility = View.GONE
        viewModel.search("")
        // Hiding the keyboard and dropping focus end the typing session after the text is reset.
        AppUtil.hideKeyboard()
        binding.search.clearFocus()
    }
}
