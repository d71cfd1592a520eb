/*
 * Verification-code edit text that, on Android 14 and newer, disables stylus handwriting both
 * through the view flag and through the editor info sent to input methods.
 */
package xyz.evvario.wallet.widgets

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.util.AttributeSet
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import androidx.appcompat.R
import androidx.appcompat.widget.AppCompatEditText

class VerificationCodeEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    // Stylus handwriting is turned off for this field.
    init {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            isAutoHandwritingEnabled = false
        }
    }

    override fun onCreateInputConnection(outAttrs: EditorInfo): InputConnection? {
        val connection = super.onCreateInputConnection(outAttrs)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE && connection != null) {
            // extras can be null, so a new Bundle is created and attached before the flag is
            // written.
            val extras = outAttrs.extras ?: Bundle().also { outAttrs.extras = it }
            // The key matches the androidx EditorInfoCompat stylus-handwriting extra, so input
            // methods that read it see handwriting disabled for this connection.
            extras.putBoolean("androidx.core.view.inputmethod.EditorInfoCompat.STYLUS_HANDWRITING_ENABLED", false)
        }
        return connection
    }
}
