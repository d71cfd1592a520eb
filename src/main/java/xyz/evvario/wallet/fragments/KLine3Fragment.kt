/*
 * Shows a token's security check results: seven status icons built from the TokenData flags, plus
 * a risk score loaded through the view model. The token lives in the fragment's arguments Bundle,
 * so newInstance must set it before anything reads data. onPageCreated starts observing the score
 * and draws the icons. onResume starts a load only while no score has arrived yet.
 */
package xyz.evvario.wallet.fragments

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.google.gson.Gson
import dagger.hilt.android.AndroidEntryPoint
import xyz.evvario.wallet.R
import xyz.evvario.wallet.databinding.FragmentKline3Binding
import xyz.evvario.wallet.network.common.model.TokenData
import xyz.evvario.wallet.viewmodel.KLine3ViewModel
import xyz.evvario.wallet.widgets.CTokenCKItemView

@AndroidEntryPoint
@SuppressLint("SetTextI18n")
class KLine3Fragment : Hilt_KLine3Fragment() {
    
    private val viewModel: KLine3ViewModel by viewModels()
    
    private lateinit var binding: FragmentKline3Binding
    
    /**
     * Backed by the arguments Bundle under the key "token" rather than a field, so the value
     * persists in the fragment's arguments; requireArguments throws if no Bundle was set.
     */
    var data : TokenData
        get() { return requireArguments().getSerializable("token") as TokenData }
        set(value) { requireArguments().putSerializable("token", value) }
    
    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentKline3Binding {
        binding = FragmentKline3Binding.inflate(inflater, container, false)
        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner
        return binding
    }
    
    override fun loadData() {
    
    }
    
    override fun onPageCreated() {
        // Null emissions are ignored, so tvScore keeps whatever text it already had.
        viewModel.safeData.observe(viewLifecycleOwner) { safeData ->
            if (safeData != null) {
                val gson = Gson()
                binding.tvScore.text = "${safeData.risk_score}"
            }
        }
        updateView()
    }
    
    /**
     * Calls updateView, which reads the lateinit binding, so this must not run before
     * inflateBinding has been called.
     */
    fun updateData(data: TokenData) {
        this.data = data
        updateView()
    }
    
    
    private fun updateView() {
        setMenuIcon(binding.ivHoney, data.is_honeypot)
        setMenuIcon(binding.ivMintable, data.has_mint_method)
        setMenuIcon(binding.ivBlack, data.is_in_blacklist)
        setMenuIcon(binding.ivNotRenounced, data.has_not_renounced)
        setMenuIcon(binding.ivLpDestroyed, data.is_lp_not_locked)
        setMenuIcon(binding.ivIsOpen, data.has_not_open_source)
        setMenuIcon(binding.ivIsAudit, data.has_not_audited)
    }
    
    private fun setMenuIcon(view: CTokenCKItemView, risk: Boolean?) {
        // Maps a nullable flag to three states: null gives the unknown icon, false the safe icon,
        // and true the unsafe icon; for example, is_honeypot = true shows ic_status_unsafe.
        val id = when (risk) {
            null -> {
                R.drawable.ic_status_unknown
            }
            false -> {
                R.drawable.ic_status_safe
            }
            true -> {
                R.drawable.ic_status_unsafe
            }
        }
        view.setIcon(id)
    }
    
    override fun onResume() {
        super.onResume()
        // Skips the request once a score is present, so returning to this fragment does not fetch
        // again; it uses the chain and token of the current data.
        if (viewModel.safeData.value == null) {
            viewModel.loadSafeInfo(data.chain, data.token)
        }
    }
    
    companion object {
        fun newInstance(data: TokenData): KLine3Fragment {
            val fragment = KLine3Fragment()
            // The Bundle has to exist first because the data setter writes into
            // requireArguments().
            fragment.arguments = Bundle()
            fragment.data = data
            return fragment
        }
    }
    
}
