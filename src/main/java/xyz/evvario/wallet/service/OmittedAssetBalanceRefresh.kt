/*
 * Finds cached token rows with a positive balance that a newer balance list left out, and confirms
 * each one before writing a new balance. `candidates` picks the rows, and `verify` checks each one
 * either against the list entry (when a provider is available) or through a fallback read.
 * `readEvm` returns the same balance/decimals pair that the fallback expects. `updateIfUnchanged`
 * then re-checks the row as it is now, so a row that changed after sampling is left untouched. All
 * identity comparisons go through `key`.
 */
package xyz.evvario.wallet.service

import java.math.BigInteger
import org.json.JSONArray
import org.json.JSONObject
import xyz.evvario.wallet.database.user.entity.WalletAddressBalanceEntity
import xyz.evvario.wallet.network.common.model.AddressBalanceModel

/**
 * Recovery for cached positive EVM balances the snapshot API omits. Every candidate is tied to the
 * exact requested address, and `eth_chainId`, balance, and decimals are checked before they become
 * one optional row update.
 */
object OmittedAssetBalanceRefresh {
    /**
     * Result of `verify`, holding the raw balance and decimals strings that passed the checks.
     */
    data class Verification(
        val balance: String,
        val decimals: String,
        /** Present when the list API still returned metadata for this exact asset. */
        val fresh: AddressBalanceModel? = null
    )

    /**
     * Only 0x-prefixed values are lowercased, so hex addresses compare without regard to case
     * while other identifiers keep theirs; for example " 0xAbC " becomes "0xabc".
     */
    private fun normalizedIdentifier(value: String): String {
        val trimmed = value.trim()
        return if (trimmed.startsWith("0x", ignoreCase = true)) trimmed.lowercase() else trimmed
    }

    /**
     * The chain id is only trimmed, not case-folded.
     */
    fun key(chainId: String, address: String, contract: String): Triple<String, String, String> =
        Triple(chainId.trim(), normalizedIdentifier(address), normalizedIdentifier(contract))

    fun sameAddress(
        chainId: String,
        address: String,
        otherChainId: String,
        otherAddress: String
    ): Boolean =
        chainId.trim() == otherChainId.trim() &&
            normalizedIdentifier(address) == normalizedIdentifier(otherAddress)

    fun sameAsset(
        first: WalletAddressBalanceEntity,
        second: WalletAddressBalanceEntity
    ): Boolean = key(first.chainId, first.address, first.contract) == key(
        second.chainId,
        second.address,
        second.contract
    )

    /**
     * A row survives if it has a contract, a parseable positive balance, an address that was
     * requested and no discovered counterpart. Of duplicate keys, the first row is kept. For
     * example, balance "12.000" passes as 12, while "0", "1.5" and "" are dropped.
     */
    fun candidates(
        cached: List<WalletAddressBalanceEntity>,
        discovered: List<AddressBalanceModel>,
        requestedAddresses: List<Pair<String, String>>
    ): List<WalletAddressBalanceEntity> {
        val discoveredKeys = discovered.map { key(it.chainId, it.address, it.contract) }.toSet()
        return cached
            .filter { row ->
                if (row.contract.isBlank()) return@filter false
                // A null result (unparseable balance) fails the filter just like zero does.
                val units = rawUnits(row.balance)
                units != null && units > BigInteger.ZERO
            }
            .filter { row ->
                requestedAddresses.any { (chainId, address) ->
                    sameAddress(chainId, address, row.chainId, row.address)
                }
            }
            .filter { row -> key(row.chainId, row.address, row.contract) !in discoveredKeys }
            .distinctBy { row -> key(row.chainId, row.address, row.contract) }
    }

    fun accepts(
        cached: WalletAddressBalanceEntity,
        fresh: AddressBalanceModel
    ): Boolean =
        key(cached.chainId, cached.address, cached.contract) == key(
            fresh.chainId,
            fresh.address,
            fresh.contract
        ) && acceptsRaw(cached, fresh.balance, fresh.decimals)

    /**
     * Zero is accepted here, unlike in `candidates`. An unparseable raw value maps to -1 and
     * fails.
     */
    fun acceptsRaw(
        cached: WalletAddressBalanceEntity,
        raw: String,
        decimals: String
    ): Boolean = matchingDecimals(cached.decimal, decimals) && (rawUnits(raw)?.signum() ?: -1) >= 0

    /**
     * With a provider, the fallback is never called. On the fallback path, `fresh` stays null.
     */
    suspend fun verify(
        cached: WalletAddressBalanceEntity,
        providerAvailable: Boolean,
        fresh: AddressBalanceModel?,
        fallback: suspend () -> Pair<String, String>?
    ): Verification? = if (providerAvailable) {
        fresh?.takeIf { accepts(cached, it) }?.let { Verification(it.balance, it.decimals, it) }
    } else {
        fallback()?.let { (balance, decimal) ->
            if (acceptsRaw(cached, balance, decimal)) Verification(balance, decimal) else null
        }
    }

    /**
     * Only digits, optionally followed by an all-zero fraction, up to 160 characters are accepted.
     * "007" gives 7 and "1.00" gives 1, while "-1", "1e3" and "1.5" give null, so
     * `toBigIntegerExact` never meets a real fraction.
     */
    private fun rawUnits(raw: String): BigInteger? {
        if (raw.length !in 1..160 || !Regex("[0-9]+(?:\\.0+)?").matches(raw)) return null
        return raw.toBigDecimalOrNull()?.toBigIntegerExact()
    }

    /**
     * The chain id must be exactly the string "1" or "56", and both identifiers must be 0x plus 40
     * hex digits.
     */
    fun validEvmRequest(chainId: String, address: String, contract: String): Boolean =
        chainId in setOf("1", "56") &&
            Regex("0x[0-9a-fA-F]{40}").matches(address) &&
            Regex("0x[0-9a-fA-F]{40}").matches(contract)

    /**
     * Compares the hex RPC result numerically to the decimal chain id, so "0x38" matches "56" and
     * "0x01" matches "1".
     */
    fun matchesRpcChain(
        chainId: String,
        result: String
    ): Boolean {
        if (!Regex("0x[0-9a-fA-F]+").matches(result)) return false
        return result.substring(2).toBigIntegerOrNull(16) == chainId.toBigIntegerOrNull()
    }

    /**
     * Exactly one 64-hex-digit word is accepted. Any shorter or longer result gives null.
     */
    fun parseAbiUint(value: String): BigInteger? {
        if (!Regex("0x[0-9a-fA-F]{64}").matches(value)) return null
        return value.substring(2).toBigIntegerOrNull(16)
    }

    /** Updates only when the current row is the same chain/address/contract asset with an unchanged balance. */
    fun updateIfUnchanged(
        sampled: WalletAddressBalanceEntity,
        current: WalletAddressBalanceEntity?,
        rawBalance: String,
        decimals: String,
        fresh: AddressBalanceModel? = null
    ): WalletAddressBalanceEntity? {
        // Balances are compared as strings against the sampled row, so any change since sampling
        // discards the update. The fresh entry is checked against the sampled row.
        if (current == null ||
            current.balance != sampled.balance ||
            !sameAsset(current, sampled) ||
            !acceptsRaw(current, rawBalance, decimals) ||
            fresh != null && !accepts(sampled, fresh)
        ) {
            return null
        }
        // Decimals are not written, since `acceptsRaw` already required them to equal the current
        // row's value.
        return current.copy(
            // Prefer non-empty fresh metadata, otherwise keep the current row's values.
            logo = fresh?.logoURI?.takeIf { it.isNotEmpty() } ?: current.logo,
            price = fresh?.price?.takeIf { it.isNotEmpty() } ?: current.price,
            rise = fresh?.rise?.takeIf { it.isNotEmpty() } ?: current.rise,
            balance = rawBalance,
        )
    }

    /**
     * Reads one exact row and returns raw balance plus ABI-derived decimals only after the node
     * reports the requested EVM chain, while preserving the cached identity.
     */
    suspend fun readEvm(
        chainId: String,
        cached: WalletAddressBalanceEntity,
        read: suspend (method: String, params: JSONArray) -> String?
    ): Pair<String, String>? {
        // The cached chain id must equal the argument exactly, without trimming.
        if (chainId != cached.chainId || !validEvmRequest(chainId, cached.address, cached.contract)) return null
        // The chain is confirmed before any `eth_call`, so a balance is never read from a node on
        // another chain.
        val reportedChain = read("eth_chainId", JSONArray()) ?: return null
        if (!matchesRpcChain(chainId, reportedChain)) return null

        fun readEvmParams(data: String) =
            JSONArray()
                .put(JSONObject().put("to", cached.contract).put("data", data))
                .put("latest")

        // The address, without its 0x, is left-padded to 64 hex digits as the call argument. A
        // missing or malformed result aborts the read.
        val balance = read(
            "eth_call",
            readEvmParams("0x70a08231" + cached.address.substring(2).padStart(64, '0'))
        )?.let(::parseAbiUint) ?: return null
        // The decimals word is turned into a decimal string so it can be compared with
        // `cached.decimal`.
        val decimals = read("eth_call", readEvmParams("0x313ce567"))
            ?.let(::parseAbiUint)
            ?.toString() ?: return null
        if (!acceptsRaw(cached, balance.toString(), decimals)) return null
        return balance.toString() to decimals
    }

    /**
     * Both values must parse as Int and be equal, and the cached one must lie in 0..255. "18" and
     * "018" therefore match.
     */
    private fun matchingDecimals(cached: String, fresh: String): Boolean {
        val cachedValue = cached.toIntOrNull() ?: return false
        val freshValue = fresh.toIntOrNull() ?: return false
        return cachedValue in 0..255 && freshValue == cachedValue
    }
}
