/*
 * Picks up to three featured dapp entries from grouped lists and builds an in-app browser route
 * for a URL. select orders the groups by tag priority, flattens their entries, and keeps only
 * entries with zero dr, a non-blank name and a URL that destination accepts. It then drops repeats
 * by id or by normalized destination key and stops at the limit. browserRoute checks a URL with
 * destination and then URL-encodes it into a query parameter.
 */
package xyz.evvario.wallet.util

import xyz.evvario.wallet.database.common.entity.DappEntity
import java.net.URI
import java.net.URLEncoder
import java.util.Locale

object DappFeaturedSelection {

    fun select(
        groups: List<Dapp>,
        limit: Int = 3
    ): List<DappEntity> {
        // The limit is capped at 3: a limit of 5 becomes 3, and a limit of 0 or less returns an
        // empty list.
        val safeLimit = minOf(limit, 3)
        if (safeLimit <= 0) return emptyList()

        // These sets belong to one call. Because the sequence is lazy, the first entry in priority
        // order wins any duplicate.
        val seenIds = LinkedHashSet<String>()
        val seenDestinations = LinkedHashSet<String>()
        return groups.asSequence()
            .sortedBy { group -> group.menu.tag.lowercase(Locale.ROOT).toTagPriority() }
            .flatMap { group -> group.dapps.asSequence() }
            .filter { dapp ->
                dapp.dr == 0 &&
                    dapp.name.isNotBlank() &&
                    destination(dapp.url) != null
            }
            .filter { dapp ->
                val destination = destinationKey(dapp.url)
                if (seenIds.contains(dapp.id) || seenDestinations.contains(destination)) {
                    false
                } else {
                    seenIds += dapp.id
                    seenDestinations += destination
                    true
                }
            }
            .take(safeLimit)
            .toList()
    }

    /**
     * Returns the trimmed input only if it parses as an http or https URI with a host and no user
     * info and is at most 4096 characters long. Otherwise, or on any parse exception, it returns
     * null.
     */
    fun destination(value: String): String? {
        return try {
            val trimmed = value.trim()
            val uri = URI(trimmed)
            uri.takeIf {
                trimmed.length <= 4096 &&
                    it.scheme?.lowercase(Locale.ROOT) in setOf("https", "http") &&
                    !it.host.isNullOrBlank() &&
                    it.userInfo == null
            }?.let { trimmed }
        } catch (_: Exception) {
            null
        }
    }

    fun browserRoute(url: String): String? {
        val destination = destination(url) ?: return null
        // Form encoding turns spaces into "+".
        val encoded = URLEncoder.encode(destination, "UTF-8")
        return "/app/dappBrowser?url=$encoded"
    }

    private fun destinationKey(value: String): String {
        val uri = URI(value.trim()).normalize()
        val scheme = uri.scheme.lowercase(Locale.ROOT)
        val defaultPort = (scheme == "https" && uri.port == 443) || (scheme == "http" && uri.port == 80)
        val portPart = if (uri.port == -1 || defaultPort) "" else ":${uri.port}"
        val path = (uri.rawPath ?: "").ifEmpty { "/" }
        val query = uri.rawQuery?.let { "?$it" } ?: ""
        val fragment = uri.rawFragment?.let { "#$it" } ?: ""
        return "$scheme://${uri.host.lowercase(Locale.ROOT)}$portPart$path$query$fragment"
    }

    private fun String.toTagPriority(): Int {
        return when (this) {
            "popular", "hot", "hotonchain" -> 0
            "topdefi" -> 1
            else -> 2
        }
    }
}
