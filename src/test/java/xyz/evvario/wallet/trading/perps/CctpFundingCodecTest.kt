/*
 * Covers the USDC funding codec. Amounts are parsed to six-decimal integers and rejected when
 * non-canonical or out of range. The fee is taken from the fast row of a fee table. The burn
 * calldata is ABI-encoded from a signed authorization, the signature and a forward hook.
 */
package xyz.evvario.wallet.trading.perps

import java.math.BigInteger
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class CctpFundingCodecTest {
    /**
     * A 20-byte address written as 40 hex characters.
     */
    private val owner = "0x" + "ab".repeat(20)
    /**
     * A 32-byte nonce, which the burn data must carry verbatim as one word.
     */
    private val nonce = "0x" + "11".repeat(32)

    @Test
    fun amountsAreSixDecimalUsdcWithinTheCap() {
        // Six decimals: 1.5 × 10^6 = 1,500,000, and `usdc` formats it back to "1.5".
        assertEquals(BigInteger.valueOf(1_500_000), CctpFundingCodec.amount("1.5"))
        assertEquals("1.5", CctpFundingCodec.usdc(BigInteger.valueOf(1_500_000)))
        // Rejected inputs: zero, seven decimal places, a leading zero, and 10,000,000, which is
        // over the cap.
        for (raw in listOf("0", "1.1234567", "01", "10000000")) {
            assertTrue(raw, runCatching { CctpFundingCodec.amount(raw) }.isFailure)
        }
    }

    @Test
    fun feeIsVariableBasisRoundedUpPlusForwardFeeOfTheFastRow() {
        // The row with finalityThreshold 1000 supplies both minimumFee and `forwardFee.high`.
        val rows = JSONArray()
            .put(JSONObject().put("finalityThreshold", 2000).put("minimumFee", 0).put("forwardFee", JSONObject().put("high", "1")))
            .put(JSONObject().put("finalityThreshold", 1000).put("minimumFee", 1).put("forwardFee", JSONObject().put("high", "200000")))
        // 1 basis point of 100,000,000 is 10,000, plus the forward fee 200,000, gives 210,000.
        assertEquals(BigInteger.valueOf(210_000), CctpFundingCodec.fee(rows, BigInteger.valueOf(100_000_000)))
        // 1 basis point of 1 is 0.0001, rounded up to 1, plus 200,000 gives 200,001.
        assertEquals(BigInteger.valueOf(200_001), CctpFundingCodec.fee(rows, BigInteger.ONE))
        // `put` mutates `rows`, adding a second copy of the fast row, and this duplicate makes the
        // fee fail.
        assertTrue(runCatching { CctpFundingCodec.fee(rows.put(rows.getJSONObject(1)), BigInteger.ONE) }.isFailure)
    }

    @Test
    fun burnCallCarriesTheSignedAuthorizationAndForwardHook() {
        val auth = CctpFundingCodec.Authorization(owner, BigInteger.valueOf(5_000_000), 100, 700, nonce)
        // A 65-byte signature: r, s, and a final recovery byte of 00.
        val signature = "0x" + "aa".repeat(32) + "bb".repeat(32) + "00"
        val data = CctpFundingCodec.burnData(auth, BigInteger.valueOf(10_000), signature)
        // Dropping "0x" and the 4-byte selector (10 characters) leaves 32-byte words of 64 hex
        // characters.
        val words = data.drop(10).chunked(64)
        assertEquals(18, words.size)
        assertEquals(CctpFundingCodec.word(BigInteger.valueOf(5_000_000)), words[0])
        assertEquals(nonce.drop(2), words[3])
        // Recovery id 0 is sent as v = 27.
        assertEquals(CctpFundingCodec.word(BigInteger.valueOf(27)), words[4])
        assertEquals(CctpFundingCodec.word(BigInteger.valueOf(19)), words[9])
        // The final word begins with the owner address, with no zero-padding before it.
        assertTrue(words[17].startsWith(owner.drop(2)))
        // A max fee equal to the whole amount is rejected.
        assertTrue(runCatching { CctpFundingCodec.burnData(auth, auth.amount, signature) }.isFailure)
        // The constructor validates its arguments: the same authorization with 701 in place of 700
        // fails.
        assertTrue(runCatching { CctpFundingCodec.Authorization(owner, auth.amount, 100, 701, nonce) }.isFailure)
    }
}
