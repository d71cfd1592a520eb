package xyz.evvario.wallet.viewmodel

import xyz.evvario.wallet.R

/**
 * Outcome of an email send/apply, mapped to a user-facing message. [forAddress] marks the
 * messages that belong to the address field.
 */
enum class EmailBindingFeedback(val message: Int, val forAddress: Boolean = false) {
    /**
     * Only these three set forAddress; the rest default to false and stay off the address field.
     */
    ADDRESS_REQUIRED(R.string.pls_enter_will_bind_email, forAddress = true),
    ADDRESS_INVALID(R.string.email_patrren_error, forAddress = true),
    ADDRESS_USED(R.string.email_bind_address_used, forAddress = true),
    CAPTCHA(R.string.email_bind_captcha_retry),
    EXPIRED(R.string.email_bind_code_expired),
    INCORRECT(R.string.email_bind_code_incorrect),
    MISSING_CODE(R.string.pls_enter_email_code),
    RATE_LIMIT(R.string.email_bind_rate_limited),
    SEND_FAILED(R.string.email_bind_send_failed),
    VERIFY_FAILED(R.string.email_bind_verify_failed),
    ;

    /**
     * A null or unknown code falls to SEND_FAILED when sending and VERIFY_FAILED when applying;
     * 12001 and 10006 mean RATE_LIMIT in both.
     */
    companion object {
        /** Failures while requesting/resending a code. */
        fun onSend(code: String?): EmailBindingFeedback = when (code) {
            "12002" -> ADDRESS_USED
            "12001", "10006" -> RATE_LIMIT
            "14000" -> CAPTCHA
            else -> SEND_FAILED
        }

        /** Failures while confirming the entered code. */
        fun onApply(code: String?): EmailBindingFeedback = when (code) {
            "20000" -> INCORRECT
            "12000" -> EXPIRED
            "12001", "10006" -> RATE_LIMIT
            "12002" -> ADDRESS_USED
            else -> VERIFY_FAILED
        }
    }
}
