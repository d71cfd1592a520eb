/*
 * Holds one encrypted value with the hex salt and hex IV needed to decrypt it.
 */
package xyz.evvario.wallet.util

import java.io.Serializable

data class SecretEntry(
    var salt: String,
    val entry: String,
    val iv: String
) : Serializable
