/*
 * Shows a pull-to-refresh list of address entries for one chain and passes the tapped address back
 * to the parent fragment. newInstance stores the chain id in the arguments, and onPageCreated
 * copies it into the view model. It then wires the list adapter and refresh gesture and observes
 * the view model's ads LiveData. Refreshing goes through loadData to viewModel.refresh, and each
 * emission replaces the adapter's data.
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
import xyz.evvario.wallet.databinding.FragmentHistoryListBinding
import xyz.evvario.wallet.util.AddressInfo
import xyz.evvario.wallet.util.MathUtils
import xyz.evvario.wallet.viewmodel.AddressHistoryListViewModel

@AndroidEntryPoint
class AddressHistoryListFragment : Hilt_AddressHistoryListFragment() {
    private val viewModel: AddressHistoryListViewModel by viewModels()

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): FragmentHistoryListBinding {
        // The binding is kept in a field because onPageCreated reads it, so this must run first or
        // the lateinit access throws.
        binding = FragmentHistoryListBinding.inflate(inflater, container, false).also {
            it.viewModel = viewModel
            it.lifecycleOwner = viewLifecycleOwner
        }
        return binding
    }

    private lateinit var binding: FragmentHistoryListBinding
    private lateinit var adapter: CEasyAdapter<AddressInfo>

    /**
     * Throws if the arguments or the "chainId" entry are missing, as happens when the fragment is
     * not built through newInstance.
     */
    private val chainId: String
        get() = requireArguments().getString("chainId")!!

    override fun onPageCreated() {
        // The chain id is set before any refresh so the view model loads entries for this chain.
        viewModel.chainId = chainId
        val ctx = requireContext()

        adapter = object : CEasyAdapter<AddressInfo>(ctx, mutableListOf(), R.layout.item_address) {
            override fun bind(holder: ViewHolder, t: AddressInfo, position: Int) {
                holder.apply {
                    getView<ImageView>(R.id.logo).visibility = View.GONE
                    setText(R.id.name, t.name)
                    setText(R.id.address, MathUtils.ellipsis(t.address, 40))
                }
            }
        }
        binding.refresh.setOnRefreshListener {
            // The spinner is cleared at once, so no indicator shows while the reload runs.
            binding.refresh.isRefreshing = false
            loadData()
        }

        binding.list.layoutManager = LinearLayoutManager(context)
        binding.list.adapter = adapter

        adapter.setOnItemClickListener(object :
            MultiItemTypeAdapter.OnItemClickListener {
            override fun onItemClick(view: View, holder: RecyclerView.ViewHolder, position: Int) {
                // The address is published under this key on the parent's fragment manager, where
                // a result listener can pick it up.
                parentFragmentManager.setFragmentResult("send_address_selected", Bundle().apply {
                    putString("address", adapter.data[position].address)
                })
            }

            override fun onItemLongClick(
                view: View,
                holder: RecyclerView.ViewHolder,
                position: Int,
            ): Boolean {
                // Returning false leaves long presses unconsumed.
                return false
            }
        })
        viewModel.ads.observe(viewLifecycleOwner) {
            // A null emission throws here.
            adapter.updateData(it!!)
        }
    }

    override fun loadData() {
        viewModel.refresh()
    }

    companion object {
        fun newInstance(chainId: String): AddressHistoryListFragment {
            return AddressHistoryListFragment().apply {
                arguments = Bundle().apply {
                    putString("chainId", chainId)
                }
            }
        }
    }
}
