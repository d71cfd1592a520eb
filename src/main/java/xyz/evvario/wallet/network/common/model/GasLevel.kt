/*
 * Names the fee speed tiers, each with its lowercase string value.
 */
package xyz.evvario.wallet.network.common.model

enum class GasLevel(val value: String) {
    SLOW("slow"),
    MIDDLE("middle"),
    FAST("fast"),
    CUSTOM("custom")
}
