/*
 * Drives a meme-token swap screen by connecting buy/sell buttons, an amount field, a percentage
 * slider, a grid of preset amounts and the execute button to SwapMemeViewModel, while LiveData
 * observers push prices, notices and trade items back into the views. The slider and the amount
 * field stay in step through a shared BooleanRef, so amounts written by the slider are not turned
 * back into slider positions. A two-tab pager hosts holder and history child fragments, which can
 * be narrowed to the current pair. EventBus events arrive on the main thread between onStart and
 * onDestroy and carry contract changes, market trades and send/status updates. The first load
 * waits until the fragment is resumed.
 */
package xyz.evvario.wallet.fragments

import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayoutMediator
import com.lxj.easyadapter.EasyAdapter
import com.lxj.easyadapter.MultiItemTypeAdapter
import com.lxj.easyadapter.ViewHolder
import com.lxj.xpopup.XPopup
import dagger.hilt.android.AndroidEntryPoint
import java.math.BigDecimal
import java.math.RoundingMode
import kotlin.jvm.internal.Ref
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import xyz.evvario.wallet.R
import xyz.evvario.wallet.databinding.TabFragmentSwapMemeBinding
import xyz.evvario.wallet.pop.POPTradeMethod
import xyz.evvario.wallet.util.AppUtil
import xyz.evvario.wallet.util.EventMarketTx
import xyz.evvario.wallet.util.EventMemeCa
import xyz.evvario.wallet.util.EventSend
import xyz.evvario.wallet.util.EventStatus
import xyz.evvario.wallet.util.ImageUtil
import xyz.evvario.wallet.util.LifecycleShimmer
import xyz.evvario.wallet.util.TradeItem
import xyz.evvario.wallet.util.TradeRecord
import xyz.evvario.wallet.util.click
import xyz.evvario.wallet.viewmodel.LoginViewModel
import xyz.evvario.wallet.viewmodel.SwapMemeViewModel

/**
 * Hilt-injected fragment. Most of its wiring happens in onPageCreated, which needs binding to have
 * been assigned by inflateBinding first.
 */
@AndroidEntryPoint
class SwapMemeFragment: Hilt_SwapMemeFragment() {
    private val viewModel: SwapMemeViewModel by viewModels()

    /**
     * Used only to reauthenticate when the market notice asks for verification.
     */
    private val sessionLogin: LoginViewModel by viewModels()

    /**
     * Assigned in inflateBinding; any access before that throws because it is lateinit.
     */
    private lateinit var binding: TabFragmentSwapMemeBinding

    /**
     * Created in onPageCreated, so event handlers check isInitialized before rendering into it.
     */
    private lateinit var sellPrints: EasyAdapter<TradeRecord>

    private lateinit var buyPrints: EasyAdapter<TradeRecord>

    /**
     * Backs the two-column grid of preset amounts; selecting an item marks it checked and sends
     * its value as the input amount.
     */
    lateinit var adapter: EasyAdapter<TradeItem>
    /**
     * Stays true while loadData is asked to run before the fragment is resumed, so onResume does
     * the full load instead of a reload.
     */
    private var needsInitialLoad = true

    /** Holder and history lists only show the current pair when enabled */
    var isOlny = false

    /**
     * Replaced in initViewPager by the instance the child manager restored, if one exists.
     */
    private var holder = MemeHolderFragment()
    private var history = MemeHistoryFragment()

    private var tradeShimmer: LifecycleShimmer? = null

    /**
     * Largest parsable vol among the displayed trade records, recomputed by renderPrints; ZERO
     * when none parse.
     */
    var maximumVolume = BigDecimal.ZERO

    /** Toggle Buy / Sell accent states */
    private fun renderTradeMode() {
        // Only the exact string "buy" counts as buy mode; any other tradeMode value is styled as
        // sell.
        val polling = viewModel.tradeMode == "buy"

        binding.buyBtn.setBackgroundResource(
            if (polling) R.drawable.bg_green_round_4 else R.drawable.bg_bg2_round_4,
        )

        binding.sellBtn.setBackgroundResource(
            if (polling) R.drawable.bg_bg2_round_4 else R.drawable.bg_red_round_4,
        )

        binding.buyBtn.setTextColor(
            requireContext().getColor(if (polling) R.color.bg1 else R.color.t4),
        )

        binding.sellBtn.setTextColor(
            requireContext().getColor(if (polling) R.color.t4 else R.color.bg1),
        )

        binding.excuteBtn.setBackgroundResource(
            if (polling) R.drawable.bg_green_round_4 else R.drawable.bg_red_round_4,
        )

        binding.excuteBtn.setTextColor(Color.WHITE)
        
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // False on first creation; restored from the saved bundle after recreation.
        isOlny = savedInstanceState?.getBoolean(KEY_CURRENT_ONLY) ?: false
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(KEY_CURRENT_ONLY, isOlny)
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): TabFragmentSwapMemeBinding {
        binding =
            TabFragmentSwapMemeBinding.inflate(inflater, container, false).apply {
                viewModel = this@SwapMemeFragment.viewModel
                lifecycleOwner = viewLifecycleOwner
            }

        return binding
    }

    override fun onPageCreated() {
        binding.buyBtn.click {
            // The amount is cleared before the mode changes, so an amount typed for one side is
            // not carried into the other.
            binding.marketInput.setText("")

            viewModel.tradeMode = "buy"

            renderTradeMode()

            viewModel.refreshMode()
        }

        binding.sellBtn.click {
            binding.marketInput.setText("")

            viewModel.tradeMode = "sell"

            renderTradeMode()

            viewModel.refreshMode()
        }

        // Turning the filter off sends empty chain and contract strings to both child lists.
        // Turning it on sends the current fromAsset pair, and when fromAsset is null the lists
        // keep what they had.
        binding.olny.click {
            if (isOlny) {
                isOlny = false
                binding.olnyCheck.setImageDrawable(null)

                holder.update("", "")
                history.update("", "")
            } else {
                isOlny = true
                binding.olnyCheck.setImageResource(R.drawable.ic_base_check)

                /** Filter history to selected pair when checked */
                if (viewModel.fromAsset.value != null) {
                    val pair = viewModel.fromAsset.value!!

                    holder.update(pair.chainId, pair.contract)
                    history.update(pair.chainId, pair.contract)
                }
            }
        }

        binding.marketInput.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int,
                ) {}

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int,
                ) {}

                override fun afterTextChanged(s: Editable?) {
                    // Reads the field itself rather than s, and passes it on only when it differs
                    // from mInput (null counts as empty). This keeps text already equal to the
                    // view model's value from being sent again.
                    val value = binding.marketInput.text.toString().trim()

                    if (value != (viewModel.mInput.value ?: "")) {
                        viewModel.marketInput(value)
                    }
                }
            },
        )

        // Set only while the slider is writing an amount, so syncSlider skips observer callbacks
        // caused by that write.
        val syncingSlider = Ref.BooleanRef()

        binding.amountSlider.setOnSeekBarChangeListener(
            object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(
                    sb: SeekBar?,
                    p: Int,
                    fromUser: Boolean,
                ) {
                    // Programmatic setProgress calls from syncSlider arrive with fromUser false
                    // and are ignored here.
                    if (!fromUser) return

                    // In buy mode the slider works against toAsset's balance; otherwise it uses
                    // fromAsset's balance.
                    val base =
                        if (viewModel.tradeMode == "buy") viewModel.toAsset.value else viewModel.fromAsset.value

                    val balance = base?.balance ?: BigDecimal.ZERO

                    // A null asset or a zero or negative balance leaves the input untouched.
                    if (balance.signum() <= 0) return

                    /**
                     * Slider selects a fraction of the balance.
                     */
                    syncingSlider.element = true

                    // Amount is balance times p over 100, cut to 18 decimals. For example, balance
                    // 2.5 with p 40 gives 100 / 100, which is sent as "1.000000000000000000".
                    viewModel.oneInput(
                        balance.multiply(p.toBigDecimal()).divide(100.toBigDecimal(), 18, RoundingMode.DOWN).toPlainString(),
                    )

                    // Cleared right after, so only observer callbacks that run during oneInput are
                    // suppressed.
                    syncingSlider.element = false
                }

                override fun onStartTrackingTouch(sb: SeekBar?) {}

                override fun onStopTrackingTouch(sb: SeekBar?) {}
            },
        )

        // Input, enableValue and payCoin changes all re-derive the slider position from the
        // current input and balance.
        viewModel.mInput.observe(viewLifecycleOwner) {
            syncSlider(syncingSlider, this)
        }

        viewModel.enableValue.observe(viewLifecycleOwner) {
            syncSlider(syncingSlider, this)
        }

        viewModel.payCoin.observe(viewLifecycleOwner) {
            syncSlider(syncingSlider, this)
        }

        binding.switchTradeType.click {
            AppUtil.hideKeyboard()

            XPopup.Builder(requireContext())
                .hasShadowBg(true)

                .enableDrag(false)

                .dismissOnBackPressed(true)

                .moveUpToKeyboard(false)

                .isViewMode(true)

                .asCustom(
                    POPTradeMethod(
                        requireContext(),
                        getString(R.string.trade_method),
                        viewModel.opts,
                        viewModel.tradeType,
                    ) { tradeType ->
                        viewModel.setTradeType(tradeType, true)

                        viewModel.refreshMode()
                    },
                ).show()
        }

        viewModel.fromAsset.observe(viewLifecycleOwner) {
            // Identity string is chainId and contract joined by "|".
            binding.price.setAmountIdentity("${it.chainId}|${it.contract}")

            ImageUtil.loadAssetIcon(
                binding.assetLogo,
                it.assetLogo,
                it.symbol,
                it.chainId,
                it.contract,
            )

            ImageUtil.loadChainIcon(binding.chainLogo, it.chainLogo)

            // Applies the same filtering as the only toggle whenever the pair changes.
            if (isOlny) {
                if (viewModel.fromAsset.value != null) {
                    val pair = viewModel.fromAsset.value!!

                    holder.update(pair.chainId, pair.contract)
                    history.update(pair.chainId, pair.contract)
                }
            } else {
                holder.update("", "")
                history.update("", "")
            }
        }

        viewModel.tradeItems.observe(viewLifecycleOwner) {
            // Replaces the six placeholder items and stops the loading shimmer once real items
            // arrive.
            adapter.data = it
            adapter.notifyDataSetChanged()

            tradeShimmer?.setLoading(false)
        }

        viewModel.priceChangeValue.observe(viewLifecycleOwner) {
            // A positive parsed value turns green and a negative one red; zero or unparsable text
            // gets t4. For example, "-3.2" has signum -1 and shows red.
            val color =
                when (it.toBigDecimalOrNull()?.signum()) {
                    1 -> R.color.green

                    -1 -> R.color.red

                    else -> R.color.t4
                }

            binding.priceChange.setTextColor(requireContext().getColor(color))
        }

        viewModel.marketFeedNotice.observe(viewLifecycleOwner) { res ->
            binding.marketFeedNotice.visibility = if (res != 0) View.VISIBLE else View.GONE

            if (res != 0) {
                binding.marketFeedNotice.setText(res)
            }
        }

        /** Re-authenticate when the notice asks for verification, otherwise reload */
        binding.marketFeedNotice.setOnClickListener {
            val res = viewModel.marketFeedNotice.value

            // Only the spot_verify_market notice triggers reauthentication before reloading; any
            // other notice reloads straight away.
            if (res == R.string.spot_verify_market) {
                sessionLogin.reauthenticate {
                    viewModel.reload()
                }
            } else {
                viewModel.reload()
            }
        }

        binding.marketStats.setOnClickListener {
            // Each row pairs a title resource with the current LiveData value. The string template
            // prints a null value as the text null.
            val rows =
                listOf(
                    R.string.market_cap to viewModel.capValue.value,
                    R.string.trade_vol_24 to viewModel.volValue.value,
                    R.string.lqd to viewModel.lqtValue.value,
                    R.string.holder_addr to viewModel.holdercnt.value,
                )

            val body =
                rows.joinToString("\n") { (titleRes, amount) ->
                    "${getString(titleRes)}: $amount"
                }

            AlertDialog.Builder(requireContext())
                .setTitle(R.string.spot_market_stats)
                .setMessage(body)
                .setPositiveButton(android.R.string.ok, null)
                .show()
        }

        binding.excuteBtn.click {
            viewModel.excute()
        }

        binding.pairbox.click { }

        binding.swapDisable.setOnClickListener {
            viewModel.receiveFunds()
        }

        binding.parameterHelp.setOnClickListener {
            AppUtil.showConfirm(
                getString(R.string.swap_parameters),
                getString(R.string.swap_parameters_body),
                "",
                getString(R.string.okay),
            ) {}
        }

        binding.setting.click {
            viewModel.settings()
        }

        // Six blank, unchecked placeholders fill the grid until tradeItems delivers data.
        val list =
            arrayListOf(
                TradeItem("", "", false),
                TradeItem("", "", false),
                TradeItem("", "", false),
                TradeItem("", "", false),
                TradeItem("", "", false),
                TradeItem("", "", false),
            )

        adapter =
            object : EasyAdapter<TradeItem>(list, R.layout.item_trade) {
                override fun bind(
                    holder: ViewHolder,
                    t: TradeItem,
                    position: Int,
                ) {
                    holder.setText(R.id.value, t.value)
                    holder.getView<View>(R.id.value).isSelected = t.check
                }
            }

        binding.rv.layoutManager = GridLayoutManager(context, 2)
        binding.rv.addItemDecoration(
            object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State,
                ) {
                    // 4dp converted to pixels for every side. For example, density 2.75 gives (4 *
                    // 2.75).toInt() = 11 px.
                    val space = (4 * view.resources.displayMetrics.density).toInt()
                    outRect.set(space, space, space, space)
                }
            },
        )
        binding.rv.adapter = adapter

        adapter.setOnItemClickListener(
            object : MultiItemTypeAdapter.OnItemClickListener {
                override fun onItemClick(
                    view: View,
                    holder: RecyclerView.ViewHolder,
                    position: Int,
                ) {
                    // Single selection: every item is unchecked before the tapped one is checked,
                    // then its value becomes the input.
                    adapter.data.forEach { it.check = false }

                    adapter.data[position].check = true

                    viewModel.oneInput(adapter.data[position].value)

                    adapter.notifyDataSetChanged()
                }

                override fun onItemLongClick(
                    view: View,
                    holder: RecyclerView.ViewHolder,
                    position: Int,
                ): Boolean {
                    return false
                }
            },
        )

        // Created after the grid's adapter is set, and tied to the view lifecycle. It is dropped
        // in onDestroyView.
        tradeShimmer = LifecycleShimmer(binding.rv, viewLifecycleOwner, false)

        // Each call returns a new adapter with its own empty list, so sells and buys never share
        // data.
        sellPrints = printsAdapter()

        buyPrints = printsAdapter()

        binding.txs.layoutManager = LinearLayoutManager(requireContext())
        binding.txBuys.layoutManager = LinearLayoutManager(requireContext())

        binding.txs.adapter = sellPrints
        binding.txBuys.adapter = buyPrints

        renderPrints()

        initViewPager()

        renderTradeMode()

        // Resource 0 clears the check image when the restored flag is false.
        binding.olnyCheck.setImageResource(
            if (isOlny) R.drawable.ic_base_check else 0,
        )
    }

    /** Keep slider aligned with user input when not dragging fraction control */
    private fun syncSlider(
        opt: Ref.BooleanRef,
        f: SwapMemeFragment,
    ) {
        // Skips while the slider listener is writing, which stops the slider from jumping to a
        // rounded value mid-drag.
        if (opt.element) return

        val base =
            if (f.viewModel.tradeMode == "buy") f.viewModel.toAsset.value else f.viewModel.fromAsset.value

        val balance = base?.balance ?: BigDecimal.ZERO

        val input = f.viewModel.mInput.value?.toBigDecimalOrNull() ?: BigDecimal.ZERO

        f.binding.amountSlider.setEnabled(balance.signum() > 0)

        // Progress is input × 100 / balance, rounded HALF_UP to a whole number and clamped to
        // 0..100. For example, input 0.3 with balance 1.2 gives 30 / 1.2 = 25, and input 5 with
        // balance 2 gives 250, clamped to 100. With no positive balance the slider is disabled and
        // set to 0.
        f.binding.amountSlider.setProgress(
            if (balance.signum() > 0) {
                input
                    .movePointRight(2)
                    .divide(balance, 0, RoundingMode.HALF_UP)
                    .coerceIn(BigDecimal.ZERO, BigDecimal(100))
                    .toInt()
            } else {
                0
            },
        )
    }

    private fun initViewPager() {
        /** Keep child fragments after configuration change */
        holder = childFragmentManager.findFragmentByTag("f0") as? MemeHolderFragment ?: holder

        history = childFragmentManager.findFragmentByTag("f1") as? MemeHistoryFragment ?: history

        val tablayout = binding.tabLayout

        val viewpager = binding.assetsViewPager

        viewpager.adapter =
            object : FragmentStateAdapter(this) {
                // createFragment only receives positions 0 and 1.
                override fun getItemCount(): Int = 2

                override fun createFragment(position: Int): Fragment {
                    return when (position) {
                        0 -> holder

                        1 -> history

                        else -> holder
                    }
                }
            }

        TabLayoutMediator(tablayout, viewpager) { tab, position ->
            tab.text =
                when (position) {
                    0 -> getString(R.string.my_position)

                    1 -> getString(R.string.history_trade)

                    else -> getString(R.string.my_position)
                }
        }.attach()
    }

    override fun onResume() {
        super.onResume()

        // Returns early when the fragment is no longer attached to an activity.
        if (!isAdded) return

        // Paired with pausePage in onPause and onDestroyView.
        viewModel.isFocus = true

        if (needsInitialLoad) {
            loadData()
        } else {
            viewModel.reload()
        }
    }

    override fun onPause() {
        super.onPause()

        viewModel.pausePage()
    }

    override fun onStart() {
        super.onStart()

        // EventBus throws when the same subscriber registers twice, so registration is checked
        // first.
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

    override fun loadData() {
        // When called before the fragment is resumed, this only sets the flag; onResume then calls
        // it again.
        if (!isResumed) {
            needsInitialLoad = true
            return
        }

        needsInitialLoad = false

        // The shimmer shows only when trade items have never been delivered.
        tradeShimmer?.setLoading(viewModel.tradeItems.value == null)

        viewModel.initByDefault()
    }

    override fun onDestroyView() {
        // Pauses the view model before the view goes away and drops the shimmer, which belongs to
        // the destroyed view.
        viewModel.pausePage()

        tradeShimmer = null

        super.onDestroyView()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMemeCa(it: EventMemeCa) {
        // Loads data only through the callback, after the new chain and contract are set.
        viewModel.setMemeParams(it.chainId, it.ca) {
            loadData()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMarketTx(it: EventMarketTx) {
        // Events can arrive after onDestroyView or before onPageCreated, when there is no view or
        // the adapters are not created yet.
        if (view == null || !::sellPrints.isInitialized) {
            return
        }

        renderPrints()
    }

    /** Market recents: show up to five sells and five buys */
    private fun renderPrints() {
        // Keeps the first five records of each type in txItems order. Records whose type is
        // neither "sell" nor "buy" are not shown.
        val sells = viewModel.txItems.filter { it.type == "sell" }.take(5)
        val buys = viewModel.txItems.filter { it.type == "buy" }.take(5)

        val all = sells + buys

        /**
         * Largest volume among the shown trade records
         */
        maximumVolume =
            all
                .mapNotNull { it.vol.toBigDecimalOrNull() }
                .maxOrNull() ?: BigDecimal.ZERO

        sellPrints.data = sells.toMutableList()
        buyPrints.data = buys.toMutableList()

        sellPrints.notifyDataSetChanged()
        buyPrints.notifyDataSetChanged()

        // Each side shows its empty placeholder on its own when it has no records.
        binding.emptySells.visibility = if (sells.isEmpty()) View.VISIBLE else View.GONE
        binding.emptyBuys.visibility = if (buys.isEmpty()) View.VISIBLE else View.GONE
    }

    /**
     * Creates an adapter for displaying trade records.
     *
     * @return An adapter for handling trade record data.
     */
    private fun printsAdapter() =
        object : EasyAdapter<TradeRecord>(ArrayList<TradeRecord>(), R.layout.item_spot_fill) {
            override fun bind(
                holder: ViewHolder,
                t: TradeRecord,
                position: Int,
            ) {
                holder.setText(R.id.vol, t.vol)
            }
        }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventSend(it: EventSend) {
        // Only events whose source is "one" or "market" reach the view model; others are ignored.
        if (it.source == "one" || it.source == "market") {
            viewModel.updateSendStatus(it)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventStatus(it: EventStatus) {
        // Same source filter as onEventSend, forwarding the chain, transaction id and status.
        if (it.source == "one" || it.source == "market") {
            viewModel.updateSynStatus(it.chainId, it.txId, it.status)
        }
    }

    /**
     * Exposes the view model's current cid.
     */
    fun currCid(): String = viewModel.cid

    fun currCa(): String = viewModel.ca

    private companion object {
        /**
         * Bundle key for the only flag saved in onSaveInstanceState.
         */
        const val KEY_CURRENT_ONLY = "currentPairOnly"
    }
}
