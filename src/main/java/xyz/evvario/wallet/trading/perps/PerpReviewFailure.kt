/*
 * Sorts errors into blocked, then IOException as retryable, else invalid; requireAvailable throws
 * blocked for any non-null reason, with a default message when blank.
 */
package xyz.evvario.wallet.trading.perps

import java.io.IOException

internal enum class PerpReviewFailure {
  RETRYABLE,
  BLOCKED,
  INVALID;

  companion object {
    fun from(error: Exception) = when (error) {
      is PerpTradeBlockedException -> BLOCKED
      is IOException -> RETRYABLE
      else -> INVALID
    }

    fun requireAvailable(reason: String?) {
      reason?.let { throw PerpTradeBlockedException(it.ifBlank { "当前账户暂不可交易。" }) }
    }
  }
}
