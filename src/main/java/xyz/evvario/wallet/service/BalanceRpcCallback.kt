/*
 * Turns an OkHttp callback into the String? result of a suspended coroutine: a failed call, a
 * non-success status, a missing or oversized body or a read error gives null, and nothing resumes
 * once the continuation is inactive.
 */
package xyz.evvario.wallet.service

import java.io.IOException

import kotlin.coroutines.resume

import kotlinx.coroutines.CancellableContinuation

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

private class BalanceRpcCallback(private val continuation: CancellableContinuation<String?>) : Callback {

    override fun onFailure(call: Call, e: IOException) {
        if (continuation.isActive) continuation.resume(null)
    }

    override fun onResponse(call: Call, response: Response) {
        val body = try {
            response.use {
                val source = it.body?.source()
                // Only bodies of at most 64 KiB are read.
                if (it.isSuccessful && source != null && !source.request(64L * 1024L + 1L)) {
                    // Reached only when request could not buffer 65,537 bytes, so the body is
                    // already fully buffered.
                    source.readUtf8()
                } else {
                    null
                }
            }
        } catch (e: Exception) {
            null
        }
        if (continuation.isActive) continuation.resume(body)
    }

}
