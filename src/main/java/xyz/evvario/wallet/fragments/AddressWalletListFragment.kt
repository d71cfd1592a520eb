/*
 * Shows a chain's addresses in a refreshable list and reports the tapped one to the parent. The
 * chain id goes from newInstance through the arguments into the view model during onPageCreated,
 * before the base class triggers loadData. The refresh that loadData starts feeds the ads
 * LiveData, and each emission replaces the adapter's rows. A tap posts that row's address as a
 * fragment result on the parent fragment manager.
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
import xyz.evvario.wallet.databinding.FragmentWalletListBinding
import xyz.evvario.wallet.util.AddressInfo
import xyz.evvario.wallet.util.MathUtils
import xyz.evvario.wallet.viewmodel.AddressWalletListViewModel

@AndroidEntryPoint
class AddressWalletListFragment : Hilt_AddressWalletListFragment() {

    private lateinit var binding: FragmentWalletListBinding
    private lateinit var adapter: CEasyAdapter<AddressInfo>
    private val viewModel: AddressWalletListViewModel by viewModels()

    /**
     * Read from the arguments on every access; the !! throws if the fragment was built without
     * newInstance.
     */
    private val chainId: String
        get() = requireArguments().getString("chainId")!!

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentWalletListBinding {
        binding = FragmentWalletListBinding.inflate(inflater, container, false).apply {
            // The qualified this is needed because inside apply a bare viewModel would name the
            // binding's own property.
            viewModel = this@AddressWalletListFragment.viewModel
            lifecycleOwner = viewLifecycleOwner
        }
        return binding
    }

    override fun onPageCreated() {
        // Set here so it is in place before the first loadData, which the base class calls only
        // after onPageCreated returns.
        viewModel.chainId = chainId
        val context = requireContext()
        adapter = object : CEasyAdapter<AddressInfo>(
            context,
            mutableListOf(),
            R.layout.item_address
        ) {
            override fun bind(holder: ViewHolder, t: AddressInfo, position: Int) {
                // Hidden on every bind, so recycled rows never show a logo.
                holder.getView<ImageView>(R.id.logo).visibility = View.GONE
                holder.setText(R.id.name, t.name)
                holder.setText(R.id.address, MathUtils.ellipsis(t.address, 40))
            }

        }
        binding.refresh.setOnRefreshListener {
            // The spinner is cleared at once; new rows arrive later through the ads observer.
            binding.refresh.isRefreshing = false
            loadData()
        }
        binding.list.layoutManager = LinearLayoutManager(context)
        binding.list.adapter = adapter

        adapter.setOnItemClickListener(object : MultiItemTypeAdapter.OnItemClickListener {
            override fun onItemClick(view: View, holder: RecyclerView.ViewHolder, position: Int) {
                // Any listener registered for this key on the parent fragment manager receives the
                // address string.
                parentFragmentManager.setFragmentResult(
                    "send_address_selected",
                    Bundle().apply {
                        putString("address", adapter.data[position].address)
                    }
                )
            }

            override fun onItemLongClick(
                view: View,
                holder: RecyclerView.ViewHolder,
                position: Int
            ): Boolean = false

        })

        // Tied to the view lifecycle, so a recreated view gets one fresh observer instead of
        // stacking them.
        viewModel.ads.observe(viewLifecycleOwner) {
            adapter.updateData(it)
        }
    }

    override fun loadData() {
        viewModel.refresh()
    }

    companion object {
        fun newInstance(chainId: String) = AddressWalletListFragment().apply {
            arguments = Bundle().apply {
                putString("chainId", chainId)
            }
        }
    }
}
