/*
 * Compares two AssetBalance snapshots for RecyclerView's DiffUtil. Rows are matched by chain,
 * address, contract and group, then their full contents are compared.
 */
package xyz.evvario.wallet.util

import androidx.recyclerview.widget.DiffUtil

class AssetBalanceDiff(private val before: List<AssetBalance>, private val after: List<AssetBalance>) : DiffUtil.Callback() {

    override fun getOldListSize(): Int = before.size

    override fun getNewListSize(): Int = after.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val old = before[oldItemPosition]
        val new = after[newItemPosition]
        // Price, balance and value are left out of identity, so a balance change updates the
        // existing row instead of removing and reinserting it.
        return old.chainId == new.chainId && old.address == new.address && old.contract == new.contract && old.groupValue == new.groupValue
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean = before[oldItemPosition] == after[newItemPosition]

    override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
        return Unit // Non-null payload: changed items are rebound in place
    }
}
