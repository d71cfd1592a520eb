package xyz.evvario.wallet.service

import okhttp3.Call

/** Cancels the in-flight HTTP request when the waiting coroutine is cancelled. */
private class CallCanceller(private val call: Call) : (Throwable?) -> Unit {

    /**
     * Cancels whatever the cause; cancelling an already finished call does nothing.
     */
    override fun invoke(cause: Throwable?) = call.cancel()

}
