/*
 * Immutable value pairing an address string with a display name and logo.
 */
package xyz.evvario.wallet.util

data class AddressInfo(
    val logo: String,
    val name: String,
    val address: String
)
