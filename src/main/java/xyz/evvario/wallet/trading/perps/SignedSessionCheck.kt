/*
 * Forwards to checkPage with this service, the owner and the activity.
 */
package xyz.evvario.wallet.trading.perps

import androidx.fragment.app.FragmentActivity

internal suspend fun CctpFundingService.signedSessionCheck(owner: PerpFundingOwner, activity: FragmentActivity) =
    checkPage(this, owner, activity)
