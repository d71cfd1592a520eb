/*
 * Turns user input into what a cross-chain USDC funding flow needs. It parses decimal amounts into
 * six-decimal base units, builds EIP-712 typed-data JSON to be signed, and packs a signed
 * authorization into ABI calldata. An Authorization is checked once in its init block and then
 * used twice: authorizationJson gives the payload to sign, and burnData joins the same values with
 * the 65-byte signature and a fee limit. The word helpers return 64-hex-digit words without a 0x
 * prefix, which call and burnData join after a selector.
 */
package xyz.evvario.wallet.trading.perps

import java.math.BigDecimal
import java.math.BigInteger
import java.math.RoundingMode

import org.json.JSONArray
import org.web3j.crypto.Hash

object CctpFundingCodec {
    const val CHAIN_ID = 42161L
    const val USDC = "0xaf88d065e77c8cC2239327C5EDb3A432268e5831"
    const val CORE_USDC = "0xb88339CB7199b77E23DB6E890353E22632Ba630f"
    const val CORE_DEPOSIT = "0x6B9E773128f453f5c2C60935Ee2DE2CBc5390A24"
    const val EXTENSION = "0xA95d9c1F655341597C94393fDdc30cf3c08E4fcE"
    const val TOKEN_MESSENGER = "0x28b5a0e9C621a5BadaA536219b3a228C8168cf5d"
    const val FORWARDER = "0xb21D281DEdb17AE5B501F6AA8256fe38C4e45757"
    const val CIRCLE_API = "https://iris-api.circle.com"
    const val ARBITRUM_RPC = "https://arb1.arbitrum.io/rpc"
    const val HYPEREVM_RPC = "https://rpc.hyperliquid.xyz/evm"
    const val SOURCE_DOMAIN = 3
    const val DESTINATION_DOMAIN = 19
    val GAS_LIMIT_CAP: BigInteger = BigInteger.valueOf(1_000_000)
    val MAX_AMOUNT: BigInteger = BigInteger("1000000000000")
    val ADDRESS = Regex("0x[0-9a-fA-F]{40}")
    val HASH = Regex("0x[0-9a-fA-F]{64}")
    private val ZERO = "0x${"0".repeat(40)}"

    /**
     * Construction throws IllegalArgumentException unless owner is a nonzero address, amount is in
     * 1..MAX_AMOUNT base units, the validity window is positive and at most 600 seconds long, and
     * nonce is 32 bytes of hex.
     */
    data class Authorization(val owner: String, val amount: BigInteger, val validAfter: Long, val validBefore: Long, val nonce: String) {
        init {
            addressWord(owner)
            require(amount.signum() > 0 && amount <= MAX_AMOUNT)
            require(validAfter >= 0 && validBefore > validAfter && validBefore - validAfter <= 600)
            require(nonce.matches(HASH))
        }
    }

    fun amount(raw: String): BigInteger {
        // Allows at most seven integer digits with no leading zeros and up to six fraction digits,
        // so "1.5" becomes 1500000 units and the exact conversion cannot fail.
        require(raw.matches(Regex("(?:0|[1-9][0-9]{0,6})(?:\\.[0-9]{1,6})?"))) { "USDC 金额最多 6 位小数" }
        val value = BigDecimal(raw).movePointRight(6).toBigIntegerExact()
        // Rejects zero and values above MAX_AMOUNT; for example "9999999" becomes 9999999000000
        // units and throws.
        require(value.signum() > 0 && value <= MAX_AMOUNT) { "充值金额必须在 0 到 1,000,000 USDC 之间" }
        return value
    }

    /**
     * Converts base units back to a plain decimal string, so 1500000 becomes "1.5"; eth does the
     * same with 18 decimals.
     */
    fun usdc(value: BigInteger): String = BigDecimal(value).movePointLeft(6).stripTrailingZeros().toPlainString()
    fun eth(value: BigInteger): String = BigDecimal(value).movePointLeft(18).stripTrailingZeros().toPlainString()

    fun uint(raw: String): BigInteger {
        // Accepts only a canonical decimal string, and the 80-character cap limits parsing before
        // the 256-bit check.
        require(raw.length <= 80 && raw.matches(Regex("(?:0|[1-9][0-9]*)"))) { "链上数值异常" }
        return BigInteger(raw).also { require(it.bitLength() <= 256) }
    }

    fun hexUint(raw: String): BigInteger {
        // Allows 1 to 64 hex digits, so the result is never negative and always fits in 256 bits.
        require(raw.matches(Regex("0x[0-9a-fA-F]{1,64}"))) { "链上数值异常" }
        return BigInteger(raw.drop(2), 16)
    }

    fun word(value: BigInteger): String {
        // Left-pads the value to one 32-byte ABI word, and negative or wider values throw.
        require(value.signum() >= 0 && value.bitLength() <= 256)
        return value.toString(16).padStart(64, '0')
    }

    fun addressWord(value: String): String {
        // Rejects the all-zero address in any letter case, then returns the lowercase address
        // left-padded to a 32-byte word.
        require(value.matches(ADDRESS) && !value.equals(ZERO, true)) { "账户地址异常" }
        return value.drop(2).lowercase().padStart(64, '0')
    }

    /**
     * Takes the Keccak-256 hash of the signature text and keeps "0x" plus 8 hex digits, which is
     * the 4-byte selector.
     */
    fun selector(signature: String): String = Hash.sha3String(signature).take(10)

    fun call(signature: String, vararg words: String): String {
        val selector = selector(signature)
        val body = words.joinToString("")
        // Checks that the total length is 64 digits per word and that every character is hex.
        require(body.length == words.size * 64 && body.matches(Regex("[0-9a-fA-F]*")))
        return selector + body
    }

    // Hook data carrying the recipient address for the forwarder.
    fun hook(recipient: String): String {
        // Validates only; the result is discarded.
        addressWord(recipient)
        val prefix = "636374702d666f7277617264".padEnd(48, '0')
        // The layout is a 24-byte prefix, an 8-byte field holding 0x18, the 20-byte address and 4
        // zero bytes, which makes 56 bytes.
        return "0x$prefix" + "0000000000000018${recipient.drop(2).lowercase()}" + "00000000"
    }

    fun authorizationJson(value: Authorization): String {
        val fields = listOf(
            "from" to "address",
            "to" to "address",
            "value" to "uint256",
            "validAfter" to "uint256",
            "validBefore" to "uint256",
            "nonce" to "bytes32"
        )
        // The owner authorizes a transfer to EXTENSION, with the amount as a decimal string and a
        // domain whose verifying contract is USDC.
        val message = org.json.JSONObject()
            .put("from", value.owner)
            .put("to", EXTENSION)
            .put("value", value.amount.toString())
            .put("validAfter", value.validAfter)
            .put("validBefore", value.validBefore)
            .put("nonce", value.nonce)
        return typedData("ReceiveWithAuthorization", fields, message, "USD Coin", "2", USDC)
    }

    fun burnData(value: Authorization, maxFee: BigInteger, signature: String): String {
        // The fee limit must be strictly below the amount, otherwise nothing is left to arrive.
        require(maxFee.signum() >= 0 && value.amount > maxFee) { "金额不足以支付跨链费用" }
        // Expects r, s and v as 65 bytes of hex.
        require(signature.matches(Regex("0x[0-9a-fA-F]{130}")))
        val body = signature.drop(2)
        // Recovery id 0/1 is normalized to 27/28.
        val v = body.takeLast(2).toInt(16).let { if (it in 0..1) it + 27 else it }
        // Any other recovery byte, for example 29, throws.
        require(v in 27..28)
        val hookData = hook(value.owner).drop(2)
        val selector = selector(
            "batchDepositForBurnWithAuth((uint256,uint256,uint256,bytes32,uint8,bytes32,bytes32),(uint256,uint32,bytes32,bytes32,uint256,uint32,bytes))"
        )
        // The first tuple is seven static words (amount, window, nonce, v, r, s). The offset 256
        // equals 8 words and points just past those words and itself to the second tuple. Inside
        // that tuple, 224 equals 7 head words and points to the hook bytes. Those bytes hold a
        // length of 56 and are padded to 64 bytes.
        return selector +
            word(value.amount) +
            word(value.validAfter.toBigInteger()) +
            word(value.validBefore.toBigInteger()) +
            value.nonce.drop(2) +
            word(v.toBigInteger()) +
            body.take(64) +
            body.substring(64, 128) +
            word(256.toBigInteger()) +
            word(value.amount) +
            word(DESTINATION_DOMAIN.toBigInteger()) +
            addressWord(FORWARDER) +
            addressWord(FORWARDER) +
            word(maxFee) +
            word(1000.toBigInteger()) +
            word(224.toBigInteger()) +
            word((hookData.length / 2).toBigInteger()) +
            hookData.padEnd(128, '0')
    }

    fun fee(response: JSONArray, amount: BigInteger): BigInteger {
        // Keeps rows whose finalityThreshold is the number 1000, the value burnData also encodes.
        // Exactly one must match, so a missing or duplicated row throws.
        val candidates = (0 until response.length()).map { response.getJSONObject(it) }.filter {
            it.opt("finalityThreshold") is Number && it.getInt("finalityThreshold") == 1000
        }
        require(candidates.size == 1) { "跨链费率尚未确认" }
        val row = candidates.single()
        val basis = BigDecimal(row.get("minimumFee").toString())
        require(basis.signum() >= 0 && basis <= BigDecimal.valueOf(100)) { "跨链费率异常" }
        // Basis points round up, so amount 1000001 at 0.5 gives 50.00005, which becomes 51.
        val variable = BigDecimal(amount)
            .multiply(basis)
            .divide(BigDecimal.valueOf(10_000), 0, RoundingMode.CEILING)
            .toBigIntegerExact()
        // The forward fee must be a decimal integer from 1 to 10,000,000 base units.
        val forward = uint(row.getJSONObject("forwardFee").get("high").toString())
        require(forward.signum() > 0 && forward <= BigInteger.valueOf(10_000_000)) { "转发费异常" }
        return variable + forward
    }

    fun typedData(
        primary: String,
        fields: List<Pair<String, String>>,
        message: org.json.JSONObject,
        name: String = "HyperliquidSignTransaction",
        version: String = "1",
        contract: String = ZERO
    ): String {
        // Every domain uses CHAIN_ID. The defaults give a zero verifying contract for the Mainnet
        // typed data built below.
        return org.json.JSONObject()
            .put(
                "types",
                org.json.JSONObject()
                    .put(
                        "EIP712Domain",
                        types(listOf("name" to "string", "version" to "string", "chainId" to "uint256", "verifyingContract" to "address"))
                    )
                    .put(primary, types(fields))
            )
            .put("primaryType", primary)
            .put(
                "domain",
                org.json.JSONObject()
                    .put("name", name)
                    .put("version", version)
                    .put("chainId", CHAIN_ID)
                    .put("verifyingContract", contract)
            )
            .put("message", message)
            .toString()
    }

    /**
     * Each pair becomes a {name, type} object, and list order is kept, which the EIP-712 type
     * encoding depends on.
     */
    private fun types(fields: List<Pair<String, String>>): JSONArray {
        val output = JSONArray()
        for ((name, type) in fields) {
            output.put(org.json.JSONObject().put("name", name).put("type", type))
        }
        return output
    }

    fun terms(time: Long): String {
        val fields = listOf("hyperliquidChain" to "string", "time" to "uint64")
        // The caller's time is sent as the uint64 field.
        val message = org.json.JSONObject().put("hyperliquidChain", "Mainnet").put("time", time)
        return typedData("Hyperliquid:AcceptTerms", fields, message)
    }

    fun standardAccount(owner: String, nonce: Long): String {
        val fields = listOf(
            "hyperliquidChain" to "string",
            "user" to "address",
            "abstraction" to "string",
            "nonce" to "uint64"
        )
        // Sets abstraction to "disabled" for owner. Unlike Authorization, owner is not validated
        // here.
        val message = org.json.JSONObject()
            .put("hyperliquidChain", "Mainnet")
            .put("user", owner)
            .put("abstraction", "disabled")
            .put("nonce", nonce)
        return typedData("HyperliquidTransaction:UserSetAbstraction", fields, message)
    }
}
