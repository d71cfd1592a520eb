/*
 * Cleans display strings. clean trims the text and returns empty when it looks wrongly decoded,
 * and localized reads a locale-keyed JSON value, falling back to the cleaned fallback.
 */
package xyz.evvario.wallet.util

import org.json.JSONObject

object DisplayText {
    fun clean(value: String?): String {
        val text = value?.trim().orEmpty()
        val mojibakeHints = text.zipWithNext().count { (lead, next) ->
            lead in "ÃÂæçåèéð" && next.code >= 0x80 && !next.isLetter()
        }
        if (text.any { it == '\uFFFD' || it.code in 0x80..0x9f }) {
            return ""
        }
        // Example: "Ã©Ã¨" counts two hints, because © and ¨ are non-letters at or above 0x80, so
        // it returns empty.
        return text.takeIf { mojibakeHints < 2 && "â€" !in it }.orEmpty()
    }

    fun localized(json: String?, fallback: String): String {
        val locale = AppUtil.getCurrentLocale()
        val key = if (locale.language == "zh") {
            if (locale.country in setOf("TW", "HK", "MO")) "zh_TW" else "zh_CN"
        } else {
            "en_US"
        }
        val localized = runCatching { JSONObject(json.orEmpty()).optString(key) }.getOrNull().orEmpty()
        return clean(localized).ifEmpty { clean(fallback) }
    }
}
