/*
 * Checks the send keypad edits, the max amount after the fee, and the conversion to an exact
 * on-chain integer.
 */
package xyz.evvario.wallet.viewmodel

import java.math.BigDecimal
import java.math.BigInteger
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import xyz.evvario.wallet.util.TransferAmountInput

/** The amount rules behind the send keypad, max and the amount sent on chain. */
class SendAmountTest {

    @Test
    fun keypadKeepsAValidAmountWithinTheTokenDecimals() {
        var amount = "0"
        // Typing 0, 5, ., 1, 2, 3 at two decimals: the leading zero gives way to 5 and the third
        // decimal is refused, leaving 5.12.
        for (key in "05.123") amount = TransferAmountInput.edit(amount, key, 2)
        assertEquals("5.12", amount)
        // Minus deletes the last character, a second point is ignored, a point is refused at zero
        // decimals, and deleting the only digit leaves 0.
        assertEquals("5.1", TransferAmountInput.edit(amount, '-', 2))
        assertEquals("5.12", TransferAmountInput.edit(amount, '.', 2))
        assertEquals("7", TransferAmountInput.edit("7", '.', 0))
        assertEquals("0", TransferAmountInput.edit("5", '-', 2))
    }

    @Test
    fun maximumLeavesTheFeeAndRoundsDown() {
        // 1.5 minus 0.2019 is 1.2981, rounded down to 1.298 at three decimals; at zero decimals
        // 1.3 becomes 1; no positive remainder gives null.
        assertEquals("1.298", TransferAmountInput.maximum(BigDecimal("1.5"), BigDecimal("0.2019"), 3))
        assertEquals("1", TransferAmountInput.maximum(BigDecimal("1.5"), BigDecimal("0.2"), 0))
        assertNull(TransferAmountInput.maximum(BigDecimal("0.1"), BigDecimal("0.1"), 6))
    }

    @Test
    fun onChainAmountMustBeExactAndPositive() {
        // 1.5 at six decimals is 1,500,000; seven decimals, zero and non-numeric text give null.
        assertEquals(BigInteger("1500000"), TransferAmountInput.atomic("1.5", 6))
        assertNull(TransferAmountInput.atomic("0.0000001", 6))
        assertNull(TransferAmountInput.atomic("0", 6))
        assertNull(TransferAmountInput.atomic("abc", 6))
    }
}
