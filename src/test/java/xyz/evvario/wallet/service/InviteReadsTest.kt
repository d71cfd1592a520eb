/*
 * Drives `InviteTotalsCursor` through paged invite-total responses. Each page's four totals and
 * finalized days are summed. A page whose offset does not continue the cursor is refused. Totals
 * are readable only after the pages reach `totalHistory`.
 */
package xyz.evvario.wallet.service

import java.math.BigInteger
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

class InviteReadsTest {
    /**
     * Totals are zipped onto the four names in positional order, so the varargs must be given in
     * that order.
     */
    private fun page(history: Int, next: Int, finalized: Int, vararg totals: Int): Map<String, Any> = mapOf(
        "totalHistory" to history, "nextOffset" to next, "finalizedDays" to finalized,
        "totals" to listOf("commissionUSDT", "commissionAEX", "cashbackUSDT", "cashbackAEX").zip(totals.toList()).toMap(),
    )

    @Test
    fun totalsAreSummedOverPagesUntilTheHistoryEnds() {
        val cursor = InviteTotalsCursor(10)
        cursor.add(page(15, 10, 4, 1, 2, 3, 4))
        // After the first page the offset is 10 of a 15-entry history, so the cursor is incomplete
        // and `totals()` throws IllegalStateException.
        assertFalse(cursor.complete)
        assertThrows(IllegalStateException::class.java) { cursor.totals() }
        // A page that does not continue from the current offset is refused and changes nothing.
        assertThrows(IllegalArgumentException::class.java) { cursor.add(page(15, 15, 0, 9, 9, 9, 9).plus("totalHistory" to 16)) }
        // This page reaches 15 of 15, which completes the cursor.
        cursor.add(page(15, 15, 2, 10, 20, 30, 40))
        assertTrue(cursor.complete)
        // Each total is the sum across both accepted pages: 1+10, 2+20, 3+30, 4+40. The refused
        // page's nines are absent.
        assertEquals(listOf(11, 22, 33, 44).map { BigInteger.valueOf(it.toLong()) }, cursor.totals())
        // Finalized days add up the same way: 4 + 2 = 6.
        assertEquals(BigInteger.valueOf(6), cursor.finalizedDays)
    }
}
