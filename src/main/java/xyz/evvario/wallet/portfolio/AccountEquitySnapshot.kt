/*
 * Holds one owner's timestamped USD equity sample; it counts as complete only with a non-null
 * amount, no issue and not stale.
 */
package xyz.evvario.wallet.portfolio

import java.math.BigDecimal

data class AccountEquitySnapshot(
    val owner: String,
    val amountUsd: BigDecimal?,
    val sampledAt: Long,
    val issue: AccountEquityIssue? = null,
    val perpsUsd: BigDecimal? = null,
    val spotUsd: BigDecimal? = null,
    val stale: Boolean = false
) {
    val complete: Boolean get() = amountUsd != null && issue == null && !stale
}
