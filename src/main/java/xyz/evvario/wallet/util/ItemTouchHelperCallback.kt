/*
 * Turns vertical long-press drags into adapter callbacks: each move step reports the from and to
 * positions to ItemMoveListener, and DragFinishListener is told once the dragged row is released.
 */
package xyz.evvario.wallet.util

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Drag-to-reorder for a list whose adapter implements ItemMoveListener and DragFinishListener.
 * Items move up and down on long press; swiping is off.
 */
class ItemTouchHelperCallback(private val adapter: RecyclerView.Adapter<*>) : ItemTouchHelper.Callback() {

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int =
        makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0)

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        (adapter as? ItemMoveListener)?.onItemMove(viewHolder.bindingAdapterPosition, target.bindingAdapterPosition)
        // Returning true tells ItemTouchHelper the move was accepted, even when the adapter does
        // not implement ItemMoveListener.
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}

    override fun isLongPressDragEnabled(): Boolean = true

    override fun isItemViewSwipeEnabled(): Boolean = false

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        // Super resets the row's drag drawing before the adapter hears that the drag ended.
        super.clearView(recyclerView, viewHolder)
        (adapter as? DragFinishListener)?.onDragFinished()
    }
}
