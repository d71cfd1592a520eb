/*
 * Serializable account reference: a public key plus signer and writable flags.
 */
package xyz.evvario.wallet.util

import java.io.Serializable

data class SolAccount(
    var pubkey: String,
    var isSigner: Boolean,
    var isWritable: Boolean
) : Serializable
