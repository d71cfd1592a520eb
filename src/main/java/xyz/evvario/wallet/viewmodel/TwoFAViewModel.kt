/*
 * An injectable ViewModel that holds no state and only logs when it is created.
 */
package xyz.evvario.wallet.viewmodel

import androidx.lifecycle.ViewModel
import javax.inject.Inject
import xyz.evvario.wallet.util.LogUtil

class TwoFAViewModel @Inject constructor() : ViewModel() {

    init {
        LogUtil.d("TwoFAViewModel init")
    }


}
