/*
 * Drives a token swap screen by binding a SwapBaseViewModel to an inflated layout. It renders the
 * view model's LiveData (amounts, assets, wallet, route icon, price impact) and sends user input
 * and taps back to it. Each amount field passes its trimmed text on only when it differs from the
 * view model's current amount, so text that already matches triggers no new input. Resume
 * refreshes the view model, while pause and view destruction pause it, and these same hooks start
 * or stop a spinning history icon. EventBus subscriptions, held from onStart until onDestroy, hand
 * swap status, send results and swap parameters to the view model on the main thread.
 */
package xyz.evvario.wallet.fragments

import android.animation.ObjectAnimator
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import java.math.BigDecimal
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import xyz.evvario.wallet.R
import xyz.evvario.wallet.databinding.TabFragmentSwapBaseBinding
import xyz.evvario.wallet.storage.STManager
import xyz.evvario.wallet.util.AppUtil
import xyz.evvario.wallet.util.EventSend
import xyz.evvario.wallet.util.EventStatus
import xyz.evvario.wallet.util.EventSwap
import xyz.evvario.wallet.util.EventSwapCa
import xyz.evvario.wallet.util.ImageUtil
import xyz.evvario.wallet.util.MathUtils
import xyz.evvario.wallet.util.click
import xyz.evvario.wallet.viewmodel.SwapBaseViewModel


@AndroidEntryPoint
class SwapBaseFragment : Hilt_SwapBaseFragment() {
    private lateinit var binding : TabFragmentSwapBaseBinding
    private val viewModel : SwapBaseViewModel by viewModels()
    /**
     * Holds the infinite history animator while it spins and is null once updateHistoryMotion
     * stops it; the null and isRunning check there keeps repeated calls from stacking animators.
     */
    var rotation : ObjectAnimator? = null

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): TabFragmentSwapBaseBinding {
        binding = TabFragmentSwapBaseBinding.inflate(inflater, container, false)
        binding.viewModel = viewModel
        // Needed so LiveData used in the layout's binding expressions is observed and released
        // with the view lifecycle.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding
    }

    override fun loadData() {
    }

    override fun onPageCreated() {

        binding.root.click {
            AppUtil.hideKeyboard()
        }

        viewModel.fromValue.observe(viewLifecycleOwner) {
            // The empty check must come first because an empty string makes toBigDecimal throw.
            // "0" or a negative value hides the label but keeps its space, while "12.5" shows it;
            // the formatted text is set either way.
            if (it.isNotEmpty() && it.toBigDecimal() > BigDecimal.ZERO) {
                binding.fromAmountValue.visibility = View.VISIBLE
            } else {
                binding.fromAmountValue.visibility = View.INVISIBLE
            }
            binding.fromAmountValue.text = MathUtils.formatPrice(it)
        }

        viewModel.toValue.observe(viewLifecycleOwner) {
            if (it.isNotEmpty() && it.toBigDecimal() > BigDecimal.ZERO) {
                binding.toAmountValue.visibility = View.VISIBLE
            } else {
                binding.toAmountValue.visibility = View.INVISIBLE
            }
            binding.toAmountValue.text = MathUtils.formatPrice(it)
        }

        viewModel.wallet.observe(viewLifecycleOwner) {
            ImageUtil.loadWalletIcon(binding.walleticon, it.photo, "wallet:" + it.wid)
            binding.walletName.text = it.name
        }

        viewModel.fromAsset.observe(viewLifecycleOwner) {
            ImageUtil.loadAssetIcon(binding.fromLogo, it.assetLogo, it.symbol, it.chainId, it.contract)
            ImageUtil.loadChainIcon(binding.fromChainLogo, it.chainLogo)
            binding.fromSymbol.text = it.symbol.uppercase()
        }

        viewModel.toAsset.observe(viewLifecycleOwner) {
            ImageUtil.loadAssetIcon(binding.toLogo, it.assetLogo, it.symbol, it.chainId, it.contract)
            ImageUtil.loadChainIcon(binding.toChainLogo, it.chainLogo)
            binding.toSymbol.text = it.symbol.uppercase()
        }

        viewModel.routeIcon.observe(viewLifecycleOwner) {
            // A blank icon removes the view from layout and clears its drawable, so an earlier
            // route's image is not left behind.
            binding.routerIcon.visibility = if(it.isBlank()) View.GONE else View.VISIBLE
            if(!it.isBlank()) {
                ImageUtil.loadAssetIcon(binding.routerIcon,it)
            } else {
                binding.routerIcon.setImageDrawable(null)
            }
        }


        viewModel.priceImpact.observe(viewLifecycleOwner) {
            // The colour is reset on every update so an earlier green or red does not carry over.
            // "7.2" shows " (+7.2%)" in green, "-3" shows " (-3%)" in the default colour, and
            // "0.00" has signum 0 and blanks the text. Exactly 5 or -5 keeps the default colour
            // because the bounds are strict.
            binding.priceImpact.setTextColor(binding.priceImpact.context.getColor(R.color.t4))
            if(it.isEmpty() || it.toBigDecimal().signum() == 0){
                binding.priceImpact.text = ""
            }else if(it.toBigDecimal() > BigDecimal(0)){
                binding.priceImpact.text = " (+$it%)"
                if(it.toBigDecimal() > BigDecimal(5)){
                    binding.priceImpact.setTextColor(binding.priceImpact.context.getColor(R.color.green))
                }
            }else if(it.toBigDecimal() < BigDecimal(0)){
                binding.priceImpact.text = " ($it%)"
                if(it.toBigDecimal() < BigDecimal(-5)){
                    binding.priceImpact.setTextColor(binding.priceImpact.context.getColor(R.color.red))
                }
            }
        }

        viewModel.dotVisiable.observe(viewLifecycleOwner) {
            // isResumed keeps the spinner from starting while the fragment is not in the
            // foreground.
            updateHistoryMotion(isResumed)
        }

        binding.switchBtn.click {
            // The 90° to 0° spin runs on its own over 150 ms, so switchCoin runs straight away
            // rather than after it ends.
            val anim = ObjectAnimator.ofFloat(binding.switchBtn, "rotation", 90f, 0f).apply {
                duration = 150
            }
            anim.start()

            viewModel.switchCoin()
        }

        binding.fromAmount.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                val str = binding.fromAmount.text.toString().trim()
                // Font size steps down with trimmed length: under 6 characters 24, under 12 20,
                // under 18 17, otherwise 15. For example, "1234567" has 7 characters and gets 20.
                if(str.length<6){
                    binding.fromAmount.textSize = 24f
                }else if(str.length<12){
                    binding.fromAmount.textSize = 20f
                }else if(str.length<18){
                    binding.fromAmount.textSize = 17f
                }else{
                    binding.fromAmount.textSize = 15f
                }
                // A null view model amount counts as empty, so clearing an already empty field
                // sends nothing.
                if(str != (viewModel.fromAmount.value ?: "")){
                    viewModel.inputFrom(str)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        })

        binding.toAmount.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                val str = binding.toAmount.text.toString().trim()
                if(str.length<6){
                    binding.toAmount.textSize = 24f
                }else if(str.length<12){
                    binding.toAmount.textSize = 20f
                }else if(str.length<18){
                    binding.toAmount.textSize = 17f
                }else{
                    binding.toAmount.textSize = 15f
                }
                // Same guard as the from field, but it forwards to inputTo.
                if(str != (viewModel.toAmount.value ?: "")){
                    viewModel.inputTo(str)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        })

        binding.slippage.click {
            viewModel.settings()
        }
        binding.netfee.click {
            viewModel.settings()
        }
    }

    override fun onResume() {
        super.onResume()
        // refresh runs only while the fragment is attached; the history icon is updated either
        // way.
        if(this.isAdded){
            viewModel.refresh()
        }
        updateHistoryMotion(true)
    }

    // Spins the history icon while the dot is visible and the page is shown; otherwise stops and resets it.
    private fun updateHistoryMotion(visibility: Boolean){
        if(visibility && viewModel.dotVisiable.value != null && viewModel.dotVisiable.value == View.VISIBLE){
            // The animator already running means nothing to do.
            if (rotation != null && rotation!!.isRunning){
                return
            }
            val animator = ObjectAnimator.ofFloat(binding.history, "rotation", 0f, 360f).apply {
                duration = 1000
                repeatCount = ObjectAnimator.INFINITE
                repeatMode = ObjectAnimator.RESTART
            }
            animator.start()
            rotation = animator
            return
        }
        // The stop path cancels the animator, drops the reference and puts the icon back at 0° so
        // it is not left tilted mid-turn.
        rotation?.cancel()
        rotation = null
        binding.history.rotation = 0f
    }

    override fun onPause() {
        // The view model is paused before the spinner stops; onDestroyView repeats both steps for
        // when the view goes away.
        viewModel.pausePage()
        updateHistoryMotion(false)
        super.onPause()
    }

    override fun onDestroyView() {
        viewModel.pausePage()
        updateHistoryMotion(false)
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // EventBus throws if the same subscriber registers twice, so the check makes repeated
        // onStart calls harmless.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventStatus(event: EventStatus) {
        // Only events whose source is "swap" are handled; others are ignored.
        if(event.source == "swap"){
            viewModel.updateSynStatus(event.chainId, event.txId, event.status)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventSend(event: EventSend) {
        if(event.source == "swap"){
            viewModel.updateSendStatus(event)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventSwap(event: EventSwap) {
        // After the parameters are applied, refresh runs only if the fragment is resumed;
        // otherwise onResume's own refresh picks them up.
        viewModel.setSwapParams(event) {
            if(isResumed){
                viewModel.refresh()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventSwapCa(event: EventSwapCa) {
        // The event's chain id and contract are saved both as the meme "from" and the swap "to" in
        // user storage, and the view model is not touched here.
        STManager.getInstance().user.setMemeFrom(event.chainId, event.ca)
        STManager.getInstance().user.setSwapTo(event.chainId, event.ca)
    }

    fun currCid(): String {
        // Gives the from asset's chain id, or "" when the fragment is detached or no from asset is
        // set; currCa follows the same rules for the contract.
        return if(isAdded){viewModel.fromAsset.value?.chainId ?: ""} else {""}
    }

    fun currCa(): String{
        return if(isAdded){viewModel.fromAsset.value?.contract ?: ""} else {""}
    }


}
