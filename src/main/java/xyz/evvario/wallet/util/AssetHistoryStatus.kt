/*
 * Turns one fetch-and-merge of a wallet history page into a status, which callers then use to pick
 * a retry path and decide whether to show an empty list. A 401 maps to NEEDS_VERIFICATION, whether
 * it comes as a result code or as an HTTP error. Merge runs only for a successful, non-null page.
 * Cancellation is rethrown so coroutine cancellation still propagates.
 */
package xyz.evvario.wallet.util

import java.util.concurrent.CancellationException

import retrofit2.HttpException

import xyz.evvario.wallet.network.utils.ResultModel

enum class AssetHistoryStatus {
    LOADING,
    LOADED,
    NEEDS_VERIFICATION,
    FAILED,
    PUBLIC_NATIVE_TRANSFERS;

    /**
     * Verification receives refresh as its callback, so the reload runs only after verifying;
     * LOADING and LOADED do nothing.
     */
    fun retry(verify: (onVerified: () -> Unit) -> Unit, refresh: () -> Unit) {
        when (this) {
            NEEDS_VERIFICATION -> verify(refresh)
            FAILED, PUBLIC_NATIVE_TRANSFERS -> refresh()
            else -> Unit
        }
    }

    fun showEmpty(historyCount: Int): Boolean = this == LOADED && historyCount == 0
}

suspend fun <T> syncWalletHistoryPage(
    fetch: suspend () -> ResultModel<List<T>>,
    merge: suspend (List<T>) -> Unit
): AssetHistoryStatus = try {
    val result = fetch()
    if (result.code == "401") {
        AssetHistoryStatus.NEEDS_VERIFICATION
    } else {
        val data = result.data
        if (result.isSuccess && data != null) {
            merge(data)
            AssetHistoryStatus.LOADED
        } else {
            AssetHistoryStatus.FAILED
        }
    }
} catch (exception: CancellationException) {
    throw exception
} catch (exception: HttpException) {
    if (exception.code() == 401) {
        AssetHistoryStatus.NEEDS_VERIFICATION
    } else {
        AssetHistoryStatus.FAILED
    }
} catch (exception: Exception) {
    AssetHistoryStatus.FAILED
}
