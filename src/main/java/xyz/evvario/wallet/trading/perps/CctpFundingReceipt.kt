/*
 * Checks JSON transaction receipts for a funding flow. source sorts a receipt into pending,
 * reverted or burned after checking its hash, sender and target contract. forwarded reads a later
 * receipt, finds exactly one matching forwarding event and returns the amount it reports. Both
 * look only at log entries that are not marked removed, come from a fixed contract and carry the
 * exact expected topics.
 */
package xyz.evvario.wallet.trading.perps

import java.math.BigInteger
import org.json.JSONArray
import org.json.JSONObject
import org.web3j.crypto.Hash

object CctpFundingReceipt {
    enum class Source { PENDING, REVERTED, BURNED }

    /**
     * Only a null receipt gives PENDING. A mismatched hash, sender or target throws instead of
     * returning a state, and a status other than 0 or 1 throws IllegalStateException.
     */
    fun source(receipt: JSONObject?, hash: String, owner: String, amount: BigInteger): Source {
        if (receipt == null) return Source.PENDING
        require(receipt.getString("transactionHash").equals(hash, true)) { "\u5145\u503c\u56de\u6267\u4e0d\u5339\u914d" }
        require(
            receipt.getString("from").equals(owner, true) &&
                receipt.getString("to").equals("0xA95d9c1F655341597C94393fDdc30cf3c08E4fcE", true)
        ) { "\u5145\u503c\u8d26\u6237\u6216\u5408\u7ea6\u4e0d\u5339\u914d" }
        return when (CctpFundingCodec.hexUint(receipt.getString("status"))) {
            BigInteger.ZERO -> Source.REVERTED
            BigInteger.ONE -> {
                val logs = receipt.getJSONArray("logs")
                val transfer = Hash.sha3String("Transfer(address,address,uint256)")
                // This log must move exactly amount from owner into the contract the transaction
                // was sent to. The second search runs only when this one matches.
                val user = transferred(logs, transfer, amount, owner, "0xA95d9c1F655341597C94393fDdc30cf3c08E4fcE")
                // The burn shows up as a transfer from the messenger to the zero address
                val burn = user && transferred(
                    logs,
                    transfer,
                    amount,
                    "0xA95d9c1F655341597C94393fDdc30cf3c08E4fcE",
                    "0x" + "0".repeat(40)
                )
                // A successful receipt missing either transfer throws, so a mined success never
                // comes back as PENDING.
                require(user && burn) { "\u5c1a\u672a\u6838\u5bf9\u5230\u672c\u7b14 USDC \u9500\u6bc1\u4e8b\u4ef6" }
                Source.BURNED
            }
            else -> error("\u5145\u503c\u56de\u6267\u72b6\u6001\u5f02\u5e38")
        }
    }

    /**
     * The from topic comes from CctpFundingCodec.addressWord, while the to topic is the lowercase
     * hex left-padded to 64 digits. For example, the zero address becomes 0x followed by 64 zeros.
     */
    private fun transferred(
        logs: JSONArray,
        topic: String,
        amount: BigInteger,
        from: String,
        to: String
    ): Boolean = (0 until logs.length()).map { logs.getJSONObject(it) }.any { log ->
        val topics = log.optJSONArray("topics")
        !log.optBoolean("removed") &&
            log.optString("address").equals("0xaf88d065e77c8cC2239327C5EDb3A432268e5831", true) &&
            topics != null && topics.length() == 3 &&
            topics.getString(0).equals(topic, true) &&
            topics.getString(1).equals("0x" + CctpFundingCodec.addressWord(from), true) &&
            topics.getString(2).equals("0x" + to.removePrefix("0x").lowercase().padStart(64, '0'), true) &&
            CctpFundingCodec.hexUint(log.getString("data")) == amount
    }

    fun forwarded(
        receipt: JSONObject,
        hash: String,
        owner: String,
        amount: BigInteger,
        maxFee: BigInteger
    ): BigInteger {
        // Unlike source, this has no pending or reverted result, and any status other than 1
        // throws.
        require(receipt.getString("transactionHash").equals(hash, true) &&
            CctpFundingCodec.hexUint(receipt.getString("status")) == BigInteger.ONE) { "\u8de8\u94fe\u8f6c\u53d1\u5c1a\u672a\u786e\u8ba4" }
        val logs = receipt.getJSONArray("logs")
        val eventHash = Hash.sha3String("MintAndForward(address,address,address,uint32,uint256)")
        val matched = (0 until logs.length()).map { logs.getJSONObject(it) }.filter { log ->
            val topics = log.optJSONArray("topics")
            !log.optBoolean("removed") &&
                log.optString("address").equals("0xb21D281DEdb17AE5B501F6AA8256fe38C4e45757", true) &&
                topics != null && topics.length() == 4 &&
                topics.getString(0).equals(eventHash, true) &&
                topics.getString(1).equals("0x" + CctpFundingCodec.addressWord(owner), true) &&
                topics.getString(2)
                    .equals("0x" + CctpFundingCodec.addressWord("0x6B9E773128f453f5c2C60935Ee2DE2CBc5390A24"), true) &&
                topics.getString(3)
                    .equals("0x" + CctpFundingCodec.addressWord("0xb88339CB7199b77E23DB6E890353E22632Ba630f"), true)
        }
        // Both zero and several matching events throw, so duplicate forwards are rejected rather
        // than added together.
        require(matched.size == 1) { "\u5c1a\u672a\u6838\u5bf9\u5230\u672c\u8d26\u6237\u7684\u8de8\u94fe\u8f6c\u53d1\u4e8b\u4ef6" }
        val data = matched.single().getString("data")
        // The data must be exactly two 32-byte words: the recipient type first, then the forwarded
        // amount.
        require(data.matches(Regex("0x[0-9a-fA-F]{128}")))
        val recipientType = BigInteger(data.substring(2, 66), 16)
        val forwarded = BigInteger(data.substring(66), 16)
        require(recipientType == BigInteger.ZERO) { "\u5230\u8d26\u8d26\u6237\u7c7b\u578b\u4e0d\u5339\u914d" }
        // The amount may fall short of the request by at most maxFee. For amount 1000000 and
        // maxFee 500, any value from 999500 to 1000000 passes.
        require(forwarded >= amount - maxFee && forwarded <= amount) { "\u5b9e\u9645\u8f6c\u53d1\u91d1\u989d\u4e0e\u5145\u503c\u8bf7\u6c42\u4e0d\u7b26" }
        return forwarded
    }
}
