/*
 * Forwards a click to onLazyClick only for a non-null view whose clickEnable() check returns true.
 */
package xyz.evvario.wallet.util

import android.view.View

interface OnLazyClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
        v?.let {
            if (!it.clickEnable()) return
            onLazyClick(it)
        }
    }

    fun onLazyClick(v: View)
}
