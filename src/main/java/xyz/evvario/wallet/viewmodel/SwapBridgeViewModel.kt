/*
 * Injectable ViewModel with no state or behaviour of its own.
 */
package xyz.evvario.wallet.viewmodel

import androidx.lifecycle.ViewModel

import javax.inject.Inject

class SwapBridgeViewModel @Inject constructor() : ViewModel()
