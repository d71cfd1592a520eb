/*
 * Launches a QR-only camera scan from the current activity and pulls the scanned text out of the
 * activity result. The calling activity must pass the request code, result code and data it gets
 * back after startScan into parseResult.
 */
package unnamed

import android.content.Intent
import com.google.zxing.integration.android.IntentIntegrator
import com.google.zxing.integration.android.IntentResult
import xyz.evvario.wallet.R
import xyz.evvario.wallet.util.AppUtil

object QRUtil {
    fun startScan() {
        // Throws if no activity is current.
        val activity = AppUtil.getCurrentActivity()!!
        val scanIntegrator = IntentIntegrator(activity)
        scanIntegrator.setDesiredBarcodeFormats(IntentIntegrator.QR_CODE)
        scanIntegrator.setPrompt(AppUtil.getString(R.string.pls_align_qr))
        scanIntegrator.setCameraId(0)
        scanIntegrator.setBeepEnabled(true)
        scanIntegrator.setBarcodeImageEnabled(false)
        scanIntegrator.initiateScan()
    }

    fun parseResult(requestCode: Int, resultCode: Int, data: Intent?): String? {
        val scanningResult: IntentResult? = IntentIntegrator.parseActivityResult(requestCode, resultCode, data)
        // Null when the result is not from this scan or the scan returned no contents.
        return scanningResult?.contents
    }
}
