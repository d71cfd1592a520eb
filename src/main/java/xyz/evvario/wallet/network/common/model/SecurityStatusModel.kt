/*
 * Mutable holder for two integer security status values, account and mpc.
 */
package xyz.evvario.wallet.network.common.model

data class SecurityStatusModel (
    var account :Int,
    var mpc :Int
)
