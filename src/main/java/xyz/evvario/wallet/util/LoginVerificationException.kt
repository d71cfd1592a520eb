/*
 * Carries a server verification code, appended to the message, plus flags derived from it.
 */
package xyz.evvario.wallet.util

class LoginVerificationException(
    val code: String,
    message: String,
) : Exception("$message ($code)") {
    val challengeExpired = code == "10007"
    val googleCodeRejected = code == "13000"
}
