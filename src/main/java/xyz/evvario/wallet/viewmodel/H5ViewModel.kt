/*
 * Holds no state; creating it only writes one log line.
 */
package xyz.evvario.wallet.viewmodel

import androidx.lifecycle.ViewModel
import javax.inject.Inject
import xyz.evvario.wallet.util.LogUtil

class H5ViewModel  @Inject constructor(): ViewModel() {

    init {
        LogUtil.d("H5ViewModel init")
    }
}
