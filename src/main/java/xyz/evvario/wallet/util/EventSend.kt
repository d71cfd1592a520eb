/*
 * Serializable transaction event carrying source, TxType, chain id, transaction id and status;
 * every field except type is mutable.
 */
package xyz.evvario.wallet.util

import java.io.Serializable

import xyz.evvario.wallet.database.user.entity.TxType

data class EventSend(var source: String,
                     val type: TxType,
                     var chainId: String,
                     var txId: String,
                     var status: String
) : Serializable
