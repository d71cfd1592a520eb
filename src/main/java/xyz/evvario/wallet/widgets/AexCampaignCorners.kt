package xyz.evvario.wallet.widgets

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

/** Clips the view to the 16dp rounded corners of the campaign cards. */
fun View.clipAexCampaignCorners() {
    val radius = 16 * resources.displayMetrics.density
    outlineProvider = object : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            outline.setRoundRect(0, 0, view.width, view.height, radius)
        }
    }
    clipToOutline = true
}
