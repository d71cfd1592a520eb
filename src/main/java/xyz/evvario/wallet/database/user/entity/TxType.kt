/*
 * Lists transaction kinds, each paired with a lowercase string label.
 */
package xyz.evvario.wallet.database.user.entity

enum class TxType(value: String) {
    TRANSFER("transfer"),
    SWAP("swap"),
    CALL("call"),
    BRIDGE("bridge"),
    APPROVAL("approval")
}
