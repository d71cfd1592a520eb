/*
 * Runs the sign-in screen. It shows an intro pager over three raw animation resources with
 * indicator dots, a language menu, a bottom sheet of growth stages, and two buttons that call
 * viewModel.capture once the protocol is accepted. The pager turns itself through the advance
 * runnable, which scheduleAdvance posts after five seconds. That post is cancelled on pause,
 * during drags and while the story sheet is open. The flag showingStory is read by the runnable,
 * by the adapter and by scheduleAdvance, and every page change rebinds all pages so only the
 * current one animates. initBinding must run before anything reads the lateinit binding.
 */
package xyz.evvario.wallet.activity

import android.content.Intent
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.provider.Settings
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.widget.PopupMenu
import androidx.core.view.WindowCompat
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetDialog
import dagger.hilt.android.AndroidEntryPoint
import xyz.evvario.wallet.R
import xyz.evvario.wallet.adapter.LoginAdapter
import xyz.evvario.wallet.databinding.ActivityLoginBinding
import xyz.evvario.wallet.pop.POPImport
import xyz.evvario.wallet.util.AppUtil
import xyz.evvario.wallet.util.click
import xyz.evvario.wallet.viewmodel.LoginViewModel
import xyz.evvario.wallet.widgets.HoppMotionView

@AndroidEntryPoint
class LoginActivity : Hilt_LoginActivity<ActivityLoginBinding>() {
    override val requiresAccount = false
    private val viewModel: LoginViewModel by viewModels()
    /**
     * Holds the import dialog returned by AppUtil.showImport so that onActivityResult can pass
     * results to it; onDestroy clears it.
     */
    var pop: POPImport? = null
    private lateinit var binding: ActivityLoginBinding
    /**
     * Order matters: index 1 is bound through Glide as a GIF in the ImageView, and the other
     * indexes go to HoppMotionView.
     */
    private val introArt = intArrayOf(
        R.raw.aex_launch_egg,
        R.raw.aex_intro_hatch,
        R.raw.aex_launch_flame
    )
    /**
     * True while the growth sheet is open. It blocks auto-advance and makes every page bind
     * without motion.
     */
    private var showingStory = false
    /**
     * Returns without doing anything while the user drags or a scroll settles. It wraps around:
     * with three pages, item 2 moves to (2 + 1) % 3 = 0. It does not repost itself; the next post
     * comes from the idle scroll-state callback once the smooth scroll ends.
     */
    private val advance = Runnable {
        val pager = binding.welcomePager
        if (pager.scrollState != ViewPager2.SCROLL_STATE_IDLE || showingStory) return@Runnable
        pager.setCurrentItem((pager.currentItem + 1) % introArt.size, true)
    }

    /**
     * Reading binding before initBinding has run throws UninitializedPropertyAccessException,
     * because the property is lateinit.
     */
    override fun getViewBinding(): ActivityLoginBinding {
        return binding
    }

    override fun initBinding() {
        binding = ActivityLoginBinding.inflate(layoutInflater)
        binding.viewModel = viewModel
    }

    override fun initUI() {
        binding.designPreview.visibility = View.GONE
        val insetsController = WindowCompat.getInsetsController(window, window.decorView)
        // A light appearance asks the system for dark bar icons, to suit a light background.
        insetsController.isAppearanceLightStatusBars = true
        insetsController.isAppearanceLightNavigationBars = true
        setupIntro()
        // Each menu item id is its index in choices, so the click maps back to a locale code; for
        // example, item 2 gives "zh_TW".
        binding.growthLanguage.setOnClickListener { anchor ->
            val choices = listOf(
                "en_US" to "English",
                "zh_CN" to "简体中文",
                "zh_TW" to "繁體中文"
            )
            PopupMenu(this, anchor).apply {
                choices.forEachIndexed { index, (_, label) -> menu.add(0, index, index, label) }
                setOnMenuItemClickListener { item ->
                    AppUtil.updateLocale(choices[item.itemId].first)
                    true
                }
            }.show()
        }
        binding.growthStory.setOnClickListener { showGrowthStory() }
        // Captures with null only after the protocol callback reports acceptance.
        click(binding.right) {
            AppUtil.showProtocol {
                if (it) {
                    viewModel.capture(null)
                }

            }
        }
        // After acceptance, opens the import dialog and keeps it in pop so activity results reach
        // it; the imported value is passed to capture.
        click(binding.left) {
            AppUtil.showProtocol {
                if (it) {
                    pop = AppUtil.showImport {
                        viewModel.capture(it)
                    }
                }
            }
        }
        // The entrance animation runs only when the animator duration scale is above zero, with 1
        // taken as the default if unset. At scale 0 the bottom panel stays at its laid-out
        // position, fully opaque.
        if (Settings.Global.getFloat(contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 1f) > 0f) {
            binding.bottom.translationY = AppUtil.dp2px(10f).toFloat()
            binding.bottom.alpha = 0f
            binding.bottom.animate().translationY(0f).alpha(1f).setDuration(280).start()
        }
    }

    private fun Int.dp(): Int = AppUtil.dp2px(toFloat())

    /**
     * Builds the sheet's whole view tree in code: a bold title, then one row per stage, each with
     * an image and a name.
     */
    private fun showGrowthStory() {
        val sheet = BottomSheetDialog(this)
        val content = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(24.dp(), 24.dp(), 24.dp(), 32.dp())
            setBackgroundColor(getColor(R.color.bg1))
            addView(TextView(this@LoginActivity).apply {
                setText(R.string.aex_ui_growth)
                textSize = 23f
                setTextColor(getColor(R.color.t1))
                setTypeface(typeface, Typeface.BOLD)
            })
            // drop(2) skips the first two stages; if the list has two or fewer, the sheet shows
            // only the title.
            LoginAdapter.stages.drop(2).forEach { stage ->
                addView(LinearLayout(this@LoginActivity).apply {
                    gravity = Gravity.CENTER_VERTICAL
                    setPadding(0, 16.dp(), 0, 12.dp())
                    addView(ImageView(this@LoginActivity).apply {
                        setImageResource(stage.image)
                        scaleType = ImageView.ScaleType.FIT_CENTER
                        importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
                    }, LinearLayout.LayoutParams(100.dp(), 110.dp()))
                    addView(LinearLayout(this@LoginActivity).apply {
                        orientation = LinearLayout.VERTICAL
                        setPadding(18.dp(), 0, 0, 0)
                        // The list holds a single pair, so each row gets exactly one bold 23sp
                        // name label.
                        listOf(stage.name to 23f).forEach { (value, size) ->
                            addView(TextView(this@LoginActivity).apply {
                                setText(value)
                                textSize = size
                                setTextColor(getColor(R.color.t1))
                                setPadding(0, 4.dp(), 0, 4.dp())
                                setTypeface(typeface, Typeface.BOLD)
                            })
                        }
                    }, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
                })
            }
        }
        sheet.setContentView(ScrollView(this).apply { addView(content) })
        // The flag must be set before the rebind, because onBindViewHolder reads it to turn off
        // motion on every page.
        showingStory = true
        binding.welcomePager.adapter?.notifyItemRangeChanged(0, introArt.size)
        binding.welcomePager.removeCallbacks(advance)
        // On dismiss, the flag is cleared, pages are rebound so the current one animates again,
        // and the countdown restarts.
        sheet.setOnDismissListener {
            showingStory = false
            binding.welcomePager.adapter?.notifyItemRangeChanged(0, introArt.size)
            scheduleAdvance()
        }
        sheet.show()
    }

    /**
     * Read on every access, so a change to the setting applies at the next bind or schedule.
     */
    private val allowMotion: Boolean
        get() = Settings.Global.getFloat(contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 1f) > 0f

    private fun scheduleAdvance() {
        // Removing first keeps at most one pending advance. The STARTED check stops a post from
        // being queued while the activity is stopped.
        binding.welcomePager.removeCallbacks(advance)
        if (allowMotion && !showingStory && lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            binding.welcomePager.postDelayed(advance, 5_000)
        }
    }

    private fun setupIntro() {
        val pager = binding.welcomePager
        pager.adapter = object : RecyclerView.Adapter<IntroHolder>() {
            override fun getItemCount() = introArt.size
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                IntroHolder(layoutInflater.inflate(R.layout.aex_intro_stage, parent, false))
            override fun onBindViewHolder(holder: IntroHolder, position: Int) {
                // The GIF animates only on the current page, with motion allowed and no sheet
                // open; otherwise Glide loads it as a still bitmap.
                val gif = position == 1
                holder.art.visibility = if (gif) View.VISIBLE else View.GONE
                holder.motion.visibility = if (gif) View.GONE else View.VISIBLE
                if (gif) {
                    if (allowMotion && position == pager.currentItem && !showingStory) {
                        Glide.with(holder.art).asGif().load(introArt[position]).into(holder.art)
                    } else {
                        Glide.with(holder.art).asBitmap().load(introArt[position]).into(holder.art)
                    }
                } else {
                    // Only the current page plays motion, and only when the story sheet is closed.
                    holder.motion.motionEnabled = position == pager.currentItem && !showingStory
                    holder.motion.showAnimation(introArt[position])
                    holder.motion.playLoop()
                }
            }
            override fun onViewRecycled(holder: IntroHolder) {
                // Clears the Glide request so a recycled holder does not keep a running or
                // late-arriving image.
                Glide.with(holder.art).clear(holder.art)
            }
        }
        // Each dot is a tap target 32dp wide and full height, around a 5dp-tall bar. The bar's 1px
        // width is replaced by selectDot straight after setup. Descriptions read like "2 / 3", and
        // a tap scrolls smoothly only when motion is allowed.
        repeat(introArt.size) { index ->
            val dot = FrameLayout(this).apply {
                contentDescription = "${index + 1} / ${introArt.size}"
                isFocusable = true
                setOnClickListener { pager.setCurrentItem(index, allowMotion) }
                addView(View(context), FrameLayout.LayoutParams(1, AppUtil.dp2px(5f), Gravity.CENTER))
            }
            binding.pageDots.addView(dot, LinearLayout.LayoutParams(AppUtil.dp2px(32f), ViewGroup.LayoutParams.MATCH_PARENT))
        }
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                selectDot(position)

                // Rebind all pages so only the current one animates
                pager.post { pager.adapter?.notifyItemRangeChanged(0, introArt.size) }
            }
            override fun onPageScrollStateChanged(state: Int) {
                // Any drag or settle cancels the countdown, and reaching idle starts a fresh five
                // seconds, so a touch resets the timer.
                if (state == ViewPager2.SCROLL_STATE_IDLE) scheduleAdvance() else pager.removeCallbacks(advance)
            }
        })
        // Sets the dots for the starting page, since no selection callback has fired yet.
        selectDot(pager.currentItem)
    }

    /**
     * Gives the selected bar a width of 19dp and the others 7dp, each with a new rounded
     * GradientDrawable in the selected or unselected color.
     */
    private fun selectDot(position: Int) {
        repeat(introArt.size) { index ->
            val dot = binding.pageDots.getChildAt(index) as FrameLayout
            val bar = dot.getChildAt(0)
            dot.isSelected = index == position

            (bar.layoutParams as FrameLayout.LayoutParams).width = AppUtil.dp2px(
                if (dot.isSelected) 19f else 7f
            )
            // Only reassigning the params requests a new layout; changing the width field alone
            // would not resize the bar.
            bar.layoutParams = bar.layoutParams

            bar.background = GradientDrawable().apply {
                cornerRadius = AppUtil.dp2px(5f).toFloat()
                setColor(
                    if (dot.isSelected) 0xFFC5FF31.toInt()
                    else 0xFFEBEBEB.toInt()
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Guarded because binding is lateinit. Resuming restarts the countdown.
        if (::binding.isInitialized) scheduleAdvance()
    }

    override fun onPause() {
        // Cancels the pending advance so pages do not change while the screen is not in the
        // foreground.
        if (::binding.isInitialized) binding.welcomePager.removeCallbacks(advance)
        super.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        pop = null
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 11101 is forwarded, and only if an import dialog was opened; other
        // codes reach just the superclass.
        when (requestCode) {
            11101 -> pop?.sign(
                data
            )
        }
    }

    /**
     * Holds both views from aex_intro_stage; onBindViewHolder shows one and hides the other,
     * depending on position.
     */
    private class IntroHolder(view: View) : RecyclerView.ViewHolder(view) {
        val art: ImageView = view.findViewById(R.id.introArt)
        val motion: HoppMotionView = view.findViewById(R.id.introMotion)
    }
}
