/*
 * Decodes a Solana wire-format message, either legacy or version 0, from Base58 text or raw bytes,
 * and renders it as a readable summary for signing. parse reads the bytes with a private
 * forward-only Reader and checks each field. The message must have exactly one signer, and that
 * signer must be the connected wallet. Address lookup table references stay unresolved until the
 * caller turns each table account into addresses with lookupAddresses. The caller then passes the
 * map to Message.resolve, whose account list review needs for its index lookups. readableMessage
 * separately checks a hex-encoded UTF-8 text message before it is signed off-chain.
 */
package xyz.evvario.wallet.util

import java.math.BigDecimal
import java.math.BigInteger
import java.nio.ByteBuffer
import java.nio.charset.CodingErrorAction

import org.bitcoinj.core.Base58

/**
 * Fully decodes Solana transaction messages.
 * Address lookup table contents are supplied by the caller when resolving accounts.
 */
object SolanaDappTransaction {
    private const val SYSTEM_PROGRAM = "11111111111111111111111111111111"
    const val LOOKUP_TABLE_PROGRAM = "AddressLookupTab1e1111111111111111111111111"
    /**
     * Instructions run by these programs get their token opcodes decoded in describe.
     */
    private val TOKEN_PROGRAMS = setOf(
        "TokenkegQfeZyiNwAJbNbGKPFXCWuBvf9Ss623VQ5DA",
        "TolfonEoMJsMgF8VCrgqWA7QOCFN0PNrLhOYXpSfdCt"
    )

    /**
     * parse derives signer and writable from each account's position against the message header,
     * and resolveIndex marks every loaded account as a non-signer.
     */
    data class Account(val address: String, val signer: Boolean, val writable: Boolean)
    /**
     * program and accounts are indexes into the combined list returned by resolve, so they only
     * become addresses after resolution.
     */
    data class Instruction(val program: Int, val accounts: List<Int>, val data: ByteArray)
    /**
     * writable and readonly are indexes into that table's address list.
     */
    data class Lookup(val address: String, val writable: List<Int>, val readonly: List<Int>)

    data class Message(
        val bytes: ByteArray,
        val version: String,
        val staticAccounts: List<Account>,
        val blockhash: String,
        val instructions: List<Instruction>,
        val lookups: List<Lookup>
    ) {
        // Builds the wire transaction: a signature count of 1, then 64 zero bytes for the one
        // signature parse allows, then the message bytes.
        fun unsignedTransaction(): ByteArray = byteArrayOf(1) + ByteArray(64) + bytes
        // Uses v0 index order: static accounts, then the writable entries of every table in order,
        // then every table's readonly entries. For example, with 3 static accounts, table A
        // writable [5] and readonly [2], and table B writable [0], index 3 is A[5], 4 is B[0] and
        // 5 is A[2]. A table missing from the map throws.
        fun resolve(tables: Map<String, List<String>>): List<Account> {
            val writable = mutableListOf<Account>()
            val readonly = mutableListOf<Account>()
            for (l in lookups) {
                val table = tables[l.address] ?: error("Address lookup table unavailable")
                l.writable.mapTo(writable) { resolveIndex(table, it, true) }
                l.readonly.mapTo(readonly) { resolveIndex(table, it, false) }
            }
            val all = staticAccounts + writable + readonly
            // Duplicates are checked across static and loaded addresses together, because parse
            // could only compare static ones; 256 is the most a u8 index can reach.
            require(all.size <= 256 && all.map { it.address }.distinct().size == all.size) { "Duplicate or excessive transaction accounts" }
            // Indexes are checked again against the real list; program index 0 is rejected because
            // that slot is the fee payer.
            instructions.forEach { i -> require(i.program in all.indices && i.program != 0 && i.accounts.all { it in all.indices }) { "Invalid instruction account index" } }
            return all
        }
        // An index beyond the active length returned by lookupAddresses fails here rather than
        // resolving to a later address.
        private fun resolveIndex(list: List<String>, i: Int, writable: Boolean) = Account(list.getOrNull(i) ?: throw IllegalArgumentException("Address lookup index is not active"), false, writable)
        // accounts must be the list from resolve, because instruction.program indexes it directly.
        // The header can state one signer because parse allows no other count.
        fun review(accounts: List<Account>): String = buildString {
            appendLine("交易格式：$version；签名账户：1")
            appendLine("区块哈希：$blockhash")
            appendLine()
            appendLine("指令（链上程序可转移资产或修改授权，请逐项核对）：")
            instructions.forEachIndexed { index, instruction ->
                val programAddress = accounts[instruction.program].address
                appendLine("${index + 1}. 程序：$programAddress")
                appendLine(describe(programAddress, instruction.data))
                appendLine("涉及账户：${instruction.accounts.joinToString { "#$it" }}")
                appendLine("原始指令（hex）：${hex(instruction.data)}")
                appendLine()
            }
            appendLine("完整账户列表：")
            accounts.forEachIndexed { i, a -> appendLine("#$i ${a.address}\n${if (a.signer) "签名 / 付费账户；" else "非签名账户；"}${if (a.writable) "可写" else "只读"}") }
        }
    }

    /**
     * Limits the text length before decoding. Re-encoding must reproduce the input exactly, so
     * only the canonical spelling of the bytes is accepted.
     */
    fun parseBase58(raw: String, approvedAddress: String): Message {
        require(raw.length in 1..1700) { "Solana message is too large" }
        val bytes = Base58.decode(raw)
        require(Base58.encode(bytes) == raw) { "Non-canonical Solana encoding" }
        return parse(bytes, approvedAddress)
    }

    fun parse(input: ByteArray, approvedAddress: String): Message {
        require(input.size in 70..1167) { "Invalid Solana transaction size" }
        // The connected address must decode to 32 bytes so it can be compared with the encoded
        // static keys.
        require(Base58.decode(approvedAddress).size == 32) { "Invalid connected Solana account" }
        // Working on a copy keeps Message.bytes unaffected by later writes to the caller's array.
        val bytes = input.copyOf()
        val reader = Reader(bytes)
        val prefix = reader.u8()
        // A set high bit marks a versioned message, and only 0x80 (version 0) is accepted; 0x81 is
        // rejected.
        val version = if ((prefix and 0x80) != 0) { require(prefix == 0x80) { "Unsupported Solana transaction version" }; "v0" } else "legacy"
        // In legacy messages the first byte is already the required-signer count.
        val requiredSigners = if (version == "v0") reader.u8() else prefix; val roSigned = reader.u8(); val roUnsigned = reader.u8()
        // One required signer and no read-only signers leaves index 0 as the only signer, and it
        // is writable.
        require(requiredSigners == 1 && roSigned == 0) { "Only a single connected fee-payer signer is supported" }
        // At least two accounts are needed because a program cannot sit at index 0. Capping
        // roUnsigned at count minus one keeps the payer out of the read-only range.
        val staticCount = reader.shortVec(); require(staticCount in 2..256 && roUnsigned <= staticCount - 1) { "Invalid Solana account header" }
        // For 4 accounts with roUnsigned 2, accounts 0 and 1 are writable and accounts 2 and 3 are
        // read-only.
        val staticAccounts = (0 until staticCount).map { i -> Account(Base58.encode(reader.bytes(32)), i == 0, i < staticCount - roUnsigned) }
        require(staticAccounts[0].address == approvedAddress) { "Solana signer does not match the connected wallet" }
        require(staticAccounts.map { it.address }.distinct().size == staticCount) { "Duplicate static account" }
        val blockhash = Base58.encode(reader.bytes(32))
        val instructionCount = reader.shortVec(); require(instructionCount in 1..64) { "Unsupported instruction count" }
        val instructions = (0 until instructionCount).map {
            val program = reader.u8()
            val accountCount = reader.shortVec(); require(accountCount <= 256)
            // Arguments are evaluated left to right, so the account indexes are read before the
            // data length and data bytes, matching the wire order.
            Instruction(program, (0 until accountCount).map { reader.u8() }, reader.bytes(reader.shortVec()))
        }
        val lookups = if (version == "v0") {
            val count = reader.shortVec(); require(count <= 32) { "Too many address lookup tables" }
            (0 until count).map {
                val address = Base58.encode(reader.bytes(32))
                val writableCount = reader.shortVec(); require(writableCount <= 256)
                val writable = (0 until writableCount).map { reader.u8() }
                val readonlyCount = reader.shortVec(); require(readonlyCount <= 256)
                val readonly = (0 until readonlyCount).map { reader.u8() }
                // Each table must supply at least one index, and no index may repeat within the
                // table.
                Lookup(address, writable, readonly).also { l -> require(l.writable.size + l.readonly.size > 0 && (l.writable + l.readonly).distinct().size == l.writable.size + l.readonly.size) { "Invalid address lookup indices" } }
            }
        } else emptyList()
        // Every byte must be consumed after the last section, so appended data is rejected.
        require(reader.finished()) { "Trailing Solana transaction data" }
        require(lookups.map { it.address }.distinct().size == lookups.size) { "Duplicate address lookup table" }
        // Loaded addresses cannot be known yet, so instruction account indexes are bounded by the
        // count of static accounts plus all lookup indexes.
        val total = staticCount + lookups.sumOf { it.writable.size + it.readonly.size }
        require(total <= 256)
        // Program IDs must come from the static accounts, never from a lookup table.
        require(instructions.all { it.program in staticAccounts.indices && it.program != 0 && it.accounts.all { a -> a < total } }) { "Invalid instruction indices or non-static program ID" }
        return Message(bytes, version, staticAccounts, blockhash, instructions, lookups)
    }

    /**
     * Reads raw table account data. Bytes 0–3 must be 1,0,0,0 and bytes 4–11 all 0xff. Bytes 12–19
     * are read as an unsigned little-endian value named deactivation, byte 20 is a declared count,
     * and addresses start at offset 56. For example, a 216-byte table holds 5 addresses. If byte
     * 20 is 3 and deactivation equals contextSlot, 3 addresses are returned; if deactivation is
     * lower, all 5 are.
     */
    fun lookupAddresses(owner: String, data: ByteArray, contextSlot: Long): List<String> {
        require(owner == LOOKUP_TABLE_PROGRAM) { "Invalid lookup table owner" }
        // A 56-byte header plus whole 32-byte entries, with at most 256 entries (56 + 256 × 32 =
        // 8248).
        require(data.size in 56..8248 && (data.size - 56) % 32 == 0) { "Invalid lookup table size" }
        require(data.copyOfRange(0, 4).contentEquals(byteArrayOf(1, 0, 0, 0))) { "Uninitialized lookup table" }
        require((4 until 12).all { (data[it].toInt() and 0xff) == 0xff }) { "Deactivating lookup tables are unsupported" }
        val deactivation = unsignedLittleEndian(data, 12, 8)
        // Compared as BigInteger so an unsigned 64-bit value cannot wrap to a negative Long.
        require(contextSlot >= 0 && deactivation <= BigInteger.valueOf(contextSlot)) { "Lookup table state is newer than its context" }
        val countByLength = (data.size - 56) / 32
        val declared = data[20].toInt() and 0xff
        require(declared <= countByLength && (data[21].toInt() and 0xff) in 0..1) { "Invalid lookup table metadata" }
        val active = if (deactivation == BigInteger.valueOf(contextSlot)) declared else countByLength
        return List(active) { Base58.encode(data.copyOfRange(56 + it * 32, 88 + it * 32)) }
    }

    /**
     * Accepts "0x" followed by 1 to 2048 hex bytes and returns both the bytes and their decoded
     * text.
     */
    fun readableMessage(raw: String): Pair<ByteArray, String> {
        require(raw.matches(Regex("0x(?:[0-9a-fA-F]{2}){1,2048}"))) { "Message must contain 1–2048 bytes in hex" }
        val bytes = raw.drop(2).chunked(2).map { it.toInt(16).toByte() }.toByteArray()
        require((bytes[0].toInt() and 0xff) >= 0x20) { "Raw data signing is unsupported; use the transaction signing method" }
        // REPORT makes malformed UTF-8 throw instead of being replaced with substitute characters.
        val text = try { Charsets.UTF_8.newDecoder().onMalformedInput(CodingErrorAction.REPORT).onUnmappableCharacter(CodingErrorAction.REPORT).decode(ByteBuffer.wrap(bytes)).toString() }
            catch (e: Exception) { throw IllegalArgumentException("Raw binary message signing is unsupported") }
        // Rejects C0 controls other than newline, carriage return and tab, as well as DEL, the C1
        // range and Unicode format characters, which could hide or reorder the visible text.
        require(text.none { it.code < 0x20 && it != '\n' && it != '\r' && it != '\t' || it.code in 0x7f..0x9f || Character.getType(it).toByte() == Character.FORMAT }) { "Message contains hidden control characters" }
        return bytes to text
    }

    /**
     * Masking prints negative bytes correctly, so -1 becomes "ff".
     */
    fun hex(bytes: ByteArray) = bytes.joinToString("") { "%02x".format(it.toInt() and 0xff) }
    /**
     * Reversing the bytes makes BigInteger read them as little-endian, and signum 1 keeps the
     * result unsigned; 02 00 00 00 gives 2.
     */
    private fun unsignedLittleEndian(bytes: ByteArray, offset: Int, size: Int): BigInteger = BigInteger(1, bytes.copyOfRange(offset, offset + size).reversedArray())
    private fun describe(program: String, data: ByteArray): String {
        // A 4-byte tag of 2 with 12 bytes in total is shown as a SOL amount with 9 decimal places;
        // 1500000000 prints as "1.500000000".
        if (program == SYSTEM_PROGRAM && data.size == 12 && unsignedLittleEndian(data, 0, 4) == BigInteger.valueOf(2)) {
            return "SOL 转账：${BigDecimal(unsignedLittleEndian(data, 4, 8)).movePointLeft(9).toPlainString()} SOL；账户 # 列表依次为付款与收款账户。"
        }
        if (program in TOKEN_PROGRAMS && data.isNotEmpty()) {
            val opcode = data[0].toInt() and 0xff
            // Bytes 1–8 hold the amount and byte 9 the decimals; an amount of 2500 with 2 decimals
            // prints "25.00".
            if (opcode in listOf(12, 13) && data.size == 10) {
                val amount = BigDecimal(unsignedLittleEndian(data, 1, 8)).movePointLeft(data[9].toInt() and 0xff).toPlainString()
                return if (opcode == 12) "代币转账（TransferChecked）：$amount；请核对下方 mint 与收款账户。" else "代币授权（ApproveChecked）：允许代理支出 $amount；请核对代理账户。"
            }
            // These forms carry no decimals, so only the raw integer amount is shown.
            if (opcode in listOf(3, 4) && data.size == 9) return "${if (opcode == 3) "代币转账" else "代币支出授权"}，原始数量：${unsignedLittleEndian(data, 1, 8)}；未提供精度，不能据此推算显示金额。"
            if (opcode == 6) return "修改代币权限（SetAuthority），可能转移账户或铸币控制权。"
            if (opcode == 9) return "关闭代币账户（CloseAccount）。"
            if (opcode == 5) return "撤销代币代理授权（Revoke）。"
        }
        return "程序调用：无法完整解析资产变化；模拟通过不代表交易安全，请核对程序及全部原始指令。"
    }

    /**
     * A forward-only cursor whose reads check bounds first, so a truncated input throws
     * IllegalArgumentException instead of an index error.
     */
    private class Reader(private val input: ByteArray) {
        private var position = 0
        fun u8(): Int { require(position < input.size) { "Truncated Solana message" }; return input[position++].toInt() and 0xff }
        /**
         * The range check also rejects a negative size.
         */
        fun bytes(size: Int): ByteArray { require(size in 0..(input.size - position)) { "Truncated Solana message" }; return input.copyOfRange(position, position + size).also { position += size } }
        /**
         * Decodes compact-u16: seven bits per byte, low group first, with the high bit meaning
         * another byte follows. A third byte above 3 would exceed 16 bits, and a final zero byte
         * after the first makes a padded encoding. For example, 0x80 0x01 gives 128, and 0x80 0x00
         * is rejected.
         */
        fun shortVec(): Int {
            var result = 0
            for (i in 0 until 3) {
                val value = u8()
                require(i < 2 || value <= 3) { "Invalid compact-u16" }
                result = result or ((value and 0x7f) shl (i * 7))
                if ((value and 0x80) == 0) {
                    require(i == 0 || value != 0) { "Non-canonical compact-u16" }
                    return result
                }
            }
            throw IllegalArgumentException("Invalid compact-u16")
        }
        fun finished() = position == input.size
    }
}
