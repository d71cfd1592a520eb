/*
 * Callback interface; implementers are notified through onDragFinished when dragging ends.
 */
package xyz.evvario.wallet.util

/**
 * 拖动结束回调
 */
interface DragFinishListener {
    fun onDragFinished()
}
