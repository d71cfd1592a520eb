package xyz.evvario.wallet.util

import android.util.Log

/**
 * Forwards debug, info and error messages to Logcat under one shared tag.
 */
object LogUtil {
    private const val TAG = "wallet"

    fun d(msg: String) {
        Log.d(TAG, msg)
    }

    fun i(msg: String) {
        Log.i(TAG, msg)
    }

    fun e(msg: String) {
        Log.e(TAG, msg)
    }
}
