/*
 * Callback for reporting that an item moved from one integer position to another.
 */
package xyz.evvario.wallet.util

interface ItemMoveListener {
    fun onItemMove(fromPosition: Int, toPosition: Int)
}
