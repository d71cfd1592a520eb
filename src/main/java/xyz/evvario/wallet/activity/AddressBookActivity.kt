/*
 * Shows the address book from AddressBookViewModel.bookList in a RecyclerView and opens the
 * add-entry route for a tapped address. The lateinit binding must be created by initBinding before
 * getViewBinding or initUI reads it. initUI fills the adapter with the list's current value. An
 * observer then loads each new list into the adapter and hides the shimmer placeholder shown at
 * startup. Each resume calls refresh on the view model, which feeds that observer again.
 */
package xyz.evvario.wallet.activity

import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lxj.easyadapter.MultiItemTypeAdapter
import com.lxj.easyadapter.ViewHolder
import dagger.hilt.android.AndroidEntryPoint
import xyz.evvario.wallet.R
import xyz.evvario.wallet.adapter.CEasyAdapter
import xyz.evvario.wallet.databinding.ActivityAddressBookBinding
import xyz.evvario.wallet.network.common.model.AddressBookModel
import xyz.evvario.wallet.util.MathUtils
import xyz.evvario.wallet.util.RouteUtil
import xyz.evvario.wallet.viewmodel.AddressBookViewModel
import xyz.evvario.wallet.widgets.COverlappingImageView

@AndroidEntryPoint
class AddressBookActivity : Hilt_AddressBookActivity() {
    private val viewModel: AddressBookViewModel by viewModels()
    private lateinit var binding: ActivityAddressBookBinding
    private lateinit var adapter: CEasyAdapter<AddressBookModel>

    /**
     * Throws UninitializedPropertyAccessException if called before initBinding assigns binding.
     */
    override fun getViewBinding(): ActivityAddressBookBinding {
        return binding
    }

    override fun getNavTitle(): String {
        return getString(R.string.address_book)
    }

    override fun initBinding() {
        binding = ActivityAddressBookBinding.inflate(layoutInflater)
        binding.viewModel = viewModel
    }

    override fun initUI() {
        binding.rv.layoutManager = LinearLayoutManager(this)
        // The list's current value must already be non-null here, or the !! throws a
        // NullPointerException before any row is shown.
        adapter = object : CEasyAdapter<AddressBookModel>(
            this@AddressBookActivity,
            viewModel.bookList.value!!,
            R.layout.item_address_book
        ) {
            override fun bind(holder: ViewHolder, item: AddressBookModel, position: Int) {
                holder.setText(R.id.tvName, item.name)
                holder.setText(R.id.tvAddr, MathUtils.ellipsis(item.address, 25))
                holder.getView<COverlappingImageView>(R.id.cit).loadImages(item.chainIcons)
            }
        }

        adapter.setOnItemClickListener(object : MultiItemTypeAdapter.SimpleOnItemClickListener() {
            override fun onItemClick(view: View, holder: RecyclerView.ViewHolder, position: Int) {
                super.onItemClick(view, holder, position)
                // Indexes the view model's list at tap time, not a copy held by the adapter;
                // entries whose item or address is null do nothing.
                viewModel.bookList.value?.let {
                    val item = it[position]
                    item?.let {
                        item.address?.let {
                            RouteUtil.navgation("/app/address/bookadd?address=" + it)
                        }
                    }
                }
            }
        })
        binding.rv.adapter = adapter
        viewModel.bookList.observe(this, Observer { list ->
            adapter.updateData(list!!)
            // The shimmer placeholder stays visible for 300 ms after every update, the first one
            // included.
            binding.rv.postDelayed( {
                binding.rv.hideShimmerAdapter()
            }, 300)
        })
        binding.rv.showShimmerAdapter()
    }

    override fun onResume() {
        super.onResume()
        // Refresh only runs once uiInitialized is true; otherwise this resume does nothing beyond
        // the base call.
        if (!uiInitialized) return
        viewModel.refresh()
    }

}
