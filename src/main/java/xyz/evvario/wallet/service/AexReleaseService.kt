/*
 * Fetches the release manifest from the downloads host on the IO dispatcher and parses it into an
 * AexReleaseChannel.Release. The request runs inside ReleaseReadRetry.read, and any status but 200
 * or any body over 64 KiB is rejected before the UTF-8 text is parsed.
 */
package xyz.evvario.wallet.service

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import okhttp3.OkHttpClient
import okhttp3.Request

import xyz.evvario.wallet.network.WalletHosts
import xyz.evvario.wallet.util.AexReleaseChannel
import xyz.evvario.wallet.util.ReleaseReadRetry

object AexReleaseService {
    /**
     * A getter, so WalletHosts.downloads is read on each call rather than once.
     */
    private val ANDROID_0_5_14_RELEASE_URL get() =
        WalletHosts.downloads + "release.json"

    /**
     * Redirects are refused, and callTimeout caps the whole call at 12 seconds.
     */
    private val client: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .followRedirects(false)
            .followSslRedirects(false)
            .connectTimeout(5, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .callTimeout(12, TimeUnit.SECONDS)
            .build()
    }

    suspend fun current(): AexReleaseChannel.Release = withContext(Dispatchers.IO) {
        val request = Request.Builder()
            .url(ANDROID_0_5_14_RELEASE_URL)
            .header("Cache-Control", "no-cache")
            .build()
        ReleaseReadRetry.read {
            client.newCall(request).execute().use { response ->
                if (response.code != 200) error("Release channel unavailable")
                val source = checkNotNull(response.body).run {
                    // contentLength is -1 when unknown, so this check only rejects a declared
                    // length above 65536 bytes.
                    require(contentLength() <= 64 * 1024)
                    source()
                }
                // Also enforces the size limit when the server sends no content length
                require(!source.request(64L * 1024L + 1L)) { "Release manifest too large" }
                AexReleaseChannel.parse(source.readUtf8())
            }
        }
    }
}
