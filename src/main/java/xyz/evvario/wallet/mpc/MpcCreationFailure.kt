/*
 * Carries a transport or session diagnostic code as an exception and tells whether that code
 * counts as transient.
 */
package xyz.evvario.wallet.mpc

class MpcCreationFailure(val diagnostic: String) : IllegalStateException(diagnostic) {
    /**
     * Exact match only, so for example MPC_TLS_FAILED returns false.
     */
    fun isRetryable() = diagnostic in setOf(
        "MPC_CONNECT_TIMEOUT",
        "MPC_SESSION_TIMEOUT",
        "MPC_DNS_FAILED",
        "MPC_CONNECTION_FAILED",
        "MPC_CONNECTION_CLOSED",
        "MPC_CLOSE_1006",
        "MPC_CLOSE_1011",
        "MPC_CLOSE_1013",
        "MPC_HTTP_502",
        "MPC_HTTP_503",
        "MPC_HTTP_504",
    )
}
