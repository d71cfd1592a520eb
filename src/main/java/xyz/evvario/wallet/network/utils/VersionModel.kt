/*
 * Pairs a version string with a list of generic items.
 */
package xyz.evvario.wallet.network.utils

data class VersionModel<T>(
    val version: String,
    val list: List<T>,
)
