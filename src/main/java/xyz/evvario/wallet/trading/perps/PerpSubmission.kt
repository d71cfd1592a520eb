/*
 * Submission outcome: summary text, cloid, optional order id and pending flag.
 */
package xyz.evvario.wallet.trading.perps

data class PerpSubmission(
  val summary: String,
  val cloid: String,
  val orderId: Long?,
  val pending: Boolean,
)
