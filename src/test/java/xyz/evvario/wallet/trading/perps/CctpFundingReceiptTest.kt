/*
 * Checks how funding receipts are read. A missing receipt is pending, status 0x0 means reverted,
 * and a burn is recognized only when the user's USDC transfer and the burn transfer are both
 * logged for the exact amount. The forwarded amount must come from exactly one mint-and-forward
 * event that loses no more than the maximum fee.
 */
package xyz.evvario.wallet.trading.perps

import java.math.BigInteger
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.web3j.crypto.Hash

class CctpFundingReceiptTest {
    private val owner = "0x" + "ab".repeat(20)
    private val hash = "0x" + "12".repeat(32)
    private val amount = BigInteger.valueOf(5_000_000)

    /**
     * Indexed address topics are lowercased and left-padded to 32 bytes, matching how logs encode
     * them.
     */
    private fun topic(address: String) = "0x" + address.removePrefix("0x").lowercase().padStart(64, '0')

    private fun log(address: String, vararg topics: String, data: String) =
        JSONObject().put("address", address).put("topics", JSONArray(topics.toList())).put("data", data)

    /**
     * Each receipt uses the same hash, sender and destination, so only status and logs change
     * between cases.
     */
    private fun receipt(status: String, vararg logs: JSONObject) = JSONObject().put("transactionHash", hash)
        .put("from", owner).put("to", CctpFundingCodec.EXTENSION).put("status", status).put("logs", JSONArray(logs.toList()))

    /**
     * A Transfer log on the USDC contract: event-signature topic, then from and to topics, with
     * the amount as a single data word.
     */
    private fun transfer(from: String, to: String) = log(CctpFundingCodec.USDC,
        Hash.sha3String("Transfer(address,address,uint256)"), topic(from), topic(to), data = "0x" + CctpFundingCodec.word(amount))

    @Test
    fun sourceIsBurnedOnlyWhenTheUserTransferAndTheBurnAreBothLogged() {
        // The user's payment into the extension contract.
        val pay = transfer(owner, CctpFundingCodec.EXTENSION)
        // The burn, modelled as a transfer from the extension to the zero address.
        val burn = transfer(CctpFundingCodec.EXTENSION, "0x" + "0".repeat(40))
        // A null receipt is not yet mined, so the source is PENDING rather than an error.
        assertEquals(CctpFundingReceipt.Source.PENDING, CctpFundingReceipt.source(null, hash, owner, amount))
        // Status "0x0" reads as REVERTED without any logs being inspected.
        assertEquals(CctpFundingReceipt.Source.REVERTED, CctpFundingReceipt.source(receipt("0x0"), hash, owner, amount))
        assertEquals(CctpFundingReceipt.Source.BURNED,
            CctpFundingReceipt.source(receipt("0x1", pay, burn), hash, owner, amount))
        // A successful receipt with the payment but no burn throws rather than returning a state.
        assertTrue(runCatching { CctpFundingReceipt.source(receipt("0x1", pay), hash, owner, amount) }.isFailure)
        // Both logs are present, but an amount one unit higher than the logged amount throws.
        assertTrue(runCatching { CctpFundingReceipt.source(receipt("0x1", pay, burn), hash, owner, amount + BigInteger.ONE) }.isFailure)
    }

    @Test
    fun forwardedAmountMustBeOneEventWithinTheMaximumFee() {
        // The data holds two words, zero then the forwarded value, and the test's assertions read
        // the forwarded value from the second.
        fun mint(value: Long) = log(CctpFundingCodec.FORWARDER,
            Hash.sha3String("MintAndForward(address,address,address,uint32,uint256)"),
            topic(owner), topic(CctpFundingCodec.CORE_DEPOSIT), topic(CctpFundingCodec.CORE_USDC),
            data = "0x" + CctpFundingCodec.word(BigInteger.ZERO) + CctpFundingCodec.word(BigInteger.valueOf(value)))
        val fee = BigInteger.valueOf(500)
        // 5,000,000 − 500 = 4,999,500, the lowest forwarded amount accepted.
        assertEquals(BigInteger.valueOf(4_999_500),
            CctpFundingReceipt.forwarded(receipt("0x1", mint(4_999_500)), hash, owner, amount, fee))
        // One unit below that boundary means more than the fee was lost, so it fails.
        assertTrue(runCatching { CctpFundingReceipt.forwarded(receipt("0x1", mint(4_999_499)), hash, owner, amount, fee) }.isFailure)
        // Two mint events fail even when each carries the full amount.
        assertTrue(runCatching {
            CctpFundingReceipt.forwarded(receipt("0x1", mint(5_000_000), mint(5_000_000)), hash, owner, amount, fee)
        }.isFailure)
    }
}
