/*
 * Mutable record of backup states stored as strings for google, icloud, local and mne.
 */
package xyz.evvario.wallet.network.common.model

data class BackupStatus(
    var google: String,
    var icloud: String,
    var local: String,
    var mne: String
)
