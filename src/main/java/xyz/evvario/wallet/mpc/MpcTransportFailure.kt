/*
 * Turns socket failures and close codes into MPC_* diagnostic strings, and recovers such a code
 * from free-form error text.
 */
package xyz.evvario.wallet.mpc

import java.net.SocketTimeoutException
import java.net.UnknownHostException

import javax.net.ssl.SSLException

object MpcTransportFailure {
    /**
     * Codes outside the range, such as 1005, give MPC_CONNECTION_CLOSED.
     */
    fun closed(code: Int) = if (code in 1000..4999) "MPC_CLOSE_$code" else "MPC_CONNECTION_CLOSED"

    /**
     * An HTTP status wins over the exception type, so a status of 503 yields MPC_HTTP_503.
     */
    fun classify(failure: Throwable, httpStatus: Int? = null, upgraded: Boolean = false) = when {
        httpStatus != null -> "MPC_HTTP_$httpStatus"
        failure is SSLException -> "MPC_TLS_FAILED"
        failure is UnknownHostException -> "MPC_DNS_FAILED"
        failure is SocketTimeoutException -> if (upgraded) "MPC_SESSION_TIMEOUT" else "MPC_CONNECT_TIMEOUT"
        else -> "MPC_CONNECTION_FAILED"
    }

    /**
     * The first match wins: a known code, then an MPC Error #1 to #5 tag, else
     * MPC_GENERATION_FAILED.
     */
    fun diagnostic(message: String) = Regex(
        """\bMPC_(?:HTTP_[0-9]{3}|CLOSE_[0-9]{4}|TLS_FAILED|DNS_FAILED|CONNECT_TIMEOUT|SESSION_TIMEOUT|CONNECTION_FAILED|CONNECTION_CLOSED|DERIVATION_FAILED|UNEXPECTED_TEXT|SIGN_INIT_FAILED|SIGN_STEP_FAILED)\b"""
    ).find(message)?.value ?: Regex("MPC Error #[1-5]").find(message)?.value ?: "MPC_GENERATION_FAILED"
}
