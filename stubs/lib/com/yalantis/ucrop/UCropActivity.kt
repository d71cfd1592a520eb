// Stand-in for the uCrop library (com.yalantis.ucrop), which no registry here serves: the crop step
// without a screen. It crops, sets RESULT_OK with the output URI (or RESULT_CANCELED when the
// image cannot be read or written) and finishes at once.
package com.yalantis.ucrop

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import java.io.FileOutputStream
import kotlin.math.min

class UCropActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        @Suppress("DEPRECATION")
        val output = intent.getParcelableExtra<Uri>(UCrop.EXTRA_OUTPUT_URI)
        val cropped = output != null && runCatching { crop(output) }.getOrDefault(false)
        // When the crop fails, this stub reports RESULT_CANCELED with the output URI. uCrop
        // instead reports its own error result code and puts the error in the result intent.
        setResult(if (cropped) RESULT_OK else RESULT_CANCELED, Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output))
        finish()
    }

    private fun crop(output: Uri): Boolean {
        @Suppress("DEPRECATION")
        val input = intent.getParcelableExtra<Uri>(UCrop.EXTRA_INPUT_URI) ?: return false
        val image = contentResolver.openInputStream(input)?.use { BitmapFactory.decodeStream(it) } ?: return false
        val ratioX = intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_X, 0f)
        val ratioY = intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_Y, 0f)
        var width = image.width
        var height = image.height
        if (ratioX > 0 && ratioY > 0) {
            width = min(image.width.toFloat(), image.height * ratioX / ratioY).toInt()
            height = min(image.height.toFloat(), image.width * ratioY / ratioX).toInt()
        }
        var result = Bitmap.createBitmap(image, (image.width - width) / 2, (image.height - height) / 2, width, height)
        val maxX = intent.getIntExtra(UCrop.EXTRA_MAX_SIZE_X, 0)
        val maxY = intent.getIntExtra(UCrop.EXTRA_MAX_SIZE_Y, 0)
        val scale = min(if (maxX > 0) maxX.toFloat() / width else 1f, if (maxY > 0) maxY.toFloat() / height else 1f)
        if (scale < 1f) {
            result = Bitmap.createScaledBitmap(result, (width * scale).toInt().coerceAtLeast(1), (height * scale).toInt().coerceAtLeast(1), true)
        }
        val out = if (output.scheme == "file") FileOutputStream(output.path) else contentResolver.openOutputStream(output)
        return out?.use { result.compress(Bitmap.CompressFormat.JPEG, 90, it) } ?: false
    }
}
