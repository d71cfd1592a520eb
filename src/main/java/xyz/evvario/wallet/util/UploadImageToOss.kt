/*
 * Uploads a local image. It reads the image through the content resolver and asks the backend for
 * presigned upload and view URLs for its size and type. It then PUTs the bytes to the upload URL
 * and returns the view URL only after a 200–204 response.
 */
package xyz.evvario.wallet.util

import android.net.Uri
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.net.HttpURLConnection
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import xyz.evvario.wallet.network.ApiManager

suspend fun uploadImageToOss(uri: Uri, type: String): String {
        val resolver = AppUtil.getApp().contentResolver
        // An unknown type is treated as JPEG; after that, only JPEG, PNG and WebP pass.
        val contentType = resolver.getType(uri) ?: "image/jpeg"
        require(contentType in setOf("image/jpeg", "image/png", "image/webp")) { "Unsupported image type" }
        val bytes = resolver.openInputStream(uri)?.use { input ->
            ByteArrayOutputStream().also { out ->
                val buffer = ByteArray(DEFAULT_BUFFER_SIZE)
                while (true) {
                    // Lets cancellation stop a long read between chunks.
                    currentCoroutineContext().ensureActive()
                    val read = input.read(buffer)
                    if (read < 0) break
                    // The size is checked before writing, so the buffer never exceeds 10 MiB
                    // (10,485,760 bytes).
                    if (out.size() + read > 10 * 1024 * 1024) throw IllegalArgumentException("Image is too large")
                    out.write(buffer, 0, read)
                }
            }.toByteArray()
        } ?: throw IllegalArgumentException("Image unavailable")
        require(bytes.isNotEmpty()) { "Image is empty" }
        val model = ApiManager.getInstance().common.ossUrl(type, bytes.size, contentType)
        if (!model.isSuccess) throw IOException(model.msg)
        val data = model.data
        val url = PresignedImageUpload.url(requireNotNull(data?.get("uploadUrl") as String?))
        val viewUrl = requireNotNull(data?.get("viewUrl") as String?)
        PresignedImageUpload.url(viewUrl)
        val connection = (url.openConnection() as HttpURLConnection).apply {
            requestMethod = "PUT"
            // Redirects are not followed, so the bytes go only to the returned upload URL.
            instanceFollowRedirects = false
            connectTimeout = 10_000
            readTimeout = 30_000
            doOutput = true
            // The fixed length must equal the number of bytes written below.
            setFixedLengthStreamingMode(bytes.size)
            setRequestProperty("Content-Type", contentType)
        }
        try {
            connection.outputStream.use { it.write(bytes) }
            if (connection.responseCode !in 200..204) throw IOException("HTTP ${connection.responseCode}")
        } finally {
            // Runs on both success and failure.
            connection.disconnect()
        }
        return viewUrl
    }
