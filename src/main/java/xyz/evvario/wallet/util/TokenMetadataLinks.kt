package xyz.evvario.wallet.util

import com.google.gson.JsonParser
import java.net.URI

/** Reads https product links from token metadata JSON; invalid entries are skipped, unparsable metadata yields no links. */
internal object TokenMetadataLinks {
    /**
     * A null appendix parses as an empty object; a non-object root or malformed JSON throws and
     * yields an empty map.
     */
    fun parse(appendix: String?): Map<String, String> = runCatching {
        val root = JsonParser.parseString(appendix ?: "{}").asJsonObject
        listOf("twitter", "telegram", "website").mapNotNull { name ->
            val value = root.get(name)?.takeIf { it.isJsonPrimitive && it.asJsonPrimitive.isString }?.asString?.trim()
            val uri = value?.let { runCatching { URI(it) }.getOrNull() }
            // A link is kept only with an https scheme, a non-blank host and no user info; other
            // entries are dropped.
            if (value == null || uri == null || !uri.scheme.equals("https", true) || uri.host.isNullOrBlank() || uri.userInfo != null) null
            else name to value
        }.toMap()
    }.getOrDefault(emptyMap())
}
