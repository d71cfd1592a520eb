/*
 * Shows the dot only for a positive total; zero or negative hides it.
 */
package xyz.evvario.wallet.viewmodel

import android.view.View

/**
 * 更新圆点可见性
 */
fun SwapBaseViewModel.updateDotVisibility(total: Long) {
    if (total > 0) {
        dotVisiable.value = View.VISIBLE
    } else {
        dotVisiable.value = View.GONE
    }
}
