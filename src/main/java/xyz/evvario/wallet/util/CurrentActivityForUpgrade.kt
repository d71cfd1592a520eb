/*
 * Gives upgrade code the activity AppUtil last saw started or resumed.
 */
package xyz.evvario.wallet.util

import android.app.Activity

internal fun currentActivityForUpgrade(): Activity? = AppUtil.currentActivity
