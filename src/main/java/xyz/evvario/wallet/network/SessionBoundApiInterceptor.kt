/*
 * Sends each request with the access token of the session it is tagged with, and checks that the
 * call is not cancelled and the session is still current before and after every step. A 401
 * triggers at most one token refresh and one replay with the token that `commitRefresh` returns.
 * Any failure closes whatever response is still open and reaches the caller as an IOException.
 */
package xyz.evvario.wallet.network

import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

/**
 * Prepares every wallet/backend request with the token of the session bound to the request.
 * A session change or a cancelled call fails the request with an [IOException].
 */
class SessionBoundApiInterceptor(
    private val isCurrent: (ApiSessionBinding) -> Boolean,
    private val prepare: (Request, String) -> Request,
    private val isRefresh: (Request) -> Boolean,
    private val refresh: (ApiSessionBinding) -> ApiRefreshResult,
    private val commitRefresh: (ApiSessionBinding, ApiRefreshResult) -> String?,
    private val completed: (Request, Response, Long) -> Unit = { _, _, _ -> },
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()
        // The binding must be attached as a request tag when the request is built; without it the
        // request fails before anything is sent.
        val binding = original.tag(ApiSessionBinding::class.java)
            ?: throw IOException("Wallet request has no session binding")
        var response: Response? = null
        try {
            ensureCurrent(chain, binding)
            val firstRequest = prepare(original, binding.accessToken)
            // Bodies sent to paths ending in "/user/mpc/save" are marked one-shot, and the same
            // flag excludes them from the 401 replay because their body cannot be sent again.
            val isOneShot = original.url.encodedPath.endsWith("/user/mpc/save")
            val requestToSend = if (isOneShot) {
                firstRequest.oneShotPost()
            } else {
                firstRequest
            }
            ensureCurrent(chain, binding)
            // The timer starts before the first send, so the time passed to `completed` includes
            // any refresh and replay.
            val started = System.currentTimeMillis()
            val initial = chain.proceed(requestToSend)
            response = initial
            ensureCurrent(chain, binding)
            var replayToken: String? = null
            // On 401, refresh the session token once and replay, unless the body must not be resent.
            if (initial.code == 401 && !isOneShot && !isRefresh(original) && binding.owner != null) {
                val refreshed = refresh(binding)
                ensureCurrent(chain, binding)
                // A null token means no replay, so the original 401 response is returned
                // unchanged.
                replayToken = commitRefresh(binding, refreshed)
                ensureCurrent(chain, binding)
                if (replayToken != null) {
                    // The first response is closed before the replay, and `response` is cleared so
                    // the catch block does not close it a second time.
                    initial.close()
                    response = null
                }
            }
            val finalResponse = replayToken?.let { token ->
                val replay = prepare(original, token)
                ensureCurrent(chain, binding)
                chain.proceed(replay).also {
                    response = it
                    ensureCurrent(chain, binding)
                }
            } ?: initial
            completed(original, finalResponse, System.currentTimeMillis() - started)
            return finalResponse
        } catch (error: Exception) {
            // Whichever response is held at the moment of failure is closed, including one already
            // received when a later session check throws.
            response?.close()
            // IOExceptions pass through unchanged, and any other exception is wrapped, so callers
            // only ever see IOException.
            if (error is IOException) throw error
            throw IOException("Unable to complete wallet request", error)
        }
    }

    private fun ensureCurrent(chain: Interceptor.Chain, binding: ApiSessionBinding) {
        if (chain.call().isCanceled() || !isCurrent(binding)) {
            throw IOException("Wallet request session changed")
        }
    }
}
