package xyz.evvario.wallet.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import xyz.evvario.wallet.R

/**
 * An [AppCompatImageView] that supports:
 *
 * - `isCircle`: renders the image into a circle.
 * - `cornerTopLeft`/`cornerTopRight`/`cornerBottomRight`/`cornerBottomLeft`: round each corner independently.
 * - `borderWidth`/`borderColor`: any border around the view, including a circular one.
 *
 * The clip and border are drawn on [Canvas.clipPath] of a single path built
 * from `addCircle` or `addRoundRect`.
 *
 * XML attributes (`app:` prefix):
 *
 * ```xml
 * <xyz.evvario.wallet.widgets.CImageView
 *     app:isCircle="true"
 *     app:borderWidth="2dp"
 *     app:borderColor="@color/indigo500" />
 *
 * <xyz.evvario.wallet.widgets.CImageView
 *     app:cornerTopLeft="8dp"
 *     app:cornerTopRight="16dp"
 *     app:cornerBottomRight="24dp"
 *     app:cornerBottomLeft="32dp" />
 * ```
 *
 * The attributes can also be adjusted at runtime via [setAttributes].
 * The corners and borders are only used when at least one value greater than 0 is set.
 */
class CImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AppCompatImageView(context, attrs, defStyleAttr) {

    private var isCircle = false

    /**
     * Eight values as x/y radius pairs in TL, TR, BR, BL order, the layout addRoundRect expects.
     */
    private var cornerRadii = FloatArray(8)
    private var hasRoundedCorners = false

    private var borderWidth = 0f
    private var borderColor = 0
    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        isAntiAlias = true
    }
    private val path = Path()
    private val rectF = RectF()
    private var pathDirty = true

    init {
        val array = context.theme.obtainStyledAttributes(attrs, R.styleable.CImageView, 0, 0)
        try {
            isCircle = array.getBoolean(R.styleable.CImageView_isCircle, false)
            val tl = array.getDimension(R.styleable.CImageView_cornerTopLeft, 0f)
            val tr = array.getDimension(R.styleable.CImageView_cornerTopRight, 0f)
            val br = array.getDimension(R.styleable.CImageView_cornerBottomRight, 0f)
            val bl = array.getDimension(R.styleable.CImageView_cornerBottomLeft, 0f)
            cornerRadii = floatArrayOf(tl, tl, tr, tr, br, br, bl, bl)
            // Set only here; setAttributes never changes corners, so this stays valid.
            hasRoundedCorners = cornerRadii.any { it > 0f }
            borderWidth = array.getDimension(R.styleable.CImageView_borderWidth, 0f).coerceAtLeast(0f)
            // The default 0x000000 has alpha 0, so a border without borderColor is invisible.
            borderColor = array.getColor(R.styleable.CImageView_borderColor, 0x000000)
        } finally {
            array.recycle()
        }
    }

    /** Adjust attributes at runtime. Every argument has a default that keeps the current value. */
    fun setAttributes(
        isCircle: Boolean = this.isCircle,
        borderWidth: Float = this.borderWidth,
        borderColor: Int = this.borderColor,
    ) {
        val clampedWidth = borderWidth.coerceAtLeast(0f)
        // Nothing changed, so skip the redraw.
        if (this.isCircle == isCircle && this.borderWidth == clampedWidth && this.borderColor == borderColor) return
        // A colour change alone needs no path rebuild, only a redraw.
        if (this.isCircle != isCircle || this.borderWidth != clampedWidth) {
            pathDirty = true
        }
        this.isCircle = isCircle
        this.borderWidth = clampedWidth
        this.borderColor = borderColor
        invalidate()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The path depends on the view size, so it must be rebuilt.
        pathDirty = true
    }

    private fun updatePath() {
        if (!pathDirty) return
        val w = width.toFloat()
        val h = height.toFloat()
        // Inset by half of borderWidth so the border stroke stays inside the view.
        val inset = (borderWidth / 2f).coerceAtMost(minOf(w, h) / 2f)
        rectF.set(inset, inset, w - inset, h - inset)
        path.reset()
        if (isCircle) {
            val r = minOf(w, h) / 2f
            // Centred circle sized by the shorter side. E.g. 100x60 with border 4 gives radius 30
            // − 2 = 28.
            path.addCircle(w / 2f, h / 2f, r - inset, Path.Direction.CW)
        } else {
            path.addRoundRect(rectF, cornerRadii, Path.Direction.CW)
        }
        pathDirty = false
    }

    override fun onDraw(canvas: Canvas) {
        // Plain views skip path building and clipping entirely. borderWidth is never negative.
        val hasCustomClip = isCircle || hasRoundedCorners || borderWidth != 0f
        if (!hasCustomClip) {
            super.onDraw(canvas)
            return
        }
        updatePath()
        // Clip only the image; the border is drawn afterwards without the clip.
        val saveCount = canvas.save()
        try {
            canvas.clipPath(path)
            super.onDraw(canvas)
        } finally {
            // Restored in finally so the clip cannot leak into later drawing if super.onDraw
            // throws.
            canvas.restoreToCount(saveCount)
        }
        if (borderWidth > 0f) {
            borderPaint.color = borderColor
            borderPaint.strokeWidth = borderWidth
            // The stroke is centred on the path, so with the half-width inset its outer edge meets
            // the view bounds.
            canvas.drawPath(path, borderPaint)
        }
    }
}
