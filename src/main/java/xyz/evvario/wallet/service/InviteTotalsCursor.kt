/*
 * Sums paged invite totals in order: each add call checks one page against the running offset and
 * the fixed totalHistory, adds its four amounts into sums and moves the offset forward. Pages must
 * keep coming until nextOffset reaches totalHistory, and only then does totals return the sums.
 */
package xyz.evvario.wallet.service

import java.math.BigInteger

class InviteTotalsCursor(private val limit: Int) {
    private var history: BigInteger? = null
    var offset = BigInteger.ZERO
        private set
    private val sums = MutableList(4) { BigInteger.ZERO }
    var finalizedDays = BigInteger.ZERO
        private set
    var complete = false
        private set
    fun add(page: Map<String, Any>) {
        // A page after completion, or a non-positive limit, throws IllegalStateException.
        check(!complete && limit > 0)
        val history = BigInteger(page.field("totalHistory"))
        val next = BigInteger(page.field("nextOffset"))
        val finalized = BigInteger(page.field("finalizedDays"))
        // The page must continue from the current offset, stay within the limit and either advance or finish.
        require(
            history >= BigInteger.ZERO && (this.history == null || this.history == history) &&
                next in offset..history && next - offset <= BigInteger.valueOf(limit.toLong()) &&
                finalized >= BigInteger.ZERO && finalized <= next - offset &&
                (next > offset || next == history),
        )
        // Every check runs before sums or offset change, so a rejected page leaves the cursor as
        // it was; the key order fixes each sums index.
        val values = page.record("totals").let { totals -> listOf("commissionUSDT", "commissionAEX", "cashbackUSDT", "cashbackAEX").map { BigInteger(totals.field(it)).also { value -> require(value >= BigInteger.ZERO && value.bitLength() <= 256) } } }
        values.forEachIndexed { index, value -> sums[index] = sums[index].add(value) }
        this.history = history; offset = next; finalizedDays += finalized
        complete = next == history
    }
    fun totals(): List<BigInteger> { check(complete); return sums.toList() }
}
