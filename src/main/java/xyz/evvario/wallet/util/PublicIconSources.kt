package xyz.evvario.wallet.util

import java.net.URI

/**
 * Icons served from public repositories. A link to a moving branch (main or master) is an
 * unversioned original: its content can change under the same address.
 */
object PublicIconSources {
    private val branches = setOf("main", "master")

    fun resolve(url: String): String = url.trim()

    fun isUnversionedOriginal(url: String): Boolean = try {
        val uri = URI(url.trim())
        val segments = uri.path.orEmpty().split('/').filter { it.isNotEmpty() }
        when (uri.host?.lowercase()) {
            // raw.githubusercontent.com/<owner>/<repo>/<branch>/...
            "raw.githubusercontent.com" -> segments.getOrNull(2) in branches
            // cdn.jsdelivr.net/gh/<owner>/<repo>@<branch>/... or without a version
            "cdn.jsdelivr.net" -> segments.firstOrNull() == "gh" &&
                segments.getOrNull(2)?.substringAfter('@', "")?.let { it.isEmpty() || it in branches } == true
            else -> false
        }
    } catch (e: Exception) {
        false
    }
}
