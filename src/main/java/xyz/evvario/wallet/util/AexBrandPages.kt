/*
 * Maps config keys and destination URLs onto a fixed set of brand pages, with a disabled subset
 * held back. The private brandPage parser is shared by resolve and isDisabledDestination. resolve
 * returns a bare page name such as "help" only when that page is enabled. isDisabledDestination
 * lets callers tell a blocked page from an unrecognised URL. Locale folder choice and invite text
 * sit alongside.
 */
package xyz.evvario.wallet.util

import java.net.URI

/**
 * Resolves AEX brand pages to local aex URIs.
 *
 * A configured URL is accepted only as `aex://brand/<allowed-page>` or in the
 * `public/brand/<allowed-page>` shape under the configured API origin; every
 * other string is ignored.
 */
object AexBrandPages {
    private val pages = setOf("home", "invite", "help", "contact", "social", "privacy", "terms")
    /**
     * Subset of pages; url() rejects these, so no aex URI is ever built for them.
     */
    private val disabledPages = setOf("home", "contact", "social")

    fun url(page: String): String {
        // Throws IllegalArgumentException for unknown or disabled pages; forConfig passes only
        // terms, privacy and help, so it never throws.
        require(page in pages && page !in disabledPages)
        return "aex://brand/$page"
    }

    fun forConfig(key: String): String? =
        when (key) {
            "url_protocl_service" -> url("terms")
            "url_protocl_privacy" -> url("privacy")
            "url_help_center" -> url("help")
            else -> null
        }

    fun resolve(
        destination: String,
        apiUrl: String,
    ): String? {
        val page = brandPage(destination, apiUrl) ?: return null
        return page.takeUnless { it in disabledPages }
    }

    fun isDisabledDestination(
        destination: String,
        apiUrl: String,
    ): Boolean = brandPage(destination, apiUrl) in disabledPages

    private fun brandPage(
        destination: String,
        apiUrl: String,
    ): String? =
        runCatching {
            val uri = URI(destination)
            val base = URI(apiUrl)
            if (uri.userInfo != null) return null
            val allowed =
                if (uri.scheme == "aex" && uri.host == "brand" && uri.port == -1) {
                    uri.path.removePrefix("/")
                } else {
                    if (uri.scheme != base.scheme || uri.host != base.host || uri.port != base.port) return null
                    val prefix = base.path.trimEnd('/') + "/public/brand/"
                    if (!uri.path.startsWith(prefix)) return null
                    uri.path.removePrefix(prefix)
                }
            // Nested remainders such as "help/x" match no page and give null.
            allowed.takeIf { it in pages }
        }.getOrNull()

    fun localeFolder(language: String): String =
        when {
            // "en_US" gives "en"; zh_HK, empty or any other value falls to "zh-CN".
            language.startsWith("en", ignoreCase = true) -> "en"
            language.equals("zh_TW", ignoreCase = true) ||
                language.equals("zh-TW", ignoreCase = true) -> "zh-TW"
            else -> "zh-CN"
        }

    fun invitePayload(code: String): String = "AEX Wallet\nInvite code: $code"
}
