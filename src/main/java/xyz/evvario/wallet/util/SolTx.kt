/*
 * Serializable transaction: lookup table addresses, instructions and signMsgHex string.
 */
package xyz.evvario.wallet.util

import java.io.Serializable

data class SolTx(
    var addressLookupTableAddresses: String,
    var instructionLists: MutableList<SolInstruction>,
    var signMsgHex: String
) : Serializable
