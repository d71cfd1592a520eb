/*
 * Shows the saved address book entries for one chain as a pull-to-refresh list and reports the
 * tapped address to the parent fragment. The chain id travels in the argument bundle and is copied
 * into the view model when the page is built. The view model's ads LiveData feeds the adapter, and
 * loadData asks the view model to refresh. A tap posts the address as the fragment result
 * "send_address_selected" to the parent fragment manager.
 */
package xyz.evvario.wallet.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lxj.easyadapter.MultiItemTypeAdapter
import com.lxj.easyadapter.ViewHolder
import dagger.hilt.android.AndroidEntryPoint
import xyz.evvario.wallet.R
import xyz.evvario.wallet.adapter.CEasyAdapter
import xyz.evvario.wallet.databinding.FragmentBookListBinding
import xyz.evvario.wallet.util.AddressInfo
import xyz.evvario.wallet.util.MathUtils
import xyz.evvario.wallet.viewmodel.AddressBookListViewModel

@AndroidEntryPoint

class AddressBookListFragment : Hilt_AddressBookListFragment() {

    companion object {
        /**
         * The key "chainId" must match the one read by the chainId getter below.
         */
        fun newInstance(chainId: String) = AddressBookListFragment().apply {
            arguments = Bundle().apply {
                putString("chainId", chainId)
            }
        }
    }

    private lateinit var binding: FragmentBookListBinding
    private val viewModel: AddressBookListViewModel by viewModels()
    private lateinit var adapter: CEasyAdapter<AddressInfo>

    /**
     * Throws if the fragment was built without arguments or without this key, so instances should
     * come from newInstance.
     */
    private val chainId: String get() = requireArguments().getString("chainId")!!

    /**
     * The binding is kept for onPageCreated, and setting the lifecycle owner lets layout bindings
     * on the view model update while the view lives.
     */
    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentBookListBinding.inflate(inflater, container, false).also {
            binding = it
            it.viewModel = viewModel
            it.lifecycleOwner = viewLifecycleOwner
        }

    override fun onPageCreated() {
        // The view model keeps the chain id itself, since refresh takes no argument.
        viewModel.chainId = chainId
        adapter = object : CEasyAdapter<AddressInfo>(
            requireContext(),
            arrayListOf(),
            R.layout.item_address
        ) {
            override fun bind(holder: ViewHolder, t: AddressInfo, position: Int) {
                holder.getView<ImageView>(R.id.logo).visibility = View.GONE
                holder.setText(R.id.name, t.name)
                holder.setText(R.id.address, MathUtils.ellipsis(t.address, 40))
                holder.setImageResource(R.id.logo, R.drawable.ic_book)
            }
        }
        binding.refresh.setOnRefreshListener {
            // The spinner is cleared at once instead of waiting for the refreshed data.
            binding.refresh.isRefreshing = false
            loadData()
        }
        binding.list.layoutManager = LinearLayoutManager(context)
        binding.list.adapter = adapter
        adapter.setOnItemClickListener(object : MultiItemTypeAdapter.OnItemClickListener {
            override fun onItemClick(view: View, holder: RecyclerView.ViewHolder, position: Int) {
                // Hands the chosen address back to the parent fragment
                parentFragmentManager.setFragmentResult(
                    "send_address_selected",
                    Bundle().apply {
                        // The position indexes the adapter's current data, which the ads observer
                        // replaces on each update.
                        putString("address", adapter.data[position].address)
                    }
                )
            }

            override fun onItemLongClick(view: View, holder: RecyclerView.ViewHolder, position: Int): Boolean {
                // Returning false leaves long presses unconsumed.
                return false
            }
        })
        // Observing with the view lifecycle stops updates once the view is destroyed.
        viewModel.ads.observe(viewLifecycleOwner) {
            adapter.updateData(it)
        }
    }

    override fun loadData() {
        viewModel.refresh()
    }
}
