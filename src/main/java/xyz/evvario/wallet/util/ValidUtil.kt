/*
 * Checks trimmed email and phone input against patterns.
 */
package xyz.evvario.wallet.util

import android.util.Patterns

object ValidUtil {
    /**
     * Optional plus, then 6 to 15 digits; "12ab" fails.
     */
    private val phone = Regex("^\\+?[0-9]{6,15}$")

    fun isValidEmail(email: String): Boolean = Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches()

    fun isValidPhoneNumber(number: String): Boolean = phone.matches(number.trim())
}
