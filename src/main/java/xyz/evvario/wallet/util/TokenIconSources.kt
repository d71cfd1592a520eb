/*
 * Stores an icon URL for each token in private shared preferences, keyed by chain and contract
 * identity. It substitutes the stored URL when the given icon is blank or counts as an unversioned
 * original. Both remember and resolve pass the URL through httpsSource, so a rejected URL is never
 * saved, and a stored value that fails the check falls back to the original.
 */
package xyz.evvario.wallet.util

import android.content.Context
import android.content.SharedPreferences
import java.net.URI

object TokenIconSources {
    private val preferences: SharedPreferences by lazy {
        AppUtil.app.getSharedPreferences("aex_token_icon_sources", Context.MODE_PRIVATE)
    }

    /**
     * A blank chain or contract gives null, which makes remember do nothing and resolve return the
     * original.
     */
    internal fun key(chainId: String, contract: String): String? =
        if (chainId.isBlank() || contract.isBlank()) {
            null
        } else {
            MarketPresentation.identity(chainId, contract)
        }

    // Accepts only bounded https URLs with a host and no user info.
    internal fun httpsSource(value: String): String? = try {
        val trimmed = value.trim()
        // If the URI cannot be parsed, the exception is caught and the result is null.
        val uri = URI(trimmed)
        trimmed.takeIf {
            trimmed.length <= 2048 &&
                uri.scheme.equals("https", ignoreCase = true) &&
                !uri.host.isNullOrEmpty() &&
                uri.userInfo == null
        }
    } catch (e: Exception) {
        null
    }

    fun remember(chainId: String, contract: String, url: String) {
        val identity = key(chainId, contract) ?: return
        val source = httpsSource(url) ?: return
        preferences.edit().putString(identity, source).apply()
    }

    fun resolve(chainId: String, contract: String, original: String): String {
        if (original.isNotBlank() && !PublicIconSources.isUnversionedOriginal(original)) return original
        val identity = key(chainId, contract) ?: return original
        return preferences.getString(identity, null)?.let(::httpsSource) ?: original
    }
}
