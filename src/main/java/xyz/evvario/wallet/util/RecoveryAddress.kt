package xyz.evvario.wallet.util

internal object RecoveryAddress {
    /**
     * Compares [derived] with [stored]. Blank values never match; EVM values compare
     * case-insensitively, every other type compares exactly.
     */
    fun matches(type: String, derived: String, stored: String): Boolean =
        derived.isNotBlank() && stored.isNotBlank() &&
            derived.equals(stored, ignoreCase = type.equals("evm", ignoreCase = true))
}
