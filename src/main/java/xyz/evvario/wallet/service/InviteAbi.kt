/*
 * Encodes call data and decodes return data in the Ethereum ABI word layout for a small set of
 * types, driven by a JSON function entry with "name", "inputs" and "outputs". encode builds a
 * four-byte selector from the Keccak hash of the signature, then a head of 32-byte words, with
 * each string placed in a tail and reached through an offset word. decode reads the outputs as a
 * top-level tuple using local helpers for words, offsets and head sizes, where value and tuple
 * call each other under a depth limit of 12.
 */
package xyz.evvario.wallet.service

import java.math.BigInteger
import java.nio.ByteBuffer
import java.nio.charset.CodingErrorAction
import org.json.JSONArray
import org.json.JSONObject
import org.web3j.crypto.Hash

object InviteAbi {

    /**
     * Accepts only non-negative values of at most 256 bits and left-pads the hex to 64 characters,
     * so 255 becomes 62 zeros followed by "ff".
     */
    internal fun word(n: BigInteger): String {
        require(n.signum() >= 0 && n.bitLength() <= 256)
        return n.toString(16).padStart(64, '0')
    }

    fun encode(function: JSONObject, args: List<Any>): String {
        val inputs = function.getJSONArray("inputs")
        require(inputs.length() == args.size)
        val types = (0 until inputs.length()).map { inputs.getJSONObject(it).getString("type") }
        var tail = ""
        val head = types.mapIndexed { index, type ->
            val value = args[index].toString()
            when {
                type == "string" -> {
                    // Kotlin's toByteArray defaults to UTF-8, so the length limit counts encoded
                    // bytes, not characters.
                    val bytes = value.toByteArray()
                    require(bytes.size <= 4096)
                    // Offsets count from the start of the arguments: the whole head (one word per
                    // input) plus the bytes already in the tail. With two inputs and the first one
                    // a string, its offset is 64.
                    val offset = BigInteger.valueOf((types.size * 32 + tail.length / 2).toLong())
                    val encoded = bytes.joinToString("") { byte -> "%02x".format(byte.toInt() and 0xff) }
                    // The tail receives a length word, then the bytes right-padded to a whole
                    // word. "hello" gives 5 and then 10 hex characters padded to 64.
                    tail += word(BigInteger.valueOf(bytes.size.toLong())) + encoded.padEnd(((encoded.length + 63) / 64) * 64, '0')
                    word(offset)
                }
                type == "address" -> {
                    require(value.matches(Regex("0x[0-9a-fA-F]{40}")))
                    value.drop(2).lowercase().padStart(64, '0')
                }
                type == "bytes32" -> {
                    require(value.matches(Regex("0x[0-9a-fA-F]{64}")))
                    value.drop(2).lowercase()
                }
                type == "bool" -> {
                    // This checks the argument's real type rather than its string form, so the
                    // string "true" is rejected.
                    require(args[index] is Boolean)
                    word(if (args[index] == true) BigInteger.ONE else BigInteger.ZERO)
                }
                type.startsWith("uint") -> {
                    val number = BigInteger(value)
                    // The bit width comes from the type suffix, and a bare "uint" means 256. Under
                    // uint8, 256 has bitLength 9 and fails.
                    require(number.bitLength() <= type.drop(4).ifEmpty { "256" }.toInt())
                    word(number)
                }
                else -> error("Unsupported invitation ABI input")
            }
        }.joinToString("")
        // sha3String returns "0x" plus 64 hex characters, so take(10) keeps the prefix and the
        // first four bytes, for example from "invite(address,uint256)".
        val selector = Hash.sha3String("${function.getString("name")}(${types.joinToString(",")})").take(10)
        return selector + head + tail
    }

    fun decode(function: JSONObject, encoded: String): Map<String, Any?> {
        // Only whole 32-byte words are accepted after 0x, up to 65,536 words.
        require(encoded.matches(Regex("0x(?:[0-9a-fA-F]{64})*")) && encoded.length <= 2 + 64 * 65_536)
        val data = encoded.drop(2)
        // Assigned further down; tuple and value call each other recursively.
        lateinit var value: (JSONObject, Int, Int) -> Any?
        fun integer(index: Int): BigInteger {
            // index is a byte position and maps to hex position index*2. The check ensures the
            // full 64-character word lies inside data.
            require(index >= 0 && index.toLong() * 2 + 64 <= data.length)
            return BigInteger(data.substring(index * 2, index * 2 + 64), 16)
        }
        // Offsets must fit in an Int and be word-aligned.
        fun offset(index: Int): Int = integer(index).intValueExact().also { require(it >= 0 && it % 32 == 0) }
        // A type is dynamic if it is T[], a string, a fixed array of a dynamic element, or a tuple
        // with any dynamic component.
        fun dynamic(entry: JSONObject): Boolean {
            val type = entry.getString("type")
            return type.endsWith("[]") || type == "string" ||
                (type.contains("[") && dynamic(JSONObject(entry.toString()).put("type", type.substringBeforeLast("["))))
                || (type == "tuple" && entry.getJSONArray("components").let { components ->
                    (0 until components.length()).any { dynamic(components.getJSONObject(it)) }
                })
        }
        // Returns the head bytes an entry takes. A dynamic entry takes one 32-byte offset slot,
        // uint256[3] takes 96 bytes, and a tuple takes the sum of its components.
        fun size(entry: JSONObject): Int {
            if (dynamic(entry)) return 32
            val type = entry.getString("type")
            return when {
                type.endsWith("]") -> {
                    val count = type.substringAfterLast("[").dropLast(1).toInt()
                    Math.multiplyExact(count, size(JSONObject(entry.toString()).put("type", type.substringBeforeLast("["))))
                }
                type == "tuple" -> entry.getJSONArray("components").let { components ->
                    (0 until components.length()).sumOf { size(components.getJSONObject(it)) }
                }
                else -> 32
            }
        }
        fun tuple(components: JSONArray, start: Int, depth: Int): Map<String, Any?> {
            require(depth <= 12)
            var cursor = start
            return (0 until components.length()).associate { i ->
                val component = components.getJSONObject(i)
                // A dynamic component's offset is relative to the start of its enclosing tuple,
                // not to the current cursor.
                val item = value(component, if (dynamic(component)) Math.addExact(start, offset(cursor)) else cursor, depth + 1)
                cursor = Math.addExact(cursor, size(component))
                component.optString("name").ifEmpty { i.toString() } to item
            }
        }
        value = { entry, index, depth ->
            require(depth <= 12)
            val type = entry.getString("type")
            when {
                type.endsWith("]") -> {
                    var cursor = index
                    // For T[], the length is read from a word and the elements start one word
                    // later. For a fixed array, the count is parsed from the brackets.
                    val count = if (type.endsWith("[]")) integer(index).intValueExact().also { cursor = Math.addExact(cursor, 32) } else type.substringAfterLast("[").dropLast(1).toInt()
                    require(count in 0..200)
                    val child = JSONObject(entry.toString()).put("type", type.substringBeforeLast("["))
                    val elementSize = size(child)
                    (0 until count).map { i ->
                        val elementOffset = Math.addExact(cursor, Math.multiplyExact(i, elementSize))
                        // Offsets of dynamic elements are relative to the first element, which
                        // lies past any length word.
                        value(child, if (dynamic(child)) Math.addExact(cursor, offset(elementOffset)) else elementOffset, depth + 1)
                    }
                }
                type == "tuple" -> entry.getJSONArray("components").let { components -> tuple(components, index, depth + 1) }
                type == "string" -> {
                    val length = integer(index).intValueExact()
                    require(length in 0..4096)
                    // Converts to a hex position just past the length word.
                    val start = Math.addExact(index, 32) * 2
                    require(start.toLong() + length * 2 <= data.length)
                    val bytes = ByteArray(length) { data.substring(start + it * 2, start + it * 2 + 2).toInt(16).toByte() }
                    // Malformed UTF-8 throws instead of being replaced.
                    Charsets.UTF_8.newDecoder().onMalformedInput(CodingErrorAction.REPORT).decode(ByteBuffer.wrap(bytes)).toString()
                }
                type == "address" -> {
                    val raw = integer(index)
                    require(raw.bitLength() <= 160)
                    "0x" + raw.toString(16).padStart(40, '0')
                }
                // Reusing word restores the leading zeros that BigInteger drops.
                type == "bytes32" -> "0x" + word(integer(index))
                type == "bool" -> integer(index).let {
                    require(it == BigInteger.ZERO || it == BigInteger.ONE)
                    it == BigInteger.ONE
                }
                type.startsWith("uint") -> {
                    val raw = integer(index)
                    require(raw.bitLength() <= type.drop(4).ifEmpty { "256" }.toInt())
                    raw.toString()
                }
                else -> error("Unsupported invitation ABI output")
            }
        }
        // Outputs without a name are keyed by their position, such as "0".
        return tuple(function.getJSONArray("outputs"), 0, 0)
    }
}
