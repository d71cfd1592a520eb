/*
 * Maps a confirmed transaction status to one notice per chain and transaction. take answers only
 * when the event matches the stored status, and a later change, such as "0" to "1", is delivered
 * once more.
 */
package xyz.evvario.wallet.util

/** Suppresses repeat notices for a status that was already delivered. */
class TransactionStatusNotice {

    enum class Result { SUCCESS, FAILURE }

    private val delivered = mutableMapOf<String, String>()

    @Synchronized
    fun take(chainId: String, txId: String, eventStatus: String, storedStatus: String): Result? {
        if (eventStatus != storedStatus) return null
        val result = when (storedStatus) {
            "1" -> Result.SUCCESS
            "0" -> Result.FAILURE
            else -> return null
        }
        val key = "$chainId:$txId"
        if (delivered[key] == storedStatus) return null
        delivered[key] = storedStatus
        return result
    }
}
