/*
 * Builds the receive-screen state for the current wallet on one chain. refresh loads the wallet's
 * address for the chain's type off the main thread and renders it as a QR code with the launcher
 * icon. It then publishes the chain name, the address and the bitmap together on the main thread.
 * copy reads the published address, which stays the empty initial value until refresh completes.
 */
package xyz.evvario.wallet.viewmodel

import android.graphics.Bitmap
import androidx.core.graphics.drawable.toBitmap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import xyz.evvario.wallet.R
import xyz.evvario.wallet.service.ChainService
import xyz.evvario.wallet.service.WalletService
import xyz.evvario.wallet.util.AppUtil
import xyz.evvario.wallet.util.ZxingUtils

class ReciverViewModel @Inject constructor(private val chainService: ChainService, private val walletService: WalletService) :
    ViewModel() {
    val chainName = MutableLiveData<String>("")
    val address = MutableLiveData<String>("")
    /**
     * Must be assigned before refresh runs, because reading an uninitialized lateinit property
     * throws.
     */
    lateinit var chainId: String;
    private val _qr: MutableLiveData<Bitmap> = MutableLiveData<Bitmap>()
    val qr: LiveData<Bitmap>
        get() = _qr

    fun refresh() {
        viewModelScope.launch(Dispatchers.IO) {
            val wallet = walletService.getCurrentWallet()
            val chain = chainService.getChain(chainId)
            val walletaddress =
                walletService.getWalletAddress(wallet.wid, chain.type)
            val addr = walletaddress!!.address
            val loader = AppUtil.getApp().getDrawable(R.drawable.ic_hopp_launcher)!!
            val qr = ZxingUtils.createQRCode(addr, 500, loader.toBitmap())
            // LiveData.value may only be set on the main thread, so all three assignments happen
            // after this context switch.
            withContext(Dispatchers.Main) {
                chainName.value = chain.name
                address.value = walletaddress.address
                _qr.value = qr!!
            }
        }
    }

    fun copy() {
        val addr = address.value!!;
        AppUtil.copyClipboard(addr, AppUtil.getString(R.string.address_has_copied_copyboard))
    }

    fun save() {
    }

    fun share() {
    }
}
