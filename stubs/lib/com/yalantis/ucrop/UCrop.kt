// Stand-in for the uCrop library (com.yalantis.ucrop), which no registry here serves: no crop
// screen; UCropActivity crops the image to the aspect ratio around its centre, scales it down to
// the maximum size, writes a JPEG to the destination and returns through the activity result.
package com.yalantis.ucrop

import android.app.Activity
import android.content.Intent
import android.net.Uri

class UCrop private constructor(private val source: Uri, private val destination: Uri) {
    private var aspectX = 0f
    private var aspectY = 0f
    private var maxWidth = 0
    private var maxHeight = 0

    fun withAspectRatio(x: Float, y: Float) = apply { aspectX = x; aspectY = y }

    fun withMaxResultSize(width: Int, height: Int) = apply { maxWidth = width; maxHeight = height }

    fun start(activity: Activity, requestCode: Int) {
        val intent = Intent(activity, UCropActivity::class.java)
            .putExtra(EXTRA_INPUT_URI, source)
            .putExtra(EXTRA_OUTPUT_URI, destination)
            .putExtra(EXTRA_ASPECT_RATIO_X, aspectX)
            .putExtra(EXTRA_ASPECT_RATIO_Y, aspectY)
            .putExtra(EXTRA_MAX_SIZE_X, maxWidth)
            .putExtra(EXTRA_MAX_SIZE_Y, maxHeight)
        activity.startActivityForResult(intent, requestCode)
    }

    companion object {
        const val EXTRA_INPUT_URI = "com.yalantis.ucrop.InputUri"
        const val EXTRA_OUTPUT_URI = "com.yalantis.ucrop.OutputUri"
        const val EXTRA_ASPECT_RATIO_X = "com.yalantis.ucrop.AspectRatioX"
        const val EXTRA_ASPECT_RATIO_Y = "com.yalantis.ucrop.AspectRatioY"
        const val EXTRA_MAX_SIZE_X = "com.yalantis.ucrop.MaxSizeX"
        const val EXTRA_MAX_SIZE_Y = "com.yalantis.ucrop.MaxSizeY"

        @JvmStatic
        fun of(source: Uri, destination: Uri) = UCrop(source, destination)

        @JvmStatic
        @Suppress("DEPRECATION")
        fun getOutput(intent: Intent): Uri? = intent.getParcelableExtra(EXTRA_OUTPUT_URI)
    }
}
