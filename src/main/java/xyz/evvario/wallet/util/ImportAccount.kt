/*
 * An account entry for import, with a mutable check selection flag.
 */
package xyz.evvario.wallet.util

data class ImportAccount(
    val icon : String,
    val name : String,
    val address : String,
    val pk : String,
    val pub : String,
    var check : Boolean
)
