/*
 * Tests the network layer with OkHttp and no real server. ApiRequestSigning must add sign and
 * nonce headers only for listed paths. SessionBoundApiInterceptor must retry a 401 once after
 * refreshing the request's session, and only while that session is current. ScopedImageCallFactory
 * must send account image requests to the signed factory on the API host. In client, a second
 * interceptor plays the server: it records each user-token it receives and answers "old" with 401.
 */
package xyz.evvario.wallet.network

import java.io.IOException
import okhttp3.Call
import okhttp3.FormBody
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test

class SessionRequestTest {
    private val base = "https://api.test/v1/"

    @Test
    fun signsOnlyListedPathsOverSortedFormFields() {
        val form = FormBody.Builder().add("b", "2").add("a", "1").build()
        val request = Request.Builder().url(base + "User/Pay?x=1").post(form).build()
        // "User/Pay" matches the listed "user/pay" regardless of case, and the query x=1 stays out
        // of the signed data. The signer gets the form fields sorted by name as a map string, so
        // b=2, a=1 becomes {a=1, b=2}.
        val signed = ApiRequestSigning.attach(request, base, listOf("user/pay"), { "100" }, { "n1" }) { data, ts, nonce ->
            "$ts|$nonce|$data"
        }
        assertEquals("100|n1|{a=1, b=2}", signed.header("sign"))
        assertEquals("n1", signed.header("nonce"))

        val other = request.newBuilder().url(base + "user/info").build()
        // A path missing from the list gets no sign header. The clock and nonce arguments are left
        // to their defaults here.
        assertNull(ApiRequestSigning.attach(other, base, listOf("user/pay")) { _, _, _ -> "x" }.header("sign"))
    }

    @Test
    fun on401RefreshesOnceAndReplaysWithTheNewToken() {
        val binding = ApiSessionBinding(Any(), "u1", "old", "r1")
        val sent = mutableListOf<String>()
        var refreshes = 0
        // current accepts only this exact binding object, so the refresh result is committed and
        // the replay carries "new".
        val client = client(binding, current = { it === binding }, refresh = {
            refreshes++
            ApiRefreshResult(true, "new", "0", "")
        }, sent = sent)

        val response = client.newCall(request(binding)).execute()

        assertEquals(200, response.code)
        // The first send with "old" gets 401, then one refresh and one replay with "new" give the
        // 200.
        assertEquals(listOf("old", "new"), sent)
        assertEquals(1, refreshes)
    }

    @Test
    fun failedRefreshReturnsThe401AndAChangedSessionFailsTheCall() {
        val binding = ApiSessionBinding(Any(), "u1", "old", "r1")
        val sent = mutableListOf<String>()
        // A failed refresh leaves the 401 as the call's response, and nothing is replayed.
        val refused = client(binding, current = { true }, refresh = { ApiRefreshResult(false, null, "401", "expired") }, sent = sent)
        assertEquals(401, refused.newCall(request(binding)).execute().code)
        assertEquals(listOf("old"), sent)

        // When isCurrent is false the call fails with IOException, and the refresh lambda, which
        // would throw, is not reached.
        val switched = client(binding, current = { false }, refresh = { error("not reached") }, sent = sent)
        assertThrows(IOException::class.java) { switched.newCall(request(binding)).execute() }
    }

    @Test
    fun accountImagesOnTheApiHostGoThroughTheSignedClient() {
        val used = mutableListOf<String>()
        images("https://api.wallet.example/v1/", used)
            .newCall(Request.Builder().url("https://api.wallet.example/v1/user/assets/a1").build())
        // newCall only builds the call, so the recorded text shows which factory got the request
        // and with which URL.
        assertEquals(listOf("signed https://api.wallet.example/v1/user/assets/a1"), used)
    }

    @Test
    fun accountImagesOnTheAssetHostGoToTheApiHostSigned() {
        val used = mutableListOf<String>()
        images("https://api.service.example/v1/", used)
            .newCall(Request.Builder().url("https://assets.service.example/v1/user/assets/a1").build())
        // A request to the assets host of the same domain is rewritten to the API host with its
        // path kept, and goes through the signed factory.
        assertEquals(listOf("signed https://api.service.example/v1/user/assets/a1"), used)
    }

    private fun images(api: String, used: MutableList<String>) = ScopedImageCallFactory(
        api.toHttpUrl(),
        Call.Factory { used += "signed ${it.url}"; OkHttpClient().newCall(it) },
        Call.Factory { used += "public ${it.url}"; OkHttpClient().newCall(it) },
    )

    private fun request(binding: ApiSessionBinding) =
        Request.Builder().url(base + "user/info").tag(ApiSessionBinding::class.java, binding).build()

    private fun client(
        binding: ApiSessionBinding,
        current: (ApiSessionBinding) -> Boolean,
        refresh: (ApiSessionBinding) -> ApiRefreshResult,
        sent: MutableList<String>,
    ): OkHttpClient = OkHttpClient.Builder()
        .addInterceptor(
            SessionBoundApiInterceptor(
                isCurrent = current,
                prepare = { r, token -> r.newBuilder().header("user-token", token).build() },
                isRefresh = { false },
                refresh = refresh,
                commitRefresh = { session, result -> if (session === binding && result.success) result.token else null },
            )
        )
        // Stands in for the server: the old token is refused.
        .addInterceptor(Interceptor { chain ->
            val token = chain.request().header("user-token")!!
            // Records every token that reaches this point, replays included, in send order.
            sent += token
            // Any token other than "old" gets 200 with an empty body.
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1)
                .code(if (token == "old") 401 else 200).message("").body("".toResponseBody()).build()
        })
        .build()
}
