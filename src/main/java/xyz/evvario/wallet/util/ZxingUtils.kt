/*
 * Renders QR codes to bitmaps with ZXing and saves a bitmap to the media gallery. Both
 * createQRCode overloads lead to createQRCodeWithLogo. That method encodes at the highest
 * error-correction level, scales the logo to a centered square, and paints it over the modules
 * beneath. generateQrCode draws a plain black-and-white code with no margin and no logo.
 * IMAGE_HALFWIDTH is object-wide mutable state, rewritten on each logo render before it is read.
 */
package xyz.evvario.wallet.util

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Matrix
import android.net.Uri
import android.provider.MediaStore
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.MultiFormatWriter
import com.google.zxing.WriterException
import com.google.zxing.common.BitMatrix
import com.google.zxing.qrcode.QRCodeWriter
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import java.util.Hashtable

object ZxingUtils {
    /**
     * Half the side of the logo square in pixels; each createQRCodeWithLogo call resets it from
     * the requested width.
     */
    private var IMAGE_HALFWIDTH = 50

    /**
     * Uses a quiet-zone margin of 1.
     */
    fun createQRCode(contents: String, size: Int, logo: Bitmap): Bitmap? {
        return createQRCode(contents, size, logo, 1)
    }

    fun createQRCode(contents: String, size: Int, logo: Bitmap, whiteBorderScale: Int): Bitmap? {
        return createQRCodeWithLogo(contents, size, logo, whiteBorderScale)
    }

    /**
     * Creates a QR code image that embeds a scaled logo in the center.
     *
     * @param content QR data.
     * @param width Output image width and height in pixels.
     * @param logo Logo bitmap to draw at the center.
     * @param margin Quiet-zone margin; negative values fall back to 1.
     * @return Rendered QR bitmap, or null when encoding fails.
     */
    private fun createQRCodeWithLogo(
        content: String,
        width: Int,
        logo: Bitmap,
        margin: Int,
    ): Bitmap? {
        try {
            // For example, width 500 gives 50, so the logo takes a 100-pixel square, a fifth of
            // the image side.
            IMAGE_HALFWIDTH = width / 10
            val hst = Hashtable<EncodeHintType, Any>()
            hst[EncodeHintType.CHARACTER_SET] = "utf-8" // 二维码内部编码
            // Level H lets the code still scan while the logo hides its center modules.
            hst[EncodeHintType.ERROR_CORRECTION] = ErrorCorrectionLevel.H
            hst[EncodeHintType.MARGIN] = if (margin < 0) 1 else margin
            val qrCodeWriter = QRCodeWriter()
            val matrix = qrCodeWriter.encode(
                content,
                BarcodeFormat.QR_CODE,
                width,
                width, hst
            )

            val w = matrix.width
            val h = matrix.height
            // The logo is centered on the matrix middle, while the pixel loops below run over the
            // requested width.
            val halfW = w / 2
            val halfH = h / 2

            //设置logo区域
            val m = Matrix()
            // The two factors are independent, so the logo is stretched to a square whatever its
            // shape: a 200×100 logo with half-width 50 gets sx 0.5 and sy 1.0.
            val sx = 2f * IMAGE_HALFWIDTH / logo.width
            val sy = 2f * IMAGE_HALFWIDTH / logo.height
            m.setScale(sx, sy)
            val bitmap = Bitmap.createBitmap(
                logo,
                0,
                0,
                logo.width,
                logo.height,
                m,
                false
            )

            val pixels = IntArray(width * width) // 存放二维码矩阵数据

            for (y in 0 until width) {
                for (x in 0 until width) {
                    // The bounds are strict, so logo offsets run from 1 to 2*IMAGE_HALFWIDTH-1 and
                    // stay inside the scaled logo.
                    if (x > halfW - IMAGE_HALFWIDTH && x < halfW + IMAGE_HALFWIDTH
                        && y > halfH - IMAGE_HALFWIDTH && y < halfH + IMAGE_HALFWIDTH
                    ) { // 该区域内生成logo图片
                        pixels[y * width + x] = bitmap.getPixel(
                            x - halfW + IMAGE_HALFWIDTH, y - halfH + IMAGE_HALFWIDTH
                        )
                    } else {
                        if (matrix[x, y]) {
                            // Opaque black in ARGB; -0x1 below is opaque white.
                            pixels[y * width + x] = -0x1000000
                        } else { // 背景区域
                            pixels[y * width + x] = -0x1
                        }
                    }
                }
            }
            val bitmap2 = Bitmap.createBitmap(
                width,
                width,
                Bitmap.Config.ARGB_8888
            )
            // The stride equals width because the pixel array is packed row by row.
            bitmap2.setPixels(pixels, 0, width, 0, 0, width, width)
            return bitmap2
        } catch (e: WriterException) {
            e.printStackTrace()
            return null
        }
    }

    /**
     * insertImage returns a content URI string or null; the string is parsed into a Uri.
     */
    fun saveImageToGallery(bitmap: Bitmap): Uri? {
        val uri =
            MediaStore.Images.Media.insertImage(AppUtil.app.contentResolver, bitmap, "", "")
        uri?.let {
            return Uri.parse(uri)
        }
        return null
    }

    /**
     * the qr code generate
     *
     * @param content data source
     * @param size    image size
     */
    fun generateQrCode(content: String, size: Int): Bitmap? {
        try {
            // A zero margin leaves no quiet zone around the code.
            val hints = mapOf(EncodeHintType.MARGIN to 0)
            // 生成二维码矩阵
            val bitMatrix: BitMatrix = MultiFormatWriter().encode(
                content,
                BarcodeFormat.QR_CODE,
                size, size, hints
            )

            // 将矩阵转换为Bitmap
            val bitmap = Bitmap.createBitmap(
                bitMatrix.width,
                bitMatrix.height,
                Bitmap.Config.RGB_565
            )

            // Every pixel is set one at a time; RGB_565 stores no alpha.
            for (x in 0 until bitMatrix.width) {
                for (y in 0 until bitMatrix.height) {
                    bitmap.setPixel(
                        x, y,
                        if (bitMatrix[x, y]) Color.BLACK else Color.WHITE
                    )
                }
            }
            return bitmap
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }
}
