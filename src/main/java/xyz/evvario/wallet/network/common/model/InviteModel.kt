/*
 * Carries invite figures; every field, counts and amounts included, is a mutable String.
 */
package xyz.evvario.wallet.network.common.model

data class InviteModel(
    var code: String,
    var rate: String,
    var reward: String,
    var point: String,
    var bind: String,
    var tradeAmount: String,
    var tradeUsers: String,
    var inviteUsers: String
)
