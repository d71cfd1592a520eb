/*
 * Extracts the 32-byte recent blockhash from a serialized Solana message by parsing the header and
 * skipping the static account keys. It accepts legacy messages and version-0 messages with a 0x80
 * prefix, and rejects malformed input through require.
 */
package xyz.evvario.wallet.util

object SolanaMessageBlockhash {
    fun bytes(message: ByteArray): ByteArray {
        require(message.size in 37..1232) { "Invalid Solana message length" }

        var offset = 0
        val first = message[0].toInt() and 0xff
        val versionPrefix = first and 0x80 != 0
        if (versionPrefix) {
            require(first == 0x80) { "Unsupported Solana message version" }
            offset++
        }

        val requiredSignatures = message[offset++].toInt() and 0xff
        val readonlySigned = message[offset++].toInt() and 0xff
        val readonlyUnsigned = message[offset++].toInt() and 0xff

        // Compact-u16 account count, at most three bytes
        var staticAccountCount = 0
        var multiplier = 1
        var length = 0
        var hasByte = false
        while (true) {
            require(offset < message.size && length < 3) { "Invalid Solana account count" }
            val byte = message[offset++].toInt() and 0xff
            // A zero continuation byte would encode the same count in more bytes, so it is
            // rejected as noncanonical.
            require(!hasByte || byte != 0) { "Noncanonical Solana account count" }
            hasByte = true
            staticAccountCount += (byte and 0x7f) * multiplier
            multiplier = multiplier shl 7
            length += 1
            if (byte and 0x80 == 0) break
        }

        require(
            staticAccountCount in 1..256 &&
                requiredSignatures in 1..staticAccountCount &&
                readonlySigned < requiredSignatures &&
                readonlyUnsigned <= staticAccountCount - requiredSignatures,
        ) {
            "Invalid Solana message header"
        }

        // Each account key takes 32 bytes, for example: a versioned message with 3 accounts
        // reaches offset 5 after the prefix, the header and one count byte, so the blockhash is
        // bytes 101 to 132.
        val start = offset + staticAccountCount * 32
        val end = start + 32
        require(end < message.size) { "Truncated Solana message" }
        return message.copyOfRange(start, end)
    }
}
