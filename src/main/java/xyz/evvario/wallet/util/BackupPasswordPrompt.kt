/*
 * Shows a modal password dialog from a suspending call and returns the accepted password. ask
 * moves to the main thread, builds one or two masked fields with passwordField, and suspends on a
 * cancellable continuation. The positive button validates the input and resumes with the value.
 * Cancel and back-press cancel the continuation, and coroutine cancellation dismisses the dialog
 * through the current activity.
 */
package xyz.evvario.wallet.util

import android.content.Context
import android.content.DialogInterface
import android.text.InputType
import android.view.WindowManager
import android.widget.EditText
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import xyz.evvario.wallet.R
import xyz.evvario.wallet.widgets.addPasswordVisibilityToggle

object BackupPasswordPrompt {
    /**
     * Suspends until a valid password is entered; Cancel, back-press or coroutine cancellation end
     * it with CancellationException instead. The dialog is made and shown on the main thread (the callers ask from IO).
     */
    suspend fun ask(context: Context, creating: Boolean): String = withContext(Dispatchers.Main) {
        suspendCancellableCoroutine { continuation ->
            val layout = LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                val padding = AppUtil.dp2px(20f)
                setPadding(padding, padding / 2, padding, padding / 2)
            }
            val input = passwordField(context, layout, R.string.backup_pwd)
            // The confirmation field exists only when creating, and its null value also skips the
            // match check below.
            val interactions = if (creating) passwordField(context, layout, R.string.confirm_pwd) else null
            val prompt = AlertDialog.Builder(context)
                .setTitle(if (creating) R.string.backup_encrypt_google else R.string.backup_unlock)
                .setMessage(if (creating) R.string.backup_password_advice else R.string.pls_enter_backup_pwd)
                .setView(layout)
                .setNegativeButton(R.string.cancel) { _, _ -> continuation.cancel() }
                .setPositiveButton(R.string.ok, null)
                .create()
            prompt.setOnCancelListener { continuation.cancel() }
            // Runs on every dismissal, including a successful one, so the fields are emptied after
            // value has already been read into a String.
            prompt.setOnDismissListener {
                input.text.clear()
                interactions?.text?.clear()
            }
            // FLAG_SECURE keeps the dialog out of screenshots and the recent-apps preview.
            prompt.window?.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
            prompt.show()
            // Set after show() so the dialog stays open when validation fails
            prompt.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener {
                val value = input.text.toString()
                // The length rule applies only when creating: 11 characters is rejected, while 12
                // and 256 pass; unlocking relies on the empty check alone.
                if (creating && value.length !in 12..256) {
                    input.error = context.getString(R.string.pwd_error_pls_check)
                    return@setOnClickListener
                }
                if (interactions != null && value != interactions.text.toString()) {
                    interactions.error = context.getString(R.string.two_pwd_not_equal)
                    return@setOnClickListener
                }
                if (value.isEmpty()) {
                    input.error = context.getString(R.string.pls_enter_backup_pwd)
                    return@setOnClickListener
                }
                prompt.dismiss()
                // Avoids resuming a continuation that was already cancelled.
                if (continuation.isActive) continuation.resume(value)
            }
            // Cancellation may arrive off the main thread, so the dismissal is posted to the
            // current activity's UI thread.
            continuation.invokeOnCancellation {
                AppUtil.currentActivity?.runOnUiThread { prompt.dismiss() }
            }
        }
    }

    private fun passwordField(
        context: Context,
        layout: LinearLayout,
        hint: Int
    ): EditText = EditText(context).apply {
        setHint(hint)
        inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        setSingleLine()
        layout.addView(this)
        addPasswordVisibilityToggle()
    }
}
