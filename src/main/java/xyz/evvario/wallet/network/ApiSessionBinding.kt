package xyz.evvario.wallet.network

import okhttp3.MediaType
import okhttp3.Request
import okhttp3.RequestBody
import okio.BufferedSink

/**
 * Wraps the request body so OkHttp treats it as one-shot and never transmits it a second time.
 */
internal fun Request.oneShotPost(): Request {
    // A request without a body throws IllegalArgumentException here, so only call this on requests
    // that carry one.
    val sensitiveBody = requireNotNull(body)
    val oneShotBody = object : RequestBody() {
        override fun contentType(): MediaType? = sensitiveBody.contentType()
        override fun contentLength(): Long = sensitiveBody.contentLength()
        override fun writeTo(sink: BufferedSink) = sensitiveBody.writeTo(sink)
        // Marking the body one-shot stops OkHttp from writing it again on retries or follow-ups.
        override fun isOneShot(): Boolean = true
    }
    return newBuilder().method(method, oneShotBody).build()
}

/**
 * The login state a request is bound to: owner is compared by identity, the tokens travel with it.
 */
class ApiSessionBinding(
    val owner: Any?,
    val loginId: String,
    val accessToken: String,
    val refreshToken: String,
)

/**
 * Outcome of one token refresh call; token is the new access token when success is true.
 */
class ApiRefreshResult(
    val success: Boolean,
    val token: String?,
    val code: String,
    val message: String,
)
