/*
 * Holds one read of an address's invite state at a block, and derives registration, binding and
 * customization eligibility from the account and confirmed maps.
 */
package xyz.evvario.wallet.service

import java.math.BigInteger

data class InviteSnapshot(
    val deployment: InviteDeployment,
    val address: String,
    val block: String,
    val blockTime: Long,
    val account: Map<String, Any>,
    val confirmed: Map<String, Any>,
    val rates: Map<String, Any>?,
    val totals: List<BigInteger>,
    val finalizedDays: BigInteger,
    val codes: List<Map<String, Any>>,
    val codeTotal: Int,
    val invitees: List<Map<String, Any>>,
    val inviteeTotal: Int,
    val bindWindow: Long,
    val maxCashback: Int,
    val minCode: Int,
    val maxCode: Int,
    val maxChannel: Int,
    val mining: MiningPage? = null
) {
    /**
     * An account id of "0" counts as unregistered.
     */
    val registered: Boolean
        get() = field(account, "id") != "0"

    // Bound when the inviter address (after the "0x" prefix) is not all zeros.
    val bound: Boolean
        get() = field(account, "inviter").drop(2).any { it != '0' }

    /**
     * The window is inclusive: with registeredAt 1000 and bindWindow 600, blockTime 1600 can bind
     * but 1601 cannot.
     */
    val canBind: Boolean
        get() = registered && !bound && blockTime <= field(account, "registeredAt").toLong() + bindWindow

    /**
     * "available" must be exactly Boolean true, and "level" must be at least 4.
     */
    val canCustomize: Boolean
        get() = confirmed["available"] == true && field(confirmed, "level").toInt() >= 4
}
