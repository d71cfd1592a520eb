/*
 * Serializable instruction: program id, data string and its SolAccount list.
 */
package xyz.evvario.wallet.util

import java.io.Serializable

data class SolInstruction(
    var programId: String,
    var data: String,
    var accounts: MutableList<SolAccount>
) : Serializable
