/*
 * Adds timestamp, nonce and sign headers to requests whose path under baseUrl is listed in
 * signedPaths, and returns every other request unchanged. The caller's signer computes the
 * signature from the sorted form fields.
 */
package xyz.evvario.wallet.network

import java.util.Locale
import java.util.TreeMap
import java.util.UUID

import okhttp3.FormBody
import okhttp3.Request

object ApiRequestSigning {
    fun attach(
        request: Request,
        baseUrl: String,
        signedPaths: Collection<String>,
        timestamp: () -> String = { System.currentTimeMillis().toString() },
        nonce: () -> String = { UUID.randomUUID().toString() },
        signer: (TreeMap<String, String>, String, String) -> String
    ): Request {
        val endpoint = request.url.toString()
        if (!endpoint.startsWith(baseUrl)) {
            return request
        }

        // The query string is dropped and the path is lowercased, so baseUrl plus "User/Login?x=1"
        // becomes "user/login"; entries in signedPaths must be lowercase to match.
        val path = endpoint.removePrefix(baseUrl)
            .substringBefore('?')
            .trimStart(*charArrayOf())
            .lowercase(Locale.ROOT)

        if (path !in signedPaths) {
            return request
        }

        // TreeMap keeps the fields sorted by name; a repeated name keeps its last value, and a
        // body that is not a form is signed as an empty map.
        val data = TreeMap<String, String>()
        val form = request.body as? FormBody
        if (form != null) {
            // Every encoded form pair is copied as-is, including empty values.
            repeat(form.size) { index ->
                data[form.encodedName(index)] = form.encodedValue(index)
            }
        }

        // Each supplier runs once, so the values passed to the signer are the same ones sent as
        // headers.
        val signingTimestamp = timestamp()
        val signingNonce = nonce()
        return request.newBuilder()
            .header("timestamp", signingTimestamp)
            .header("nonce", signingNonce)
            .header("sign", signer(data, signingTimestamp, signingNonce))
            .build()
    }
}
