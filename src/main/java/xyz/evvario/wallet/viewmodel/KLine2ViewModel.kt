/*
 * Holds a token address and copies it to the clipboard with the has_copied message.
 */
package xyz.evvario.wallet.viewmodel

import androidx.lifecycle.ViewModel

import javax.inject.Inject

import xyz.evvario.wallet.R
import xyz.evvario.wallet.util.AppUtil

class KLine2ViewModel @Inject constructor() : ViewModel(){
    var ca:String=""

    fun clickCa(){
        AppUtil.copyClipboard(ca, AppUtil.getString(R.string.has_copied))
    }
}
