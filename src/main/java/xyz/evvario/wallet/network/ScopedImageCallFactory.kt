/*
 * Sends requests for the API's user assets path through the authenticated factory. Every other
 * request has its credential and cookie headers removed and then goes to the public factory.
 * Before that check, asset URLs on one fixed assets host are moved onto the API host, but only
 * when api is the single fixed origin tested in newCall.
 */
package xyz.evvario.wallet.network

import okhttp3.Call
import okhttp3.HttpUrl
import okhttp3.Request

internal class ScopedImageCallFactory(
    private val api: HttpUrl,
    private val authenticated: Call.Factory,
    private val publicImages: Call.Factory
) : Call.Factory {
    override fun newCall(request: Request): Call {
        var target = request
        val url = target.url
        if (api.scheme == "https" && api.host == "api.service.example" &&
            api.port == 443 && api.encodedPath == "/v1/" &&
            url.scheme == "https" && url.host == "assets.service.example" &&
            url.port == 443 && url.username.isEmpty() &&
            url.password.isEmpty() && url.encodedPath.startsWith("/v1/user/assets/")
        ) {
            // Only the host changes and the path stays the same, so the rewritten URL passes the
            // scope check below.
            target = target.newBuilder()
                .url(url.newBuilder().host(api.host).build())
                .build()
        }
        val requestUrl = target.url
        // A URL with user info fails this check, and trimEnd makes the prefix the same whether or
        // not api's path ends in a slash.
        if (requestUrl.scheme == api.scheme &&
            requestUrl.host == api.host &&
            requestUrl.port == api.port &&
            requestUrl.username.isEmpty() &&
            requestUrl.password.isEmpty() &&
            requestUrl.encodedPath.startsWith(api.encodedPath.trimEnd('/') + "/user/assets/")
        ) {
            return authenticated.newCall(target)
        }

        // Images outside the API scope never receive credentials.
        val builder = target.newBuilder()
        listOf(
            "Authorization",
            "Proxy-Authorization",
            "Cookie",
            "user_token",
            "device_id",
            "device_key",
            "user-token",
            "device-id",
            "device-key"
        ).forEach(builder::removeHeader)
        return publicImages.newCall(builder.build())
    }
}
