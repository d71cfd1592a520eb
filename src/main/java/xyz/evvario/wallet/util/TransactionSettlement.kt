/*
 * Helpers that settle locally stored wallet transactions against on-chain receipts.
 * shouldReconcileHistory picks the records to check. applyApprovalFee and apply first check a
 * receipt's identity, then copy its raw fee, block, status and amounts onto a new TxEntity.
 * nativeDecimals fills in decimals for native tokens, and mergeHistory decides whether a local
 * record or an incoming one wins.
 */
package xyz.evvario.wallet.util

import com.google.gson.Gson
import java.math.BigInteger
import xyz.evvario.wallet.database.user.entity.TxEntity
import xyz.evvario.wallet.network.common.model.ChainSettlement

object TransactionSettlement {

    /**
     * Because && binds tighter than ||, approvals qualify with any status, while swaps qualify
     * only with status "0" or "1".
     */
    fun shouldReconcileHistory(tx: TxEntity): Boolean =
        tx.type.equals("APPROVAL", ignoreCase = true) ||
                tx.type.equals("SWAP", ignoreCase = true) &&
                tx.status in setOf("0", "1")

    /** Native tokens use 18 decimals on chains 1 and 56 and 9 decimals on chain 900. */
    private fun resolveDecimals(
        chainId: String?,
        address: String,
        decimals: String?
    ): String? = when {
        chainId in setOf("1", "56") && (address.isEmpty() ||
                address.equals("0x0000000000000000000000000000000000000000", ignoreCase = true) ||
                address.equals("0xeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeee", ignoreCase = true)) -> "18"

        chainId == "900" && (address in setOf("", "11111111111111111111111111111111") ||
                address.equals("so11111111111111111111111111111111111111111", ignoreCase = true)) -> "9"

        else -> decimals
    }

    /**
     * Only a side whose chain and address match a native token changes; every other side keeps its
     * stored decimals.
     */
    fun nativeDecimals(tx: TxEntity): TxEntity = tx.copy(
        ftDecimal = resolveDecimals(tx.ftChainId, tx.ftAddress, tx.ftDecimal) ?: tx.ftDecimal,
        ttDecimal = resolveDecimals(tx.ttChainId, tx.ttAddress, tx.ttDecimal) ?: tx.ttDecimal
    )

    /**
     * Accepts only a whole string of ASCII digits, so "12.5", "-3", "" and null all yield null.
     */
    private fun raw(value: String?): String? = value?.takeIf { it.matches(Regex("[0-9]+")) }

    fun applyApprovalFee(tx: TxEntity, receipt: ChainSettlement): TxEntity {
        require(tx.type.equals("APPROVAL", ignoreCase = true) && tx.chainId in setOf("1", "56"))
        require(
            receipt.chainId == tx.chainId &&
                    receipt.txId.equals(tx.txId, ignoreCase = true) &&
                    receipt.wallet.equals(tx.fromAddress, ignoreCase = true) &&
                    receipt.inputToken.equals(tx.contract, ignoreCase = true) &&
                    receipt.outputToken.equals(tx.contract, ignoreCase = true)
        ) { "Approval receipt identity mismatch" }
        // Any status other than "0" or "1", including null, returns the record unchanged, which is
        // also why status!! below cannot be null.
        if (receipt.status !in setOf("0", "1")) return tx

        val fee = raw(receipt.feeRaw) ?: return tx
        // The block must be digit-only and positive: "0" or "000" has signum 0 and returns tx
        // unchanged, just as a missing fee does above.
        val block = raw(receipt.block).takeUnless { it != null && it.toBigInteger().signum() <= 0 } ?: return tx
        return tx.copy(
            gas = fee,
            blockConfirm = block,
            status = receipt.status!!,
            settlementReceipt = Gson().toJson(receipt)
        )
    }

    fun apply(tx: TxEntity, receipt: ChainSettlement): TxEntity {
        require(tx.type.equals("SWAP", ignoreCase = true) && tx.chainId == tx.ttChainId)
        // Chain 900 identifiers are case-sensitive.
        val ignoreCase = tx.chainId != "900"
        require(
            receipt.chainId == tx.chainId &&
                    receipt.txId.equals(tx.txId, ignoreCase = ignoreCase) &&
                    receipt.wallet.equals(tx.fromAddress, ignoreCase = ignoreCase) &&
                    receipt.inputToken.equals(tx.ftAddress, ignoreCase = ignoreCase) &&
                    receipt.outputToken.equals(tx.ttAddress, ignoreCase = ignoreCase)
        ) { "Receipt identity mismatch" }
        if (receipt.status !in setOf("0", "1")) return tx

        val spent = raw(receipt.spentRaw); val received = raw(receipt.receivedRaw)
        val fee = raw(receipt.feeRaw); val block = raw(receipt.block)
        // A receipt missing some values still updates what it has. For example, spent "100",
        // received "95" and fee null give new amounts, the old gas and settlementComplete 0.
        val exact = spent != null && received != null && fee != null && block != null
        val enriched = nativeDecimals(tx)
        return enriched.copy(
            gas = fee ?: tx.gas,
            blockConfirm = block ?: tx.blockConfirm,
            status = receipt.status!!,
            ftValue = spent ?: tx.ftValue,
            ttValue = received ?: tx.ttValue,
            settlementReceipt = Gson().toJson(receipt),
            settlementComplete = if (exact) 1 else 0
        )
    }

    /** Keeps a local bridge, swap or approval record over the incoming one. */
    fun mergeHistory(local: TxEntity?, incoming: TxEntity): TxEntity = when {
        local == null -> incoming
        local.type.equals("BRIDGE", ignoreCase = true) -> local
        // Any other local type, including an empty one, gives way to the incoming record.
        local.type.equals("SWAP", ignoreCase = true) ||
                local.type.equals("APPROVAL", ignoreCase = true) -> local
        else -> incoming
    }
}
