/*
 * Shows a dApp catalog as a single RecyclerView built from a ConcatAdapter. Its first section is a
 * fixed header holding the category tabs, a featured pager with dots, and the loading and empty
 * labels. Its second section is swapped out whenever the selected category changes. The view
 * model's dapps and loading LiveData feed into groups and then into renderCatalog. That method
 * sets visibility and rebuilds tabs, featured state and sections only when the groups, the
 * selected tag or the empty-loading state have changed. The selected tag and slide survive
 * recreation through the saved state, and onDestroyView unhooks the listeners and clears the
 * render snapshot.
 */
package xyz.evvario.wallet.fragments

import android.graphics.Typeface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import dagger.hilt.android.AndroidEntryPoint

import xyz.evvario.wallet.R
import xyz.evvario.wallet.adapter.AexDappCampaignAdapter
import xyz.evvario.wallet.database.common.entity.DappEntity
import xyz.evvario.wallet.databinding.AexDappCatalogHeaderBinding
import xyz.evvario.wallet.databinding.TabFragmentDappBinding
import xyz.evvario.wallet.util.AppUtil
import xyz.evvario.wallet.util.Dapp
import xyz.evvario.wallet.util.DappFeaturedSelection
import xyz.evvario.wallet.util.ImageUtil
import xyz.evvario.wallet.util.RouteUtil
import xyz.evvario.wallet.util.click
import xyz.evvario.wallet.viewmodel.TabDappViewModel
import xyz.evvario.wallet.widgets.AexDappDot
import xyz.evvario.wallet.widgets.clipAexCampaignCorners

@AndroidEntryPoint
class TabDappFragment : Hilt_TabDappFragment() {

    private lateinit var binding: TabFragmentDappBinding
    /**
     * The view of the single header item, reused by every holder the header adapter creates.
     */
    private lateinit var header: AexDappCatalogHeaderBinding
    /**
     * Holds the header adapter plus at most one content adapter, which renderSections replaces.
     */
    private lateinit var catalogAdapter: ConcatAdapter

    private val viewModel: TabDappViewModel by viewModels()
    private var groups: List<Dapp> = emptyList()
    /**
     * Null means the Explore tab, which shows the featured pager and one plate per non-empty
     * group.
     */
    private var selectedTag: String? = null
    /**
     * Snapshot of the last render, compared in renderCatalog to skip rebuilds; null forces the
     * first rebuild, because a Boolean never equals null.
     */
    private var renderedGroups: List<Dapp>? = null
    private var renderedTag: String? = null
    private var renderedEmptyLoading: Boolean? = null
    /**
     * Index of the featured page; renderFeatured clamps it to the current slide count.
     */
    private var selectedSlide: Int = 0
    private var featuredAdapter: AexDappCampaignAdapter? = null
    private var contentAdapter: RecyclerView.Adapter<*>? = null
    private var pageCallback: ViewPager2.OnPageChangeCallback? = null
    private var featuredLayoutListener: View.OnLayoutChangeListener? = null
    /**
     * The pending sizing task, kept so that a newer request can cancel an older one.
     */
    private var featuredSizing: Runnable? = null
    /**
     * Kept so a second tap cannot stack dialogs and so the dialog is dismissed with the view.
     */
    private var noticeDialog: AlertDialog? = null

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): TabFragmentDappBinding {
        binding = TabFragmentDappBinding.inflate(inflater, container, false)
        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner
        binding.categoryList.layoutManager = LinearLayoutManager(requireContext())
        // Not attached here; the RecyclerView adds this view itself when it lays out the header
        // item.
        header = AexDappCatalogHeaderBinding.inflate(inflater, binding.categoryList, false)
        // The catalog header is the first single-item section of the list.
        catalogAdapter = ConcatAdapter(object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            // Every holder wraps the same header.root, which works because the item count is fixed
            // at 1.
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                object : RecyclerView.ViewHolder(header.root) {}
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = Unit
            override fun getItemCount() = 1
            // Once the header is attached, the pager has a real width, so its height is
            // recomputed.
            override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) = scheduleFeaturedHeight()
        })
        // Sections are removed and re-added as whole adapters, so item animations are turned off.
        binding.categoryList.itemAnimator = null
        binding.categoryList.adapter = catalogAdapter
        return binding
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On first creation the bundle is null, which gives the Explore tab and slide 0.
        selectedTag = savedInstanceState?.getString("dapp_category")
        selectedSlide = savedInstanceState?.getInt("dapp_slide") ?: 0
    }

    /**
     * Left empty; data arrives through the observers and through refresh in onResume.
     */
    override fun loadData() {
    }

    override fun onPageCreated() {
        // Runs first so featuredAdapter exists before any observer-driven render reads its
        // itemCount.
        initFeatured()
        // orEmpty covers a null value before the first load.
        groups = viewModel.dapps.value.orEmpty()
        viewModel.netIcon.observe(viewLifecycleOwner) { icon ->
            ImageUtil.loadChainIcon(binding.neticon, icon)
        }
        viewModel.loading.observe(viewLifecycleOwner) { renderCatalog() }
        viewModel.dapps.observe(viewLifecycleOwner) {
            groups = it
            renderCatalog()
        }

        binding.searchBoxContainer.click {
            RouteUtil.navgation("/app/search/dapp")
        }
        header.dappNotice.setOnClickListener {
            // A tap while the dialog is showing does nothing.
            if (noticeDialog?.isShowing == true) return@setOnClickListener
            noticeDialog = AlertDialog.Builder(requireContext())
                .setTitle(R.string.aex_dapp_third_party)
                .setMessage(R.string.dapp_external_notice)
                .setPositiveButton(android.R.string.ok, null)
                .create()
                .apply {
                    // Clearing the reference on dismiss lets the next tap build a new dialog.
                    setOnDismissListener { noticeDialog = null }
                    show()
                }
        }
    }

    private fun renderCatalog() {
        val loading = viewModel.loading.value == true
        // The spinner shows only while loading with nothing yet to display.
        header.loadingApps.isVisible = loading && groups.isEmpty()
        // A tag that is no longer present is dropped only after loading ends, so a tag restored
        // from saved state survives while data is still loading.
        if (!loading && selectedTag != null && groups.none { it.menu.tag == selectedTag }) {
            selectedTag = null
        }
        // True only when the selected group exists and its list is empty.
        val selectedEmpty = selectedTag != null &&
            groups.firstOrNull { it.menu.tag == selectedTag }?.dapps?.isEmpty() == true
        // With groups empty and not loading, all{} on an empty list is true, so the empty label
        // shows.
        header.emptyApps.isVisible = !loading && (selectedEmpty || groups.all { it.dapps.isEmpty() })
        val emptyLoading = groups.isEmpty() && loading
        // Lists are compared with equals, so a re-emitted list with equal contents triggers no
        // rebuild.
        if (renderedGroups != groups || renderedTag != selectedTag || renderedEmptyLoading != emptyLoading) {
            renderedGroups = groups
            renderedTag = selectedTag
            renderedEmptyLoading = emptyLoading
            renderCategories()
            renderFeatured()
            renderSections()
            scheduleFeaturedHeight()
        }
    }

    private fun initFeatured() {
        featuredAdapter = AexDappCampaignAdapter()
        header.featuredPager.adapter = featuredAdapter
        // Keeps one neighbouring page bound on each side of the current one.
        header.featuredPager.offscreenPageLimit = 1
        header.featuredPager.clipAexCampaignCorners()
        // Only width changes reschedule sizing, so the height change that sizing applies does not
        // trigger itself again.
        val listener = View.OnLayoutChangeListener { _, left, _, right, _, oldLeft, _, oldRight, _ ->
            if (right - left != oldRight - oldLeft) scheduleFeaturedHeight()
        }
        header.featuredPager.addOnLayoutChangeListener(listener)
        featuredLayoutListener = listener
        val callback = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Positions outside the adapter's current range are ignored.
                if (position >= 0 && position < (featuredAdapter?.itemCount ?: 0)) {
                    selectedSlide = position
                    updateDotSelection()
                }
            }
        }
        header.featuredPager.registerOnPageChangeCallback(callback)
        pageCallback = callback
    }

    private fun renderFeatured() {
        val slideCount = featuredAdapter?.itemCount ?: 0
        // Example: with selectedSlide 4 and three slides, it becomes 2; with zero slides the upper
        // bound becomes 0 rather than -1, so coerceIn does not throw.
        selectedSlide = selectedSlide.coerceIn(0, (slideCount - 1).coerceAtLeast(0))
        if (header.featuredPager.currentItem != selectedSlide) header.featuredPager.setCurrentItem(selectedSlide, false)
        // Featured slides appear only on the Explore tab, and only when there are any.
        header.featuredContainer.isVisible = slideCount > 0 && selectedTag == null
        ensureDots()
    }

    private fun scheduleFeaturedHeight() {
        val pager = header.featuredPager
        // Cancelling the pending task collapses several triggers in one pass into a single
        // measurement on the next message loop turn.
        featuredSizing?.let(pager::removeCallbacks)
        featuredSizing = Runnable {
            // Skips the run if the fragment is detached, the view is gone, the header was replaced
            // by a newer pager, or the pager is hidden and its width is meaningless.
            if (!isAdded || view == null || header.featuredPager !== pager || header.dappScroll.visibility != View.VISIBLE || header.featuredContainer.visibility != View.VISIBLE) return@Runnable
            // The height is asked for at the pager's current width; if featuredAdapter is null,
            // the run ends.
            val height = featuredAdapter?.preferredHeight(pager.width) ?: return@Runnable
            // Only a positive, changed height is applied; the layout params are reassigned and a
            // layout is requested.
            if (height > 0 && pager.layoutParams.height != height) {
                pager.layoutParams = pager.layoutParams.apply { this.height = height }
                pager.requestLayout()
            }
        }
        pager.post(featuredSizing!!)
    }

    private fun ensureDots() {
        val slideCount = featuredAdapter?.itemCount ?: 0
        // A single slide needs no dots.
        header.featuredDots.isVisible = slideCount > 1
        // Dots are rebuilt only when the slide count changes; otherwise only their selected state
        // is refreshed.
        if (header.featuredDots.childCount != slideCount) {
            header.featuredDots.removeAllViews()
            repeat(slideCount) { index ->
                AexDappDot(requireContext(), index == selectedSlide).apply {
                    // 44dp squares give each dot a usable touch target.
                    layoutParams = LinearLayout.LayoutParams(AppUtil.dp2px(44f), AppUtil.dp2px(44f))
                    // Uses a 1-based position, for example 2 and 3 for the second of three slides.
                    contentDescription = getString(R.string.aex_dapp_slide_accessibility, index + 1, slideCount)
                    // Scrolling the pager fires onPageSelected, which then updates selectedSlide
                    // and the dots.
                    setOnClickListener { header.featuredPager.setCurrentItem(index, true) }
                    header.featuredDots.addView(this)
                }
            }
        }
        updateDotSelection()
    }

    private fun updateDotSelection() {
        for (i in 0 until header.featuredDots.childCount) {
            header.featuredDots.getChildAt(i).setSelected(i == selectedSlide)
        }
    }

    private fun renderCategories() {
        // Records which tab was selected before the rebuild; this is null on the first render.
        val currentIndex = (0 until header.categoryTabs.childCount).firstOrNull {
            header.categoryTabs.getChildAt(it).isSelected
        }
        header.categoryTabs.removeAllViews()
        // The Explore tab has a null tag. distinctBy keeps the first name for each duplicated tag.
        val tabs = listOf<Pair<String?, String>>(null to getString(R.string.aex_dapp_explore)) +
            groups.distinctBy { it.menu.tag }.map { it.menu.tag to it.menu.localName }
        tabs.forEach { (tag, name) ->
            TextView(requireContext()).apply {
                text = name
                textSize = 14f
                gravity = Gravity.CENTER
                isSelected = tag == selectedTag
                isFocusable = true
                isSingleLine = true
                ellipsize = null
                setTypeface(null, if (isSelected) Typeface.BOLD else Typeface.NORMAL)
                setTextColor(requireContext().getColor(if (isSelected) R.color.aex_button_selection_ink else R.color.t3))
                setBackgroundResource(R.drawable.aex_dapp_category_surface)
                minimumHeight = AppUtil.dp2px(48f)
                setPadding(AppUtil.dp2px(8f), AppUtil.dp2px(8f), AppUtil.dp2px(8f), AppUtil.dp2px(8f))
                layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                ).apply { marginEnd = AppUtil.dp2px(2f) }
                setOnClickListener {
                    // Tapping the tab that is already selected does nothing.
                    if (selectedTag != tag) showCategory(tag)
                }
                header.categoryTabs.addView(this)
            }
        }
        // Gives -1 while a restored tag is still missing during loading; getChildAt then returns
        // null and the scroll is skipped.
        val selectedIndex = tabs.indexOfFirst { (tag, _) -> tag == selectedTag }
        // Scrolls only when the selection moved; on the first render null differs from the index,
        // so it scrolls.
        if (currentIndex != selectedIndex) {
            val scrollView = header.categoryScroll
            // Posted so that tab positions and widths are laid out before they are read.
            scrollView.post {
                if (view == null || header.categoryScroll !== scrollView) return@post
                val selectedTab = header.categoryTabs.getChildAt(selectedIndex) ?: return@post
                // Scroll just far enough to bring the selected tab fully into view.
                val targetX = when {
                    // Example: with scrollX 100, width 300 and a tab spanning 350 to 450, 450
                    // exceeds 400, so targetX becomes 150.
                    selectedTab.width > scrollView.width || selectedTab.left < scrollView.scrollX ->
                        selectedTab.left
                    selectedTab.right > scrollView.scrollX + scrollView.width ->
                        selectedTab.right - scrollView.width
                    else -> scrollView.scrollX
                }
                scrollView.scrollTo(targetX, 0)
            }
        }
    }

    internal fun showCategory(tag: String?) {
        selectedTag = tag
        renderCatalog()
        val list = binding.categoryList
        // Posted so the list jumps to the top after the new section is in place; the check skips a
        // list from a destroyed view.
        list.post {
            if (view != null && binding.categoryList === list) {
                (list.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(0, 0)
            }
        }
    }

    private fun renderSections() {
        val selectedGroup = groups.firstOrNull { it.menu.tag == selectedTag }
        // The featured area is hidden whenever a group matching the tag is shown.
        header.dappScroll.isVisible = selectedGroup == null
        // The old section is removed before the new one is added, so the list holds the header
        // plus one section.
        contentAdapter?.let(catalogAdapter::removeAdapter)
        contentAdapter = if (selectedGroup != null) {
            createAdapter(selectedGroup.dapps)
        } else {
            // Only non-empty groups get a plate on the Explore tab.
            val populatedGroups = groups.filter { it.dapps.isNotEmpty() }
            object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                override fun getItemCount() = populatedGroups.size

                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                    object : RecyclerView.ViewHolder(
                        layoutInflater.inflate(R.layout.plate_dapp, parent, false)
                    ) {}

                override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                    val group = populatedGroups[position]
                    holder.itemView.findViewById<View>(R.id.llTitle).setOnClickListener {
                        showCategory(group.menu.tag)
                    }
                    holder.itemView.findViewById<TextView>(R.id.tvMore).apply {
                        // The plate previews three entries; "view all" appears only when there are
                        // more, showing the total.
                        isVisible = group.dapps.size > 3
                        text = getString(R.string.aex_dapp_view_all, group.dapps.size)
                    }
                    holder.itemView.findViewById<TextView>(R.id.tvTitle).text = group.menu.localName
                    holder.itemView.findViewById<RecyclerView>(R.id.rcView).apply {
                        // Nested scrolling is off, so the outer list does the scrolling.
                        isNestedScrollingEnabled = false
                        itemAnimator = null
                        layoutManager = LinearLayoutManager(requireContext())
                        // Every bind creates a fresh adapter for that group's first three entries.
                        adapter = createAdapter(group.dapps.take(3))
                    }
                }
            }
        }
        catalogAdapter.addAdapter(contentAdapter!!)
    }

    internal fun createAdapter(entries: List<DappEntity>) =
        object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount() = entries.size

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                object : RecyclerView.ViewHolder(
                    layoutInflater.inflate(R.layout.item_aex_dapp_list, parent, false)
                ) {}

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                val entry = entries[position]
                holder.itemView.findViewById<TextView>(R.id.tvName).text = entry.localName
                holder.itemView.findViewById<TextView>(R.id.tvIntro).apply {
                    text = entry.localIntr
                    // Rows with a blank intro hide that line.
                    isVisible = text.isNotBlank()
                }
                ImageUtil.loadDappIcon(
                    holder.itemView.findViewById(R.id.dappIcon),
                    entry.img,
                    entry.localName,
                )
                holder.itemView.setOnClickListener {
                    openDapp(entry)
                }
            }
        }

    internal fun openDapp(item: DappEntity) {
        // When browserRoute returns null, nothing is navigated.
        DappFeaturedSelection.browserRoute(item.url)?.let(RouteUtil::navgation)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // These keys must match the ones read in onCreate.
        outState.putString("dapp_category", selectedTag)
        outState.putInt("dapp_slide", selectedSlide)
        super.onSaveInstanceState(outState)
    }

    override fun onDestroyView() {
        noticeDialog?.dismiss()
        noticeDialog = null
        // Listeners are unregistered before the adapters are cleared.
        pageCallback?.let(header.featuredPager::unregisterOnPageChangeCallback)
        featuredLayoutListener?.let(header.featuredPager::removeOnLayoutChangeListener)
        featuredSizing?.let(header.featuredPager::removeCallbacks)
        featuredSizing = null
        header.featuredPager.adapter = null
        binding.categoryList.adapter = null
        contentAdapter = null
        pageCallback = null
        featuredLayoutListener = null
        featuredAdapter = null
        // Resetting the snapshot makes the next view's first renderCatalog rebuild into its new
        // header; selectedTag and selectedSlide are kept so the new view restores them.
        groups = emptyList()
        renderedGroups = null
        renderedTag = null
        renderedEmptyLoading = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume; the results arrive through the observers set up in onPageCreated.
        if (isAdded) viewModel.refresh()
    }
}
