/*
 * Shows a searchable, refreshable list of token balances from TokenSelectViewModel and turns a
 * tapped entry into a chosen chain id and contract. initUI wires the search box, network switch
 * and pull-to-refresh to the view model, and draws its assets, loading, failed and netIcon
 * LiveData into the list, shimmer placeholder and status view. A tap goes to select, which stores
 * the choice as swap source or target through STManager, or returns it in a result Intent,
 * depending on type, and then closes the screen. When chainId is "-1" and the asset has a
 * groupValue, AppUtil.showAssets picks the final asset first.
 */
package xyz.evvario.wallet.activity

import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lxj.easyadapter.MultiItemTypeAdapter
import com.lxj.easyadapter.ViewHolder
import dagger.hilt.android.AndroidEntryPoint
import xyz.evvario.wallet.R
import xyz.evvario.wallet.adapter.CEasyAdapter
import xyz.evvario.wallet.databinding.ActivityTokenSelectBinding
import xyz.evvario.wallet.databinding.ItemTokenAssetBinding
import xyz.evvario.wallet.storage.STManager
import xyz.evvario.wallet.util.AppUtil
import xyz.evvario.wallet.util.AssetBalance
import xyz.evvario.wallet.util.click
import xyz.evvario.wallet.util.ImageUtil
import xyz.evvario.wallet.viewmodel.TokenSelectViewModel

@AndroidEntryPoint
class SelectTokenActivity : Hilt_SelectTokenActivity() {

    /**
     * Selects where select sends the choice: "swap-from" and "swap-to" write to the user's swap
     * settings, and any other value returns an Intent result. Being lateinit, it must be set
     * before the first tap, or select throws UninitializedPropertyAccessException.
     */
    lateinit var type: String

    private lateinit var binding: ActivityTokenSelectBinding

    override fun getViewBinding(): ActivityTokenSelectBinding {
        return binding
    }

    private val viewModel: TokenSelectViewModel by viewModels()

    override fun initBinding() {
        binding = ActivityTokenSelectBinding.inflate(layoutInflater)
        binding.viewModel = viewModel
    }

    override fun initUI() {
        super.initUI()
        // The search is emptied before switching network, so the query text, clear button and
        // view-model filter are reset together.
        click(binding.networkSwitchContainer) {
            clearSearch()
            viewModel.toNetwork()

        }

        binding.search.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Every edit reaches viewModel.search, including the setText("") in clearSearch, and
            // the clear button is visible only while the field holds text.
            override fun afterTextChanged(s: Editable?) {
                val search = binding.search.text.toString()
                if (search.isNotEmpty()) {
                    binding.clear.visibility = View.VISIBLE
                } else {
                    binding.clear.visibility = View.GONE
                }

                viewModel.search(search)
            }

        })

        click(binding.clear) {
            clearSearch()
        }

        // Starts with no rows; each row binds its AssetBalance into the item layout through data
        // binding.
        val adapter = object : CEasyAdapter<AssetBalance>(this, mutableListOf(), R.layout.item_token_asset) {
            override fun bind(holder: ViewHolder, t: AssetBalance, position: Int) {
                ItemTokenAssetBinding.bind(holder.itemView).asset = t
            }
        }
        binding.refresh.setOnRefreshListener {
            viewModel.refreshAssetList()
        }

        binding.list.layoutManager = LinearLayoutManager(this)
        binding.list.adapter = adapter
        adapter.setOnItemClickListener(object : MultiItemTypeAdapter.OnItemClickListener {
            override fun onItemClick(view: View, holder: RecyclerView.ViewHolder, position: Int) {
                // position indexes adapter.data, the list last passed to updateData.
                select(adapter.data[position])
            }

            override fun onItemLongClick(
                view: View,
                holder: RecyclerView.ViewHolder,
                position: Int
            ): Boolean {
                // Returning false leaves long presses unhandled.
                return false
            }

        })


        this.adapter = adapter


        // The empty view is allowed only when loading is not true, so an empty list that arrives
        // mid-load shows the shimmer rather than an empty state.
        viewModel.assets.observe(this) {
            adapter.updateData(it)
            adapter.setShowEmpty(viewModel.loading.value != true)
            if (viewModel.loading.value != true) {
                binding.list.hideShimmerAdapter()
            }
        }

        viewModel.netIcon.observe(this) {
            ImageUtil.loadSearchNetworkIcon(
                binding.neticon,
                binding.networkMotion,
                it,
                viewModel.chainId
            )
        }

        // Shimmer appears only when loading starts with no rows; a pull-to-refresh over existing
        // rows keeps them visible under the refresh spinner.
        viewModel.loading.observe(this) {
            binding.refresh.isRefreshing = it
            adapter.setShowEmpty(!it)
            if (it && adapter.data.isEmpty()) {
                binding.list.showShimmerAdapter()
            } else {
                binding.list.hideShimmerAdapter()
            }

        }

        viewModel.failed.observe(this) {
            binding.searchStatus.visibility = if (it) View.VISIBLE else View.GONE
        }

        // The status view shown on failure doubles as a retry button.
        click(binding.searchStatus) {
            viewModel.refreshAssetList()
        }

        // The first load is started after every observer is registered.
        viewModel.refreshAssetList()
    }

    private lateinit var adapter: CEasyAdapter<AssetBalance>

    fun select(assetBalance: AssetBalance) {
        AppUtil.hideKeyboard()
        binding.search.clearFocus()
        // Grouped entries are not chosen directly; the picker's callback asset supplies chainId
        // and contract, and finish runs only once that callback fires.
        if (viewModel.chainId == "-1" && assetBalance.groupValue.isNotEmpty()) {
            AppUtil.showAssets(viewModel.chainId, assetBalance.groupValue) {
                if (type == "swap-from") {
                    STManager.instance.user.setSwapFrom(it.chainId, it.contract)
                } else if (type == "swap-to") {
                    STManager.instance.user.setSwapTo(it.chainId, it.contract)
                } else {
                    val result = Intent()
                    result.putExtra("chainId", it.chainId)
                    result.putExtra("contract", it.contract)
                    // Result code 10001 with extras chainId and contract reaches the caller; the
                    // swap branches set no result.
                    setResult(10001, result)
                }
                finish()
            }
        } else {
            if (type == "swap-from") {
                STManager.instance.user.setSwapFrom(assetBalance.chainId, assetBalance.contract)
            } else if (type == "swap-to") {
                STManager.instance.user.setSwapTo(assetBalance.chainId, assetBalance.contract)
            } else {
                val result = Intent()
                result.putExtra("chainId", assetBalance.chainId)
                result.putExtra("contract", assetBalance.contract)
                setResult(10001, result)
            }
            // All three branches end by closing the screen.
            finish()
        }
    }

    private fun clearSearch() {
        // Emptying the field also fires the text watcher, which hides the clear button and
        // searches with an empty string as well.
        binding.search.setText("")
        binding.clear.visibility = View.GONE
        viewModel.search("")
        AppUtil.hideKeyboard()
        binding.search.clearFocus()
    }

    override fun getNavTitle(): String {
        // An empty string gives the screen no navigation title.
        return ""
    }
}
