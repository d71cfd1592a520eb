/*
 * A Lottie motion view, hidden from accessibility services, that tints every layer of its
 * animation with a single theme colour while monochrome is true. Clearing monochrome removes the
 * tint.
 */
package xyz.evvario.wallet.widgets

import android.content.Context
import android.util.AttributeSet

import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.SimpleColorFilter
import com.airbnb.lottie.model.KeyPath
import com.airbnb.lottie.value.LottieValueCallback

import xyz.evvario.wallet.R

class AexBrandMotionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : HoppMotionView(context, attrs) {
    var monochrome = true
        set(value) {
            field = value
            updateInk()
        }

    init {
        importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO
        // The tint is applied again once a composition loads, because key paths can only match
        // layers of a loaded animation.
        addLottieOnCompositionLoadedListener { updateInk() }
    }

    private fun updateInk() {
        // KeyPath("**") matches content at any depth. A callback whose value is null removes the
        // earlier colour filter.
        addValueCallback(
            KeyPath("**"),
            LottieProperty.COLOR_FILTER,
            LottieValueCallback(
                if (monochrome) SimpleColorFilter(context.getColor(R.color.t1)) else null,
            ),
        )
    }
}
