package xyz.evvario.wallet.util

import xyz.evvario.wallet.storage.STManager

/**
 * Answer to the update dialog: confirming opens the release download; declining an automatic
 * prompt skips that release.
 */
internal class UpdateDialogCallback(
    private val auto: Boolean,
    private val release: AexReleaseChannel.Release,
) : (Boolean) -> Unit {
    override fun invoke(confirmed: Boolean) {
        if (confirmed) {
            release.openExistingInstallOrDownload()
        } else if (auto) {
            STManager.getInstance().common.skipRelease(release.versionCode)
        }
    }
}
