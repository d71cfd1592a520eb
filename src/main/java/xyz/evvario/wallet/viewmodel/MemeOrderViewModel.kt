/*
 * Declares an empty Hilt-injected ViewModel with no dependencies, state or methods.
 */
package xyz.evvario.wallet.viewmodel

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class MemeOrderViewModel @Inject constructor() : ViewModel() {
}
