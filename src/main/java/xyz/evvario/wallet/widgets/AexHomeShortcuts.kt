/*
 * Builds four equal-width tiles as the strip's properties initialise, in the order Agent, Invite,
 * Receive, More, and each tile adds itself to the strip as it is built. Tiles ignore taps until
 * bind attaches their actions. bind also gives More a handler that opens at most one all-apps
 * dialog at a time; that dialog is dismissed when the strip detaches. The Receive icon is a shared
 * field, so useWalletReceiveArtwork can replace it later.
 */
package xyz.evvario.wallet.widgets

import android.animation.AnimatorInflater
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import kotlin.math.roundToInt
import xyz.evvario.wallet.R
import xyz.evvario.wallet.activity.AgentCatalogActivity
import xyz.evvario.wallet.trading.perps.PerpetualTradeActivity
import xyz.evvario.wallet.trading.stocks.XStockBuyActivity

/**
 * Home shortcut strip with Agent, Invite, Receive and More tiles. Invite and More play looping
 * motion art; More opens the all-apps dialog.
 */
class AexHomeShortcuts @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
) : LinearLayout(context, attrs) {

    // Created before the tiles, which reuse it as the Receive icon.
    private val receiveArt = ImageView(context)

    /**
     * Declaration order sets the on-screen order, since each tile call appends to the strip.
     */
    private val agent = tile(R.id.actionAgent, R.string.mine_agent, R.drawable.aex_xd_home_agent)
    private val invite = tile(R.id.actionInvite, R.string.invite, R.drawable.aex_shortcut_invite)
    private val receive = tile(R.id.actionReceive, R.string.agent_receive, R.drawable.aex_xd_home_receive)
    private val more = tile(R.id.actionMore, R.string.more, R.drawable.aex_shortcut_more)
    private var dialog: Dialog? = null

    private fun tile(viewId: Int, label: Int, glyph: Int): LinearLayout =
        LinearLayout(context).apply {
            id = viewId
            orientation = VERTICAL
            gravity = Gravity.CENTER
            isFocusable = true
            isClickable = true
            contentDescription = context.getString(label)
            stateListAnimator = AnimatorInflater.loadStateListAnimator(
                context,
                R.animator.aex_press_feedback,
            )

            val icon = FrameLayout(context).apply {
                background = GradientDrawable().apply {
                    setColor(context.getColor(R.color.xd_home_slot))
                    cornerRadius = dp(10).toFloat()
                }
            }
            // Invite and More play looping motion and ignore their glyph argument; Receive reuses
            // the receiveArt field, and Agent gets a new ImageView.
            val art: View = when (viewId) {
                R.id.actionInvite -> HoppMotionView(context).apply {
                    setAnimation(R.raw.aex_gift)
                    playLoop()
                }
                R.id.actionMore -> HoppMotionView(context).apply {
                    setAnimation(R.raw.aex_more)
                    playLoop()
                }
                else -> (if (viewId == R.id.actionReceive) receiveArt else ImageView(context)).apply {
                    setImageResource(glyph)
                }
            }
            // The art and label are hidden from accessibility because the tile's
            // contentDescription already announces the label.
            art.importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO
            icon.addView(art, FrameLayout.LayoutParams(dp(32), dp(32), Gravity.CENTER))
            addView(
                icon,
                LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    resources.getDimensionPixelSize(R.dimen.aex_home_action_slot_height),
                ),
            )

            addView(
                TextView(context).apply {
                    setText(label)
                    setTextColor(context.getColor(R.color.t1))
                    textSize = 15f
                    typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
                    gravity = Gravity.CENTER
                    // Labels may wrap to a second line in narrow columns.
                    maxLines = 2
                    importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO
                },
                LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
                    topMargin = resources.getDimensionPixelSize(R.dimen.aex_home_action_label_gap)
                },
            )
            this@AexHomeShortcuts.addView(
                this,
                LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f).apply {
                    // childCount is read before this tile is added, so the first tile (Agent) gets
                    // no start margin and each later tile gets 10 dp.
                    if (this@AexHomeShortcuts.childCount != 0) marginStart = dp(10)
                },
            )
        }

    /**
     * Must be called before the tiles react to taps. openAgent defaults to starting
     * AgentCatalogActivity and serves both the Agent tile and the Agent entry in the More list.
     */
    fun bind(
        onReceive: () -> Unit,
        onInvite: () -> Unit,
        tools: List<WalletTool>,
        openAgent: () -> Unit = { context.startActivity(Intent(context, AgentCatalogActivity::class.java)) },
    ) {
        agent.setOnClickListener { openAgent() }
        invite.setOnClickListener { onInvite() }
        receive.setOnClickListener { onReceive() }

        more.setOnClickListener {
            // Rebuilt on every tap: Receive comes first, then the caller's tools, then equities
            // and perps under TRADE, then Agent and Invite under ACTIVITY, all wired to the same
            // callbacks as the tiles.
            val allApps = listOf(
                WalletTool(R.string.agent_receive, R.drawable.aex_xd_home_receive) { onReceive() },
            ) + tools + listOf(
                WalletTool(R.string.aex_trade_equities, R.drawable.aex_nav_market, AppSection.TRADE) {
                    context.startActivity(Intent(context, XStockBuyActivity::class.java))
                },
                WalletTool(R.string.aex_trade_perps, R.drawable.aex_nav_trade, AppSection.TRADE) {
                    context.startActivity(Intent(context, PerpetualTradeActivity::class.java))
                },
                WalletTool(R.string.mine_agent, R.drawable.aex_xd_home_agent, AppSection.ACTIVITY, openAgent),
                WalletTool(R.string.invite, R.drawable.aex_shortcut_invite, AppSection.ACTIVITY, onInvite),
            )
            // A tap while a dialog is showing is ignored, so repeated taps never stack dialogs.
            if (dialog?.isShowing == true) return@setOnClickListener
            dialog = AexAllAppsDialog(context, allApps).apply {
                // Clearing the reference lets the next tap open a new dialog.
                setOnDismissListener { dialog = null }
                show()
            }
        }
    }

    override fun onDetachedFromWindow() {
        // Closes any open dialog so it does not stay on screen after the strip leaves its window.
        dialog?.dismiss()
        super.onDetachedFromWindow()
    }

    /**
     * Converts dp to whole pixels with rounding, e.g. 32 at density 2.75 is 88 px, and 10 is 27.5,
     * rounded to 28.
     */
    private fun dp(value: Int): Int = (value * resources.displayMetrics.density).roundToInt()

    /** Swaps the Receive tile's icon for the wallet receive artwork. */
    fun useWalletReceiveArtwork() {
        // Acts on the same ImageView already placed in the Receive tile, so the change shows
        // without rebuilding the tile.
        receiveArt.setImageResource(R.drawable.aex_revision_wallet_receive)
    }
}
