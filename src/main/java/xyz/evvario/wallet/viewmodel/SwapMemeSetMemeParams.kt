/*
 * Writes chainId and ca as both the swap-from and meme-from values while holding selectionWrites,
 * then calls listener on Main.
 */
package xyz.evvario.wallet.viewmodel

import kotlin.coroutines.coroutineContext

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

import xyz.evvario.wallet.storage.user.STUser

internal suspend fun SwapMemeViewModel.setMemeParams(
    storage: STUser,
    chainId: String,
    ca: String,
    listener: () -> Unit,
) {
    selectionWrites.withLock {
        // Checked after taking the lock, so a coroutine cancelled while waiting writes neither
        // value.
        coroutineContext.ensureActive()
        storage.setSwapFrom(chainId, ca)
        storage.setMemeFrom(chainId, ca)
    }
    withContext(Dispatchers.Main) { listener() }
}
