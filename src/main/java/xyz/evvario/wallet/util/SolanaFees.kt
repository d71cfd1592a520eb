/*
 * Estimates a transfer fee as a fixed base fee plus the per-unit priority price times
 * TRANSFER_COMPUTE_LIMIT, rounded up to whole lamports, and also gives it in SOL.
 */
package xyz.evvario.wallet.util

import java.math.BigDecimal
import java.math.BigInteger

object SolanaFees {
    const val TRANSFER_COMPUTE_LIMIT = 200_000
    private const val BASE_FEE_LAMPORTS = 5_000L
    private const val MICROLAMPORTS_PER_LAMPORT = 1_000_000L

    fun estimatedLamports(microLamportsPerUnit: String): BigInteger {
        val microLamports = BigInteger(microLamportsPerUnit)
        require(microLamports.signum() >= 0 && microLamports.bitLength() <= 63) { "Invalid Solana priority fee" }

        val totalPriorityMicroLamports = microLamports
            .multiply(BigInteger.valueOf(TRANSFER_COMPUTE_LIMIT.toLong()))
        // Ceiling division, for example: 1 micro-lamport per unit gives 200,000 micro-lamports,
        // which rounds up to 1 lamport, for a total of 5,001 lamports.
        val roundedUpLamports = totalPriorityMicroLamports
            .add(BigInteger.valueOf(MICROLAMPORTS_PER_LAMPORT - 1))
            .divide(BigInteger.valueOf(MICROLAMPORTS_PER_LAMPORT))

        return BigInteger.valueOf(BASE_FEE_LAMPORTS).add(roundedUpLamports)
    }

    fun estimatedSol(microLamportsPerUnit: String): BigDecimal {
        return BigDecimal(estimatedLamports(microLamportsPerUnit)).movePointLeft(9)
    }
}
