/*
 * Empty injectable ViewModel with no dependencies, state or methods.
 */
package xyz.evvario.wallet.viewmodel

import androidx.lifecycle.ViewModel
import javax.inject.Inject

class TokenMarketSecurityViewModel @Inject constructor(

) : ViewModel() {

}
