/*
 * Defines a 10 MiB upload cap and accepts only HTTPS URLs with a host and no user info or
 * fragment; others throw IllegalArgumentException.
 */
package xyz.evvario.wallet.util

import java.net.MalformedURLException
import java.net.URL

/** Policy checks for presigned image upload URLs. */
internal object PresignedImageUpload {
    const val MAX_BYTES = 10 * 1024 * 1024

    @Throws(MalformedURLException::class)
    fun url(value: String): URL {
        val url = URL(value)
        require(url.protocol == "https" && url.host.isNotBlank() && url.userInfo == null && url.ref == null) {
            "Invalid image upload URL"
        }
        return url
    }
}
