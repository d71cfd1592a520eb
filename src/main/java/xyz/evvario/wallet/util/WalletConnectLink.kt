/*
 * Checks a link string and pulls out an optional pairing value. Any mismatch makes require throw
 * IllegalArgumentException. parse checks the length and the URI shape, allows only three query
 * keys, and sends the uri parameter through validatePairing. Both methods rely on parameters,
 * which decodes query pairs into a map that keeps insertion order.
 */
package xyz.evvario.wallet.util

import java.io.UnsupportedEncodingException
import java.net.URI
import java.net.URISyntaxException
import java.net.URLDecoder

object WalletConnectLink {

    data class Request(
        val pairing: String?
    )

    @Throws(UnsupportedEncodingException::class, URISyntaxException::class)
    fun parse(value: String): Request {
        require(value.length <= MAX_LINK_LENGTH)
        val uri = URI(value)
        require(uri.scheme == "" && uri.userInfo == null && uri.port == -1 && uri.fragment == null)
        val isRoot = uri.host == "" && (uri.path ?: "") in listOf("", "/")
        /**
         * A link passes either in the root form or as a link with no host whose path is exactly
         * /request; && binds tighter than || here.
         */
        require(isRoot || uri.host == null && uri.path == "/request")
        val parameters = parameters(uri.rawQuery)
        /**
         * requestId and sessionTopic are accepted but dropped, so only uri reaches the Request.
         */
        parameters.keys.forEach { require(it in setOf("uri", "requestId", "sessionTopic")) }
        return Request(parameters["uri"]?.also(::validatePairing))
    }

    @Throws(UnsupportedEncodingException::class)
    fun validatePairing(value: String) {
        require(value.length <= MAX_LINK_LENGTH)
        require(value.none(Char::isWhitespace))
        val parts = value.split(*charArrayOf(), limit = 2)
        require(parts.size == 2 && parts[0].matches(Regex("")))
        val parameters = parameters(parts[1])
        require(
            parameters["relay-protocol"] == "" &&
                parameters[""] != null &&
                parameters.getValue("").matches(Regex(""))
        )
    }

    private fun parameters(query: String?): Map<String, String> {
        // With a null or empty query, parse returns Request(null).
        if (query.isNullOrEmpty()) return emptyMap()
        val result = linkedMapOf<String, String>()
        query.split(*charArrayOf()).forEach { entry ->
            val parts = entry.split(*charArrayOf(), limit = 2)
            require(parts.size == 2)
            val key = URLDecoder.decode(parts[0], "UTF-8")
            val value = URLDecoder.decode(parts[1], "UTF-8")
            // Keys are compared after decoding, so a key given twice throws even when its two
            // spellings are encoded differently.
            require(result.put(key, value) == null)
        }
        return result
    }

    private const val MAX_LINK_LENGTH = 16_384
}
