/*
 * Maps a login failure to a string resource. Verification codes select specific messages, and
 * other errors are classed by type.
 */
package xyz.evvario.wallet.util

import androidx.annotation.StringRes
import java.io.IOException
import retrofit2.HttpException
import xyz.evvario.wallet.R

object LoginErrorText {

    @StringRes
    fun resource(error: Throwable): Int {
        // Unknown verification codes fall back to the generic message, never the network one.
        if (error is LoginVerificationException) {
            return when (error.code) {
                "14000" -> R.string.login_error_captcha
                "12000" -> R.string.login_error_email_code
                "15001" -> R.string.login_error_phone_code
                "12001", "19000", "10006" -> R.string.login_error_frequent
                "10007" -> R.string.login_challenge_expired
                "13000" -> R.string.login_google_rejected
                else -> R.string.login_error_generic
            }
        }
        // IO and HTTP errors both count as network failures.
        return if (error is IOException || error is HttpException) {
            R.string.login_error_network
        } else {
            R.string.login_error_generic
        }
    }
}
