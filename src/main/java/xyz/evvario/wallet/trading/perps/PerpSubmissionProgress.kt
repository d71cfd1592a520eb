/*
 * Tracks one submission across threads: a stored completed result always wins. Otherwise,
 * interrupted reports a pending, uncertain submission with the cloid if beforeExchange ran, or a
 * not-sent one with an empty cloid.
 */
package xyz.evvario.wallet.trading.perps

import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference

internal class PerpSubmissionProgress {
  private val exchangeStarted = AtomicBoolean(false)
  private val result = AtomicReference<PerpSubmission?>(null)

  fun beforeExchange() {
    exchangeStarted.set(true)
  }

  fun completed(value: PerpSubmission) {
    result.set(value)
  }

  fun interrupted(
    cloid: String,
    notSent: String,
    uncertain: String,
  ) = result.get() ?: if (exchangeStarted.get()) {
    PerpSubmission(uncertain, cloid, null, true)
  } else {
    PerpSubmission(notSent, "", null, false)
  }
}
