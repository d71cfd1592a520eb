/*
 * Builds a clickable card for one ecosystem product, showing its brand, detail text, a link tag
 * and either a still image or a looping animation. The placement passed to render decides the
 * colors, sizes and link styling. render clears and rebuilds the whole view tree, so it can be
 * called again to switch placement; init calls it once during construction. A click either opens a
 * bottom sheet that lists four products above a campaign carousel, or goes straight to the
 * product's domain through DappFeaturedSelection and RouteUtil. contentHeightForWidth measures the
 * single row child so a host can size pages ahead of layout.
 */
package xyz.evvario.wallet.widgets

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Path
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.PathShape
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialog
import xyz.evvario.wallet.R
import xyz.evvario.wallet.util.DappFeaturedSelection
import xyz.evvario.wallet.util.RouteUtil

/** Ecosystem entry card for the home, wallet, campaign and directory placements. */
class AexEcosystemEntry @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    placement: Placement = Placement.HOME,
    private val homeProduct: Product = Product.AXON,
) : LinearLayout(context, attrs) {

    enum class Placement {
        HOME, WALLET, AEX_CAMPAIGN, DAPP
    }

    /**
     * detail is a string resource id. domain is the default link-tag text and also the host of the
     * https URL opened on click.
     */
    enum class Product(val brand: String, val detail: Int, val domain: String) {
        AXON("AXON", R.string.aex_ui_axon_detail, "portal-one.example"),
        AEX("AEX", R.string.aex_ui_aex_detail, "portal-two.example"),
        GRAVITY("GRAVITY ERA", R.string.aex_ui_gravity_detail, "portal-four.example")
    }

    /**
     * Only horizontal padding is set here; vertical spacing comes from the row padding applied in
     * render.
     */
    init {
        orientation = VERTICAL
        setPadding(dp(16), 0, dp(16), 0)
        render(placement)
        isClickable = true
        isFocusable = true
    }

    /**
     * Truncates rather than rounds, unlike the strip's dp: 1 dp at density 2.625 gives 2 px here
     * but 3 px there.
     */
    private fun dp(value: Int): Int = (value * resources.displayMetrics.density).toInt()

    /**
     * bold picks the medium sans-serif family instead of a bold style, so the weight comes from
     * the font family.
     */
    private fun label(text: String, sizeSp: Float, colorRes: Int = R.color.t1, bold: Boolean = false) =
        TextView(context).apply {
            this.text = text
            textSize = sizeSp
            setTextColor(context.getColor(colorRes))
            typeface = Typeface.create(if (bold) "sans-serif-medium" else "sans-serif", Typeface.NORMAL)
        }

    private fun divider() = View(context).apply {
        setBackgroundColor(context.getColor(R.color.bg2))
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, dp(1))
    }

    fun render(placement: Placement) {
        val isWallet = placement == Placement.WALLET
        val isHome = placement == Placement.HOME
        val isDirectory = placement == Placement.DAPP
        // DAPP uses the canvas color, HOME uses the slot color, and WALLET and AEX_CAMPAIGN use
        // aex_card. Only HOME gets the 16 dp radius; the others get 18 dp.
        val card = GradientDrawable().apply {
            setColor(
                context.getColor(
                    when {
                        isDirectory -> R.color.xd_home_canvas
                        isHome -> R.color.xd_home_slot
                        else -> R.color.aex_card
                    }
                )
            )
            cornerRadius = dp(if (isHome) 16 else 18).toFloat()
        }
        // Only HOME and DAPP get touch ripple feedback; the other placements show the plain card.
        background = if (isHome || isDirectory) {
            RippleDrawable(ColorStateList.valueOf(0x20808080), card, null)
        } else {
            card
        }
        // Clearing first keeps repeated render calls from stacking rows, and contentHeightForWidth
        // relies on the row being child 0.
        removeAllViews()
        val row = LinearLayout(context).apply { gravity = Gravity.CENTER_VERTICAL }
        val text = LinearLayout(context).apply { orientation = VERTICAL }
        // WALLET and AEX_CAMPAIGN ignore homeProduct and always show AXON and AEX respectively.
        val product = when (placement) {
            Placement.HOME, Placement.DAPP -> homeProduct
            Placement.WALLET -> Product.AXON
            Placement.AEX_CAMPAIGN -> Product.AEX
        }
        text.addView(label(product.brand, 15f, bold = true))
        val detail = context.getString(
            if (isDirectory && product == Product.AEX) R.string.aex_directory_agent_tagline
            else product.detail,
        )
        text.addView(
            label(detail, 14f).apply { setPadding(0, dp(4), 0, dp(8)) },
        )
        // WALLET shows the localized visit text, a directory AEX card shows a fixed mixed-case
        // label, and everything else shows the raw domain, e.g. HOME with GRAVITY reads
        // "portal-four.example  →".
        val cta = if (isWallet) context.getString(R.string.aex_ui_visit)
        else if (isDirectory && product == Product.AEX) "Portal-Two.Example" else product.domain
        text.addView(
            label("$cta  →", 12f).apply {
                setTextColor(Color.BLACK)
                if (isDirectory) {
                    gravity = Gravity.CENTER
                    minWidth = dp(176)
                    minHeight = dp(28)
                    typeface = Typeface.create("sans-serif", Typeface.BOLD_ITALIC)
                    setPadding(dp(12), 0, dp(16), 0)
                } else {
                    setPadding(dp(8), dp(2), dp(8), dp(2))
                }
                // DAPP uses the notched shape sized by the 176x28 minimums above; the others get a
                // flat rectangle, rounded by 2 dp only on HOME.
                background = if (isDirectory) {
                    directoryLinkBackground()
                } else GradientDrawable().apply {
                    setColor(0xFFC3FF29.toInt())
                    if (isHome) cornerRadius = dp(2).toFloat()
                }
            },
            LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT),
        )
        // Zero width with weight 1 gives the text column whatever width remains after the
        // fixed-size art.
        row.addView(text, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        val artView = if (isWallet) ImageView(context).apply {
            setImageResource(R.drawable.aex_growth_teen)
            scaleType = ImageView.ScaleType.FIT_CENTER
        } else AexBrandMotionView(context).apply {
            monochrome = false
            setAnimation(R.raw.aex_cubes)
            playLoop()
        }
        // The art is square, so one value sets both sides; AEX_CAMPAIGN falls through to the
        // aex_cube_size dimension.
        val cubeSize = when {
            isDirectory -> dp(96)
            isHome -> resources.getDimensionPixelSize(R.dimen.aex_home_campaign_art)
            isWallet -> dp(82)
            else -> resources.getDimensionPixelSize(R.dimen.aex_cube_size)
        }
        row.addView(artView, LayoutParams(cubeSize, cubeSize))
        row.setPadding(0, dp(6), 0, dp(6))
        if (isDirectory) setGravity(Gravity.CENTER_VERTICAL)
        addView(row, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        // Only HOME includes the link text in the spoken description.
        contentDescription = if (isHome) "${product.brand}. $detail. $cta" else "${product.brand}. $detail"
        setOnClickListener {
            if (!isDirectory && (!isHome || product == Product.AXON)) showEcosystem()
            else DappFeaturedSelection.browserRoute("https://${product.domain}/")
                ?.let(RouteUtil::navgation)
        }
    }

    /**
     * Measures the row at an exact width of widthPx minus horizontal padding and an unbounded
     * height, then adds vertical padding back. Example: 360 px at density 2 gives 360 − 32 − 32 =
     * 296 px. A width below the padding clamps to 0. This view itself is not laid out.
     */
    internal fun contentHeightForWidth(widthPx: Int): Int {
        val content = getChildAt(0)
        val contentWidth = (widthPx - paddingLeft - paddingRight).coerceAtLeast(0)
        content.measure(
            MeasureSpec.makeMeasureSpec(contentWidth, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
        )
        return content.measuredHeight + paddingTop + paddingBottom
    }

    /** Link tag with a cut top-right corner, drawn in a 176x28 viewport scaled to the view bounds. */
    private fun directoryLinkBackground(): Drawable {
        // The cut runs from 12 units in along the top edge down to 17 units on the right edge, so
        // the slant is steeper than 45°.
        val width = 176f
        val height = 28f
        val notch = 12f
        val path = Path().apply {
            moveTo(0f, 0f)
            lineTo(width - notch, 0f)
            lineTo(width, 17f)
            lineTo(width, height)
            lineTo(0f, height)
            close()
        }
        return ShapeDrawable(PathShape(path, width, height)).apply {
            paint.color = 0xFFC3FF29.toInt()
        }
    }

    /**
     * A new dialog is built on every call; the × label dismisses it.
     */
    private fun showEcosystem() {
        val dialog = BottomSheetDialog(context)
        val content = LinearLayout(context).apply {
            orientation = VERTICAL
            setPadding(dp(24), dp(20), dp(24), dp(32))
            setBackgroundColor(context.getColor(R.color.bg1))
        }
        content.addView(
            label("×", 28f).apply {
                gravity = Gravity.END or Gravity.CENTER_VERTICAL
                contentDescription = context.getString(R.string.cancel)
                setOnClickListener { dialog.dismiss() }
            },
            LayoutParams(LayoutParams.MATCH_PARENT, dp(44)),
        )
        content.addView(label("AXON\nECOSYSTEM", 34f, bold = true))
        content.addView(label(context.getString(R.string.aex_ui_ecosystem_detail), 14f, R.color.t3).apply {
            setPadding(0, dp(12), 0, dp(28))
        })

        // This list does not come from Product: it adds AIDE, which Product lacks, and builds each
        // URL in full.
        listOf(
            Triple("AXON", R.string.aex_ui_axon_detail, "https://portal-one.example/"),
            Triple("AEX", R.string.aex_ui_aex_detail, "https://portal-two.example/"),
            Triple("AIDE", R.string.aex_ui_aide_detail, "https://portal-three.example/"),
            Triple("GRAVITY ERA", R.string.aex_ui_gravity_detail, "https://portal-four.example/"),
        ).forEach { (title, detailRes, url) ->
            val item = LinearLayout(context).apply {
                gravity = Gravity.CENTER_VERTICAL
                setPadding(0, dp(20), 0, dp(20))
                isFocusable = true
                isClickable = true
                setOnClickListener {
                    DappFeaturedSelection.browserRoute(url)?.let(RouteUtil::navgation)
                }
            }
            item.addView(
                LinearLayout(context).apply {
                    orientation = VERTICAL
                    addView(label(title, 20f, bold = true))
                    addView(label(context.getString(detailRes), 13f, R.color.t3).apply {
                        setPadding(0, dp(6), 0, 0)
                    })
                },
                LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f),
            )
            item.addView(label("↗", 20f), LayoutParams(dp(24), LayoutParams.WRAP_CONTENT))
            content.addView(item)
            content.addView(divider())
        }

        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT.
        content.addView(AexCampaignCarousel(context), LayoutParams(-1, -2).apply { topMargin = dp(24) })
        content.addView(label(context.getString(R.string.aex_ui_ecosystem_note), 12f, R.color.t3))
        dialog.setContentView(
            ScrollView(context).apply {
                background = GradientDrawable().apply {
                    setColor(context.getColor(R.color.bg1))
                    cornerRadius = dp(24).toFloat()
                }
                // Together with the rounded background, this clips the scrolling content to 24 dp
                // corners.
                clipToOutline = true
                addView(content)
            },
        )
        dialog.show()
    }
}
