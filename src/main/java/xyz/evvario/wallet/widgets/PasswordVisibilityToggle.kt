package xyz.evvario.wallet.widgets

import android.annotation.SuppressLint
import android.text.InputType
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import xyz.evvario.wallet.R

/**
 * Puts an eye at the end of a password field; a tap on it shows the text in clear or hides it
 * again (the field's own input type), keeping the cursor where it was.
 */
@SuppressLint("ClickableViewAccessibility")
fun EditText.addPasswordVisibilityToggle() {
    val hiddenType = inputType
    var shown = false
    setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_pwd, 0)
    tooltipText = context.getString(R.string.backup_show_password)
    setOnTouchListener { _, event ->
        val eye = compoundDrawablesRelative[2] ?: return@setOnTouchListener false
        val size = eye.bounds.width() + compoundDrawablePadding + paddingEnd
        val onEye = if (layoutDirection == View.LAYOUT_DIRECTION_RTL) event.x < size else event.x > width - size
        if (!onEye || event.action != MotionEvent.ACTION_UP) return@setOnTouchListener onEye
        shown = !shown
        val cursor = selectionEnd
        inputType = if (shown) InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD else hiddenType
        setSelection(cursor.coerceIn(0, length()))
        tooltipText = context.getString(
            if (shown) R.string.backup_hide_password else R.string.backup_show_password,
        )
        true
    }
}
