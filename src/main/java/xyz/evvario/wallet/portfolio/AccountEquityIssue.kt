/*
 * Lists the reasons an equity snapshot may lack a usable total.
 */
package xyz.evvario.wallet.portfolio

enum class AccountEquityIssue { LOADING, NETWORK, UNSUPPORTED_MODE, UNKNOWN_COLLATERAL, INVALID_DATA }
