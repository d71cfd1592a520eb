/*
 * Turns a list of TxModel records into TxEntity rows, one entity per record and in the same order.
 * Each field is copied across by name, the date passes through unchanged, and status is mapped
 * onto a small set of codes. The JVM name lets Java callers reach the function as
 * TxModelKt.asDatabaseModel.
 */
@file:JvmName("TxModelKt")

package xyz.evvario.wallet.network.common.model

import xyz.evvario.wallet.database.user.entity.TxEntity

/**
 * An empty list gives an empty list, and because map builds a new list, the input list is left as
 * it was.
 */
fun List<TxModel>.asDatabaseModel(): List<TxEntity> {
    return map {
        // Status matching ignores case, so "SUCCESS" becomes "1" and "Failed" becomes "0", while a
        // value such as "pending" or "2" falls to the else branch and is stored as an empty
        // string.
        TxEntity(
            chainId = it.chainId ?: "",
            txId = it.txId ?: "",
            type = it.type ?: "",
            fromAddress = it.fromAddress ?: "",
            toAddress = it.toAddress ?: "",
            contract = it.contract ?: "",
            value = it.value ?: "",
            data = it.data ?: "",
            price = it.price ?: "",
            gas = it.gas ?: "",
            blockSend = it.blockSend ?: "",
            blockConfirm = it.blockConfirm ?: "",
            // Normalizes the status to "1" (success), "0" (failure) or "" (unknown)
            status = when ((it.status ?: "").lowercase()) {
                "1", "success" -> "1"
                "0", "fail", "failed", "error" -> "0"
                else -> ""
            },
            date = it.date,
            ftChainId = it.ftChainId ?: "",
            ftSymbol = it.ftSymbol ?: "",
            ftLogo = it.ftLogo ?: "",
            ftAddress = it.ftAddress ?: "",
            ftDecimal = it.ftDecimal ?: "",
            ftValue = it.ftValue ?: "",
            ttChainId = it.ttChainId ?: "",
            ttSymbol = it.ttSymbol ?: "",
            ttLogo = it.ttLogo ?: "",
            ttAddress = it.ttAddress ?: "",
            ttDecimal = it.ttDecimal ?: "",
            ttValue = it.ttValue ?: "",
            source = it.source ?: "",
            isbuy = it.isbuy ?: "",
            pair = it.pair ?: "",
            swapPrice = it.swapPrice ?: ""
        )
    }
}
