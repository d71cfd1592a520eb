package xyz.evvario.wallet.util

import java.net.URI
import java.net.URLDecoder

/** An AexWallet referral invite. */
data class InviteLink(
    val chainId: String,
    val code: String,
    val mining: Boolean = false,
) {
    /**
     * Chain `2967` accepts the code in either view; any other chain also requires the mining flag
     * to match the view.
     */
    fun matches(chain: String, miningView: Boolean): Boolean =
        chainId == chain && (chainId == "2967" || mining == miningView)

    companion object {
        /**
         * Extract a code to bind from user input. Accepts a bare code or the AexWallet deep link.
         * Any other URL is not mistaken for a code.
         */
        fun bindingCode(input: String, chainId: String, mining: Boolean): String? {
            // Trimmed first, so surrounding spaces never count toward the size limit or reach
            // parse.
            val text = input.trim()
            // Anything that looks like a link goes through parse, so an unrelated URL yields null
            // instead of being taken as a bare code.
            val maybeLink = text.startsWith("aexwallet:", ignoreCase = true) || "://" in text
            if (!maybeLink) {
                // A bare code. Reject blank / oversize / control-laden input outright.
                return text.takeUnless {
                    // The limit is in UTF-8 bytes, not chars: 100 three-byte characters make 300
                    // bytes and are rejected.
                    it.isEmpty() || it.toByteArray().size > 256 ||
                        it.any { char -> Character.isISOControl(char) }
                }
            }
            val link = parse(text) ?: return null
            // A valid link for another chain or the other view yields null rather than a code.
            return link.code.takeIf { link.matches(chainId, mining) }
        }

        /**
         * Strict parse: oversized input, a malformed link, or a duplicated or unknown query
         * parameter yields null.
         */
        fun parse(text: String): InviteLink? = runCatching {
            require(text.length <= 2048)
            val uri = URI(text)
            require(uri.scheme == "aexwallet" && uri.host == "invite")
            require(uri.userInfo == null && uri.port == -1)
            require(uri.path.isNullOrEmpty())
            require(uri.fragment == null)
            // A link with no query throws here, and runCatching turns that into null.
            val fields = uri.rawQuery.split('&').map {
                val kv = it.split('=', limit = 2)
                require(kv.size == 2)
                // A literal '+' is kept: "a+b" decodes to "a+b", not "a b".
                kv[0] to URLDecoder.decode(kv[1].replace("+", "%2B"), "UTF-8")
            }
            val scoped = fields.any { it.first == "scope" }
            // Counting entries as well as keys rejects duplicates: "code" twice gives three
            // entries but only two distinct keys.
            require(fields.size == if (scoped) 3 else 2)
            val keys = fields.map { it.first }.toSet()
            require(if (scoped) keys == setOf("chainId", "code", "scope") else keys == setOf("chainId", "code"))
            val values = fields.toMap()
            val chainId = values.getValue("chainId")
            val code = values.getValue("code")
            require(chainId.matches(Regex("[1-9][0-9]{0,17}")))
            require(code.isNotBlank() && code.toByteArray().size <= 256)
            require(code.none { Character.isISOControl(it) })
            // The scope, when present, must be the one expected for the chain.
            if (scoped) {
                val expected = when (chainId) {
                    "2967" -> "mining-axon-v1"
                    "20261005" -> "mining-20261119"
                    else -> null
                }
                // A scope on any other chain expects null and so always fails.
                require(values["scope"] == expected)
            }
            // The mining flag is simply whether a scope was present.
            InviteLink(chainId, code, scoped)
        }.getOrNull()
    }
}
