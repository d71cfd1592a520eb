/*
 * Shows trade items in a RecyclerView whose adapter starts with an empty list and gets a new empty
 * list through updateData on every resume. inflateBinding builds the binding and hands it the view
 * model and the view lifecycle owner. onPageCreated then creates the adapter and stores it in the
 * adapter field, which onResume reads. So onPageCreated must run before onResume, or the lateinit
 * access throws.
 */
package xyz.evvario.wallet.fragments

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lxj.easyadapter.MultiItemTypeAdapter
import com.lxj.easyadapter.ViewHolder
import dagger.hilt.android.AndroidEntryPoint
import xyz.evvario.wallet.R
import xyz.evvario.wallet.adapter.CEasyAdapter
import xyz.evvario.wallet.databinding.TabFragmentMemeOrderBinding
import xyz.evvario.wallet.util.TradeItem
import xyz.evvario.wallet.viewmodel.MemeOrderViewModel

@AndroidEntryPoint
class MemeOrderFragment : Hilt_MemeOrderFragment() {
    private lateinit var binding: TabFragmentMemeOrderBinding
    private val viewModel: MemeOrderViewModel by viewModels()

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): TabFragmentMemeOrderBinding {
        binding = TabFragmentMemeOrderBinding.inflate(inflater, container, false)
        binding.viewModel = viewModel
        // Using viewLifecycleOwner instead of the fragment ties LiveData observed by the layout to
        // the view's lifetime, so updates stop once the view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding
    }

    override fun loadData() {

    }

    lateinit var adapter: CEasyAdapter<TradeItem>


    override fun onPageCreated() {
        val mContext = requireContext()
        val mDatas = ArrayList<TradeItem>()
        val layoutId = R.layout.item_trade
        val mAdapter = object : CEasyAdapter<TradeItem>(mContext, mDatas, layoutId) {
            override fun bind(holder: ViewHolder, t: TradeItem, position: Int) {
            }
        }


        binding.list.layoutManager = LinearLayoutManager(context)
        binding.list.adapter = mAdapter

        mAdapter.setOnItemClickListener(object : MultiItemTypeAdapter.OnItemClickListener {
            override fun onItemClick(view: View, holder: RecyclerView.ViewHolder, position: Int) {
            }

            override fun onItemLongClick(view: View, holder: RecyclerView.ViewHolder, position: Int): Boolean {
                // Returning false marks the long click as unhandled, so it is not consumed.
                return false
            }

        });

        adapter = mAdapter
    }

    override fun onResume() {
        super.onResume()
        adapter.updateData(
            mutableListOf()
        )
    }

}
