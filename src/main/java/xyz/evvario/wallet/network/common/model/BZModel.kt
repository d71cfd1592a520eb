/*
 * Holds a code with google, email and phone values; need2fa is true when google is set or either
 * string is non-empty, ignoring code.
 */
package xyz.evvario.wallet.network.common.model

data class BZModel(
    var code: String,
    var google: Boolean,
    var email: String,
    var phone: String
) {
    fun need2fa(): Boolean {
        return google || email.isNotEmpty() || phone.isNotEmpty()
    }
}
