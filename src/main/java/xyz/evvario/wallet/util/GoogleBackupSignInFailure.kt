package xyz.evvario.wallet.util

import xyz.evvario.wallet.R

// Maps a Google sign-in status code to the message shown to the user
fun googleBackupSignInFailure(statusCode: Int?): Int = when (statusCode) {
    // Null and unlisted codes fall through to the generic auth message.
    12501, 16 -> R.string.backup_google_cancelled
    10 -> R.string.backup_google_config
    7, 15 -> R.string.backup_google_network
    else -> R.string.backup_google_auth
}
