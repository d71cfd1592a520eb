/*
 * Decides whether a zero balance reported for an address can be trusted by checking it against
 * cached assets that still held positive balances. candidates selects those cached rows,
 * needsProof says whether checking is needed, proof grades a fresh reading for each candidate, and
 * decide combines the proofs into a Decision. Contracts are canonicalized on both the cached and
 * fresh sides so that keys and comparisons line up.
 */
package xyz.evvario.wallet.service

import java.math.BigDecimal
import xyz.evvario.wallet.database.user.entity.WalletAddressBalanceEntity
import xyz.evvario.wallet.network.common.model.AddressBalanceModel

internal object WalletBalanceZeroGuard {
    enum class Evidence { POSITIVE_VALUE, CLEARED, UNKNOWN }
    enum class Decision { ACCEPTED, CONFIRMED_ZERO, CONTRADICTED_ZERO, UNKNOWN_ZERO }

    /**
     * Maps the listed placeholder contracts on chains "900", "1" and "56" to an empty contract,
     * ignoring case; any other contract is returned unchanged.
     */
    fun canonicalContract(chain: String, contract: String): String {
        val raw = chain == "900" && contract.equals("so11111111111111111111111111111111111111111", true)
        val evm = chain in setOf("1", "56") && (
            contract.equals("0x0000000000000000000000000000000000000000", true) ||
                contract.equals("0xeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeee", true)
            )
        return if (raw || evm) "" else contract
    }

    fun candidates(
        chain: String,
        address: String,
        assets: List<WalletAddressBalanceEntity>,
    ): List<WalletAddressBalanceEntity> = assets
        .filter {
            // Keeps rows that OmittedAssetBalanceRefresh matches to this chain and address and
            // accepts, with a balance that parses as positive; an unparsable balance counts as
            // zero and is dropped.
            OmittedAssetBalanceRefresh.sameAddress(chain, address, it.chainId, it.address) &&
                OmittedAssetBalanceRefresh.acceptsRaw(it, it.balance, it.decimal) &&
                (it.balance.toBigDecimalOrNull()?.signum() ?: 0) > 0
        }
        .map { it.copy(contract = canonicalContract(it.chainId, it.contract)) }
        .distinctBy { OmittedAssetBalanceRefresh.key(it.chainId, it.address, it.contract) }

    /**
     * A NaN, infinite, zero or null prior requires proof only when there are candidates.
     */
    fun needsProof(prior: Double?, candidates: List<WalletAddressBalanceEntity>): Boolean =
        (prior?.takeIf { it.isFinite() && it > 0.0 } != null) || candidates.isNotEmpty()

    fun proof(cached: WalletAddressBalanceEntity, fresh: AddressBalanceModel?): Proof {
        try {
            val accepted = fresh
                ?.let { it.copy(contract = canonicalContract(it.chainId, it.contract)) }
                ?.takeIf {
                    OmittedAssetBalanceRefresh.accepts(cached, it)
                }
                ?: return Proof(cached.contract, Evidence.UNKNOWN)
            val raw = accepted.balance.toBigDecimalOrNull()
            // A price longer than 160 characters, or one that is not finite as a Double, is
            // treated as absent.
            val price = accepted.price?.takeIf { it.length <= 160 }?.toBigDecimalOrNull()?.takeIf { it.toDouble().isFinite() }
            return Proof(
                contract = cached.contract,
                evidence = when {
                    // A balance of "0" gives CLEARED; "5" priced at "1.2" gives POSITIVE_VALUE;
                    // "5" without a usable price gives UNKNOWN.
                    raw?.signum() == 0 -> Evidence.CLEARED
                    raw?.signum() == 1 && price?.signum() == 1 -> Evidence.POSITIVE_VALUE
                    else -> Evidence.UNKNOWN
                },
                raw = accepted.balance,
                price = accepted.price?.takeIf { it.length <= 160 },
            )
        } catch (e: Exception) {
            return Proof(cached.contract, Evidence.UNKNOWN)
        }
    }

    fun decide(
        candidateCount: Int,
        proofs: List<Proof>,
        completeCoverage: Boolean = false,
    ): Decision = when {
        // Positive evidence wins even with partial coverage; otherwise 3 candidates with 2 CLEARED
        // proofs stays UNKNOWN_ZERO, while 2 of 2 CLEARED with complete coverage confirms.
        proofs.any { it.evidence == Evidence.POSITIVE_VALUE } -> Decision.CONTRADICTED_ZERO
        !completeCoverage || candidateCount <= 0 || proofs.size != candidateCount -> Decision.UNKNOWN_ZERO
        proofs.all { it.evidence == Evidence.CLEARED } -> Decision.CONFIRMED_ZERO
        // CLEARED is not confirmed when another omitted asset remains unresolved.
        else -> Decision.UNKNOWN_ZERO
    }

    fun positiveSnapshotChanged(
        sampled: List<WalletAddressBalanceEntity>,
        current: List<WalletAddressBalanceEntity>,
    ): Boolean {
        val before = sampled.associateBy { OmittedAssetBalanceRefresh.key(it.chainId, it.address, it.contract) }
        // A current row missing from the sample, or one with a numerically different balance,
        // counts as a change; compareTo treats "1.0" and "1" as equal.
        return current.any { row ->
            before[OmittedAssetBalanceRefresh.key(row.chainId, row.address, row.contract)]?.balance
                ?.let { BigDecimal(it) }?.compareTo(BigDecimal(row.balance)) != 0
        }
    }

    data class Proof(
        val contract: String,
        val evidence: Evidence,
        val raw: String? = null,
        val price: String? = null,
    )
}
