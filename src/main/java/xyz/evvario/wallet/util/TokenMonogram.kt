/*
 * Draws a round badge: a filled circle as wide as the smaller side of the bounds, with the first
 * three characters of the trimmed, uppercased symbol centred on it, or a bullet when the trimmed
 * symbol is empty.
 */
package xyz.evvario.wallet.util

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Typeface
import android.graphics.drawable.Drawable

internal class TokenMonogram(symbol: String, private val background: Int, private val foreground: Int) : Drawable() {
    private val label = symbol.trim().uppercase().take(3).ifEmpty { "•" }
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    override fun draw(canvas: Canvas) {
        val radius = minOf(bounds.width(), bounds.height()) / 2f
        val centerX = bounds.exactCenterX(); val centerY = bounds.exactCenterY()
        paint.color = background; paint.style = Paint.Style.FILL
        canvas.drawCircle(centerX, centerY, radius, paint)
        paint.color = foreground; paint.textAlign = Paint.Align.CENTER
        // Text size follows the radius, so bounds 48 pixels wide give a radius of 24 and text of
        // 15.84 pixels.
        paint.typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD); paint.textSize = radius * 0.66f
        // Ascent is negative, so moving the baseline by half of ascent plus descent centres the
        // glyphs vertically; an ascent of -20 and a descent of 5 put the baseline 7.5 below the
        // centre.
        canvas.drawText(label, centerX, centerY - (paint.ascent() + paint.descent()) / 2f, paint)
    }

    override fun setAlpha(alpha: Int) { paint.alpha = alpha }
    override fun setColorFilter(colorFilter: ColorFilter?) { paint.colorFilter = colorFilter }
    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
