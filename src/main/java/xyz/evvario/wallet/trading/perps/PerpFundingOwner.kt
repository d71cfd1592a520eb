/*
 * Links perps funding accounts and quotes to a user, wallet and address.
 */
package xyz.evvario.wallet.trading.perps

data class PerpFundingOwner(val userId: String, val walletId: String, val address: String)
