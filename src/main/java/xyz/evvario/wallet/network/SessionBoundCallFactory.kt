/*
 * Tags each outgoing request with an ApiSessionBinding before handing it to the delegate factory.
 */
package xyz.evvario.wallet.network

import okhttp3.Call
import okhttp3.Request

internal class SessionBoundCallFactory(
    private val delegate: Call.Factory,
    private val capture: () -> ApiSessionBinding,
) : Call.Factory {
    override fun newCall(request: Request): Call {
        // An existing tag wins, so capture runs only for untagged requests.
        val bound = if (request.tag(ApiSessionBinding::class.java) == null) {
            request.newBuilder().tag(ApiSessionBinding::class.java, capture()).build()
        } else {
            request
        }
        return delegate.newCall(bound)
    }
}
