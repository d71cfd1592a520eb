/*
 * Holds one named string setting with its dr value, all required.
 */
package xyz.evvario.wallet.network.common.model

data class ConfigModel(
    val name: String,
    val value: String,
    val dr: Int
)
