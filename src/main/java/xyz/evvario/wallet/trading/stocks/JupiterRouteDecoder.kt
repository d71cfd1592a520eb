/*
 * Parses the data of a Jupiter route instruction. It matches the first 8 bytes against four known
 * discriminators, reads the amounts, slippage and fee fields, and walks every route step so that
 * the whole buffer is consumed. decode owns one private Reader cursor, and plan and swap advance
 * that same cursor. In the V2 layout the amount fields come before the step list; in the older
 * layout they come after it. Unknown discriminators or swap kinds throw
 * StockTradeException(UNSUPPORTED), and malformed or leftover bytes fail a require.
 */
package xyz.evvario.wallet.trading.stocks

import java.math.BigInteger

object JupiterRouteDecoder {
    /**
     * Each tag is compared with the first 8 bytes of the data using contentEquals.
     */
    private val route = bytes(229, 23, 203, 151, 122, 227, 173, 42)
    private val shared = bytes(193, 32, 155, 51, 65, 214, 156, 129)
    private val routeV2 = bytes(187, 100, 250, 204, 49, 196, 175, 20)
    private val sharedV2 = bytes(209, 152, 83, 147, 124, 254, 216, 233)

    /**
     * Maps 0..255 to signed bytes with the same bit pattern; for example 229 becomes -27.
     */
    private fun bytes(vararg values: Int) = values.map { it.toByte() }.toByteArray()

    /**
     * argumentStart is the byte offset of the input amount in either layout, and v2 and shared
     * record which discriminator matched.
     */
    data class Terms(
        val v2: Boolean,
        val shared: Boolean,
        val input: BigInteger,
        val output: BigInteger,
        val slippageBps: Int,
        val feeBps: Int,
        val positiveSlippageBps: Int,
        val argumentStart: Int
    )

    fun decode(data: ByteArray): Terms {
        require(data.size >= 8)
        val discriminator = data.copyOfRange(0, 8)
        // The two flags are independent: sharedV2 sets both, and the plain route tag sets neither,
        // so the check below must test route on its own.
        val v2 = discriminator.contentEquals(routeV2) || discriminator.contentEquals(sharedV2)
        val isShared = discriminator.contentEquals(shared) || discriminator.contentEquals(sharedV2)
        if (!v2 && !isShared && !discriminator.contentEquals(route)) {
            throw StockTradeException(StockTradeIssue.UNSUPPORTED)
        }

        // Shared-account variants start their arguments one byte later.
        val reader = Reader(data, if (isShared) 9 else 8)
        val argumentStart: Int
        val input: BigInteger
        val output: BigInteger
        val slippageBps: Int
        val feeBps: Int
        val positiveSlippageBps: Int
        // As a worked case, take a non-shared route with one step of kind 0: the discriminator
        // ends at 8, the count at 12, kind, percent and both indices at 16, so argumentStart is 16
        // and the data must end at 16+8+8+2+1 = 35.
        if (v2) {
            argumentStart = reader.position
            input = reader.integer(8)
            output = reader.integer(8)
            slippageBps = reader.u16()
            feeBps = reader.u16()
            positiveSlippageBps = reader.u16()
            plan(reader, true)
        } else {
            plan(reader, false)
            argumentStart = reader.position
            input = reader.integer(8)
            output = reader.integer(8)
            slippageBps = reader.u16()
            feeBps = reader.u8()
            positiveSlippageBps = 0
        }
        // Every byte must be consumed; leftover bytes mean the layout did not match what was
        // parsed.
        require(reader.position == data.size) { "Trailing Jupiter instruction data" }
        // Amounts must be positive, and each basis-point field must stay at or below 10,000, which
        // is 100%.
        require(
            input.signum() > 0 && output.signum() > 0 &&
                slippageBps in 0..10_000 && feeBps in 0..10_000 &&
                positiveSlippageBps in 0..10_000
        )
        return Terms(
            v2,
            isShared,
            input,
            output,
            slippageBps,
            feeBps,
            positiveSlippageBps,
            argumentStart
        )
    }

    /**
     * Only validates and advances the cursor; nothing is returned. Each of 1..32 steps reads a
     * kind and its payload, then a percent (u16 up to 10,000 in V2, u8 up to 100 otherwise), then
     * two one-byte indices that must differ.
     */
    private fun plan(r: Reader, v2: Boolean) {
        val steps = r.integer(4)
        // Rejects values wider than 31 bits before toInt, which would otherwise keep only the low
        // bits.
        require(steps.bitLength() <= 31) { "Route integer exceeds limit" }
        val count = steps.toInt()
        require(count in 1..32)
        repeat(count) {
            swap(r)
            val percent = if (v2) r.u16() else r.u8()
            require(percent in 1..if (v2) 10_000 else 100)
            val input = r.u8()
            val output = r.u8()
            require(input != output) { "Circular route step" }
        }
    }

    // Skips the kind-specific payload of one swap step.
    private fun swap(r: Reader) {
        // The first group of kinds has no payload. The second group carries one boolean byte, and
        // the remaining kinds carry fixed or length-prefixed payloads.
        when (r.u8()) {
            0, 1, 2, 3, 4, 5, 6, 7, 9, 10, 11, 13, 14, 19, 20, 22, 25, 26, 30, 31, 32, 34, 35, 36,
            37, 38, 40, 46, 48, 49, 50, 51, 52, 53, 54, 55, 56, 57, 59, 62, 63, 65, 66, 67, 68, 69,
            70, 72, 73, 74, 76, 77, 78, 79, 80, 83, 84, 88, 90, 91, 92, 93, 96, 97, 98, 99, 100,
            101, 102, 105, 108, 109, 112, 113, 114, 115, 124, 128, 130, 131, 133, 134, 137, 138,
            139, 140, 142, 143, 144, 147, 148, 149, 150, 154, 156, 158, 163, 169, 173, 175, 176,
            179, 180, 188, 195 -> Unit
            8, 12, 15, 16, 17, 18, 21, 23, 24, 27, 28, 39, 58, 60, 61, 64, 85, 89, 94, 95, 104,
            106, 107, 110, 116, 117, 119, 121, 125, 127, 129, 136, 141, 145, 151, 152, 153, 160,
            162, 164, 165, 166, 168, 174, 177, 178, 181, 184, 189, 192, 193, 194, 196 -> r.boolean()
            29 -> r.skip(16)
            33, 41 -> r.skip(4)
            42 -> {
                r.u8()
                r.boolean()
                r.boolean()
            }
            43, 135 -> {
                r.u8()
                r.u8()
                r.skip(8)
            }
            44, 45 -> {
                r.u8()
                r.skip(4)
            }
            // A boolean byte followed by an option tag.
            47, 103 -> {
                r.boolean()
                r.optionalRemaining()
            }
            71 -> {
                r.u8()
                r.u8()
            }
            75 -> r.remaining()
            81, 82, 159 -> r.skip(8)
            86 -> {
                r.boolean()
                r.u8()
            }
            87, 118, 157 -> {
                r.skip(8)
                r.boolean()
            }
            122 -> r.skip(16)
            123 -> r.skip(48)
            126 -> {
                r.boolean()
                r.skip(16)
            }
            161 -> {
                r.boolean()
                r.skip(4)
            }
            167, 187, 191 -> {
                r.boolean()
                r.boolean()
            }
            170 -> r.u8()
            185 -> {
                r.skip(56)
                r.boolean()
            }
            186 -> {
                r.skip(64)
                r.boolean()
            }
            190 -> {
                r.skip(80)
                r.boolean()
            }
            else -> throw StockTradeException(StockTradeIssue.UNSUPPORTED)
        }
    }

    /**
     * The cursor shared by decode, plan and swap. skip and u8 fail with require when a read would
     * pass the end of the buffer.
     */
    private class Reader(private val bytes: ByteArray, var position: Int) {
        fun skip(size: Int) {
            require(size >= 0 && position + size <= bytes.size)
            position += size
        }

        fun integer(size: Int): BigInteger {
            val value = JupiterStockTransaction.little(bytes, position, size)
            position += size
            return value
        }

        fun u8(): Int {
            require(position < bytes.size)
            return bytes[position++].toInt() and 0xff
        }

        /**
         * Two bytes read through integer, then converted to Int.
         */
        fun u16(): Int = integer(2).toInt()
        fun boolean() {
            require(u8() in 0..1)
        }
        /**
         * A 4-byte length from 0 to 64 followed by that many two-byte entries; a length of 3
         * consumes 4 + 6 = 10 bytes.
         */
        fun remaining() {
            val count = integer(4)
            require(count.bitLength() <= 31) { "Route integer exceeds limit" }
            val size = count.toInt()
            require(size in 0..64)
            repeat(size) {
                u8()
                u8()
            }
        }

        /**
         * Tag 0 means absent and tag 1 means a remaining list follows. Any other tag throws
         * IllegalStateException through error.
         */
        fun optionalRemaining() {
            when (u8()) {
                0 -> Unit
                1 -> remaining()
                else -> error("Invalid Borsh option")
            }
        }
    }
}
