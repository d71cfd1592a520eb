/*
 * Shows a catalog of four agent tiers: a row of generated buttons picks one, and a detail panel
 * shows its name, image, perks, power, localized USDT price and VIP label. The selected index, the
 * rules expander and the comparison panel are plain fields, read back from the saved state before
 * super.onCreate runs and written out in onSaveInstanceState. A fixed comparison text lists every
 * tier. An owned button, shown only when InviteTestProfile.enabled, opens InviteActivity with the
 * selected index.
 */
package xyz.evvario.wallet.activity

import android.content.Intent
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.core.os.ConfigurationCompat
import java.text.NumberFormat
import java.util.Locale
import kotlin.math.roundToInt
import xyz.evvario.wallet.R
import xyz.evvario.wallet.databinding.ActivityAgentCatalogBinding
import xyz.evvario.wallet.service.InviteTestProfile

class AgentCatalogActivity : BaseActivity<ActivityAgentCatalogBinding>() {
    private lateinit var binding: ActivityAgentCatalogBinding
    private var selected = 0
    private var rulesExpanded = false
    private var comparing = false
    /**
     * Order matters: a tier's index here is its button position, the saved "stage" value and the
     * agentTier extra. Each Tier holds name, image and perks resource ids, then price value, power
     * and VIP level.
     */
    private val tiers = listOf(
        Tier(R.string.aex_growth_young_name, R.drawable.aex_growth_young, R.string.agent_perks_young, 100, 1, 0),
        Tier(R.string.aex_growth_teen_name, R.drawable.aex_growth_teen, R.string.agent_perks_teen, 500, 5, 1),
        Tier(R.string.aex_growth_adult_name, R.drawable.aex_growth_adult, R.string.agent_perks_adult, 2_000, 20, 2),
        Tier(R.string.aex_growth_guardian_name, R.drawable.aex_growth_guardian, R.string.agent_perks_guardian, 10_000, 100, 3)
    )

    override fun getViewBinding() = binding
    override fun getNavTitle() = getString(R.string.mine_agent)
    override fun initBinding() { binding = ActivityAgentCatalogBinding.inflate(layoutInflater) }
    /**
     * Converts dp to pixels with rounding; at density 2.75, 3.dp() is 8.25, which rounds to 8
     * pixels.
     */
    private fun Int.dp() = (resources.displayMetrics.density * this).roundToInt()
    override fun onCreate(savedInstanceState: Bundle?) {
        // coerceIn clamps a saved index into 0..3, so select never reads past the tier list.
        selected = savedInstanceState?.getInt("stage", 0)?.coerceIn(tiers.indices) ?: 0
        rulesExpanded = savedInstanceState?.getBoolean("rules", false) ?: false
        comparing = savedInstanceState?.getBoolean("comparing", false) ?: false
        super.onCreate(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putInt("stage", selected)
        outState.putBoolean("rules", rulesExpanded)
        outState.putBoolean("comparing", comparing)
        super.onSaveInstanceState(outState)
    }

    override fun initUI() {
        // Equal weights split the row width among the four buttons, and zeroed minimum widths let
        // long labels shrink. Clearing backgroundTintList and stateListAnimator lets the
        // GradientDrawable set in select show untinted and without the elevation animation.
        tiers.forEachIndexed { index, tier ->
            binding.tiers.addView(Button(this).apply {
                setText(tier.name)
                textSize = 12f
                isAllCaps = false
                gravity = Gravity.CENTER
                setPadding(2.dp(), 0, 2.dp(), 0)
                minWidth = 0
                minimumWidth = 0
                minHeight = 44.dp()
                backgroundTintList = null
                stateListAnimator = null
                setOnClickListener { select(index) }
            }, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f).apply { marginEnd = 3.dp() })
        }
        // Must run after the buttons are added, because select casts child i of binding.tiers to
        // Button for every tier index.
        select(selected)
        binding.comparison.text = comparison()
        displayComparison()
        binding.compareToggle.setOnClickListener {
            comparing = !comparing
            displayComparison()
            // post defers the scroll until the pending layout pass, so compareToggle.top is
            // current and the newly visible comparison has been measured.
            if (comparing) binding.catalogScroll.post { binding.catalogScroll.smoothScrollTo(0, binding.compareToggle.top) }
        }
        displayRules()
        binding.rulesToggle.setOnClickListener {
            rulesExpanded = !rulesExpanded
            displayRules()
        }
        binding.owned.visibility = if (InviteTestProfile.enabled) View.VISIBLE else View.GONE
        binding.closed.visibility = if (InviteTestProfile.enabled) View.GONE else View.VISIBLE
        binding.owned.setOnClickListener {
            // The extras carry a mining flag and the current index, not the Tier itself.
            startActivity(Intent(this, InviteActivity::class.java)
                .putExtra("aex.agent.mining", true)
                .putExtra("agentTier", selected))
        }
    }

    private fun displayComparison() {
        binding.comparison.visibility = if (comparing) View.VISIBLE else View.GONE
        binding.compareToggle.setText(if (comparing) R.string.agent_compare_hide else R.string.agent_compare_show)
    }

    private fun displayRules() {
        binding.rulesText.visibility = if (rulesExpanded) View.VISIBLE else View.GONE
        binding.rulesToggle.isSelected = rulesExpanded
    }

    /**
     * Uses the integer grouping of the first configured locale, or the default locale if there is
     * none; in an English locale, 10_000 becomes "10,000 USDT".
     */
    private fun price(tier: Tier) =
        "${NumberFormat.getIntegerInstance(ConfigurationCompat.getLocales(resources.configuration)[0] ?: Locale.getDefault()).format(tier.value)} USDT"

    /**
     * VIP level 0 gets the base label. Other levels append the number, so the last tier shows the
     * agent_vip text followed by " 3".
     */
    private fun vip(tier: Tier) = if (tier.vip == 0) getString(R.string.agent_vip_base) else "${getString(R.string.agent_vip)} ${tier.vip}"

    private fun comparison() = SpannableStringBuilder().apply {
        append(getString(R.string.agent_common_term))
        tiers.forEach { tier ->
            append("\n\n")
            // start marks where this tier's header begins, so only the name and price run is
            // bolded.
            val start = length
            append("${getString(tier.name)}  ·  ${price(tier)}")
            setSpan(StyleSpan(Typeface.BOLD), start, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            append("\n${getString(R.string.agent_power)} ${tier.power}  ·  ${vip(tier)}")
            append("\n${getString(tier.perks)}")
        }
    }

    /**
     * Rewrites every detail view and restyles all buttons. Each button gets a new
     * GradientDrawable, with fill and text colors swapped between the selected button and the
     * others.
     */
    private fun select(index: Int) {
        selected = index
        val tier = tiers[index]
        binding.stageName.setText(tier.name)
        binding.perks.setText(tier.perks)
        binding.creature.setImageResource(tier.image)
        binding.power.text = "${getString(R.string.agent_power)} · ${tier.power}"
        binding.price.text = price(tier)
        binding.vip.text = vip(tier)
        for (i in tiers.indices) {
            val button = binding.tiers.getChildAt(i) as Button
            button.isSelected = i == index
            button.background = GradientDrawable().apply {
                cornerRadius = 11.dp().toFloat()
                setColor(getColor(if (i == index) R.color.t1 else R.color.bg2))
            }
            button.setTextColor(getColor(if (i == index) R.color.bg1 else R.color.t1))
        }
    }

    private data class Tier(
        val name: Int,
        val image: Int,
        val perks: Int,
        val value: Int,
        val power: Int,
        val vip: Int
    )
}
