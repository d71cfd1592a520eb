/*
 * Strips all whitespace and accepts only exactly six ASCII digits, otherwise null.
 */
package xyz.evvario.wallet.util

object GoogleAuthCode {
    fun parse(text: String?): String? {
        val normalized = text.orEmpty().filterNot { it.isWhitespace() }
        if (normalized.length != 6 || normalized.any { it !in '0'..'9' }) return null
        return normalized
    }
}
